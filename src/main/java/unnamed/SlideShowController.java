package unnamed;

import android.view.MotionEvent;

import com.privenex.document.pdf.PdfPresentationActivity;
import com.privenex.document.slide.AdvanceGestureDetector;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

/**
 * The PDF presentation's touch handling (the AdvanceGestureDetector listener on its surface), by
 * the activity's mode: 0 and 1 turn the page with a horizontal fling, 2 drives the pointer, 4
 * (pen), 6 (highlighter) and 8 (eraser) draw through the engine's pen as HID actions (0 down,
 * 1 move, 2 up), and a fling in 9 (the menu) goes back to mode 1.
 */
public final class SlideShowController implements AdvanceGestureDetector.GestureListener {
    public int mode;
    public PointerDrawView pointerView;
    public PdfPresentationActivity owner;
    /** A pen stroke was started by a down in a drawing mode and not yet ended. */
    private boolean stroking;

    private static boolean isPenMode(int mode) {
        return mode == 4 || mode == 6 || mode == 8;
    }

    private void sendHidAction(int action, MotionEvent event) {
        EvInterface.getInterface().IHIDAction(action, (int) event.getX(), (int) event.getY(), 0,
                (int) event.getEventTime(), Utils.getPressure(event, -1));
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        if (mode == 2) {
            pointerView.handlePointerEvent(event);
            return true;
        }
        if (isPenMode(mode)) {
            sendHidAction(0, event);
            stroking = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (mode == 2) {
            pointerView.handlePointerEvent(event2);
            return true;
        }
        if (isPenMode(mode) && stroking) {
            sendHidAction(1, event2);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        if (mode == 2) {
            pointerView.handlePointerEvent(event);
            return true;
        }
        if (isPenMode(mode) && stroking) {
            sendHidAction(2, event);
            stroking = false;
            // The eraser follows whether the page now holds annotations.
            owner.updateEraserState();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        if (mode == 9) {
            owner.setMode(1);
            return true;
        }
        // A horizontal fling turns the page: rightward (positive velocity) goes back.
        if ((mode == 0 || mode == 1) && Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX > 0.0f) {
                CursorState.getInstance().setCursor(1, 1, false);
            } else {
                CursorState.getInstance().setCursor(2, 1, false);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTapConfirmed(MotionEvent event) {
        return false;
    }
}
