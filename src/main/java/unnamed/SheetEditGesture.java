/*
 * Interprets touch, gesture and key input for the spreadsheet editor, on top of the base sheet
 * touch handling. Taps and downs first test whether the point hits the selection handle's extra
 * area, which consumes them; otherwise the result depends on the fragment's action mode and on the
 * object type reported by the handle editor. A double tap sets gestureState to 7, which onScroll
 * then uses to block scrolling in edit field mode. During freeform insertion a double tap also
 * sets a flag that the next handled touch consumes to finish the shape.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

public final class SheetEditGesture extends SheetTouchHandler {
    /**
     * Position of the last down or unconsumed single tap, truncated to int; getMode returns the Y
     * value and getScrollState the X value.
     */
    public int lastTouchY;
    public int lastTouchX;
    /**
     * Set by a double tap during freeform shape insertion; the next edit-mode touch in a default
     * action mode clears it and ends the shape instead of running the selection logic.
     */
    public boolean freeformShapePending;

    /** When set, a view-mode tap on a hyperlink does not run it. */
    public boolean hyperlinkRunDisabled;

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // 핸들(Selection)이 포커스를 가지고 있으며 스케일 금지 상태일때
        if(handleEditor != null && handleEditor.isFocusBlocked())
            return false;
        return super.onScaleBegin(detector);
    }

    @Override
    public final boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        // 시트 편집 필드 모드이며 더블탭 직후 상태일때(스크롤 금지)
        boolean scrollable;
        // gestureState 7 comes from onDoubleTap, so in sheet edit field mode a scroll right after
        // a double tap is refused and the base scroll never runs.
        if(sheetEditor.IsSheetEditFieldMode() && gestureState == 7)
            scrollable = false;
        else
            scrollable = super.onScroll(startEvent, endEvent, distanceX, distanceY);
        return scrollable;
    }

    @Override
    public final void onViewportChanged(int viewportX, int viewportY, int reason) {
        // Viewport changes reach the base handler only while the engine reports itself occupied;
        // otherwise they are dropped.
        if(((EvBaseViewerFragment) fragment).isEngineOccupied())
            super.onViewportChanged(viewportX, viewportY, reason);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // A tap on the handle's extra area is consumed here, before the position is recorded or
        // the base tap runs.
        if(handleTouchAt(event, false)) {
            return true;
        } else {
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();
            super.onSingleTapUp(event);

            SheetEditorFragment editor = sheetEditor;
            editor.checkMainFunctionEditFocus();

            // Ending a drag-to-insert text box returns to normal mode; when the selection is
            // object type 7, the keypad is also shown and the tab bar's add button disabled.
            if(editor.getActionMode() == ActionMode2.INSERT_DRAG_TEXT_BOX) {
                if(handleEditor.getObjectType() == 7) {
                    editor.onShowKeypad();
                    editor.onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
                }
                editor.setActionMode(ActionMode2.NORMAL);
            }

            // Every tap that misses the handle ends by showing the quick function bar and is
            // reported as handled.
            editor.showQuickFunctionBar();
            return true;
        }
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        // The handle test runs first and short-circuits, so a hit on the extra area skips the base
        // onDown entirely.
        return handleTouchAt(event, false) || super.onDown(event);
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        DocumentFragment docFragment = fragment;
        if(docFragment == null)
            return;

        SheetEditorFragment editor = sheetEditor;
        if(editor == null)
            return;

        // View mode hands every touch to the base handler; only edit mode reaches the action-mode
        // dispatch below.
        if(docFragment.isViewMode()) {
            super.handleTouch(event);
            return;
        }

        // 현재 편집 모드 검사
        switch(docFragment.getActionMode()) {
            case MULTI_SELECT:
            case PAGE_MOVE:
            case SHEET_RESIZE_TABLE:
                break;
            case FIND:
            case EDIT_PANNING:
                super.handleTouch(event);
                break;
            default:
                // 자유곡선 그리기 후 TouchUp 처리
                if(freeformShapePending) {
                    // The flag is cleared before the base handler runs, so exactly one touch
                    // finishes the shape, after which the surface is redrawn.
                    freeformShapePending = false;
                    super.handleTouch(event);
                    editor.onEndInsertFreeformShape();
                    editor.getScreenView().drawSurface();
                } else {
                    // 현재 선택한 객체가 뭔지 체크
                    int handleSelectType = handleEditor.getObjectType();
                    switch(handleSelectType) {
                        case 3: {
                            MainInlineMenu inlineMenu = this.inlineMenu;
                            if( inlineMenu != null ) {
                                inlineMenu.showWithDelay();
                            }
                            break;
                        }
                        // Types 19 and 113, like 5, 8 and 9 below, hide the keyboard and re-enable
                        // the tab bar's add button.
                        case 19:
                        case 113:
                            editor.onHideKeyboard(surfaceView);
                            editor.onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                            break;
                        case 6:
                        case 7:
                        // Types 6, 7 and 96 move focus off the active cell and send message 1 only
                        // while an inline menu exists and is not already dismissing; otherwise
                        // nothing happens.
                        case 96: {
                            MainInlineMenu inlineMenu = this.inlineMenu;
                            if( inlineMenu != null && !inlineMenu.dismissPending ) {
                                EvInterface.getInterface().setFocusActiveCell(false);
                                fragment.onActivityMsgProc(1, 0, 0, 0, 0, null);
                            }
                            break;
                        }
                        case 5:
                        case 8:
                        case 9:
                            editor.onHideKeyboard(surfaceView);
                            editor.onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                            break;
                        case 0:
                        case 1: {
                            // For a single cell, an inline menu that is not already dismissing has
                            // its scheduled dismiss removed, is marked cancelled and is closed;
                            // focus then returns to the active cell and message 1 is sent. The
                            // handle is hidden in either case when a handle editor exists.
                            if(editor.IsSingleCell()) {
                                MainInlineMenu inlineMenu = this.inlineMenu;
                                if(inlineMenu != null && !inlineMenu.dismissPending) {
                                    Handler cancelHandler = inlineMenu.handler;
                                    if( cancelHandler != null && inlineMenu.dismissTask != null ) {
                                        cancelHandler.removeCallbacks( inlineMenu.dismissTask );
                                    }
                                    inlineMenu.cancelled = true;
                                    if( inlineMenu.isShowing() ) {
                                        inlineMenu.dismiss();
                                    }
                                    EvInterface.getInterface().setFocusActiveCell(true);
                                    fragment.onActivityMsgProc(1, 0, 0, 0, 0, null);
                                }
                                if(handleEditor != null) {
                                    handleEditor.setHandleVisible(false);
                                    break;
                                }
                            } else {
                                fragment.onActivityMsgProc(1, 0, 0, 0, 0, null);
                                break;
                            }
                            break;
                        }
                        default:
                            fragment.onActivityMsgProc(1, 0, 0, 0, 0, null);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Returns whether the event point hits the handle's extra area. On down and move the handle is
     * shown only for a hit with disableHandle false, and any other action hides it. A redraw with
     * a zeroed rect is requested in every case, so the visibility change appears whether or not
     * the point hit.
     */
    public final boolean handleTouchAt(MotionEvent e, boolean disableHandle) {
        int x = (int)e.getX();
        int y = (int)e.getY();

        boolean isHitExtra = handleEditor.isHitExtra(x, y);

        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleEditor.setHandleVisible(isHitExtra && !disableHandle);
                break;
            default:
                handleEditor.setHandleVisible(false);
                break;
        }

        int[] dummyRect = new int[] { 0, 0, 0, 0 };
        sheetEditor.onDrawBitmap(-1, 0, 0, 0, dummyRect, true);
        return isHitExtra;
    }

    /**
     * caretY is the number of characters to remove and goes to ICharInsert as its count; caretX is
     * only logged.
     */
    @Override
    public final void deleteString(int caretX, int caretY) {
        CMLog.v("SheetEditGesture", "[deleteString] start : " + caretX + ", before : " + caretY);

        // 지울 글자가 없으면 아무것도 하지 않는다.
        if(caretY <= 0)
            return;

        // Mark 가 있다면 InsertChar 대신하여 DeleteMark 만 수행하도록 한다.
        String markString = EditAPI.getInstance().getMarkString();
        if(!TextUtils.isEmpty(markString)) {
            EvInterface.getInterface().ICharInsert(2, 8, 1, 0);
            return;
        }

        // Surrogate characters
        String tostList = EvInterface.getInterface().IGetCaretBeforeString(1);
        // Only a count of 2 is adjusted: when the text before the caret starts with a code point
        // stored as a surrogate pair, charCount is 2 and the count sent below becomes 1; counts of
        // 1 or 3 pass unchanged.
        if((tostList != null) && (caretY == 2)) {
            int charLength = Character.charCount(tostList.codePointAt(0));
            // 서로게이트 쌍인 경우 한 글자로 지워지도록 한다.
            if(charLength == 2) {
                caretY = 1;
            }
        }

        EvInterface.getInterface().ICharInsert(2, 8, caretY, 0);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        // 현재 편집 모드 검사
        switch(fragment.getActionMode()) {
            // Edit panning and freeform insertion return the base result, and page move returns
            // true, all without setting gestureState; normal mode sends HID action 3 at the touch
            // point and, like any unlisted mode, falls through to set state 7.
            case EDIT_PANNING:
                return super.onDoubleTap(event);

            case INSERT_FREEFORM_SHAPES:
                freeformShapePending = true;
                return super.onDoubleTap(event);

            case PAGE_MOVE:
                return true;

            case NORMAL:
                sendHidAction(3, touchX, touchY, 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
                break;
        }

        gestureState = 7;
        return true;
    }

    /**
     * In edit mode, handle types 1, 11 and 12 send message 4 with the touch position and skip the
     * base long press; a table cell then opens the table's menu, any other cell its own menu.
     */
    @Override
    public final void onLongPress(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        DocumentFragment docFragment = fragment;
        switch(docFragment.getActionMode()) {
            case PAGE_MOVE:
                return;
            default:
                // Page move ignores long presses entirely; in view mode, or for any other handle
                // type, the base long press runs.
                if(!docFragment.isViewMode()) {
                    int handleType = handleEditor.getObjectType();
                    if ((handleType == 1) ||
                            (handleType == 11) ||
                            (handleType == 12)) {
                        fragment.onActivityMsgProc(4, touchX, touchY, (int) event.getEventTime(), Utils.getPressure(event, -1), null);
                        if (sheetEditor.IsTableCell()) {
                            ScreenLayoutInfo layoutInfo = handleEditor.selectedObject;
                            Point startPoint = layoutInfo.selectionStart;
                            Point endPoint = layoutInfo.selectionEnd;
                            // The table menu is centered on the selection midpoint using integer
                            // division, so start (10, 20) and end (31, 60) give (20, 40).
                            Point center = new Point((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
                            ((EvBaseEditorFragment) docFragment).showTouchTableMenu(docFragment.getSurfaceView(), center.x, center.y);
                        } else if (inlineMenu != null) {
                            inlineMenu.showWithDelay(); // the cell's own menu
                        }
                        return;
                    }
                }
                super.onLongPress(event);
                break;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Without a fragment or a sheet editor the tap is consumed with no action.
        if(fragment == null || sheetEditor == null)
            return true;

        SheetEditorFragment editor = sheetEditor;

        // 보기 모드에서는 하이퍼링크를 한번 탭으로 실행한다.
        if(fragment.isViewMode()) {
            if(editor.getCellInfo() == null)
                return true;
            // Running a hyperlink with one tap needs the flag clear, the config switch on and the
            // menu action enabled, and the tab bar is refreshed afterwards; processing continues
            // into the action-mode switch below either way.
            if(!hyperlinkRunDisabled && B2BConfig.USE_OneClickRunHyperlink()) {
                EditAction menuType = EditAction.RUN_HYPERLINK;
                if(editor.getInlineMenuEnable(menuType)) {
                    editor.onInlineMenuEvent(menuType);
                    editor.onSheetTabBarEvent(SheetTabEvent.REFRESH);
                }
            }
        }

        // 현재 편집 모드 검사
        switch(fragment.getActionMode()) {
            // GesureDetect 로 처리하는 것들
            case MULTI_SELECT:
            // Multi-select and find use the base gesture handling, while the pen modes consume the
            // tap with no action.
            case FIND:
                return super.onSingleTapConfirmed(event);

            // 펜관련 Action들은 처리하지 않는다.
            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:
            case PEN_ERASE:
            case PEN_LASSO:
                return true;

            default:
                // pass
                break;
        }

        // Passing disableHandle true keeps the handle hidden during the hit test; a hit opens the
        // formula error popup at the selection rect's bottom-left corner, or does nothing when
        // that rect is null.
        if(handleEditor != null && handleTouchAt(event, true)) {
            Rect r = handleEditor.getSelectionRect();
            if(r == null)
                return true;
            editor.showFormulaErrorInfoPopup(r.left, r.bottom);
            handleEditor.setHandleVisible(false);
            return true;
        } else {
            EV.CARET_INFO oCaretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();

            // With a caret shown, frame types 2, 4, 5 and 25 move focus off the active cell and
            // send message 1, and other frame types are consumed unchanged; the keyboard is hidden
            // only when there is no caret.
            if(oCaretInfo.bCaret == 1) {
                switch(oCaretInfo.nFrameType) {
                    // 편집인식으로 표시하는 것들
                    case 2:
                    case 4:
                    case 5:
                    case 25:
                        EvInterface.getInterface().setFocusActiveCell(false);
                        fragment.onActivityMsgProc(1, 0, 0, 0, 0, null);
                        return true;

                    default:
                        return true;
                }
            }

            // 그외에는 키보드를 닫는다.
            editor.onHideKeyboard(surfaceView);
            editor.onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int nKeyCode, KeyEvent keyEvent) {
        // Only Enter pressed down while the screen view has focus goes to setBtInputMode, whose
        // result is returned; every other key, including Enter without focus, goes to the screen
        // view's input handler.
        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && nKeyCode == KeyEvent.KEYCODE_ENTER) {
            SheetEditorFragment editor = sheetEditor;
            if(editor.getScreenView().hasFocus()) {
                return editor.setBtInputMode();
            }
        }
        return sheetEditor.getScreenView().getInputOnKeyProc().onKeyDown(nKeyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent event) {
        return sheetEditor.getScreenView().getInputOnKeyProc().onKeyUp(i, event);
    }

    @Override
    public final int getMode() {
        return lastTouchY;
    }

    @Override
    public final int getScrollState() {
        return lastTouchX;
    }

    @Override
    public final void initInputProc(DocumentFragment fragment, PhSurfaceView surfaceView) {
        // The fragment must be an EvBaseViewerFragment or this cast throws ClassCastException; the
        // key handler built from it is stored in inputOnKeyProc.
        EvBaseViewerFragment baseViewerFragment = (EvBaseViewerFragment)fragment;
        SheetViewerKeyHandler handler = new SheetViewerKeyHandler(this, baseViewerFragment, surfaceView, baseViewerFragment);
        handler.viewerFragment = baseViewerFragment;
        this.inputOnKeyProc = handler;
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
        int handleType = handleEditor.getObjectType();
        // Handle types 11 and 12 forward the move as HID action 2 at the touch point; the base
        // move handling then runs for every type.
        if(handleType == 11 ||
            handleType == 12) {
            sendHidAction(2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
        }
        super.onTouchMove(event);
    }

    public SheetEditGesture(DocumentFragment fragment, PhSurfaceView surfaceView) {
        super(fragment, surfaceView);
    }
}
