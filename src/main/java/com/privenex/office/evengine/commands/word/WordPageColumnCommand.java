/*
 * Maps the page column count between the engine's paper info and a preset name. fetch fills the
 * shared EV() paper-info object through IGetPaperInfo and reports "column-one", "column-two" or
 * "column-three", or "custom" for any other count. fire fills the same kind of object and sets the
 * count from one of the three preset names. It then marks mask, menu type and apply scope and
 * writes the object back with ISetPaperInfo. canUse refuses header/footer edit types 1 and 2.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageColumnCommand extends DataFetcher {
    private EvInterface evInterface;

    public WordPageColumnCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int viewType, ObjectControlType objectControlType) {
        // header/footer edit 모드
        final EV.HEADER_FOOTER_EDIT headerfooterEdit = evInterface.IGetHeaderFooterEdit();
        if (headerfooterEdit != null) {
            final int headerfooterType = headerfooterEdit.eHeaderFooterType;
            if (headerfooterType == 1 ||
                    headerfooterType == 2 ) {
                return ActionResult.withCode(1);
            }
        }

        return super.canUse(viewType, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle values) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        // The answer goes into a new Bundle, and the incoming values Bundle is left unchanged.
        Bundle result = new Bundle();

        // Counts of 0, or 4 and above, are all reported as "custom".
        switch (paperInfo.nColNum) {
            case 1:
                result.putString("type", "column-one");
                break;
            case 2:
                result.putString("type", "column-two");
                break;
            case 3:
                result.putString("type", "column-three");
                break;
            default:
                result.putString("type", "custom");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle values) {
        String type = values.getString("type");
        // A null or empty type returns without touching the engine.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        if (paperInfo == null) {
            return ActionResult.none();
        }

        // Filling the object before changing nColNum keeps the other layout fields at their
        // current values when it is written back.
        evInterface.IGetPaperInfo(paperInfo);

        switch (type) {
            case "column-one":
                paperInfo.nColNum = 1;
                break;
            case "column-two":
                paperInfo.nColNum = 2;
                break;
            case "column-three":
                paperInfo.nColNum = 3;
                break;
            // "custom" and any unknown name return none, so this command sets only 1 to 3 columns.
            default:
                return ActionResult.none();
        }
        // 264 is 0x108, which includes the bit 8 passed as the first argument to ISetPaperInfo
        // below.
        paperInfo.nPaperMask = 264;
        paperInfo.eMenuType = 1;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(8, paperInfo);

        return ActionResult.handledEmpty();
    }
}
