/*
 * Row holder that looks up the title TextView and the icon ImageView once, at construction, and
 * keeps them alongside the row view and a click handler.
 */
package app.ui.itemlist;

import com.elrano.mobilecho.R;

import kotlin.jvm.internal.Intrinsics;

import app.node.NodeEventHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final ImageView iconView;
    public final NodeEventHandler onItemClickListener;
    public final TextView titleView;

    public ItemViewHolder(View view, NodeEventHandler nodeEventHandler) {
        super(view);
        // The handler must be non-null; the view is not checked here.
        Intrinsics.checkNotNullParameter(nodeEventHandler, "onItemClickListener");
        this.itemView = view;
        this.onItemClickListener = nodeEventHandler;
        // The layout must contain primaryText and icon views. A missing id fails the null check,
        // and the casts require a TextView and an ImageView respectively.
        View titleLookup = view.findViewById(R.id.primaryText);
        Intrinsics.checkNotNullExpressionValue(titleLookup, "findViewById(...)");
        this.titleView = (TextView) titleLookup;
        View iconLookup = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconLookup, "findViewById(...)");
        this.iconView = (ImageView) iconLookup;
    }
}
