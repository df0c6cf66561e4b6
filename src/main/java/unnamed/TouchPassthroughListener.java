/*
 * Touch listener keyed by a mode fixed at construction. In mode 0 it hit-tests the touch against
 * the second child of a LinearLayout, hands matching touches to that child and toggles its
 * clickable flag. Any other mode consumes every touch.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Touch listener that, in mode 0, forwards touches landing inside the second
 * child of a LinearLayout to that child. Other modes consume every touch.
 */
public final class TouchPassthroughListener implements View.OnTouchListener {

    public final int mode;

    public TouchPassthroughListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                // A false return leaves the touch unconsumed, so moves and touches outside the
                // child fall through to the view's own handling.
                boolean handled = false;
                int action = event.getAction();
                // Moves return before any hit test, so drags never reach the child or change its
                // clickable state.
                if (action == MotionEvent.ACTION_MOVE) {
                    return handled;
                }
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if (view instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) view;
                    View child = layout.getChildAt(1);
                    if (child != null) {
                        Rect bounds = new Rect();
                        child.getGlobalVisibleRect(bounds);
                        // A child is clickable only while touched inside its visible area; a touch
                        // elsewhere marks it non-clickable.
                        if (bounds.contains(x, y)) {
                            child.setClickable(true);
                            child.dispatchTouchEvent(event);
                            handled = true;
                        } else {
                            child.setClickable(false);
                        }
                    }
                }
                return handled;
            default:
                // True consumes the touch, so the view itself never receives it.
                return true;
        }
    }
}
