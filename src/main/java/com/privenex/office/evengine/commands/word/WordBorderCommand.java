/*
 * Moves border settings between a Bundle and the engine's word-border record. fetch reads the
 * current record and writes the top side's style, thickness and color, plus each side's spacing,
 * into the Bundle. fire reads the same keys back, gives all four sides one style, thickness and
 * color, and passes the record to ISetWordBorder. Thickness is a decimal string in the Bundle and
 * an integer prefix in the engine, and the two paired helpers convert between them.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordBorderCommand extends DataFetcher {
    private final String BORDER_PRESET_THICKNESS_25 = "0.25";
    private final String BORDER_PRESET_THICKNESS_50 = "0.5";
    private final String BORDER_PRESET_THICKNESS_75 = "0.75";
    private final String BORDER_PRESET_THICKNESS_100 = "1";
    private final String BORDER_PRESET_THICKNESS_150 = "1.5";
    private final String BORDER_PRESET_THICKNESS_225 = "2.25";
    private final String BORDER_PRESET_THICKNESS_300 = "3";
    private final String BORDER_PRESET_THICKNESS_450 = "4.5";
    private final String BORDER_PRESET_THICKNESS_600 = "6";

    private final EvInterface evInterface;

    public WordBorderCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /**
     * Each preset string is the prefix divided by 8: 2 gives "0.25", 12 gives "1.5" and 48 gives
     * "6". An unlisted prefix such as 0 or 10 yields null, and fetch stores that null as
     * "thickness".
     */
    private String convertWidthPrefixToWidthValue(int nPrefix) {
        switch (nPrefix) {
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
        }

        return null;
    }

    /**
     * Matches the exact text, so "1" gives 8 but "1.0" gives 0, as does any other unlisted string.
     * A null argument throws NullPointerException from the string switch.
     */
    private int convertWidthValueToWidthPrefix(String szValue) {
        switch (szValue) {
            case BORDER_PRESET_THICKNESS_25:
                return 2;
            case BORDER_PRESET_THICKNESS_50:
                return 4;
            case BORDER_PRESET_THICKNESS_75:
                return 6;
            case BORDER_PRESET_THICKNESS_100:
                return 8;
            case BORDER_PRESET_THICKNESS_150:
                return 12;
            case BORDER_PRESET_THICKNESS_225:
                return 18;
            case BORDER_PRESET_THICKNESS_300:
                return 24;
            case BORDER_PRESET_THICKNESS_450:
                return 36;
            case BORDER_PRESET_THICKNESS_600:
                return 48;
        }
        return 0;
    }

    /**
     * Accepts 1, 3 and 6 through 23. It rejects 2, 4, 5, 0, negatives and anything above 23, and
     * for those fetch reports style 1 instead.
     */
    private boolean isLineStyleValue(int nValue) {
        switch (nValue) {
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
                return true;
            case 2:
            case 4:
            case 5:
            default:
                return false;
        }
    }

    @Override
    public ActionResult canUse(int command, ObjectControlType objectControlType) {
        // Ordinals 33 to 35 map to 1 to 3 in the WordBorderCommand$1 table and return code 1 at
        // once. Every other control type maps to 0 and falls through to the header/footer check.
        switch (WordBorderCommand$1.$SwitchMap$com$privenex$office$docview$object$EPBOCtrType[objectControlType.ordinal()]) {
            case 1:
            case 2:
            case 3:
                return ActionResult.withCode(1);
        }

        // Returns code 1 while header/footer edit type 1 or 2 is active. A null edit record or any
        // other type leaves the decision to DataFetcher.canUse.
        EV.HEADER_FOOTER_EDIT headerFooterEdit = evInterface.IGetHeaderFooterEdit();
        if(headerFooterEdit != null && (headerFooterEdit.eHeaderFooterType == 1 || headerFooterEdit.eHeaderFooterType == 2))
            return ActionResult.withCode(1);

        return super.canUse(command, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle args) {
        // The -1 call is used only to read the current selector; the second call loads the border
        // record for that selector.
        int selector = evInterface.IGetWordBorder(-1).nSelector;
        EV.WORDBORDER wordBorder = evInterface.IGetWordBorder(selector);
        if (wordBorder == null) {
            return ActionResult.none();
        }
        // Selector 0 is reported as "text", and every other selector, not just 1, as "paragraph".
        if (wordBorder.nSelector == 0) {
            args.putString("type", "text");
        } else {
            args.putString("type", "paragraph");
        }

        args.putInt("sub-type", wordBorder.nBorderType);
        // Style, thickness and color come from the top side alone, so other sides' values are not
        // reported. Each side contributes only its spacing, under the margin keys that fire reads
        // back.
        if (isLineStyleValue(wordBorder.stTopBorder.nLineStyle)) {
            args.putInt("word-border-line-style", wordBorder.stTopBorder.nLineStyle);
        } else {
            args.putInt("word-border-line-style", 1);
        }
        args.putString("thickness", convertWidthPrefixToWidthValue(wordBorder.stTopBorder.nWidthPrefix));
        args.putInt("color", wordBorder.stTopBorder.nColor);

        args.putInt("margin-top", wordBorder.stTopBorder.nSpace);
        args.putInt("margin-left", wordBorder.stLeftBorder.nSpace);
        args.putInt("margin-bottom", wordBorder.stBottomBorder.nSpace);
        args.putInt("margin-right", wordBorder.stRightBorder.nSpace);

        return ActionResult.handledWithBundle(args);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // A missing, empty or unknown type returns none before the engine is touched.
        String selector = args.getString("type");
        int nSelector =  0;
        if(TextUtils.isEmpty(selector)) {
            return ActionResult.none();
        }
        switch (selector) {
            case "text":
                nSelector = 0;
                break;
            case "paragraph":
                nSelector = 1;
                break;
            default:
                return ActionResult.none();
        }

        // The engine's current record for the selector is edited in place, so any field not set
        // below keeps the engine's value.
        EV.WORDBORDER wordBorder = evInterface.IGetWordBorder(nSelector);
        wordBorder.nSelector = nSelector;

        // Missing integer keys read as 0 through Bundle.getInt, so an absent sub-type, style or
        // color becomes 0 rather than an error.
        wordBorder.nBorderType = args.getInt("sub-type");

        int lineStyle = args.getInt("word-border-line-style");
        int thickness = convertWidthValueToWidthPrefix(args.getString("thickness"));
        int color = args.getInt("color");

        // All four sides are marked present and get the same style, thickness and color; only the
        // spacing differs per side, and it defaults to 0.
        wordBorder.stTopBorder.bExist = true;
        wordBorder.stTopBorder.nLineStyle = lineStyle;
        wordBorder.stTopBorder.nWidthPrefix = thickness;
        wordBorder.stTopBorder.nColor = color;
        wordBorder.stTopBorder.nSpace = args.getInt("margin-top", 0);

        wordBorder.stLeftBorder.bExist = true;
        wordBorder.stLeftBorder.nLineStyle = lineStyle;
        wordBorder.stLeftBorder.nWidthPrefix = thickness;
        wordBorder.stLeftBorder.nColor = color;
        wordBorder.stLeftBorder.nSpace = args.getInt("margin-left", 0);

        wordBorder.stBottomBorder.bExist = true;
        wordBorder.stBottomBorder.nLineStyle = lineStyle;
        wordBorder.stBottomBorder.nWidthPrefix = thickness;
        wordBorder.stBottomBorder.nColor = color;
        wordBorder.stBottomBorder.nSpace = args.getInt("margin-bottom", 0);

        wordBorder.stRightBorder.bExist = true;
        wordBorder.stRightBorder.nLineStyle = lineStyle;
        wordBorder.stRightBorder.nWidthPrefix = thickness;
        wordBorder.stRightBorder.nColor = color;
        wordBorder.stRightBorder.nSpace = args.getInt("margin-right", 0);


        // A nonzero border type forces nOffsetFrom to 1; type 0 leaves the value the engine
        // returned.
        if(wordBorder.nBorderType != 0)
            wordBorder.nOffsetFrom = 1;


        evInterface.ISetWordBorder(wordBorder);
        return ActionResult.handledEmpty();
    }
}
