/*
 * Reports each row's view type as the count field of the item at that position.
 */
package unnamed;

import java.util.List;

public abstract class ItemListAdapter extends ButtonLayoutViewHolder {
    public List<ListState> items;

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).count;
    }
}
