/*
 * A folder row holding its icon and name views. A tap anywhere on the row goes through
 * ClickDispatcher type 0, which passes the holder's bound position and the view to
 * adapter.listener when both exist.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final FileBrowserAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;

    public FolderViewHolder(FileBrowserAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.folder_icon);
        this.nameView = (TextView) view.findViewById(R.id.folder_name);
        // The listener is set once per holder, so the position is read at click time and not at
        // bind time.
        view.setOnClickListener(new ClickDispatcher(0, this));
    }
}
