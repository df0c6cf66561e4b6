/*
 * Connects the sheet header/footer dialog to the engine. canUse decides availability from the
 * selection and protection state. fetch reads the current header and footer settings into a Bundle
 * of flat string keys. fire reads the same keys back, writes them into the engine's header/footer
 * data object and applies it with ISetSheetHeaderFooter. Both fetch and fire first refill that
 * data object through IGetSheetHeaderFooterInfo, and fire looks up exactly the key names that
 * fetch writes, so the two lists must change together.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetHeaderFooterCommand extends DataFetcher {
    private static final String TAG = "SheetHeaderFooterCommand";

    /**
     * Engine entry point for every query and update; the data objects themselves come from the
     * static EvInterface.getInterface() accessor.
     */
    private final EvInterface evInterface;

    public SheetHeaderFooterCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        EV.SHEET_INFO sheetInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInfo();
        // Fills the shared sheet info for the current sheet index; bProtectSheet is only
        // meaningful after this call.
        evInterface.IGetSheetInfo(sheetInfo, evInterface.IGetCurrentSheetIndex());

        // Protection is tested against exactly 1; any other value counts as unprotected.
        boolean useSheetProtected = (sheetInfo.bProtectSheet == 1);

        if (evInterface.IGetTableCntInSelection() > 0 || useSheetProtected || evInterface.IGetSheetMultiSelectionCount() != 1) {
            return ActionResult.withCode(1);
        }

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        EV.ISHEET_HEADER_FOOTER_DATA data = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetHeaderFooterData();

        EV.HFFONT_ATT pHFFontAttDesc = com.privenex.office.evengine.EvInterface.getInterface().EV().getHFFontAtt();
        // Refreshes data and the font attributes from the document before reading, so the values
        // are current rather than left from an earlier call.
        evInterface.IGetSheetHeaderFooterInfo(data, pHFFontAttDesc);

        params.putBoolean("diff-odd-even-page", data.bDifferentOddEven);
        params.putBoolean("diff-first-page", data.bDifferentFirst);

        // 홀수 머리말 정보 설정
        if (data.stOddHeader != null) {
            params.putString("odd_header_text_left", data.stOddHeader.stLeft.strData);
            params.putString("odd_header_text_center", data.stOddHeader.stCenter.strData);
            params.putString("odd_header_text_right", data.stOddHeader.stRight.strData);
        } else {
            CMLog.e(TAG, "data.stOddHeader == null");
        }

        // 홀수 꼬리말 정보 설정
        if (data.stOddFooter != null) {
            params.putString("odd_footer_text_left", data.stOddFooter.stLeft.strData);
            params.putString("odd_footer_text_center", data.stOddFooter.stCenter.strData);
            params.putString("odd_footer_text_right", data.stOddFooter.stRight.strData);
        } else {
            CMLog.e(TAG, "data.stOddFooter == null");
        }

        // 짝수 머리말 정보 설정
        if(data.bDifferentOddEven) {
            if(data.stEvenHeader != null){
                params.putString("even_header_text_left", data.stEvenHeader.stLeft.strData);
                params.putString("even_header_text_center", data.stEvenHeader.stCenter.strData);
                params.putString("even_header_text_right", data.stEvenHeader.stRight.strData);
            } else {
                CMLog.e(TAG, "data.stEvenHeader == null");
            }

            if(data.stEvenFooter != null){
                // 짝수 꼬리말 정보 설정
                params.putString("even_footer_text_left", data.stEvenFooter.stLeft.strData);
                params.putString("even_footer_text_center", data.stEvenFooter.stCenter.strData);
                params.putString("even_footer_text_right", data.stEvenFooter.stRight.strData);
            } else {
                CMLog.e(TAG, "data.stEvenFooter == null");
            }
        }

        // 첫 페이지 머리말 정보 설정
        if(data.bDifferentFirst){
            if(data.stFirstHeader != null){
                params.putString("first_header_text_left", data.stFirstHeader.stLeft.strData);
                params.putString("first_header_text_center", data.stFirstHeader.stCenter.strData);
                params.putString("first_header_text_right", data.stFirstHeader.stRight.strData);
            } else {
                CMLog.e(TAG, "data.stFirstHeader == null");
            }

            // 첫 페이지 꼬리말 정보 설정
            if(data.stFirstFooter != null){
                params.putString("first_footer_text_left", data.stFirstFooter.stLeft.strData);
                params.putString("first_footer_text_center", data.stFirstFooter.stCenter.strData);
                params.putString("first_footer_text_right", data.stFirstFooter.stRight.strData);
            } else {
                CMLog.e(TAG, "data.stFirstFooter == null");
            }
        }

        return ActionResult.handled(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        EV.ISHEET_HEADER_FOOTER_DATA data = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetHeaderFooterData();

        EV.HFFONT_ATT pHFFontAttDesc = com.privenex.office.evengine.EvInterface.getInterface().EV().getHFFontAtt();
        // Loads the current settings first, so fields fire does not assign, such as the font
        // attributes, keep their document values when the object is sent back.
        evInterface.IGetSheetHeaderFooterInfo(data, pHFFontAttDesc);

        //레이아웃 받아옴
        boolean different_first = params.getBoolean("diff-first-page", false);
        boolean different_odd_even = params.getBoolean("diff-odd-even-page", false);

        String header_left_odd = params.getString("odd_header_text_left", "DEBUG_LEFT");
        String header_center_odd = params.getString("odd_header_text_center", "DEBUG_CENTER");
        String header_right_odd = params.getString("odd_header_text_right", "DEBUG_RIGHT");
        String footer_left_odd = params.getString("odd_footer_text_left", "DEBUG_LEFT");
        String footer_center_odd = params.getString("odd_footer_text_center", "DEBUG_CENTER");
        String footer_right_odd = params.getString("odd_footer_text_right", "DEBUG_RIGHT");

        String header_left_even = params.getString("even_header_text_left", "DEBUG_LEFT");
        String header_center_even = params.getString("even_header_text_center", "DEBUG_CENTER");
        String header_right_even = params.getString("even_header_text_right", "DEBUG_RIGHT");
        String footer_left_even = params.getString("even_footer_text_left", "DEBUG_LEFT");
        String footer_center_even = params.getString("even_footer_text_center", "DEBUG_CENTER");
        String footer_right_even = params.getString("even_footer_text_right", "DEBUG_RIGHT");

        String header_left_first = params.getString("first_header_text_left", "DEBUG_LEFT");
        String header_center_first = params.getString("first_header_text_center", "DEBUG_CENTER");
        String header_right_first = params.getString("first_header_text_right", "DEBUG_RIGHT");
        String footer_left_first = params.getString("first_footer_text_left", "DEBUG_LEFT");
        String footer_center_first = params.getString("first_footer_text_center", "DEBUG_CENTER");
        String footer_right_first = params.getString("first_footer_text_right", "DEBUG_RIGHT");

        // All six header and footer sections are assigned regardless of the two flags.
        data.bDifferentFirst = different_first;
        data.bDifferentOddEven = different_odd_even;
        data.stFirstHeader.stLeft.strData = header_left_first;
        data.stFirstHeader.stCenter.strData = header_center_first;
        data.stFirstHeader.stRight.strData = header_right_first;
        data.stFirstFooter.stLeft.strData = footer_left_first;
        data.stFirstFooter.stCenter.strData = footer_center_first;
        data.stFirstFooter.stRight.strData = footer_right_first;

        data.stOddHeader.stLeft.strData = header_left_odd;
        data.stOddHeader.stCenter.strData = header_center_odd;
        data.stOddHeader.stRight.strData = header_right_odd;
        data.stOddFooter.stLeft.strData = footer_left_odd;
        data.stOddFooter.stCenter.strData = footer_center_odd;
        data.stOddFooter.stRight.strData = footer_right_odd;
        data.stEvenHeader.stLeft.strData = header_left_even;
        data.stEvenHeader.stCenter.strData = header_center_even;
        data.stEvenHeader.stRight.strData = header_right_even;
        data.stEvenFooter.stLeft.strData = footer_left_even;
        data.stEvenFooter.stCenter.strData = footer_center_even;
        data.stEvenFooter.stRight.strData = footer_right_even;

        // Sends the whole edited object back to the engine in a single call.
        evInterface.ISetSheetHeaderFooter(data);

        return ActionResult.handledEmpty();
    }
}
