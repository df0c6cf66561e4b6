/*
 * Holds the views of one file list row. The constructor only hands the row to
 * RecyclerView.ViewHolder, so all five view fields stay null until the creating code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowView;

    public FileItemViewHolder(View view) {
        super(view);
    }
}
