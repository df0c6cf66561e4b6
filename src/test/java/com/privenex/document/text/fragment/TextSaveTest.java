package com.privenex.document.text.fragment;

import com.privenex.office.evengine.EngineStandInEndTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DocumentActivity;

/**
 * The text screen started directly (as the launcher does once its licence check has passed; the
 * check stays in force) saves its document through the drawer's Save handler: the engine writes
 * the file in place and the app's save completion comes back through OnSaveDoc.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSaveTest {
    @Test
    public void saveFromDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.launcherSetup(app);
        // A document in the app's own Documents folder, where the engine writes in place.
        File txt = new File(CMDefine.defaultPathB, "notes.txt");
        txt.getParentFile().mkdirs();
        String body = "first line of the notes\nsecond line\n";
        Files.write(txt.toPath(), body.getBytes(StandardCharsets.UTF_8));

        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(TextActivity.class, R.style.OfficeTheme_Word, txt);
        TextActivity activity = (TextActivity) controller.get();
        idle();
        assertTrue(EvInterface.getInterface().isInit());

        // Saved without an edit: the text stays as it is and the engine reports no change.
        assertTrue(txt.setLastModified(1_000_000L));
        NavigationView drawer = activity.findViewById(R.id.main_navigation_view);
        // Save stays disabled in the drawer while the engine reports no change; its handler is
        // what the item runs.
        MenuItem save = drawer.getMenu().findItem(1281);
        assertEquals(false, save.isEnabled());
        TextEditorFragment fragment = (TextEditorFragment) activity.getDocumentFragment();
        assertTrue(fragment.onNavigationItemSelected(save));
        // The save holds the screen's orientation until the engine's OnSaveDoc completes it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        idle();

        assertTrue("the engine wrote the file", txt.lastModified() > 1_000_000L);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(body, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));

        controller.pause().stop().destroy();
        idle();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
