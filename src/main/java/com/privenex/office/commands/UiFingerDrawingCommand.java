/*
 * Tracks whether finger drawing is on and applies the change to the editor engine. When drawing is
 * turned on, fire switches the engine to a pen mode picked from the "type" argument, then tells
 * the document fragment. fetch reports the stored flag under "on", and canUse computes a code from
 * the document type and engine state.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.UiCommand;
import unnamed.ObjectControlType;

public class UiFingerDrawingCommand extends UiCommand {

    private DocumentFragment fragment;

    /**
     * Last requested state; fire compares against it so a repeated request returns none.
     */
    private boolean mIsFingerDrawing = false;




    public UiFingerDrawingCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult canUse(int flags, ObjectControlType objectType) {
        int state = 0;

        int docType = EvInterface.getInterface().IGetDocType();
        // Doc types 3 and 15 give 1 in web mode; 10 and 19 give 1 when the current sheet is
        // protected. 12 gives 1 unless PDF notes can be added, in which case it gives 0. Any other
        // type gives 0.
        switch (docType) {
            case 3:
            case 15:
                if (EvInterface.getInterface().IsWebMode() == 1) {
                    state = 1;
                }
                break;

            case 10:
            case 19: {
                EV.SHEET_INFO sheetInfo = EvInterface.getInterface().EV().getSheetInfo();
                int curSheetIndex = EvInterface.getInterface().IGetCurrentSheetIndex();
                EvInterface.getInterface().IGetSheetInfo(sheetInfo, curSheetIndex);

                if (sheetInfo.bProtectSheet == 1) {
                    state = 1;

                }
            }
            break;

            case 12:
                if (!EvInterface.getInterface().IIsPDFAddnoteAble()) {
                    return ActionResult.withCode(1);
                }

                return ActionResult.withCode(0);
        }
        return ActionResult.withCode(state);
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        result.putBoolean("on", mIsFingerDrawing);
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // Missing keys read as false, null and 0 from the Bundle.
        boolean isFingerDrawing = args.getBoolean("on");
        String drawingType = args.getString("type");
        int docType = args.getInt("doc-type");

        if (isFingerDrawing == mIsFingerDrawing) {
            return ActionResult.none();
        }

        // The flag is stored before any engine call, so turning drawing off only updates it and
        // notifies the fragment.
        mIsFingerDrawing = isFingerDrawing;
        // doc type 5 leaves the pen mode untouched
        if (isFingerDrawing && docType != 5) {
            int penMode;
            // The type must be non-null here, because a switch on a null String throws
            // NullPointerException. Unknown types fall back to pen mode 1.
            switch (drawingType) {
                case "highlighter":
                    penMode = 5;
                    break;

                case "ruler":
                    penMode = 8;
                    break;

                case "ink":
                default:
                    penMode = 1;
                    break;
            }

            // pen mode면 cropping mode 끄기
            if(EvInterface.getInterface().IGetCroppingMode()) {
                EvInterface.getInterface().ISetCroppingMode(0, 1);
            }

            EvInterface.getInterface().ISetPenMode(penMode, true);
        }
        this.fragment.onUiCommandResult(this.getClass().getName(), args);
        return ActionResult.handledEmpty();
    }
}
