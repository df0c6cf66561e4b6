/*
 * Spaces items evenly in a three-column grid: each column gets its share of the side gaps, and
 * every row after the first gets a top gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // With spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, so each gap between neighbours totals 30.
        int column = childAdapterPosition % 3;
        rect.left = this.spacing * column / 3;
        rect.right = this.spacing - (column + 1) * this.spacing / 3;
        // Positions 0 to 2 form the first row and get no top offset.
        if (childAdapterPosition >= 3) {
            rect.top = this.spacing;
        }
    }
}
