/*
 * Covers demo mode reached by entering the demo address at first run. The standin.route system
 * property maps that address to a local StandInServer, and each test clears the property and stops
 * its servers in finally. The first test checks demo mode and app mode after a restart, the demo
 * files, and the ContinueDemoConfirmMessageActivity prompt. It builds that prompt twice from one
 * intent: continue keeps demo mode, and enroll_button leaves it for first run. The second test
 * leaves the demo, signs in to a second server, and checks that a new start routes to the main
 * screen with that server kept as the management address.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.FirstRunEnrolmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

import standin.StandInServer;

/**
 * First run with the code's demo address (routed to the stand-in server by standin.route) ends in
 * demo mode with the demo server's files; the demo confirmation's continue keeps demo mode, its
 * close leaves it for first run, and a device enrolled there stays enrolled at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void demoAddressGivesDemoModeUntilTheUserLeavesIt() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "welcome.txt").toPath(), "demo".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        // The route maps the demo host and port to this server's address, so first run with the
        // demo address reaches the files written above.
        System.setProperty("standin.route", "demo-server.example:443=" + server.address());
        try {
            FirstRunActivity firstRun = FirstRunEnrolmentTest.enrolAtFirstRun("demo-server.example:443");
            // Robolectric does not launch started activities, so only the queued intent is checked
            // here.
            waitFor("main screen started", () -> shadowOf(firstRun).getNextStartedActivity() != null);
            assertTrue(BaseApplication.getControl().isDemoMode());
            // A new start keeps the demo's own app mode (1), not an enrolled device's.
            ((BaseApplication) RuntimeEnvironment.getApplication()).initialized = false;
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(BaseApplication.isAppModeEnabled());
            // The main screen lists the demo server's files, and asks whether to go on with the demo.
            MainActivity main = MainActivityBrowseTest.openTrusted(server).get();
            // The confirmation intent is queued once the demo files are listed, so it is read only
            // after welcome.txt appears as a row.
            MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey("welcome.txt"));
            Intent confirm = shadowOf(main).getNextStartedActivity();
            assertEquals(ContinueDemoConfirmMessageActivity.class.getName(), confirm.getComponent().getClassName());

            // One confirmation intent feeds two separately built screens, one per choice. Reuse is
            // possible because the intent is held in confirm instead of being read from the queue
            // again.
            ContinueDemoConfirmMessageActivity kept = Robolectric.buildActivity(ContinueDemoConfirmMessageActivity.class, confirm).setup().get();
            assertEquals(kept.getString(R.string.continue_demo_confirm_message, "Sample Drive"),
                    ((TextView) kept.findViewById(R.id.continue_demo_message)).getText().toString());
            // Continue finishes the prompt and leaves demo mode on.
            kept.findViewById(R.id.continue_demo_continue).performClick();
            assertTrue(kept.isFinishing());
            assertTrue(BaseApplication.getControl().isDemoMode());

            ContinueDemoConfirmMessageActivity left = Robolectric.buildActivity(ContinueDemoConfirmMessageActivity.class, confirm).setup().get();
            // enroll_button leaves the demo. The started FirstRunActivity carries
            // EXTRA_FROM_DEMO_MODE, the prompt finishes, and demo mode is off.
            left.findViewById(R.id.enroll_button).performClick();
            Intent[] next = new Intent[1];
            waitFor("first run started", () -> (next[0] = shadowOf(left).getNextStartedActivity()) != null);
            assertEquals(FirstRunActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(next[0].getBooleanExtra("EXTRA_FROM_DEMO_MODE", false));
            assertTrue(left.isFinishing());
            assertFalse(BaseApplication.getControl().isDemoMode());
        } finally {
            // Cleared in finally so the route cannot leak into other tests in the same JVM.
            System.clearProperty("standin.route");
            server.stop();
        }
    }

    @Test
    public void aDeviceEnrolledAfterLeavingTheDemoStaysEnrolledAtTheNextStart() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "welcome.txt").toPath(), "demo".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        // The folder named by root in company.properties; without it the second server would have
        // no root folder.
        tmp.newFolder("company");
        File companyConfig = tmp.newFile("company.properties");
        Files.write(companyConfig.toPath(), "root=company\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer company = StandInServer.start(companyConfig, 0);
        System.setProperty("standin.route", "demo-server.example:443=" + server.address());
        try {
            FirstRunActivity demo = FirstRunEnrolmentTest.enrolAtFirstRun("demo-server.example:443");
            waitFor("main screen started", () -> shadowOf(demo).getNextStartedActivity() != null);
            MainActivity main = MainActivityBrowseTest.openTrusted(server).get();
            MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey("welcome.txt"));
            ContinueDemoConfirmMessageActivity left = Robolectric.buildActivity(ContinueDemoConfirmMessageActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            left.findViewById(R.id.enroll_button).performClick();
            waitFor("first run started", () -> shadowOf(left).getNextStartedActivity() != null);

            // First run again, now with the company's server.
            FirstRunActivity firstRun = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
            FirstRunEnrolmentTest.signIn(firstRun, company.address());
            waitFor("main screen started", () -> shadowOf(firstRun).getNextStartedActivity() != null);

            // A new start: the launcher routes past first run, and the device is still the company's.
            assertEquals(MainActivity.class.getName(), StartTest.startAgain().getComponent().getClassName());
            assertTrue(ABLControl.isDeviceEnrolled());
            assertEquals(company.address(), BaseApplication.getSettings().getManagementServerAddr());
        } finally {
            System.clearProperty("standin.route");
            server.stop();
            company.stop();
        }
    }
}
