/*
 * Drives FirstRunActivity through enrolment under Robolectric against a StandInServer configured
 * by a properties file in the temporary folder. enrolAtFirstRun opens the store, builds the
 * activity and calls signIn. signIn calls toServer for the Welcome, onboarding, address and
 * certificate steps, then enters the credentials. Every step waits for its view or dialog before
 * clicking, because the screens change asynchronously. waitFor is also imported by IdPReauthTest.
 * The tests cover plain sign-in, sign-in through an identity provider, recreation from saved
 * state, and a server profile that forbids new folders.
 */
package com.elrano.mobilecho.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import abl.sync.ActionResult;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/**
 * First run's enrolment through its screens against the stand-in server: Welcome, onboarding, the
 * server's address (its own certificate accepted), sign-in, then the main screen is started.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunEnrolmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls done up to 300 times and fails with the label what if it is still false after roughly
     * 15 seconds of real sleeping. It checks once before the loop, so a condition that already
     * holds returns at once without idling.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 300 && !reached; i++) {
            // idleFor moves the main looper's clock on by 100 ms, so messages posted with a delay
            // also run. The real 50 ms sleep that follows lets background threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            reached = done.getAsBoolean();
        }
        assertTrue(what, reached);
    }

    /**
     * First run through its screens as the user goes: the store opened as the launcher opens it,
     * then {@link #signIn}.
     */
    static FirstRunActivity enrolAtFirstRun(String address) throws InterruptedException {
        // The store is opened as the launcher opens it before routing to first run.
        OperationManager.instance.execute(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF",
                ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
        // Nothing waits on execute itself, so this poll is what keeps FirstRunActivity from being
        // built before the store reports that it is initialized.
        waitFor("store opened", ABLControl::isInitialized);

        // setup runs create, start, resume and makes the activity visible, so its first fragment
        // attaches before the helpers look for views.
        FirstRunActivity activity = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
        signIn(activity, address);
        return activity;
    }

    /** Welcome, onboarding, the server's address (its own certificate trusted), then sign-in as alice/pw. */
    static void signIn(FirstRunActivity activity, String address) throws InterruptedException {
        toServer(activity, address);
        // The sign-in fields appear only after the address step, and findViewById returns null
        // until then, so they are read after this wait.
        waitFor("sign-in", () -> activity.findViewById(R.id.username) != null);
        ((EditText) activity.findViewById(R.id.username)).setText("alice");
        ((EditText) activity.findViewById(R.id.password)).setText("pw");
        // The click starts enrolment; callers wait for its outcome themselves, for example for
        // MainActivity being started.
        activity.findViewById(R.id.enroll_button).performClick();
    }

    /** Welcome, onboarding, the server's address, and its own certificate trusted. */
    static void toServer(FirstRunActivity activity, String address) throws InterruptedException {
        waitFor("welcome", () -> activity.findViewById(R.id.next_button) != null);
        // next_button is the id on both the Welcome and the address screens, so the waits in
        // between keep each click on the intended screen.
        activity.findViewById(R.id.next_button).performClick();
        waitFor("onboarding", () -> activity.findViewById(R.id.onboarding_start_button) != null);
        activity.findViewById(R.id.onboarding_start_button).performClick();
        waitFor("server address", () -> activity.findViewById(R.id.text_edit) != null);
        ((EditText) activity.findViewById(R.id.text_edit)).setText(address);
        // Submitting the address leads to the certificate question awaited next. Only an
        // AlertDialog that is still showing counts, so a dismissed earlier dialog is not mistaken
        // for it.
        activity.findViewById(R.id.next_button).performClick();

        // The server's own certificate: the user trusts it.
        waitFor("certificate question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Other apps' share sheets offer the app for one file and for several. */
    static void assertOfferedToShare(Activity activity) {
        // Both actions are resolved with type text/plain, and the receiving activity's name must
        // equal MainActivity.INCOMING_FILE_HANDLER_ACTIVITY. A null resolution is compared as
        // null, so the assertion fails with the action as its message instead of throwing.
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) {
            ResolveInfo receiver = activity.getPackageManager().resolveActivity(new Intent(action).setType("text/plain"), 0);
            assertEquals(action, MainActivity.INCOMING_FILE_HANDLER_ACTIVITY, receiver == null ? null : receiver.activityInfo.name);
        }
    }

    @Test
    public void enrolsAndStartsTheMainScreen() throws Exception {
        // The served folder stays empty; root in the config names it by its bare name, because the
        // config file sits beside it in the temporary root.
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            FirstRunActivity activity = enrolAtFirstRun(server.address());

            // A one-element array lets the lambda keep the intent it polled.
            // getNextStartedActivity takes the intent off the queue, so the first non-null read
            // must be stored.
            Intent[] next = new Intent[1];
            waitFor("main screen started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            // Besides starting the next screen, enrolment must have marked the device as enrolled
            // and stored the typed address as the management server's.
            assertTrue(ABLControl.isDeviceEnrolled());
            assertEquals(server.address(), BaseApplication.getSettings().getManagementServerAddr());
            assertOfferedToShare(activity);
        } finally {
            server.stop();
        }
    }

    /** A server with an identity provider: the user signs in there, the app adds the server as a token node and ends first run. */
    @Test
    public void enrolsThroughTheIdentityProvider() throws Exception {
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        // sessionExpired=true makes this server send the user to the identity provider instead of
        // the username screen, so toServer is used here rather than signIn.
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\nsessionExpired=true\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        // installBrowserAndTrust replaces the default HTTPS socket factory for the whole process,
        // so the current one is saved and restored in finally for later tests.
        SSLSocketFactory systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            // The keystore standin-server.p12 in the temporary root becomes the trusted set, so
            // the test's own HTTPS post to the sign-in page is accepted.
            IdPReauthTest.installBrowserAndTrust(new File(tmp.getRoot(), "standin-server.p12"));
            // The store is opened inline instead of through enrolAtFirstRun, because that helper
            // goes on to signIn, which waits for a username field this flow never shows.
            OperationManager.instance.execute(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF",
                    ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
            waitFor("store opened", ABLControl::isInitialized);
            FirstRunActivity activity = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
            toServer(activity, server.address());
            Intent[] auth = new Intent[1];
            // The intent started here is the identity provider's authorization request, passed to
            // authorize, which plays the browser's part.
            waitFor("sign-in started", () -> (auth[0] = shadowOf(activity).getNextStartedActivity()) != null);
            IdPReauthTest.authorize(activity, auth[0], "pw");
            // The file server's own certificate, asked about as the server is added.
            waitFor("certificate question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("not trusted"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // First run counts as ended once its container holds EnrollmentProgressFragment;
            // unlike the plain flow, this test does not wait for MainActivity.
            waitFor("first run ended", () -> activity.getSupportFragmentManager().findFragmentById(R.id.first_run_container) instanceof app.enrollment.EnrollmentProgressFragment);
            assertOfferedToShare(activity);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
            server.stop();
        }
    }

    /** First run, its process ended by the system while away, comes back on the screen the user left and goes on. */
    @Test
    public void comesBackAfterTheSystemEndedItsProcess() throws Exception {
        // No server is started: the test only steps first run's own screens up to onboarding.
        OperationManager.instance.execute(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF",
                ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
        waitFor("store opened", ABLControl::isInitialized);
        ActivityController<FirstRunActivity> left = Robolectric.buildActivity(FirstRunActivity.class).setup();
        waitFor("welcome", () -> left.get().findViewById(R.id.next_button) != null);
        left.get().findViewById(R.id.next_button).performClick();
        waitFor("onboarding", () -> left.get().findViewById(R.id.onboarding_start_button) != null);
        // Pausing, saving state, stopping and destroying is the sequence before the system ends
        // the process; only the saved Bundle is passed to the new activity.
        Bundle saved = new Bundle();
        left.pause().saveInstanceState(saved).stop().destroy();

        // A new screen with new view models, from the saved state alone.
        FirstRunActivity back = Robolectric.buildActivity(FirstRunActivity.class).setup(saved).get();
        // setup(saved) gives the bundle to onCreate, so showing onboarding again shows that the
        // step was restored from the bundle and not from the old activity's objects.
        waitFor("onboarding again", () -> back.findViewById(R.id.onboarding_start_button) != null);
        back.findViewById(R.id.onboarding_start_button).performClick();
        waitFor("server address", () -> back.findViewById(R.id.text_edit) != null);
    }

    /** A server whose management profile forbids new folders: its folders' add button offers files but no folder. */
    @Test
    public void aProfileThatForbidsNewFoldersLeavesTheFolderChoiceOut() throws Exception {
        // notes.txt is served so that the wait for its row shows the folder listing has loaded
        // before the add button is pressed.
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        // setting.canCreateFolders=false is the only difference from the plain enrolment config.
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\nsetting.canCreateFolders=false\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            FirstRunActivity firstRun = enrolAtFirstRun(server.address());
            // The started intent is only awaited; MainActivity is then built without it, as a
            // plain launch would build it.
            waitFor("main screen started", () -> shadowOf(firstRun).getNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey(server.address()));
            // Clicking the server's row lists its top folder; the wait for notes.txt confirms the
            // listing.
            MainActivityBrowseTest.rows(main).get(server.address()).performClick();
            MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey("notes.txt"));
            main.findViewById(R.id.fab).performClick();
            MainActivityBrowseTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
            // requireDialog returns the fragment's dialog, whose content holds both create
            // choices.
            Dialog add = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_add_content")).requireDialog();
            // isShown is false when the view or any of its ancestors is not visible, so the folder
            // choice may be hidden rather than removed. A view missing from the dialog would make
            // findViewById return null and the call throw.
            assertTrue(add.findViewById(R.id.create_docx).isShown());
            assertFalse(add.findViewById(R.id.create_folder).isShown());
        } finally {
            server.stop();
        }
    }
}
