/*
 * Translates table border selections between the engine's border bit mask and named bundle keys.
 * fetch reads the mask of the current selection from IGetBorderProperty and sets one key per edge
 * bit, plus summary keys when whole groups are present. fire picks a single mask from the first
 * matching key. It then either applies that mask with the requested colour, width and style or,
 * when "on" is false, sends it with zero style, width and colour. Style names map to engine codes
 * through a separate table per document type, so one name can yield different numbers.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TableBorderMaskCommand extends DataFetcher {
    private EvInterface evInterface;

    public TableBorderMaskCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType objectType) {
        // Same state list as the attribute and colour commands: these six states give code 2, all
        // others code 1.
        if (state != 1 && state != 2 && state != 4 && state != 27 && state != 131 && state != 135) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        EV.GUI_BORDER_EVENT info = this.evInterface.IGetBorderProperty();

        // With no border property from the engine, fetch reports none and adds no doc-type.
        if(info == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();
        // A zero mask is the only case reported as border-none, and then no other border key is
        // set.
        if(info.nBorderMask == 0) {
            result.putBoolean("border-none", true);
        }
        else {
            // Bit layout shared with fire: 1 left, 2 top, 4 right, 8 bottom, 16 vertical inside,
            // 32 horizontal inside, 64 down diagonal, 128 up diagonal.
            if (EvCommandRegistry.hasFlag(info.nBorderMask, 2L)) {
                result.putBoolean("border-top", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 1L)) {
                result.putBoolean("border-left", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 4L)) {
                result.putBoolean("border-right", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 8L)) {
                result.putBoolean("border-bottom", true);
            }

            // Outside requires all four edge bits, 1|2|4|8 = 15, the same mask fire writes for
            // border-outside.
            if (EvCommandRegistry.hasFlag(info.nBorderMask, 2L) &&
                EvCommandRegistry.hasFlag(info.nBorderMask, 1L) &&
                EvCommandRegistry.hasFlag(info.nBorderMask, 4L) &&
                EvCommandRegistry.hasFlag(info.nBorderMask, 8L)) {
                result.putBoolean("border-outside", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 16L)) {
                result.putBoolean("border-vertical-inside", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 32L)) {
                result.putBoolean("border-horizontal-inside", true);
            }

            // Inside requires both inside bits, 16|32 = 48, matching fire's border-inside mask.
            if (EvCommandRegistry.hasFlag(info.nBorderMask, 16L) &&
                EvCommandRegistry.hasFlag(info.nBorderMask, 32L)) {
                result.putBoolean("border-inside", true);
            }

            // 63 is the six bits from 1 to 32 combined, the same value fire writes for border-all.
            if (EvCommandRegistry.hasFlag(info.nBorderMask, 63L)) {
                result.putBoolean("border-all", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 128L)) {
                result.putBoolean("border-up-diagonal", true);
            }

            if (EvCommandRegistry.hasFlag(info.nBorderMask, 64L)) {
                result.putBoolean("border-down-diagonal", true);
            }
        }

        // Added after the mask keys whatever the mask, copied straight from args.
        result.putInt("doc-type", args.getInt("doc-type"));

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        int nMask = 0;
        // Read before the key scan because border-none below forces it to false.
        boolean on = args.getBoolean("on");

        // The fetched object only carries colour, width and style into the call below; if the
        // engine returns none, nothing is sent.
        EV.GUI_BORDER_EVENT info = this.evInterface.IGetBorderProperty();

        if(info == null) {
            return ActionResult.none();
        }

        // Only the first true key in this order counts. Example: with both border-top and
        // border-all set, the mask is 2. If no key is set, the mask stays 0.
        if (args.getBoolean("border-left")) {
            nMask = 1;
        } else if (args.getBoolean("border-top")) {
            nMask = 2;
        } else if (args.getBoolean("border-right")) {
            nMask = 4;
        } else if (args.getBoolean("border-bottom")) {
            nMask = 8;
        } else if (args.getBoolean("border-all")) {
            nMask = 63;
        } else if (args.getBoolean("border-none")) {
            // 255 sets every bit from 1 to 128, and on is forced false so the zeroing branch runs
            // regardless of the "on" argument.
            nMask = 255;
            on = false;
        } else if (args.getBoolean("border-outside")) {
            nMask = 15;
        } else if (args.getBoolean("border-inside")) {
            nMask = 48;
        } else if (args.getBoolean("border-vertical-inside")) {
            nMask = 16;
        } else if (args.getBoolean("border-horizontal-inside")) {
            nMask = 32;
        } else if (args.getBoolean("border-down-diagonal")){
            nMask = 64;
        } else if (args.getBoolean("border-up-diagonal")) {
            nMask = 128;
        }

        if(on) {
            // Colour, width and style are written into info, then passed to the engine field by
            // field.
            info.nColorMask = args.getInt("color");
            double thickness = args.getDouble("thickness");
            // Thickness arrives in points and goes through pointsToTwips; a missing key gives 0.0.
            info.nBorderWidth = EvCommandRegistry.pointsToTwips(thickness);

            int nDocType = args.getInt("doc-type");
            String strStyle = args.getString("table-border-style");
            // The style name is looked up in the table chosen by nDocType.
            info.nBorderStyle = getEngineValueToBorderStyle(nDocType, strStyle);

            // The apply call passes 38400 where the zeroing call passes 1024, and the style code
            // fills two argument slots.
            this.evInterface.ISetTableProperty(
                    38400,
                    nMask,
                    info.nBorderStyle,
                    info.nBorderWidth,
                    info.nColorMask,
                    0,
                    info.nBorderStyle,
                    true
            );
        }
        else {
            // Only the mask varies here; style, width and colour are all sent as 0.
            this.evInterface.ISetTableProperty(
                    1024,
                    nMask,
                    0,
                    0,
                    0,
                    0,
                    0,
                    true
            );
        }

        return ActionResult.handledEmpty();
    }

    /**
     * Doc types 3 and 6 have their own tables, and any other value uses the first table. Example:
     * "dash" gives 37 for type 3, 52 for type 6 and 4 otherwise.
     */
    private int getEngineValueToBorderStyle(final int nDocType, String tableBorderStyle) {
        switch(nDocType) {
            case 3:
                return getEngineValueToSlideBorderSlideStyle(tableBorderStyle);
            case 6:
                return getEngineValueToHwpBorderSlideStyle(tableBorderStyle);
        }

        return getEngineValueToWordBorderStyle(tableBorderStyle);
    }

    /**
     * tableBorderStyle must not be null, since a switch on a null String throws
     * NullPointerException. Codes are not in listed order: "triple" is 14 and "thin-thick-solid"
     * 13.
     */
    private int getEngineValueToWordBorderStyle(String tableBorderStyle) {
        switch (tableBorderStyle) {
            case "none": return 0;
            case "solid": return 1;
            case "dash": return 4;
            case "dash-dot": return 5;
            case "dash-dot-dot": return 6;
            case "long-square-dot": return 3;
            case "square-dot": return 2;
            case "double-solid": return 7;
            case "triple-eq-solid": return 8;
            case "thick-thin-sg-solid": return 9;
            case "thin-thick-sg-solid": return 10;
            case "triple-sg-solid": return 11;
            case "thick-thin-solid": return 12;
            case "triple": return 14;
            case "thin-thick-solid": return 13;
            case "thick-thin-lg-solid": return 15;
            case "thin-thick-lg-solid": return 16;
            case "triple-lg-solid": return 17;
            case "wave-one-solid": return 18;
            case "wave-double-solid": return 19;
            case "diagonal-line-solid": return 20;
        }
        // Unknown names fall back to 1, the same code as "solid".
        return 1;
    }

    /**
     * Slide codes run from 31 to 40, with "none" as 0; names only found in other tables, such as
     * "double-solid", are unknown here.
     */
    private int getEngineValueToSlideBorderSlideStyle(String tableBorderStyle) {
        switch (tableBorderStyle) {
            case "none": return 0;
            case "solid": return 31;
            case "large-gap-dot": return 36;
            case "dash": return 37;
            case "long-dash": return 38;
            case "dash-dot": return 39;
            case "long-dash-dot": return 40;
            case "long-square-dot": return 32;
            case "square-dot": return 33;
            case "small-dash-dot": return 34;
            case "small-dash-dot-dot": return 35;
        }

        // Unknown names fall back to 31, the code for "solid".
        return 31;
    }

    /**
     * Codes for this type run from 51 to 61, with "none" as 0.
     */
    private int getEngineValueToHwpBorderSlideStyle(String tableBorderStyle) {
        switch (tableBorderStyle) {
            case "none": return 0;
            case "solid": return 51;
            case "dash": return 52;
            case "square-dot": return 53;
            case "dash-dot": return 54;
            case "dash-dot-dot": return 55;
            case "long-dash": return 56;
            case "round-dash": return 57;
            case "double-solid": return 58;
            case "thin-thick-solid": return 59;
            case "thick-thin-solid": return 60;
            case "triple": return 61;
        }
        // Unknown names fall back to 51, the code for "solid".
        return 51;
    }


}
