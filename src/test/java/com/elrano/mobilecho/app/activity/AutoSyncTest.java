/*
 * Checks that choosing an auto-sync interval in the settings re-syncs an already synced folder
 * once that interval has passed on the main looper's clock, and not before. The test serves a
 * folder holding docs/a.txt, syncs docs, then changes a.txt on the served side. It picks the
 * second entry of the interval list and advances the looper fourteen minutes and then one more,
 * comparing the docs node's ratio with the value captured before. With the server stopped, it
 * opens a.txt from the device and reads the new content.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.SyncFolderTest.syncFolderDocs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import abl.sync.OpenPreview;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The auto-sync interval chosen in the settings: when it comes round, the sync folders are synced. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
    /**
     * JUnit makes a fresh temporary directory for each test and deletes it afterwards, so the
     * served tree never leaks between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void everyFifteenMinutesBringsTheServersChangeToTheDeviceCopy() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        File a = new File(served, "docs/a.txt");
        Files.write(a.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = syncFolderDocs(server);
            // Captured before the change, this node's ratio is the baseline that the later checks
            // compare against.
            ABLDeviceNode folder = ABLFileHandler.findChildNodeWithNameInParent("docs", 0);
            Files.write(a.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
            // Moving the time forward by 60 000 ms makes the served file's timestamp differ from
            // the one seen at the first sync, not only its bytes.
            a.setLastModified(a.lastModified() + 60_000);

            // Settings, auto sync: "Every 15 minutes".
            shadowOf(activity).clickMenuItem(R.id.menu_main_settings);
            idleUntil(() -> activity.findViewById(R.id.buttonAutoSyncInterval) != null);
            activity.findViewById(R.id.buttonAutoSyncInterval).performClick();
            idleUntil(() -> activity.findViewById(R.id.listView) != null);
            ListView list = activity.findViewById(R.id.listView);
            // Row 1 is the list's second entry, "Every 15 minutes" per the comment above; the
            // view, position and adapter id are passed as ListView.performItemClick expects.
            list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

            // Nothing is synced before the time; at 15 minutes the folder is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
            // This real pause gives work running off the main looper a moment, so that a sync
            // started too early would show in the next assertion.
            Thread.sleep(300);
            // A delta of 0 demands the exact same ratio after 14 simulated minutes.
            assertEquals(folder.ratio, ABLFileHandler.findNodeForParent(folder.nodeId).ratio, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            // The node is looked up again because the captured object keeps the old ratio.
            idleUntil(() -> ABLFileHandler.findNodeForParent(folder.nodeId).ratio > folder.ratio);

            // Offline, the device copy holds the change.
            server.stop();
            // This must succeed with the server down, so the preview is served from the copy the
            // sync stored on the device.
            assertTrue(run(new OpenPreview(folder.nodeId, "a.txt", false)).success);
            byte[] read = new byte[16];
            // At most 16 bytes are read; "changed" is 7 bytes, so n is 7 and only those bytes are
            // decoded.
            int n = ABLFileHandler.readFromFile(ABLFileHandler.findChildNodeWithNameInParent("a.txt", folder.nodeId).handle, read, read.length);
            assertEquals("changed", new String(read, 0, n, StandardCharsets.UTF_8));
        } finally {
            // Stopping here also runs when an assertion fails, so the server never outlives the
            // test.
            server.stop();
        }
    }
}
