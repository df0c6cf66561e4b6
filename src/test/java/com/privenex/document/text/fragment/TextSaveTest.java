package com.privenex.document.text.fragment;

import com.privenex.office.evengine.EngineStandInEndTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.privenex.document.DocumentScreenJobsTest;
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
 * The text screen started with the Intent the launcher builds (once its licence check has passed;
 * the check stays in force): a line typed after Edit is saved with the drawer's Save, the engine
 * writes the text as edited in place and the app's save completion comes back through OnSaveDoc.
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

        NavigationView drawer = activity.findViewById(R.id.main_navigation_view);
        // Save stays off in the drawer while the engine reports no change.
        assertEquals(false, drawer.getMenu().findItem(1281).isEnabled());

        // Edit, then a line typed through the keyboard (a slip taken back with Delete).
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(17, 0);
        idle();
        View surface = activity.findViewById(R.id.EvBaseView);
        InputConnection input = surface.onCreateInputConnection(new EditorInfo());
        input.commitText("Hj", 1);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent delete = new KeyEvent(action, KeyEvent.KEYCODE_DEL);
            if (!surface.dispatchKeyEventPreIme(delete)) activity.dispatchKeyEvent(delete);
        }
        input.commitText("i\n", 1);
        idle();

        // The drawer (the toolbar's navigation button) and its Save: the orientation is held until
        // the engine's OnSaveDoc completes the save.
        DocumentScreenJobsTest.openDrawer(activity);
        idle();
        assertTrue(drawer.getMenu().performIdentifierAction(1281, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals("Hi\n" + body, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));

        controller.pause().stop().destroy();
        idle();
    }

    /** With backups on, a document named without an extension is copied to "<name>_backup", then saved. */
    @Test
    public void saveWithBackup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.launcherSetup(app);
        app.getSharedPreferences("polaris:preferences", 0).edit().putBoolean("key_setting_backup", true).commit();
        File txt = new File(CMDefine.defaultPathB, "notes");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "the notes\n".getBytes(StandardCharsets.UTF_8));
        TextActivity activity = (TextActivity) RibbonControlsTest.open(TextActivity.class, R.style.OfficeTheme_Word, txt).get();
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(17, 0);
        idle();
        activity.findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo()).commitText("Hi\n", 1);
        idle();
        DocumentScreenJobsTest.openDrawer(activity);
        idle();
        assertTrue(((NavigationView) activity.findViewById(R.id.main_navigation_view)).getMenu().performIdentifierAction(1281, 0));
        for (int i = 0; i < 50 && EvInterface.getInterface().IDocumentModified_Editor(); i++) idle();
        assertEquals("the notes\n", new String(Files.readAllBytes(new File(txt.getPath() + "_backup").toPath()), StandardCharsets.UTF_8));
        assertEquals("saved after the backup", false, EvInterface.getInterface().IDocumentModified_Editor());
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
