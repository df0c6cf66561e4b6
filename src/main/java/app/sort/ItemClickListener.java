/*
 * Forwards a click on a sort option to its adapter by calling onSelect with the stored position.
 * The mode value is kept, but both switch branches make the same call, so every mode selects the
 * row.
 */
package app.sort;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final SortOptionAdapter owner;
    public final int position;

    public ItemClickListener(SortOptionAdapter adapter, int index, int kind) {
        this.mode = kind;
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> owner.onSelect(position);
            default -> owner.onSelect(position);
        }
    }
}
