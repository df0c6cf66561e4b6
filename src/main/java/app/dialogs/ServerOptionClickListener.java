/*
 * Reacts to an option chosen in AddServerDialog by posting a one-shot Unit event to the dialog's
 * SyncViewModel and then dismissing the dialog. Index 0 posts to mutableNavigation, and any other
 * index posts to mutableSuccess.
 */
package app.dialogs;

import android.view.View;

import app.enrollment.presenter.SyncViewModel;
import async.dispatch.Event;

public final class ServerOptionClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final AddServerDialog dialog;

    public ServerOptionClickListener(final AddServerDialog dialog, final int optionIndex) {
        super();
        this.optionIndex = optionIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AddServerDialog dialog = this.dialog;
        switch (this.optionIndex) {
            case 0:
                // getValue builds the view model here on first use if nothing read it earlier. The
                // cast assumes the lazy yields a SyncViewModel.
                SyncViewModel syncViewModel = ((SyncViewModel)dialog.viewModelLazy.getValue());
                syncViewModel.mutableNavigation.setValue(new Event(unit));
                dialog.dismiss();
                break;
            // Any index other than 0 reaches this branch, so the index 1 passed by AddServerDialog
            // posts success.
            default:
                SyncViewModel syncViewModel2 = ((SyncViewModel)dialog.viewModelLazy.getValue());
                syncViewModel2.mutableSuccess.setValue(new Event(unit));
                dialog.dismiss();
                break;
        }
    }
}
