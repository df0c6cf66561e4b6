package com.privenex.office.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.OfficeLauncher;
import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EngineStandInEndTest;
import com.privenex.office.evengine.EvInterface;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DocumentActivity;
import unnamed.PhSurfaceView;

/**
 * A new word, sheet and slide document from the template screen, which the office launcher starts
 * for a new file once its licence check has passed (the check stays in force: the test begins
 * behind it, at the launcher's dispatch): the screen shows the kind's first tile with its
 * thumbnail, a tap on it hands back what the launcher opens, and the document screen started
 * from the Intent the launcher builds from that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateNewDocumentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newWordSheetAndSlideDocumentsOpen() throws Exception {
        EngineStandInEndTest.launcherSetup(RuntimeEnvironment.getApplication());
        // A blank word and sheet document are made by the engine at the new file's path.
        assertNull(make(4, "Letter.docx", WordActivity.class).getStringExtra("key_template_file"));
        assertNull(make(6, "Budget.xlsx", SheetActivity.class).getStringExtra("key_template_file"));
        // The slide one opens a copy of the template's file.
        assertTrue(make(5, "Talk.pptx", PPTActivity.class).getStringExtra("key_template_file").endsWith("/New Slide.pptx"));
    }

    /** Picks the kind's first tile and opens the document the launcher starts; returns the tile's result. */
    Intent make(int type, String name, Class<? extends DocumentActivity> screen) throws Exception {
        String newFile = new File(tmp.getRoot(), name).getPath();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class);
        start.putExtra("INTCMD", 1);
        start.putExtra("key_filename", newFile);
        start.putExtra("key_new_file", newFile);
        OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, start).get();
        launcher.dispatchIntentCommand();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(type, pick.intent.getIntExtra("key_content_type", -1));

        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(((ImageView) tile.itemView.findViewById(R.id.template_thumbnail)).getDrawable());
        tile.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();

        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        ActivityController<? extends DocumentActivity> controller = RibbonControlsTest.open(open, 0);
        assertTrue(EvInterface.getInterface().isInit());
        assertEquals(1, EvInterface.getInterface().EV().getConfigInfo().nTotalPages);
        assertNotNull(((PhSurfaceView) controller.get().findViewById(R.id.EvBaseView)).mBitmap);
        controller.pause().stop().destroy();
        RibbonControlsTest.idle();
        return result;
    }
}
