/*
 * Makes the server's password change after enrolment and walks the credentials screen that opening
 * the server starts. enter plays one round: it checks that the main screen started
 * ChangeCredentialsActivity for the server's node, types alice and a password, submits, and hands
 * the finished screen's result back to the main screen. A wrong password leads to another round,
 * and the right one lets the folder load. The server's node id stays the same, and the stored
 * credentials hold the new password.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The server's password changes on the server: opening the server asks for new credentials until they are right. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCredentialsTest {
    /**
     * A fresh directory per test holds both the served tree and the server.properties file written
     * beside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The screen the main screen starts for the server's node: its message, then the user's credentials. */
    static void enter(MainActivity activity, long id, String password) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Taking the intent off the started list means the next round's peek sees only a newly
        // started screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeCredentialsActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 is returned when the extra is missing, which never equals the server's
        // node id.
        assertEquals(id, started.getLongExtra("node_id", 0));
        // Cleared so the toast checked next can only come from this new screen.
        ShadowToast.reset();
        ChangeCredentialsActivity screen = Robolectric.buildActivity(ChangeCredentialsActivity.class, started).setup().get();
        assertEquals(screen.getString(R.string.change_credentials_required), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> screen.findViewById(R.id.username) != null && screen.findViewById(R.id.username).isShown());
        ((EditText) screen.findViewById(R.id.username)).setText("alice");
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.enroll_button).performClick();
        idleUntil(screen::isFinishing);
        // Robolectric does not pass results between activities by itself; this delivers the
        // screen's result code to the main screen as the answer to the started intent, with no
        // data.
        shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void asksForNewCredentialsUntilTheServerTakesThem() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            long id = ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId;
            // Written beside the served folder: user alice keeps access but must now use pw2, so
            // the enrolled password no longer works.
            Files.write(new File(tmp.getRoot(), "server.properties").toPath(), "root=served\nuser=alice\npassword=pw2\n".getBytes(StandardCharsets.UTF_8));
            MainActivity activity = openTrusted(server).get();
            // A mistyped password: the server refuses it and the screen asks again.
            enter(activity, id, "pw3");
            // A second enter only passes if the main screen started the credentials screen again
            // after pw3 was refused.
            enter(activity, id, "pw2");
            idleUntil(() -> rows(activity).containsKey("notes.txt"));
            assertEquals(id, ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId);
            // The password stored for alice at this server's address must be the one that finally
            // worked.
            assertEquals("pw2", new String(CredentialsManager.getCredentials(server.address(), "alice")));
        } finally {
            server.stop();
        }
    }
}
