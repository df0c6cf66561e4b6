/*
 * Replaces the current slide's layout with a chosen master and layout. fire takes the current page
 * from the engine configuration and calls ISlideManage with operation 6 and the slide page list.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideLayoutReplaceCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideLayoutReplaceCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle data) {
        // Missing keys fall back to layout 2 and master 0.
        int mSelectLayoutId = data.getInt("slide-layout-index-list", 2);
        int mSelectMasterId = data.getInt("slide-master-layout-index-list", 0);

        EV.CONFIG_INFO configInfo = evInterface.IGetConfig();
        // Without a configuration the current page is unknown, so nothing is sent.
        if (configInfo == null) {
            return ActionResult.none();
        }
        EV.PPTSLIDE_PAGE_LIST pageInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPptslidePageList();
        evInterface.ISlideManage(6, configInfo.nCurPage,
                0, mSelectMasterId, mSelectLayoutId, pageInfo);
        return ActionResult.handledEmpty();
    }

}
