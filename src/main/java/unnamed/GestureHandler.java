/*
 * Gesture callbacks for a view. Most of the methods match the signatures of Android's
 * GestureDetector, double-tap and ScaleGestureDetector listener callbacks. handleTouch takes raw
 * motion events, and onUp and onGestureCancel complete the set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public interface GestureHandler {
    void onGestureCancel();

    boolean onUp(MotionEvent motionEvent);

    void handleTouch(MotionEvent motionEvent);

    boolean onDoubleTap(MotionEvent motionEvent);

    boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY);

    void onLongPress(MotionEvent motionEvent);

    boolean onScale(ScaleGestureDetector scaleGestureDetector);

    boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector);

    boolean onSingleTapConfirmed(MotionEvent motionEvent);

    boolean onDown2(MotionEvent motionEvent);

    boolean onScroll2(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY);

    boolean onSingleTapUp2(MotionEvent motionEvent);

    void onShowPress2(MotionEvent motionEvent);
}
