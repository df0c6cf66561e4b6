/*
 * Turns raw touch events into higher-level gesture callbacks: touch down, move, up, fling,
 * confirmed single tap and double tap. onTouch is the single entry point and keeps shared state
 * between events: the copied down event, the previous up event, the last scroll position and a
 * velocity tracker that lives from the first event until each lift or cancel. A lift with a
 * pending tap sends message 1 to singleTapHandler, and the next ACTION_DOWN checks whether that
 * message is still queued to decide whether this is a double tap. Slop and velocity limits come
 * from the activity's ViewConfiguration in the constructor.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class AdvanceGestureDetector implements View.OnTouchListener
{
	/**
	 * Read once when the class loads. isDoubleTap rejects any gap between the first lift and the
	 * second press that is longer than this value.
	 */
	public static final int doubleTapTimeout = android.view.ViewConfiguration.getDoubleTapTimeout();
	
    /**
     * Compared against a squared pixel distance, so the value 400 lets a finger drift about 20 px
     * before the press stops being a double-tap candidate.
     */
    public int tapSlop  = 400;
    
    /**
     * Stored squared so that the distance checks in onTouch and isDoubleTap never need a square
     * root.
     */
    public int touchSlopSquare;
    public int doubleTapSlopSquare;
    public int maxFlingVelocity;

    public boolean doubleTapDisabled = false;
    public boolean doubleTapEnabled  = true;

    public boolean isDoubleTapInProgress;
    public boolean isSingleTapPending;
    public boolean isDoubleTapCandidate;
    public boolean isButtonDown;
    
    public float lastY;
    public float lastX;
    
    public GestureListener listener;
    
    public MotionEvent downEvent;
    public MotionEvent previousUpEvent;
    
    public VelocityTracker velocityTracker;
    
    public void setDoubleTapDisabled( boolean disabled )
    {
    	doubleTapDisabled = disabled;
    }
    
    /**
     * Runs on ACTION_CANCEL. It drops any queued tap confirmation so that no onSingleTapConfirmed
     * fires for the cancelled gesture, then clears every per-gesture flag.
     */
    public void reset()
    {
        singleTapHandler.removeMessages(1);
        velocityTracker.recycle();
        velocityTracker = null;
        isDoubleTapInProgress = false;
        isButtonDown = false;
        isSingleTapPending = false;
        isDoubleTapCandidate = false;
    }
    
    /**
     * Requires the candidate flag left by the first press, doubleTapEnabled, a gap no longer than
     * doubleTapTimeout, and a squared distance strictly below doubleTapSlopSquare. For example,
     * with a slop of 100 the limit is 10000; presses at (10,10) and (70,90) give 3600 + 6400 =
     * 10000, which is rejected.
     */
    public final boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown)
    {
        if(isDoubleTapCandidate && doubleTapEnabled)
        {
            long timeBetween = secondDown.getEventTime() - firstUp.getEventTime();
            if(timeBetween > doubleTapTimeout)
                return false;
            int deltaX = (int)firstDown.getX() - (int)secondDown.getX();
            int deltaY = (int)firstDown.getY() - (int)secondDown.getY();
            return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
        } else
        {
            return false;
        }
    }

    public AdvanceGestureDetector(Activity activity, GestureListener listener, boolean doubleTapEnabled )
    {
        if(listener == null)
        {
            throw new NullPointerException("EvAdvanceGestureDetector must not be null");
        } else
        {
            this.listener = listener;
            this.doubleTapEnabled = doubleTapEnabled;
            ViewConfiguration configuration = ViewConfiguration.get(activity);
            int touchSlop = configuration.getScaledTouchSlop();
            int doubleTapSlop = configuration.getScaledDoubleTapSlop();
            touchSlopSquare = touchSlop * touchSlop;
            doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            return;
        }
    }

    /**
     * Feeds every event to the velocity tracker before dispatch, so the movement is recorded even
     * for actions that fall to the default branch and return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean handled = false;
        int action = event.getAction();
        // The local x holds the event's Y and y holds its X. Stores into lastX and lastY swap them
        // back, so lastX ends up with the X coordinate.
        float x = event.getY();
        float y = event.getX();
        if(velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (action & MotionEvent.ACTION_MASK)
        {
        
		case MotionEvent.ACTION_DOWN:
			// A queued message 1 means the previous lift's single tap has not been confirmed yet.
			// Removing it stops that confirmation, whether or not this press turns out to be a
			// double tap.
			boolean hadTap = singleTapHandler.hasMessages(1);
			if (hadTap)
				singleTapHandler.removeMessages(1);
			if (downEvent != null
					&& previousUpEvent != null
					&& hadTap
					&& isDoubleTap(downEvent, previousUpEvent, event)) {
				isDoubleTapInProgress = true;
				handled |= listener.onDoubleTap(downEvent);
			}
			lastX = y;
			lastY = x;
			if (downEvent != null)
				downEvent.recycle();
			downEvent = MotionEvent.obtain(event);
			// With double tap disabled, no press is held back as a tap. The first move goes
			// straight to onTouchMove, and the lift takes the fling path.
			if (doubleTapDisabled) {
				isSingleTapPending = false;
				isDoubleTapCandidate = false;
			} else {
				isSingleTapPending = true;
				isDoubleTapCandidate = true;
			}
			isButtonDown = true;
			handled |= listener.onTouchDown(event);
			break;

		case MotionEvent.ACTION_MOVE:
			// Each value is the previous position minus the current one. scrollY is built from X
			// coordinates and is passed as the listener's distanceX argument.
			float scrollY = lastX - y;
			float scrollX = lastY - x;
			if (isDoubleTapInProgress) {
				handled |= listener.onTouchMove(downEvent, event, scrollY,
						scrollX);
			} else if (isSingleTapPending) {
				int deltaX = (int) (y - downEvent.getX());
				int deltaY = (int) (x - downEvent.getY());
				int distance = (deltaX * deltaX) + (deltaY * deltaY);
				// Movement inside the touch slop is ignored while a tap is pending. For example,
				// with a touch slop of 8 the limit is 64, so a 6 px by 6 px drift (72) ends the
				// pending tap and starts scrolling.
				if (distance > touchSlopSquare) {
					handled = listener.onTouchMove(downEvent, event, scrollY,
							scrollX);
					lastX = y;
					lastY = x;
					isSingleTapPending = false;
					singleTapHandler.removeMessages(1);
				} else {
					handled = false;
				}
				if (distance > tapSlop) {
					isDoubleTapCandidate = false;
				}
			} else {
				handled = listener.onTouchMove(downEvent, event, scrollY,
						scrollX);
				lastX = y;
				lastY = x;
			}
			break;

		case MotionEvent.ACTION_UP:
			isButtonDown = false;
			MotionEvent currentUpEvent = MotionEvent.obtain(event);
			if (isDoubleTapInProgress) {
				handled |= listener.onTouchUp(event);
				handled |= listener.onDoubleTapConfirmed(event);
			} else if (isSingleTapPending) {
				handled |= listener.onTouchUp(event);
				// The message is sent with no delay. The confirmation runs when the handler
				// processes it, and only if no new press has removed it first.
				singleTapHandler.sendEmptyMessage(1);
			} else {
				// Gives the velocity in pixels per second, capped at maxFlingVelocity in either
				// direction.
				velocityTracker
						.computeCurrentVelocity(1000, maxFlingVelocity);
				float velocityY = velocityTracker.getYVelocity();
				float velocityX = velocityTracker.getXVelocity();
				// the fling result does not count towards the return value
				listener.onFling(downEvent, event,
						velocityX, velocityY);
				handled |= listener.onTouchUp(event);
			}
			// A copy of this lift is kept so the next ACTION_DOWN can measure the time gap for the
			// double-tap check. The older copy is recycled first to release it.
			if (previousUpEvent != null)
				previousUpEvent.recycle();
			previousUpEvent = currentUpEvent;
			velocityTracker.recycle();
			velocityTracker = null;
			isDoubleTapInProgress = false;
			break;

		case MotionEvent.ACTION_CANCEL: {
			reset();
			break;
		}
		
        default:
            return false;
        
        }
        
        return handled;
    }

    // Confirms a pending single tap unless the finger is down again
    public Handler singleTapHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            default:
                throw new RuntimeException((new StringBuilder())
                        .append("Unknown message ").append(msg)
                        .toString());
            case 1:
                if(listener != null && !isButtonDown)
                    listener.onSingleTapConfirmed(downEvent);
                break;
            }
        }
    };

    public static interface GestureListener
    {

        boolean onTouchDown(MotionEvent event);

        boolean onSingleTapConfirmed(MotionEvent event);

        boolean onDoubleTap(MotionEvent event);

        boolean onDoubleTapConfirmed(MotionEvent event);

        boolean onTouchUp(MotionEvent event);

        boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY);

        boolean onTouchMove(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);
    }
}
