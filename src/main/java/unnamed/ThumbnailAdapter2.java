/*
 * Thumbnail list adapter that picks a portrait or landscape item layout by view type and hands
 * binding to the view holder. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder passes to bindThumbnail along with the item, the shared cache, the selected
 * position and the listener. Views must be created before binding, so the context is set by the
 * time it is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public final class ThumbnailAdapter2 extends ThumbnailAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = ((ThumbnailViewHolder) viewHolder);

        // -1 is RecyclerView.NO_POSITION; such a holder is left unbound.
        if (position != -1) {
            holder.bindThumbnail(holder, (ThumbnailItem) this.items.get(position), this.thumbnailCache, this.selectedPosition, this.itemListener, this.context);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type uses the portrait layout, and 0 uses the landscape layout.
        if (viewType != 0) {
            this.itemLayoutRes = ResourceIds.layout.thumbnail_item_paper_port;
        } else {
            this.itemLayoutRes = ResourceIds.layout.thumbnail_item_paper_land;
        }
        // Overwritten on every creation and read later by onBindViewHolder.
        this.context = parent.getContext();
        int itemLayoutRes = this.itemLayoutRes;
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }
}
