/*
 * Serves the effect-option control for slide transitions. canUse looks up the transition of the
 * engine's current page and returns code 1 or 2 depending on its effect type. fetch reports the
 * effect and option of the page given by "slide-page" (default 1). fire returns
 * ActionResult.none() and writes nothing, so this command only reads engine state.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideTransitionEffectOptionCommand extends DataFetcher {
    private EvInterface evInterface;

    private int mPage;
    private int mEffectType;
    private int mOptionType;

    public SlideTransitionEffectOptionCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int currentState, ObjectControlType objectType) {
        // canUse takes the page from the engine config instead of a bundle, so the result follows
        // whichever slide is current when it is asked.
        this.mPage = this.evInterface.IGetConfig().nCurPage;

        EV.SLIDE_TRANSITION_INFO info = evInterface.IGetSlideShowEffect(this.mPage);
        this.mEffectType = info.nEffectType;

        // effects listed here report code 1, all others code 2
        switch (this.mEffectType)
        {
            case 0:
            case 17:
            case 37:
            case 51:
            case 11:
            case 12:
            case 39:
            case 40:
            case 41:
                // Example: a current effect type of 17 returns code 1, while 18 falls to the
                // default and returns code 2.
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fire(Bundle args) {
        // Nothing is sent to the engine; callers get none instead of a handled result.
        return ActionResult.none();
    }

    @Override
    public ActionResult fetch(Bundle args) {
        this.mPage = args.getInt("slide-page", 1);

        Bundle result = new Bundle();
        EV.SLIDE_TRANSITION_INFO info = evInterface.IGetSlideShowEffect(this.mPage);

        this.mEffectType = info.nEffectType;
        this.mOptionType = info.nOptionType;

        result.putInt("transition-effect", this.mEffectType);
        result.putInt("transition-effect-option", this.mOptionType);

        return ActionResult.handledWithBundle(result);
    }
}
