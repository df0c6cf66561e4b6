/*
 * Merges cells in the selection and reports its merge state. isMergedCells tests bit 0x20 of the
 * format's cell type, and isSingleCell compares IGetCellType with 256. checkMergeSplit combines
 * the two and drives both fetch's "on" flag and fire's decision. canUse gates the command on
 * tables in the selection and on sheet protection.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetCellMergeCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetCellMergeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    // True when the selection holds merged cells and is not a single cell
    private boolean checkMergeSplit() {
        EV.SHEET_FORMAT_INFO format = evInterface.IGetFormatInfo();
        return isMergedCells(format) && !isSingleCell();
    }

    private boolean isMergedCells(EV.SHEET_FORMAT_INFO info) {
        // -1 has every bit set, including 0x20, so it is ruled out separately. For example, 0x21
        // counts as merged but 0x01 does not.
        return (info.dwCellType & 0x20L) != 0x00 && info.dwCellType != -1;
    }

    private boolean isSingleCell() {
        return evInterface.IGetCellType() == 256;
    }

    @Override
    public ActionResult canUse(int category, ObjectControlType objectCtrl) {
        EV.SHEET_INFO info = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        evInterface.IGetSheetInfo(info, evInterface.IGetCurrentSheetIndex());
        // Only a value of exactly 1 counts as protected here.
        boolean isProtectedSheet = (info.bProtectSheet == 1);

        boolean hasTables = (evInterface.IGetTableCntInSelection() > 0);

        // Code 2 only when the selection holds no tables and the sheet is not protected. Either
        // one gives code 1.
        if (!hasTables && !isProtectedSheet) {
            return ActionResult.withCode(2);
        }

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();
        result.putBoolean("on", checkMergeSplit());
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // True when checkMergeSplit is false, that is, when the selection is not a merged
        // multi-cell range.
        boolean isMergedCell = !checkMergeSplit();

        // In that state, a cell type of 512 returns none. Every other case calls ISheetMerge,
        // including a merged multi-cell selection.
        if (isMergedCell && evInterface.IGetCellType() == 512) {
            return ActionResult.none();
        } else {
            evInterface.ISheetMerge();
            return ActionResult.handledEmpty();
        }
    }
}
