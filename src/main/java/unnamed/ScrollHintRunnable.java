/*
 * Task for a ScrollIndicatorView: action 0 shows the indicator, and any other action acts as the
 * hide timer.
 */
package unnamed;

import android.os.Handler;

public final class ScrollHintRunnable implements Runnable {
    public final int action;
    public final ScrollIndicatorView view;

    public ScrollHintRunnable(ScrollIndicatorView scrollIndicatorView, int action) {
        this.action = action;
        this.view = scrollIndicatorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.view.showIndicator();
                return;
            default:
                ScrollIndicatorView scrollIndicatorView = this.view;
                // While the view's visible flag is set, the timer reschedules itself 1700 ms later
                // instead of hiding. Removing it first keeps at most one pending copy.
                if (scrollIndicatorView.visible) {
                    Handler handler = scrollIndicatorView.hideHandler;
                    handler.removeCallbacks(this);
                    scrollIndicatorView.hideHandler.postDelayed(this, 1700L);
                    return;
                }
                scrollIndicatorView.hideIndicator();
                return;
        }
    }
}
