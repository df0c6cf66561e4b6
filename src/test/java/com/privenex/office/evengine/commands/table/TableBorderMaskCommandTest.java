/*
 * Drives TableBorderMaskCommand against an EngineBridge that hands out one shared border event and
 * records what ISetTableProperty receives. fetch turns the event's border mask into ribbon flags,
 * and fire turns a chosen border into one ISetTableProperty call. state() stores the mask in that
 * shared event before each fetch, so every fetch reads the mask set just before it.
 */
package com.privenex.office.evengine.commands.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The table border button: the engine's border mask to the ribbon's states, the chosen border
 * to the engine's table property (the engine's two calls are recorded here).
 */
@RunWith(RobolectricTestRunner.class)
public class TableBorderMaskCommandTest {
    /**
     * The only border event the engine returns; state() changes its mask in place between fetches.
     */
    final EV.GUI_BORDER_EVENT border = new EV.GUI_BORDER_EVENT();
    /**
     * Null until the first fire, then the arguments of the last ISetTableProperty call.
     */
    long[] sent;

    final EngineBridge engine = new EngineBridge(RuntimeEnvironment.getApplication()) {
        @Override
        public EV.GUI_BORDER_EVENT IGetBorderProperty() {
            return border;
        }

        @Override
        public void ISetTableProperty(int aMask, int aMask1, int nBorderStyle, int aProperty1, long aBorderColor, long aFillColor, int aType, boolean a_bUndo) {
            // Keeps six of the eight arguments as longs, in this order; the fill colour and the
            // undo flag are dropped, so the assertions below don't check them.
            sent = new long[] {aMask, aMask1, nBorderStyle, aProperty1, aBorderColor, aType};
        }
    };

    @After
    public void noEngine() {
        EvInterface.mInterface = null; // the next user makes a bridge of its own
    }

    Bundle state(int mask) {
        border.nBorderMask = mask;
        Bundle args = new Bundle();
        args.putInt("doc-type", 1);
        return new TableBorderMaskCommand(engine).fetch(args).extras;
    }

    @Test
    public void maskShowsTheBordersAndTheChosenBorderIsSet() {
        // 15 sets the low four bits and is expected to show as outside (with each side flag), but
        // as neither all nor inside.
        Bundle outside = state(15);
        assertTrue(outside.getBoolean("border-outside") && outside.getBoolean("border-left") && outside.getBoolean("border-bottom"));
        assertFalse(outside.getBoolean("border-all") || outside.getBoolean("border-inside"));
        // 63 sets all six low bits, 48 only the upper two of them, and 1 only one bit, which alone
        // is not enough for outside.
        assertTrue(state(63).getBoolean("border-all"));
        assertTrue(state(48).getBoolean("border-inside"));
        assertFalse(state(1).getBoolean("border-outside"));
        assertTrue(state(0).getBoolean("border-none"));

        Bundle on = new Bundle();
        on.putBoolean("on", true);
        on.putBoolean("border-outside", true);
        on.putInt("color", 0xFF0000);
        on.putDouble("thickness", 1.5);
        on.putInt("doc-type", 3);
        on.putString("table-border-style", "dash");
        new TableBorderMaskCommand(engine).fire(on);
        // The colour 0xFF0000 comes through unchanged as the border colour; the other numbers are
        // the values fire is expected to derive from the flag, thickness, doc type and style
        // above.
        assertArrayEquals(new long[] {38400, 15, 37, 30, 0xFF0000, 37}, sent);

        Bundle none = new Bundle();
        none.putBoolean("on", true);
        none.putBoolean("border-none", true);
        new TableBorderMaskCommand(engine).fire(none);
        // With only border-none set and no colour, thickness, doc type or style given, style,
        // property, colour and type are all expected to be 0.
        assertArrayEquals(new long[] {1024, 255, 0, 0, 0, 0}, sent);
    }
}
