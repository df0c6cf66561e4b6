/*
 * Reads and sets whether a slide is hidden: fetch reports the current page and its hidden flag,
 * and fire hides or shows the page named in the request.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideShowHideCurrentPageCommand extends DataFetcher {

    private EvInterface evInterface;
    /**
     * mHide and mPage only keep the last values read or written; neither method reads them back.
     */
    private boolean mHide;
    private int mPage;

    public SlideShowHideCurrentPageCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        mPage = evInterface.IGetConfig().nCurPage;
        mHide = evInterface.IGetIsSlideHide(mPage);

        Bundle result = new Bundle();
        result.putInt("slide-page", mPage);
        result.putBoolean("on", mHide);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // Missing keys default to page 1 and hide true, so a bare request hides page 1, not the
        // current page.
        mPage = requestData.getInt("slide-page", 1);
        mHide = requestData.getBoolean("on", true);
        evInterface.ISetSlideHide(mPage, mHide);
        return ActionResult.handledEmpty();
    }

}
