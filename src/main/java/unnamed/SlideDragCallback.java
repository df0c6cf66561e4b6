/*
 * Drag callback for slide thumbnails. When a drag ends, it sends the move to the engine if one
 * happened, then asks the panel to auto-hide after 250 ms and refresh its adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public final class SlideDragCallback extends ItemTouchCallback
{
    public final ThumbnailPanelController slideView;
    
    public SlideDragCallback(final ThumbnailPanelController slideView, final ThumbnailAdapter thumbnailAdapter) {
        // The adapter passed in must be a SlideThumbnailAdapter or the cast fails.
        super(0b0000000000000011, (SlideThumbnailAdapter)thumbnailAdapter);
        this.slideView = slideView;
    }
    
    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if (this.moved) {
            final EV.PPTSLIDE_PAGE_LIST pptslidePageList = EvInterface.getInterface().EV().getPptslidePageList();
            // The engine receives the 1-based slide position, selectedPosition + 1.
            EvInterface.getInterface().ISlideManage(5, this.slideView.getThumbnailAdapter().selectedPosition + 1, 7, 0, 0, pptslidePageList);
        }
        super.clearView(recyclerView, viewHolder);
        this.slideView.scheduleAutoHide(250L);
        this.slideView.notifyAdapterChanged();
    }
}
