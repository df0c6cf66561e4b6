/*
 * Slide-view gridline toggle that reports the engine's grid visibility and switches the grid
 * guides on or off.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.common.ViewGridlinesCommand;

import unnamed.ActionResult;

public class SlideViewGridlinesCommand extends ViewGridlinesCommand {

    /**
     * Kept only in memory between fire and fetch: echoed as "value" and never sent to the engine.
     */
    boolean mIsShowGridline;

    public SlideViewGridlinesCommand(EvInterface ei) {
        super(ei);
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();

        EV.BWPGRID bwpGrid = this.evInterface.EV().getBwpGrid();
        // IGetGridGuides fills the grid object in place, so bShow must be read after this call.
        this.evInterface.IGetGridGuides(bwpGrid);
        result.putBoolean("on", bwpGrid.bShow);
        result.putBoolean("value", this.mIsShowGridline);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        boolean show = args.getBoolean("on");
        this.mIsShowGridline = args.getBoolean("value", false);

        // Only the "on" flag comes from args; the other two arguments are fixed.
        this.evInterface.ISetGridGuides(show, false, 800);

        return ActionResult.handledEmpty();
    }
}
