/*
 * Long-press handler that reports the node to onItemLongClick unless checkedSingle is set.
 */
package app.filelist;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Node node;
    public final NodeViewHolder listener;

    public ItemLongClickListener(Node node, NodeViewHolder listener) {
        this.node = node;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {

        if (!node.editData.checkedSingle) listener.onItemLongClick.invoke(node.nodeInfo);
        // Returns true either way, so the long press is consumed even when nothing is reported.
        return true;
    }
}
