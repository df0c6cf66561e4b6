/*
 * Turns on-screen spell checking on or off through ISpellCheckScreen.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordSpellCheckCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordSpellCheckCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        // fetch does not query the engine. It echoes the caller's "on" flag and defaults to false
        // when the bundle or the key is missing.
        boolean on = false;
        if (bundle != null) {
            on = bundle.getBoolean("on", false);
        }

        Bundle result = new Bundle();
        result.putBoolean("on", on);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // A missing key reads as false, which switches checking off.
        boolean isOn = bundle.getBoolean("on");

        evInterface.ISpellCheckScreen(isOn);

        return ActionResult.handledEmpty();
    }
}
