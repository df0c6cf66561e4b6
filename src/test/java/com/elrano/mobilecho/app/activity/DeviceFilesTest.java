/*
 * Tests the side menu's device section on an enrolled device. menu opens the drawer without
 * animation, finds the named entry among the visible rows of the first ExpandableListView, and
 * clicks it. The test makes a folder on the device through the add button, then opens the server,
 * long-clicks a file and copies it. Back in the device folder it pastes the file through the
 * clipboard bar. After stopping the server, it reads the copy through ABLFileHandler to show the
 * bytes are held on the device.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The side menu's section of this device: a folder made there, and a server file copied into it through the clipboard bar. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    MainActivity activity;

    /** Opens the side menu and clicks its entry of that name. */
    static void menu(MainActivity activity, String name) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Only laid-out rows are children of the list, so an entry must be visible after the
        // drawer opens to be found.
        ExpandableListView list = MainActivityBrowseTest.first(activity.findViewById(R.id.main_content), ExpandableListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.childName);
            if (title != null && name.equals(title.getText().toString())) {
                // getPositionForView maps the child view to its flat list position, and
                // performItemClick is given that position with its adapter id, as a real tap
                // would.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached when no visible row's childName text matches, so a renamed or scrolled-off entry
        // fails here.
        throw new AssertionError("No side menu entry " + name);
    }

    @Test
    public void copiesAServerFileIntoAFolderMadeOnTheDevice() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> rows(activity).containsKey(server.address()));

            // The device's own folder, from the side menu: the add button makes a folder there.
            menu(activity, "This device");
            // The device section starts with no rows; an empty list also shows the switch away
            // from the server's rows has happened.
            idleUntil(() -> rows(activity).isEmpty());
            activity.findViewById(R.id.fab).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
            // The add dialog's create_folder entry opens the name dialog, whose AlertDialog is
            // then taken as the latest one.
            activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content").requireView().findViewById(R.id.create_folder).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("create_file_name_dialog") != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.edit_text_save_as)).setText("kept");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> rows(activity).containsKey("kept"));

            // The server's file is copied...
            menu(activity, server.address());
            // Opening the server raises a new alert dialog that must be accepted before its rows
            // load. Comparing with dialog keeps the still-recorded name dialog from satisfying the
            // wait.
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).isShown());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> rows(activity).containsKey("notes.txt"));
            // A long click selects the row, which shows the copy action.
            rows(activity).get("notes.txt").performLongClick();
            idleUntil(() -> activity.findViewById(R.id.copy) != null && activity.findViewById(R.id.copy).isShown());
            activity.findViewById(R.id.copy).performClick();

            // ...and pasted into the device's folder, where it stays when the server is gone.
            menu(activity, "This device");
            idleUntil(() -> rows(activity).containsKey("kept"));
            rows(activity).get("kept").performClick();
            View paste = activity.findViewById(R.id.paste_text_view);
            // Clicking kept opens the folder, so the kept row disappears. paste must be shown in
            // the clipboard bar before it is clicked.
            idleUntil(() -> !rows(activity).containsKey("kept") && paste.isShown());
            paste.performClick();
            // The copy is done when the clipboard bar closes (while it runs, the list may show a progress row of the
            // server's file); then the folder's row shows the copy's size on the device.
            idleUntil(() -> !activity.findViewById(R.id.clipboard_bar).isShown()
                    && rows(activity).containsKey("notes.txt") && MainActivityBrowseTest.texts(rows(activity).get("notes.txt")).contains("1 B"));
            // Stopped before reading, so the content below cannot come from the server.
            server.stop();
            // Parent id 0 is the top level used to find "My Files", and kept is looked up inside
            // it.
            ABLDeviceNode kept = ABLFileHandler.findChildNodeWithNameInParent("kept", ABLFileHandler.findChildNodeWithNameInParent("My Files", 0).nodeId);
            assertTrue(run(new OpenPreview(kept.nodeId, "notes.txt", false)).success);
            byte[] read = new byte[16];
            // readFromFile fills at most the 16-byte buffer and returns the count read; for the
            // one-byte file n is 1 and the text is "n".
            int n = ABLFileHandler.readFromFile(ABLFileHandler.findChildNodeWithNameInParent("notes.txt", kept.nodeId).handle, read, read.length);
            assertEquals("n", new String(read, 0, n, StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
