/*
 * Routes list item clicks for two screens, chosen by kind: kind 0 applies a choice from the sort
 * dialog, and any other kind stores the chosen value of a settings choice list. The target and
 * owner fields change type with kind, so each branch casts them to its own types.
 */
package app.ui.dialog;

import app.filelist.PreferenceModel;
import app.mvp.BaseController;
import app.settings.ChoiceListFragment;
import app.settings.LabeledValue;
import app.settings.ModeArrayAdapter;
import app.settings.SettingAccessor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;
    public final Object owner;

    public ItemClickDispatcher(View.OnCreateContextMenuListener target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object owner = this.owner;
        View.OnCreateContextMenuListener target = this.target;
        switch (this.kind) {
            case 0:
                // Dismissed before the sort order changes, so the dialog closes even if
                // setSortOrder throws.
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                PreferenceModel model = (PreferenceModel) ((SortOrderDialogFragment) owner).viewModelDelegate.getValue();
                // Positions 0 to 4 map to 0, 8192, 4096, 12288 and 16384; any other position falls
                // back to 0. Tapping row 3 thus sets 12288.
                int sortOrder = 0;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    sortOrder = 16384;
                                }
                            } else {
                                sortOrder = 12288;
                            }
                        } else {
                            sortOrder = 4096;
                        }
                    }
                    else {
                        sortOrder = 8192;
                    }
                }
                model.setSortOrder(sortOrder);
                return;
            default:
                BaseController controller = ((ChoiceListFragment) target).presenter;
                Intrinsics.checkNotNull(controller);
                SettingAccessor accessor = (SettingAccessor) controller;
                // The item at the clicked position must be a LabeledValue; its value field is what
                // the presenter stores.
                Object item = ((ModeArrayAdapter) owner).getItem(i);
                Intrinsics.checkNotNull(item);
                accessor.setValue(((LabeledValue) item).value);
        }
    }
}
