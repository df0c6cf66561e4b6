/*
 * Reads and writes the four custom page margins, converting between the engine's twips and the
 * centimetre floats the caller exchanges in a Bundle. fetch fills a PAPER_INFO through
 * IGetPaperInfo and reports top, bottom, left and right. fire writes all four back with preset
 * code 0, using the same mask 2, menu and apply values as the preset margin command.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordPageMarginOptionCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordPageMarginOptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        EV.PAPER_INFO papreInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(papreInfo);

        if (papreInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        // The keys are margin-top, margin-bottom, margin-left and margin-right, the same keys that
        // fire reads.
        result.putFloat("margin-top", EvCommandRegistry.twipsToCentimeters(papreInfo.nTop));
        result.putFloat("margin-bottom", EvCommandRegistry.twipsToCentimeters(papreInfo.nBottom));
        result.putFloat("margin-left", EvCommandRegistry.twipsToCentimeters(papreInfo.nLeft));
        result.putFloat("margin-right", EvCommandRegistry.twipsToCentimeters(papreInfo.nRight));

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();

        if (paperInfo == null) {
            return ActionResult.none();
        }

        // Code 0 is not one of the basic, wide or narrow codes, so the preset margin command's
        // fetch reports no type afterwards.
        paperInfo.ePaperMargin = 0;
        // A missing key reads as 0.0f from Bundle.getFloat, so every margin is overwritten,
        // including any the caller did not send.
        paperInfo.nTop = EvCommandRegistry.centimetersToTwips(bundle.getFloat("margin-top"));
        paperInfo.nBottom = EvCommandRegistry.centimetersToTwips(bundle.getFloat("margin-bottom"));
        paperInfo.nLeft = EvCommandRegistry.centimetersToTwips(bundle.getFloat("margin-left"));
        paperInfo.nRight = EvCommandRegistry.centimetersToTwips(bundle.getFloat("margin-right"));

        paperInfo.nPaperMask = 2;
        paperInfo.eMenuType = 1;
        paperInfo.ePaperApply = 3;

        evInterface.ISetPaperInfo(2, paperInfo);

        return ActionResult.handledEmpty();
    }
}
