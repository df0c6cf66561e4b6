package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import abl.sync.OpenPreview;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A server folder made a sync folder on the main screen (once): its files come to the device, and a server change with the next sync; removed from the device's list, it is synced no more. */
@RunWith(RobolectricTestRunner.class)
public class SyncFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The side menu's row of a sync folder (one with a sync button), or null. */
    static View syncRow(View view, String name) {
        if (view instanceof ExpandableListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = ((ViewGroup) view).getChildAt(i), sync = row.findViewById(R.id.syncIcon);
                TextView title = row.findViewById(R.id.childName);
                if (sync != null && sync.getVisibility() == View.VISIBLE && title != null && name.equals(title.getText().toString())) return row;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = syncRow(((ViewGroup) view).getChildAt(i), name);
                if (row != null) return row;
            }
        }
        return null;
    }

    static String syncStatus(View menu, String name) {
        View row = syncRow(menu, name);
        return row == null ? "" : ((TextView) row.findViewById(R.id.syncText)).getText().toString();
    }

    /**
     * The enrolled server opened on the main screen and its folder "docs" made a sync folder from the
     * folder's actions: the screen, once its side menu (left open) lists the folder as synced.
     */
    static MainActivity syncFolderDocs(StandInServer server) throws Exception {
        MainActivity activity = openTrusted(server).get();
        idleUntil(() -> rows(activity).containsKey("docs"));

        addDocs(activity);

        // The side menu lists it as synced.
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        View menu = activity.findViewById(R.id.main_content);
        idleUntil(() -> syncStatus(menu, "docs").startsWith("Last synced"));
        return activity;
    }

    /** The folder's actions offer sync; its dialog adds the folder as a sync folder (under its own name), which syncs. */
    static void addDocs(MainActivity activity) throws InterruptedException {
        rows(activity).get("docs").performLongClick();
        idleUntil(() -> activity.findViewById(R.id.sync) != null && activity.findViewById(R.id.sync).isShown());
        activity.findViewById(R.id.sync).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AddSyncFolderDialog") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSyncFolderRemovedFromTheDevicesListStopsSyncing() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = syncFolderDocs(server);
            View menu = activity.findViewById(R.id.main_content);

            // The side menu's heading of this device lists the sync folder; selected there, it is deleted.
            ExpandableListView list = MainActivityBrowseTest.first(menu, ExpandableListView.class);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (MainActivityBrowseTest.texts(list.getChildAt(i)).contains("On this device")) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
            idleUntil(() -> rows(activity).containsKey("My Files") && rows(activity).containsKey("docs"));
            // The user first opens the actions of the device's own folder beside it: nothing to delete or rename there; Back.
            FragmentManager fm = activity.getSupportFragmentManager();
            rows(activity).get("My Files").findViewById(R.id.singleEdit).performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null && fm.findFragmentByTag("dialog_single_edit").getView() != null);
            View actions = fm.findFragmentByTag("dialog_single_edit").requireView();
            assertFalse(actions.findViewById(R.id.node_action_delete).isShown() || actions.findViewById(R.id.node_action_rename).isShown());
            ((DialogFragment) fm.findFragmentByTag("dialog_single_edit")).requireDialog().onBackPressed();
            idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") == null);
            rows(activity).get("docs").performLongClick();
            idleUntil(() -> activity.findViewById(R.id.delete) != null && activity.findViewById(R.id.delete).isShown());
            activity.findViewById(R.id.delete).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_confirm_delete") != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Gone from the list, the side menu and the device (nothing left to sync); the server keeps its folder.
            idleUntil(() -> !rows(activity).containsKey("docs") && syncRow(menu, "docs") == null);
            assertNull(ABLFileHandler.findChildNodeWithNameInParent("docs", 0));
            assertTrue(new File(served, "docs/a.txt").isFile());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerFolderMadeASyncFolderIsKeptOnTheDevice() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        File a = new File(served, "docs/a.txt");
        Files.write(a.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = syncFolderDocs(server);
            View menu = activity.findViewById(R.id.main_content);

            // The same folder again is refused: a sync folder of that name exists.
            addDocs(activity);
            idleUntil(() -> "A sync folder with this name already exists.".equals(ShadowToast.getTextOfLatestToast()));

            // A change on the server comes with the next sync, asked for from the side menu.
            Files.write(a.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
            a.setLastModified(a.lastModified() + 60_000);
            ABLDeviceNode folder = ABLFileHandler.findChildNodeWithNameInParent("docs", 0);
            syncRow(menu, "docs").findViewById(R.id.syncIcon).performClick();
            idleUntil(() -> ABLFileHandler.findNodeForParent(folder.nodeId).ratio > folder.ratio);

            // Offline, the device copy holds the change.
            server.stop();
            assertTrue(run(new OpenPreview(folder.nodeId, "a.txt", false)).success);
            byte[] read = new byte[16];
            int n = ABLFileHandler.readFromFile(ABLFileHandler.findChildNodeWithNameInParent("a.txt", folder.nodeId).handle, read, read.length);
            assertEquals("changed", new String(read, 0, n, StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
