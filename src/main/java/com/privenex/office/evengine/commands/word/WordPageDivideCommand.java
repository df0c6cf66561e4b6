/*
 * Inserts a page break or a blank page through ISetPageBreakEvent, sending 1 for "page-break" and
 * 8 for "blank-page"; an empty or unrecognised type returns none. canUse returns code 1 in three
 * cases: in view type 0 when the caret state is 4 with frame type 1, during header/footer edit
 * types 1 and 2, and when the reference-note status is 1 or 2.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordPageDivideCommand extends DataFetcher {
    protected EvInterface evInterface;

    public WordPageDivideCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int viewType, ObjectControlType objectControlType) {
        // 특정 프레임이 선택된 상태에서는 사용 불가
        if(viewType == 0) {
            // The caret check runs only for view type 0, and a null caret info skips it.
            EV.CARET_INFO pCaretInfo = evInterface.IGetCaretInfo_Editor();
            if( pCaretInfo != null ) {
                if(pCaretInfo.bCaret == 4 && pCaretInfo.nFrameType == 1) {
                    return ActionResult.withCode(1);
                }
            }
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

        // This status is read through the EvInterface.getInterface() singleton rather than the
        // evInterface field.
        int status = EvInterface.getInterface().IGetRefNoteStatus();
        if (status == 1 ||
                status == 2) {
            return ActionResult.withCode(1);
        }

        return super.canUse(viewType, objectControlType);
    }

    @Override
    public ActionResult fire(Bundle values) {
        String type = values.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        int engineValue;
        // Matching ignores case, so "Page-Break" also matches, unlike the exact switch matching in
        // the other commands here.
        if(type.equalsIgnoreCase("page-break")) {
            engineValue = 1;
        } else if(type.equalsIgnoreCase("blank-page")) {
            engineValue = 8;
        } else {
            return ActionResult.none();
        }

        evInterface.ISetPageBreakEvent(engineValue);
        return ActionResult.handledEmpty();
    }
}
