/*
 * Builds the floating inline edit menu for the editor's caret or selection, reading fresh state
 * from the engine interface on every call. canShow asks the engine for the editor op info and
 * builds a rectangle around the caret, the text mark region or the selected object, chosen by
 * caret mode. It passes that rectangle to updateAnchorRect, and that result largely becomes its
 * answer. onShow then adds buttons chosen by caret mode, object type and the op-info status bits.
 * Both methods do nothing (or return false) when the engine has no op info, and the dial and share
 * buttons depend on the engine's current mark string.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

public abstract class CaretMenuController extends MainInlineMenu {

    @Override
    public void onShow() {
        // Op info is fetched again here rather than reused from canShow, so if the engine now
        // returns null no buttons are added at all.
        EV.BWP_OP_INFO bwpOpInfo_Editor = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        if (bwpOpInfo_Editor != null) {
            int caretMode = bwpOpInfo_Editor.nCaretMode;
            int statusOp = bwpOpInfo_Editor.nStatusOP;
            int statusOpEx = bwpOpInfo_Editor.nStatusOPEx;
            int objectType = this.selectionInfo.getObjectType();

            // Status bits: 0x400 allows select all, 0x400000 allows copy
            switch (caretMode) {
                // Caret modes 1 and 4 can only offer copy, and only when the copy bit is set.
                case 1:
                case 4:
                    if ((statusOp & 0x400000) != 0) {
                        addInlineButton(EditAction.COPY);
                    }
                    break;
                case 2:
                    // Select all also needs bit 0 of statusOpEx clear: statusOp 0x400 with
                    // statusOpEx 1 gives no select-all button.
                    if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                        addInlineButton(EditAction.SELECT_ALL);
                    }
                    if ((statusOp & 0x400000) != 0) {
                        addInlineButton(EditAction.COPY);
                    }
                    break;
                case 6:
                    // In caret mode 6 the object type decides. Types 0, 8, 10, 17, 20, 128 and 144
                    // return here and skip the second switch below. Types 2, 14, 113 and any other
                    // type fall through to it.
                    switch (objectType) {
                        case 0:
                        case 8:
                        case 10:
                        case 17:
                            if ((statusOp & 0x400000) != 0) {
                                addInlineButton(EditAction.COPY);
                            }
                            return;
                        case 2:
                        case 14:
                            break;
                        case 20:
                        case 128:
                        case 144:
                            return;
                        case 113:
                            if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                                addInlineButton(EditAction.SELECT_ALL);
                            }
                            // For type 113, copy additionally needs the selection to be editable.
                            if (this.selectionInfo.isSelectionEditable() && (statusOp & 0x400000) != 0) {
                                addInlineButton(EditAction.COPY);
                            }
                            break;
                        default:
                            if ((statusOp & 0x400000) != 0) {
                                addInlineButton(EditAction.COPY);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }

            // This switch adds to whatever the first switch added, so one button can be added by
            // both: caret mode 2 with object type 2 and the copy bit set passes COPY to
            // addInlineButton twice.
            switch (objectType) {
                case 3:
                    // In find mode, type 3 still gets the dial items but not the hyperlink
                    // buttons.
                    if (!isFindMode()) {
                        addHyperlinkButtons();
                    }

                    addDialItems();
                    break;
                case 5:
                    addHyperlinkButtons();

                    addInlineButton(EditAction.IMAGE_SHARE);
                    break;
                case 2:
                    if((statusOp & 0x400000) != 0) {
                        addInlineButton(EditAction.COPY);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean canShow() {
        // Without op info the menu cannot be placed, so it is not shown.
        EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        if (opInfo == null) {
            return false;
        }
        int nCaretMode = opInfo.nCaretMode;
        ScreenLayoutInfo selectedObject = this.selectionInfo.selectedObject;

        switch (nCaretMode) {
            case 1:
                boolean anchorUpdated = false;
                // The caret box from the engine becomes the anchor. anchorMode switches to 2 only
                // when updateAnchorRect reports true.
                EV.CARET_INFO ICaretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                int nCaretLeftTopX = ICaretInfo.nX;
                int nCaretLeftTopY = ICaretInfo.nY;
                if (updateAnchorRect(nCaretLeftTopX, nCaretLeftTopY, nCaretLeftTopX + ICaretInfo.nWidth, nCaretLeftTopY + ICaretInfo.nHeight)) {
                    this.anchorMode = 2;
                    anchorUpdated = true;
                }
                // The selection only takes caret info that has a positive height.
                if (ICaretInfo.nHeight > 0) {
                    this.selectionInfo.updateCaret(ICaretInfo);
                }

                // The region around the caret is redrawn whatever the anchor result: 30 px either
                // side, 1 px above and 50 px below the caret bottom. A caret at (100, 200) with
                // height 20 gives Rect(70, 199, 130, 270).
                Rect invalidateRect = new Rect(ICaretInfo.nX - 30, ICaretInfo.nY - 1, ICaretInfo.nX + 30, ICaretInfo.nY + ICaretInfo.nHeight + 50);
                anchorView.invalidate(invalidateRect);
                return anchorUpdated;
            case 2:
                // In caret mode 2 the anchor is the bounding box of the whole text mark region,
                // with anchorMode 3.
                Rect rect1 = this.selectionInfo.textMarkRegion.unionBounds();

                if (updateAnchorRect(rect1.left, rect1.top, rect1.right, rect1.bottom)) {
                    this.anchorMode = 3;
                    return true;
                }
                return false;
            case 4:
                // In caret mode 4, origin gives one corner and scrollOffset the opposite corner of
                // the anchor rectangle.
                if (!updateAnchorRect(selectedObject.origin.x, selectedObject.origin.y, selectedObject.scrollOffset.x, selectedObject.scrollOffset.y)) {
                    return false;
                }
                return true;
            case 6:
                Rect objectRect = new Rect();
                // In caret mode 6, the selected object's pageIndex chooses how objectRect is
                // built.
                switch (selectedObject.pageIndex) {
                    case 2:
                        ChartLayoutInfo chartFrameInfo = this.selectionInfo.frameState;
                        int clipLeft = 0;

                        // With points present, computeHandlePoints fills the ten preallocated
                        // points. The rectangle is the bounding box of points 1 to 4, widened to
                        // include point 9 when the frame is dirty.
                        if (chartFrameInfo.pointCount != 0) {
                            Point[] handlePoints = new Point[10];
                            for (int index = 0; index < 10; index++) {
                                handlePoints[index] = new Point();
                            }
                            this.selectionInfo.computeHandlePoints(handlePoints, chartFrameInfo.origin, chartFrameInfo.anchor, chartFrameInfo.pointCount);
                            int clipRight = Math.max(Math.max(handlePoints[1].x, handlePoints[2].x), Math.max(handlePoints[3].x, handlePoints[4].x));
                            clipLeft = Math.min(Math.min(handlePoints[1].x, handlePoints[2].x), Math.min(handlePoints[3].x, handlePoints[4].x));
                            int clipBottom = Math.max(Math.max(handlePoints[1].y, handlePoints[2].y), Math.max(handlePoints[3].y, handlePoints[4].y));
                            int clipTop = Math.min(Math.min(handlePoints[1].y, handlePoints[2].y), Math.min(handlePoints[3].y, handlePoints[4].y));
                            if (chartFrameInfo.dirty) {
                                if (handlePoints[9].x > clipRight) {
                                    clipRight = handlePoints[9].x;
                                }
                                if (handlePoints[9].y > clipBottom) {
                                    clipBottom = handlePoints[9].y;
                                }
                                if (handlePoints[9].x < clipLeft) {
                                    clipLeft = handlePoints[9].x;
                                }
                                if (handlePoints[9].y < clipTop) {
                                    clipTop = handlePoints[9].y;
                                }
                            }
                            objectRect.set(clipLeft, clipTop, clipRight, clipBottom);
                        } else {
                            // With no points, the rectangle runs from origin to anchor, and its
                            // top is raised by 55 px when the frame is dirty.
                            objectRect.set(new Rect(chartFrameInfo.origin.x, chartFrameInfo.origin.y, chartFrameInfo.anchor.x, chartFrameInfo.anchor.y));
                            if (chartFrameInfo.dirty) {
                                objectRect.top -= 55;
                            }
                        }
                        // anchorMode 4 is set for a dirty frame even if updateAnchorRect later
                        // returns false.
                        if (chartFrameInfo.dirty) {
                            this.anchorMode = 4;
                        }
                        break;
                    case 3:
                        // A missing or empty text mark region makes canShow return false without
                        // touching the anchor.
                        Rect renderRect = this.selectionInfo.textMarkRegion == null ? null : this.selectionInfo.textMarkRegion.unionBounds();
                        if (renderRect == null) {
                            return false;
                        }
                        objectRect = renderRect;
                        break;
                    case 5:
                        objectRect = this.selectionInfo.getObjectBounds();
                        break;
                    default:
                        // Object type 0 anchors to a zero-size rectangle at the view centre: a
                        // 1080x1920 view gives (540, 960, 540, 960).
                        if (this.selectionInfo.getObjectType() == 0) {
                            Point center = new Point(this.anchorView.getWidth() / 2, this.anchorView.getHeight() / 2);
                            objectRect.set(center.x, center.y, center.x, center.y);

                        }
                        else {
                            objectRect.set(selectedObject.origin.x, selectedObject.origin.y, selectedObject.scrollOffset.x,
                                    selectedObject.scrollOffset.y);

                        }

                }
                // For every pageIndex branch that reaches here, canShow's answer is exactly the
                // result of updateAnchorRect.
                if (!updateAnchorRect(objectRect.left, objectRect.top, objectRect.right, objectRect.bottom)) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public CaretMenuController(EvBaseViewerFragment host, View anchor) {
        super(host, anchor);
    }

    /**
     * Adds nothing unless the engine's mark string is non-empty. Share, search and translate are
     * added only when external copy/paste is enabled in the config.
     */
    public final void addDialItems() {
        if (!TextUtils.isEmpty(getSelectedText())) {
            addInlineButton(EditAction.DIAL);
            if (B2BConfig.USE_ExternalCopyPaste()) {
                addInlineButton(EditAction.TEXT_SHARE);
                addInlineButton(EditAction.ONLINE_SEARCH);
                addInlineButton(EditAction.TRANSLATE);
            }
        }
    }

    @Override
    public final String getSelectedText() {
        // Read from the engine on each call, so it reflects the mark at the moment of the call.
        return EvInterface.getInterface().IGetMarkString();
    }
}
