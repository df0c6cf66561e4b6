/*
 * Opens the settings screen from MainActivity's menu after the core's settings store has been
 * opened through OperationManager. The tests check that a chosen HTTP timeout is stored and shown,
 * that an auto-sync interval missing from the list is reset, and that turning off the
 * managed-device switch asks first and then unenrols. After that unenrolment, the next launch
 * starts first run at its Welcome step.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import abl.sync.ActionResult;
import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.EnrollCredentialsCommand;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;
import abl.sync.ValidateServerCommand;

import app.enroll.WelcomeFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.app.activity.FirstRunActivity;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;
import com.elrano.mobilecho.app.activity.MainActivity;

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

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** The settings screen, opened from the main screen's menu, against the core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 400 times, idling the main looper and sleeping 50 ms each time, which is about
     * 20 seconds at most; the final assertion turns a timeout into a test failure.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The one-slot array lets the anonymous observer hand its result out. The method waits for
     * that result and then requires success, printing the result if it failed.
     */
    static void run(Command command) throws InterruptedException {
        CommandResult[] result = new CommandResult[1];
        OperationManager.instance.execute(command, new CommandObserver() {
            @Override
            public void run(Command c, CommandResult r) {
                result[0] = r;
            }
        });
        idleUntil(() -> result[0] != null);
        assertTrue(result[0].toString(), result[0].success);
    }

    static void openStore() throws InterruptedException {
        // The callback answers every request from the command with ActionResult(1).
        run(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
    }

    static MainActivity openSettings() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_main_settings);
        // The settings page is ready once its timeout button exists.
        idleUntil(() -> activity.findViewById(R.id.buttonTimeout) != null);
        return activity;
    }

    @Test
    public void choosingATimeoutStoresItAndTheRowShowsIt() throws Exception {
        openStore();
        MainActivity activity = openSettings();
        activity.findViewById(R.id.buttonTimeout).performClick();
        idleUntil(() -> activity.findViewById(R.id.listView) != null);

        ListView list = activity.findViewById(R.id.listView);
        int[] values = activity.getResources().getIntArray(R.array.http_timeout_values);
        String[] labels = activity.getResources().getStringArray(R.array.http_timeout_labels);
        // Picks index 2 when the stored timeout is values[1] and index 1 otherwise, so the choice
        // differs from the stored value (given distinct array values) and the assertion shows a
        // real write.
        int pick = BaseApplication.getSettings().getHttpTimeout() == values[1] ? 2 : 1;
        list.performItemClick(list.getChildAt(pick), pick, list.getItemIdAtPosition(pick));
        assertEquals(values[pick], BaseApplication.getSettings().getHttpTimeout());

        // Going back returns to the settings page, where the timeout row must show the label at
        // the same index as the chosen value.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.textViewTimeout) != null);
        assertEquals(labels[pick], ((TextView) activity.findViewById(R.id.textViewTimeout)).getText().toString());
    }

    @Test
    public void anAutoSyncIntervalTheListLacksIsResetToManual() throws Exception {
        openStore();
        // 7 is not in the interval list; opening settings resets it to 0, and the row shows the
        // list's first label.
        BaseApplication.getSettings().setAutoSyncInterval(7);
        MainActivity activity = openSettings();
        assertEquals(0, BaseApplication.getSettings().getAutoSyncInterval());
        assertEquals(activity.getResources().getStringArray(R.array.auto_sync_interval_labels)[0],
                ((TextView) activity.findViewById(R.id.textViewAutoSyncInterval)).getText().toString());
    }

    @Test
    public void turningOffManagedDeviceAsksFirstThenUnmanages() throws Exception {
        openStore();
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        // The profile line gives the name that the settings page shows for the management profile.
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\nprofile=Sales tablets\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            BaseApplication.getControl().setIgnoreServerCertificateWarningsManagementServer(true);
            // The management server is added as first run does (the core answers that enrolment follows).
            run(new ValidateServerCommand((type, args) -> new ActionResult(1), server.address()));
            run(new EnrollCredentialsCommand("alice", "pw", ""));
            MainActivity activity = openSettings();
            idleUntil(() -> activity.findViewById(R.id.buttonEnroll).getVisibility() == View.GONE);
            // The management profile's name.
            assertEquals("Sales tablets", ((TextView) activity.findViewById(R.id.textViewPackageName)).getText().toString());
            SwitchCompat managed = activity.findViewById(R.id.managedDeviceSwitch);

            // Choosing the negative button in the confirmation leaves the switch on and the device
            // enrolled.
            managed.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(managed.isChecked());
            assertTrue(ABLControl.isDeviceEnrolled());

            // Choosing the positive button unenrols the device, and the enroll button becomes
            // visible again.
            managed.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> activity.findViewById(R.id.buttonEnroll).getVisibility() == View.VISIBLE);
            assertFalse(ABLControl.isDeviceEnrolled());

            // The next start from the launcher is first run's Welcome again.
            InitApplicationActivity start = Robolectric.buildActivity(InitApplicationActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            // Peeking does not consume the started intent, so the wait leaves it in place for
            // getNextStartedActivity to take.
            idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(FirstRunActivity.class.getName(), next.getComponent().getClassName());
            FirstRunActivity firstRun = Robolectric.buildActivity(FirstRunActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(firstRun.getSupportFragmentManager().findFragmentByTag("TAG_CURRENT_FRAGMENT") instanceof WelcomeFragment);
        } finally {
            server.stop();
        }
    }
}
