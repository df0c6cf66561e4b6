/*
 * The upload result arrives at a FileNameDialog in two steps: onAttach shows a wait indicator
 * first, and deliver later hides it and acts on the result. Failures keep the dialog open unless
 * the permission error is hit. On success the dialog is dismissed before the file is looked up
 * twice, once by name and once by node and parent id. The dialog's callback must be set and must
 * be a MainActivity by the time a successful result arrives.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.app.activity.MainActivity;
import com.elrano.mobilecho.domain.nodesmanager.datasourcemanager.NodeNotFoundException;

import abl.sync.CommandResult;
import abl.sync.AssetUploadResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.enrollment.presenter.SyncViewModel;
import app.menu.NodeOpener;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;
import io.serial.Persistable;
import kotlin.text.StringsKt;

/**
 * Handles an AssetUploadResult for a FileNameDialog. It shows the error, or on success finds the
 * named file, reloads and opens it.
 */
public final class FileOpenPresenter extends SimpleCallback {

    public FileOpenPresenter(CallbackOwner owner) {
        super(owner);
    }

    @Override // app.binding.SimpleCallback
    public final void deliver(CallbackOwner view, Object object) {
        FileNameDialog fileNameDialog = (FileNameDialog) view;
        AssetUploadResult uploadResult = (AssetUploadResult) object;

        Intrinsics.checkNotNullParameter(fileNameDialog, "view");

        // The indicator from onAttach is hidden first, so every outcome below, including each
        // early return, leaves no spinner.
        UiHelpers.hideProgressInDialog(fileNameDialog);

        // result is null value
        if (uploadResult == null) {
            UiHelpers.showMessage(fileNameDialog, fileNameDialog.getString(R.string.file_not_created));
            return;
        }

        // Failures are checked in order. Received error code 5 dismisses the dialog and shows the
        // permission message. Otherwise a non-blank error message is shown while the dialog stays
        // open. A null or blank message returns with nothing shown.
        if (!uploadResult.success) {
            CommandResult commandResult = uploadResult;
            if (commandResult != null) {
                ABLNotification notification = commandResult.notification;
                if (!(notification == null) && notification.getReceivedErrorCode() == 5) {
                    fileNameDialog.dismiss();
                    UiHelpers.showMessage(fileNameDialog, fileNameDialog.getString(R.string.no_permission_create_file));
                    return;
                }
            }

            String errorMessage = uploadResult.getErrorMessage();
            if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
                return;
            }

            UiHelpers.showMessage(fileNameDialog, uploadResult.getErrorMessage());
            return;
        }

        fileNameDialog.dismiss();
        String fileName = uploadResult.fileName;
        Intrinsics.checkNotNullExpressionValue(fileName, "getFileName(...)");

        // The lookup goes by file name within the parent nodeId taken from the result. A null here
        // is reported as not created, even though the result said success.
        ABLDeviceNode foundNode = ABLFileHandler.findChildNodeWithNameInParent(fileName, uploadResult.nodeId);
        if (foundNode == null) {
            UiHelpers.showMessage(fileNameDialog, fileNameDialog.getString(R.string.file_not_created));
            return;
        }

        Persistable persistable = fileNameDialog.callback;
        // An unset callback throws the uninitialized-property exception for "listener", after the
        // dialog has already been dismissed.
        if (persistable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        MainActivity mainActivity = (MainActivity) persistable;

        // The listing is refreshed before the second lookup, which goes by node id and parent id.
        // If that lookup returns null, NodeNotFoundException is thrown rather than a message
        // shown.
        mainActivity.getMainCoordinator().dataSourceManager.refreshCurrent();

        SyncViewModel mainCoordinator = mainActivity.getMainCoordinator();
        ABLDeviceNode childNode = mainCoordinator.fileHandler.findChildNodeInParent(foundNode.nodeId, foundNode.parentNodeId);

        if (childNode == null) {
            throw new NodeNotFoundException(foundNode.nodeId);
        }

        NodeOpener.open(mainCoordinator.menuController, childNode, true);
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
