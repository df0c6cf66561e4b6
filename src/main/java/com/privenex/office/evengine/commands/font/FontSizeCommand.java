/*
 * Reads and sets the font size of the current text. canUse returns code 1 for the three cell
 * control types and code 2 otherwise. fetch reports fFSize as "font-size". fire writes the
 * requested size with mask 12 and undo through api, then echoes the caller's "skip_ribbon_update"
 * flag in its result.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class FontSizeCommand extends DataFetcher {

    protected final EvInterface evInterface;

    public FontSizeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * This method is public and non-final, so a subclass can replace how fire's prepared FONT_INFO
     * reaches the engine.
     */
    public void api(EV.FONT_INFO fontInfo){
        evInterface.ISetFontAttribute(fontInfo);
    }

    @Override
    public ActionResult canUse(int context, ObjectControlType reason) {
        switch (reason) {
            case CONTAINER_CELL:
            case RANGE_CELL:
            case SINGLE_CELL:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle result = new Bundle();

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        result.putInt("font-size", fontInfo.fontAtt.fFSize);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // getInt gives 0 when the key is missing, and that value is stored without any range
        // check.
        int size = data.getInt("font-size");

        EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
        fontInfo.fontAtt.fFSize = size;
        fontInfo.fontAtt.nMaskFontAtt = 12;
        fontInfo.bUndo = true;
        fontInfo.fontAtt.nMaskFontAttEx = 0;
        api(fontInfo);

        Bundle out = new Bundle();
        // Only this flag is copied into the result, defaulting to false when it is absent.
        out.putBoolean("skip_ribbon_update", data.getBoolean("skip_ribbon_update"));
        return ActionResult.handled(out);
    }
}
