/*
 * Handles a tap on a row of the export dialog's file list. It resolves the row's path, replacing
 * it with its parent for the ".." entry, and stops with a toast when that path is empty or exists
 * but cannot be read. A row whose flag is set becomes the dialog's current folder: the folder is
 * re-listed and the typed name is checked again to set the warning and the done button. Any other
 * row copies its name into the name field. Both branches end by showing the path in a toast.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;
import com.privenex.util.FileUtils;

import kotlin.text.StringsKt;

import unnamed.FileBrowserAdapter;
import unnamed.CreateFileStep;
import unnamed.ItemInfo;
import unnamed.ViewActionListener;

public final class FileListClickListener implements ViewActionListener {
    public final ExportDialogFragment fragment;

    public FileListClickListener(ExportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewAction(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ExportDialogFragment fragment = this.fragment;
        FileBrowserAdapter fileAdapter = fragment.fileAdapter;
        CharSequence noText = null;
        ItemInfo item;

        if (fileAdapter != null) {
            item = (ItemInfo) fileAdapter.items.get(position);
        } else {
            item = null;
        }

        String path;
        if (item != null) {
            path = item.path;
        } else {
            path = null;
        }

        // The ".." entry steps up to the parent folder
        if (Intrinsics.areEqual(item != null ? item.name : null, "..")) {
            if (path != null) {
                // Cuts at the last "/", so "/sdcard/docs" becomes "/sdcard" and "/docs" becomes
                // "", which the empty check below rejects.
                path = path.substring(0, StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false));
            } else {
                path = null;
            }
        }

        if (TextUtils.isEmpty(path)) {
            ToastManager.sharedInstance.show(fragment.getActivity(), R.string.filemanager_file_fine_name_error);
            return;
        }

        // Only an existing, unreadable path stops here; a path that does not exist passes on.
        if (FileUtils.isExist(path) && !FileUtils.isReadable(path)) {
            ToastManager.sharedInstance.show(fragment.getActivity(), R.string.string_filemanager_web_upload_fail_invalid_path);
            return;
        }

        // The folder path is stored in both the fragment and pathInfo, so later name checks and
        // folder creation use it.
        if (item != null && item.flag) {
            fragment.setFolderPath(path);
            fragment.pathInfo.path = path;

            boolean isListVisible;
            if (fragment.folderBrowser != null) {
                // The list is shown only when populateFileList returns true; with no folderBrowser
                // it is hidden.
                isListVisible = CreateFileStep.populateFileList(fragment.getActivity(), path, fragment.fileAdapter, null);
            } else {
                isListVisible = false;
            }

            fragment.setFileListVisible(isListVisible);
            AppCompatEditText editText = fragment.editText;

            // With no edit text, String.valueOf turns the null into the text "null", which is then
            // checked like a typed name.
            boolean isAvailable = fragment.isNewNameAvailable(String.valueOf(editText != null ? editText.getText() : noText));
            if (isAvailable) {
                View attentionLayout = fragment.attentionLayout;
                if (attentionLayout != null) {
                    attentionLayout.setVisibility(View.GONE);
                }

                fragment.setDoneButtonEnable(true);
            } else {
                // The warning appears only when pathInfo.label is set, but the done button is
                // disabled either way.
                if (fragment.pathInfo.label != null) {
                    View attentionLayout = fragment.attentionLayout;
                    if (attentionLayout != null) {
                        attentionLayout.setVisibility(View.VISIBLE);
                    }
                }

                fragment.setDoneButtonEnable(false);
            }
        } else {
            TextView textView = fragment.editText;
            if (textView != null) {
                textView.setText(item != null ? item.name : noText);
            }
        }

        ToastManager.sharedInstance.show(fragment.getActivity(), path);
    }
}
