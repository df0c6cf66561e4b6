/*
 * Holds back drawing of a root view until the activity's splashDeadline has passed on the uptime
 * clock. Each pre-draw before then returns false, which cancels that frame. The first pass after
 * the deadline unregisters the listener and lets drawing go on.
 */
package app.camera;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final InitApplicationActivity activity;
    public final View rootView;

    public PreDrawListener(InitApplicationActivity initApplicationActivity, View view) {
        this.activity = initApplicationActivity;
        this.rootView = view;
    }

    @Override
    public final boolean onPreDraw() {
        int mode = InitApplicationActivity.DEFAULT_MODE;
        InitApplicationActivity initApplicationActivity = this.activity;
        initApplicationActivity.getClass();
        // Example: with the deadline at 5000 and uptime at 5001, the difference is 1. The listener
        // removes itself so later frames skip this check.
        if (SystemClock.uptimeMillis() - initApplicationActivity.splashDeadline > 0) {
            this.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        return false;
    }
}
