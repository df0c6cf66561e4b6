/*
 * Handles bookmark taps posted to a looper. For the adapter's message code, it jumps to the
 * bookmark at msg.arg1. On phones it then resets the tapped row's swipe state and dismisses the
 * bookmark fragment, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bookmark.BookmarkFragment;

import com.privenex.common.nested.MultiLevelRecyclerView;
import com.privenex.office.evengine.EV;
import com.privenex.util.Utils;

public final class PdfBookmarkHandler extends Handler {
    public final BookmarkAdapter owner;

    public PdfBookmarkHandler(BookmarkAdapter adapter, Looper looper) {
        super(looper);
        this.owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.owner.getMessageWhat()) {
            // arg1 must be a valid index into getItems2, and that item must be a PdfBookmarkEntry.
            // A null bookmarkItem sends 0 as the handle.
            int position = msg.arg1;
            EV.PDF_BOOKMARK_LIST_ITEM bookmarkItem = ((PdfBookmarkEntry)this.owner.getItems2().get(position)).bookmarkItem;
            long nItem = bookmarkItem != null
                    ? bookmarkItem.item
                    : 0L;
            this.owner.getEvInterface().IGotoPDFBookmark(nItem);
            BookmarkFragment bookmarkFragment = this.owner.getFragment();

            // Without a fragment, or on a non-phone device, the jump is all that happens and the
            // list stays open.
            if (bookmarkFragment == null || !Utils.isPhone(bookmarkFragment.getActivity()))
                return;

            MultiLevelRecyclerView recyclerView = bookmarkFragment.getBookmarkRecyclerView();

            if (recyclerView != null) {
                SwipeActionCallback swipeActionCallback = bookmarkFragment.getBookmarkController();
                if (swipeActionCallback != null) {
                    swipeActionCallback.resetVisibleItem(recyclerView);
                }
            }

            bookmarkFragment.dismiss();
        }
    }
}
