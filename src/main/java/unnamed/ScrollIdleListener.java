/*
 * Asks the thumbnail fragment to schedule its auto-hide, passing 250, each time the list stops
 * scrolling.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {

    public final int variant;
    public final PageThumbnailFragment callback;

    public ScrollIdleListener(PageThumbnailFragment callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both branches behave the same whatever the variant. newState 0 is RecyclerView's idle
        // state, so dragging or settling schedules nothing.
        switch (variant) {
            case 0:
                if (newState == 0) {
                    callback.scheduleAutoHide(250L);
                }
                return;
            default:
                if (newState == 0) {
                    callback.scheduleAutoHide(250L);
                }
                return;
        }
    }
}
