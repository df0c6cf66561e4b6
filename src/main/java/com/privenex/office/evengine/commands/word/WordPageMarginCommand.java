/*
 * Exposes the document's preset page margin as one of three named choices and applies a chosen
 * preset back to the engine. fetch has the engine fill a PAPER_INFO object through IGetPaperInfo
 * and turns its ePaperMargin code into a "type" string. fire maps a name back to its code on the
 * PAPER_INFO taken from EV and sends it with ISetPaperInfo. canUse blocks the command while a
 * header or footer of type 1 or 2 is being edited.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageMarginCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordPageMarginCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int docType, ObjectControlType objectControlType) {
        // Header/footer types 1 and 2 yield code 1. Any other type, or a null edit state, falls
        // through to DataFetcher's default.
        EV.HEADER_FOOTER_EDIT headerFooterEdit = evInterface.IGetHeaderFooterEdit();
        if (headerFooterEdit != null && (headerFooterEdit.eHeaderFooterType == 1 || headerFooterEdit.eHeaderFooterType == 2)) {
            return ActionResult.withCode(1);
        }

        return super.canUse(docType, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        // Codes 1, 4 and 2 map to basic, wide and narrow. Any other code, such as 0, leaves "type"
        // out but still returns a handled result.
        switch (paperInfo.ePaperMargin) {
            case 1:
                result.putString("type", "basic");
                break;

            case 4:
                result.putString("type", "wide");
                break;

            case 2:
                result.putString("type", "narrow");
                break;

            default:
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String margin = bundle.getString("type");

        if (TextUtils.isEmpty(margin)) {
            return ActionResult.none();
        }

        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();

        if (paperInfo == null) {
            return ActionResult.none();
        }

        // An unrecognised name returns none before the engine is touched. For example, "wide"
        // stores code 4.
        switch (margin) {
            case "basic":
                paperInfo.ePaperMargin = 1;
                break;

            case "wide":
                paperInfo.ePaperMargin = 4;
                break;

            case "narrow":
                paperInfo.ePaperMargin = 2;
                break;

            default:
                return ActionResult.none();
        }

        // The mask value 2 is the same value passed as the first argument to ISetPaperInfo below.
        paperInfo.nPaperMask = 2;
        paperInfo.eMenuType = 1;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(2, paperInfo);

        return ActionResult.handledEmpty();
    }
}
