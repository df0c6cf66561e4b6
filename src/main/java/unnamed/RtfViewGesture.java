/*
 * Handles touch, pinch and keyboard input for the RTF viewer. Taps and long presses go to the
 * engine as HID actions, and pinch zoom goes to the engine as ISetZoom calls. Zoom is driven by
 * gestureState: onScaleBegin moves state 2 or 3 to 13 and records the starting span and zoom,
 * onScale acts only in 13, and onGestureCancel leaves 14. Selection handles and the inline menu
 * come from the inherited handleEditor and inlineMenu. viewerFragment's action mode gates
 * pinching, handle drawing and find-mode taps. Keyboard shortcuts are routed either to the action
 * bar or to the fragment's message processor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

public final class RtfViewGesture extends EditGestureProc implements BluetoothKeyListener {
    public RtfViewerFragment viewerFragment;

    @Override
    public final void sendHidAction(int mode, int x, int y, int nButtons, int when, int pressure) {
        EvInterface.getInterface().IHIDAction(mode, x, y, nButtons, when, pressure);
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // A fling that ends on an object is swallowed unless flickEnabled is set; every other fling
        // goes to the base class. The fling is reported as consumed either way.
        if(!this.flickEnabled && this.handleEditor.isTouchOnObject(event2) == true)
            return true;

        super.onFling(event1, event2, velocityX, velocityY);
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        ((EvBaseViewerFragment)fragment).checkAndSwitchEngine();
        return super.onDown(event);
    }

    @Override
    public final void onGestureCancel() {
        // Resets the pinch baseline so that a later pinch starts from the current zoom ratio.
        startSpan = 1f;
        startZoomRatio = configInfo.nZoomRatio;

        // If a pinch was in progress, the engine gets one final ISetZoom at the current ratio,
        // with gestureState set to 3 during the call and then to 14.
        if(gestureState == 13) {
            gestureState = 3;
            EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
            gestureState = 14;
        }
        gestureState = 14;
    }

    @Override
    public final void onViewportChanged(int action, int arg1, int arg2) {
        // Only forwarded while the engine is occupied by this fragment
        if (((EvBaseViewerFragment)fragment).isEngineOccupied()) {
            super.onViewportChanged(action, arg1, arg2);
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        CMLog.d("RtfViewGesture", "onScale");

        // Only acts inside a pinch that onScaleBegin started (state 13).
        if(!zoomEnabled || gestureState != 13)
            return false;

        float nSpan = detector.getCurrentSpan();
        // Spans of 10 px or less are ignored, yet the event is still reported as handled.
        if(nSpan > 10) {
            PointF nFocusPoint = new PointF( detector.getFocusX(), detector.getFocusY());
            // The zoom grows in proportion to the span, then is clamped to the configured min and
            // max. With a start span of 200, a start ratio of 100 and a current span of 300, the
            // result is 150.
            int nScale = (int)(nSpan / startSpan * startZoomRatio);

            if(nScale < configInfo.nMinZoom)
                nScale = configInfo.nMinZoom;
            else if(nScale > configInfo.nMaxZoom)
                nScale = configInfo.nMaxZoom;

            // The engine is only called when the clamped value differs from the current ratio, and
            // zooming is centred on the gesture focus.
            if(configInfo.nZoomRatio != nScale) {

                EvInterface.getInterface().ISetZoom(0, nScale, 0,
                        0, 0, 0, 1,
                        0, 1, (int)nFocusPoint.x, (int)nFocusPoint.y);
            }
            AppUtils.logDebugInt(nScale, "onScale nScale = ", "RtfViewGesture");
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        CMLog.d("RtfViewGesture", "onScaleBegin");
        // Pinching is refused in TTS mode.
        if( viewerFragment.getActionMode() == ActionMode2.TTS)
            return false;
        if(zoomEnabled) {
            if(gestureState == 2) {
                gestureState = 3;
            }

            if(gestureState == 3) {
                focusPoint.set(detector.getFocusX(), detector.getFocusY());
                startSpan = detector.getCurrentSpan();
                startZoomRatio = configInfo.nZoomRatio;
                gestureState = 13;
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onLongPress(MotionEvent event) {
        CMLog.d("RtfViewGesture", "onLongPress");
        // A long press sends HID action 2 and then runs the double-tap handling, which sends
        // action 3 at the same point.
        sendHidAction(2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), Utils.getPressure(event,-1));
        onDoubleTap(event);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // The menu is released before the HID action for types 16 and 14, and after it for type 3.
        if (handleEditor.getObjectType() == 16 || handleEditor.getObjectType() == 14 )
            inlineMenu.release();

        sendHidAction(3, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), Utils.getPressure(event,-1));
        // State 7 marks a double tap. Returning false leaves the event unconsumed.
        gestureState = 7;

        if(handleEditor.getObjectType() == 3)
            inlineMenu.release();
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        CMLog.d("RtfViewGesture", "onSingleTapConfirmed");
        ActionMode2 mode = viewerFragment.getActionMode();
        // In find mode a tap on type 3 only closes the inline menu.
        if(mode == ActionMode2.FIND && handleEditor.getObjectType() == 3) {
            inlineMenu.release();
            return true;
        }
        EditorObjectController objectController = this.handleEditor;
        if(objectController != null) {
            // dismissPending is reset on every tap. It becomes true only for type 0 with a visible
            // caret of positive height, or for type 2 when the tap lies inside the cell range.
            inlineMenu.dismissPending = false;
            switch(objectController.getObjectType()) {
                case 0:
                    EV.CARET_INFO caret = EvInterface.getInterface().IGetCaretInfo_Editor();
                    if(caret.bCaret == 1 && caret.nHeight > 0)
                        inlineMenu.dismissPending = true;
                    break;

                case 2:
                    if(this.handleEditor.isInCellRange((int)event.getX(), (int)event.getY()))
                        inlineMenu.dismissPending = true;
                    break;
                default:
                    break;

            }
        }
        return true;
    }

    public RtfViewGesture(DocumentFragment hostFragment, PhSurfaceView view) {
        super(hostFragment, view);
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Raw touches only release the menu, and only for type 3.
        if (handleEditor.getObjectType() == 3)
            inlineMenu.release();
    }
    @Override
    public final void draw(Canvas canvas, EvBaseView view) {
        // Selection handles are drawn only in NORMAL and FIND modes, before the base draw, so the
        // base class paints on top of them.
        switch(viewerFragment.getActionMode()) {
            case NORMAL:
            case FIND:
                if(this.handleEditor != null)
                    this.handleEditor.drawObject(canvas);
                break;
            default:
                break;
        }
        super.draw(canvas, view);
    }

    @Override
    public final boolean onBTKey(View v, int keyCode, KeyEvent event) {
        // Declines every key, leaving it for other listeners.
        return false;
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ctrl without Shift: the up arrow focuses the action bar, and A, C, F and P go to the
        // fragment as message 48. Alt focuses the action bar, and F1 and F12 also send message 48.
        // Everything else goes to the base class.
        if( event.getAction() == KeyEvent.ACTION_DOWN){
            if( event.isCtrlPressed() && !event.isShiftPressed()){
                if( keyCode == KeyEvent.KEYCODE_DPAD_UP){
                    viewerFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                    return true;
                }
                else if( keyCode == KeyEvent.KEYCODE_A
                        || keyCode == KeyEvent.KEYCODE_C
                        || keyCode == KeyEvent.KEYCODE_F
                        || keyCode == KeyEvent.KEYCODE_P ){
                    fragment.onActivityMsgProc(48, 0, 0, 0, 0, event);
                    return true;
                }
            }

            if( keyCode == KeyEvent.KEYCODE_ALT_LEFT
                    || keyCode == KeyEvent.KEYCODE_ALT_RIGHT ){
                viewerFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                return true;
            }
            else if( keyCode == KeyEvent.KEYCODE_F1
                    || keyCode == KeyEvent.KEYCODE_F12 ){
                fragment.onActivityMsgProc(48, 0, 0, 0, 0, event);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
