/*
 * Robolectric tests that build a three-page PDF with PDFBox, open it in PdfActivity and drive
 * ribbon buttons, dialogs and the navigation drawer the way a user would. Each test calls open()
 * first, which writes the file into a temporary folder, resets the command registry and launches
 * the activity; ribbon() then reveals the ribbon panel once and switches category. Results are
 * checked through the engine interface, the recorded started intent, dialog button states and the
 * files written to disk. After each test, close() tears the activity down and clears the static
 * singletons so the next test starts from nothing.
 */
package com.privenex.document.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.privenex.branovex.R;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.baseframe.RibbonJobsTest;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EngineStandInEndTest;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.export.ExportDialogFragment;
import app.export.ExportRangeDialog;
import app.filename.PdfSplitDialogFragment;
import app.pdf.split.ValidityListener;
import ui.password.PasswordSettingDialogFragment;
import unnamed.DocumentActivity;
import unnamed.EditorController;

/**
 * A PDF of the user's, three pages made with PDFBox, on the PDF screen: the engine answers from
 * the file (its pages, its encryption, the pen mode the app set), so the presentation counts its
 * pages, Split writes the page asked for, Export writes the page in view as an image, the lasso
 * stays on and Password opens its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfEngineJobsTest {
    /**
     * JUnit creates a fresh folder per test and deletes it afterwards, so the generated report.pdf
     * never carries over.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by open(); every test here calls open() first because close() dereferences this
     * without a null check.
     */
    ActivityController<? extends DocumentActivity> controller;
    /**
     * The ribbon panel looked up after launch; tap and find search inside it for buttons by their
     * label.
     */
    View panel;
    /**
     * Clicking the show/hide toggle only on the first ribbon() call keeps it from being pressed
     * twice in one test.
     */
    boolean opened;

    @After
    public void close() throws Exception {
        // The lifecycle runs pause, stop, destroy in that order, before the statics below are
        // cleared, so the activity shuts down while its singletons still exist.
        controller.pause().stop().destroy();
        // These static fields outlive a test; nulling them keeps the next test from reusing this
        // activity's engine interface, registry or controller.
        EvInterface.mInterface = null;
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
    }

    @Test
    public void pagesPresentationAndSplit() throws Exception {
        open();
        ribbon("Home");
        RibbonJobsTest.tap(panel, "Presentation");
        // Presentation starts another activity rather than showing in place, so the test takes the
        // intent the shadow recorded and builds that activity itself.
        Intent presentation = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PdfPresentationActivity.class.getName(), presentation.getComponent().getClassName());
        PdfPresentationActivity slides = Robolectric.buildActivity(PdfPresentationActivity.class, presentation).setup().get();
        RibbonJobsTest.idle();
        // The slide counter must read page 1 of the three pages open() wrote.
        assertEquals("1/3", ((TextView) slides.findViewById(R.id.slide_show_page_number)).getText().toString());
        slides.finish();

        // Split: "2-" first (a range left open), then page 2.
        ribbon("Edit");
        RibbonJobsTest.tap(panel, "Split PDF");
        ValidityListener pages = PdfMergeSplitTest.shown(controller.get(), ValidityListener.class);
        pages.editText.setText("2-");
        // With the range "2-" still incomplete the OK button stays disabled; once it reads "2",
        // performClick returns true because a click listener is attached.
        assertFalse(((AlertDialog) pages.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        pages.editText.setText("2");
        assertTrue(((AlertDialog) pages.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        RibbonJobsTest.idle();
        PdfSplitDialogFragment name = PdfMergeSplitTest.shown(controller.get(), PdfSplitDialogFragment.class);
        // The first item of the name dialog's toolbar menu is triggered by its own id, as tapping
        // it would.
        MenuItem done = name.toolbar.getMenu().getItem(0);
        assertTrue(name.toolbar.getMenu().performIdentifierAction(done.getItemId(), 0));
        RibbonJobsTest.idle();
        // The split file lands in the browser root, which open() created, named from the source's
        // base name.
        File split = new File(CMDefine.OfficeDefaultPath.getBrowserRootPath(), "report_splitted.pdf");
        try (PDDocument doc = Loader.loadPDF(split)) {
            assertEquals(1, doc.getNumberOfPages());
            // strip() drops the line break PDFTextStripper appends, so the one page must hold
            // exactly the second page's text.
            assertEquals("page two", new PDFTextStripper().getText(doc).strip());
        }
    }

    @Test
    public void lassoAndPassword() throws Exception {
        open();
        ribbon("Annotation");
        RibbonJobsTest.tap(panel, "Lasso");
        RibbonJobsTest.tap(panel, "Lasso"); // off again, by mistake
        RibbonJobsTest.tap(panel, "Lasso");
        // An odd number of taps has to leave the lasso on, so the engine reads back the pen mode
        // the app set for it.
        assertEquals(9, EvInterface.getInterface().IGetPDFPenMode());
        // The selected state may sit on the button or on its parent container, so either one
        // passes.
        assertTrue("the lasso shows on", RibbonJobsTest.find(panel, "Lasso").isSelected()
                || ((View) RibbonJobsTest.find(panel, "Lasso").getParent()).isSelected());

        ribbon("Security");
        RibbonJobsTest.tap(panel, "Password");
        assertNotNull(PdfMergeSplitTest.shown(controller.get(), PasswordSettingDialogFragment.class));
    }

    /** The drawer's Export, as a PNG of the page in view: the engine writes the image file. */
    @Test
    public void exportPageAsImage() throws Exception {
        open();
        EvInterface.getInterface().IMovePage(6, 2);
        RibbonJobsTest.idle();
        // The Export item is found by its numeric menu id and handed straight to the fragment's
        // handler, as a drawer tap would deliver it.
        MenuItem export = ((NavigationView) controller.get().findViewById(R.id.main_navigation_view)).getMenu().findItem(1284);
        assertTrue(controller.get().getDocumentFragment().onNavigationItemSelected(export));
        RibbonJobsTest.idle();
        ExportDialogFragment dialog = PdfMergeSplitTest.shown(controller.get(), ExportDialogFragment.class);
        assertTrue(dialog.extensionButton.performClick());
        RecyclerView types = dialog.folderPopup.recyclerView;
        // A RecyclerView makes no view holders until measured and laid out; without these two
        // calls findViewHolderForAdapterPosition returns null.
        types.measure(480, 800);
        types.layout(0, 0, 480, 800);
        // Finding the position by name keeps the test independent of the order of types in the
        // adapter.
        int png = dialog.folderPopup.adapter.typeNames.indexOf("png");
        assertTrue(types.findViewHolderForAdapterPosition(png).itemView.performClick());
        dialog.editText.setText("report page");
        Toolbar toolbar = dialog.getView().findViewById(R.id.dialog_fragment_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_done, 0); // an image asks which pages first
        RibbonJobsTest.idle();
        ExportRangeDialog range = PdfMergeSplitTest.shown(controller.get(), ExportRangeDialog.class);
        range.printAllRadio.performClick(); // all pages, by mistake
        range.printCurrentRadio.performClick();
        assertTrue(((AlertDialog) range.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        RibbonJobsTest.idle();
        // The image is written beside the export path, under the typed name plus the chosen
        // extension.
        File image = new File(new File(dialog.buildNewFilePath()).getParentFile(), "report page.png");
        Bitmap page = BitmapFactory.decodeFile(image.getPath());
        assertNotNull("the page is written as a PNG", page);
        // More than 20 dark pixels shows the page text was rendered rather than a blank page
        // written.
        assertTrue("with its text", EngineStandInEndTest.dark(EngineStandInEndTest.pixels(page)) > 20);
    }

    /**
     * Writes one Helvetica line per page at 72, 700 and saves the file before launch, so the
     * engine opens a complete three-page document.
     */
    void open() throws Exception {
        File pdf = new File(tmp.getRoot(), "report.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (String text : new String[] {"page one", "page two", "page three"}) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            doc.save(pdf);
        }
        // Clearing the registered commands first keeps commands from an earlier activity out of
        // this one.
        EvCommandRegistry.getInstance().clearCommands();
        EngineStandInEndTest.launcherSetup(RuntimeEnvironment.getApplication());
        // mkdirs makes sure Split has a folder to write into; it does nothing if the folder
        // exists.
        new File(CMDefine.OfficeDefaultPath.getBrowserRootPath()).mkdirs();
        controller = RibbonControlsTest.open(PdfActivity.class, R.style.OfficeTheme_Pdf, pdf);
        RibbonJobsTest.idle();
        // Looked up after idle() so the panel is inflated before tests search it.
        panel = controller.get().findViewById(R.id.ribbonPanel);
    }

    void ribbon(String category) throws Exception {
        if (!opened) controller.get().findViewById(R.id.ribbonPanelShowHide).performClick();
        opened = true;
        RibbonJobsTest.category(controller.get(), category);
    }

}
