/*
 * Checks that a slide thumbnail's popup menu can be scrolled so each item in turn is fully on
 * screen on a 320 dp mdpi phone. A SlidePanelTest object opens the deck. Because JUnit does not
 * run that object's rule or teardown, this class hands it its own TemporaryFolder and calls its
 * close(). For each menu item the menu is swiped left 60 px at a time until the item is whole,
 * then the last item, Layout, opens a second popup.
 */
package com.privenex.document.slide;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.branovex.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A slide thumbnail's menu on a 320 dp phone: the user swipes along it to each item, whole on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-mdpi")
public class SlideMenuOnPhoneTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final SlidePanelTest panel = new SlidePanelTest();

    @After
    public void close() throws Exception {
        panel.close();
    }

    @Test
    public void everyItemCanBeReached() throws Exception {
        // Must come before open(), which creates the deck file in tmp.
        panel.tmp = tmp;
        panel.open();
        // A tap on the second slide (meant for the first) selects it; a second tap opens its menu.
        View second = panel.thumbnails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumbnail_frame_layout);
        second.performClick();
        // Uses the timed idle, which also lets real time pass.
        SlideShowHighlighterWidthTest.idle();
        second.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        SlideShowHighlighterWidthTest.idle();
        // Declared outside the loop so the last item, Layout, can be clicked after it.
        View item = null;
        for (int id : new int[] {R.id.slide_manage_popup_cut, R.id.slide_manage_popup_copy, R.id.slide_manage_popup_delete,
                R.id.slide_manage_popup_duplication, R.id.slide_manage_popup_hide, R.id.slide_manage_popup_layout}) {
            item = menu.getContentView().findViewById(id);
            // At most five swipes of 60 px, so 300 px in all. The loop stops as soon as the item
            // is whole.
            for (int swipes = 0; swipes < 5 && !whole(item); swipes++) SlideShowHighlighterWidthTest.drag(menu.getContentView(), -60);
            assertTrue(item.getResources().getResourceEntryName(id) + " is whole on screen", whole(item));
        }
        // Clicks the Layout item kept from the last pass of the loop.
        assertTrue(item.performClick()); // Layout: its popup of the masters' layouts
        SlideShowHighlighterWidthTest.idle();
        // A different latest popup shows that Layout opened a new window rather than reusing the
        // menu.
        assertNotSame(menu, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * True only when the view is on screen and its visible rect is the same size as the view, so
     * an item clipped on any edge fails.
     */
    static boolean whole(View item) {
        Rect shown = new Rect();
        return item.getGlobalVisibleRect(shown) && shown.width() == item.getWidth() && shown.height() == item.getHeight();
    }
}
