package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.LoginDialogFragment;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.StandInServer;

/** The main screen in an open server folder: its view mode, the new spreadsheet dialog, a tablet's add popups. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    StandInServer server;
    MainActivity activity;
    FragmentManager fm;

    @Before
    public void open() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        // Three zero bytes: only the row's presence is checked, never the content.
        Files.write(new File(served, "a.txt").toPath(), new byte[3]);
        server = serveAndEnrol(served);
        activity = openTrusted(server).get();
        fm = activity.getSupportFragmentManager();
        // Every test therefore begins with the folder's listing loaded, so the two served entries
        // are rows.
        idleUntil(() -> rows(activity).containsKey("a.txt"));
    }

    @After
    public void stop() {
        // A fresh server is made before each test, so each one is stopped here.
        server.stop();
    }

    Menu toolbar() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    RecyclerView list() {
        // The list is looked up inside the container view, not across the whole activity.
        return activity.findViewById(R.id.container).findViewById(R.id.nodes_list);
    }

    /** The first tap on Grid view shows the grid (ending in one blank row); the next goes back to the list. */
    @Test
    public void gridViewTogglesTheLayout() throws Exception {
        assertEquals("Grid view", toolbar().findItem(R.id.menu_node_view_mode).getTitle().toString());
        toolbar().performIdentifierAction(R.id.menu_node_view_mode, 0);
        // Waits for both the grid layout manager and the flipped menu title before the adapter is
        // counted.
        idleUntil(() -> list().getLayoutManager() instanceof GridLayoutManager
                && "List view".equals(toolbar().findItem(R.id.menu_node_view_mode).getTitle().toString()));
        int columns = ((GridLayoutManager) list().getLayoutManager()).getSpanCount();
        // With the two served entries plus one blank row: for a span count of 2 the grid holds 2 +
        // 2 = 4 items, for 3 it holds 5.
        assertEquals(2 + columns, list().getAdapter().getItemCount());
        toolbar().performIdentifierAction(R.id.menu_node_view_mode, 0);
        idleUntil(() -> !(list().getLayoutManager() instanceof GridLayoutManager));
        // Back in list mode the adapter holds one item beyond the two served entries, with no
        // trailing row.
        assertEquals(3, list().getAdapter().getItemCount());
    }

    /** The spreadsheet choice opens its name dialog with the spreadsheet icon; an empty folder name gets the name check's message. */
    @Test
    public void newSpreadsheetAndFolderNameDialogs() throws Exception {
        AlertDialog dialog = nameDialog(R.id.create_xlsx);
        ImageView icon = dialog.findViewById(R.id.save_as_dlg_img_hml_type);
        // The icon must be built from exactly this drawable resource id, as recorded by
        // Robolectric's drawable shadow.
        assertEquals(2131233232, shadowOf(icon.getDrawable()).getCreatedFromResId());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waiting for the first name dialog to go makes nameDialog's next wait on the same tag
        // find the new dialog, not the old one.
        idleUntil(() -> fm.findFragmentByTag("create_file_name_dialog") == null);

        dialog = nameDialog(R.id.create_folder);
        // Save with the name field left empty; the dialog stays open, so its own error view is
        // read next.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a name for the new folder.", ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
    }

    /**
     * Taps the add button, waits for the add content dialog, taps the given choice in it, waits
     * for the name dialog's tag and returns the most recently built AlertDialog as that dialog.
     */
    AlertDialog nameDialog(int choice) throws InterruptedException {
        // The add button sits at the bottom, clear of the toolbar and its menu.
        assertTrue(activity.findViewById(R.id.fab).getTop() > activity.findViewById(R.id.toolbar).getBottom());
        activity.findViewById(R.id.fab).performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_add_content") != null);
        ((DialogFragment) fm.findFragmentByTag("dialog_add_content")).requireDialog().findViewById(choice).performClick();
        idleUntil(() -> fm.findFragmentByTag("create_file_name_dialog") != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A tablet's toolbar Add: in the folder its Create opens the create choices, on the network page it adds a server or a network folder. */
    @Test
    @Config(qualifiers = "large")
    public void tabletAddPopups() throws Exception {
        // In the open folder this popup item opens the add content dialog, which is dismissed
        // before the page changes.
        click(addPopup(), R.id.refresh);
        idleUntil(() -> fm.findFragmentByTag("dialog_add_content") != null);
        ((DialogFragment) fm.findFragmentByTag("dialog_add_content")).dismiss();

        // On the Network page the enrolled server is listed under its address, and the add popup
        // offers other items.
        DeviceFilesTest.menu(activity, "Network");
        idleUntil(() -> rows(activity).containsKey(server.address()));
        PopupMenu popup = addPopup();
        click(popup, R.id.sort_options);
        // The "n" login dialog is dismissed before the popup is opened again.
        idleUntil(() -> fm.findFragmentByTag("n") instanceof LoginDialogFragment);
        ((DialogFragment) fm.findFragmentByTag("n")).dismiss();
        click(addPopup(), R.id.edit_options);
        idleUntil(() -> fm.findFragmentByTag("AddNetworkFolderFragment") != null);
    }

    PopupMenu addPopup() {
        // The add item must be visible in the toolbar menu on this large screen before it is
        // triggered.
        assertTrue(toolbar().findItem(R.id.menu_node_add).isVisible());
        toolbar().performIdentifierAction(R.id.menu_node_add, 0);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void click(PopupMenu popup, int item) {
        // Calls the popup's registered listener with the found item instead of tapping the shown
        // popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }
}
