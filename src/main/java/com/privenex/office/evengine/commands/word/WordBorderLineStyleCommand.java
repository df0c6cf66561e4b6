/*
 * Keeps a line style in this object only, starting at 1. fire stores the "word-border-line-style"
 * value (a missing key stores 0) and returns none, and fetch writes the stored value back into the
 * caller's Bundle. The engine is never called.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordBorderLineStyleCommand extends DataFetcher {
    private EvInterface evInterface;
    private int mLineStyle = 1;

    public WordBorderLineStyleCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle args) {
        args.putInt("word-border-line-style", mLineStyle);
        return ActionResult.handledWithBundle(args);
    }

    @Override
    public ActionResult fire(Bundle args) {
        mLineStyle = args.getInt("word-border-line-style");
        return ActionResult.none();
    }
}
