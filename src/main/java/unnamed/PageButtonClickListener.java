/*
 * On a click, moves the document to the page taken from the clicked view's tag and selects the
 * matching tab on the owner.
 */
package unnamed;

import android.view.View;

import com.privenex.engine.api.edit.EditAPI;

public final class PageButtonClickListener implements View.OnClickListener {

    public final ClickableLayoutItem owner;

    public PageButtonClickListener(ClickableLayoutItem layoutItem) {
        this.owner = layoutItem;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a non-null Integer, or the unboxing throws. The page passed on is one
        // more than the tag, so tag 0 sends 1.
        int seekPosition = (Integer)view.getTag();

        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, seekPosition + 1);
        this.owner.selectTab(seekPosition);
    }
}
