/*
 * Checks the crash-reporting question on the main screen. The question appears when the screen is
 * started with the first run's success extra; the answer sets the collection flag on the shadowed
 * FirebaseCrashlytics instance and persists in the settings. The test answers No and then checks
 * that a recreated screen and a fresh application start with a new launcher activity neither ask
 * again nor turn collection back on. A second first-run start asks again, and Yes turns collection
 * on. afterFirstRun builds that start, and question waits for the dialog fragment and returns its
 * AlertDialog.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import standin.ShadowFirebaseCrashlytics;
import standin.StandInServer;

/**
 * After first run the main screen asks once whether to send crash reports; the answer sets the
 * crash reporter's collection, and the next start keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingQuestionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void asksOnceAfterFirstRunAndTheAnswerSetsCollection() throws Exception {
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(tmp.newFolder("served"));
        try {
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            // Shadow.extract gives the Robolectric shadow of the crash reporter, whose
            // collectionEnabled field the test reads and presets.
            ShadowFirebaseCrashlytics reporter = Shadow.extract(FirebaseCrashlytics.getInstance());
            // The main screen as the first run's last screen starts it; the user says No.
            ActivityController<MainActivity> main = afterFirstRun();
            AlertDialog question = question(main.get());
            assertEquals(app.getString(R.string.crash_reporting_question, "Demo Sync Suite"),
                    shadowOf(question).getMessage().toString());
            // Preset to true so that the false asserted after No can only come from the click.
            reporter.collectionEnabled = true;
            question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(reporter.collectionEnabled);
            // Turned, the screen does not ask again; nor does the next start from the launcher.
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.get().getSupportFragmentManager().findFragmentByTag("crash_reporting_fragment"));
            // Preset to true again before a new application start, so the assert after onCreate
            // proves that the saved No is reapplied.
            reporter.collectionEnabled = true;
            // Cleared before onCreate is called again, matching how the next start is simulated
            // elsewhere in these tests.
            app.initialized = false;
            app.onCreate();
            assertFalse(reporter.collectionEnabled);
            MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(later.getSupportFragmentManager().findFragmentByTag("crash_reporting_fragment"));

            // Yes, on the next first run's question, turns collection on.
            question(afterFirstRun().get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reporter.collectionEnabled);
            assertTrue(BaseApplication.getSettings().isCrashReportingEnabled());
        } finally {
            server.stop();
        }
    }

    static ActivityController<MainActivity> afterFirstRun() {
        // The extra.enroll.success extra marks the start as coming from first run's last screen,
        // which is the case in which the question is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra.enroll.success", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static AlertDialog question(MainActivity main) throws InterruptedException {
        DialogFragment[] shown = new DialogFragment[1];
        // The wait needs the fragment found by its tag, a created dialog, and that dialog showing;
        // the array carries the fragment out of the lambda.
        idleUntil(() -> (shown[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("crash_reporting_fragment")) != null
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        return (AlertDialog) shown[0].getDialog();
    }
}
