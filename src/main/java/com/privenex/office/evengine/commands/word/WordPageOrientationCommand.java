/*
 * Reports and sets page orientation as "portrait" or "landscape". fetch has the engine fill
 * PAPER_INFO and maps nPageDirection 0 and 1 to those names. fire maps a name back to its code,
 * marks the change with mask 4 and passes it to ISetPaperInfo. canUse returns code 1 while a
 * header or footer of type 1 or 2 is being edited, and otherwise returns DataFetcher's default.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageOrientationCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordPageOrientationCommand(EvInterface evInterface) {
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
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        // Direction codes other than 0 or 1 leave "type" absent in an otherwise handled result.
        switch (paperInfo.nPageDirection) {
            case 0:
                result.putString("type", "portrait");
                break;

            case 1:
                result.putString("type", "landscape");
                break;

            default:
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String orientationType = bundle.getString("type");

        if (TextUtils.isEmpty(orientationType)) {
            return ActionResult.none();
        }

        // fire takes the PAPER_INFO from EV and sets only the direction and the three control
        // fields below before sending it.
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();

        if (paperInfo == null) {
            return ActionResult.none();
        }

        switch (orientationType) {
            case "portrait":
                paperInfo.nPageDirection = 0;
                break;

            case "landscape":
                paperInfo.nPageDirection = 1;
                break;

            default:
                return ActionResult.none();
        }
        // Mask 4 matches the first argument of ISetPaperInfo. The size and margin commands use 1
        // and 2 in the same two places.
        paperInfo.nPaperMask = 4;
        paperInfo.eMenuType = 1;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(4, paperInfo);

        return ActionResult.handledEmpty();
    }
}
