/*
 * Click handler for a row, with two modes chosen by the order of the constructor arguments. (node,
 * holder) gives mode 0, the row click. (holder, node) gives mode 1, the single-edit click. Both
 * report node.nodeInfo to a callback on the holder.
 */
package app.filelist;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final Node node;
    public final NodeViewHolder callback;
    public final int mode;

    public ItemClickListener(Node node, NodeViewHolder viewHolder) {

        mode = 0;
        this.node = node;
        callback = viewHolder;
    }

    public ItemClickListener(NodeViewHolder viewHolder, Node node) {

        mode = 1;
        callback = viewHolder;
        this.node = node;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                // While checkedSingle is set, a row click toggles the checkbox instead of calling
                // onItemClick.
                if (node.editData.checkedSingle) callback.fileView.getCheckBox().toggle();
                else callback.onItemClick.invoke(node.nodeInfo);
                break;
            }
            default: {
                callback.onSingleEditClick.invoke(node.nodeInfo);
                break;
            }
        }
    }
}
