/*
 * Opens a three-page PDF, starts its presentation from Home → Presentation, and checks the
 * highlighter's width and closing the show. start() installs an EngineBridge subclass that logs
 * pen-size and presentation-listener calls into the shared calls list. It then writes the PDF with
 * PDFBox, opens it with RibbonControlsTest.open and taps Presentation. Finally it builds the
 * PdfPresentationActivity by hand from the Intent the PDF screen started. Both controllers are
 * kept in fields so that close() can destroy them and then reset the static engine interface.
 */
package com.privenex.document.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privenex.branovex.R;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.pdf.PdfPresentationActivity;
import com.privenex.document.slide.SlideShowHighlighterWidthTest;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvEditorListener;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BitmapRenderer;
import unnamed.DocumentActivity;
import unnamed.PdfHyperLinkListener;

/** PDF Home → Presentation on a PDF of the user's: the highlighter's width, and leaving the show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPresentationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Entries read "pen size N" or "presentation listener R", where R is the renderer passed in.
     */
    final List<String> calls = new ArrayList<>();
    ActivityController<? extends DocumentActivity> pdf;
    /**
     * Built from the PDF screen's started Intent, because Robolectric does not launch it on its
     * own.
     */
    ActivityController<PdfPresentationActivity> show;

    @After
    public void close() {
        // The show is destroyed first, then the PDF screen that started it.
        show.pause().stop().destroy();
        pdf.pause().stop().destroy();
        EvInterface.mInterface = null;
    }

    @Test
    public void highlighterWidthPickedOnTheWheelReachesTheEngine() throws Exception {
        PdfPresentationActivity presentation = start();
        // The marker button opens the pen options, where the pen and the highlighter are picked.
        tap(presentation, R.id.slide_show_mode_marker);
        tap(presentation, R.id.slide_show_pen_layout); // the pen, by mistake
        tap(presentation, R.id.slide_show_highlighter_layout);
        WheelButton wheel = presentation.findViewById(R.id.pen_drawing_seekbar);
        SlideShowHighlighterWidthTest.idle();
        assertTrue(wheel.isShown());
        // The test reads the current width rather than assuming a default, so it holds for any
        // starting value.
        int before = wheel.getIntData();
        // Dragging left by two items' width moves the wheel two steps: a start of 5 would end at
        // 7.
        SlideShowHighlighterWidthTest.drag(wheel.getGallery(), -wheel.wheelView.itemWidth * 2);
        assertEquals(before + 2, wheel.getIntData());
        // The size label must show the same number as text, for example "7".
        assertEquals(String.valueOf(before + 2), ((TextView) presentation.findViewById(R.id.slide_show_highlighter_size)).getText().toString());
        // A tap beside the options closes them; the highlighter then draws at that width.
        calls.clear();
        long now = SystemClock.uptimeMillis();
        // The down event has the same down and event time and goes to the activity itself rather
        // than to a view.
        presentation.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 100, 0));
        // contains rather than equals, since other engine calls may be logged too; on failure the
        // message lists them.
        assertTrue(calls.toString(), calls.contains("pen size " + (before + 2)));
    }

    /** In a locale with its own digits (Arabic) the show comes up, and a preset width of its highlighter is picked. */
    @Test
    @Config(qualifiers = "ar")
    public void highlighterWidthInAnArabicLocale() throws Exception {
        PdfPresentationActivity presentation = start();
        tap(presentation, R.id.slide_show_mode_marker);
        tap(presentation, R.id.slide_show_highlighter_layout);
        // The second preset button must set the highlighter's thickness to 4, even where the
        // locale writes numbers with its own digits.
        tap(presentation, R.id.pen_size_2);
        assertEquals(4, presentation.penOptionView.getHighlighterThickness());
    }

    @Test
    public void closeButtonEndsTheShow() throws Exception {
        PdfPresentationActivity presentation = start();
        presentation.onBackPressed(); // Back while the opening menu shows keeps the show
        idle();
        // The screen is not finishing, so Back did not end the show.
        assertTrue(!presentation.isFinishing());
        // Cleared so that only calls made by the close button are checked.
        calls.clear();
        tap(presentation, R.id.slide_show_close);
        assertTrue(presentation.isFinishing());
        // Closing reports RESULT_OK to the PDF screen that started the show.
        assertEquals(Activity.RESULT_OK, shadowOf(presentation).getResultCode());
        // The only call is the presentation listener being set with a null renderer; no pen size
        // is sent.
        assertEquals(List.of("presentation listener null"), calls);
    }

    /** A three-page PDF in the PDF screen; PDF Home → Presentation; the show comes up. */
    PdfPresentationActivity start() throws Exception {
        // The registry is cleared and the bridge installed before the PDF screen opens, so the
        // screen uses this bridge.
        EvCommandRegistry.getInstance().clearCommands();
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISetPenSize(int size) {
                calls.add("pen size " + size);
                super.ISetPenSize(size);
            }

            @Override
            public void ISetPdfPresentationListener(PdfHyperLinkListener link, BitmapRenderer renderer, EvEditorListener editor) {
                calls.add("presentation listener " + renderer);
                super.ISetPdfPresentationListener(link, renderer, editor);
            }
        };
        File file = tmp.newFile("slides.pdf");
        try (PDDocument document = new PDDocument()) {
            // Three pages, so the show has more than one page to present.
            for (int i = 0; i < 3; i++) document.addPage(new PDPage());
            document.save(file);
        }
        pdf = RibbonControlsTest.open(PdfActivity.class, R.style.OfficeTheme_Pdf, file);
        DocumentActivity screen = pdf.get();
        screen.findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.category(screen, "Home");
        RibbonJobsTest.tap(screen.findViewById(R.id.ribbonPanel), "Presentation");
        // The Intent the PDF screen asked to start; it is null if tapping Presentation started
        // nothing.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the presentation is started", started);
        show = Robolectric.buildActivity(PdfPresentationActivity.class, started);
        // setup() takes the show through create, start and resume; idle then drains what those
        // steps posted.
        PdfPresentationActivity presentation = show.setup().get();
        idle();
        return presentation;
    }

    /**
     * Fails unless the button is visible and enabled; performClick is true only if a click
     * listener ran.
     */
    static void tap(Activity screen, int id) throws InterruptedException {
        View button = screen.findViewById(id);
        assertTrue(button.isShown() && button.isEnabled());
        assertTrue(button.performClick());
        idle();
    }

    static void idle() throws InterruptedException {
        // Uses the same looper draining as RibbonControlsTest.
        RibbonControlsTest.idle();
    }
}
