/*
 * Adds Word-specific behaviour to the common gridlines command. fetch reports the engine's grid
 * show flag as on and a locally remembered flag as value. fire stores that value, leaves no-margin
 * or web view when showing the grid, then sets the grid.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.common.ViewGridlinesCommand;

import unnamed.ActionResult;

public class WordViewGridlinesCommand extends ViewGridlinesCommand {

    public WordViewGridlinesCommand(EvInterface evInterface) {
        super(evInterface);
    }

    /**
     * Kept only in this instance: written by fire and echoed by fetch, and false until the first
     * fire.
     */
    boolean mIsShowGridline;

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        EV.BWPGRID grid = com.privenex.office.evengine.EvInterface.getInterface().EV().getBwpGrid();
        evInterface.IGetGridGuides(grid);

        ret.putBoolean("on", grid.bShow);
        ret.putBoolean("value", mIsShowGridline);

        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        boolean show = data.getBoolean("on");
        mIsShowGridline = data.getBoolean("value",false);

        // Showing the grid first calls INoMarginView while no-margin view is on, or else sets
        // print mode while web mode is 1. Hiding the grid leaves the view as it is.
        if(show)
        {
            if(evInterface.IsNoMarginView())
                evInterface.INoMarginView();
            else if(evInterface.IsWebMode()== 1)
                evInterface.ISetPrintMode();
        }

        evInterface.ISetGridGuides(show, false, 0);
        return ActionResult.handledEmpty();
    }


}
