package unnamed;

import android.content.Context;
import android.util.LruCache;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;

/**
 * Base adapter for the page thumbnail list.
 *
 * The view type of an item is 0 when its {@code selected} flag is set, otherwise 1.
 */
public abstract class ThumbnailAdapter extends RecyclerView.Adapter {

    // ---- Fields ---------------------------------------------------------

    /** List of thumbnail data items. */
    public final ArrayList<ThumbnailItem> items = new ArrayList<>();

    /** Layout resource id used for the item view. */
    public int itemLayoutRes = R.layout.thumbnail_item_paper_land;

    /** Context of the adapter. */
    public Context context;

    /** Selection listener. */
    public OnSelectListener itemListener;

    /** Selected position. */
    public int selectedPosition;

    /** LRU cache holding up to 100 entries. */
    public final LruCache thumbnailCache = new LruCache(100);

    /**
     * Inserts {@code item} at position {@code index} in this adapter.
     *
     * @param index target index
     * @param item  the thumbnail data to insert
     */
    public void insertItem(int index, ThumbnailItem item) {
        // index must be between 0 and size(), or add throws IndexOutOfBoundsException. No change
        // notification is sent from here.
        items.add(index, item);
    }

    // ---- RecyclerView.Adapter overrides ---------------------------------

    @Override
    public final int getItemCount() {
        // The count always matches the items list, so items must change only together with the
        // matching notification.
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ThumbnailItem item = (ThumbnailItem) items.get(position);
        // A selected item gets view type 0 and any other item 1, so toggling selected changes
        // which view type a position uses.
        return item.selected ? 0 : 1;
    }
}
