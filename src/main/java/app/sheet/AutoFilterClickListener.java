/*
 * Handles the auto-filter sheet's buttons, chosen by mode. Modes 0 and 1 set the sort direction
 * and record its label in the owner's singleSelection[0]. Any other mode sends an "All" filter
 * command through the sheet editor bridge and dismisses the sheet.
 */
package app.sheet;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import unnamed.EditorController;
import unnamed.SheetEditorBridge;

public final class AutoFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoFilterSheetFragment owner;


    public AutoFilterClickListener(AutoFilterSheetFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AutoFilterSheetFragment ascendingOwner = this.owner;
                Intrinsics.checkNotNullParameter(ascendingOwner, "this$0");
                // setSortSelection runs before the label is stored, so singleSelection[0] changes
                // only if that call returns normally.
                ascendingOwner.setSortSelection(true);
                ascendingOwner.singleSelection[0] = "Ascending";
                return;

            case 1:
                AutoFilterSheetFragment descendingOwner = this.owner;
                Intrinsics.checkNotNullParameter(descendingOwner, "this$0");
                descendingOwner.setSortSelection(false);
                descendingOwner.singleSelection[0] = "Descending";
                return;

            default:
                AutoFilterSheetFragment filterOwner = this.owner;
                Intrinsics.checkNotNullParameter(filterOwner, "this$0");
                // A single "All" value is sent with the owner's handleId and focusedIndex, and the
                // sheet closes only after the command call returns.
                String[] filterValues = new String[]{"All"};
                ((SheetEditorBridge) EditorController.getInstance())
                        .evInterface.ISheetFilterCommand(filterOwner.handleId, filterOwner.focusedIndex, true, filterValues, 1);

                filterOwner.dismiss();
        }
    }
}
