/*
 * Spreads the selected objects over a grid of rows and columns with given margins and spacing.
 * canUse decides availability from the selection count, the object control type and the item id.
 * fire fills the engine's frame distribute structure from the request and hands it to
 * IFrameDistribute.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideFrameDistributeCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SlideFrameDistributeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        // 1. 선택된 Object의 Count가 33개 이상일경우
        if (evInterface.IGetCurrentSelectedObjectCount() > 32) {
            // This check runs first, so a multi-selection of 40 objects still gets code 1 rather
            // than the code 0 below.
            return ActionResult.withCode(1);
        }

        // 2. 멀티선택 상태의 경우
        if (type == ObjectControlType.eObjCtrMultiObject) {
            return ActionResult.withCode(0);
        }

        // 3. 멀티선택 이외의 상태
        switch (id) {
            // Outside multi-selection, only these item ids get code 0; every other id gets code 1.
            case 114:
            case 115:
            case 116:
            case 118:
            case 120:
                return ActionResult.withCode(0);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A null bundle returns none before any engine call.
        if(data == null) {
            return ActionResult.none();
        }

        // Without keys, the grid is 1 by 1, and every margin and the spacing are 0.
        int row = data.getInt("row", 1);
        int column = data.getInt("column", 1);
        float topMargin = data.getFloat("margin-top", 0.f);
        float leftMargin = data.getFloat("margin-left", 0.f);
        float bottomMargin = data.getFloat("margin-bottom", 0.f);
        float rightMargin = data.getFloat("margin-right", 0.f);
        float objectDistance = data.getFloat("object_distance", 0.f);

        // The structure comes from the global interface instance, while the command itself is sent
        // through the injected evInterface.
        EV.FRAME_DISTRIBUTE distribute = com.privenex.office.evengine.EvInterface.getInterface().EV().getFrameDistribute();
        distribute.ePanelType = 0;
        distribute.nRow = row;
        distribute.nColumn = column;
        distribute.fTopMargin = topMargin;
        distribute.fLeftMargin = leftMargin;
        distribute.fBottomMargin = bottomMargin;
        distribute.fRightMargin = rightMargin;
        distribute.fDistance = objectDistance;
        evInterface.IFrameDistribute(distribute);
        return ActionResult.handledEmpty();
    }
}
