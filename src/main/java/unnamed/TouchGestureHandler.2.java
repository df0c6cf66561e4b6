package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import b1.TraceLog;

import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

/**
 * Routes touches from mView through a GestureDetector, a ScaleGestureDetector and its own tap
 * tracking. delayedHandler message 0 marks an open double-tap window. Message 1 carries a
 * MotionEvent and the pen mode, and is posted 1000 ms after an up or hover exit.
 */
public final class TouchGestureHandler implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, View.OnHoverListener {
	private static final String TAG = "EvAdvanceGestureDetector";

    public final Context mContext;
    public PhSurfaceView mView;
    public GestureDetector mGesture;
    public final ScaleGestureDetector mScaleGesture;
    /**
     * Read once when the class loads, so later changes to the system timeout are not seen.
     */
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    public boolean doubleTapPending;
    public boolean tapPending;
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
     * Both slops are squared so squared distances can be compared without a square root. For
     * example, a slop of 8 px gives 64.
     */
    public final int touchSlopSquared;
    public final int doubleTapSlopSquared;
    public long downTime = 0;
    public MotionEvent lastDownEvent;
    public MotionEvent lastUpEvent;
    
    public boolean mGestureDetectorDisabled = false;
    public boolean mPenDisabled = false;
    public int mLastPointerId = -1;
    public int mSecondPointerId = -1;
    
    public final EditorMessageHandler delayedHandler = new EditorMessageHandler(13, this);
    public EvViewController mListener = null;
    public boolean inputLocked = false;

    public TouchGestureHandler(Context context, PhSurfaceView view, EvViewController listener) {
    	super();
        mContext = context;
        mView = view;
        mGesture = new GestureDetector(context, this);
        mScaleGesture = new ScaleGestureDetector(context, this);
        mGesture.setOnDoubleTapListener(this);
        mListener = listener;
        
        ViewConfiguration viewconfiguration = ViewConfiguration.get(context);
        int i = viewconfiguration.getScaledTouchSlop();
        int j = viewconfiguration.getScaledDoubleTapSlop();
        touchSlopSquared = i * i;
        doubleTapSlopSquared = j * j;
    }
    
    /**
     * Documents of category 5 use the PDF pen mode, and every other category uses the pen type.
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
     * A double tap needs doubleTapPending still set, at most doubleTapTimeout ms between the first
     * up and the second down, and a squared distance strictly below the slop. Coordinates are
     * truncated before subtracting: downs at (10.9, 20) and (15.2, 23) give deltas -5 and -3, so
     * 34.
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
     * Calls getPenMode up to five times, so the engine is queried once per comparison.
     */
    public final boolean isPenGestureActive() {
    	return (getPenMode() == 1  ||
    			getPenMode() == 5  ||
    			getPenMode() == 8  ||
    			getPenMode() == 9  ||
    			getPenMode() == 10)
    			&& !mPenDisabled;
    }

    @Override
    public final boolean onDoubleTap( MotionEvent e ) {
    	
        CMLog.d(TAG, "mTouchState = STATUS_DOUBLETAP" );
        
        if (isPenGestureActive()) return false;
        
        this.mTouchState = STATUS_DOUBLETAP;
        // ACTION_UP compares against this time to decide whether the double tap still counts.
        downTime = e.getEventTime();
        
        if( mListener != null && mListener.onDoubleTap(e) ) {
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
       // The listener is skipped when either event is null.
       if(mListener != null && e1 != null && e2 != null && mListener.onFling(e1, e2, velocityX, velocityY)) {
           return true;
       }
       return false;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
    	int act = event.getAction();
    	if(act == MotionEvent.ACTION_HOVER_MOVE || act == MotionEvent.ACTION_HOVER_ENTER) {
    		if(delayedHandler.hasMessages(1)) {
    			delayedHandler.removeMessages(1);
    		}
    	} else if(act == MotionEvent.ACTION_HOVER_EXIT) {
    		if(delayedHandler.hasMessages(1)) {
    			delayedHandler.removeMessages(1);
    		}
    		Bundle data = new Bundle();
    		data.putParcelable("MotionEvent", event);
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
    	
    	// Ends the double-tap window. A long press that follows a double tap does not replace
    	// STATUS_DOUBLETAP.
    	delayedHandler.removeMessages(0);
        
        if( mListener != null && mTouchState != STATUS_DOUBLETAP ) {
        	this.mTouchState = STATUS_LONG_PRESS;
        	mListener.onLongPress( e );
        }
    }

    @Override
    public final boolean onScale( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScale");
    	this.mTouchState = STATUS_SCALE;
    	
    	if(mListener != null )
    		return mListener.onScale( scalegesturedetector );
    	
    	return false;
    }

    @Override
    public final boolean onScaleBegin( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScaleBegin");
    	this.mTouchState = STATUS_SCALE_BEGIN;

        
    	if(mListener != null )
    		return mListener.onScaleBegin( scalegesturedetector );
    	
    	return false;
    }

    @Override
    public final void onScaleEnd( ScaleGestureDetector scalegesturedetector ) {
    	CMLog.d("HYOHYUN", "onScaleEnd");
    	this.mTouchState = STATUS_NONE;

    	
    	if(mListener != null )
    		mListener.onGestureCancel();
    	
    }

    /**
     * Reads IGetPenType directly rather than getPenMode, so for category 5 documents the PDF pen
     * mode does not block scrolling here.
     */
    @Override
    public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Pen type 8 does not scroll
        if(EvInterface.getInterface().IGetPenType() != 8 && mListener != null && mListener.onScroll2(e1, e2, distanceX, distanceY) ) {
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

    /**
     * In plain single-finger drags the manual path below never scrolls. Scrolling then comes from
     * onScroll through mGesture.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
    	AccessibilityManager am = (AccessibilityManager)mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityon = am.isEnabled();
        boolean isAccessibilityTouchExplorationon = am.isTouchExplorationEnabled();
        // Counts as active only when accessibility and touch exploration are both on.
        boolean isAccessibilityActive = isAccessibilityon && isAccessibilityTouchExplorationon;
		
        int act = e.getAction();
        // This runs before the view check, so a down from any view cancels message 1 and reaches
        // mListener.onUp.
        if(act == MotionEvent.ACTION_DOWN && !inputLocked) {
            if(delayedHandler.hasMessages(1)) { 	
                delayedHandler.removeMessages(1); 
            }
            
            if( mListener != null ) {
            	mListener.onUp(e);
            }
        } 
        
        if( v != mView || mGesture == null ) {
            return false;
        } else {
        	// mGesture is fed first so that onDoubleTap sets mTouchState and downTime before the
        	// switch below reads them.
        	if (!mGestureDetectorDisabled)
        		mGesture.onTouchEvent( e );
        	
        	if (!inputLocked) {
        		// The scale detector only sees events in pen modes 0, 1, 5 and 8, and never while
        		// input is locked or the pen is disabled.
        		if (getPenMode() == 0 ||
        			getPenMode() == 1 ||
        			getPenMode() == 5 ||
        			getPenMode() == 8
        			) {
        			if ( !mPenDisabled )
        			mScaleGesture.onTouchEvent( e );
        		}
        	}
        	
            if ( isPenGestureActive() ) {
            	// For Pen Gestures
            	float y = e.getY();
                float x = e.getX();
                int action = e.getAction();
                action &= MotionEvent.ACTION_MASK;
                int pointerCount = e.getPointerCount();

                CMLog.d("HYOHYUN", "e.getY() = "+e.getY()+ "e.getX() = "+e.getX() + " action = " + action);
                
                // Only a second pointer going down is forwarded. Any other multi-pointer event
                // falls through to return true.
                if ( pointerCount > 1 ) {
                	if ( action == MotionEvent.ACTION_POINTER_DOWN ) {	// two finger
                		if (mListener != null ) {
                			mListener.onTouchDown(e);
    	                    return true;
                		}
                	}
                } else {
                	// While a pinch runs, single-pointer events are left unhandled.
                	if (mTouchState == STATUS_SCALE) return false;
                	
		            // Any action other than down, up or move clears a leftover double-tap or
		            // long-press state so it cannot leak into the next gesture.
		            if ((mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE)
		            {
		                CMLog.d(TAG, "Oops!! mTouchState = " + mTouchState );
		                TraceLog.t(new StringBuilder("Oops!! mTouchState = "), mTouchState, "HYOHYUN");
		                mTouchState = STATUS_NONE;
		            }
		
		            switch( action ) {
		            
			            case MotionEvent.ACTION_DOWN: {
			                // A message 0 that is still queued means the previous tap's window is
			                // open. A completed double tap does not re-arm it, so a third tap
			                // starts a fresh window.
			                boolean hasDoubleTap = delayedHandler.hasMessages(0);
			                if(hasDoubleTap) {
			                    delayedHandler.removeMessages(0);
			                }
			                if(lastDownEvent == null || lastUpEvent == null || !hasDoubleTap || !isDoubleTapEvent(lastDownEvent, lastUpEvent, e)) {
			                    delayedHandler.sendEmptyMessageDelayed(0, doubleTapTimeout);
			                } 
			                
			                this.downX = x;
			                this.downY = y;
			                
			                if(lastDownEvent != null) {
			                    lastDownEvent.recycle();
			                }
			                
			                // A copy is kept because the framework reuses the passed event after
			                // dispatch. The class recycles its own copies before replacing them.
			                this.lastDownEvent = MotionEvent.obtain(e); 
			                this.tapPending = true;
			                this.doubleTapPending = true;
			                this.touchActive = true;
			                
			                if(mListener != null)
			                    return mListener.onSingleTapUp2(e);
			                return false;
			            }
			
			            case MotionEvent.ACTION_UP: {
			            	
			                this.touchActive = false;
			                // The same copy becomes lastUpEvent and also rides in message 1.
			                MotionEvent temp = MotionEvent.obtain( e );
			                boolean result = false;
			                
			                if(mListener != null )
			                	result = mListener.onDown2( e );
			                
			                if(mTouchState == STATUS_DOUBLETAP) {
			                	delayedHandler.removeMessages(0);
			                	
			                	// The up must come within 350 ms of the second down. Down at 1000
			                	// and up at 1300 calls onShowPress2; an up at 1400 is only logged.
			                	if ( (e.getEventTime() - downTime) < 350 ) {
			                		if(mListener != null )
			                			mListener.onShowPress2( e );
			                	} else {
			                		CMLog.d(TAG, "Double tap canceled, endTime - startTime = " + ((e.getEventTime() - downTime)));
			                	}
			                }
			                
			                this.mTouchState = STATUS_NONE;
			                
			                if(lastUpEvent != null) {
			                    lastUpEvent.recycle();
			                }
			                
			                // Only the latest up keeps a pending message 1.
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
			                // Previous minus current, as GestureDetector reports scroll distances:
			                // moving from 100 to 120 gives dX = -20.
			                float dX = downX - x;
			                float dY = downY - y;
			                
			                if( e.getPointerCount() == 1) {
			                	// one finger touched
			                	downX = x;
				                downY = y;
					                
				                return mListener.onScroll2( lastDownEvent, e, dX, dY);
			                } 
		
		                return false;
				        }
				
				        case MotionEvent.ACTION_CANCEL:	{
					        delayedHandler.removeMessages(0);
					        this.touchActive = false;
					         
					         if(mListener != null )
			                		mListener.onTouchDown( e );
					            
				            return true;
				         }

					    default:
						    return false;
		            }
		            
                }// end of pointercount 1

                // The pen path consumes every event that reaches here.
                return true;
               
            } else {
		        // For general object gestures
				float y = e.getY();
		        float x = e.getX();
		        
		        int action = e.getAction();
		        action &= MotionEvent.ACTION_MASK;
		        
		        if( (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE)
		        {
		            CMLog.d(TAG, "Oops!! mTouchState = " + mTouchState );
		            TraceLog.t(new StringBuilder("Oops!! mTouchState = "), mTouchState, "HYOHYUN");
		            mTouchState = STATUS_NONE;
		        }
		
		        switch(action)
		        {        
			        case MotionEvent.ACTION_DOWN: {
			            boolean hasDoubleTap = delayedHandler.hasMessages(0);
			            if(hasDoubleTap) {
			                delayedHandler.removeMessages(0);
			            }
			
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
			            if(mListener != null) {
			                return mListener.onSingleTapUp2(e);
			            }
			        }
			        // Reached only when mListener is null, and the method then returns false.
			        break;
			
			        case MotionEvent.ACTION_UP: {
			            touchActive = false;
			            MotionEvent temp = MotionEvent.obtain(e);
			            boolean result = false;
			            if(mListener != null ) {
			                result = mListener.onDown2(e);
			            }
			            if(mTouchState == STATUS_DOUBLETAP) {
			                delayedHandler.removeMessages(0);
			                if((e.getEventTime() - downTime) < 350) {
			                    if(mListener != null) {
			                        mListener.onShowPress2(e);
			                    }
			                } else {
			                    CMLog.d(TAG, "Double tap canceled, endTime - startTime = " + ((e.getEventTime() - downTime)));
			                }
			            }
			            else if(mTouchState == STATUS_LONG_PRESS)
			            {
			            	// After a long press, onShowPress2 is skipped only for category 2
			            	// documents without touch exploration.
			            	if(SingletonHolder.getInstance().getDocCategory() != 2 || isAccessibilityActive)
	                        {
	                            if(mListener != null)
	                            {
	                                mListener.onShowPress2(e);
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
			            
			            // With the detector disabled, every move scrolls by the delta since the
			            // last move, with no slop check.
			            if(mGestureDetectorDisabled) {
			                downX = x;
			                downY = y;
			
			                return mListener.onScroll2(lastDownEvent, e, dX, dY);
			            }
			            
			            int pointerCount = e.getPointerCount();
			            boolean isTwoFingers = (pointerCount == 2);
			            boolean hasDoubleTap = false;
			            int totalMovement = touchSlopSquared;
			            int movement;
			            // This handles two fingers, or one finger after a double tap or long
			            // press. Other moves only test the tap slop.
			            if ( isTwoFingers || (e.getPointerCount() == 1 
			            		&& (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONG_PRESS) ))
			            {
			            	
			                // The first move past the slop scrolls by the whole distance from the
			                // down, because downX still holds the down position.
			                if (tapPending) {
			                    int deltaX = (int)(x - lastDownEvent.getX());
			                    int deltaY = (int)(y - lastDownEvent.getY());
			                    
			                    movement = deltaX * deltaX + deltaY * deltaY;
			                    if(movement > totalMovement) {
			                        downX = x;
			                        downY = y;
			                        tapPending = false;
			                        delayedHandler.removeMessages(0);
			
			                        if(mListener != null && e.getPointerCount() != 2) {
			                            return mListener.onScroll2(lastDownEvent, e, dX, dY);
			                        }
			                    }
			                    
			                    // This is reached only when no scroll was returned. More than 400
			                    // squared pixels clears doubleTapPending: deltas 12 and 16 give
			                    // 400 and keep it, while 13 and 16 give 425 and clear it.
			                    hasDoubleTap = (movement > 400);
			                    if(hasDoubleTap) {
			                        doubleTapPending = false;
			                    }
			                    
			                    return false;
			                }
			                
			                // Sub-pixel moves are dropped without updating downX, so they add up
			                // until one axis reaches 1 px.
			                if(Math.abs(dX) < 1 && Math.abs(dY) < 1)
			                    return false;
			                
			                downX = x;
			                downY = y;
			                if(mListener != null && e.getPointerCount() != 2) {
			                    return mListener.onScroll2(lastDownEvent, e, dX, dY);
			                } else {
			                    return false;
			                }
			            } else {
			            	if ((e.getPointerCount() == 2 && mListener != null) || !tapPending)
			            		return false;
			            	
			            	// Leaving the touch slop cancels the pending tap
			            	int deltaX = (int)(x - lastDownEvent.getX());
			            	int deltaY = (int)(y - lastDownEvent.getY());
			            	
			            	movement = deltaX * deltaX + deltaY * deltaY;
			            	// Leaving the slop closes the double-tap window and ends touchActive,
			            	// but does not scroll here.
			            	if(movement > totalMovement) {
			            		tapPending = false;
			            		delayedHandler.removeMessages(0);
			            		touchActive = false;
			            	}
			            	return false;
			            }
			        }
			
			        // Unlike the pen path, a cancel here returns false.
			        case MotionEvent.ACTION_CANCEL: {
			            delayedHandler.removeMessages(0);
			            touchActive = false;
			            
			            if(mListener != null) {
			                mListener.onTouchDown(e);
			            }
			            return false;
			        }

				    // Start multi-touch.
				    case MotionEvent.ACTION_POINTER_DOWN: {
					    delayedHandler.removeMessages(0);
					    touchActive = false;
					    
					    return false;
				    }
		
					default:
						return false;
		        }
            }
	
	        
        } // End of if( v != mView|| mGesture == null )
        
        return false;
    }    
    
}
