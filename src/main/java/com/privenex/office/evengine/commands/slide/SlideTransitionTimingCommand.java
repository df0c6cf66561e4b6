/*
 * Reads and writes the advance timing of a slide while leaving its transition effect alone. fetch
 * takes the engine's current page and returns it as "slide-page" together with the three timing
 * values. fire reads the page and timing from args and writes them back with that slide's existing
 * effect, option and duration.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideTransitionTimingCommand extends DataFetcher {
    private EvInterface evInterface;

    private int mPage;

    public SlideTransitionTimingCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    private int bAdvClick;
    private int bAdvTime;
    private int nAdvTime;

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();

        this.mPage = evInterface.IGetConfig().nCurPage;

        EV.SLIDE_TRANSITION_INFO info =  evInterface.IGetSlideShowEffect(this.mPage);
        // The page is returned so a caller can pass it back to fire, which otherwise falls back to
        // page 1.
        result.putInt("slide-page", this.mPage);

        result.putInt("transition-time-button_click", info.bAdvClick);
        result.putInt("transition-time-button_time", info.bAdvTime);
        result.putInt("transition-time-value_time", info.nAdvTime);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        this.mPage = args.getInt("slide-page", 1);

        // The current transition is read first because ISetSlideShowEffect takes every field at
        // once; without it the effect, option and duration would be overwritten.
        EV.SLIDE_TRANSITION_INFO info = evInterface.IGetSlideShowEffect(this.mPage);

        // Missing keys default to 1, 0 and 0.
        this.bAdvClick = args.getInt("transition-time-button_click", 1);
        this.bAdvTime = args.getInt("transition-time-button_time", 0);
        this.nAdvTime = args.getInt("transition-time-value_time", 0);

        evInterface.ISetSlideShowEffect(this.mPage, info.nEffectType, info.nOptionType, info.nDuration,
                this.bAdvClick, this.bAdvTime, this.nAdvTime);

        return ActionResult.handledEmpty();
    }

}
