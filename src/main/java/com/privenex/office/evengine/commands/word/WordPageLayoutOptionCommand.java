/*
 * Presents and applies the whole page layout: orientation, paper size, margin preset with
 * centimeter margins, column preset, count and separator, and the scope a change applies to. fetch
 * fills paper info through IGetPaperInfo and turns engine codes into command strings and twips
 * into centimeters. fire turns the Bundle back into engine codes and compares each with the
 * current paper-info fields, changing only fields that differ. For each change it sets the same
 * bit in both change_flag and nPaperMask, then hands both to ISetPaperInfo. The getEngineValueTo
 * helpers return NONE for empty or unknown strings, and the getCommandValueTo helpers fall back to
 * "none" or "custom".
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvCommandRegistry;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageLayoutOptionCommand extends DataFetcher {
    /**
     * The sentinel -1 marks "not given". fire checks for it before each paper-info field it
     * compares, so an absent or unknown string leaves that field alone.
     */
    private final int NONE = -1;

    private EvInterface evInterface;

    public WordPageLayoutOptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    private int getEngineValueToPageOrientation(String paperDirectType) {
        if(!TextUtils.isEmpty(paperDirectType)) {
            switch (paperDirectType) {
                case "portrait":
                    return 0;
                case "landscape":
                    return 1;
                default:break;
            }
        }

        return NONE;
    }

    private int getEngineValueToPageSize(String paperSizeType) {
        if(!TextUtils.isEmpty(paperSizeType)) {
            switch (paperSizeType) {
                case "a3":
                    return 13;
                case "a4":
                    return 14;
                case "a5":
                    return 15;
                case "letter":
                    return 35;
                default:break;
            }
        }

        return NONE;
    }

    private int getEngineValueToPageMargin(String pageMarginType) {
        if(!TextUtils.isEmpty(pageMarginType)) {
            switch (pageMarginType) {
                case "custom":
                    return 0;
                case "basic":
                    return 1;
                case "narrow":
                    return 2;
                case "wide":
                    return 4;
                default:break;
            }
        }

        return NONE;
    }

    /**
     * Codes 0, 1, 2 and 5 match the eColumnType values that WordPageColumnOptionCommand assigns
     * for 1, 2, 3 and other counts.
     */
    private int getEngineValueToPageColumn(String engineTypeValue) {
        if(!TextUtils.isEmpty(engineTypeValue)) {
            switch (engineTypeValue) {
                case "column-one":
                    return 0;
                case "column-two":
                    return 1;
                case "column-three":
                    return 2;
                case "custom":
                    return 5;
                default:break;
            }
        }

        return NONE;
    }

    /**
     * Maps a column count to a preset name. fetch uses this, so "word-page-column" follows nColNum
     * rather than eColumnType; a count of 4 gives "custom".
     */
    private String getEngineValueToPageColumnNumber(int columnCount) {
        switch (columnCount) {
            case 1:
                return "column-one";
            case 2:
                return "column-two";
            case 3:
                return "column-three";
            default:
                return "custom";
        }
    }

    /**
     * fire stores this result directly in ePaperApply, NONE included, with no check.
     */
    private int getEngineValueToApplyTo(String applyTo) {
        if(TextUtils.isEmpty(applyTo)) {
            return NONE;
        }

        switch (applyTo) {
            case "this-section":
                return 1;
            case "this-point-forward":
                return 2;
            case "whole-document":
                return 3;
            default:break;
        }

        return NONE;
    }

    /**
     * An unknown orientation gives "none", which getEngineValueToPageOrientation turns back into
     * NONE. A fetch-then-fire round trip therefore leaves that field unchanged.
     */
    private String getCommandValueToPageOrientation(int engineValue) {
        switch (engineValue) {
            case 0:
                return "portrait";
            case 1:
                return "landscape";
            default:break;
        }

        return "none";
    }

    private String getCommandValueToPageSize(int engineValue) {
        switch (engineValue) {
            case 13:
                return "a3";
            case 14:
                return "a4";
            case 15:
                return "a5";
            case 35:
                return "letter";
            default: break;
        }

        return "none";
    }

    private String getCommandValueToPageMargin(int engineValue) {
        switch (engineValue) {
            case 0:
                return "custom";
            case 1:
                return "basic";
            case 2:
                return "narrow";
            case 4:
                return "wide";
            default: break;
        }

        return "none";
    }

    /**
     * Every code other than 0 to 2, including 5, maps to "custom".
     */
    private String getCommandValueToPageColumn(int engineValue) {
        switch (engineValue) {
            case 0:
                return "column-one";
            case 1:
                return "column-two";
            case 2:
                return "column-three";
            default: break;
        }

        return "custom";
    }

    @Override
    public ActionResult canUse(int viewType, ObjectControlType objectControlType) {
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
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        result.putString("word-page-orientation", getCommandValueToPageOrientation(paperInfo.nPageDirection));
        result.putString("word-page-size", getCommandValueToPageSize(paperInfo.nPaperSize));
        result.putString("word-page-margin", getCommandValueToPageMargin(paperInfo.ePaperMargin));

        // The engine keeps margins in twips, and EvCommandRegistry converts them to centimeters
        // for the Bundle; fire converts them back with centimetersToTwips.
        result.putFloat("margin-top", EvCommandRegistry.twipsToCentimeters(paperInfo.nTop));
        result.putFloat("margin-bottom", EvCommandRegistry.twipsToCentimeters(paperInfo.nBottom));
        result.putFloat("margin-left", EvCommandRegistry.twipsToCentimeters(paperInfo.nLeft));
        result.putFloat("margin-right", EvCommandRegistry.twipsToCentimeters(paperInfo.nRight));

        result.putString("word-page-column", getEngineValueToPageColumnNumber(paperInfo.nColNum));

        boolean isLineBetween = (paperInfo.eColumnLineStyle != 0); // 구분선 적용 여부, 0 이면 적용안함.
        result.putBoolean("page-column-line-between", isLineBetween);

        result.putInt("page-column-count", paperInfo.nColNum);

        int section = evInterface.IGetSectionDocumentInfo();

        // Only the exact value 1 sets this flag; any other section result reports false.
        result.putBoolean("word-page-layout-apply-to-section", section == 1); // 1:Section

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle values) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();

        if (paperInfo == null) {
            return ActionResult.none();
        }

        int pageDirection = getEngineValueToPageOrientation(values.getString("word-page-orientation"));
        int paperSize = getEngineValueToPageSize(values.getString("word-page-size"));
        int pageMargin = getEngineValueToPageMargin(values.getString("word-page-margin"));
        int pageColumn = getEngineValueToPageColumn(values.getString("word-page-column"));
        // A missing count reads as 0, which cannot equal a real nColNum of 1 or more.
        int pageColumnCount = values.getInt("page-column-count");
        int applyTo = getEngineValueToApplyTo(values.getString("word-page-layout-apply-to"));

        // Bits collected here are 4 for orientation, 1 for size, 2 for margins, 8 for column type
        // and count, and 0x108 for column changes and the separator. nPaperMask receives the same
        // bits OR-ed onto whatever it already held.
        int change_flag = 0;

        // Example: with nPageDirection 0, "landscape" gives 1, which differs, so bit 4 is set;
        // "portrait" or "none" changes nothing.
        if(pageDirection != NONE && pageDirection != paperInfo.nPageDirection) {
            paperInfo.nPageDirection = pageDirection;
            change_flag |= 4;

            //modify paper info
            paperInfo.nPaperMask |= 4;
        }

        if(paperSize != NONE && paperSize != paperInfo.nPaperSize) { // paper size 변경시
            paperInfo.nPaperSize = paperSize;
            change_flag |= 1;

            //modify paper info
            paperInfo.nPaperMask |= 1;
        }

        if(pageMargin != NONE && pageMargin != paperInfo.ePaperMargin) {
            paperInfo.ePaperMargin = pageMargin;
            change_flag |= 2;

            //modify paper info
            paperInfo.nPaperMask |= 2;
        }

        // Custom margins are read whenever the requested preset is "custom" (code 0), even if the
        // preset itself did not change. Missing margin keys read as 0.0f. If any one side differs,
        // all four are replaced.
        if(pageMargin == 0) {
            int margin_top = EvCommandRegistry.centimetersToTwips(values.getFloat("margin-top"));
            int margin_bottom = EvCommandRegistry.centimetersToTwips(values.getFloat("margin-bottom"));
            int margin_left = EvCommandRegistry.centimetersToTwips(values.getFloat("margin-left"));
            int margin_right = EvCommandRegistry.centimetersToTwips(values.getFloat("margin-right"));

            if(margin_top != paperInfo.nTop ||
                    margin_bottom != paperInfo.nBottom ||
                    margin_left != paperInfo.nLeft ||
                    margin_right != paperInfo.nRight) {

                change_flag |= 2;
                //modify paper info
                paperInfo.nPaperMask |= 2;

                paperInfo.nTop = margin_top;
                paperInfo.nBottom = margin_bottom;
                paperInfo.nLeft = margin_left;
                paperInfo.nRight = margin_right;
            }
        }

        // A column change needs both a different type code and a different count. At 2 columns
        // with type 1, "custom" with count 2 changes nothing. "column-three" with count 3 sets
        // type 2, count 3, flag bit 8 and mask 0x108.
        if(pageColumn != NONE && pageColumn != paperInfo.eColumnType ) {
            // 용지 안에 Column 설정하는 경우
            if(pageColumnCount != paperInfo.nColNum) {
                paperInfo.eColumnType = pageColumn;
                paperInfo.nColNum = pageColumnCount;
                change_flag |= 8;
                //modify paper info
                paperInfo.nPaperMask |= 0x108;
            }
        }

        // The separator is compared on its own, and a missing key reads as false. Toggling it sets
        // 0x108 (264) in both change_flag and the mask.
        if(values.getBoolean("page-column-line-between")) {
            if( paperInfo.eColumnLineStyle != 1 ) {
                change_flag |= 0x108;
                //modify paper info
                paperInfo.nPaperMask |= 0x108;
                paperInfo.eColumnLineStyle = 1;
            }
        } else {
            if( paperInfo.eColumnLineStyle != 0 ) {
                change_flag |= 0x108;
                //modify paper info
                paperInfo.nPaperMask |= 0x108;
                paperInfo.eColumnLineStyle = 0;
            }
        }

        // Menu type and apply scope are set on every fire, and ISetPaperInfo is still called when
        // nothing differed; in that case change_flag is 0.
        paperInfo.eMenuType = 1;

        paperInfo.ePaperApply = applyTo;

        evInterface.ISetPaperInfo(change_flag, paperInfo);

        return ActionResult.handledEmpty();
    }
}
