/*
 * Drives the app password, idle lock, protection settings set by a management profile, backup
 * password reset, the no-contact warning, lock and wipe, and remote wipe through the app's screens
 * under Robolectric, against a StandInServer started from a properties file. The helpers share one
 * order: open runs OpenCommand with the store password and, given a config, enrol, which starts
 * the server and runs ValidateServerCommand then EnrollCredentialsCommand; launch then starts
 * InitApplicationActivity. Background work is waited out by idle, which alternates running the
 * main looper with 50 ms sleeps, and by run, which polls for a command's observer callback. Tests
 * call endControl to close the store before a launch must unlock it.
 */
package com.elrano.mobilecho.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import abl.sync.ActionResult;
import abl.sync.ChangeAppPasswordCommand;
import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.Dispatcher;
import abl.sync.EnrollCredentialsCommand;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;
import abl.sync.ValidateServerCommand;

import app.notification.NotificationMessage;
import app.password.IdleTimeoutFragment;
import app.password.PasswordCreateFragment;
import app.password.SecurityFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.NotificationStore;
import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** The app password (set, unlock right and wrong) and a remote wipe, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AppProtectionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Answers every prompt the commands raise with ActionResult(1).
     */
    final Dispatcher user = (type, args) -> new ActionResult(1);
    StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Each round runs the main looper's pending tasks, then sleeps 50 ms so background threads can
     * post more; idle(10) waits about half a second.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static CommandResult run(Command command) throws InterruptedException {
        // A one-slot array lets the anonymous observer hand its result back to this method.
        CommandResult[] result = new CommandResult[1];
        OperationManager.instance.execute(command, new CommandObserver() {
            @Override
            public void run(Command c, CommandResult r) {
                result[0] = r;
            }
        });
        // Polls up to 600 rounds, about 30 s of sleeping, then asserts the command both finished
        // and succeeded.
        for (int i = 0; i < 600 && result[0] == null; i++) idle(1);
        assertTrue(result[0] != null && result[0].success);
        return result[0];
    }

    /** Opens the store and, with a management config, enrols with the stand-in server. */
    void open(String managementConfig) throws Exception {
        // The store always opens with the same fixed password; with a null config no server is
        // started.
        run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
        // An empty string still enrols, with nothing appended to the server config.
        if (managementConfig != null) enrol(managementConfig);
    }

    /** Starts the stand-in server (user alice) with the given management profile. */
    void serve(String managementConfig) throws Exception {
        // Fixed names under tmp, so serve can run at most once per test; the restart test reopens
        // the same server.properties instead.
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        // The management profile lines follow the user lines in the same properties file.
        Files.write(config.toPath(), ("root=served\nuser=alice\npassword=pw\n" + managementConfig).getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(config, 0);
    }

    void enrol(String managementConfig) throws Exception {
        serve(managementConfig);
        // Warnings for the management server's certificate are turned off before validating, so
        // enrolment raises no certificate prompt.
        BaseApplication.getControl().setIgnoreServerCertificateWarningsManagementServer(true);
        // The app adds the management server as first run does; enrolment follows (code 24).
        run(new ValidateServerCommand(user, server.address()));
        run(new EnrollCredentialsCommand("alice", "pw", ""));
    }

    static ActivityController<InitApplicationActivity> launch() {
        // Starts the entry screen as a launcher would, with ACTION_MAIN, and runs it through
        // setup.
        return Robolectric.buildActivity(InitApplicationActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    /**
     * Fills one field, presses one button and idles ten rounds; any other field must be filled by
     * the caller first.
     */
    static void enter(View screen, int field, String text, int button) throws InterruptedException {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
        idle(10);
    }

    @Test
    public void passwordThatTheProfileRequiresIsAskedAfterEnrolment() throws Exception {
        // The profile requires an app password of at least 6 characters; this test enrols through
        // the sign-in screen rather than through enrol.
        serve("setting.requireAppPassword=true\nsetting.minPasswordLength=6\n");
        run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
        FirstRunActivity signIn = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
        FirstRunEnrolmentTest.signIn(signIn, server.address());

        // The core holds the profile back until the app password is set: a screen asks for it.
        FirstRunEnrolmentTest.waitFor("password asked", () -> shadowOf(signIn).peekNextStartedActivityForResult() != null);
        // Peeked above to wait, taken here; the same intent later returns the password screen's
        // result to signIn.
        Intent asked = shadowOf(signIn).getNextStartedActivity();
        FirstRunActivity activity = Robolectric.buildActivity(FirstRunActivity.class, asked).setup().get();
        idle(5);
        View screen = activity.findViewById(android.R.id.content);
        // The complexity line must mention the 6 from the profile.
        assertTrue(((TextView) screen.findViewById(R.id.password_complexity)).getText().toString().contains("6"));
        // Each try gives password, confirmation and the expected toast: 3 characters fail the
        // length rule, and a 6-character pair that differs fails the match.
        String[][] tries = {{"abc", "abc", activity.getString(R.string.password_requirements_not_met)},
                {"abcdef", "abcdeg", activity.getString(R.string.password_do_not_match)}};
        for (String[] t : tries) {
            ((EditText) screen.findViewById(R.id.enroll_password)).setText(t[0]);
            enter(screen, R.id.enroll_confirm_password, t[1], R.id.enroll_continue);
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
            // A refused try leaves no app password set.
            assertFalse(ABLControl.usesAppPassword());
        }
        ((EditText) screen.findViewById(R.id.enroll_password)).setText("abcdef");
        enter(screen, R.id.enroll_confirm_password, "abcdef", R.id.enroll_continue);
        idle(20);
        assertTrue(ABLControl.usesAppPassword());
        assertTrue(activity.isFinishing());

        // The enrolment goes on to the main screen.
        shadowOf(signIn).receiveResult(asked, shadowOf(activity).getResultCode(), null);
        // The sign-in screen goes on once it receives the password screen's result.
        FirstRunEnrolmentTest.waitFor("main screen started", () -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        // No profile issues remain once the password is set.
        assertEquals(0, BaseApplication.getControl().getProfileIssues());

        // The next start asks for it on the lock screen: a slip, then the password opens the main screen with the server.
        BaseApplication.getControl().endControl();
        // The store was closed, so the start shows the lock screen; a wrong password keeps it
        // closed, the right one opens it and starts MainActivity.
        InitApplicationActivity start = launch().get();
        idle(5);
        enter(start.findViewById(R.id.screen_main), R.id.passwordInput, "abcdeg", R.id.submitButton);
        assertFalse(ABLControl.isInitialized());
        enter(start.findViewById(R.id.screen_main), R.id.passwordInput, "abcdef", R.id.submitButton);
        FirstRunEnrolmentTest.waitFor("main screen started", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen lists the enrolled server under its address.
        MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey(server.address()));
    }

    /** Settings (the options menu), then its app password row. */
    static IdleTimeoutFragment openIdleSettings(MainActivity main) throws InterruptedException {
        idle(5);
        // Selects the options item by its raw id; the password row then opens IdleTimeoutFragment,
        // found by its class name as tag, or null if it did not open.
        main.onOptionsItemSelected(new RoboMenuItem(0x7f090059));
        idle(5);
        main.findViewById(R.id.ctnPassword).performClick();
        idle(5);
        return (IdleTimeoutFragment) main.getSupportFragmentManager().findFragmentByTag(IdleTimeoutFragment.class.getName());
    }

    @Test
    public void passwordIsSetFromTheSettings() throws Exception {
        open(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IdleTimeoutFragment settings = openIdleSettings(main);
        assertFalse(settings.getPasswordSwitch().isChecked());
        // With no password set, turning the switch on opens SecurityFragment to create one.
        settings.getPasswordSwitch().performClick();
        idle(5);
        SecurityFragment security = (SecurityFragment) main.getSupportFragmentManager().findFragmentByTag(SecurityFragment.class.getName());
        security.getPasswordInput().setText("s3cret");
        security.getConfirmInput().setText("s3cret");
        // The Done action on the confirmation field submits both fields.
        security.getConfirmInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(20);
        assertTrue(ABLControl.usesAppPassword());
        // The fragment is removed once the password is saved.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SecurityFragment.class.getName()));

        // Turning it off asks for it: a wrong one keeps it on.
        settings = openIdleSettings(main);
        // The settings screen was reopened, so settings refers to the new fragment; the loop tries
        // "wrong" then "s3cret", and only the end state is checked, with password_not_correct as
        // the latest toast.
        for (String answer : new String[] {"wrong", "s3cret"}) {
            settings.getPasswordSwitch().performClick();
            idle(5);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(ask).getView()).setText(answer);
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(5);
        }
        assertEquals(main.getString(R.string.password_not_correct), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.getPasswordSwitch().isChecked());
        assertFalse(ABLControl.usesAppPassword());
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        open(null);
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a password set, the idle layout opens PasswordCreateFragment to change it.
        openIdleSettings(main).getIdleLayout().performClick();
        idle(5);
        PasswordCreateFragment change = (PasswordCreateFragment) main.getSupportFragmentManager().findFragmentByTag(PasswordCreateFragment.class.getName());
        // The current password is checked key by key; the mark shows once it is whole.
        for (char key : "s3cret".toCharArray()) change.getCurrentInput().append(String.valueOf(key));
        // After the last key the input equals the current password and the mark is visible.
        assertEquals(View.VISIBLE, change.getValidationIcon().getVisibility());
        change.getPasswordInput().setText("n3w pass");
        change.getConfirmInput().setText("n3w pass");
        change.getConfirmInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(20);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(PasswordCreateFragment.class.getName()));

        // The lock screen refuses the old password and opens with the new one.
        BaseApplication.getControl().endControl();
        // The store was closed, so this start must be unlocked with the changed password.
        InitApplicationActivity activity = launch().get();
        idle(5);
        View screen = activity.findViewById(R.id.screen_main);
        enter(screen, R.id.passwordInput, "s3cret", R.id.submitButton);
        assertFalse(ABLControl.isInitialized());
        enter(screen, R.id.passwordInput, "n3w pass", R.id.submitButton);
        // Unlocking is waited out with 40 more rounds before the check.
        idle(40);
        assertTrue(ABLControl.isInitialized());
    }

    @Test
    public void idleTimeoutLocksTheAppWhenItComesBack() throws Exception {
        open(null);
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IdleTimeoutFragment settings = openIdleSettings(main.get());
        assertTrue(settings.getPasswordSwitch().isChecked());
        // Spinner position 1 must store 5 idle minutes, as the next line asserts.
        settings.getIdleSpinner().setSelection(1);
        idle(5);
        assertEquals(5, BaseApplication.getSettings().getIdleMinutes());

        // Back within five minutes: no lock; back after five: the lock screen.
        shadowOf(main.get()).clearNextStartedActivities();
        // Stopping and coming straight back is within the five minutes, so no activity is started.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop();
        // Moves configuration.lastTime back by 5 × 60,000 ms, so the restart counts five minutes
        // away without waiting in real time.
        AcronisAccessApplication.getInstance().configuration.lastTime -= 5 * 60_000;
        main.restart();
        Intent lock = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(InitApplicationActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen is told, through the extra, that it comes from the background.
        assertTrue(lock.getBooleanExtra("comesFromBackground", false));
    }

    @Test
    public void managementServerLocksTheProtectionSettings() throws Exception {
        open(null);
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        // Enrols after the password is set, with a profile that fixes requireAppPassword and
        // idleMinutes=15 and lists both as locked.
        enrol("setting.requireAppPassword=true\nsetting.idleMinutes=15\nlocked=requireAppPassword,idleMinutes\n");
        IdleTimeoutFragment settings = openIdleSettings(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(settings.getPasswordSwitch().isChecked());
        // Locked settings show the profile's values and are disabled.
        assertFalse(settings.getPasswordSwitch().isEnabled());
        assertFalse(settings.getIdleSpinner().isEnabled());
        assertEquals("15 minutes", settings.getIdleSpinner().getSelectedItem().toString());
    }

    /**
     * Native graphics mode gives views real sizes and window positions, which the layout check
     * near the end reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockScreenUnlocksOnlyWithTheAppPassword() throws Exception {
        open(null);
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        BaseApplication.getControl().endControl();

        InitApplicationActivity activity = launch().get();
        idle(5);
        View screen = activity.findViewById(R.id.screen_main);
        EditText field = screen.findViewById(R.id.passwordInput);
        enter(screen, R.id.passwordInput, "wrong", R.id.submitButton);
        // A wrong entry clears the field and shows the error message.
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorMessage).getVisibility());
        assertFalse(ABLControl.isInitialized());

        // Seven wrong answers of ten leave three: the screen says so, and reads right down to one.
        for (int i = 0; i < 6; i++) enter(screen, R.id.passwordInput, "wrong", R.id.submitButton);
        // The first wrong try plus six more make seven of ten, leaving 3; the loop then adds one
        // wrong try per round after the first, checking 3, 2 and 1 in the first notification's
        // title.
        for (int left = 3; left > 0; left--) {
            if (left < 3) enter(screen, R.id.passwordInput, "wrong", R.id.submitButton);
            NotificationMessage message = (NotificationMessage) NotificationStore.getInstance().messages.get(0);
            assertEquals("Wrong password. Attempts left before the app data is removed: " + left + ".", message.title);
        }
        // The warning stands above the prompt's own line.
        View list = activity.findViewById(R.id.notifications_list);
        TextView prompt = screen.findViewById(R.id.statusMessage);
        assertEquals("Wrong password. Try again.", prompt.getText().toString());
        int[] warning = new int[2], line = new int[2];
        list.getLocationInWindow(warning);
        prompt.getLocationInWindow(line);
        // getLocationInWindow puts y at index 1; the list's bottom must not pass the prompt's top,
        // and the height check keeps an empty, zero-height list from passing.
        assertTrue(list.getHeight() > 0 && warning[1] + list.getHeight() <= line[1]);

        // The right password on the tenth entry, with one attempt left, opens the store; with no
        // enrolment, FirstRunActivity follows.
        enter(screen, R.id.passwordInput, "s3cret", R.id.submitButton);
        idle(40);
        assertTrue(ABLControl.isInitialized());
        assertEquals(FirstRunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongBackupResetCodeIsListedUntilDismissed() throws Exception {
        // Enrols with an empty profile; the backup password is set directly on the control before
        // the store is closed.
        open("");
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        assertTrue(BaseApplication.getControl().changePassword("", ABLSettingsPasswordType.ABLSettingsPasswordTypeBackup, "fallback"));
        BaseApplication.getControl().endControl();

        // The lock screen's reset choice, then a confirmation code the core does not take.
        InitApplicationActivity activity = launch().get();
        idle(5);
        View reset = activity.findViewById(R.id.resetButton);
        assertTrue(reset.isShown());
        reset.performClick();
        idle(5);
        View screen = activity.findViewById(R.id.screen_main);
        ((EditText) screen.findViewById(R.id.backup_reset_slot1)).setText("0000");
        ((EditText) screen.findViewById(R.id.backup_reset_slot2)).setText("0000");
        // Twelve zeros across three slots of four, which the core refuses; the refusal is listed
        // as a notification with a security line, the error and an OK.
        enter(screen, R.id.backup_reset_slot3, "0000", R.id.backup_reset_button);
        ListView list = activity.findViewById(R.id.notifications_list);
        assertEquals(Arrays.asList(activity.getString(R.string.bkp_reset_dialog_security_mes),
                activity.getString(R.string.bkp_reset_code_validate_error_mes), activity.getString(R.string.cm_btn_ok)),
                MainActivityBrowseTest.texts(list));
        // The OK in the first row dismisses it and the list empties.
        list.getChildAt(0).findViewById(R.id.button).performClick();
        idle(5);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void profilesBackupPasswordResetsTheAppPassword() throws Exception {
        // The backup password comes from the profile's backupPW setting, not from a local change.
        open("setting.backupPW=fallback\n");
        assertTrue(ABLControl.hasBackupPassword());
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        BaseApplication.getControl().endControl();

        // The lock screen shows the reset code; the admin finds its confirmation code on the server.
        InitApplicationActivity activity = launch().get();
        idle(5);
        activity.findViewById(R.id.resetButton).performClick();
        idle(5);
        View screen = activity.findViewById(R.id.screen_main);
        String reset = ((TextView) screen.findViewById(R.id.backup_reset_confirmation_code)).getText().toString();
        Properties escrow = new Properties();
        // escrow.properties at the tmp root maps a reset code, dashes removed, to its confirmation
        // code.
        escrow.load(Files.newBufferedReader(new File(tmp.getRoot(), "escrow.properties").toPath()));
        String code = escrow.getProperty(reset.replace("-", ""));
        ((EditText) screen.findViewById(R.id.backup_reset_slot1)).setText(code.substring(0, 4));
        ((EditText) screen.findViewById(R.id.backup_reset_slot2)).setText(code.substring(4, 8));
        // The confirmation code is split 4, 4 and the rest across the three slots.
        enter(screen, R.id.backup_reset_slot3, code.substring(8), R.id.backup_reset_button);
        idle(20);
        ((EditText) screen.findViewById(R.id.backup_new_password)).setText("n3w pass");
        // The right code leads to the new-password fields; setting the new password opens the
        // store.
        enter(screen, R.id.backup_new_password_confirm, "n3w pass", R.id.backup_new_password_set);
        idle(40);
        assertTrue(ABLControl.isInitialized());

        // The next lock screen opens with the new password.
        BaseApplication.getControl().endControl();
        // A fresh start after closing the store again.
        screen = launch().get().findViewById(R.id.screen_main);
        idle(5);
        enter(screen, R.id.passwordInput, "n3w pass", R.id.submitButton);
        idle(40);
        assertTrue(ABLControl.isInitialized());
    }

    /** Days pass without contact: the core's time of its last contact with the management server moves back. */
    static void daysWithoutContact(int days) throws Exception {
        // Reaches the static section(String) method of standin.Core by reflection and moves its
        // "mgmt" lastContact back by days × 86,400,000 ms; 2 days moves it back 172,800,000 ms.
        Method section = Class.forName("standin.Core").getDeclaredMethod("section", String.class);
        section.setAccessible(true);
        ((JSONObject) section.invoke(null, "mgmt")).put("lastContact", System.currentTimeMillis() - days * 86_400_000L);
    }

    @Test
    public void noContactWarnsThenLocksThenWipes() throws Exception {
        // Lock after 5 days without contact, wipe after 7; the server is stopped so no start
        // reaches it.
        open("setting.noContactLockDays=5\nsetting.noContactWipeDays=7\n");
        server.stop();
        // Three days before the lock, then three before the wipe: a warning at each start, with the days left.
        String[] warned = {"locked in 3 days", "wiped in 3 days"};
        for (int i = 0; i < 2; i++) {
            // Round 0 sets 2 days, 5 − 2 = 3 to the lock; round 1 sets 4 days, 7 − 4 = 3 to the
            // wipe, and the wipe warning is the one expected then.
            daysWithoutContact(2 + 2 * i);
            launch();
            idle(20);
            AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
            String message = shadowOf(warning).getMessage().toString();
            // The message doubles as the assertion text, so a failure shows it.
            assertTrue(message, message.matches("\\S.* has not reached its management server\\. .*" + warned[i] + " unless it reaches it\\."));
            warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(20);
        }
        // At 5 days the lock screen shows; at 7 the init screen shows and the device is no longer
        // enrolled.
        daysWithoutContact(5);
        InitApplicationActivity locked = launch().get();
        idle(20);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.screen_lock).getVisibility());

        daysWithoutContact(7);
        InitApplicationActivity wiped = launch().get();
        idle(40);
        assertEquals(View.VISIBLE, wiped.findViewById(R.id.screen_init).getVisibility());
        assertFalse(ABLControl.isDeviceEnrolled());
    }

    @Test
    public void backOnTheNoContactWarningGoesOnToTheApp() throws Exception {
        open("setting.noContactLockDays=5\n");
        server.stop();
        daysWithoutContact(2);
        // Two starts with the same 2-day gap: each shows the warning, and both ways of closing it
        // go on to MainActivity.
        for (int i = 0; i < 2; i++) {
            InitApplicationActivity start = launch().get();
            idle(20);
            AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
            // The first warning is put away with Back, the next start's with its OK.
            if (i == 0) {
                View window = warning.getWindow().getDecorView();
                // A down then an up of the Back key, sent to the dialog's decor view as a key
                // press.
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            MainActivityBrowseTest.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
            assertFalse(warning.isShowing());
            assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The sign-in the start asks for after the management server refused the device: its screen, the user's credentials. */
    static void signInAgain(InitApplicationActivity start, String password) throws InterruptedException {
        // Waits for the start screen to ask for ChangeCredentialsActivity, signs in there as alice
        // and returns its result code by hand; each call takes the next request, so a refused
        // sign-in must lead to a new one.
        MainActivityBrowseTest.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent asked = shadowOf(start).getNextStartedActivity();
        assertEquals(ChangeCredentialsActivity.class.getName(), asked.getComponent().getClassName());
        ChangeCredentialsActivity screen = Robolectric.buildActivity(ChangeCredentialsActivity.class, asked).setup().get();
        MainActivityBrowseTest.idleUntil(() -> screen.findViewById(R.id.username) != null && screen.findViewById(R.id.username).isShown());
        ((EditText) screen.findViewById(R.id.username)).setText("alice");
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.enroll_button).performClick();
        MainActivityBrowseTest.idleUntil(screen::isFinishing);
        shadowOf(start).receiveResult(asked, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void signInAfterTheRemoteLockLiftsListsTheServersFiles() throws Exception {
        open("setting.noContactLockDays=5\n");
        // A file placed in the served folder, listed once the device is signed in again.
        Files.write(new File(tmp.getRoot(), "served/notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        // Saves the port from the "host:port" address so the server can restart at the address the
        // app has stored.
        int port = Integer.parseInt(server.address().substring(server.address().indexOf(':') + 1));
        server.stop();
        // Six days is past the five-day lock.
        daysWithoutContact(6);
        InitApplicationActivity locked = launch().get();
        idle(20);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.screen_lock).getVisibility());

        // The server is back, and has forgotten the device: the next start asks the user to sign in again (a slip first).
        server = StandInServer.start(new File(tmp.getRoot(), "server.properties"), port);
        // The server was restarted from the same config and port before this start.
        InitApplicationActivity start = launch().get();
        // The first sign-in uses a wrong password, the second the right one.
        signInAgain(start, "pw3");
        signInAgain(start, "pw");
        MainActivityBrowseTest.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The server took the device back: the lock has lifted.
        assertEquals(0, ABLControl.checkForNoContactWipeOrLock().getErrorCode());
        MainActivity main = MainActivityBrowseTest.openTrusted(server).get();
        MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey("notes.txt"));
    }

    @Test
    public void tenWrongPasswordsWipeTheApp() throws Exception {
        open(null);
        assertTrue(run(new ChangeAppPasswordCommand(user, "Remember the ELF", "s3cret")).success);
        BaseApplication.getControl().endControl();

        InitApplicationActivity activity = launch().get();
        idle(5);
        View screen = activity.findViewById(R.id.screen_main);
        // Ten wrong entries use every attempt: the app password is gone and FirstRunActivity is
        // started.
        for (int i = 0; i < 10; i++) enter(screen, R.id.passwordInput, "wrong", R.id.submitButton);
        idle(40);
        assertFalse(ABLControl.usesAppPassword());
        assertEquals(FirstRunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteWipeIsActedOn() throws Exception {
        // Enrols against a server config that holds wipe=*; the next start is expected to act on
        // it.
        open("wipe=*\n");
        assertTrue(ABLControl.isDeviceEnrolled());

        InitApplicationActivity activity = launch().get();
        idle(40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_init).getVisibility());
        assertFalse(ABLControl.isDeviceEnrolled());
        // The store file is gone from the files folder.
        assertFalse(new File(activity.getFilesDir(), "pezFS.dt1").exists());
        // The app starts over at the first run.
        assertEquals(FirstRunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
