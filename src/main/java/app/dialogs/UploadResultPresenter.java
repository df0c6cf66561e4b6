/*
 * Handles a command result delivered to a FileNameDialog. onAttach shows a wait indicator, and
 * deliver hides it. On failure deliver shows an error in the dialog. On success it closes the
 * dialog, removes the fragment tagged "dialog_add_content" from MainActivity and refreshes the
 * current listing.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import abl.sync.CommandFailure;
import abl.sync.CommandResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.app.activity.MainActivity;
import io.serial.Persistable;
import unnamed.AppUtils;

public final class UploadResultPresenter extends SimpleCallback {

    public UploadResultPresenter(CallbackOwner owner) {
        super(owner);
    }

    @Override // app.binding.SimpleCallback
    public final void deliver(CallbackOwner view, Object object) {
        FileNameDialog fileNameDialog = (FileNameDialog) view;
        CommandResult commandFailure = (CommandFailure) object;

        Intrinsics.checkNotNullParameter(fileNameDialog, "view");

        UiHelpers.hideProgressInDialog(fileNameDialog);

        // result is null value
        if (commandFailure == null) {
            return;
        }

        if (!commandFailure.success) {
            ABLNotification aBLNotification = commandFailure.notification;
            // ABL error code 29 gets the file-name-exists message. Any other failure shows its own
            // error text if that text is not empty. In every failure case the dialog stays open.
            if (aBLNotification != null && 29 == aBLNotification.getAblErrorCode()) {
                fileNameDialog.showError(fileNameDialog.getString(R.string.file_name_already_exists));
                return;
            }

            String errorMessage = commandFailure.getErrorMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                fileNameDialog.showError(errorMessage);
            }
            return;
        }

        // requireDialog throws if the fragment has no dialog at this point.
        fileNameDialog.requireDialog().dismiss();
        Persistable persistable = fileNameDialog.callback;
        if (persistable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        MainActivity mainActivity = (MainActivity) persistable;
        // If the activity is finishing, the removal and the refresh are skipped. The dialog was
        // already dismissed above.
        if (!mainActivity.isFinishing()) {
            FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
            // The transaction is committed even when no tagged fragment exists, and in that case
            // it is empty.
            FragmentTransaction transaction = AppUtils.createBackStackRecord(supportFragmentManager, supportFragmentManager);

            androidx.fragment.app.Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentByTag("dialog_add_content");
            if (fragment != null) {
                transaction.remove(fragment);
            }

            transaction.commit();
            // commit only schedules the removal, so this refresh can run before the tagged
            // fragment is gone.
            mainActivity.getMainCoordinator().dataSourceManager.refreshCurrent();
        }
    }

    @Override // app.binding.SimpleCallback
    public final void onAttach(CallbackOwner view) {
        FileNameDialog fileNameDialog = (FileNameDialog) view;
        Intrinsics.checkNotNullParameter(fileNameDialog, "view");

        String string = fileNameDialog.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        UiHelpers.showProgressInDialog(fileNameDialog, string);
    }
}
