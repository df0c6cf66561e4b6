/*
 * Inserts one of four kinds of break by mapping a "type" string to a frame type code for
 * ISetPageBreakEvent. canUse returns code 1 while a header or footer of type 1 or 2 is being
 * edited, and otherwise returns the DataFetcher default. fetch returns the bundle it was given,
 * unchanged.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordSplitCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordSplitCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType objectControlType) {
        EV.HEADER_FOOTER_EDIT headerFooterEdit = evInterface.IGetHeaderFooterEdit();
        if (headerFooterEdit != null && (headerFooterEdit.eHeaderFooterType == 1 || headerFooterEdit.eHeaderFooterType == 2)) {
            return ActionResult.withCode(1);
        }

        return super.canUse(docType, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");

        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        final int PGA_FRAME_TYPE_NEXT_PAGE = 3;
        final int PGA_FRAME_TYPE_PAGE = 1;
        final int PGA_FRAME_TYPE_COLUMN = 2;
        final int PGA_FRAME_TYPE_CONTINUOUS = 5;

        final int frameType;

        // For example, "page-break-column" gives code 2 and "page-break-continuous" gives code 5.
        // Any other name returns none and no break event is sent.
        switch (type) {
            case "page-break-next-page":
                frameType = PGA_FRAME_TYPE_NEXT_PAGE;
                break;

            case "page-break-page":
                frameType = PGA_FRAME_TYPE_PAGE;
                break;

            case "page-break-column":
                frameType = PGA_FRAME_TYPE_COLUMN;
                break;

            case "page-break-continuous":
                frameType = PGA_FRAME_TYPE_CONTINUOUS;
                break;

            default:
                return ActionResult.none();
        }

        evInterface.ISetPageBreakEvent(frameType);
        return ActionResult.handledEmpty();
    }
}
