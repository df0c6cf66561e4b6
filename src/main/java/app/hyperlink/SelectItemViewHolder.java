/*
 * Holds the views of one list row and handles its taps. A click reads the row's current adapter
 * position and stores it as both the dialog's selectedIndex and the adapter's selectedPosition. It
 * then has the adapter redraw the old and new rows so the check mark moves, and forwards the
 * position and row text to the dialog's onItemClick.
 */
package app.hyperlink;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;

public final class SelectItemViewHolder extends RecyclerView.ViewHolder {
    public final SelectListAdapter adapter;
    public final ConstraintLayout itemLayout;
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    public final TextView titleText;

    public SelectItemViewHolder(SelectListAdapter selectListAdapter, View view) {
        super(view);
        this.adapter = selectListAdapter;
        View viewFindViewById = view.findViewById(R.id.common_select_list_name);
        this.titleText = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.bookmark_main);
        this.itemLayout = (ConstraintLayout) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.left_button);
        this.leftButton = (ImageButton) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.right_button);
        this.rightButton = (ImageButton) viewFindViewById4;
        // The lambda captures the holder, so the position is read at click time rather than when
        // the row was created.
        view.setOnClickListener(v -> handleItemClick(this, selectListAdapter, v));
    }

    /* Moves the selection mark to the clicked row and reports the choice to the dialog. */
    private static void handleItemClick(SelectItemViewHolder selectItemViewHolder, SelectListAdapter selectListAdapter, View view) {
        // getAdapterPosition gives -1 when the row has no current position, for instance during a
        // data change; such clicks are ignored.
        int adapterPosition = selectItemViewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            ArrayList arrayList = selectListAdapter.items;
            String displayText = arrayList != null ? (String) arrayList.get(adapterPosition) : null;
            // Row 0 reports empty text instead of its label.
            if (adapterPosition == 0) {
                displayText = "";
            }
            HyperlinkDialog hyperlinkDialog = selectListAdapter.fragment;
            if (hyperlinkDialog != null) {
                // Set before the callback so the dialog already sees the new index inside
                // onItemClick.
                hyperlinkDialog.selectedIndex = adapterPosition;
            }
            int previousSelectedPosition = selectListAdapter.selectedPosition;
            selectListAdapter.selectedPosition = adapterPosition;
            // Both the previous and the new row are rebound; clicking the row that is already
            // selected notifies it twice.
            selectListAdapter.notifyItemChanged(previousSelectedPosition);
            selectListAdapter.notifyItemChanged(selectListAdapter.selectedPosition);
            HyperlinkDialog hyperlinkDialog2 = selectListAdapter.fragment;
            if (hyperlinkDialog2 != null) {
                hyperlinkDialog2.onItemClick(view, adapterPosition, displayText);
            }
        }
    }
}
