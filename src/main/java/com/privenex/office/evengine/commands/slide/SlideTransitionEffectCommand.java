/*
 * Reads and sets the transition effect of a single slide. fetch returns the effect type and option
 * of the page in "slide-page" (default 1) under "transition-effect" and
 * "transition-effect-option". fire reads those same two keys plus the three advance-timing keys
 * from args and writes all of them to the engine for that page.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideTransitionEffectCommand extends DataFetcher {
    private EvInterface evInterface;

    private int mPage;
    private int mEffectType;
    private int mOptionType;

    public SlideTransitionEffectCommand(EvInterface ei) {
        this.evInterface = ei;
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

    @Override
    public ActionResult fire(Bundle args) {
        this.mPage = args.getInt("slide-page", 1);

        this.mEffectType = args.getInt("transition-effect", 0);
        this.mOptionType = args.getInt("transition-effect-option", 0);

        // Missing timing keys default to 1, 0 and 0, the same defaults
        // SlideTransitionTimingCommand uses.
        int bAdvClick = args.getInt("transition-time-button_click", 1);
        int bAdvTime = args.getInt("transition-time-button_time", 0);
        int nAdvTime = args.getInt("transition-time-value_time", 0);

        // Duration is always sent as 0, so whatever duration the slide had is replaced instead of
        // kept.
        this.evInterface.ISetSlideShowEffect(this.mPage, this.mEffectType, this.mOptionType, 0, bAdvClick, bAdvTime, nAdvTime);

        return ActionResult.handledEmpty();
    }
}
