package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.FirstRunEnrolmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import abl.sync.ActionResult;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;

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
import org.robolectric.shadows.ShadowDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/**
 * A fresh install opened by an enrolment link: the link's server and user fill in the enrolment,
 * the user accepts the server's certificate and confirms the sign-in, and the main screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentLinkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The manifest sends the intent to the first-run screen. */
    static void assertReachesFirstRun(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // resolveActivity asks the package manager, so the manifest's intent filters decide the
        // target class.
        assertEquals(FirstRunActivity.class.getName(), intent.resolveActivity(pm).getClassName());
    }

    @Test
    public void linkEnrolsAndStartsTheMainScreen() throws Exception {
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            OperationManager.instance.execute(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF",
                    ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
            waitFor("store opened", ABLControl::isInitialized);

            // setPackage limits resolution to this app.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilecho://" + server.address() + "/enroll?name=alice&password=pw"))
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertReachesFirstRun(link);
            // Created only: it hands the link on as the ENROLL action and finishes in onCreate.
            FirstRunActivity fromLink = Robolectric.buildActivity(FirstRunActivity.class, link).create().get();
            assertTrue(fromLink.isFinishing());
            // The forwarded intent gets the link's package so it is resolved within this app like
            // the link itself.
            Intent enroll = shadowOf(fromLink).getNextStartedActivity().setPackage(link.getPackage());
            assertReachesFirstRun(enroll);
            FirstRunActivity activity = Robolectric.buildActivity(FirstRunActivity.class, enroll).setup().get();

            // The link's server is validated at once; the user trusts its own certificate.
            waitFor("certificate question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The wait ends only when the password field holds the link's password, so the fill-in
            // has finished before the username is checked.
            waitFor("sign-in filled from the link", () -> activity.findViewById(R.id.password) != null
                    && "pw".equals(((EditText) activity.findViewById(R.id.password)).getText().toString()));
            assertEquals("alice", ((EditText) activity.findViewById(R.id.username)).getText().toString());
            activity.findViewById(R.id.enroll_button).performClick();

            Intent[] next = new Intent[1];
            // The array keeps the intent read inside the lambda, since getNextStartedActivity
            // removes it from the queue.
            waitFor("main screen started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(ABLControl.isDeviceEnrolled());
            assertEquals(server.address(), BaseApplication.getSettings().getManagementServerAddr());
        } finally {
            server.stop();
        }
    }
}
