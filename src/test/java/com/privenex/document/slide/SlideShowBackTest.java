package com.privenex.document.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.privenex.branovex.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The slide show started from the slides viewer: Back in its menu after drawing with the
 * highlighter, and unmounted storage after the user left the show and came back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowBackTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final SlideShowStartEndTest show = new SlideShowStartEndTest();

    @After
    public void close() throws Exception {
        show.close();
    }

    @Test
    public void backInTheMenuReturnsToTheHighlighter() throws Exception {
        show.tmp = tmp;
        SlideShowActivity slides = show.start();
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        SlideShowStartEndTest.tap(slides, R.id.broadcast_mode_ink_view);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_mode_marker);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_highlighter_layout);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        SlideShowStartEndTest.tap(slides, R.id.slide_show_mode_marker);
        assertEquals(6, slides.currentMode);
        // The menu again, then Back: the show goes on with the highlighter.
        SlideShowStartEndTest.tap(slides, R.id.slide_show_menu);
        slides.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        slides.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        SlideShowStartEndTest.idle();
        assertFalse(slides.isFinishing());
        assertEquals(6, slides.currentMode);
    }

    @Test
    public void storageUnmountedAfterReturningEndsTheShow() throws Exception {
        show.tmp = tmp;
        SlideShowActivity slides = show.start();
        // The user leaves for another app and comes back; then the storage is unmounted.
        show.show.pause().stop().restart().resume();
        SlideShowStartEndTest.idle();
        slides.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(slides.getFilesDir())));
        SlideShowStartEndTest.idle();
        assertTrue(slides.isFinishing());
    }
}
