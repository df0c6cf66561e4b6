/*
 * Reads and writes a document's page border through the engine interface, converting between the
 * engine's per-side border record and a flat Bundle of line style, thickness string, color and
 * four side spacings. fetch reads the record with argument 2 and reports the top side's style,
 * thickness and color, along with each side's spacing. fire re-reads the same record and applies
 * one style, thickness and color to all four sides, each with its own spacing, then writes it
 * back. Thickness crosses the Bundle as a point string whose conversion depends on document type
 * 27. canUse refuses three object-control states and header/footer edit types 1 and 2.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageBorderCommand extends DataFetcher {
    /**
     * Nine preset thicknesses in points, used for every document type other than 27; each equals
     * an eighth-point prefix divided by 8 (12 / 8 = 1.5), and the name suffix is that value times
     * 100.
     */
    private final String BORDER_PRESET_THICKNESS_25;
    private final String BORDER_PRESET_THICKNESS_50;
    private final String BORDER_PRESET_THICKNESS_75;
    private final String BORDER_PRESET_THICKNESS_100;
    private final String BORDER_PRESET_THICKNESS_150;
    private final String BORDER_PRESET_THICKNESS_225;
    private final String BORDER_PRESET_THICKNESS_300;
    private final String BORDER_PRESET_THICKNESS_450;
    private final String BORDER_PRESET_THICKNESS_600;

    private final EvInterface evInterface;

    public WordPageBorderCommand(EvInterface evInterface) {
        BORDER_PRESET_THICKNESS_25 = "0.25";
        BORDER_PRESET_THICKNESS_50 = "0.5";
        BORDER_PRESET_THICKNESS_75 = "0.75";
        BORDER_PRESET_THICKNESS_100 = "1";
        BORDER_PRESET_THICKNESS_150 = "1.5";
        BORDER_PRESET_THICKNESS_225 = "2.25";
        BORDER_PRESET_THICKNESS_300 = "3";
        BORDER_PRESET_THICKNESS_450 = "4.5";
        BORDER_PRESET_THICKNESS_600 = "6";

        this.evInterface = evInterface;
    }

    /**
     * For type 27 the prefix is divided by 100 and formatted with Float.toString, so 150 gives
     * "1.5" and 100 gives "1.0". Otherwise only the nine preset prefixes map, and any other
     * prefix, 0 included, returns null, which fetch stores as the "thickness" string.
     */
    private String convertWidthPrefixToWidthValue(int widthPrefix) {
        if (evInterface.IGetDocType() == 27) {
            // widthPrefix 값은 1/100 pt 단위
            try {
                return Float.toString((float) widthPrefix / 100f);
            } catch (NumberFormatException e) {
                CMLog.trace(e.getStackTrace());
            }
        } else {
            // widthPrefix 값은 1/8 pt 단위, 미리 정의된 두께 값으로 변환
            switch (widthPrefix) {
                case 2:
                    return BORDER_PRESET_THICKNESS_25;
                case 4:
                    return BORDER_PRESET_THICKNESS_50;
                case 6:
                    return BORDER_PRESET_THICKNESS_75;
                case 8:
                    return BORDER_PRESET_THICKNESS_100;
                case 12:
                    return BORDER_PRESET_THICKNESS_150;
                case 18:
                    return BORDER_PRESET_THICKNESS_225;
                case 24:
                    return BORDER_PRESET_THICKNESS_300;
                case 36:
                    return BORDER_PRESET_THICKNESS_450;
                case 48:
                    return BORDER_PRESET_THICKNESS_600;
                default:
                    return null;
            }
        }

        // Reached only if the type-27 branch ends in the catch block.
        return null;
    }

    /**
     * The inverse of the prefix-to-value conversion. For type 27 the string is parsed and
     * multiplied by 100, and the int cast truncates, so "1.5" gives 150 and "0.333" gives 33. A
     * parse failure falls through to the final return of 0.
     */
    private int convertWidthValueToWidthPrefix(String widthValue) {
        if (evInterface.IGetDocType() == 27) {
            try {
                return (int) (Float.parseFloat(widthValue) * 100);
            } catch (NumberFormatException e) {
                CMLog.trace(e.getStackTrace());
            }
        } else {
            // The match is on exact spelling, so "1.0" or "1.50" returns 0 here; only strings
            // identical to the preset constants map back to a prefix.
            switch (widthValue) {
                case "0.25":
                    return 2;
                case "0.5":
                    return 4;
                case "0.75":
                    return 6;
                case "1":
                    return 8;
                case "1.5":
                    return 12;
                case "2.25":
                    return 18;
                case "3":
                    return 24;
                case "4.5":
                    return 36;
                case "6":
                    return 48;
                default:
                    return 0;
            }
        }

        return 0;
    }

    // 지원되는 선 스타일 값인지 확인
    private boolean isLineStyleValue(int lineStyle) {
        boolean isPassed = false;
        switch (lineStyle) {
            case 1:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                isPassed = true;
                break;
            default:
                isPassed = false;
                break;
        }

        return isPassed;
    }

    @Override
    public ActionResult canUse(int viewType, ObjectControlType objectControlType) {
        // 일부 개체 선택 상태에서는 사용 불가
        switch (objectControlType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
        }

        // header/footer edit 모드
        final EV.HEADER_FOOTER_EDIT headerfooterEdit = evInterface.IGetHeaderFooterEdit();
        if (headerfooterEdit != null) {
            final int headerfooterType = headerfooterEdit.eHeaderFooterType;
            if (headerfooterType == 1 ||
                headerfooterType == 2 ) {
                return ActionResult.withCode(1);
            }
        }

        return super.canUse(viewType, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle values) {
        // The argument 2 here matches the nSelector value that fire sets before writing, so fetch
        // and fire deal with the same border record.
        EV.WORDBORDER wordBorder = evInterface.IGetWordBorder(2);
        if (wordBorder == null) return ActionResult.none();

        // The Bundle carries one style, thickness and color, all taken from the top side; fire
        // writes those same values to every side.
        values.putInt("sub-type", wordBorder.nBorderType);

        if (isLineStyleValue(wordBorder.stTopBorder.nLineStyle)) {
            values.putInt("word-border-line-style", wordBorder.stTopBorder.nLineStyle);
        } else {
            values.putInt("word-border-line-style", 1);
        }

        // This can be null, for example for a non-type-27 document whose prefix is not one of the
        // nine presets.
        values.putString("thickness", convertWidthPrefixToWidthValue(wordBorder.stTopBorder.nWidthPrefix));
        values.putInt("color", wordBorder.stTopBorder.nColor);

        // Unlike the style, spacing is reported per side.
        values.putInt("margin-top", wordBorder.stTopBorder.nSpace);
        values.putInt("margin-left", wordBorder.stLeftBorder.nSpace);
        values.putInt("margin-bottom", wordBorder.stBottomBorder.nSpace);
        values.putInt("margin-right", wordBorder.stRightBorder.nSpace);

        return ActionResult.handledWithBundle(values);
    }

    @Override
    public ActionResult fire(Bundle values) {
        // The record is re-read so that fields this method does not set keep the engine's current
        // values.
        EV.WORDBORDER wordBorder = evInterface.IGetWordBorder(2);
        wordBorder.nSelector = 2;

        // getInt returns 0 for a missing key, so an absent "sub-type" sets border type 0 and skips
        // the nOffsetFrom assignment below.
        wordBorder.nBorderType = values.getInt("sub-type");

        int borderLineStyle = values.getInt("word-border-line-style");
        // An unmatched or preset-misspelled string yields prefix 0 for all four sides.
        int thickness = convertWidthValueToWidthPrefix(values.getString("thickness"));
        int color = values.getInt("color");

        // Every side is marked as existing and shares the style, thickness and color; each spacing
        // defaults to 0 when its margin key is absent.
        wordBorder.stTopBorder.bExist = true;
        wordBorder.stTopBorder.nLineStyle = borderLineStyle;
        wordBorder.stTopBorder.nWidthPrefix = thickness;
        wordBorder.stTopBorder.nColor = color;
        wordBorder.stTopBorder.nSpace = values.getInt("margin-top", 0);

        wordBorder.stLeftBorder.bExist = true;
        wordBorder.stLeftBorder.nLineStyle = borderLineStyle;
        wordBorder.stLeftBorder.nWidthPrefix = thickness;
        wordBorder.stLeftBorder.nColor = color;
        wordBorder.stLeftBorder.nSpace = values.getInt("margin-left", 0);

        wordBorder.stBottomBorder.bExist = true;
        wordBorder.stBottomBorder.nLineStyle = borderLineStyle;
        wordBorder.stBottomBorder.nWidthPrefix = thickness;
        wordBorder.stBottomBorder.nColor = color;
        wordBorder.stBottomBorder.nSpace = values.getInt("margin-bottom", 0);

        wordBorder.stRightBorder.bExist = true;
        wordBorder.stRightBorder.nLineStyle = borderLineStyle;
        wordBorder.stRightBorder.nWidthPrefix = thickness;
        wordBorder.stRightBorder.nColor = color;
        wordBorder.stRightBorder.nSpace = values.getInt("margin-right", 0);

        // Only a nonzero border type sets nOffsetFrom to 1; with type 0 it keeps whatever the
        // re-read record held.
        if (wordBorder.nBorderType != 0) {
            wordBorder.nOffsetFrom = 1;
        }
        evInterface.ISetWordBorder(wordBorder);

        return ActionResult.handledEmpty();
    }
}
