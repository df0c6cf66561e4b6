/*
 * Callback that shows the fragment's loading state on attach and turns a delivered ResultWithFlag
 * into UI. Success closes the editor, with a saved or created message when saved is set. Every
 * other outcome first restores the content state, then shows a name-taken message, a message
 * dialog for one received error code, or the options dialog with a folder id.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.elrano.mobilecho.abl.core.ABLNotification;

import abl.sync.FinalResult;

import app.binding.Callback;
import app.binding.CallbackOwner;
import app.binding.ResultWithFlag;
import app.dialogs.MessageDialogFragment;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;

public final class LoadResultHandler extends Callback {
    public LoadResultHandler(CallbackOwner owner) {
        super(owner);
    }

    @Override
    public final void deliver(CallbackOwner owner, Object val) {
        ResultWithFlag result = (ResultWithFlag) val;
        FolderEditFragment view = (FolderEditFragment) owner;
        Intrinsics.checkNotNullParameter(view, "view");
        if (result != null) {
            FinalResult finalResult = result.result;
            // Only success closes the editor. saved adds a message first, and flag picks which
            // one.
            if (finalResult.success) {
                if (finalResult.saved) {
                    int messageResId = result.flag
                            ? R.string.folder_saved
                            : R.string.folder_created;
                    UiHelpers.showMessage(view, messageResId);
                }
                view.closeEditor();
                return;
            }
        }
        view.showContentState();
        // A null result reopens the options dialog with the fragment's current folder id.
        if (result == null) {
            view.showOptionsDialog(view.getFolderId());
            return;
        }
        ABLNotification notification = result.result.notification;
        // With no notification the code is 0, which matches neither checked code and so ends in
        // the options dialog.
        int errorCode = (notification == null) ? 0 : notification.getAblErrorCode();
        if (errorCode == 29) {
            UiHelpers.showMessage(view, R.string.folder_name_already_exists);
            return;
        }
        ABLNotification notification2 = result.result.notification;
        errorCode = (notification2 == null) ? 0 : notification2.getReceivedErrorCode();
        if (errorCode == -1244618288) {
            String format = view.getString(R.string.folder_edit_not_allowed, "Example Docs");
            String ok = view.getString(R.string.dialog_ok);
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key.arg.title", null);
            bundle.putString("key.arg.message", format);
            fragment.setArguments(bundle);
            // getArguments returns the bundle just set, so the button keys join the title and
            // message in one bundle; the resulting dialog shows no cancel button.
            Bundle bundle2 = fragment.getArguments();
            bundle2.putString("key.arg.confirm.button", ok);
            bundle2.putBoolean("key.arg.show.cancel.button", false);
            fragment.setArguments(bundle2);
            // The dialog holds a DialogWrapper around itself as presenter, and its dismiss
            // listener is given the editor view.
            fragment.presenter = new DialogWrapper(fragment);
            fragment.dismissListener = new com.privenex.document.pdf.PdfDismissListener(1, view);
            fragment.show(view.requireFragmentManager(), null);
        } else {
            // Without a notification the options dialog gets -1 as folder id.
            long folderId = -1;
            ABLNotification notification3 = result.result.notification;
            if (notification3 != null) {
                folderId = notification3.getNodeId();
            }
            view.showOptionsDialog(folderId);
        }
    }

    @Override
    public final void onAttach(CallbackOwner owner) {
        FolderEditFragment view = (FolderEditFragment) owner;
        Intrinsics.checkNotNullParameter(view, "view");
        view.showLoadingState();
    }
}
