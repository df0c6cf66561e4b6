package com.privenex.common.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemListAdapter;
import unnamed.ListState;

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

    /**
     * Expands or collapses the row at position of an ItemListAdapter's list (ListState: items the
     * children, count the level, selected whether expanded): expanding inserts its children after
     * it, with the children of those that are expanded; collapsing removes the rows after it that
     * are deeper than it.
     */
    public void toggleItem(int position) {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof ItemListAdapter)) {
            return;
        }
        List<ListState> rows = ((ItemListAdapter) adapter).items;
        ListState row = rows.get(position);
        if (row.selected) {
            int end = position + 1;
            while (end < rows.size() && rows.get(end).count > row.count) {
                end++;
            }
            rows.subList(position + 1, end).clear();
            row.selected = false;
            adapter.notifyItemRangeRemoved(position + 1, end - position - 1);
        } else if (row.items != null) {
            List<ListState> shown = new ArrayList<>();
            addShown(row.items, shown);
            rows.addAll(position + 1, shown);
            row.selected = true;
            adapter.notifyItemRangeInserted(position + 1, shown.size());
        }
    }

    private static void addShown(List<?> children, List<ListState> out) {
        for (Object child : children) {
            ListState state = (ListState) child;
            out.add(state);
            if (state.selected && state.items != null) {
                addShown(state.items, out);
            }
        }
    }
}
