/*
 * Item touch callback for the slide thumbnail list. When a drag ends with moved set, it asks the
 * engine to move the slide using the selected position plus one. It then lets the base class clear
 * the view, schedules the panel's auto-hide after 250 ms and refreshes the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public final class ScrollSwipeHelper extends ItemTouchCallback {
    public final ThumbnailPanelController owner;

    public ScrollSwipeHelper(ThumbnailPanelController owner, ThumbnailAdapter adapter) {
        // The cast requires the adapter to be a SlideThumbnailAdapter, or construction throws.
        super(12, (SlideThumbnailAdapter) adapter);
        this.owner = owner;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (this.moved) {
            EV.PPTSLIDE_PAGE_LIST pptslidePageList = EvInterface.getInterface().EV().getPptslidePageList();
            // The selected position is offset by one for the engine, so position 2 is sent as 3.
            EvInterface.getInterface().ISlideManage(5, this.owner.getThumbnailAdapter().selectedPosition + 1, 7, 0, 0, pptslidePageList);
        }
        super.clearView(recyclerView, viewHolder);
        this.owner.scheduleAutoHide(250L);
        this.owner.notifyAdapterChanged();
    }
}
