/*
 * Starts a slide show through a SlideShowStartEndTest helper object, with an EngineBridge subclass
 * that records each ISetPenSize value and forwards it to super. The menu taps reach the
 * highlighter's options, and the WheelButton's gallery is dragged like a finger. The wheel's
 * value, the size label and the last width sent to the engine must then agree. The class also
 * provides drag() and a timed idle() that other slide tests use. That idle() is needed because the
 * wheel snaps on a timer thread, so looper time alone would not settle it.
 */
package com.privenex.document.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privenex.branovex.R;
import com.privenex.common.widget.WheelButton;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The slide show's highlighter options, and a width the user picks on their wheel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowHighlighterWidthTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Used only as a helper, so JUnit does not run its teardown; close() here calls it.
     */
    final SlideShowStartEndTest show = new SlideShowStartEndTest();

    @After
    public void close() throws Exception {
        show.close();
    }

    @Test
    public void widthPickedOnTheWheelReachesTheEngine() throws Exception {
        List<Integer> sizes = new ArrayList<>();
        // Installed before start(), so the show's pen size calls reach the recorder.
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISetPenSize(int size) {
                sizes.add(size);
                super.ISetPenSize(size);
            }
        };
        show.tmp = tmp;
        SlideShowActivity slides = show.start();
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        SlideShowStartEndTest.tap(slides, R.id.broadcast_mode_ink_view);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_mode_marker);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_pen_layout); // the pen, by mistake
        SlideShowStartEndTest.tap(slides, R.id.slide_show_highlighter_layout);
        idle();
        SlideShowStartEndTest.tap(slides, R.id.slide_show_highlighter_layout); // again: the options stay, their width set anew from the show
        idle();
        WheelButton wheel = slides.findViewById(R.id.pen_drawing_seekbar);
        assertTrue(wheel.isShown());
        // The first drag, to the thinnest end, reaches the engine.
        sizes.clear();
        // Dragging right by 60 item widths goes past the thinnest end, so the value stops at 1.
        drag(wheel.getGallery(), wheel.wheelView.itemWidth * 60);
        assertEquals(1, wheel.getIntData());
        // The engine gets value × 72 / 10 in integer division, so value 1 sends 7.
        assertEquals(List.of(72 / 10), sizes);
        int before = wheel.getIntData();
        // Dragging left by three item widths raises the value by three; from 1 that gives 4 and
        // sends 4 × 72 / 10 = 28.
        drag(wheel.getGallery(), -wheel.wheelView.itemWidth * 3);
        assertEquals(before + 3, wheel.getIntData());
        assertEquals(String.valueOf(before + 3), ((TextView) slides.findViewById(R.id.slide_show_highlighter_size)).getText().toString());
        // The drag may send several sizes, so only the last one is checked.
        assertEquals((before + 3) * 72 / 10, (int) sizes.get(sizes.size() - 1));
    }

    /** A finger dragged slowly (no fling) dx pixels across the view from its middle. */
    public static void drag(View view, int dx) {
        // Every event shares this down time; event times are set from it rather than from the
        // clock.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 50 ms apart, each a tenth of dx further. For dx = −60 that is 6 px per step,
        // slow enough not to count as a fling.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        // The finger lifts 100 ms after the last move, at the full distance.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    /** Lets the main looper's clock follow real time: a wheel snaps to its item on a timer thread. */
    public static void idle() {
        // Thirty rounds of 30 ms looper time plus 30 ms real sleep, about 0.9 s in all, so the
        // timer-thread snap can finish and post its result. An interrupt is rethrown unchecked.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
