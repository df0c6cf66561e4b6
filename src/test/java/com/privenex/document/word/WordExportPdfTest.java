package com.privenex.document.word;

import com.privenex.office.evengine.EngineStandInEndTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.MenuItem;
import android.view.SurfaceHolder;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportDialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

import unnamed.ItemInfo;
import unnamed.PhSurfaceView;

/**
 * The word screen started directly (behind the licence check, which stays in force) exports its
 * document as a PDF: the drawer's Export PDF opens the export dialog, the user goes into a folder
 * and names the file, and on Done the engine saves the pages as a PDF there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordExportPdfTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportPdfIntoChosenFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineStandInEndTest.launcherSetup(app);
        File folder = new File(CMDefine.OfficeDefaultPath.getBrowserRootPath(), "exports");
        assertTrue(folder.mkdirs());
        File docx = tmp.newFile("minutes.docx");
        StringBuilder body = new StringBuilder();
        for (int i = 1; i <= 60; i++) body.append("<w:p><w:r><w:t>item ").append(i).append(" agreed</w:t></w:r></w:p>");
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
        WordShareAsPdfTest.idle();
        int pages = EvInterface.getInterface().EV().getConfigInfo().nTotalPages;
        assertTrue(pages >= 2);

        // The drawer's Export PDF.
        DocumentFragment fragment = activity.getDocumentFragment();
        MenuItem export = ((NavigationView) activity.findViewById(R.id.main_navigation_view)).getMenu().findItem(1284);
        assertTrue(export.isVisible() && export.isEnabled());
        assertTrue(fragment.onNavigationItemSelected(export));
        WordShareAsPdfTest.idle();
        ExportDialogFragment dialog = null;
        for (Fragment f : fragment.getParentFragmentManager().getFragments()) {
            if (f instanceof ExportDialogFragment) dialog = (ExportDialogFragment) f;
        }
        assertNotNull("the export dialog is shown", dialog);
        assertEquals("minutes", dialog.editText.getText().toString());

        // The type PDF from the extension popup, into the folder "exports", the name, then Done.
        assertTrue(dialog.extensionButton.performClick());
        RecyclerView types = dialog.folderPopup.recyclerView;
        types.measure(480, 800);
        types.layout(0, 0, 480, 800);
        assertEquals("pdf", dialog.folderPopup.adapter.typeNames.get(0));
        assertTrue(types.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertEquals(".pdf", dialog.extensionButton.getText().toString());
        RecyclerView list = dialog.fileListView;
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (folder.getPath().equals(((ItemInfo) dialog.fileAdapter.items.get(i)).path)) row = i;
        }
        assertTrue("the folder is listed", row >= 0);
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());
        dialog.editText.setText("minutes-signed");
        Toolbar toolbar = dialog.getView().findViewById(R.id.dialog_fragment_toolbar);
        MenuItem done = toolbar.getMenu().findItem(R.id.menu_done);
        assertTrue(done.isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_done, 0));
        WordShareAsPdfTest.idle();
        assertFalse("the dialog is closed", dialog.isAdded());

        File pdfFile = new File(folder, "minutes-signed.pdf");
        assertTrue("the PDF is where the user chose", pdfFile.isFile());
        try (PDDocument pdf = Loader.loadPDF(pdfFile)) {
            assertEquals(pages, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("item 1 agreed") && text.contains("item 60 agreed"));
        }
        assertEquals(docx.getPath(), activity.getDocumentFragment().getDocInfo().getPath());

        controller.pause().stop().destroy();
        WordShareAsPdfTest.idle();
    }
}
