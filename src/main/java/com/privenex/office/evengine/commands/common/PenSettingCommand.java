/*
 * Reads and sets the engine's pen tool: fetch reports the active pen and whether pen drawing is
 * enabled, fire selects a tool and applies its size, color and transparency, and canUse gives code
 * 1 in header or footer editing, web mode, chart sheets and protected sheets. fire sets the pen
 * mode before the size, color and transparency calls, and only then shows the pen layer and sets
 * draw mode 1.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PenSettingCommand extends DataFetcher
{
    private EvInterface evInterface;
    /**
     * Transparency sent for ink and ruler; the highlighter uses its own value below.
     */
    private final int INK_RULER_TRANSPARENCY = 255;
    private final int HIGHLIGHTER_TRANSPARENCY = 217;

    public PenSettingCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        switch (evInterface.IGetDocType())
        {
            case 3:
            case 15:
                // Doc types 3 and 15: header/footer type 1 or 2, or web mode, gives code 1;
                // otherwise the switch falls through to code 0.
                int eHeaderFooterType = evInterface.IGetHeaderFooterEdit().eHeaderFooterType;
                if (eHeaderFooterType == 1 || eHeaderFooterType == 2)
                    return ActionResult.withCode(1);
                if (evInterface.IsWebMode() == 1)
                    return ActionResult.withCode(1);
                break;

            case 10:
            case 19:
                if (evInterface.IIsChartsheet())
                    return ActionResult.withCode(1);
                // Doc types 10 and 19: after the chart sheet check, the engine fills a sheet-info
                // object for the current sheet index, and a protected sheet gives code 1.
                EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
                evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());
                if (sheetInfo.bProtectSheet == 1)
                    return ActionResult.withCode(1);
                break;
        }

        return ActionResult.withCode(0);
    }

    @Override
    public ActionResult fetch(Bundle parameters)
    {
        Bundle bundle = new Bundle();

        String type = null;
        switch (evInterface.IGetPenType())
        {
            case 0:
                type = "none";
                break;
            case 1:
                type = "ink";
                break;
            case 5:
                type = "highlighter";
                break;
            case 10:
                type = "eraser";
                break;
            case 8:
                type = "ruler";
                break;
            case 9:
                type = "lasso";
                break;
        }
        // Pen type codes outside the six mapped ones return none with no bundle.
        if (type == null)
            return ActionResult.none();
        bundle.putString("type", type);
        // enabled is true only when IExistPenData(0, true) returns 1 and the pen draw frame is
        // shown.
        bundle.putBoolean("enabled", evInterface.IExistPenData(0, true) == 1 && evInterface.IsPenDrawFrameShow());

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        String type = parameters.getString("type");
        if (TextUtils.isEmpty(type))
            return ActionResult.none();

        // The color is read as a long and narrowed to its low 32 bits, e.g. 0xFFFF0000L becomes
        // -65536; 0, also the default when the key is missing, leaves the color unchanged.
        int nColor = (int)parameters.getLong("color", 0);
        int width = parameters.getInt("width",-1);

        int current = -1;
        int transparency = -1;
        switch (type)
        {
            case "ink":
                current = 1;
                transparency = INK_RULER_TRANSPARENCY;
                break;
            case "highlighter":
                current = 5;
                transparency = HIGHLIGHTER_TRANSPARENCY;
                break;
            case "eraser":
                current = 10;
                break;
            case "ruler":
                current = 8;
                transparency = INK_RULER_TRANSPARENCY;
                break;
            case "lasso":
                current = 9;
                break;
            // eraser-all and none return before the mode, size, color and show steps below.
            case "eraser-all":
                evInterface.IInfraPenAllErase(true);
                return ActionResult.handledEmpty();
            case "none":
                evInterface.ISetPenMode(0, false);
                evInterface.ISetInfraPenDrawMode(0);
                return ActionResult.handledEmpty();
            default:
                return ActionResult.none();
        }
        evInterface.ISetPenMode(current, true);

        if(width != -1)
        	evInterface.ISetPenSize(width * 72 / 10);

        if(nColor != 0)
        	evInterface.ISetPenColor(nColor);

        // Eraser and lasso keep transparency -1 and so leave the engine's transparency unchanged.
        if(transparency != -1)
        	evInterface.ISetPenTransparency(transparency);

        evInterface.ISetInfraPenShow(true);
        evInterface.ISetInfraPenDrawMode(1);

        return ActionResult.handledEmpty();
    }
}
