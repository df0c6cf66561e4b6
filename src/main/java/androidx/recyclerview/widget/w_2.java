package androidx.recyclerview.widget;

/**
 * ItemTouchHelper's recover animation of one swiped item, under the obfuscated name the code uses:
 * e is the item's view holder, k says it was overridden, l that it ended.
 */
public class w_2 {
    public final RecyclerView.ViewHolder e;
    public boolean k;
    public boolean l;

    public w_2(RecyclerView.ViewHolder holder) {
        this.e = holder;
    }
}
