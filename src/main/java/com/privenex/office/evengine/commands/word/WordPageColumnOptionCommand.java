/*
 * Reads and writes the column count and the separator-line flag of the page layout. fetch reports
 * nColNum and whether eColumnLineStyle is nonzero. fire derives a column type code from the count,
 * always sets equal widths, sets the line style to 1 or 0, and writes back with 264 as both the
 * mask and the ISetPaperInfo argument. No canUse override exists here, so availability is decided
 * by the base class.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordPageColumnOptionCommand extends DataFetcher {
    private EvInterface evInterface;

    public WordPageColumnOptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle values) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        boolean isLineBetween = (paperInfo.eColumnLineStyle != 0); // 구분선 적용 여부, 0 이면 적용안함.

        result.putBoolean("page-column-line-between", isLineBetween);
        result.putInt("page-column-count", paperInfo.nColNum);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle values) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        int numberOfColumns = values.getInt("page-column-count");
        // Counts 1 to 3 give type codes 0 to 2. Any other count, including 0 from a missing key,
        // gives type 5 while nColNum still takes the raw count; for example, 4 gives type 5 and
        // nColNum 4.
        switch (numberOfColumns) {
            case 1:
                paperInfo.eColumnType = 0;
                paperInfo.bEqualWidth = true;
                break;
            case 2:
                paperInfo.eColumnType = 1;
                paperInfo.bEqualWidth = true;
                break;
            case 3:
                paperInfo.eColumnType = 2;
                paperInfo.bEqualWidth = true;
                break;
            default:
                paperInfo.eColumnType = 5;
                paperInfo.bEqualWidth = true;
                break;
        }
        paperInfo.nColNum = numberOfColumns;

        // A missing key reads as false, so the separator line is cleared.
        if (values.getBoolean("page-column-line-between")) {
            paperInfo.eColumnLineStyle = 1;
        } else {
            paperInfo.eColumnLineStyle = 0;
        }

        // 264 equals 0x108, the same bits WordPageLayoutOptionCommand adds to nPaperMask when it
        // changes columns.
        paperInfo.nPaperMask = 264;
        paperInfo.eMenuType = 3;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(264, paperInfo);

        return ActionResult.handledEmpty();
    }
}
