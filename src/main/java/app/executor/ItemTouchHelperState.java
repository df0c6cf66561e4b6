package app.executor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * ItemTouchHelper's swipe bookkeeping (the library keeps these fields to itself): recyclerView is
 * the attached RecyclerView, recoverAnimations the running recover animations, callback the one
 * told that an item was swiped.
 */
public class ItemTouchHelperState {
    public RecyclerView recyclerView;
    public final ArrayList<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public final SwipeCallback callback;

    public ItemTouchHelperState(SwipeCallback callback) {
        this.callback = callback;
    }

    /** Told the view holder of an item whose swipe has finished. */
    public interface SwipeCallback {
        void onSwiped(RecyclerView.ViewHolder holder);
    }
}
