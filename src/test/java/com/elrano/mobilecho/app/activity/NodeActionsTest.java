/*
 * Exercises actions on server files and folders from the main screen: copy and move through the
 * clipboard bar, paste conflicts, renaming, deleting, the guard against pasting a folder into
 * itself, and the per-row actions dialog. Before each test openServer serves a temporary tree
 * (notes.txt at the root, and docs with a.txt, an older notes.txt and an empty sub), opens the
 * trusted main screen and waits for the root listing; after each test, stop ends the server. Tests
 * pick rows through act or select, fire an action, carry on with openAndPaste, and assert on both
 * the rows shown and the files on disk.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.StandInServer;

/** A selected server file's actions panel: copy and move through the clipboard bar, and rename; several selected; a row's actions dialog. */
@RunWith(RobolectricTestRunner.class)
public class NodeActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These three are set by openServer before every test and read by the helpers, so the helpers
     * only work once setup has run.
     */
    File served;
    StandInServer server;
    MainActivity activity;

    @Before
    public void openServer() throws Exception {
        served = tmp.newFolder("served");
        new File(served, "docs/sub").mkdirs();
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // docs/notes.txt holds old so that copying the root notes.txt into docs meets a name
        // conflict, and the kept original can be recognised by its content.
        Files.write(new File(served, "docs/notes.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        server = serveAndEnrol(served);
        activity = openTrusted(server).get();
        // Waiting for the docs row ensures the root listing has arrived before any test looks up
        // rows by name.
        idleUntil(() -> rows(activity).containsKey("docs"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A long press selects the file; its actions panel shows the action, or its more button lists it. */
    void act(String name, int action, String title) throws InterruptedException {
        rows(activity).get(name).performLongClick();
        // The long press brings up the details panel fragment; its view is read only after the
        // fragment exists.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.details_panel) != null);
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.details_panel).requireView();
        View more = panel.findViewById(R.id.details_panel);
        idleUntil(more::isShown);
        // The action is clicked directly when the panel shows it; otherwise it is found in the
        // popup menu by title, so the title passed must match the menu text exactly.
        if (panel.findViewById(action).isShown()) {
            panel.findViewById(action).performClick();
            return;
        }
        more.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                // The matching item is handed to the menu's click listener, which is reached
                // through the Robolectric shadow; every item with that title is clicked.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
    }

    /** Opens a folder of the one shown, once the rows have left edit mode, and pastes there from the clipboard bar. */
    void openAndPaste(String folder) throws InterruptedException {
        // Right after an action the rows may still be in edit mode, where a tap ticks a row
        // instead of opening it; waiting for the check box to hide avoids that.
        idleUntil(() -> !rows(activity).get(folder).findViewById(R.id.checkBox).isShown());
        rows(activity).get(folder).performClick();
        // The folder counts as opened once its own row leaves the listing, which holds as long as
        // it has no child of the same name.
        idleUntil(() -> !rows(activity).containsKey(folder));
        View paste = activity.findViewById(R.id.paste_text_view);
        idleUntil(paste::isShown);
        paste.performClick();
    }

    /** A long press selects the first, taps add the others: every row shows its check box, ticked for those alone. */
    void select(String... names) throws InterruptedException {
        rows(activity).get(names[0]).performLongClick();
        // Only the first row gets a long press; the others are tapped after edit mode is on, since
        // a tap before that would open them.
        idleUntil(() -> rows(activity).get(names[0]).findViewById(R.id.checkBox).isShown());
        for (int i = 1; i < names.length; i++) rows(activity).get(names[i]).performClick();
        // Every listed row must show a check box, ticked exactly when its name was passed, so a
        // stray or missing selection fails with that row's name.
        for (Map.Entry<String, View> row : rows(activity).entrySet()) {
            CheckBox box = row.getValue().findViewById(R.id.checkBox);
            assertTrue(row.getKey(), box.isShown());
            assertEquals(row.getKey(), Arrays.asList(names).contains(row.getKey()), box.isChecked());
        }
    }

    void selectionAction(int action) throws InterruptedException {
        // The selection's action buttons show only once the selection is in place, hence the wait
        // before the click.
        idleUntil(() -> activity.findViewById(action).isShown());
        activity.findViewById(action).performClick();
    }

    @Test
    public void copiesMovesAndDeletesSeveralSelectedTogether() throws Exception {
        // Made before the folder is listed: two files and a folder with a file, and where they go.
        Files.write(new File(served, "docs/b.txt").toPath(), "b".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "docs/sub/c.txt").toPath(), "c".getBytes(StandardCharsets.UTF_8));
        new File(served, "docs/dest/inner").mkdirs();
        rows(activity).get("docs").performClick();
        idleUntil(() -> rows(activity).containsKey("dest"));
        HashSet<String> three = new HashSet<>(Arrays.asList("a.txt", "b.txt", "sub"));

        select("a.txt", "b.txt", "sub");
        selectionAction(R.id.copy);
        openAndPaste("dest");
        // After the copy the list is dest, holding a.txt, b.txt and sub beside inner, so
        // containsAll is used rather than equals; sub/c.txt on disk shows the folder was copied
        // with its content.
        idleUntil(() -> rows(activity).keySet().containsAll(three) && new File(served, "docs/dest/sub/c.txt").isFile());
        assertTrue(new File(served, "docs/a.txt").isFile() && new File(served, "docs/dest/b.txt").isFile());

        // This selection is made in dest, the folder just pasted into, so it picks the copies.
        select("a.txt", "b.txt", "sub");
        selectionAction(R.id.move);
        openAndPaste("inner");
        idleUntil(() -> rows(activity).keySet().equals(three) && new File(served, "docs/dest/inner/sub/c.txt").isFile());
        // Moving all three out of dest into inner leaves inner as dest's only entry.
        assertEquals(Arrays.asList("inner"), Arrays.asList(new File(served, "docs/dest").list()));

        select("a.txt", "b.txt", "sub");
        selectionAction(R.id.delete);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_confirm_delete") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the three moved items leaves inner empty on disk and the list with no rows.
        idleUntil(() -> new File(served, "docs/dest/inner").list().length == 0 && rows(activity).isEmpty());
    }

    @Test
    public void aFolderBeingMovedOffersNoPasteInsideIt() throws Exception {
        // docs is itself one of the moved items, so docs and every folder below it lie inside a
        // moved item.
        select("docs", "notes.txt");
        selectionAction(R.id.move);
        TextView status = activity.findViewById(R.id.clipboard_status_text_view);
        // The user opens the folder being moved, then by mistake one inside it.
        for (String folder : new String[]{"docs", "sub"}) {
            // The first pass opens docs from the root, the second opens sub from docs; each waits
            // for the rows to leave edit mode so that the tap opens the folder.
            idleUntil(() -> rows(activity).containsKey(folder) && !rows(activity).get(folder).findViewById(R.id.checkBox).isShown());
            rows(activity).get(folder).performClick();
            idleUntil(() -> !rows(activity).containsKey(folder) && status.isShown());
            // The count covers both selected items, the file notes.txt as well as the folder docs.
            assertEquals("2 items can't be moved into themselves.", status.getText().toString());
            assertFalse(activity.findViewById(R.id.paste_text_view).isShown());
        }
        // Nothing moved: notes.txt is still at the root and sub is still empty.
        assertTrue(new File(served, "notes.txt").isFile() && new File(served, "docs/sub").list().length == 0);
    }

    /** The Back key pressed and let go. */
    void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backToTheParentOfCopiedFilesOffersPaste() throws Exception {
        Files.write(new File(served, "docs/b.txt").toPath(), "b".getBytes(StandardCharsets.UTF_8));
        rows(activity).get("docs").performClick();
        idleUntil(() -> rows(activity).containsKey("b.txt"));
        // A slip: sub is ticked with the two files, then unticked.
        select("a.txt", "b.txt", "sub");
        rows(activity).get("sub").performClick();
        // A second tap on sub while in edit mode unticks it, leaving a.txt and b.txt as the copied
        // pair.
        idleUntil(() -> !((CheckBox) rows(activity).get("sub").findViewById(R.id.checkBox)).isChecked());
        selectionAction(R.id.copy);
        TextView status = activity.findViewById(R.id.clipboard_status_text_view);
        idleUntil(() -> status.isShown() && !rows(activity).get("sub").findViewById(R.id.checkBox).isShown());
        // While still in docs, the folder the files come from, the bar counts the two copied
        // items.
        assertEquals("2 items can't be copied into themselves.", status.getText().toString());
        // On a 320 dp phone the bar's text stands beside its buttons.
        int[] text = new int[2], buttons = new int[2];
        status.getLocationInWindow(text);
        activity.findViewById(R.id.cancel_operation_text_view).getLocationInWindow(buttons);
        // text[0] plus the text's width is the text's right edge in window coordinates; it must
        // not pass the left edge of the cancel button.
        assertTrue(text[0] + status.getWidth() <= buttons[0]);

        pressBack();
        View paste = activity.findViewById(R.id.paste_text_view);
        // Back returns to the root listing, the parent of the copied files, where paste shows.
        idleUntil(() -> rows(activity).containsKey("docs") && paste.isShown());
        paste.performClick();
        idleUntil(() -> new File(served, "a.txt").isFile() && new File(served, "b.txt").isFile() && rows(activity).containsKey("b.txt"));
        assertTrue(new File(served, "docs/a.txt").isFile() && new File(served, "docs/b.txt").isFile());
    }

    @Test
    public void aFolderAndAFileMovedTogetherAreBothListed() throws Exception {
        new File(served, "docs/dest").mkdir();
        rows(activity).get("docs").performClick();
        idleUntil(() -> rows(activity).containsKey("dest"));
        select("a.txt", "sub");
        selectionAction(R.id.move);
        // The network is slow: a listing of dest read before the paste ends is answered after it.
        server.listDelay = 600;
        // A slip: the folder being moved is opened, and left with Back.
        idleUntil(() -> !rows(activity).get("sub").findViewById(R.id.checkBox).isShown());
        rows(activity).get("sub").performClick();
        idleUntil(() -> !rows(activity).containsKey("sub"));
        pressBack();
        idleUntil(() -> rows(activity).containsKey("dest"));
        openAndPaste("dest");
        // The paste is done on disk once sub and a.txt are in dest, yet the list may still hold a
        // listing read before the paste.
        idleUntil(() -> new File(served, "docs/dest/sub").isDirectory() && new File(served, "docs/dest/a.txt").isFile());
        // Once the late listings are answered, the list shows both.
        AppProtectionTest.idle(40);
        // The set must equal exactly a.txt and sub, so a late listing that drops either one fails.
        idleUntil(() -> rows(activity).keySet().equals(new HashSet<>(Arrays.asList("a.txt", "sub"))));
    }

    /** Opens the row's actions dialog: the actions it shows, by their ids' names. */
    List<String> actionsDialog(String name) throws InterruptedException {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The wait also needs the fragment's view, since the checks below read views inside it.
        rows(activity).get(name).findViewById(R.id.singleEdit).performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null && fm.findFragmentByTag("dialog_single_edit").getView() != null);
        View dialog = fm.findFragmentByTag("dialog_single_edit").requireView();
        List<String> shown = new ArrayList<>();
        // The ids are checked in this fixed order, so the returned list follows it rather than the
        // dialog's layout, and expected lists must be written in the same order.
        for (int id : new int[]{R.id.node_action_edit, R.id.node_action_sync, R.id.node_action_bookmark, R.id.node_action_delete,
                R.id.node_action_copy, R.id.node_action_move, R.id.node_action_rename, R.id.node_action_share, R.id.node_action_open_in,
                R.id.node_action_check_out, R.id.node_action_check_in, R.id.node_action_discard_check_out}) {
            if (dialog.findViewById(id).isShown()) shown.add(activity.getResources().getResourceEntryName(id));
        }
        return shown;
    }

    @Test
    public void theActionsDialogOffersWhatTheFileAllowsAndBackClosesIt() throws Exception {
        // A file the user may change: delete and rename (edit is for servers and network folders).
        assertEquals(Arrays.asList("node_action_delete", "node_action_rename"), actionsDialog("notes.txt"));
        activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_rename).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("edit_node_name_dialog") != null);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edit_text_save_as)).setText("minutes.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> new File(served, "minutes.txt").isFile() && rows(activity).containsKey("minutes.txt"));

        // Back closes the next one and leaves nothing selected: a long press then selects its row alone.
        actionsDialog("docs");
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit")).requireDialog().onBackPressed();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit") == null);
        // select asserts that only minutes.txt is ticked, which fails if docs was left selected
        // when the dialog closed.
        select("minutes.txt");
        idleUntil(() -> activity.findViewById(R.id.delete).isShown());
    }

    @Test
    public void copiesAndMovesFilesIntoOtherFolders() throws Exception {
        act("notes.txt", R.id.copy, "Copy");
        openAndPaste("docs");
        // The folder has a notes.txt already: the user keeps both.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_files_conflict") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_files_conflict")).requireDialog().findViewById(R.id.button2).performClick();
        // Keep both gives the incoming copy the suffix (2) before the extension, so notes.txt
        // arrives as notes (2).txt.
        idleUntil(() -> new File(served, "docs/notes (2).txt").isFile() && rows(activity).containsKey("notes (2).txt"));
        // The existing file keeps its old content, so nothing was overwritten.
        assertEquals("old", new String(Files.readAllBytes(new File(served, "docs/notes.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(served, "notes.txt").isFile());

        act("a.txt", R.id.move, "Move");
        openAndPaste("sub");
        idleUntil(() -> new File(served, "docs/sub/a.txt").isFile() && rows(activity).containsKey("a.txt"));
        // A move leaves no a.txt behind in docs, unlike the copy above, whose source stayed.
        assertFalse(new File(served, "docs/a.txt").exists());
    }

    @Test
    public void renamesAFile() throws Exception {
        act("notes.txt", R.id.rename, "Rename");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("edit_node_name_dialog") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_save_as)).setText("minutes.txt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> new File(served, "minutes.txt").isFile() && rows(activity).containsKey("minutes.txt"));
        assertFalse(new File(served, "notes.txt").exists());
    }

    @Test
    public void aReadOnlyFilesDialogOffersCopyShareAndOpenIn() throws Exception {
        // Checked out by another user: the file is read-only here.
        server.checkouts.put("/docs/a.txt", "someone");
        rows(activity).get("docs").performClick();
        idleUntil(() -> rows(activity).containsKey("a.txt"));
        // Only copy, share and open in remain; delete and rename are not offered.
        assertEquals(Arrays.asList("node_action_copy", "node_action_share", "node_action_open_in"), actionsDialog("a.txt"));
        activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_copy).performClick();
        openAndPaste("sub");
        // Copying still works on the read-only file: the copy lands in sub.
        idleUntil(() -> new File(served, "docs/sub/a.txt").isFile() && rows(activity).containsKey("a.txt"));
    }
}
