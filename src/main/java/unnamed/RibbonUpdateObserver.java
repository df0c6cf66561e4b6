/*
 * Turns each editor notification into ribbon changes on the shared RibbonUpdateHelper, choosing
 * which contextual tab and quick-access set to show. First it guards against a closed document or
 * an uninitialised engine and filters by document type. It then derives a selection kind from the
 * caret frame type, the multi-selection, or the cell status of the EV.EDITOR_OBJECT_POINTARRAY
 * passed as data. When that kind differs from the helper's sheetFlag, it shows the tab set for the
 * kind and stores sheetFlag and mode. When the kind matches, it refreshes based on the stored kind
 * instead.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

import java.util.Observable;
import java.util.Observer;

public final class RibbonUpdateObserver implements Observer {
    public final RibbonUpdateHelper state;

    public RibbonUpdateObserver(RibbonUpdateHelper state) {
        this.state = state;
    }

    @Override
    public final void update(Observable observable, Object data) {
        RibbonUpdateHelper instance = this.state;
        // Stops before touching the engine when the document is closed or the engine reports that
        // it is not initialised.
        if (instance.documentClosed || !EvInterface.getInterface().isInit()) {
            CMLog.e("RibbonUpdateHelper", "[update] isClosedDocument : " + instance.documentClosed);
            return;
        }
        String string = instance.documentType;
        // A null or empty document type gets no ribbon change.
        if (TextUtils.isEmpty(string)) return;
        switch (string) {
            case "sheet":
            case "text":
            case "word":
            case "odt":
            case "slide":
            case "hwp":
                // HWP documents proceed only when HWP support is configured as something other
                // than NONE.
                if (string.equals("hwp") && B2BConfig.USE_HWP_Support() == B2BConfig.HWP_SUPPORT.NONE) {
                    return;
                }
                break;
            default:
                // Unlisted types get no selection handling; only pdf, matched case-insensitively,
                // gets a plain update.
                if ("pdf".equalsIgnoreCase(string)) {
                    instance.update("");
                }
                return;
        }

        // At level 1 the selection logic is skipped: the ribbon is updated and qatViewMode is
        // shown on every notification.
        if (instance.level == 1) {
            instance.update("");
            instance.showContextual("qatViewMode");
            return;
        }
        int penType = EvInterface.getInterface().IGetPenType();
        // Pen types other than 0 and 9 hide the contextual tab and stop here, before the data type
        // is checked.
        if (penType != 0 && penType != 9) {
            instance.hideContextual();
            return;
        }
        // Data that is not a point array is ignored without any ribbon change.
        if (!(data instanceof EV.EDITOR_OBJECT_POINTARRAY)) {
            return;
        }
        EV.EDITOR_OBJECT_POINTARRAY pointArray = (EV.EDITOR_OBJECT_POINTARRAY) data;
        // objectType is the selected object's type from the point array; besides feeding
        // selectionKind, it is stored as mode and passed to canShowContextual.
        int objectType = pointArray.ptObjRange.nObjectType;
        int selectionKind;

        // Selection kind comes from the caret frame, the multi-selection or the cell state
        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
        // An active caret (bCaret 1) takes priority over any object selection, and the switch
        // reads the frame type from a fresh IGetCaretInfo_Editor call. Frame type 5 gives 1 in
        // sheets and 135 elsewhere, and unlisted frame types give 0.
        if (caretInfo != null && caretInfo.bCaret == 1) {
            switch (EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType) {
                case 1:
                    selectionKind = 132;
                    break;
                case 2:
                    selectionKind = 133;
                    break;
                case 3:
                    selectionKind = 144;
                    break;
                case 4:
                    selectionKind = 134;
                    break;
                case 5:
                    if (!"sheet".equalsIgnoreCase(string)) {
                        selectionKind = 135;
                    } else {
                        selectionKind = 1;
                    }
                    break;
                case 6:
                case 7:
                    selectionKind = 145;
                    break;
                case 14:
                    selectionKind = 144;
                    break;
                case 25:
                    selectionKind = 136;
                    break;
                default:
                    selectionKind = 0;
                    break;
            }
        } else if (pointArray.nMultiObj > 1) {
            boolean mixedTypes = false;
            EV.POINT_INFO[] pInfo = EvInterface.getInterface().IGetMultiSelectPointInfoEx();
            if (pInfo.length > 1) {
                for (int i = 0; i < pInfo.length - 1; i++) {
                    if (pInfo[i].nObjectType != pInfo[i + 1].nObjectType) {
                        mixedTypes = true;
                        break;
                    }
                }
            }
            if (mixedTypes) {
                selectionKind = 113;
            } else {
                switch (objectType) {
                    case 6:
                    case 15:
                    case 96:
                    case 196:
                        selectionKind = 114;
                        break;
                    case 9:
                        selectionKind = 115;
                        break;
                    case 7:
                        selectionKind = 116;
                        break;
                    case 10:
                        selectionKind = 118;
                        break;
                    case 8:
                        selectionKind = 117;
                        break;
                    case 4:
                        selectionKind = 119;
                        break;
                    case 5:
                        selectionKind = 120;
                        break;
                    case 19:
                        selectionKind = 121;
                        break;
                    case 16:
                        selectionKind = 129;
                        break;
                    case 27:
                        selectionKind = 119;
                        break;
                    // Object types that are not listed pass through unchanged; for example, 21
                    // stays 21 and reaches case 21 below.
                    default:
                        selectionKind = objectType;
                        break;
                }
            }
        } else {
            int cellStatus = EvInterface.getInterface().IGetBWPCellStatusInfo();
            // A single selection gets 131 when cell status bit 0x800 is set and bit 0x10000 is
            // clear; otherwise both ternary branches give objectType itself.
            if ((cellStatus & 0x800) != 0 && (cellStatus & 0x10000) == 0) {
                selectionKind = 131;
            } else {
                selectionKind = "sheet".equalsIgnoreCase(string) ? objectType : objectType;
            }
        }

        // Tabs change only when the kind differs from the one stored in sheetFlag by an earlier
        // notification.
        int prevSheetFlag = instance.sheetFlag;
        if (prevSheetFlag != selectionKind) {
            switch (selectionKind) {
                case 0:
                    // Where canShowContextual allows it for this object type, the current
                    // contextual tab is hidden and a qat set is shown for slide, word and hwp;
                    // otherwise only a plain update runs.
                    if (instance.canShowContextual(objectType)) {
                        instance.hideContextual();
                        if ("slide".equalsIgnoreCase(string)) {
                            instance.update("");
                            instance.showContextual("qatNone");
                        } else if ("word".equalsIgnoreCase(string) || "hwp".equalsIgnoreCase(string)) {
                            instance.update("");
                            instance.showContextual("qatCaret");
                        }
                    } else {
                        instance.update("");
                    }
                    break;
                case 1:
                    // Kind 1 always ends with qatCell; when the contextual tab is hidden, only
                    // sheets also get an update.
                    if (instance.canShowContextual(objectType)) {
                        instance.hideContextual();
                        if ("sheet".equalsIgnoreCase(string)) {
                            instance.update("");
                        }
                    } else {
                        instance.update("");
                    }
                    instance.showContextual("qatCell");
                    break;
                case 2:
                case 4:
                case 27:
                case 119:
                    instance.showContextual("contextualTable");
                    instance.showContextual("qatCellMark");
                    break;
                case 3:
                    if ("word".equalsIgnoreCase(string)) {
                        instance.update("");
                    }
                    instance.hideContextual();
                    instance.showContextual("qatTextMark");
                    break;
                case 5:
                case 25:
                case 120:
                    instance.showContextual("contextualImage");
                    instance.showContextual("qatImage");
                    break;
                case 6:
                case 9:
                case 15:
                case 18:
                case 19:
                case 96:
                case 114:
                case 115:
                case 116:
                case 117:
                case 121:
                case 196:
                case 512:
                    instance.showContextual("contextualShape");
                    instance.showContextual("qatShape");
                    break;
                case 7:
                case 133:
                case 134:
                    instance.showContextual("contextualShape");
                    instance.showContextual("qatTextBox");
                    break;
                case 8:
                    instance.showContextual("contextualChart");
                    instance.showContextual("qatChart");
                    break;
                case 10:
                    instance.showContextual("contextualGroup");
                    instance.showContextual("qatGroup");
                    break;
                case 16:
                case 129:
                    instance.showContextual("contextualVideo");
                    instance.showContextual("qatVideo");
                    break;
                // Kinds 20 and 136 switch to the review tab and pick the qat set by document type;
                // other types get none.
                case 20:
                case 136:
                    instance.hideContextual();
                    instance.update("review");
                    if ("word".equalsIgnoreCase(string)) {
                        instance.showContextual("qatMemoTextCaret");
                    } else if ("sheet".equalsIgnoreCase(string)) {
                        instance.showContextual("qatCell");
                    } else if ("slide".equalsIgnoreCase(string)) {
                        instance.showContextual("qatNone");
                    }
                    break;
                case 21:
                    instance.showContextual("contextualAudio");
                    instance.showContextual("qatAudio");
                    break;
                case 113:
                    instance.showContextual("contextualMultiple");
                    instance.showContextual("qatMultiple");
                    break;
                case 131:
                    instance.showContextual("contextualTable");
                    instance.showContextual("qatMultiCell");
                    break;
                case 132:
                case 144:
                case 145:
                    // Like kind 1, except that only word documents get the update after hiding,
                    // and qatCaret is always shown.
                    if (instance.canShowContextual(objectType)) {
                        instance.hideContextual();
                        if ("word".equalsIgnoreCase(string)) {
                            instance.update("");
                        }
                    } else {
                        instance.update("");
                    }
                    instance.showContextual("qatCaret");
                    break;
                case 135:
                    instance.showContextual("contextualTable");
                    instance.showContextual("qatTableTextCaret");
                    break;
                // Unlisted kinds return before sheetFlag is stored, so the same kind re-enters
                // this branch next time and only mode changes. Leaving kind 117 resets the qat set
                // to qatNone.
                default:
                    if (prevSheetFlag == 117) {
                        instance.update("");
                        instance.showContextual("qatNone");
                    }
                    instance.mode = objectType;
                    return;
            }
            // Recording the kind lets the next notification with the same selection take the
            // refresh path below instead of rebuilding the tabs.
            instance.sheetFlag = selectionKind;
            instance.mode = objectType;
            return;
        }

        // For the same kind as before, the refresh follows the stored kind, mostly re-running
        // update and re-showing its qat set.
        if (prevSheetFlag == 512) {
            instance.update("");
            instance.showContextual("qatShape");
        } else if (prevSheetFlag == 113) {
            instance.update("");
            instance.showContextual("qatMultiple");
        } else if (prevSheetFlag == 114) {
            instance.update("");
        } else if (prevSheetFlag == 144 || prevSheetFlag == 145) {
            instance.update("");
            instance.showContextual("qatCaret");
        } else if (prevSheetFlag == 0) {
            // When the stored kind is 0, a non-zero pen type switches the qat set to qatPen.
            if (EvInterface.getInterface().IGetPenType() != 0) {
                instance.update("");
                instance.showContextual("qatPen");
            }
        } else if (prevSheetFlag == 1) {
            instance.update("");
            // For cells, qatCell is re-shown only while the pen type is 0.
            if (EvInterface.getInterface().IGetPenType() == 0) {
                instance.showContextual("qatCell");
            }
        } else if (prevSheetFlag == 3) {
            // For kind 3, the tabs refresh only when the range's width or height differs from the
            // stored bounds, which are then updated. For example, bounds 100 wide and a range from
            // x 0 to 120 differ, so qatTextMark is shown again, while a move that keeps the size
            // does nothing.
            EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE frameRect = pointArray.ptObjRange;
            Rect tempRect = new Rect(frameRect.startPoint.x, frameRect.startPoint.y, frameRect.endPoint.x, frameRect.endPoint.y);
            if (instance.bounds.width() != tempRect.width() || instance.bounds.height() != tempRect.height()) {
                instance.bounds.set(pointArray.ptObjRange.startPoint.x, pointArray.ptObjRange.startPoint.y, pointArray.ptObjRange.endPoint.x, pointArray.ptObjRange.endPoint.y);
                instance.update("");
                instance.showContextual("qatTextMark");
            }
        } else if (prevSheetFlag == 132 || prevSheetFlag == 133 || prevSheetFlag == 134) {
            instance.update("");
            instance.showContextual("qatCaret");
        } else if (prevSheetFlag == 2 || prevSheetFlag == 4 || prevSheetFlag == 27 || prevSheetFlag == 131) {
            int cellStatus = EvInterface.getInterface().IGetBWPCellStatusInfo();
            // Table kinds update only when cell status bit 0x100 or 0x8000 is set.
            if ((cellStatus & 0x100) != 0 || (cellStatus & 0x8000) != 0) {
                instance.update("");
            }
        } else if (!"pdf".equalsIgnoreCase(string)) {
            // Any other kind refreshes according to the active ribbon tab id.
            switch (instance.ribbon.getActiveTabId()) {
                case "animation":
                    // The animation tab updates only outside a slide show and only when at least
                    // one frame animation exists.
                    if (!EvInterface.getInterface().IIsSlideShow() && EvInterface.getInterface().IGetFrameAnimation_Count() > 0) {
                        instance.update("");
                    }
                    return;
                case "contextualChart":
                case "contextualGroup":
                case "contextualImage":
                case "contextualShape":
                case "contextualTable":
                case "contextualVideo":
                case "contextualMultiple":
                    // Any open contextual tab is refreshed with a plain update.
                    instance.update("");
                    return;
                default:
                    return;
            }
        }
    }
}
