/*
 * Checks that the animation list drop-down shows the engine's effects even when the selected
 * shape's effect is not among them. The engine reports two sequences but gives a list only for the
 * first, which holds effects 1 and 2, while the shape's one effect has index 3. The engine is
 * installed as EvInterface.mInterface and CursorState.instance is cleared, so nothing made with an
 * earlier engine is reused. The drop-down is laid out into a panel box, and its list must have two
 * rows after layout and still two after two refreshes.
 */
package com.privenex.ribbon.control.dropdown;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActionResult;
import unnamed.CursorState;

/**
 * The slide's animation list drop-down over the engine's animation sequences: it lists every
 * effect the engine lists, also while the selected shape's effect sits in a sequence the engine
 * gives no list for. The engine's animation calls are answered here.
 */
@RunWith(RobolectricTestRunner.class)
public class DdAnimationListTest {
    @After
    public void noEngine() {
        EvInterface.mInterface = null;
        CursorState.instance = null; // it holds the engine it was made with
    }

    /**
     * Effects differ only in their index and order, which are kept equal; frame 7 and preset 1 are
     * the same for each.
     */
    static EV.ANIMATION_INFO effect(int index) {
        EV.ANIMATION_INFO info = new EV.ANIMATION_INFO();
        info.nIndex = index;
        info.nOrder = index;
        info.nFrameID = 7;
        info.nPresetClass = 1; // entrance
        info.nPresetID = 1;
        return info;
    }

    @Test
    public void listsTheEffectsWhenTheShapesEffectIsInAnUnlistedSequence() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // AppCompat views require an AppCompat theme, so it is set before any view is made from
        // this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        EngineBridge engine = new EngineBridge(activity) {
            @Override
            public int IGetAnimationSeqCount() {
                return 2;
            }

            @Override
            public EV.ANIMATION_INFO[] IGetAnimationList(int seq) {
                // Sequence 1 gets null: the unlisted sequence. So effects 1 and 2 are all the
                // engine lists, and index 3 below matches neither of them.
                return seq == 0 ? new EV.ANIMATION_INFO[] {effect(1), effect(2)} : null;
            }

            @Override
            public int IGetFrameAnimation_Count() {
                return 1;
            }

            @Override
            public int IGetFrameAnimation_Index(int page, int effect, int nth) {
                return 3; // the shape's one effect, in the second sequence
            }
        };
        EvInterface.mInterface = engine;
        // Cleared again here so that a cursor state left from another engine is not picked up when
        // the drop-down is built.
        CursorState.instance = null;
        // Answers every command with none and every property query with an empty bundle, so
        // whatever rows the list shows are not supplied by this listener.
        CommandListener listener = new CommandListener() {
            @Override
            public ActionResult onCommand(String id, Bundle args) {
                return ActionResult.none();
            }

            @Override
            public Bundle getProperties(String id) {
                return new Bundle();
            }

            @Override
            public Bundle getProperties(String id, Bundle args) {
                return new Bundle();
            }

            @Override
            public boolean getEnabled(String id) {
                return true;
            }

            @Override
            public boolean getSelected(String id) {
                return false;
            }
        };
        FrameLayout container = new FrameLayout(activity);
        DdAnimationList dropDown = DdAnimationList.createInstance(RibbonControlStyle.PANEL);
        dropDown.createRibbonControl(activity, container, listener);
        RibbonPanelBox box = new RibbonPanelBox();
        box.createPanelBox(activity, container, false);
        // The recycler view is read only after this layout call, since that is when the drop-down
        // builds its views into the box.
        dropDown.doLayoutDropDown(box);
        RecyclerView list = DdAnimationList.getRecyclerView(dropDown);
        // One row for each effect of sequence 0.
        assertEquals(2, list.getAdapter().getItemCount());

        dropDown.updateDropDownState();
        dropDown.updateDropDownState(); // the refresh reads the engine again
        // Unchanged after the refreshes: a refresh must neither drop the rows nor add to them.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
