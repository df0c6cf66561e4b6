package app.executor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper's recover animation of one swiped item (the library keeps its own class
 * package-private): viewHolder is the item's view holder, overridden says another animation took
 * over, ended that it finished.
 */
public class RecoverAnimation {
    public final RecyclerView.ViewHolder viewHolder;
    public boolean overridden;
    public boolean ended;

    public RecoverAnimation(RecyclerView.ViewHolder holder) {
        this.viewHolder = holder;
    }
}
