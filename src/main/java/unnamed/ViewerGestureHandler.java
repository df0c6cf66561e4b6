/*
 * Turns the viewer's touch callbacks into document engine calls: HID actions with a code,
 * coordinates, event time and pressure, zoom requests during a pinch, and flicks for quick
 * single-pointer lifts. The callbacks share the inherited integer gestureState. A scroll moves it
 * from 2 to 3, a scale begin moves it to 13, a double tap sets 7, a long press sets 8, a cancelled
 * pinch leaves 6, and onSingleTapUp ends in state 1 on every path. The scrollOffset flag, set by a
 * fast first drag move, shifts later move and release coordinates by minus 3000 on both axes. The
 * inline menu is released on several paths when the handle editor's object type is 3.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.GregorianCalendar;

/**
 * Gesture handler for the viewer. It turns touches into engine HID actions, zoom calls and flick
 * calls, and tracks gesture progress in gestureState.
 */
public final class ViewerGestureHandler extends EvViewController
{
    /**
     * Consulted before each down event, through checkAndSwitchEngine, and before viewport changes
     * are passed to the base controller.
     */
    public final EvBaseViewerFragment viewerFragment;

    /**
     * Turns on long-press detection in the inherited gestureHandler so that onLongPress is
     * reached.
     */
    public ViewerGestureHandler(EvBaseViewerFragment fragment, PhSurfaceView surfaceView)
    {
        super(surfaceView);
        viewerFragment = fragment;
        gestureHandler.setLongPressEnabled(true);
    }

    /**
     * Draws the handle editor's object only in NORMAL, TTS and FIND modes and only for object
     * types 3 and 5; in every other case the canvas is left untouched.
     */
    @Override
    public void draw(Canvas canvas, EvBaseView evBaseView)
    {
        switch (surfaceView.getActionMode())
        {
            case NORMAL:
            case TTS:
            case FIND:
            {
                boolean flag;
                boolean flag1;
                if (handleEditor.getObjectType() == 3)
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                if (handleEditor.getObjectType() == 5)
                {
                    flag1 = true;
                } else
                {
                    flag1 = false;
                }
                if (handleEditor != null && (flag || flag1))
                {
                    handleEditor.drawObject(canvas);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getPointerType()
    {
        // With no handleEditor the view mode reads as 0.
        if (handleEditor != null)
        {
            return handleEditor.getObjectType();
        } else
        {
            return 0;
        }
    }

    /**
     * Object type 8 posts message 14 to the gesture callback instead of sending an HID action. In
     * FIND mode the tap is consumed with no action.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        if (handleEditor.getObjectType() == 8)
        {
            surfaceView.getGestureCallback().onActivityMsgProc(14, 0, 0, 0, 0, null);
        } else
        if (surfaceView.getActionMode() != ActionMode2.FIND)
        {
            if (inlineMenu != null && handleEditor.getObjectType() == 3)
            {
                inlineMenu.release();
            }
            // Action 3 is sent at the tap point. gestureState 7 then routes the next down and up
            // through their double-tap branches, and returning false leaves the event unconsumed.
            sendHidAction(3, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
            gestureState = 7;
            return false;
        }
        return true;
    }

    /**
     * In pen draw and pen erase modes the fling is swallowed without reaching the base handler,
     * and true is returned in every mode.
     */
    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
    {
        switch (surfaceView.getActionMode())
        {
            case PEN_DRAW:
            case PEN_ERASE:
                break;
            default:
            {
                super.onFling(downEvent, upEvent, velocityX, velocityY);
                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {
        gestureState = 8;
        // Action 2 is the same code that onSingleTapUp sends when a finger lifts.
        sendHidAction(2, (int)event.getX(), (int)event.getY(), 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
        // After the release action, the long press reuses the double-tap path. That path
        // overwrites gestureState 8 with 7 unless the object type is 8 or FIND mode is on.
        onDoubleTap(event);
    }

    /**
     * Viewport changes reach the base controller only while the fragment's isEngineOccupied
     * returns true.
     */
    @Override
    public void onViewportChanged(int action, int what, int arg)
    {
        if (viewerFragment.isEngineOccupied() != false)
        {
            super.onViewportChanged(action, what, arg);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if (gestureState == 13)
        {
            float span = detector.getCurrentSpan();
            // Spans of 15 or less send no zoom request but are still reported as handled.
            if (span > 15F)
            {
                PointF pointf = new PointF(detector.getFocusX(), detector.getFocusY());
                // The zoom scales with the pinch span relative to onScaleBegin's baseline; for
                // example, startSpan 200, startZoomRatio 100 and span 300 give 150 before
                // clamping.
                int requestedZoom = (int)(span / startSpan * startZoomRatio);
                EV.CONFIG_INFO config_info = configInfo;
                int zoom;
                // clamp the requested zoom to the engine's allowed range
                if (requestedZoom < config_info.nMinZoom)
                {
                    zoom = config_info.nMinZoom;
                } else
                if (requestedZoom > config_info.nMaxZoom)
                {
                    zoom = config_info.nMaxZoom;
                } else
                {
                    zoom = requestedZoom;
                }
                // A zoom request is sent only when the clamped value differs from the current
                // ratio, so steady pinches do not repeat identical requests; the focus point is
                // passed as the last two arguments.
                if (config_info.nZoomRatio != zoom)
                {
                    EvInterface.getInterface().ISetZoom(0, zoom, 0, 0, 0, 0, 1, 0, 1, (int)pointf.x, (int)pointf.y);
                }
                AppUtils.logDebugInt(zoom, "onScale nScale = ", "k0");
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // A scale begins only from gestureState 2 or 3. It records the baseline that onScale divides
        // by and enters state 13, which onScale requires.
        if (gestureState == 2)
        {
            gestureState = 3;
        }
        if (gestureState == 3)
        {
            // focusPoint is stored here but onScale takes its focus directly from the detector.
            focusPoint.set(detector.getFocusX(), detector.getFocusY());
            startSpan = detector.getCurrentSpan();
            startZoomRatio = configInfo.nZoomRatio;
            gestureState = 13;
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        if (surfaceView.getActionMode() == ActionMode2.FIND && inlineMenu != null && handleEditor.getObjectType() == 3)
        {
            inlineMenu.release();
        }
        // The engine is asked for a hyperlink at the tap point. Message 65 carries the link text,
        // and only a link that is in use and non-empty is posted.
        EV.HYPER_LINK_EDITOR editor = EvInterface.getInterface().IGetHyperLinkInfo(false, (int)event.getX(), (int)event.getY());
        if (editor != null && editor.bUse && !TextUtils.isEmpty(editor.szHyperLink))
        {
            surfaceView.getGestureCallback().onActivityMsgProc(65, 0, 0, 0, 0, editor.szHyperLink);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event)
    {
        // Any raw touch releases the inline menu while object type 3 is active.
        if (inlineMenu != null && handleEditor.getObjectType() == 3)
        {
            inlineMenu.release();
        }
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
    {
        CMLog.d("k0", "onSingleTouchDrag mTouchState =".concat(AppUtils.touchStateName(gestureState)));
        // The first scroll after a down moves state 2 to 3, which makes the drag branch below
        // reachable.
        if (gestureState == 2)
        {
            gestureState = 3;
        }
        int x = (int)moveEvent.getX();
        int y = (int)moveEvent.getY();
        // State 6, left by onGestureCancel, turns the first move into action 0 with 27, and the drag
        // resumes from state 3.
        if (gestureState == 6)
        {
            gestureState = 3;
            sendHidAction(0, x, y, 27, (int)moveEvent.getEventTime(), Utils.getPressure(moveEvent, -1));
            return true;
        }
        // States other than 3 and 7, such as 1, 8 or 13 during a pinch, consume the move without
        // sending anything.
        if (gestureState != 3 && gestureState != 7)
        {
            return true;
        }
        // flingCheck is evaluated once per drag and cleared afterwards. Speed is the move distance
        // in pixels divided by the milliseconds since lastEventTime, and distances of 5 or less
        // count as zero. For example, distanceX 40 over 50 ms gives 0.8, which is above 0.6 and
        // sets the offset.
        if (flingCheck)
        {
            double elapsed = (new GregorianCalendar()).getTimeInMillis() - lastEventTime;
            double speedX;
            if (Math.abs(distanceX) > 5F)
            {
                speedX = Math.abs(distanceX) / elapsed;
            } else
            {
                speedX = 0.0D;
            }
            double speedY;
            if (Math.abs(distanceY) > 5F)
            {
                speedY = Math.abs(distanceY) / elapsed;
            } else
            {
                speedY = 0.0D;
            }
            // a fast first move shifts the drag away from the touched point
            if (speedX > 0.6D || speedY > 0.6D)
            {
                scrollOffset = true;
                // The touch at the last point is released, and a new contact (action 0) starts at
                // the point shifted by minus 3000, so later moves follow the shifted position.
                sendHidAction(2, lastPoint.x, lastPoint.y, 0, (int)moveEvent.getEventTime(), Utils.getPressure(moveEvent, -1));
                sendHidAction(0, lastPoint.x - 3000, lastPoint.y - 3000, 0, (int)moveEvent.getEventTime(), Utils.getPressure(moveEvent, -1));
            } else
            {
                scrollOffset = false;
            }
            flingCheck = false;
        }
        if (scrollOffset)
        {
            // For document type 2, moves are sent unshifted even when scrollOffset is set.
            if (surfaceView.getDocInfo().getDocType() != 2)
            {
                x -= 3000;
                y -= 3000;
            }
        }
        // Action 1 carries each drag position to the engine.
        sendHidAction(1, x, y, 0, (int)moveEvent.getEventTime(), Utils.getPressure(moveEvent, -1));
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        // The engine switch check runs before every down, including during the double-tap
        // sequence.
        viewerFragment.checkAndSwitchEngine();
        // While gestureState is 7 the base down handling is skipped, so onSingleTapUp takes its state-7
        // branch.
        if (gestureState != 7)
        {
            super.onDown(event);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        int x = (int)event.getX();
        int y = (int)event.getY();
        PhSurfaceView phsurfaceview = surfaceView;
        // In edit mode 1 no HID action is sent; the inline menu is only marked for dismissal.
        if (handleEditor.editMode != 1)
        {
            if (gestureState == 2)
            {
                // A single-pointer lift more than 10 pixels from lastPoint is sent as a flick
                // instead of a release. For example, lastPoint (100,100) and a lift at (130,95)
                // give IFlick(-30, 5). This path returns early and skips the menu handling below.
                if (event.getPointerCount() == 1 && (Math.abs(lastPoint.x - x) > 10 || Math.abs(lastPoint.y - y) > 10))
                {
                    EvInterface.getInterface().IFlick(lastPoint.x - x, lastPoint.y - y);
                    gestureState = 1;
                    return true;
                }
                gestureState = 3;
            }
            if (gestureState == 3)
            {
                // The release uses the same minus 3000 shift as the drag that preceded it, so the
                // engine sees one continuous offset contact.
                if (scrollOffset)
                {
                    sendHidAction(2, x - 3000, y - 3000, 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
                } else
                {
                    sendHidAction(2, x, y, 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
                }
                // A tap that hits the handle editor in editable NORMAL mode marks the menu for
                // dismissal.
                if (phsurfaceview.getActionMode() == ActionMode2.NORMAL && !phsurfaceview.getDocInfo().isReadOnly() && handleEditor.hitTest(x, y) && inlineMenu != null)
                {
                    inlineMenu.dismissPending = true;
                }
            } else
            if (gestureState == 7)
            {
                // The double-tap lift releases at the raw point and drops any offset left from
                // dragging.
                scrollOffset = false;
                sendHidAction(2, x, y, 0, (int)event.getEventTime(), Utils.getPressure(event, -1));
            }
        } else
        {
            if (inlineMenu != null)
            {
                inlineMenu.dismissPending = true;
            }
        }
        // A pending dismissal is carried out in NORMAL mode unless object type 2 is paired with
        // long-press state 8.
        if (phsurfaceview.getActionMode() == ActionMode2.NORMAL && inlineMenu != null && inlineMenu.dismissPending && (handleEditor.getObjectType() != 2 || gestureState != 8))
        {
            inlineMenu.release();
            inlineMenu.dismissPending = false;
        }
        // Every lift ends with no offset and gestureState 1.
        scrollOffset = false;
        gestureState = 1;
        return true;
    }

    /**
     * All HID traffic in this handler passes through here; arguments reach IHIDAction unchanged,
     * in the order action, x, y, extra code, event time and pressure.
     */
    @Override
    public void sendHidAction(int action, int param, int param1, int param2, int param3, int param4)
    {
        EvInterface.getInterface().IHIDAction(action, param, param1, param2, param3, param4);
    }

    @Override
    public void onGestureCancel()
    {
        // Only an active pinch (state 13) is undone. The baseline is reset, and the current zoom
        // ratio is re-sent with 2 as the seventh argument, where onScale passes 1. The state ends
        // at 6, so the next scroll starts a fresh contact with action 0 and code 27.
        if (gestureState == 13)
        {
            startSpan = 1.0F;
            startZoomRatio = configInfo.nZoomRatio;
            gestureState = 3;
            EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
            gestureState = 6;
        }
    }
}
