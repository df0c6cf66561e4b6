package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * ItemTouchHelper's swipe bookkeeping under the obfuscated name the code uses: r is the attached
 * RecyclerView, p the running recover animations, m the callback told that an item was swiped.
 */
public class z_2 {
    public RecyclerView r;
    public final ArrayList<w_2> p = new ArrayList<>();
    public final SwipeCallback m;

    public z_2(SwipeCallback callback) {
        this.m = callback;
    }

    /** Told the view holder of an item whose swipe has finished. */
    public interface SwipeCallback {
        void m(RecyclerView.ViewHolder holder);
    }
}
