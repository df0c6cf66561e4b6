/*
 * RecyclerView adapter that inflates a single-line row for each entry and binds the entry's title
 * string and tinted icon into an ItemViewHolder. Every holder it creates receives the
 * NodeEventHandler given to the constructor. Each bound row gets a ClickDispatcher2 built from its
 * holder and item.
 */
package app.ui.itemlist;

import com.elrano.mobilecho.R;

import kotlin.jvm.internal.Intrinsics;

import app.node.NodeEventHandler;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.NodeActionListItem;

import java.util.ArrayList;

import unnamed.ClickDispatcher2;

/**
 * Shows NodeActionListItem entries as single-line rows. items starts empty, so the list
 * shows nothing until entries are added to it.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final NodeEventHandler onItemClickListener;
    /**
     * getItemCount reports this list's size, so callers that change it must notify the adapter for
     * RecyclerView to redraw.
     */
    public final ArrayList items;

    public ItemAdapter(Context context, NodeEventHandler nodeEventHandler) {
        this.context = context;
        this.onItemClickListener = nodeEventHandler;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every element of items must be a NodeActionListItem. Any other type throws
        // ClassCastException on bind.
        NodeActionListItem item = (NodeActionListItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        // titleRes is a string resource id, resolved through the row's own context.
        holder.titleView.setText(holder.titleView.getContext().getString(item.titleRes));
        holder.itemView.setOnClickListener(new ClickDispatcher2(13, holder, item));
        ImageView iconView = holder.iconView;
        Context context = iconView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Drawable drawable = context.getDrawable(item.iconRes);
        // If iconRes resolves to no drawable, this check throws a NullPointerException.
        Intrinsics.checkNotNull(drawable);
        // mutate gives this row its own drawable state, so the tint below does not alter other
        // users of the same resource.
        Drawable tinted = drawable.mutate();
        Intrinsics.checkNotNullExpressionValue(tinted, "mutate(...)");
        // -1 is the ARGB int for opaque white, so SRC_IN paints the icon's opaque pixels white.
        tinted.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        iconView.setImageDrawable(tinted);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemLayout = LayoutInflater.from(this.context).inflate(R.layout.layout_singleline, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemLayout, "inflate(...)");
        return new ItemViewHolder(itemLayout, this.onItemClickListener);
    }
}
