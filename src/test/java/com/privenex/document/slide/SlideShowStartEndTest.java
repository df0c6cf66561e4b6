package com.privenex.document.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.CommandIds;
import unnamed.DocumentActivity;
import unnamed.PhSurfaceView;

/**
 * The slides viewer's slide show started from the current slide and ended with back: the viewer gets
 * the show's result and shows (and draws) its slides again from the slide it was on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowStartEndTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ActivityController<? extends DocumentActivity> viewer;
    DocumentActivity activity;
    PhSurfaceView surface;
    ShadowActivity.IntentForResult started;
    ActivityController<SlideShowActivity> show;

    @After
    public void close() throws Exception {
        show.pause().stop().destroy();
        viewer.pause().stop().destroy();
        idle();
        EvInterface.mInterface = null;
    }

    @Test
    public void fromTheCurrentSlideAndBack() throws Exception {
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        SlideShowActivity slides = start();
        EvInterface ev = EvInterface.getInterface();
        slides.onBackPressed();
        idle();
        assertTrue(slides.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(slides).getResultCode());

        // Back in the viewer on the slide the show was on, drawing again.
        shadowOf(activity).receiveResult(started.intent, shadowOf(slides).getResultCode(), shadowOf(slides).getResultIntent());
        idle();
        assertEquals(2, ev.IGetConfig().nCurPage);
        int before = Arrays.hashCode(pixels(surface.mBitmap));
        EditAPI.getInstance().movePage(EditAPI.PageMoveType.PREV, 0);
        idle();
        assertEquals(1, ev.IGetConfig().nCurPage);
        assertNotEquals(before, Arrays.hashCode(pixels(surface.mBitmap)));
    }

    @Test
    public void penAndMarkerSwitchTheShowsMode() throws Exception {
        List<String> pen = new ArrayList<>();
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISetPenMode(int mode, boolean draw) {
                pen.add("pen " + mode);
                super.ISetPenMode(mode, draw);
            }

            @Override
            public void ISetInfraPenDrawMode(int mode) {
                pen.add("draw " + mode);
                super.ISetInfraPenDrawMode(mode);
            }
        };
        SlideShowActivity slides = start();
        pen.clear();
        // The menu shows the ink (the marker stays off until it is shown), then the marker draws with the pencil.
        tap(slides, R.id.slide_show_menu);
        assertEquals(9, slides.currentMode);
        assertFalse(slides.findViewById(R.id.slide_show_mode_marker).isEnabled());
        tap(slides, R.id.broadcast_mode_ink_view);
        assertEquals(1, slides.currentMode);
        tap(slides, R.id.slide_show_menu);
        tap(slides, R.id.slide_show_mode_marker);
        assertEquals(4, slides.currentMode);
        assertEquals(List.of("draw 1", "pen 2"), pen);
        // The highlighter's button opens its options; from the menu the marker then draws with it.
        tap(slides, R.id.slide_show_highlighter_layout);
        assertEquals(7, slides.currentMode);
        assertTrue(slides.findViewById(R.id.slide_show_pen_option).isShown());
        pen.clear();
        tap(slides, R.id.slide_show_menu);
        tap(slides, R.id.slide_show_mode_marker);
        assertEquals(6, slides.currentMode);
        assertEquals(List.of("draw 1", "pen 5"), pen);
        // The pen's button and back to the slides.
        tap(slides, R.id.slide_show_pen_layout);
        assertEquals(5, slides.currentMode);
        tap(slides, R.id.slide_show_menu);
        tap(slides, R.id.slide_show_mode_slide);
        assertEquals(1, slides.currentMode);
    }

    /** In a locale with its own digits (Arabic) the show comes up, and a preset width of its highlighter is picked. */
    @Test
    @Config(qualifiers = "ar")
    public void highlighterWidthInAnArabicLocale() throws Exception {
        EvInterface.getInterface(RuntimeEnvironment.getApplication());
        SlideShowActivity slides = start();
        tap(slides, R.id.slide_show_menu);
        tap(slides, R.id.broadcast_mode_ink_view);
        tap(slides, R.id.slide_show_menu);
        tap(slides, R.id.slide_show_mode_marker);
        tap(slides, R.id.slide_show_highlighter_layout);
        assertTrue(slides.findViewById(R.id.slide_show_pen_option).isShown());
        tap(slides, R.id.pen_size_2);
        assertEquals(15, slides.penOptionsView.getHighlighterThickness());
    }

    static void tap(SlideShowActivity slides, int id) {
        View button = slides.findViewById(id);
        assertTrue(button.isShown() && button.isEnabled());
        assertTrue(button.performClick());
    }

    /** A deck of the given number of slides, 20 points each, written to pptx. */
    static File deck(File pptx, int slides) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
            for (int s = 1; s <= slides; s++) {
                StringBuilder body = new StringBuilder();
                for (int i = 1; i <= 20; i++) body.append("<a:p><a:r><a:t>slide ").append(s).append(" point ").append(i).append("</a:t></a:r></a:p>");
                zip.putNextEntry(new ZipEntry("ppt/slides/slide" + s + ".xml"));
                zip.write(("<p:sld xmlns:p=\"p\" xmlns:a=\"a\">" + body + "</p:sld>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return pptx;
    }

    /** A deck opened in the slide screen, moved to its second slide, and its show started from there. */
    SlideShowActivity start() throws Exception {
        viewer = RibbonControlsTest.open(PPTActivity.class, R.style.OfficeTheme_Slide, deck(tmp.newFile("talk.pptx"), 3));
        activity = viewer.get();
        surface = activity.findViewById(R.id.EvBaseView);
        EvInterface ev = EvInterface.getInterface();
        assertEquals(2, ev.IGetConfig().nTotalPages);

        EditAPI.getInstance().movePage(EditAPI.PageMoveType.NEXT, 0);
        idle();

        // The viewer's slide show command (from the current slide), as its ribbon button fires it.
        activity.getDocumentFragment().onCommand(CommandIds.SLIDE_SHOW, new Bundle());
        idle();
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the slide show is started", started);
        assertEquals(SlideShowActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("START_CURRENT_PAGE", 0));

        // The show comes up on its surfaces (it asks the engine for its screen and first frame).
        show = Robolectric.buildActivity(SlideShowActivity.class, started.intent);
        SlideShowActivity slides = show.setup().get();
        for (int id : new int[] {R.id.slide_show_gl_image, R.id.slide_show_image}) {
            ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) slides.findViewById(id)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : h.getCallbacks()) callback.surfaceCreated(h);
            h.emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
        }
        idle();
        return slides;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
