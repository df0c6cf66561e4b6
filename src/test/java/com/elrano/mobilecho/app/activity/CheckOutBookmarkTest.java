/*
 * Drives the actions panel that a long press on a server row opens. offered selects a row and
 * gathers the panel's shown button titles followed by its more menu's titles. act uses that list
 * to click the named action, either as a button or as a menu item. The panel field, set by offered
 * and read by act, is shared between them, and act relies on the popup that offered leaves open.
 * The tests check a file out and in through a confirmation dialog, and they bookmark a folder,
 * find it under Favorites in the side menu, and open it.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.StandInServer;

/** A selected server node's actions panel: check a file out and in again, bookmark a folder and open it from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class CheckOutBookmarkTest {
    /**
     * Each test serves its own temporary tree, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    StandInServer server;
    MainActivity activity;
    /**
     * Holds the panel of the most recently selected row; it is null until offered has run.
     */
    View panel;

    @Before
    public void openServer() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "docs/plan.txt").toPath(), "p".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        server = serveAndEnrol(served);
        activity = openTrusted(server).get();
        idleUntil(() -> rows(activity).containsKey("docs"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Selects the node: the titles of the actions its panel offers (row buttons, then its more menu). */
    List<String> offered(String name) throws InterruptedException {
        // A long press selects the row and brings up its details panel instead of opening it.
        rows(activity).get(name).performLongClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.details_panel) != null);
        panel = activity.getSupportFragmentManager().findFragmentById(R.id.details_panel).requireView();
        View more = panel.findViewById(R.id.details_panel);
        idleUntil(more::isShown);
        List<String> titles = new ArrayList<>();
        // Only shown buttons count, taken in this fixed order, with each button's first text used
        // as its title.
        for (int id : new int[]{R.id.bookmark, R.id.check_out, R.id.check_in, R.id.discard_check_out}) {
            if (panel.findViewById(id).isShown()) titles.add(texts(panel.findViewById(id)).get(0));
        }
        // Opening the more menu here leaves it as the latest popup, which act then searches.
        more.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** Runs the action of that title from the selected node's panel; the titles it offered. */
    List<String> act(String name, String title) throws InterruptedException {
        // Fails with the offered titles and the node's name, so a missing action is easy to read.
        List<String> titles = offered(name);
        assertTrue(titles + " for " + name, titles.contains(title));
        for (int id : new int[]{R.id.bookmark, R.id.check_out, R.id.check_in}) {
            if (panel.findViewById(id).isShown() && texts(panel.findViewById(id)).get(0).equals(title)) {
                panel.findViewById(id).performClick();
                return titles;
            }
        }
        // No visible button matched, so the action is sought in the menu that offered opened;
        // every item with that title is clicked.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        return titles;
    }

    @Test
    public void checksAFileOutAndInAgain() throws Exception {
        // Files are not bookmarked: the app opens a bookmark by walking folders.
        assertTrue(!act("notes.txt", "Check out").contains("Bookmark"));
        // The server's check-out map is keyed by path from its root and holds the user who checked
        // the file out.
        idleUntil(() -> "alice".equals(server.checkouts.get("/notes.txt")));
        // Checked out: the file offers check-in and discarding instead.
        List<String> titles = act("notes.txt", "Check in");
        // Once checked out, the file must offer discarding and must no longer offer check-out.
        assertTrue(titles.toString(), titles.contains("Discard check out") && !titles.contains("Check out"));
        // Checking in asks first, naming who holds the check-out.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_confirm_share_point_action") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the holder, here alice, the enrolled user.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("alice"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty map shows the check-in reached the server, and the next offered call must list
        // check-out again.
        idleUntil(() -> server.checkouts.isEmpty());
        assertTrue(offered("notes.txt").contains("Check out"));
    }

    @Test
    public void bookmarksAFolder() throws Exception {
        act("docs", "Bookmark");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_bookmark") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.bookmark_name_edit_text);
        // The dialog suggests the folder's own name, and the test replaces it with "Team docs".
        assertEquals("docs", name.getText().toString());
        name.setText("Team docs");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The side menu's favourites list the bookmarks.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_bookmark") == null);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The side menu is found as the first ExpandableListView under the main content.
        ExpandableListView menu = MainActivityBrowseTest.first(activity.findViewById(R.id.main_content), ExpandableListView.class);
        idleUntil(() -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("Favorites")) {
                // getChildAt counts only visible rows, so the first visible position is added to
                // get the adapter position; for example, child 2 with first visible 0 is position
                // 2.
                int position = menu.getFirstVisiblePosition() + i;
                menu.performItemClick(menu.getChildAt(i), position, menu.getItemIdAtPosition(position));
            }
        }
        // Choosing Favorites lists bookmarks as rows under the names they were given.
        idleUntil(() -> rows(activity).containsKey("Team docs"));
        // The bookmark opens its folder.
        rows(activity).get("Team docs").performClick();
        // Docs holds only plan.txt, so this set shows that the bookmark opened the docs folder.
        idleUntil(() -> rows(activity).keySet().equals(java.util.Collections.singleton("plan.txt")));
    }
}
