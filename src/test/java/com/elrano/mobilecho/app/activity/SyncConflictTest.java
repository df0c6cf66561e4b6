/*
 * Drives a sync conflict end to end under Robolectric against a StandInServer that serves a
 * temporary folder. Each test enrols and makes "docs" a sync folder through SyncFolderTest's
 * helpers. It then writes "device" into a.txt through ABLFileHandler and "server" into the served
 * file, asks for a sync from the side menu row, and answers the fragment tagged g4.O0 with keep
 * both. The order matters: the device write is closed before the server file changes, and both
 * happen before the sync, so the sync finds a change on each side. One test follows an accepted
 * name to the files on both sides and offline; the other feeds refused names first.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.SyncFolderTest.syncFolderDocs;
import static com.elrano.mobilecho.app.activity.SyncFolderTest.syncRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import standin.StandInServer;

/** A sync folder's file changed on the device and on the server: the sync asks which to keep, and the choice is carried out on both sides. */
@RunWith(RobolectricTestRunner.class)
public class SyncConflictTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keepBothOfAFileChangedOnBothSides() throws Exception {
        // served is the StandInServer's root; a is the file under docs that both sides will
        // change, given the content "a" before enrolment so that the first sync brings it to the
        // device.
        File served = tmp.newFolder("served"), a = new File(served, "docs/a.txt");
        a.getParentFile().mkdir();
        Files.write(a.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = syncFolderDocs(server);
            ABLDeviceNode folder = ABLFileHandler.findChildNodeWithNameInParent("docs", 0);

            // Saved on the device through the file handler's write path (as the office save writes) ...
            assertTrue(run(new OpenPreview(folder.nodeId, "a.txt", true)).success);
            // The node is looked up by name within the sync folder's nodeId after OpenPreview has
            // succeeded, and its handle serves the write and then the close.
            long handle = ABLFileHandler.findChildNodeWithNameInParent("a.txt", folder.nodeId).handle;
            byte[] device = "device".getBytes(StandardCharsets.UTF_8);
            // Writes all six bytes of "device" through the handle, with the length passed apart
            // from the array.
            ABLFileHandler.writeToFile(handle, device, device.length);
            ABLFileHandler.closeFile(handle);
            // ... and changed on the server before the next sync.
            Files.write(a.toPath(), "server".getBytes(StandardCharsets.UTF_8));
            // Moves the served file's modification time one minute later than the write left it,
            // so its change shows in its time and not only in its content.
            a.setLastModified(a.lastModified() + 60_000);

            // The sync is asked for by clicking the sync icon on the "docs" row that syncRow finds
            // in the side menu, which syncFolderDocs left open.
            syncRow(activity.findViewById(R.id.main_content), "docs").findViewById(R.id.syncIcon).performClick();
            // Polls until the fragment tagged g4.O0 exists; requireView on the next line throws if
            // its view is not yet created.
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("g4.O0") != null);
            View choice = activity.getSupportFragmentManager().findFragmentByTag("g4.O0").requireView();
            assertTrue(((TextView) choice.findViewById(R.id.sync_conflict_heading)).getText().toString().startsWith("a.txt was changed both on this device and on the server"));

            // Keep both: the device's version under the name the user gives, the server's under the file's own.
            choice.findViewById(R.id.sync_conflict_keep_both).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("g4.R0") != null);
            EditText name = (EditText) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
            // Before any edit the field offers the file's name with " - Copy" put before the
            // extension: "a.txt" becomes "a - Copy.txt".
            assertEquals("a - Copy.txt", name.getText().toString());
            name.setText("a (phone).txt");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File copy = new File(served, "docs/a (phone).txt");
            // Done once the renamed copy exists on the server and the device node of a.txt no
            // longer reports a modified preview, so the checks below do not race the sync.
            idleUntil(() -> copy.exists() && !ABLFileHandler.isPreviewModified(ABLFileHandler.findChildNodeWithNameInParent("a.txt", folder.nodeId).nodeId));
            assertEquals("device", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
            assertEquals("server", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));

            // On the device, offline: both files, each with its version.
            server.stop();
            for (String[] f : new String[][] {{"a.txt", "server"}, {"a (phone).txt", "device"}}) {
                assertTrue(run(new OpenPreview(folder.nodeId, f[0], false)).success);
                // Sixteen bytes hold either expected text (six bytes each); n, the count
                // readFromFile returns, bounds the string so unused buffer bytes are not compared.
                byte[] read = new byte[16];
                int n = ABLFileHandler.readFromFile(ABLFileHandler.findChildNodeWithNameInParent(f[0], folder.nodeId).handle, read, read.length);
                assertEquals(f[1], new String(read, 0, n, StandardCharsets.UTF_8));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void keepBothWithARefusedNameStaysOpenForAnother() throws Exception {
        File served = tmp.newFolder("served"), a = new File(served, "docs/a.txt");
        a.getParentFile().mkdir();
        Files.write(a.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = syncFolderDocs(server);
            ABLDeviceNode folder = ABLFileHandler.findChildNodeWithNameInParent("docs", 0);
            assertTrue(run(new OpenPreview(folder.nodeId, "a.txt", true)).success);
            long handle = ABLFileHandler.findChildNodeWithNameInParent("a.txt", folder.nodeId).handle;
            byte[] device = "device".getBytes(StandardCharsets.UTF_8);
            ABLFileHandler.writeToFile(handle, device, device.length);
            ABLFileHandler.closeFile(handle);
            Files.write(a.toPath(), "server".getBytes(StandardCharsets.UTF_8));
            a.setLastModified(a.lastModified() + 60_000);

            syncRow(activity.findViewById(R.id.main_content), "docs").findViewById(R.id.syncIcon).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("g4.O0") != null);
            // Same setup as the first test; keep both is chosen at once.
            activity.getSupportFragmentManager().findFragmentByTag("g4.O0").requireView().findViewById(R.id.sync_conflict_keep_both).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("g4.R0") != null);
            android.app.AlertDialog keepBoth = ShadowAlertDialog.getLatestAlertDialog();
            EditText name = (EditText) ((ViewGroup) keepBoth.findViewById(android.R.id.custom)).getChildAt(0);

            // An emptied name, then a name the folder already has: each is refused, and the dialog
            // stays for the user to give another.
            for (String refused : new String[] {"", "a.txt"}) {
                name.setText(refused);
                keepBoth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Idles the main looper so the click's handling finishes before the dialog and the
                // fragment tagged g4.R0 are checked.
                shadowOf(Looper.getMainLooper()).idle();
                // The refused name is the assertion message, telling which of the two failed.
                assertTrue(refused, keepBoth.isShowing() && activity.getSupportFragmentManager().findFragmentByTag("g4.R0") != null);
            }
            name.setText("a (phone).txt");
            keepBoth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File copy = new File(served, "docs/a (phone).txt");
            // Waits for the copy on the server and for the dialog to close, which shows the third
            // name was taken.
            idleUntil(() -> copy.exists() && !keepBoth.isShowing());
            assertEquals("device", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
