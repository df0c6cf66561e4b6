/*
 * Toggles smart guides and remembers the last value itself, since fetch reports the field without
 * asking the engine.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideViewSmartGuideCommand extends DataFetcher {
    private EvInterface evInterface;

    /**
     * Starts true, so fetch reports on until the first fire, whatever the engine holds.
     */
    private boolean mSmartGuide = true;

    public SlideViewSmartGuideCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        result.putBoolean("on", this.mSmartGuide);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // A missing "on" key reads as false and turns the guides off.
        this.mSmartGuide = args.getBoolean("on");
        this.evInterface.ISetGuides(this.mSmartGuide);

        return ActionResult.handledEmpty();
    }
}
