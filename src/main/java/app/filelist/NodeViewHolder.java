/*
 * RecyclerView holder for one file row. It keeps the row view, the layout type and the callbacks
 * that the click, long-click and check listeners call. It also caches the single-edit button and
 * checkbox found in the row at construction.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.SelectionHandler;
import app.node.NodeEventHandler;
import com.elrano.mobilecho.R;

/**
 * Holds one row view and its four callbacks. super throws IllegalArgumentException for a null
 * fileView; the four handlers and layoutType go through Intrinsics.checkNotNullParameter.
 */
public final class NodeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The listeners reach the row through this field, calling getCheckBox and setCheckedView.
     */
    public final NodeItemView fileView;
    /**
     * Receives the node's NodeInfo on a row click while checkedSingle is off.
     */
    public final NodeEventHandler onItemClick;
    public final NodeEventHandler onItemLongClick;
    /**
     * Called by the single-edit mode of ItemClickListener.
     */
    public final NodeEventHandler onSingleEditClick;
    /**
     * Receives the NodeInfo and the new checked value from TargetCheckListener kind 0.
     */
    public final SelectionHandler onCheckBoxClick;
    public final ViewMode layoutType;
    public final ImageButton singleEditButton;
    public final CheckBox checkBox;

    public NodeViewHolder(
            final NodeItemView fileView,
            final NodeEventHandler onItemClickListener,
            final NodeEventHandler onItemLongClickListener,
            final NodeEventHandler onSingleEditClickListener,
            final SelectionHandler onCheckBoxClickListener,
            final ViewMode layoutType) {
        // super must be the first statement, so the checks below run only after the base class has
        // accepted fileView.
        super(fileView);

        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        Intrinsics.checkNotNullParameter(onItemLongClickListener, "onItemLongClickListener");
        Intrinsics.checkNotNullParameter(onSingleEditClickListener, "onSingleEditClickListener");
        Intrinsics.checkNotNullParameter(onCheckBoxClickListener, "onCheckBoxClickListener");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");

        this.fileView = fileView;
        onItemClick = onItemClickListener;
        onItemLongClick = onItemLongClickListener;
        onSingleEditClick = onSingleEditClickListener;
        onCheckBoxClick = onCheckBoxClickListener;
        this.layoutType = layoutType;
        // findViewById returns null when the layout lacks the button, so singleEditButton can be
        // null. checkBox is passed to Intrinsics.checkNotNullExpressionValue.
        singleEditButton = (ImageButton) fileView.findViewById(R.id.singleEdit);
        View findViewById = fileView.findViewById(R.id.checkBox);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        checkBox = (CheckBox) findViewById;
    }
}
