/*
 * Checks the slide text direction drop-down against TextFlowCommand, over an engine whose
 * text-flow info reports the field flow and whose ISetTextFlow records undo, flow and apply-to.
 * The listener sends every command to command.fire and every property query to command.fetch with
 * doc type 3, so the drop-down reads its state and sends its choices only through the command.
 * canUse is called once beforehand for a shape's text. After layout and a refresh it checks the
 * six buttons, which one is selected, and the arguments each click sends.
 */
package com.privenex.ribbon.control.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.word.TextFlowCommand;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActionResult;
import unnamed.CommandIds;

/**
 * The slide text direction drop-down over its engine command: the buttons show the directions the
 * command offers and the current one, and a chosen button's name reaches the engine as its flow.
 * The engine's two text-flow calls are answered and recorded here.
 */
@RunWith(RobolectricTestRunner.class)
public class DdSlideTextFlowTest {
    int flow = 2; // vertical
    /**
     * Null until a button is clicked, then {undo, textFlow, applyTo} from the last ISetTextFlow
     * call; applyTo is never checked.
     */
    int[] set;

    @After
    public void noEngine() {
        EvInterface.mInterface = null;
    }

    @Test
    public void buttonsFollowTheEngineAndTheChoiceReachesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        EngineBridge engine = new EngineBridge(activity) {
            @Override
            public boolean IGetTextFlowInfo(EV.TEXT_FLOW t) {
                t.nTextFlow = flow;
                return true;
            }

            @Override
            public void ISetTextFlow(int undo, int textFlow, int applyTo) {
                set = new int[] {undo, textFlow, applyTo};
            }
        };
        EvInterface.mInterface = engine;
        TextFlowCommand command = new TextFlowCommand(engine);
        command.canUse(4, null); // a shape's text
        CommandListener listener = new CommandListener() {
            @Override
            public ActionResult onCommand(String id, Bundle args) {
                // Every command from this drop-down is expected under the one SLIDE_TEXT_FLOW id.
                assertEquals(CommandIds.SLIDE_TEXT_FLOW, id);
                return command.fire(args);
            }

            @Override
            public Bundle getProperties(String id) {
                Bundle args = new Bundle();
                args.putInt("doc-type", 3);
                // The doc type is fixed at 3 for every fetch, whatever the drop-down asks with.
                return command.fetch(args).extras;
            }

            @Override
            public Bundle getProperties(String id, Bundle args) {
                // The caller's args are ignored and the same fetch is made as for the one-argument
                // form.
                return getProperties(id);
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
        DdSlideTextFlow dropDown = DdSlideTextFlow.createInstance(RibbonControlStyle.PANEL);
        dropDown.createRibbonControl(activity, container, listener);
        RibbonPanelBox box = new RibbonPanelBox();
        box.createPanelBox(activity, container, false);
        dropDown.doLayoutDropDown(box);
        // The buttons are read as the box view's direct children, so the indices below are child
        // positions.
        ViewGroup buttons = (ViewGroup) box.getBoxView();

        dropDown.updateDropDownState();
        // One button for each direction the command offers.
        assertEquals(6, buttons.getChildCount());
        assertTrue(buttons.getChildAt(1).isSelected()); // vertical
        assertFalse(buttons.getChildAt(0).isSelected());
        // Every direction is expected to be enabled for a shape's text.
        for (int i = 0; i < 6; i++) assertTrue(buttons.getChildAt(i).isEnabled());

        buttons.getChildAt(4).performClick(); // vertical, right to left
        // ISetTextFlow does not store into flow, so the engine still reports 2 here; 5 differs
        // from it and is expected to be sent with undo 1.
        assertEquals(5, set[1]);
        assertEquals(1, set[0]);
        buttons.getChildAt(1).performClick(); // the current one again: no change to undo
        assertEquals(2, set[1]);
        // Worked case: flow is still 2, the chosen flow is 2, so undo is expected to be 0.
        assertEquals(0, set[0]);
    }
}
