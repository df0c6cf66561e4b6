/*
 * Removes one slide animation by its index. canUse returns code 2 while the engine reports a
 * nonzero frame animation count and code 1 otherwise; fetch returns an empty bundle.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideAnimationDeleteCommand extends DataFetcher {

    private EvInterface evInterface;

    private int mPage;
    private int mPresetID;
    private int mPresetClass;
    private int mSubType;

    public SlideAnimationDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        if (evInterface.IGetFrameAnimation_Count() != 0) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch() {
        return ActionResult.handledWithBundle(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle data) {

        // A missing key defaults to 0, and index 0 sends nothing, but the result is still
        // handledEmpty.
        int animationIndex = data.getInt("animation-index", 0);
        if(animationIndex != 0)
            evInterface.ISetSlideAnimationDelete(animationIndex);
        return ActionResult.handledEmpty();
    }

}
