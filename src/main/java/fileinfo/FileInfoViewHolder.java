/*
 * Holds one row's view and its title and content TextViews, which FileInfoAdapter assigns after
 * the constructor runs.
 */
package fileinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView contentView;

    public FileInfoViewHolder(View view) {
        super(view);
    }
}
