/*
 * View holder whose imageView is assigned by SlideMasterAdapter after construction, not by the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SlideMasterViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public SlideMasterViewHolder(View view) {
        super(view);
    }
}
