package com.privenex.office.evengine.commands.word;

import static org.junit.Assert.assertEquals;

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
 * The page number drop-down's command reports the document's paper as the engine has it (the
 * engine's paper info is answered here).
 */
@RunWith(RobolectricTestRunner.class)
public class WordPageNumberCommandTest {
    int paperSize;

    final EngineBridge engine = new EngineBridge(RuntimeEnvironment.getApplication()) {
        @Override
        public void IGetPaperInfo(EV.PAPER_INFO info) {
            info.nPaperSize = paperSize;
        }
    };

    @After
    public void noEngine() {
        EvInterface.mInterface = null; // the next user makes a bridge of its own
    }

    @Test
    public void reportsTheEnginesPaper() {
        EvInterface.mInterface = engine;
        paperSize = 15;
        assertEquals("a5", new WordPageNumberCommand(engine).fetch(new Bundle()).extras.getString("type"));
        paperSize = 35;
        assertEquals("letter", new WordPageNumberCommand(engine).fetch(new Bundle()).extras.getString("type"));
    }
}
