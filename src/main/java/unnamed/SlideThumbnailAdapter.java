/*
 * RecyclerView adapter for slide thumbnails, built on ThumbnailAdapter's items list, cache,
 * listener and context. onCreateViewHolder picks the landscape or portrait layout by view type,
 * stores that layout and the parent's context, and wires the hide and screen-change icons.
 * onBindViewHolder hands the item, cache, selectedPosition, listener, this adapter and the stored
 * context to the holder's bind. insertItem stamps each new item with the current hideMode and
 * isLandscape. thumbnailPosition is written by the touch listener for id 0 in ViewTouchListener2.
 */
package unnamed;

import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.privenex.branovex.ResourceIds;

public final class SlideThumbnailAdapter extends ThumbnailAdapter {
    public final SlideViewCallback fragmentConfig;
    public boolean hideMode;
    /** Landscape paper: new items take view type 0 (the landscape item layout). */
    public boolean isLandscape;
    public int thumbnailPosition;
    public final SlideThumbnailAdapter self;

    public SlideThumbnailAdapter(SlideViewCallback mfragmentConfig) {

        this.fragmentConfig = mfragmentConfig;
        this.self = this;
    }
    @Override
    public final void insertItem(int position, ThumbnailItem item){
        // New items take their visible flag from the current hide mode.
        item.visible = this.hideMode;
        // The flags are copied when the item is inserted, so changing hideMode or isLandscape
        // later does not update items already in the list.
        item.selected = this.isLandscape;
        this.items.add(position, item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // RecyclerView's NO_POSITION (-1) is skipped.
        if (position==-1) {
            return;
        } else {
            ThumbnailItem item = (ThumbnailItem) this.items.get(position);
            LruCache thumbnailCache = this.thumbnailCache;
            int viewMode = this.selectedPosition;
            OnSelectListener listener = this.itemListener;
            // The listener must be set before any bind; otherwise the Kotlin intrinsic throws
            // UninitializedPropertyAccessException.
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mlistener");
                throw null;
            }
            viewHolder.bind(viewHolder, item, thumbnailCache, viewMode, listener, this.self, context);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // itemLayoutRes and context are overwritten on every create, so they hold the values from
        // the most recently created holder.
        this.itemLayoutRes = viewType == 0 ? ResourceIds.layout.thumbnail_item_paper_land : ResourceIds.layout.thumbnail_item_paper_port;
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026e(mLayout, parent, false)");
        SlideThumbnailViewHolder viewHolder = new SlideThumbnailViewHolder(view);
        // Both icons must exist in either layout, or the null check throws NullPointerException.
        View findViewById = view.findViewById(ResourceIds.id.thumbnail_item_hide);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.thumbnail_item_hide)");
        viewHolder.slideIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(ResourceIds.id.thumbnail_item_screen_change);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.t\u2026bnail_item_screen_change)");
        viewHolder.animationIcon = (ImageView) findViewById2;
        viewHolder.effectHelper = new UrlChecker();

        return viewHolder;
    }
}
