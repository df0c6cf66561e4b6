/*
 * Reports and toggles single underline for the current selection, using the same flow as the
 * double-underline command. canUse records whether the selected control counts as a non-cell
 * object, then returns code 2 for an unprotected sheet and 1 otherwise. fetch depends on that
 * stored flag, so canUse has to be called first for the same selection.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class CellUnderlineSingleCommand extends DataFetcher {

    private final EvInterface evInterface;
    /**
     * Shared state between canUse, which writes it, and fetch, which reads it. The default is
     * false, so cell format info is read until canUse says otherwise.
     */
    private boolean mNotCellType = false;

    public CellUnderlineSingleCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    private void isNotCellType(ObjectControlType ctrType) {
        // cases are ordinals of ObjectControlType
        switch (ctrType.ordinal()) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 33:
            case 34:
            case 35:
            case 45:
            case 46:
            case 47:
            case 48:
            case 16:
            case 17:
            case 18:
            case 19:
                mNotCellType = true;
                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 49:
            case 50:
                mNotCellType = evInterface.IIsTextEditableSmartArt();
                break;
            default:
                mNotCellType = false;
                break;
        }
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType ctrType) {
        isNotCellType(ctrType);
        EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());
        if (sheetInfo.bProtectSheet == 0) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle bundleOut = new Bundle();
        if (!mNotCellType) {
            // Cells report from the format info's bUnderLine field and add no "type" key.
            boolean on = evInterface.IGetFormatInfo().bUnderLine == 1;
            bundleOut.putBoolean("on", on);
        } else {
            EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
            // Only the value 1 reports single. With bit 0x100 set and nUNum 3, the result is on
            // false, and "type" is added only when on is true.
            if (EvCommandRegistry.hasFlag(fontInfo.fontAtt.nFontAtt, 256L)) {
                if(fontInfo.fontAtt.nUNum == 1) {
                    bundleOut.putBoolean("on", true);
                    bundleOut.putString("type", "single");
                } else {
                    bundleOut.putBoolean("on", false);
                }
            } else {
                bundleOut.putBoolean("on", false);
            }
        }
        return ActionResult.handledWithBundle(bundleOut);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        boolean on = bundle.getBoolean("on");
        // 글자 포멧 변경
        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        fontInfo.fontAtt.nMaskFontAtt = 128;
        // The OR keeps bit 0x100 set in both branches. "Off" is expressed by nUNum 0, and the bit
        // is never cleared.
        fontInfo.fontAtt.nFontAtt |= 0x100;
        if (on) {
            fontInfo.fontAtt.nUNum = 1;
        } else {
            fontInfo.fontAtt.nUNum = 0;
        }
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0x00;
        evInterface.ISetFontAttribute(fontInfo);
        return ActionResult.handledEmpty();
    }
}
