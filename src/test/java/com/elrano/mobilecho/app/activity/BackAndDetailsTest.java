/*
 * Drives the main screen against a served tree holding docs/sub, docs/a.txt and a 12-byte
 * notes.txt with a fixed modification time. The fields are filled in setup before each test and
 * the server is stopped after it. One test moves a.txt into sub through the actions panel and
 * paste bar, then checks that each back press shows the parent folder's rows as they are now. At
 * the server's top, a back press only warns and a second one finishes the screen. The other test
 * compares notes.txt's row texts with the size and time held by the core's node.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The main screen's back navigation through a server's folders, and a file row's details. */
@RunWith(RobolectricTestRunner.class)
public class BackAndDetailsTest {
    /**
     * Each test gets its own served directory, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so the move can be confirmed on disk, not only in the list.
     */
    File served;
    StandInServer server;
    MainActivity activity;

    @Before
    public void openServer() throws Exception {
        served = tmp.newFolder("served");
        new File(served, "docs/sub").mkdirs();
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "notes.txt").toPath(), "twelve bytes".getBytes(StandardCharsets.UTF_8));
        // A fixed time in milliseconds, so aFileRowShowsTheCoresDetails can assert the node's
        // value exactly.
        new File(served, "notes.txt").setLastModified(1700000000000L);
        server = serveAndEnrol(served);
        activity = openTrusted(server).get();
        // rows maps each shown row's name to its view; the docs row appearing marks the server's
        // top folder as loaded.
        idleUntil(() -> rows(activity).containsKey("docs"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void backShowsTheParentFoldersCurrentRows() throws Exception {
        rows(activity).get("docs").performClick();
        // Set equality ignores row order but needs exactly these two names.
        idleUntil(() -> rows(activity).keySet().equals(new HashSet<>(Arrays.asList("a.txt", "sub"))));
        // a.txt is moved from docs into sub through the actions panel and the clipboard bar.
        rows(activity).get("a.txt").performLongClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.details_panel) != null);
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.details_panel).requireView();
        idleUntil(panel.findViewById(R.id.details_panel)::isShown);
        // Move may be a button on the panel or sit in its more menu; the else branch opens that
        // menu and clicks every item titled "Move".
        if (panel.findViewById(R.id.move).isShown()) {
            panel.findViewById(R.id.move).performClick();
        } else {
            panel.findViewById(R.id.details_panel).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (menu.getMenu().getItem(i).getTitle().toString().equals("Move")) {
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                }
            }
        }
        // The rows leave edit mode (their check boxes) before the folder is tapped.
        idleUntil(() -> !rows(activity).get("sub").findViewById(R.id.checkBox).isShown());
        rows(activity).get("sub").performClick();
        // Opening sub replaces the rows, so the sub row vanishing marks the change of folder.
        idleUntil(() -> !rows(activity).containsKey("sub"));
        View paste = activity.findViewById(R.id.paste_text_view);
        idleUntil(paste::isShown);
        paste.performClick();
        // Both are needed: the file must exist at docs/sub/a.txt on disk and the list must show
        // sub's single row.
        idleUntil(() -> new File(served, "docs/sub/a.txt").isFile() && rows(activity).keySet().equals(Collections.singleton("a.txt")));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Docs now lists only sub because a.txt has moved; seeing it shows that back reloads the
        // parent instead of replaying its earlier rows.
        idleUntil(() -> rows(activity).keySet().equals(Collections.singleton("sub")));
        // The shown folder is docs again: its sub-folder opens.
        rows(activity).get("sub").performClick();
        idleUntil(() -> rows(activity).keySet().equals(Collections.singleton("a.txt")));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> rows(activity).keySet().equals(Collections.singleton("sub")));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> rows(activity).keySet().equals(new HashSet<>(Arrays.asList("docs", "notes.txt"))));
        // At the server's top a press only warns (the clock is well past the app's start); a
        // second press soon after leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> activity.getString(R.string.press_back_again_to_exit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void aFileRowShowsTheCoresDetails() throws Exception {
        ABLDeviceNode notes = ABLFileHandler.findChildNodeWithNameInParent("notes.txt",
                ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId);
        View row = rows(activity).get("notes.txt");
        // "twelve bytes" is 12 bytes in UTF-8, shown as "12 B".
        assertEquals("12 B", text(row, R.id.node_list_item_size));
        // The expected texts are formatted from the node's own time with the same flags, so they
        // hold in any locale or time zone.
        assertEquals(DateUtils.formatDateTime(activity, notes.modifiedTime, DateUtils.FORMAT_SHOW_DATE), text(row, R.id.node_list_item_date));
        assertEquals(DateUtils.formatDateTime(activity, notes.modifiedTime, DateUtils.FORMAT_SHOW_TIME), text(row, R.id.node_list_item_time));
        // The node keeps the served file's time exact to the millisecond.
        assertEquals(1700000000000L, notes.modifiedTime);
    }

    /**
     * Casts to TextView, so the id must name a TextView inside the row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
