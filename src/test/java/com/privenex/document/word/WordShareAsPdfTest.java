package com.privenex.document.word;

import com.elrano.mobilecho.app.activity.MainActivityBrowseTest;
import com.privenex.office.evengine.EngineStandInEndTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import listdialog.ShareDialog;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.PhSurfaceView;

/**
 * The word screen started directly (as the launcher does once its licence check has passed; the
 * check stays in force) shares its document as a PDF: the drawer's Share asks how, the PDF row has
 * the engine save the pages as a PDF into the share folder, and on the engine's OnSaveDoc the app
 * sends that PDF through the chooser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordShareAsPdfTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void shareAsPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.launcherSetup(app);
        MainActivityBrowseTest.forgetFileProviderRoots(); // the roots of an earlier test's folders
        File docx = tmp.newFile("report.docx");
        StringBuilder body = new StringBuilder();
        for (int i = 1; i <= 80; i++) body.append("<w:p><w:r><w:t>line ").append(i).append(" (of the report)</w:t></w:r></w:p>");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        Intent intent = new Intent(app, WordActivity.class);
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", docx.getPath());
        intent.putExtra("key_auto_save_test", 0);
        ActivityController<WordActivity> controller = Robolectric.buildActivity(WordActivity.class, intent);
        controller.get().setTheme(R.style.OfficeTheme_Word);
        WordActivity activity = controller.setup().get();
        PhSurfaceView surface = activity.findViewById(R.id.EvBaseView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 800);
        idle();
        int pages = EvInterface.getInterface().EV().getConfigInfo().nTotalPages;
        assertTrue(pages >= 2);

        // The drawer's Share: its handler is what the item runs.
        DocumentFragment fragment = activity.getDocumentFragment();
        MenuItem share = ((NavigationView) activity.findViewById(R.id.main_navigation_view)).getMenu().findItem(1285);
        assertTrue(share.isVisible() && share.isEnabled());
        assertTrue(fragment.onNavigationItemSelected(share));
        idle();
        ShareDialog dialog = null;
        for (Fragment f : fragment.getParentFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) dialog = (ShareDialog) f;
        }
        assertNotNull("the share dialog is shown", dialog);
        ListView rows = MainActivityBrowseTest.first(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the app hands the PDF on", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.elrano.mobilecho.fileprovider/po_shared/report.pdf", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri);
                PDDocument pdf = Loader.loadPDF(in.readAllBytes())) {
            assertEquals(pages, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("line 1 (of the report)") && text.contains("line 80 (of the report)"));
        }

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
