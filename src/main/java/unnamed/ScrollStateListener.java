/*
 * Scroll listener that calls scheduleAutoHide(0L) on its owner each time the RecyclerView's scroll
 * state becomes 0.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final ThumbnailPanelController owner;

    public ScrollStateListener(ThumbnailPanelController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both branches do the same thing, so mode currently has no effect on behavior.
        switch (this.mode) {
            case 0:
                // A state of 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling do not
                // trigger the call.
                if (newState == 0) {
                    this.owner.scheduleAutoHide(0L);
                }
                return;
            default:
                if (newState == 0) {
                    this.owner.scheduleAutoHide(0L);
                }
                return;
        }
    }
}
