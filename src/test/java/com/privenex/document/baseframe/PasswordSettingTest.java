/*
 * Drives a Word and a PDF screen through their ribbons to the password dialog, then checks two
 * things: a confirmation that differs only shows a toast, and a matching one sends the open
 * password to the engine. Each test first calls engine(), which clears the command registry and
 * installs an EngineBridge subclass. That subclass adds each open password given to
 * ISetDocumentPassword to the shared passwords list and then forwards the call. The screen is
 * opened with RibbonControlsTest.open and walked with RibbonJobsTest's helpers, and setPassword
 * holds the dialog steps both tests share. close() destroys the screen and resets the static
 * engine interface.
 */
package com.privenex.document.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.privenex.branovex.R;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ui.password.PasswordSettingDialogFragment;
import unnamed.DocumentActivity;

/**
 * A document's open password set from its password dialog: a confirmation that differs is refused,
 * a matching one reaches the engine (word: Review → Protect document, PDF: Security → Password).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordSettingTest {
    /**
     * The documents are written here and deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Open passwords in the order the engine received them; it must stay empty until a matching
     * confirmation is sent.
     */
    final List<String> passwords = new ArrayList<>();
    /**
     * Set by each test, so that close() can tear down the screen that test opened.
     */
    ActivityController<? extends DocumentActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        // mInterface is static, so it is reset after the screen is destroyed; otherwise this
        // test's recording bridge would carry into the next test.
        EvInterface.mInterface = null;
    }

    @Test
    public void wordPasswordToOpen() throws Exception {
        // Installed before open(), so the screen started there talks to the recording bridge.
        engine();
        // A docx holding only word/document.xml, with one paragraph.
        File docx = RibbonControlsTest.zip(tmp.newFile("minutes.docx"), "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>agenda</w:t></w:r></w:p></w:body></w:document>");
        controller = RibbonControlsTest.open(WordActivity.class, R.style.OfficeTheme_Word, docx);
        DocumentActivity screen = controller.get();
        ((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(17, 0); // Edit
        // Lets the switch to editing finish before the ribbon's toggle is tapped.
        RibbonJobsTest.idle();
        screen.findViewById(R.id.ribbonPanelShowHide).performClick();
        // Protect document is a drop-down, and Password to open is one of its choices.
        RibbonJobsTest.category(screen, "Review");
        RibbonJobsTest.tap(screen.findViewById(R.id.ribbonPanel), "Protect document");
        RibbonJobsTest.tap(screen.findViewById(R.id.ribbonPanel), "Password to open");
        setPassword(screen);
    }

    @Test
    public void pdfPassword() throws Exception {
        engine();
        // PDFBox writes a one-page PDF, and try-with-resources closes it once it is saved.
        File file = tmp.newFile("report.pdf");
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(file);
        }
        controller = RibbonControlsTest.open(PdfActivity.class, R.style.OfficeTheme_Pdf, file);
        DocumentActivity screen = controller.get();
        // Unlike the Word test, no Edit step comes first: the PDF's ribbon is opened directly.
        screen.findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.category(screen, "Security");
        RibbonJobsTest.tap(screen.findViewById(R.id.ribbonPanel), "Password");
        setPassword(screen);
    }

    void engine() {
        // Drops commands cached for an earlier test's engine, so this test's commands are made
        // against the new bridge.
        EvCommandRegistry.getInstance().clearCommands();
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISetDocumentPassword(String open, String modify, boolean readOnlyRecommended) {
                // Only the open password is recorded; super keeps the engine's own handling
                // unchanged.
                passwords.add(open);
                super.ISetDocumentPassword(open, modify, readOnlyRecommended);
            }
        };
    }

    /** The user types the new password, mistypes its confirmation, is told so, and types it again. */
    void setPassword(DocumentActivity screen) throws Exception {
        // Scans every fragment; if several match, the last one is kept, and dialog stays null if
        // none is shown.
        PasswordSettingDialogFragment dialog = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordSettingDialogFragment) dialog = (PasswordSettingDialogFragment) f;
        }
        // The null check comes first, so getView() is never called when no dialog exists.
        assertTrue("the password dialog is shown", dialog != null && dialog.getView().isShown());
        Toolbar toolbar = dialog.getView().findViewById(R.id.dialog_fragment_toolbar);
        assertTrue("the dialog has Done", toolbar != null && toolbar.getMenu().findItem(R.id.menu_done).isVisible());
        ((TextView) dialog.getView().findViewById(R.id.password_enter)).setText("tulip42");
        ((TextView) dialog.getView().findViewById(R.id.password_confirm)).setText("tulip24");
        // performIdentifierAction returns true only if the Done item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_done, 0));
        RibbonJobsTest.idle();
        // The mismatch is reported through a toast whose text must be the resource string
        // pdf_pw_toast_diff.
        assertEquals(screen.getString(R.string.pdf_pw_toast_diff), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), passwords);
        ((TextView) dialog.getView().findViewById(R.id.password_confirm)).setText("tulip42");
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_done, 0));
        RibbonJobsTest.idle();
        // Exactly one entry, which proves the first Done reached the engine with nothing.
        assertEquals(List.of("tulip42"), passwords);
    }
}
