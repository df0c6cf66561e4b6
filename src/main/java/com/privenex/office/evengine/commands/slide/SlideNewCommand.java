/*
 * Sends a slide-management request, operation 1, for the current page with the requested master
 * and layout indexes and the engine's slide page list.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideNewCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideNewCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // Missing keys fall back to layout index 2 and master layout index 0.
        int layoutIndex = requestData.getInt("slide-layout-index-list", 2);
        int masterLayoutIndex = requestData.getInt("slide-master-layout-index-list", 0);

        EV.CONFIG_INFO config = evInterface.IGetConfig();
        // Without a config there is no current page to pass, so the method returns none.
        if(config == null) {
            return ActionResult.none();
        }

        // The page list comes from the static interface instance rather than the injected
        // evInterface field.
        EV.PPTSLIDE_PAGE_LIST pageList = com.privenex.office.evengine.EvInterface.getInterface().EV().getPptslidePageList();
        evInterface.ISlideManage(1, config.nCurPage, 0, masterLayoutIndex, layoutIndex, pageList);
        return ActionResult.handledEmpty();
    }
}
