/*
 * Handles the confirmed name from the folder-name prompt of the export dialog.
 */
package app.export;

import android.text.TextUtils;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import app.dialog2.NameConfirmListener;

import unnamed.CreateFileStep;

/**
 * Creates a folder with the entered name inside pathInfo.path and then re-lists that
 * folder.
 */
public final class FileNameConfirmListener implements NameConfirmListener {
    public final ExportDialogFragment fragment;

    public FileNameConfirmListener(ExportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String filename) {
        boolean isEmptyName = TextUtils.isEmpty(filename);

        ExportDialogFragment fragment = this.fragment;

        // An empty name only shows a toast, and no folder is created.
        if (isEmptyName) {
            ToastManager.sharedInstance.show(fragment.getActivity(), R.string.filemanager_file_fine_name_error);

        } else {
            if (fragment.folderBrowser != null) {
                boolean isNewFolderSuccess = CreateFileStep.createDirectory(fragment.getActivity(), filename, fragment.pathInfo.path);

                // The list is refreshed only after a successful create; a failed create leaves the
                // list as it was, with no message.
                if (isNewFolderSuccess) {
                    boolean isListVisible = false;
                    if (fragment.folderBrowser != null) {
                        isListVisible = CreateFileStep.populateFileList(fragment.getActivity(), fragment.pathInfo.path, fragment.fileAdapter, null);
                    }

                    fragment.setFileListVisible(isListVisible);
                }
            }
        }
    }
}
