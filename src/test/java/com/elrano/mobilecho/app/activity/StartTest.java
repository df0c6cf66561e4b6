package com.elrano.mobilecho.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.enroll.WelcomeFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;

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
 * The start from the launcher: on a fresh install the launcher activity opens the store and routes to
 * the Welcome screen; on an enrolled device, to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void launcherShowsWelcomeOnFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitApplicationActivity.class.getName(), launch.getComponent().getClassName());
        InitApplicationActivity init = Robolectric.buildActivity(InitApplicationActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(init).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("the launcher routed nowhere", next);
        assertEquals(FirstRunActivity.class.getName(), next.getComponent().getClassName());

        FirstRunActivity firstRun = Robolectric.buildActivity(FirstRunActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstRun.getSupportFragmentManager().findFragmentByTag("TAG_CURRENT_FRAGMENT") instanceof WelcomeFragment);
        assertTrue(firstRun.findViewById(R.id.next_button).isShown());
    }

    @Test
    public void launcherShowsTheServerOnAnEnrolledDevice() throws Exception {
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            // Enrolled through first run's screens, which end by starting the main screen.
            FirstRunActivity firstRun = FirstRunEnrolmentTest.enrolAtFirstRun(server.address());
            FirstRunEnrolmentTest.waitFor("main screen started", () -> shadowOf(firstRun).getNextStartedActivity() != null);
            // A new start: the launcher routes past first run.
            Intent next = startAgain();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            MainActivityBrowseTest.idleUntil(() -> MainActivityBrowseTest.rows(main).containsKey(server.address()));
        } finally {
            server.stop();
        }
    }

    /**
     * An unmanage that the settings screen left pending (its server out of reach) is sent at the next
     * start, and once: the server the user enrols with after it is still there at the start after.
     */
    @Test
    public void aPendingUnmanageIsSentAtTheNextStartOnly() throws Exception {
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            FirstRunActivity firstRun = FirstRunEnrolmentTest.enrolAtFirstRun(server.address());
            FirstRunEnrolmentTest.waitFor("main screen started", () -> shadowOf(firstRun).getNextStartedActivity() != null);
            androidx.room.L.putBooleanSetting("unmanage_pending", true);
            assertEquals(FirstRunActivity.class.getName(), startAgain().getComponent().getClassName());

            FirstRunActivity again = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
            FirstRunEnrolmentTest.signIn(again, server.address());
            FirstRunEnrolmentTest.waitFor("main screen started", () -> shadowOf(again).getNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), startAgain().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** A new start from the launcher (the store closed first); returns the screen it routes to. */
    static Intent startAgain() throws InterruptedException {
        BaseApplication.getControl().endControl();
        Application app = RuntimeEnvironment.getApplication();
        InitApplicationActivity init = Robolectric.buildActivity(InitApplicationActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        MainActivityBrowseTest.idleUntil(() -> shadowOf(init).peekNextStartedActivity() != null);
        return shadowOf(init).getNextStartedActivity();
    }
}
