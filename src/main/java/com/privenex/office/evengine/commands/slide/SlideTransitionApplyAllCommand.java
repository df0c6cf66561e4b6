/*
 * Copies one slide's transition onto every slide. fire reads the effect, option, duration and
 * advance timing of the page named by "slide-page" (default 1) from the engine. It caches them in
 * the fields, then writes them back unchanged through ISetSlideShowEffect with page 0.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideTransitionApplyAllCommand extends DataFetcher {
    private EvInterface evInterface;

    private int mPage;
    private int mEffectType;
    private int mOptionType;
    private int mDuration;

    private int bAdvClick;
    private int bAdvTime;
    private int nAdvTime;

    /**
     * Passed as the page argument to ISetSlideShowEffect in place of the slide number read from
     * args.
     */
    private final int ALL_PAGE = 0;

    public SlideTransitionApplyAllCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult fire(Bundle args) {
        this.mPage = args.getInt("slide-page", 1);

        EV.SLIDE_TRANSITION_INFO info = evInterface.IGetSlideShowEffect(this.mPage);

        this.mEffectType = info.nEffectType;
        this.mOptionType = info.nOptionType;
        this.mDuration = info.nDuration;

        this.bAdvClick = info.bAdvClick;
        this.bAdvTime = info.bAdvTime;
        this.nAdvTime = info.nAdvTime;

        // Duration is forwarded as read, whereas SlideTransitionEffectCommand sends 0.
        this.evInterface.ISetSlideShowEffect(ALL_PAGE, mEffectType, mOptionType, mDuration, bAdvClick, bAdvTime, nAdvTime);

        return ActionResult.handledEmpty();
    }
}
