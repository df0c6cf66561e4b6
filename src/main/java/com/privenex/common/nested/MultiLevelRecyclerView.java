package com.privenex.common.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of a tree of items (the PDF bookmarks): its adapter shows the expanded part of the tree
 * flattened. Whether a click on a row toggles the row's children is kept here; resetItems
 * redraws the rows after the tree changed.
 */
public class MultiLevelRecyclerView extends RecyclerView {
    private boolean toggleItemOnClick = true;

    public MultiLevelRecyclerView(Context context) {
        super(context);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setToggleItemOnClick(boolean toggleItemOnClick) {
        this.toggleItemOnClick = toggleItemOnClick;
    }

    public boolean isToggleItemOnClick() {
        return toggleItemOnClick;
    }

    public void resetItems() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
