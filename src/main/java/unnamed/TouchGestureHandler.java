/*
 * Turns raw touch input on the document surface into engine commands. EvAdvanceGestureDetector
 * listens to the view's touches and hovers. onTouch feeds the platform GestureDetector and
 * ScaleGestureDetector first, then runs its own down, move and up state machine, forwarding to a
 * GestureHandler under renamed callbacks. Its delayed-message handler times two things: message 0
 * spans the double-tap window after each down, and message 1 fires one second after a pen-path
 * lift or a hover exit. TouchGestureHandler is the base GestureHandler. Its gestureState is 2
 * after a down, 3 while dragging, 13 while pinching, 7 after a double tap, 8 after a long press, 5
 * after a flick and 1 after release. It sends press, release and double-tap HID actions plus flick
 * and zoom commands to EvInterface, and leaves per-move work to subclasses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import logging.TraceLog;

public abstract class TouchGestureHandler implements GestureHandler {

    /**
     * Decides whether a lift or cancel still sends a release: a lift releases from states 2, 3, 7
     * and 8, a cancel only from 2 and 3.
     */
    public int gestureState;
    public EvAdvanceGestureDetector gestureHandler;
    public long lastDownTime;
    public long lastEventTime;
    public PointF lastPointF;
    public Point lastPoint;

    public float lastVelocity;
    public int pointerCount;
    /**
     * Supplies nZoomRatio, nMinZoom and nMaxZoom for pinch zooming and must be set before the
     * first pinch, since onScaleBegin and onGestureCancel dereference it.
     */
    public EV.CONFIG_INFO configInfo;
    public boolean pressed;
    public float pressureScale;

    public boolean longPressEnabled;
    public boolean flickEnabled;

    public int getPointerType() {
        return 0;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int eventTime = (int)event.getEventTime();
        float pressure = event.getPressure();

        // Only the named pen device keeps its raw pressure, scaled by its own maximum; any other
        // device is treated as full pressure.
        float maxPressure = 1.0F;
        try {
            if(event.getDevice().getName().equals("sec_e-pen")) {
                maxPressure = event.getDevice().getMotionRange(MotionEvent.AXIS_PRESSURE).getMax();
            } else {
                pressure = maxPressure;
            }
        } catch(Exception ignored) {}
        // Pressure is mapped onto 0 to 255. Pen pressure 0.5 with maximum 1.0 gives 0.5*256 = 128.
        // A non-pen device gives 1.0*256 = 256, which the clamp turns into 255. If the device
        // lookup throws, the raw pressure is scaled by 256.
        float pressureScaled = pressure * (float) ((255 + 1.0) / maxPressure);
        int pressureInt = (int)(pressureScaled);
        if(pressureInt > 255) {
            pressureInt = 255;
        }
        // Action 3 is sent at the tap point; the false return makes the detector's onDoubleTap
        // report the event as unhandled.
        sendHidAction(3, x, y, 0, eventTime, pressureInt);

        // State 7 makes the following lift send a release through onSingleTapUp.
        gestureState = 7;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int deltaX = (int)(e2.getX() - e1.getX());
        if(deltaX < 0) {
            deltaX *= -1;
        }

        int deltaY = (int)(e2.getY() - e1.getY());
        if(deltaY < 0) {
            deltaY *= -1;
        }

        EvAdvanceGestureDetector hostView = this.gestureHandler;
        // The detector's lastPointerId and secondPointerId start at -1 and are filled here, on the
        // first use, with the scaled touch slop and minimum fling velocity.
        if(hostView.lastPointerId < 0) {
            ViewConfiguration configuration = ViewConfiguration.get(this.gestureHandler.context);
            hostView = this.gestureHandler;
            hostView.lastPointerId = configuration.getScaledTouchSlop();
            hostView.secondPointerId = configuration.getScaledMinimumFlingVelocity();
        }

        // The finger must travel at least twice the touch slop on some axis; with a slop of 8,
        // that is 16 pixels.
        int tapSlop = this.gestureHandler.lastPointerId * 2;
        if (tapSlop <= deltaX || tapSlop <= deltaY) {
            hostView = this.gestureHandler;
            if(hostView.secondPointerId < 0) {
                ViewConfiguration configuration = ViewConfiguration.get(this.gestureHandler.context);
                hostView = this.gestureHandler;
                hostView.lastPointerId = configuration.getScaledTouchSlop();
                hostView.secondPointerId = configuration.getScaledMinimumFlingVelocity();
            }

            // At least one axis must reach four times the minimum fling velocity. For example,
            // with a minimum of 50, a velocity of 200 on either axis qualifies.
            int maxFlingSpeed = this.gestureHandler.secondPointerId * 4;
            float absVelocityX = velocityX < 0.0F ? velocityX * -1.0F : velocityX;
            float absVelocityY = velocityY < 0.0F ? velocityY * -1.0F : velocityY;
            // When only one axis is fast enough, the other is zeroed; when both are, both are
            // kept.
            if (!((float)maxFlingSpeed > absVelocityX) || !((float)maxFlingSpeed > absVelocityY)) {
                // Drop the axis whose velocity is too slow for a flick
                if ((float)maxFlingSpeed > absVelocityX) {
                    velocityX = 0.0F;
                } else if ((float)maxFlingSpeed > absVelocityY) {
                    velocityY = 0.0F;
                }

                int flickX = 0;
                int flickY = 0;
                if(velocityX != 0.0F) {
                    // Flick distance is the negated velocity divided by 15. A downward fling of
                    // 3000 pixels per second gives flickY -200, and over 500 pixels of vertical
                    // travel the divisor 13 gives -230.
                    flickX = (int)(velocityX * -1.0F / 15.0F);
                }

                if(velocityY != 0.0F) {
                    float scale;
                    if(deltaY > 500) {
                        scale = 13.0F;
                    } else {
                        scale = 15.0F;
                    }

                    flickY = (int)(velocityY * -1.0F / scale);
                }

                // State 5 keeps the later lift from sending a release, because onSingleTapUp skips
                // state 5.
                gestureState = 5;
                EvInterface.getInterface().IFlick(flickX, flickY);
                return true;
            }
        }
        // The fling is reported as handled even when no flick is sent.
        return true;
    }

    /**
     * Flags: Ctrl only gives 0x11, Shift only gives 0x10, both give 0x1001 (replaced, not
     * OR-ed), and neither gives 0.
     */
    public void sendHidAction(int actionId, int x, int y, int point, int eventTime, int pressure) {
        // Modifier state comes from static flags, so it is shared by every handler instance.
        int actionFlags = 0x0;
        if(ModifierKeyState.sCtrlPressed) {
            actionFlags = 0x11;
        }

        if(ModifierKeyState.sShiftPressed) {
            if(ModifierKeyState.sCtrlPressed) {
                actionFlags = 0x1001;
            } else {
                actionFlags |= 0x10;
            }
        }

        EvInterface.getInterface().IHIDAction(actionId, x, y, actionFlags, eventTime, pressure);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // State 8 lets the following lift send a release; the detector ignores a long press that
        // follows a double tap.
        gestureState = 8;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return false;
    }

    /** The pinch's focus, span and zoom ratio when it began (onScaleBegin). */
    public final PointF focusPoint = new PointF();
    public float startSpan = 1.0F;
    public int startZoomRatio;
    /** onDown arms flingCheck (the first drag's speed check); scrollOffset is that check's result. */
    public boolean flingCheck;
    public boolean scrollOffset;

    // The detector calls the GestureHandler methods below under these names: onSingleTapUp2 when
    // a touch goes down, onScroll2 for a drag, onDown2 when it lifts, onShowPress2 when the second
    // tap of a double tap lifts in time, and handleTouch on a cancel.

    @Override
    public boolean onSingleTapUp2(MotionEvent event) {
        return onDown(event);
    }

    @Override
    public boolean onScroll2(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown2(MotionEvent event) {
        return onSingleTapUp(event);
    }

    @Override
    public void onShowPress2(MotionEvent event) {
        onDoubleTapConfirmed(event);
    }

    /**
     * A touch went down: its point and time are kept (lastPoint, lastEventTime), the engine gets a
     * press there (action 0), and gestureState becomes 2 until the first drag.
     */
    public boolean onDown(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        lastPoint = new Point(x, y);
        lastDownTime = event.getDownTime();
        lastEventTime = System.currentTimeMillis();
        flingCheck = true;
        scrollOffset = false;
        pressed = true;
        gestureState = 2;
        sendHidAction(0, x, y, 0, (int) event.getEventTime(), Utils.getPressure(event, -1));
        return true;
    }

    /** A drag: its first move turns state 2 into 3. The moves themselves go out in subclasses. */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureState == 2) {
            gestureState = 3;
        }
        onTouchMove(e2);
        return true;
    }

    /** Each move of a drag, after the state change above. */
    public void onTouchMove(MotionEvent event) {
    }

    /** The touch lifted: a press still held is released (action 2) and the state returns to 1. */
    public boolean onSingleTapUp(MotionEvent event) {
        // States 5 and 13 skip the release. For example, a touch that ended in a flick or a pinch
        // sends no action 2 on lift.
        if (gestureState == 2 || gestureState == 3 || gestureState == 7 || gestureState == 8) {
            sendHidAction(2, (int) event.getX(), (int) event.getY(), 0, (int) event.getEventTime(), Utils.getPressure(event, -1));
        }
        pressed = false;
        gestureState = 1;
        return true;
    }

    /** The second tap of a double tap lifted; onDoubleTap has already sent the engine action. */
    public void onDoubleTapConfirmed(MotionEvent event) {
    }

    /** A cancelled touch: a press still held is released and the state returns to 1. */
    @Override
    public void handleTouch(MotionEvent event) {
        // A cancel after a double tap or long press (states 7 and 8) sends no release, unlike a
        // lift.
        if (gestureState == 2 || gestureState == 3) {
            sendHidAction(2, (int) event.getX(), (int) event.getY(), 0, (int) event.getEventTime(), Utils.getPressure(event, -1));
        }
        pressed = false;
        gestureState = 1;
    }

    /** A pinch starts from state 2 or 3; it records its baseline and enters state 13. */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch during a press is promoted to a drag first; states other than 2 and 3 return
        // false, and ScaleGestureDetector then skips onScale for that gesture.
        if (gestureState == 2) {
            gestureState = 3;
        }
        if (gestureState != 3) {
            return false;
        }
        // The baseline is taken here, so onScale measures each later span against this one.
        focusPoint.set(detector.getFocusX(), detector.getFocusY());
        startSpan = detector.getCurrentSpan();
        startZoomRatio = configInfo.nZoomRatio;
        gestureState = 13;
        return true;
    }

    /** Zooms by the span's change since onScaleBegin, clamped to the engine's range. */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (gestureState != 13) {
            return false;
        }
        float span = detector.getCurrentSpan();
        // Spans of 15 pixels or less are ignored and leave the zoom unchanged.
        if (span > 15.0F) {
            // The zoom follows the span ratio. Start span 200, current span 300 and start ratio
            // 100 give 150, which is then clamped to the engine's minimum and maximum.
            int zoom = (int) (span / startSpan * startZoomRatio);
            zoom = Math.max(configInfo.nMinZoom, Math.min(configInfo.nMaxZoom, zoom));
            if (configInfo.nZoomRatio != zoom) {
                // The engine is called only when the ratio changes; onGestureCancel later sends
                // the same call with 2 in place of 1 as the seventh argument.
                EvInterface.getInterface().ISetZoom(0, zoom, 0, 0, 0, 0, 1, 0, 1, (int) detector.getFocusX(), (int) detector.getFocusY());
            }
        }
        return true;
    }

    /** The pinch ended: the zoom is committed at the current ratio and the state returns to 1. */
    @Override
    public void onGestureCancel() {
        // The baseline is reset even when no pinch was active, so a stale span never carries into
        // the next pinch.
        startSpan = 1.0F;
        startZoomRatio = configInfo.nZoomRatio;
        // Only an active pinch (state 13) sends the final zoom call; the state still ends at 1.
        if (gestureState == 13) {
            gestureState = 3;
            EvInterface.getInterface().ISetZoom(0, configInfo.nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
        }
        gestureState = 1;
    }

/**
 * Drives the touch pipeline for one PhSurfaceView and forwards results to listener; every field is
 * public, so other classes read and write its state directly.
 */
public static final class EvAdvanceGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, View.OnHoverListener {
	private static final String TAG = "EvAdvanceGestureDetector";

    public final Context context;
    public PhSurfaceView mView;
    public GestureDetector mGesture;
    public final ScaleGestureDetector mScaleGesture;
    /**
     * Read once when the class loads, and used both for the message 0 delay and for the double-tap
     * time check.
     */
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Cleared once a move in the tap-then-drag path exceeds 20 pixels; while clear,
     * isDoubleTapEvent rejects the next down.
     */
    public boolean doubleTapPending;
    /**
     * Set on each down and cleared once the finger leaves the touch slop; while set, a move is
     * still treated as part of a tap.
     */
    public boolean tapPending;
    /**
     * True from a down until an up, a cancel, a second pointer or leaving the slop in the general
     * single-finger path.
     */
    public boolean touchActive;
    public float downX;
    public float downY;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_DOUBLETAP = 1;
    public static final int STATUS_FLING = 2;
    public static final int STATUS_LONG_PRESS = 3;
    public static final int STATUS_SCALE = 4;
    public static final int STATUS_SCALE_BEGIN = 5;
    public int mTouchState = STATUS_NONE;
    /**
     * Both slops are stored squared, so distance checks compare dx*dx+dy*dy against them without a
     * square root.
     */
    public final int touchSlopSquared;
    public final int doubleTapSlopSquared;
    /**
     * Event time of the second tap, set in onDoubleTap; a lift within 350 ms of it confirms the
     * double tap.
     */
    public long downTime = 0;
    /**
     * Private copies made with MotionEvent.obtain; each is recycled when replaced, so the detector
     * owns them.
     */
    public MotionEvent lastDownEvent;
    public MotionEvent lastUpEvent;
    
    /**
     * While set, the platform detector is not fed, and general-path moves go straight to
     * onScroll2.
     */
    public boolean gestureDetectorDisabled = false;
    /**
     * While set, pen gesture handling is off and scale detection is skipped.
     */
    public boolean penDisabled = false;
    /**
     * -1 until TouchGestureHandler.onFling stores the scaled touch slop here.
     */
    public int lastPointerId = -1;
    /**
     * -1 until TouchGestureHandler.onFling stores the scaled minimum fling velocity here.
     */
    public int secondPointerId = -1;
    
    /**
     * Message 0 is posted for doubleTapTimeout on each down that does not complete a double tap.
     * Message 1 is posted one second after a pen-path lift or a hover exit, carrying a copy of the
     * event and the pen mode in arg1.
     */
    public final EditorMessageHandler delayedHandler = new EditorMessageHandler(13, this);
    public GestureHandler listener = null;
    /**
     * While set, downs skip listener.onUp, scale detection stops, and pen-path lifts post no
     * message 1.
     */
    public boolean inputLocked = false;
    /** Set by the controller in the pen drawing mode; penActive while a pen stroke runs. */
    public boolean penDrawMode = false;
    public boolean penActive = false;

    /**
     * The detector serves as its own gesture and double-tap listener, so platform callbacks land
     * in the methods below.
     */
    public EvAdvanceGestureDetector(Context context, PhSurfaceView view, EvViewController listener) {
    	super();
        this.context = context;
        mView = view;
        mGesture = new GestureDetector(context, this);
        mScaleGesture = new ScaleGestureDetector(context, this);
        mGesture.setOnDoubleTapListener(this);
        this.listener = listener;
        
        ViewConfiguration viewconfiguration = ViewConfiguration.get(context);
        int i = viewconfiguration.getScaledTouchSlop();
        int j = viewconfiguration.getScaledDoubleTapSlop();
        touchSlopSquared = i * i;
        doubleTapSlopSquared = j * j;
    }
    
    /**
     * Document category 5 reads the PDF pen mode and every other category the pen type, so the
     * same mode numbers are compared for both.
     */
    public static int getPenMode() {
    	int nCategory = SingletonHolder.getInstance().getDocCategory();
    	if(nCategory == 5) {
    		return EvInterface.getInterface().IGetPDFPenMode();
    	} else {
    		return EvInterface.getInterface().IGetPenType();
    	}
    	
    }
        
    /**
     * A second down counts as a double tap when it comes within doubleTapTimeout of the first lift
     * and within the double-tap slop. With a slop of 100, offsets of (30,40) give 2500, which is
     * less than 10000, so the check passes.
     */
    public final boolean isDoubleTapEvent( MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown ) {
        if(  doubleTapPending && (secondDown.getEventTime() - firstUp.getEventTime()) <= doubleTapTimeout )
        {
            int deltaX = (int)firstDown.getX() - (int)secondDown.getX();
            int deltaY = (int)firstDown.getY() - (int)secondDown.getY();
            return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquared);
        }
		return false;
    }

    public final void setLongPressEnabled(boolean flag) {
       if(mGesture != null)
           mGesture.setIsLongpressEnabled(flag);
    }
    
    /**
     * Pen modes 1, 5, 8, 9 and 10 take the pen path; each comparison queries the engine again.
     */
    public final boolean isPenGestureActive() {
    	return (getPenMode() == 1  ||
    			getPenMode() == 5  ||
    			getPenMode() == 8  ||
    			getPenMode() == 9  ||
    			getPenMode() == 10)
    			&& !penDisabled;
    }

    @Override
    public final boolean onDoubleTap( MotionEvent e ) {
    	
        CMLog.d(TAG, "mTouchState = STATUS_DOUBLETAP" );
        
        // Active pen gestures suppress double taps, flings and long presses.
        if (isPenGestureActive()) return false;
        
        this.mTouchState = STATUS_DOUBLETAP;
        // mTouchState is set before the listener runs, and onTouch reads it on the following lift.
        downTime = e.getEventTime();
        
        if( listener != null && listener.onDoubleTap(e) ) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent( MotionEvent e ) {
        return false;
    }

    @Override
    public final boolean onDown( MotionEvent e ) {
        return false;
    }

    @Override
    public final boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
       if (isPenGestureActive()) return false;
       
       this.mTouchState = STATUS_FLING;
       // The platform may pass a null first event; in that case no flick is sent, though
       // mTouchState is already STATUS_FLING.
       if(listener != null && e1 != null && e2 != null && listener.onFling(e1, e2, velocityX, velocityY)) {
           return true;
       }
       return false;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
    	int act = event.getAction();
    	// Hover enter and move cancel a pending message 1.
    	if(act == MotionEvent.ACTION_HOVER_MOVE || act == MotionEvent.ACTION_HOVER_ENTER) {
    		if(delayedHandler.hasMessages(1)) {
    			delayedHandler.removeMessages(1);
    		}
    	} else if(act == MotionEvent.ACTION_HOVER_EXIT) {
    		if(delayedHandler.hasMessages(1)) {
    			delayedHandler.removeMessages(1);
    		}
    		// On hover exit, message 1 is re-armed for one second with a copied event.
    		Bundle data = new Bundle();
    		data.putParcelable("MotionEvent", MotionEvent.obtain(event));
    		Message msg = new Message();
    		msg.what = (byte) 1;
    		msg.setData(data);
    		msg.arg1 = getPenMode();
    		delayedHandler.sendMessageDelayed(msg, 1000);
    	}
    	return true;
    }
    
    @Override
    public final void onLongPress( MotionEvent e ) {
    	
    	if (isPenGestureActive()) return;
    	
    	// A long press ends the pending single-tap window.
    	delayedHandler.removeMessages(0);
        
        // A long press right after a double tap is ignored, so the double tap's state survives
        // until the lift.
        if( listener != null && mTouchState != STATUS_DOUBLETAP ) {
        	this.mTouchState = STATUS_LONG_PRESS;
        	listener.onLongPress( e );
        }
    }

    @Override
    public final boolean onScale( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScale");
    	// The state is set even without a listener, and single-pointer pen events return false
    	// while it holds.
    	this.mTouchState = STATUS_SCALE;
    	
    	if(listener != null )
    		return listener.onScale( scalegesturedetector );
    	
    	return false;
    }

    @Override
    public final boolean onScaleBegin( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScaleBegin");
    	this.mTouchState = STATUS_SCALE_BEGIN;

        
    	if(listener != null )
    		return listener.onScaleBegin( scalegesturedetector );
    	
    	return false;
    }

    @Override
    public final void onScaleEnd( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScaleEnd");
    	// Ending a scale always resets the touch state, and onGestureCancel commits the zoom.
    	this.mTouchState = STATUS_NONE;

    	
    	if(listener != null )
    		listener.onGestureCancel();
    	
    }

    /**
     * The engine's pen type is read directly, not through getPenMode, so in category 5 the PDF pen
     * mode does not block scrolling.
     */
    @Override
    public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Pen type 8 does not scroll
        if(EvInterface.getInterface().IGetPenType() != 8 && listener != null && listener.onScroll2(e1, e2, distanceX, distanceY) ) {
            return true;
        }
        return false;
    }

    @Override
    public final void onShowPress( MotionEvent e ) {
    }

    @Override
    public final boolean onSingleTapConfirmed( MotionEvent e ) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp( MotionEvent e ) {
        return false;
    }

    /** Turns the gesture detector on or off (gestureDetectorDisabled); touches still arrive. */
    public final void setEnabled(boolean enabled) {
        gestureDetectorDisabled = !enabled;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
    	// The accessibility state matters only for a long-press lift in the general path.
    	AccessibilityManager am = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityon = am.isEnabled();
        boolean isAccessibilityTouchExplorationon = am.isTouchExplorationEnabled();
        boolean isAccessibilityActive = isAccessibilityon && isAccessibilityTouchExplorationon;
		
        // Down handling runs before the view check, so it applies even to events from other views.
        int act = e.getAction();
        // This runs before the view check, so a down from any view cancels message 1 and reaches
        // listener.onUp.
        if(act == MotionEvent.ACTION_DOWN && !inputLocked) {
            if(delayedHandler.hasMessages(1)) { 	
                delayedHandler.removeMessages(1); 
            }
            
            if( listener != null ) {
            	listener.onUp(e);
            }
        } 
        
        // Events from another view, or arriving before mGesture exists, stop here.
        if( v != mView || mGesture == null ) {
            return false;
        } else {
        	// The platform detector runs first, so onDoubleTap and onLongPress have already set
        	// mTouchState when the switch below reads it.
        	if (!gestureDetectorDisabled)
        		mGesture.onTouchEvent( e );
        	
        	if (!inputLocked) {
        		// Scale detection runs only in pen modes 0, 1, 5 and 8, only while unlocked, and
        		// only when penDisabled is clear.
        		if (getPenMode() == 0 ||
        			getPenMode() == 1 ||
        			getPenMode() == 5 ||
        			getPenMode() == 8
        			) {
        			if ( !penDisabled )
        			mScaleGesture.onTouchEvent( e );
        		}
        	}
        	
            // Pen gestures get their own state machine; other input uses the general one further
            // down.
            if ( isPenGestureActive() ) {
            	// For Pen Gestures
            	float y = e.getY();
                float x = e.getX();
                int action = e.getAction();
                action &= MotionEvent.ACTION_MASK;
                int pointerCount = e.getPointerCount();

                CMLog.d("HYOHYUN", "e.getY() = "+e.getY()+ "e.getX() = "+e.getX() + " action = " + action);
                
                // With more than one pointer, only a second pointer going down is forwarded, as a
                // cancel through handleTouch; every other multi-pointer event is consumed.
                if ( pointerCount > 1 ) {
                	if ( action == MotionEvent.ACTION_POINTER_DOWN ) {	// two finger
                		if (listener != null ) {
                			listener.handleTouch(e);
    	                    return true;
                		}
                	}
                } else {
                	// Single-pointer events during a scale are left unhandled.
                	if (mTouchState == STATUS_SCALE) return false;
                	
		            // A double-tap or long-press state is cleared by any action other than down,
		            // up or move, so a stale state cannot affect the next lift.
		            if ((mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE)
		            {
		                CMLog.d(TAG, "Oops!! mTouchState = " + mTouchState );
		                TraceLog.appendAndLog(new StringBuilder("Oops!! mTouchState = "), mTouchState, "HYOHYUN");
		                mTouchState = STATUS_NONE;
		            }
		
		            switch( action ) {
		            
			            case MotionEvent.ACTION_DOWN: {
			                // A pending message 0 means the previous tap's window is still open.
			                boolean hasDoubleTap = delayedHandler.hasMessages(0);
			                if(hasDoubleTap) {
			                    delayedHandler.removeMessages(0);
			                }
			                // A new tap window opens unless this down completes a double tap with
			                // the previous tap, in which case no window is armed.
			                if(lastDownEvent == null || lastUpEvent == null || !hasDoubleTap || !isDoubleTapEvent(lastDownEvent, lastUpEvent, e)) {
			                    delayedHandler.sendEmptyMessageDelayed(0, doubleTapTimeout);
			                } 
			                
			                this.downX = x;
			                this.downY = y;
			                
			                if(lastDownEvent != null) {
			                    lastDownEvent.recycle();
			                }
			                
			                // The down is copied because the caller's event is recycled after
			                // dispatch; onScroll2 later receives this copy as its first event.
			                this.lastDownEvent = MotionEvent.obtain(e); 
			                this.tapPending = true;
			                this.doubleTapPending = true;
			                this.touchActive = true;
			                
			                if(listener != null)
			                    return listener.onSingleTapUp2(e);
			                return false;
			            }
			
			            case MotionEvent.ACTION_UP: {
			            	
			                this.touchActive = false;
			                // One copy serves both as message 1's parcel and as the new
			                // lastUpEvent.
			                MotionEvent temp = MotionEvent.obtain( e );
			                boolean result = false;
			                
			                if(listener != null )
			                	result = listener.onDown2( e );
			                
			                if(mTouchState == STATUS_DOUBLETAP) {
			                	delayedHandler.removeMessages(0);
			                	
			                	// A lift within 350 ms of the second tap confirms the double tap
			                	// through onShowPress2; after 500 ms it is only logged.
			                	if ( (e.getEventTime() - downTime) < 350 ) {
			                		if(listener != null )
			                			listener.onShowPress2( e );
			                	} else {
			                		CMLog.d(TAG, "Double tap canceled, endTime - startTime = " + ((e.getEventTime() - downTime)));
			                	}
			                }
			                
			                this.mTouchState = STATUS_NONE;
			                
			                if(lastUpEvent != null) {
			                    lastUpEvent.recycle();
			                }
			                
			                // A lift re-arms message 1 one second out, replacing any pending one.
			                if(!inputLocked) {
			                	delayedHandler.removeMessages(1);
			                	
			                	Bundle data = new Bundle();
			                	data.putParcelable("MotionEvent", temp);
			                	Message msg = new Message();
			                	msg.what = (byte) 1;
			                	msg.setData(data);
			                	msg.arg1 = getPenMode();
			        		
			                	delayedHandler.sendMessageDelayed(msg, 1000);
			                }
			                
			                this.lastUpEvent = temp;
			                return result;
			            }
			            	                
			            case MotionEvent.ACTION_MOVE: {
			                // Deltas follow the onScroll sign convention and are measured from the
			                // previous move; a move from x 100 to x 90 gives dX 10.
			                float dX = downX - x;
			                float dY = downY - y;
			                
			                if( e.getPointerCount() == 1) {
			                	// one finger touched
			                	downX = x;
				                downY = y;
					                
				                // Every single-pointer pen move scrolls, with no slop check.
				                return listener.onScroll2( lastDownEvent, e, dX, dY);
			                } 
		
		                return false;
				        }
				
				        case MotionEvent.ACTION_CANCEL:	{
					        // Cancel ends the tap window and the touch.
					        delayedHandler.removeMessages(0);
					        this.touchActive = false;
					         
					         if(listener != null )
			                		listener.handleTouch( e );
					            
				            return true;
				         }

					    default:
						    return false;
		            }
		            
                }// end of pointercount 1

                // Unforwarded multi-pointer pen events are still consumed.
                return true;
               
            } else {
		        // For general object gestures
				float y = e.getY();
		        float x = e.getX();
		        
		        int action = e.getAction();
		        action &= MotionEvent.ACTION_MASK;
		        
		        // The same stale-state reset as the pen path.
		        if( (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE)
		        {
		            CMLog.d(TAG, "Oops!! mTouchState = " + mTouchState );
		            TraceLog.appendAndLog(new StringBuilder("Oops!! mTouchState = "), mTouchState, "HYOHYUN");
		            mTouchState = STATUS_NONE;
		        }
		
		        switch(action)
		        {        
			        case MotionEvent.ACTION_DOWN: {
			            boolean hasDoubleTap = delayedHandler.hasMessages(0);
			            if(hasDoubleTap) {
			                delayedHandler.removeMessages(0);
			            }
			
			            // The double-tap window follows the same rule as the pen path.
			            if(lastDownEvent == null || lastUpEvent == null || !hasDoubleTap || !isDoubleTapEvent(lastDownEvent, lastUpEvent, e)) {
			                delayedHandler.sendEmptyMessageDelayed(0, doubleTapTimeout);
			            }
			            
			            downX = x;
			            downY = y;
			            if(lastDownEvent != null) {
			                lastDownEvent.recycle();
			            }
			            lastDownEvent = MotionEvent.obtain(e); 
			            tapPending = true;
			            doubleTapPending = true;
			            touchActive = true;
			            if(listener != null) {
			                return listener.onSingleTapUp2(e);
			            }
			        }
			        // Reached only when listener is null, and the method then returns false.
			        break;
			
			        case MotionEvent.ACTION_UP: {
			            touchActive = false;
			            MotionEvent temp = MotionEvent.obtain(e);
			            boolean result = false;
			            if(listener != null ) {
			                result = listener.onDown2(e);
			            }
			            // Unlike the pen path, a lift here never posts message 1.
			            if(mTouchState == STATUS_DOUBLETAP) {
			                delayedHandler.removeMessages(0);
			                if((e.getEventTime() - downTime) < 350) {
			                    if(listener != null) {
			                        listener.onShowPress2(e);
			                    }
			                } else {
			                    CMLog.d(TAG, "Double tap canceled, endTime - startTime = " + ((e.getEventTime() - downTime)));
			                }
			            }
			            else if(mTouchState == STATUS_LONG_PRESS)
			            {
			            	// A long-press lift calls onShowPress2 in every document category
			            	// except 2; category 2 gets it only while touch exploration is active.
			            	if(SingletonHolder.getInstance().getDocCategory() != 2 || isAccessibilityActive)
	                        {
	                            if(listener != null)
	                            {
	                                listener.onShowPress2(e);
	                            }
	                        }
			            }
			
			            mTouchState = STATUS_NONE;
			            if(lastUpEvent != null) {
			                lastUpEvent.recycle();
			            }
			            lastUpEvent = temp;
			            return result;
			        }
			
			        case MotionEvent.ACTION_MOVE: {
			            float dX = downX - x;
			            float dY = downY - y;
			            
			            // With the platform detector off, every move becomes a scroll step here.
			            if(gestureDetectorDisabled) {
			                downX = x;
			                downY = y;
			
			                return listener.onScroll2(lastDownEvent, e, dX, dY);
			            }
			            
			            int pointerCount = e.getPointerCount();
			            boolean isTwoFingers = (pointerCount == 2);
			            boolean hasDoubleTap = false;
			            // Movement is compared with the squared touch slop; with a slop of 8 the
			            // limit is 64, so a move of (6,6), which gives 72, leaves the tap.
			            int totalMovement = touchSlopSquared;
			            int movement;
			            // Two-finger moves and single-finger moves after a double tap or long
			            // press are handled here; plain one-finger drags reach onScroll2 through
			            // the platform detector's onScroll instead.
			            if ( isTwoFingers || (e.getPointerCount() == 1 
			            		&& (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) ))
			            {
			            	
			                // While the tap is pending, nothing scrolls until the finger leaves
			                // the slop, and the first move beyond it scrolls one-finger gestures.
			                if (tapPending) {
			                    int deltaX = (int)(x - lastDownEvent.getX());
			                    int deltaY = (int)(y - lastDownEvent.getY());
			                    
			                    movement = deltaX * deltaX + deltaY * deltaY;
			                    if(movement > totalMovement) {
			                        downX = x;
			                        downY = y;
			                        tapPending = false;
			                        delayedHandler.removeMessages(0);
			
			                        // Two-finger moves never scroll from here, leaving them to the
			                        // scale detector.
			                        if(listener != null && e.getPointerCount() != 2) {
			                            return listener.onScroll2(lastDownEvent, e, dX, dY);
			                        }
			                    }
			                    
			                    // 400 is 20 pixels squared; moving farther clears
			                    // doubleTapPending.
			                    hasDoubleTap = (movement > 400);
			                    if(hasDoubleTap) {
			                        doubleTapPending = false;
			                    }
			                    
			                    return false;
			                }
			                
			                // Sub-pixel jitter is ignored, and downX and downY stay put, so small
			                // steps accumulate.
			                if(Math.abs(dX) < 1 && Math.abs(dY) < 1)
			                    return false;
			                
			                downX = x;
			                downY = y;
			                if(listener != null && e.getPointerCount() != 2) {
			                    return listener.onScroll2(lastDownEvent, e, dX, dY);
			                } else {
			                    return false;
			                }
			            } else {
			            	// On this path, moves only decide whether the pending tap is cancelled
			            	// and are never consumed.
			            	if ((e.getPointerCount() == 2 && listener != null) || !tapPending)
			            		return false;
			            	
			            	// Leaving the touch slop cancels the pending tap
			            	int deltaX = (int)(x - lastDownEvent.getX());
			            	int deltaY = (int)(y - lastDownEvent.getY());
			            	
			            	movement = deltaX * deltaX + deltaY * deltaY;
			            	// Leaving the slop also ends touchActive here, unlike the
			            	// tap-then-drag path.
			            	if(movement > totalMovement) {
			            		tapPending = false;
			            		delayedHandler.removeMessages(0);
			            		touchActive = false;
			            	}
			            	return false;
			            }
			        }
			
			        case MotionEvent.ACTION_CANCEL: {
			            delayedHandler.removeMessages(0);
			            touchActive = false;
			            
			            if(listener != null) {
			                listener.handleTouch(e);
			            }
			            // Unlike the pen path, a cancel here is reported as unhandled.
			            return false;
			        }

				    // Start multi-touch.
				    case MotionEvent.ACTION_POINTER_DOWN: {
					    // A second finger ends the tap window and the touch, so a pinch cannot
					    // complete a tap.
					    delayedHandler.removeMessages(0);
					    touchActive = false;
					    
					    return false;
				    }
		
					default:
						return false;
		        }
            }
	
	        
        } // End of if( v != mView|| mGesture == null )
        
        // Reached for events outside mView and after the null-listener break on a down.
        return false;
    }    
    
}
}
