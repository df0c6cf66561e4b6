/*
 * Checks that a view link naming a file on an enrolled server ends with that file being handed to
 * OfficeLauncher. The link goes first to FirstRunActivity, which finishes and forwards to
 * MainActivity. The test then builds MainActivity from that forwarded intent, accepts the server's
 * certificate and reads the activity it starts. Enrolment comes from
 * MainActivityBrowseTest.serveAndEnrol, and the server is stopped in a finally block, so a failed
 * assertion still stops it.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.EnrolmentLinkTest.assertReachesFirstRun;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.privenex.branovex.OfficeLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** An enrolled app opened by a link to a server's file (as share-link mails it): the file is opened. */
@RunWith(RobolectricTestRunner.class)
public class FileLinkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFileLinkOpensTheFile() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            // The link's authority is the server's address and its path is the file's name;
            // setPackage makes the intent resolve only among this app's own components.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilecho://" + server.address() + "/notes.txt"))
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertReachesFirstRun(link);
            // The device is already enrolled, so first run is expected to finish at once and start
            // MainActivity with the link instead of showing its own screens.
            FirstRunActivity first = Robolectric.buildActivity(FirstRunActivity.class, link).setup().get();
            assertTrue(first.isFinishing());
            Intent main = shadowOf(first).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // The link's server shows its own certificate: the user trusts it, and the file opens.
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(OfficeLauncher.class.getName(), started.getComponent().getClassName());
            // Only the last path segment is compared, so the extra may hold a full path in any
            // folder.
            assertEquals("notes.txt", new File(started.getStringExtra("key_filename")).getName());
        } finally {
            server.stop();
        }
    }
}
