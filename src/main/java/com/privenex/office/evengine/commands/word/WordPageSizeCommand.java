/*
 * Reports and sets the paper size as one of a3, a4, a5 or letter, backed by nPaperSize codes 13,
 * 14, 15 and 35. fetch fills PAPER_INFO through IGetPaperInfo and always puts a "type", using
 * "none" for any other code. fire maps a name back to its code and sends it through ISetPaperInfo
 * with mask 1. canUse returns code 1 while a header or footer of type 1 or 2 is being edited.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageSizeCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordPageSizeCommand(EvInterface evInterface) {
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
        EV.PAPER_INFO paperInfo= com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        // Unlike the page number command's fetch, an unknown size produces "none" rather than an
        // absent key, so callers always find a value.
        switch (paperInfo.nPaperSize) {
            case 13:
                result.putString("type", "a3");
                break;

            case 14:
                result.putString("type", "a4");
                break;

            case 15:
                result.putString("type", "a5");
                break;

            case 35:
                result.putString("type", "letter");
                break;

            default:
                result.putString("type", "none");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String value = bundle.getString("type");

        if (TextUtils.isEmpty(value)) {
            return ActionResult.none();
        }

        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();

        if (paperInfo == null) {
            return ActionResult.none();
        }

        // The string "none" that fetch can return is not accepted here and yields none, as does
        // any other unknown name.
        switch (value) {
            case "a3":
                paperInfo.nPaperSize = 13;
                break;

            case "a4":
                paperInfo.nPaperSize = 14;
                break;

            case "a5":
                paperInfo.nPaperSize = 15;
                break;

            case "letter":
                paperInfo.nPaperSize = 35;
                break;

            default:
                return ActionResult.none();

        }

        // The same value, 1, goes into the mask and into the first argument of ISetPaperInfo two
        // lines below.
        paperInfo.nPaperMask = 1;
        paperInfo.eMenuType = 1;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(1, paperInfo);
        return ActionResult.handledEmpty();
    }
}
