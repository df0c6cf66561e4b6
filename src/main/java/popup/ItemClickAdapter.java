package popup;

import com.privenex.document.sheet.SheetEditorFragment;

import unnamed.PositionCallback;

/**
 * The sheet editor's inline list choices, picked by kind: 14 a data-validation list (items are
 * its entries), 1 the table totals-row function.
 */
public final class ItemClickAdapter implements PositionCallback {
    public final int kind;
    public final String[] items;

    public ItemClickAdapter(int kind, String[] items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void onPositionSelected(int position) {
        if (kind == 14) {
            SheetEditorFragment.callDataValidationItemSelected(items, position);
        } else if (kind == 1) {
            SheetEditorFragment.callTableTotalsRowItemSelected(position);
        }
    }
}
