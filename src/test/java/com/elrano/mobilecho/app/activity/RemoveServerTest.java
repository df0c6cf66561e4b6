/*
 * Enrols a server holding one small file and downloads that file to the device by opening it. It
 * then deletes the server from a fresh main screen through the server's edit dialog and the
 * confirmation that follows. Before and after the deletion it checks the server's node in the
 * core, the size of the file's device copy and the stored credentials, and at the end it checks
 * that the served file remains. The server is stopped in a finally block, so a failed step does
 * not leave it running.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.CredentialsManager;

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

/** After enrolment the user removes the file server from the app: its row's edit button, Delete, then the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class RemoveServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removesTheServerAndItsDeviceCopies() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            // A file of the server is downloaded to the device by opening it.
            MainActivity browsing = openTrusted(server).get();
            idleUntil(() -> rows(browsing).containsKey("notes.txt"));
            rows(browsing).get("notes.txt").performClick();
            // The next started activity is the one launched for the opened file, and it is taken
            // here as the sign that the download finished.
            idleUntil(() -> shadowOf(browsing).peekNextStartedActivity() != null);
            // The server's node is looked up by its address under parent 0, and notes.txt is
            // looked up under that node; the device copy of the one-byte "n" has size 1.
            long notes = ABLFileHandler.findChildNodeWithNameInParent("notes.txt",
                    ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId).nodeId;
            assertEquals(1, ABLFileHandler.getPreviewSize(notes));
            assertNotNull(CredentialsManager.getCredentials(server.address(), "alice"));

            // A new main screen lists the enrolled servers, each row with its own edit button.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FragmentManager fm = activity.getSupportFragmentManager();
            idleUntil(() -> rows(activity).containsKey(server.address()));
            rows(activity).get(server.address()).findViewById(R.id.singleEdit).performClick();
            // The dialog's view is waited for as well, since the delete button is read from that
            // view.
            idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null && fm.findFragmentByTag("dialog_single_edit").getView() != null);
            fm.findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_delete).performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_confirm_delete") != null);
            // The positive button confirms the delete.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Gone from the list and the core, with its copy and password on the device; the server keeps its file.
            idleUntil(() -> !rows(activity).containsKey(server.address()));
            // The side menu no longer lists it either.
            idleUntil(() -> !texts(activity.findViewById(R.id.main_content)).contains(server.address()));
            // A null node and a preview size of 0 show that the server's node and the downloaded
            // copy are both gone.
            assertNull(ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0));
            assertEquals(0, ABLFileHandler.getPreviewSize(notes));
            assertNull(CredentialsManager.getCredentials(server.address(), "alice"));
            // The served folder still holds the file, so the delete did not reach the server's own
            // files.
            assertTrue(new File(served, "notes.txt").isFile());
        } finally {
            server.stop();
        }
    }
}
