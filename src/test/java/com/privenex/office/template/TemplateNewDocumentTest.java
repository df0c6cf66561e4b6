package com.privenex.office.template;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.word.WordActivity;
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
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.DocumentActivity;
import unnamed.PhSurfaceView;

/**
 * A new word, sheet and slide document from the template screen (started with the Intent the
 * office launcher builds once its licence check has passed; the check stays in force): the
 * screen shows the kind's first tile with its thumbnail, a tap on it hands back what the launcher
 * opens, and the document activity started from that the way the launcher starts it opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateNewDocumentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newWordSheetAndSlideDocumentsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CMDefine.officeRootDefault = app.getDir("polaris", 0) + "/";
        CMDefine.defaultPathB = app.getFilesDir() + "/" + Environment.DIRECTORY_DOCUMENTS;
        CMDefine.browserRootBase = app.getExternalFilesDir(null) + "/";
        EvInterface.getInterface(app);

        // A blank word and sheet document are made by the engine at the new file's path.
        assertEquals(1, make(4, "Letter.docx", WordActivity.class, R.style.OfficeTheme_Word).getIntExtra("INTCMD", -1));
        assertEquals(1, make(6, "Budget.xlsx", SheetActivity.class, R.style.OfficeTheme_Sheet).getIntExtra("INTCMD", -1));
        // The slide one opens a copy of the template's file.
        Intent slide = make(5, "Talk.pptx", PPTActivity.class, R.style.OfficeTheme_Slide);
        assertEquals(2, slide.getIntExtra("INTCMD", -1));
        assertTrue(slide.getStringExtra("key_filename").endsWith("/New Slide.pptx"));
    }

    /** Picks the kind's first tile, opens what it hands back; returns the document's Intent. */
    Intent make(int type, String name, Class<? extends DocumentActivity> screen, int theme) throws Exception {
        String newFile = new File(tmp.getRoot(), name).getPath();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class);
        start.putExtra("key_content_type", type);
        start.putExtra("key_current_file", newFile);
        start.putExtra("zero_byte_ppt_document", false);
        TemplateActivity picker = Robolectric.buildActivity(TemplateActivity.class, start).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(((ImageView) tile.itemView.findViewById(R.id.template_thumbnail)).getDrawable());
        tile.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();

        // What the launcher does with the result (OfficeLauncher.onActivityResult, openDocument).
        String template = result.getStringExtra("key_template_file");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen);
        open.putExtra("INTCMD", template != null ? 2 : 1);
        open.putExtra("key_filename", template != null ? template : newFile);
        open.putExtra("key_new_file", newFile);
        open.putExtra("key_auto_save_test", 0);
        ActivityController<? extends DocumentActivity> controller = Robolectric.buildActivity(screen, open);
        controller.get().setTheme(theme);
        DocumentActivity document = controller.setup().get();
        PhSurfaceView surface = document.findViewById(R.id.EvBaseView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 800);
        idle();
        assertTrue(EvInterface.getInterface().isInit());
        assertEquals(1, EvInterface.getInterface().EV().getConfigInfo().nTotalPages);
        assertNotNull(surface.mBitmap);
        controller.pause().stop().destroy();
        idle();
        return open;
    }
}
