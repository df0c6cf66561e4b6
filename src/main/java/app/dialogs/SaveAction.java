/*
 * Reports the outcome of a rename to a RenameNodeFragment. onAttach shows a wait indicator.
 * deliver hides it, then either refreshes the listing and closes the fragment on success, or shows
 * an error while the fragment stays open.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import abl.sync.FlaggedResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;

public final class SaveAction extends SimpleCallback {

    public SaveAction(CallbackOwner owner) {
        super(owner);
    }

    @Override // app.binding.SimpleCallback
    public final void deliver(CallbackOwner view, Object object) {
        RenameNodeFragment renameNodeFragment = (RenameNodeFragment) view;
        FlaggedResult flaggedResult = (FlaggedResult) object;

        Intrinsics.checkNotNullParameter(renameNodeFragment, "view");

        UiHelpers.hideProgressInDialog(renameNodeFragment);

        // A null result only hides the progress, leaving the fragment open with no message.
        if (flaggedResult == null) {
            return;
        }

        // The refresh goes through the fragment's DataSourceViewModel and runs before the fragment
        // is dismissed.
        if (flaggedResult.success) {
            ((DataSourceViewModel) renameNodeFragment.viewModel.getValue()).dataSourceManager.refreshCurrent();

            renameNodeFragment.dismiss();
            return;
        }

        // On failure the flag wins over any error text: a set flag shows the name-exists message.
        // Otherwise a null or empty error message shows nothing.
        if (flaggedResult.flag) {
            renameNodeFragment.showError(renameNodeFragment.getString(R.string.name_already_exists));
            return;
        }

        if (TextUtils.isEmpty(flaggedResult.getErrorMessage())) {
            return;
        }

        renameNodeFragment.showError(flaggedResult.getErrorMessage());
    }

    @Override // app.binding.SimpleCallback
    public final void onAttach(CallbackOwner view) {
        RenameNodeFragment renameNodeFragment = (RenameNodeFragment) view;
        Intrinsics.checkNotNullParameter(renameNodeFragment, "view");

        String string = renameNodeFragment.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        UiHelpers.showProgressInDialog(renameNodeFragment, string);
    }
}
