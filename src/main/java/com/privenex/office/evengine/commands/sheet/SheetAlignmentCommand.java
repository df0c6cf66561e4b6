/*
 * Reads and sets the horizontal and vertical alignment of the selection using names. The two
 * convert methods turn "left", "center" and "right" into 1 to 3, and "top", "middle" and "bottom"
 * into 0 to 2. These are the same numbers that fetch turns back into names. fire changes one axis
 * per call: a horizontal key wins and returns before the vertical key is read. Each branch fills
 * the engine's SHEET_ALIGNMENT, sets nMask for the field being changed and applies the struct with
 * ISheetSetAlignmentEx.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetAlignmentCommand extends DataFetcher {

    private EvInterface evInterface;

    public SheetAlignmentCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Unknown names map to -1, and fire stores that value as it is when "on" is true.
     */
    private int convertHAlignment(String attribValue) {
        switch (attribValue) {
            case "left" :
                return 1;
            case "center" :
                return 2;
            case "right" :
                return 3;
            default :
                /*NO ACTION*/
                return -1;
        }
    }

    private int convertVAlignment(String attribValue) {
        switch (attribValue) {
            case "top" :
                return 0;
            case "middle" :
                return 1;
            case "bottom" :
                return 2;
            default :
                /*NO ACTION*/
                return -1;
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();

        EV engine = com.privenex.office.evengine.EvInterface.getInterface().EV();
        EV.SHEET_FORMAT_INFO format = engine.getSheetFormatInfo();

        // Codes outside 1 to 3 leave "sheet-horizontal-align" out of the bundle, so a missing key
        // means no named alignment. The vertical switch does the same for codes outside 0 to 2.
        switch (format.wHorizontalAlignment) {
            case 1 :
                result.putString("sheet-horizontal-align", "left");
                break;
            case 2 :
                result.putString("sheet-horizontal-align", "center");
                break;
            case 3 :
                result.putString("sheet-horizontal-align", "right");
                break;
        }

        switch (format.wVerticalAlignment) {
            case 0:
                result.putString("sheet-vertical-align", "top");
                break;
            case 1:
                result.putString("sheet-vertical-align", "middle");
                break;
            case 2:
                result.putString("sheet-vertical-align", "bottom");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        // "error" is a default that works as a marker: a missing key yields it, so this branch
        // runs only when the caller supplied a horizontal value.
        String halignType = parameters.getString("sheet-horizontal-align", "error");
        if (!"error".equals(halignType)) {
            // Set Horizontal align
            boolean on = parameters.getBoolean("on", false);
            EV.SHEET_ALIGNMENT align = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetAlignment();

            // With "on" false the alignment becomes 0 whatever name was passed. For example,
            // "right" with on=false clears the alignment instead of setting 3.
            if (on) {
                align.nHorizontalAlignment = convertHAlignment(halignType);
            } else {
                align.nHorizontalAlignment = 0;
            }

            // Mask 1 covers only the horizontal field. For center (2) or the cleared value 0, the
            // switch widens the mask to 5 and zeroes the indent. So "center" sends mask 5 with
            // indent 0, while "left" sends mask 1 and leaves the indent alone.
            align.nMask = 1;
            switch (align.nHorizontalAlignment) {
                case 2:
                case 0:
                    align.nIndent = 0;
                    align.nMask = 5;
                    break;
            }

            switch (align.nHorizontalAlignment) {
                case 4:
                case 6:
                    // These alignments also reset the text orientation
                    align.nTextRoation = 0;
                    align.bVerticalText = false;
                    align.nMask |= 0x10;
                    break;
            }

            evInterface.ISheetSetAlignmentEx(align, true);
            return ActionResult.handledEmpty();
        }

        String valignType = parameters.getString("sheet-vertical-align", "error");
        if (!"error".equals(valignType)) {
            // Set vertical align
            boolean on = parameters.getBoolean("on", false);
            EV.SHEET_ALIGNMENT align = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetAlignment();

            // The same sentinel check applies here, reached only when no horizontal key was given.
            if (on) {
                align.nVerticalAlignment = convertVAlignment(valignType);
            } else {
                // Turning vertical alignment off writes 1, the code fetch reports as "middle", not
                // 0. For example, "top" with on=false ends up as middle.
                align.nVerticalAlignment = 1;
            }

            // Mask 2 limits the change to the vertical field.
            align.nMask = 2;
            evInterface.ISheetSetAlignmentEx(align, true);
            return ActionResult.handledEmpty();
        }

        // With neither key present the engine is not called.
        return ActionResult.none();
    }
}
