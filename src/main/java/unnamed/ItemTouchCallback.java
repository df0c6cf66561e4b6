/*
 * Drag-only reordering for the slide thumbnail list, since swipe directions are 0 and onSwiped
 * does nothing. A long press drags only when the adapter's selected slide is the pressed thumbnail
 * and the view-mode and password checks allow it. Otherwise the long press moves the engine to
 * that page. During a drag, each onMove moves the item in adapter.items and tracks the new
 * position as selected. clearView resets the drag flag when the gesture ends.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final int dragDirs;
    public final SlideThumbnailAdapter adapter;
    /**
     * True from the first onMove of a drag until clearView ends that drag.
     */
    public boolean moved;

    public ItemTouchCallback(int dragDirs, SlideThumbnailAdapter adapter) {
        this.dragDirs = dragDirs;
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        this.moved = false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the constructor's drag directions are allowed, and swipe flags are 0.
        return ItemTouchHelper.Callback.makeMovementFlags(this.dragDirs, 0);
    }

    @Override
    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int dy, int totalSize, long duration) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Auto-scroll speed ignores how far the item is past the edge and uses only its direction.
        // For example, dy = -7 gives -1 * 20 = -20 and dy = 0 gives 0.
        return (int) Math.signum(dy) * 20;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        SlideThumbnailAdapter adapterRef = this.adapter;
        // A long press on a slide other than the selected one selects it (moves the engine there)
        // instead of dragging. For example, thumbnailPosition 2 sends 3 to IMovePage.
        if (adapterRef.selectedPosition != adapterRef.thumbnailPosition) {
            int targetPosition = adapterRef.thumbnailPosition + 1;
            EvInterface.getInterface().IMovePage(6, targetPosition);
            return false;
        }
        SlideViewCallback fragmentConfig = adapterRef.fragmentConfig;
        // For the selected slide, dragging is allowed outside view mode. In view mode it is
        // allowed only when isPassWord returns true.
        return !fragmentConfig.isViewMode() || fragmentConfig.isPassWord();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getBindingAdapterPosition();
        if (!this.moved) {
            this.moved = true;
        }
        int toPosition = target.getBindingAdapterPosition();
        SlideThumbnailAdapter adapterRef = this.adapter;
        ArrayList items = adapterRef.items;
        // Remove-then-insert shifts the items in between. For example, moving from 1 to 3 in [A,
        // B, C, D] gives [A, C, D, B].
        ThumbnailItem item = (ThumbnailItem) items.get(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, item);
        adapterRef.notifyItemMoved(fromPosition, toPosition);
        // The dragged slide stays selected at its drop place, which clearView sends to the engine.
        adapterRef.selectedPosition = toPosition;
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
