/*
 * Opens a five-slide deck in the slide screen in edit mode with an EngineBridge subclass. It
 * records ISlideManage, IEditDocument and type-6 IMovePage calls, forwards each to super, and
 * reports one slide master. Tests drive the thumbnail panel through menu(), which taps the
 * selected thumbnail and clicks an item in the popup that opens. The panel is laid out at 480×200
 * after every action so view holders stay available. close() clears the static singletons and the
 * edit-mode flag set in open(), so other tests see their defaults. Other slide tests also use this
 * class as a helper object.
 */
package com.privenex.document.slide;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.baseframe.RibbonJobsTest;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.sdk.InterfaceManager;

import java.io.File;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DocumentActivity;
import unnamed.EditorController;
import unnamed.InstanceHolderBase;
import unnamed.SlideThumbnailAdapter;

/**
 * The slide screen's thumbnail panel on a phone, on a deck of the user's: the thumbnail menu's
 * actions, a dragged thumbnail, the layout popup and the slide notes. The engine's slide calls are
 * recorded here (the stand-in renders, it does not edit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidePanelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Formatted engine calls in order, cleared at the end of open() and between steps.
     */
    final List<String> calls = new ArrayList<>();
    ActivityController<? extends DocumentActivity> controller;
    PPTActivity activity;
    RecyclerView thumbnails;

    @After
    public void close() throws Exception {
        // Drains posted work before the statics and the edit-mode flag are reset.
        controller.pause().stop().destroy();
        idle();
        EvInterface.mInterface = null;
        EvCommandRegistry.mCommandRegistry = null;
        EditorController.instance = null;
        InstanceHolderBase.instance = null;
        InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bOpenEditMode = false;
    }

    @Test
    public void thumbnailMenuReachesTheEngine() throws Exception {
        open();
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        menu(R.id.slide_manage_popup_copy);
        menu(R.id.slide_manage_popup_paste);
        menu(R.id.slide_manage_popup_duplication);
        // Copy, paste and duplication together record four calls. Only types 2 and 5 print a third
        // number, so these entries carry two.
        assertEquals(List.of("manage 7 1", "edit 8 3", "manage 0 1", "move 6 2"), calls);
        calls.clear();
        menu(R.id.slide_manage_popup_cut);
        assertEquals(List.of("manage 8 1"), calls);
        calls.clear();
        menu(R.id.slide_manage_popup_delete);
        // Delete records a type-2 call, so its template (7) is printed, and then a type-6 move.
        assertEquals(List.of("manage 2 1 7", "move 6 1"), calls);
    }

    @Test
    public void draggedThumbnailMovesThereAndLayoutsShowAlone() throws Exception {
        open();
        // A long press on the selected first thumbnail, dragged onto the second, then let go.
        View first = thumbnails.findViewHolderForAdapterPosition(0).itemView;
        View second = thumbnails.findViewHolderForAdapterPosition(1).itemView;
        // Every event is sent at the rows' vertical middle.
        float y = first.getHeight() / 2f;
        // The same down time is given to every event of the gesture.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, first.getLeft() + 5, y);
        // A second of looper time passes after the press, so it becomes a long press before the
        // moves start.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Moves in 10 px steps from just inside the first thumbnail's left edge to just inside the
        // second's right edge.
        for (int x = first.getLeft() + 5; x <= second.getRight() - 5; x += 10) touch(down, MotionEvent.ACTION_MOVE, x, y);
        touch(down, MotionEvent.ACTION_UP, second.getRight() - 5, y);
        // Two seconds of looper time let the drop finish before the calls are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        // The dropped thumbnail records a type-5 call, which also prints its template.
        assertTrue(calls.toString(), calls.contains("manage 5 2 7"));

        // The thumbnail menu's Layout opens the layout popup: the masters' layouts and nothing else.
        calls.clear();
        // Only one master is reported by the override below.
        menu(R.id.slide_manage_popup_layout);
        PopupWindow layouts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> texts = new ArrayList<>();
        texts(layouts.getContentView(), texts);
        // Only visible TextViews are collected, so the popup must show exactly the single master's
        // name.
        assertEquals(List.of(activity.getString(R.string.string_slide_master_name_office_theme)), texts);
    }

    @Test
    public void notesOpenOnAPhone() throws Exception {
        open();
        View notes = activity.findViewById(R.id.slide_note);
        // Notes start hidden.
        assertEquals(View.GONE, notes.getVisibility());
        // The ribbon's View category, its Slide Notes switch; the notes' close button; the switch again.
        activity.findViewById(R.id.ribbonPanelShowHide).performClick();
        RibbonJobsTest.category(activity, "View");
        // Two rounds check that the switch shows the notes again after they were closed with the
        // button.
        for (int i = 0; i < 2; i++) {
            RibbonJobsTest.tap(activity.findViewById(R.id.ribbonPanel), "Slide Notes");
            // 300 ms of looper time let the notes appear.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(View.VISIBLE, notes.getVisibility());
            activity.findViewById(R.id.slide_note_close_button).performClick();
            idle();
            assertEquals(View.GONE, notes.getVisibility());
        }
    }

    void open() throws Exception {
        // Five slides, each with 20 text paragraphs.
        File pptx = SlideShowStartEndTest.deck(tmp.newFile("plan.pptx"), 5);
        EvInterface.mInterface = new EngineBridge(RuntimeEnvironment.getApplication()) {
            @Override
            public void ISlideManage(int type, int page, int template, int master, int layout, EV.PPTSLIDE_PAGE_LIST list) {
                // The third number is printed only for types 2 and 5.
                calls.add("manage " + type + " " + page + (type == 2 || type == 5 ? " " + template : ""));
                super.ISlideManage(type, page, template, master, layout, list);
            }

            @Override
            public void IEditDocument(int a, int b, String text, int d) {
                calls.add("edit " + a + " " + b);
                super.IEditDocument(a, b, text, d);
            }

            @Override
            public void IMovePage(int type, int page) {
                // Only type-6 moves are recorded; other types pass to the engine unrecorded.
                if (type == 6) calls.add("move 6 " + page);
                super.IMovePage(type, page);
            }

            @Override
            public int IGetPPTMasterCount() {
                // Returns one without asking the engine, so the layout popup shows one master's
                // layouts.
                return 1;
            }
        };
        // The host opens the deck for editing (as it does a deck the user created).
        InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bOpenEditMode = true;
        controller = RibbonControlsTest.open(PPTActivity.class, R.style.OfficeTheme_Slide, pptx);
        activity = (PPTActivity) controller.get();
        // Fails early if the screen opened in view mode, since the menu actions tested here are
        // editing actions.
        assertFalse(activity.getDocumentFragment().isViewMode());
        thumbnails = activity.findViewById(R.id.slide_thumbnail_recycler_port);
        // Forces a 480×200 layout so the thumbnails have bound view holders.
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 480, 200);
        // Drops calls made while the deck loaded.
        calls.clear();
    }

    /** A tap on the selected thumbnail opens its menu; the item is clicked there. */
    void menu(int item) throws Exception {
        // The menu opens only from the selected thumbnail, so its position is read from the
        // adapter.
        int selected = ((SlideThumbnailAdapter) thumbnails.getAdapter()).selectedPosition;
        RecyclerView.ViewHolder holder = thumbnails.findViewHolderForAdapterPosition(selected);
        assertNotNull(holder);
        assertTrue(holder.itemView.findViewById(R.id.thumbnail_frame_layout).performClick());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View action = popup.getContentView().findViewById(item);
        // Fails if the popup hides the item, not just when clicking does nothing.
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(action.performClick());
        idle();
        // Lays out again after the action, because the list may have changed and the next lookup
        // needs bound holders.
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 480, 200);
    }

    void touch(long down, int action, float x, float y) {
        // The event is stamped with the gesture's down time and the current time; metaState 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        thumbnails.dispatchTouchEvent(event);
        // The event is recycled once it has been dispatched.
        event.recycle();
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 480, 200);
    }

    /**
     * Walks the tree depth-first, adding each visible TextView's text in child order.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
