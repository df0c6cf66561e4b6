/*
 * Handles confirmation of a new folder name in the save-as dialog. An empty name only shows an
 * error toast. Otherwise the listener creates a directory with that name inside the dialog's
 * current path. If that succeeds, it reloads the folder's listing into the dialog's adapter with
 * its file name filter and shows or hides the list based on the result.
 */
package app.filename;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.NameConfirmListener;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import java.io.FilenameFilter;

import unnamed.FileBrowserAdapter;
import unnamed.CreateFileStep;

public final class FileNameConfirmListener implements NameConfirmListener {
    public final SaveAsDialog onNameConfirmed;

    public FileNameConfirmListener(SaveAsDialog saveAsDialog) {
        this.onNameConfirmed = saveAsDialog;
    }

    @Override
    public final void onConfirm(String name) {
        // Catches both null and the empty string. A name made only of spaces is not caught here
        // and goes on to directory creation.
        if (TextUtils.isEmpty(name)) {
            ToastManager.INSTANCE.show(onNameConfirmed.getActivity(), R.string.filemanager_file_fine_name_error);
        } else {
            CreateFileStep browserHelper = onNameConfirmed.fileBrowserHelper;

            FragmentActivity activity = onNameConfirmed.getActivity();
            String folderPath = onNameConfirmed.saveAsState.path;

            // The method is static, so this call only has an effect when the helper field is null,
            // in which case it throws a NullPointerException.
            browserHelper.getClass();
            boolean createDirResult = CreateFileStep.createDirectory(activity, name, folderPath);

            if (createDirResult) {
                CreateFileStep browserHelper1 = onNameConfirmed.fileBrowserHelper;

                FragmentActivity activity1 = onNameConfirmed.getActivity();
                String folderPath1 = onNameConfirmed.saveAsState.path;
                FileBrowserAdapter fileListAdapter = onNameConfirmed.fileListAdapter;
                FilenameFilter fileNameFilter = onNameConfirmed.getFileNameFilter();

                browserHelper1.getClass();
                boolean populateResult = CreateFileStep.populateFileList(activity1, folderPath1, fileListAdapter, fileNameFilter);

                // The list is shown only when populateFileList returns true, and hidden otherwise.
                onNameConfirmed.setFileListVisible(populateResult);
            }
        }
    }
}
