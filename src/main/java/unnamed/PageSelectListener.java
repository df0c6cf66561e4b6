/*
 * Handles a thumbnail pick: it marks the position as selected, refreshes the adapter and moves the
 * editor to that page. Positions start at zero and pages at one, so position 0 opens page 1.
 */
package unnamed;

import android.view.View;

import com.privenex.engine.api.edit.EditAPI;

public final class PageSelectListener implements OnSelectListener {
    public final PageThumbnailFragment owner;

    public PageSelectListener(PageThumbnailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(View view, int position) {
        owner.getThumbnailAdapter().selectedPosition = position;
        owner.notifyAdapterChanged();

        int pageNumber = position + 1;
        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, pageNumber);
    }
}
