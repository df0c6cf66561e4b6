package app.sheet.headerfooter;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the view moves the focus to it; the touch itself goes on to the view. */
public final class FocusOnTouchListener implements View.OnTouchListener {
    public final int kind;

    public FocusOnTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        return false;
    }
}
