/*
 * RecyclerView holder that wraps a view with no added state.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
