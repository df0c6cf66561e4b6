/*
 * Turns touch, pinch, stylus and keyboard input on a PDF editor surface into engine calls. Touch
 * gestures become HID-style actions through sendHidAction: codes 0 to 3, each with coordinates,
 * event time and pressure. The gestureState integer shared with the base controller tracks the
 * gesture: 3 is a press in progress, 7 follows a long press or double tap, and 13 (or 12) is a
 * pinch zoom; several handlers reset it to 1. onScaleBegin saves the engine pen type and
 * onGestureCancel restores it. Key handlers scroll with arrow keys, pass shortcut chords to the
 * viewer fragment and move focus to the action bar.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import app.auth.AuthCallbackListener;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFragment;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

public final class PdfGestureProcessor extends EvViewController implements BluetoothKeyListener {
    /**
     * Distance given to IScroll for each arrow key in onBTKey, negated for up and left.
     */
    public int scrollStep;
    /**
     * Source of pen mode, annotation type, action mode and the main action bar for the handlers
     * below.
     */
    public PdfEditorFragment editorFragment;
    /**
     * Blink controller torn down in release; it is null afterwards.
     */
    public CaretBlinkController pdfHandler;
    public PdfEditorFragment viewerFragment;
    /**
     * Set by onLongPress and onDoubleTap so onScroll stops sending move actions; cleared in
     * onSingleTapUp and onSizeChanged.
     */
    public boolean longPressActive;
    /**
     * Last press or drag event, replayed as a release by onSizeChanged when the view resizes
     * mid-press.
     */
    public MotionEvent lastMotionEvent;
    /**
     * Page current at the last tap-up in state 3; draw dismisses the inline menu once the page
     * differs. 0 means none recorded.
     */
    public int lastPageNumber;
    /** The pen type a pinch switched off (onScaleBegin), put back by onGestureCancel. */
    public int savedPenType;
    /**
     * Cached engine interface used by onUp, onFling and draw; the other handlers call
     * EvInterface.getInterface() each time.
     */
    public EvInterface evInterface;

    @Override
    public final void sendHidAction(int action, int x, int y, int button, int eventTime, int pressure) {
        int meta = 0;
        // 17 already contains 0x10. Both flags set give 17, only sShiftPressed gives 16, and
        // neither gives 0.
        if (ModifierKeyState.sCtrlPressed) {
            meta = 17;
        }
        if (ModifierKeyState.sShiftPressed) {
            meta |= 0x10;
        }
        EvInterface.getInterface().IHIDAction(action, x, y, meta, eventTime, pressure);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        CMLog.d("EvPDFGestureProc", "[onTouchDown] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        viewerFragment.checkAndSwitchEngine();
        super.onDown(event);
        gestureState = 3;
        this.lastMotionEvent = event;
        return true;
    }

    @Override
    public final void onSizeChanged(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        if (gestureState == 3 && EvInterface.getInterface() != null && lastMotionEvent != null) {
            sendHidAction(2, (int) lastMotionEvent.getX(), (int) lastMotionEvent.getY(), 2,
                    (int) lastMotionEvent.getEventTime(), Utils.getPressure(lastMotionEvent, -1));
        }
        longPressActive = false;
        gestureState = 1;
        super.onSizeChanged(viewWidth, viewHeight, contentWidth, contentHeight);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v2) {
        CMLog.d("EvPDFGestureProc", "[onTouchDrag] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        int x = (int) e2.getX();
        int y = (int) e2.getY();
        if (gestureState == 6) {
            gestureState = 3;
            if (!handleEditor.selectHandleAt(x, y, true)) {
                sendHidAction(0, x, y, 0, (int) e2.getEventTime(), Utils.getPressure(e2, -1));
            }
        } else if (gestureState == 3 && !longPressActive) {
            EvInterface.getInterface().setUseExtBitmap(false);
            sendHidAction(1, x, y, 1, (int) e2.getEventTime(), Utils.getPressure(e2, -1));
        }
        // Kept for onSizeChanged, which reuses its coordinates and time.
        lastMotionEvent = e2;
        return true;
    }

    @Override
    public final int getPointerType() {
        return handleEditor == null ? 0 : handleEditor.getObjectType();
    }

    @Override
    public final void onDoubleTapConfirmed(MotionEvent e) {
        CMLog.d("EvPDFGestureProc", "[onDoubleTapConfirmed] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        PdfEditorFragment fragment = editorFragment;
        if (fragment.getAnnotType() == 10) {
            fragment.showAnnotationDialog();
            return;
        }
        if (getPointerType() == 3) {
            this.inlineMenu.dismissPending = true;
        }
        if (fragment.getPenMode() == 0) {
            MainInlineMenu inlineMenu = this.inlineMenu;
            if (inlineMenu.dismissPending) {
                inlineMenu.showWithDelay();
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        CMLog.d("EvPDFGestureProc", "[onTouchUp] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (gestureState == 3) {
            handleEditor.selectHandleAt(x, y, false);
            lastPageNumber = EvInterface.getInterface().IGetConfig().nCurPage;
            sendHidAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e, -1));
        }
        int penState = getPointerType();
        if (penState != 3) {
            if (penState == 5) {
                inlineMenu.dismissPending = true;
            }
        } else if (editorFragment.getPenMode() == 0) {
            inlineMenu.dismissPending = true;
        }
        longPressActive = false;
        gestureState = 1;
        // The selected text goes to the SDK copy-paste callback only when it is non-null and
        // non-empty and the clipboard callback option is on.
        if (!(EditAPI.getInstance().getMarkString() == null ||
                EditAPI.getInstance().getMarkString().equals("") ||
                !B2BConfig.USE_ClipboardCallBack())) {
            InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterSelection(EditAPI.getInstance().getMarkString());
        }
        return true;
    }

    @Override
    public final boolean onUp(MotionEvent event) {
        if (B2BConfig.USE_ReadOnly() || !B2BConfig.USE_EDITOR()) return true;
        EvBaseViewerFragment viewerFragment = this.viewerFragment;
        if (viewerFragment == null || viewerFragment.isFinishCalled()) return true;
        EvInterface evInterface = this.evInterface;
        if (evInterface != null && (!evInterface.IIsPDFAddnoteAble() || !evInterface.IIsPDFSaveAble())) return true;
        // Tool type 2 is MotionEvent.TOOL_TYPE_STYLUS. Finger and other tools only report the
        // current penMode through message 73 and are consumed.
        if (event.getToolType(0) != 2) {
            // Sends the inherited penMode field, not the engine value read further down.
            surfaceView.getGestureCallback().onActivityMsgProc(73, 0, penMode, 0, 0, null);
            return true;
        }
        int penMode = EvInterface.getInterface().IGetPDFPenMode();
        // Only engine pen modes 0 and 1 are synced. Mode 0 keeps the old penMode, so the
        // message then repeats that old value. Returning false lets the stylus event go on.
        if ((penMode == 0 || penMode == 1) && penMode != this.penMode) {
            if (penMode != 0) this.penMode = penMode;
            surfaceView.getGestureCallback().onActivityMsgProc(73, penMode, this.penMode, 0, 0, null);
            return true;
        }
        return false;
    }

    /**
     * The pinch baseline is reset to span 1.0 and the current zoom. If a pinch was running (state
     * 13), the current ratio is committed with zoom mode 2. Every path ends in state 1.
     */
    @Override
    public final void onGestureCancel() {
        int penType = EvInterface.getInterface().IGetPenType();
        if (savedPenType != penType) {
            EvInterface.getInterface().ISetPenMode(savedPenType, true);
        }
        startSpan = 1.0F;
        startZoomRatio = configInfo.nZoomRatio;
        if (gestureState == 13) {
            gestureState = 3;
            EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
        }
        gestureState = 1;
    }

    @Override
    public final void onViewportChanged(int scrollX, int scrollY, int scrollKind) {
        if (viewerFragment.isEngineOccupied()) {
            super.onViewportChanged(scrollX, scrollY, scrollKind);
        }
    }

    @Override
    public final void release() {
        CaretBlinkController controller = pdfHandler;
        AuthCallbackListener ticker = controller.blinkTimer;
        ((EditorMessageHandler) ticker.owner).removeMessages(0);
        ticker.authState = null;
        controller.blinkTimer = null;
        controller.fragment = null;
        pdfHandler = null;
        super.release();
    }

    @Override
    public final boolean onBTKey(View view, int keyCode, KeyEvent event) {
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        DocumentFragment fragment = viewerFragment;
        boolean focusOnSurface = fragment.getSurfaceView().isFocused() && fragment.getSurfaceView().equals(view);
        if (!isDown || !focusOnSurface) return false;
        int step = scrollStep;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Repeats of a held Up key from device id 0 fall through the break and return
                // false.
                if (event.getDeviceId() == 0 && event.isLongPress()) break;
                // Ctrl+Up, or plain Up at scroll Y 0 or above on page 1 with no caret, leaves the
                // document: the surface loses focus, the engine operation is cancelled and the
                // action bar takes focus.
                if (event.isCtrlPressed() ||
                        (EvInterface.getInterface().IGetScrollInfo_Editor().nCurPosY <= 0 &&
                                EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 0 &&
                                EvInterface.getInterface().IGetConfig().nCurPage == 1)) {
                    fragment.getSurfaceView().requestLayout();
                    fragment.getSurfaceView().clearFocus();
                    EvInterface.getInterface().ICancel();
                    editorFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                    return true;
                }
                EvInterface.getInterface().IScroll(6, 40, 0, -step, 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                EvInterface.getInterface().IScroll(6, 40, 0, step, 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EvInterface.getInterface().IScroll(6, 40, -step, 0, 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                EvInterface.getInterface().IScroll(6, 40, step, 0, 0);
                return true;
        }
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        CMLog.d("EvPDFGestureProc", "[onDoubleTap] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        if (viewerFragment.getActionMode() == ActionMode2.FIND) return true;
        sendHidAction(3, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), Utils.getPressure(e, -1));
        gestureState = 7;
        longPressActive = true;
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        CMLog.d("EvPDFGestureProc", "[onFling] MotionEvent e1 : " + e1);
        CMLog.d("EvPDFGestureProc", "[onFling] MotionEvent e2 : " + e2);
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER) {
            CMLog.d("EvPDFGestureProc", "[onFling] velocityX : " + velocityX + ", velocityY : " + velocityY);
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            CMLog.d("EvPDFGestureProc", "[onFling] nDistanceX : " + dx + ", nDistanceY : " + dy);
            EvInterface evi = this.evInterface;
            EvAdvanceGestureDetector det = this.gestureHandler;
            boolean continuePage = evi.IIsContinuePageView_Editor() != 0;
            // A negative lastPointerId means unset. The touch slop is then loaded into it and the
            // minimum fling velocity into secondPointerId.
            if (det.lastPointerId < 0) {
                ViewConfiguration vc = ViewConfiguration.get(det.context);
                det.lastPointerId = vc.getScaledTouchSlop();
                det.secondPointerId = vc.getScaledMinimumFlingVelocity();
            }
            int slop = det.lastPointerId;
            // The company check is always false inside this branch. The threshold is therefore
            // twice the slop in continuous page view without a slide show, else one slop. With
            // slop 8 it is 16, and a fling under 16 px on both axes is consumed without action.
            double threshold2 = (B2BConfig.COMPANY != B2BConfig.COMPANY_LIST.KB_VIEWER || !evi.IIsSlideShowing()) && continuePage
                    ? slop * 2 : slop;
            if (threshold2 > Math.abs(Math.floor((double) dx)) && threshold2 > Math.abs(Math.floor((double) dy))) {
                return true;
            }
            float absVx;
            float absVy;
            if (velocityX < 0.0F) {
                absVx = -velocityX;
            } else {
                absVx = velocityX;
            }
            if (velocityY < 0.0F) {
                absVy = -velocityY;
            } else {
                absVy = velocityY;
            }
            if (this.gestureHandler.secondPointerId < 0) {
                ViewConfiguration vc = ViewConfiguration.get(this.gestureHandler.context);
                this.gestureHandler.lastPointerId = vc.getScaledTouchSlop();
                this.gestureHandler.secondPointerId = vc.getScaledMinimumFlingVelocity();
            }
            // At least one axis must reach four times the system minimum fling velocity; a minimum
            // of 50 gives 200 px/s.
            float flingThreshold = this.gestureHandler.secondPointerId * 4;
            if (flingThreshold > absVx && flingThreshold > absVy) {
                return true;
            }
            // Only one slow axis is zeroed, X checked first.
            if (flingThreshold > absVx) velocityX = 0.0F;
            else if (flingThreshold > absVy) velocityY = 0.0F;
            // Velocities are negated, so a fling with the finger moving left (vx −1200) becomes
            // +1200 below.
            if (velocityX != 0.0F) {
                velocityX *= -1.0F;
            }
            if (velocityY != 0.0F) {
                velocityY *= -1.0F;
            }
            // In single-page view a fast, mostly horizontal or mostly vertical fling moves the
            // page: code 3 when the negated velocity exceeds 500 and this is not the last page,
            // code 1 below −500 when not on page 1. Example: dx −300, dy 40 gives |dy/dx| ≈ 0.13,
            // so the horizontal branch runs.
            if (evi.IIsContinuePageView_Editor() == 0) {
                int flingLimit = 500;
                View surf = this.surfaceView;
                if (Math.abs(dy) < flingLimit && Math.abs(dy / dx) < 2.0F) {
                    if (velocityX < -flingLimit && evi.IGetConfig().nCurPage > 1 &&
                            evi.IGetScreenPos().nX + evi.IGetScreenPos().nWidth >= surf.getWidth() - dx) {
                        evi.IMovePage(1, 0);
                        return true;
                    }
                    if (velocityX > flingLimit && evi.IGetConfig().nCurPage < evi.IGetConfig().nTotalPages &&
                            evi.IGetScreenPos().nX + evi.IGetScreenPos().nWidth <= surf.getWidth() - dx) {
                        evi.IMovePage(3, 0);
                        return true;
                    }
                }
                if (Math.abs(dx) < flingLimit && Math.abs(dx / dy) < 2.0F) {
                    if (velocityY < -flingLimit && evi.IGetConfig().nCurPage > 1 &&
                            evi.IGetScreenPos().nY - evi.IGetScreenPos().nHeight <= surf.getHeight() + dy) {
                        evi.IMovePage(1, 0);
                        return true;
                    }
                    if (velocityY > flingLimit && evi.IGetConfig().nCurPage < evi.IGetConfig().nTotalPages &&
                            evi.IGetScreenPos().nY + evi.IGetScreenPos().nHeight <= surf.getHeight() - dy) {
                        evi.IMovePage(3, 0);
                        return true;
                    }
                }
            }
            return true;
        }

        switch (editorFragment.getActionMode()) {
            case PEN_DRAW:
            case PEN_ERASE:
                return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        CMLog.d("EvPDFGestureProc", "[onLongPress] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        int x = (int) e.getX();
        int y = (int) e.getY();
        EvInterface.getInterface().setUseExtBitmap(false);
        sendHidAction(0, (int) e.getX(), y, 1, (int) e.getEventTime(), Utils.getPressure(e, -1));
        sendHidAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e, -1));
        sendHidAction(3, x, y, 0, (int) e.getEventTime(), Utils.getPressure(e, -1));
        sendHidAction(0, x, y, 1, (int) e.getEventTime(), Utils.getPressure(e, -1));
        sendHidAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e, -1));
        gestureState = 7;
        longPressActive = true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (gestureState != 13 && gestureState != 12)
            return false;
        float currentSpan = scaleGestureDetector.getCurrentSpan();
        if (currentSpan > 15.0f) {
            PointF point = new PointF(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            EvInterface.getInterface().setUseExtBitmap(false);
            int scaleFactor = (int) ((currentSpan / startSpan) * startZoomRatio);
            EV.CONFIG_INFO info = configInfo;
            int max = info.nMinZoom;
            if (scaleFactor >= max) {
                max = info.nMaxZoom;
                if (scaleFactor <= max) {
                    max = scaleFactor;
                }
            }
            if (info.nZoomRatio != max) {
                EvInterface.getInterface().ISetZoom(0, max, 0, 0, 0, 0, 1, 0, 1, (int) point.x, (int) point.y);
            }
            AppUtils.logDebugInt(max, "onScale nScale = ", "EvPDFGestureProc");
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // The pen type is saved and the pen switched off before the state check, so a rejected
        // pinch still changes the pen. onGestureCancel puts it back.
        savedPenType = EvInterface.getInterface().IGetPenType();
        if (savedPenType != 0) {
            EvInterface.getInterface().ISetPenMode(0, true);
        }
        // A pinch starts only from an open press. It records the focus, span and zoom baseline
        // that onScale scales from, enters state 13 and clears any fragment pen mode.
        if (gestureState != 3) return false;
        focusPoint.set(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        startSpan = scaleGestureDetector.getCurrentSpan();
        startZoomRatio = configInfo.nZoomRatio;
        gestureState = 13;
        EvInterface.getInterface().setUseExtBitmap(false);
        if (editorFragment.getPenMode() != 0) {
            EvInterface.getInterface().ISetPenMode(0, false);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        CMLog.d("EvPDFGestureProc", "[onSingleTapConfirmed] GestureEvent : ".concat(AppUtils.touchStateName(gestureState)));
        Bundle data = new Bundle();
        EvCommandRegistry.getInstance().queryCommand(CommandIds.STATUS_COMMAND, data);
        boolean isActive = data.getBoolean("on", false);
        MainInlineMenu inlineMenu = this.inlineMenu;
        if (inlineMenu.dismissPending && !isActive) {
            inlineMenu.showWithDelay();
        }
        if (isActive) {
            PdfEditorFragment fragment = editorFragment;
            String command = CommandIds.SINGLE_TAP_COMMAND;
            Bundle arg = new Bundle();
            fragment.onCommand(command, arg);
        }
        return true;
    }

    @Override
    public final void draw(Canvas canvas, EvBaseView view) {
        if (this.inlineMenu.isShowing()) {
            int lastPage = this.lastPageNumber;
            if (lastPage > 0 && lastPage != EvInterface.getInterface().IGetConfig().nCurPage) {
                this.inlineMenu.dismiss();
            }
        }
        if (handleEditor != null) {
            handleEditor.drawObject(canvas);
        }
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER) {
            this.evInterface.IIsContinuePageView_Editor();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean ctrl = event.isCtrlPressed();
            boolean shift = event.isShiftPressed();
            PLFragment fragment = editorFragment;
            if (ctrl && !shift) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                    return true;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_A:
                    case KeyEvent.KEYCODE_C:
                    case KeyEvent.KEYCODE_F:
                    case KeyEvent.KEYCODE_P:
                    case KeyEvent.KEYCODE_S:
                    case KeyEvent.KEYCODE_Y:
                    case KeyEvent.KEYCODE_Z:
                        viewerFragment.onActivityMsgProc(48, 0, 0, 0, 0, event);
                        return true;
                }
            }
            if (shift && !event.isAltPressed() && !event.isCtrlPressed() && keyCode == KeyEvent.KEYCODE_F10 &&
                    getPointerType() != 0) {
                MainInlineMenu menu = inlineMenu;
                if (menu != null) {
                    menu.showWithDelay();
                    return true;
                }
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_F1:
                case KeyEvent.KEYCODE_F12:
                    viewerFragment.onActivityMsgProc(48, 0, 0, 0, 0, event);
                    return true;
                case KeyEvent.KEYCODE_ALT_LEFT:
                case KeyEvent.KEYCODE_ALT_RIGHT:
                    fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                    return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        event.getAction();
        return false;
    }

    /**
     * All shared gesture state lives in the base controller built from the surface view.
     */
    public PdfGestureProcessor(PhSurfaceView view) {
        super(view);
    }
}
