/*
 * Keeps one border line style in memory: fire stores the Bundle's "word-border-line-style", and
 * fetch reports it, with 1 as the value before any fire.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordPageBorderLineStyleCommand extends DataFetcher {
    private EvInterface evInterface;
    private int mLineStyle = 1;

    public WordPageBorderLineStyleCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle values) {
        values.putInt("word-border-line-style", mLineStyle);

        return ActionResult.handledWithBundle(values);
    }

    @Override
    public ActionResult fire(Bundle values) {
        // A missing key stores 0, because getInt defaults to 0.
        mLineStyle = values.getInt("word-border-line-style");

        return ActionResult.none();
    }
}
