package com.privenex.office.evengine.commands.sheet;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineBridge;
import com.privenex.office.evengine.EvInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sheet commands over the engine's sheet state: whether the current sheet is protected and
 * whether the selected range can become a table (the engine's answers are given here).
 */
@RunWith(RobolectricTestRunner.class)
public class SheetCommandsTest {
    int protectSheet;
    String checked;

    final EngineBridge engine = new EngineBridge(RuntimeEnvironment.getApplication()) {
        @Override
        public void IGetSheetInfo(EV.SHEET_INFO info, int index) {
            info.bProtectSheet = protectSheet;
        }

        @Override
        public String IGetSelectionRange() {
            return "A1:C4";
        }

        @Override
        public int IVerifyTableRange(String range) {
            checked = range;
            return 1;
        }
    };

    @Before
    public void theEngine() {
        EvInterface.mInterface = engine;
    }

    @After
    public void noEngine() {
        EvInterface.mInterface = null; // the next user makes a bridge of its own
    }

    @Test
    public void clearIsOfferedOnAnUnprotectedSheetOnly() {
        // The screen's getEnabled reads code 0 as enabled and code 1 as disabled.
        assertEquals(0, new SheetClearCommand(engine).canUse(0, null).code);
        protectSheet = 1;
        assertEquals(1, new SheetClearCommand(engine).canUse(0, null).code);
    }

    @Test
    public void tableRangeCheckReachesTheCaller() {
        Bundle state = new SheetTableCommand(engine).fetch(new Bundle()).extras;
        assertEquals("A1:C4", checked);
        assertEquals(1, state.getInt("value", -1));
    }
}
