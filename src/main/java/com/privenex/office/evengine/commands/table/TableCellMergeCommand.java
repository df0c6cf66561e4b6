/*
 * Merges the selected table cells, and decides when that action is offered by testing bit 0x100 of
 * the engine's cell status word. fire takes no input: it calls ICellMergeSeparate with first
 * argument 0. The split command calls the same method with 1 plus a row and column count.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

/**
 * purpose: command for table cell merge.
 */
public class TableCellMergeCommand extends DataFetcher {

    private EvInterface evInterface;

    public TableCellMergeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * For ids 1, 2 and 131 the bit alone decides. For 4 and 27 the document type must also be 3 or
     * 15, and that type is read through the static EvInterface.getInterface() rather than the
     * stored field. Any other id gets code 1. For example, id 27 with status 0x100 but document
     * type 5 returns code 1.
     */
    @Override
    public ActionResult canUse(int actionId, ObjectControlType controlType) {
        switch (actionId) {
            case 1:
            case 2:
                if((evInterface.IGetBWPCellStatusInfo() & 0x100) != 0) {
                    return ActionResult.withCode(2);
                }
                return ActionResult.withCode(1);
            case 4:
            case 27:
                int docType = EvInterface.getInterface().IGetDocType();
                int cellStatus = evInterface.IGetBWPCellStatusInfo();
                if((docType == 3 || docType == 15)&&
                        (cellStatus & 0x100) != 0 ) {
                    return ActionResult.withCode(2);
                }
                return ActionResult.withCode(1);
            case 131:
                if((evInterface.IGetBWPCellStatusInfo() & 0x100) != 0) {
                    return ActionResult.withCode(2);
                }
                return ActionResult.withCode(1);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        evInterface.ICellMergeSeparate(0, 0, 0);
        return ActionResult.handledEmpty();
    }
}
