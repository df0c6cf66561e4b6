/*
 * Thumbnail panel for document pages. It keeps the adapter's selection on the current page and
 * requests page thumbnails from EvInterface one page per onSlideChanged call. Each request uses
 * the landscape or portrait paper size, chosen by that item's selected flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

public final class PageThumbnailFragment extends AbstractThumbnailPanel {
    public int pendingUpdate;
    public final PageSelectListener thumbnailHelper = new PageSelectListener(this);

    public final void scrollToCurrentPage(final RecyclerView recyclerView) {
        // nCurPage counts from 1 and adapter positions count from 0, so page 3 selects position 2.
        int currentIndex = EvInterface.getInterface().IGetConfig().nCurPage - 1;
        getThumbnailAdapter().selectedPosition = currentIndex;
        scheduleAutoHide(250L);
    }

    @Override
    public final void onSlideChanged() {
        // A zero pendingUpdate means there is nothing to request.
        if (pendingUpdate == 0) {
            return;
        }
        if (!getThumbnailFunction().isFinishing()) {
            if (EvInterface.getInterface().isInit()) {
                int pageNum = findNextPageIndex();
                // findNextPageIndex gives a page number counted from 1, with 0 meaning no page.
                // The item for page n sits at index n-1.
                if (pageNum != 0) {
                    // The flags value is 32 when IGetPDFAnnotationShow is true and 0 otherwise.
                    int flags = (EvInterface.getInterface().IGetPDFAnnotationShow() == true ? 32 : 0);
                    boolean selected = ((ThumbnailItem) getThumbnailAdapter().items.get(pageNum - 1)).selected;
                    EvInterface.getInterface().IGetPageThumbnailPDF(
                            0, pageNum,
                            selected ? getThumbnailFunction().getApplicationContext().getResources().getDimensionPixelSize(ResourceIds.dimen.thumbnail_paper_land_width) : getThumbnailFunction().getApplicationContext().getResources().getDimensionPixelSize(ResourceIds.dimen.thumbnail_paper_port_width),
                            selected ? getThumbnailFunction().getApplicationContext().getResources().getDimensionPixelSize(ResourceIds.dimen.thumbnail_paper_land_height) : getThumbnailFunction().getApplicationContext().getResources().getDimensionPixelSize(ResourceIds.dimen.thumbnail_paper_port_height),
                            null, flags);
                }
            }
        }
    }
}
