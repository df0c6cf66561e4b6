package widget;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A list popup's touch state as PopupTouchListener (kind 2) reads it, the way AppCompat's
 * ListPopupWindow intercepts touches: a press held inside popupWindow for 250 ms runs
 * pendingRunnable on handler.
 */
public final class PopupController {
    public PopupWindow popupWindow;
    public final Handler handler = new Handler();
    public Runnable pendingRunnable;
}
