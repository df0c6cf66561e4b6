/*
 * Runs the general save-as dialog, with the requested dialog type and document format packed
 * together in the "key_content_mode" argument. onCreate stores that value, and setupViews unpacks
 * it, resolves the file extension and then either installs a filename watcher or dismisses for an
 * unknown format or type. onNewFolderClick trims the typed name, joins it with the folder and the
 * extension shown in the view, and posts the path as "key_new_file" under "save_as" before
 * dismissing.
 */
package app.filename;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import com.privenex.branovex.R;
import com.privenex.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.SwitchRunnable;

public final class SaveAsDialogFragment extends SaveAsDialog {
    @Override
    public final void onLocaleChanged(int locale) {
        super.onLocaleChanged(locale);

        TextView attentionLayoutView = this.attentionLayoutView;
        if (attentionLayoutView != null) {
            // Set after super so the file-exists message is the attention text that remains.
            attentionLayoutView.setText(R.string.filemanager_file_exist_error_msg);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Missing arguments or a missing key leave mode 0, which unpacks to type 0 and format 0.
        dialogMode = args != null ? args.getInt("key_content_mode", 0) : 0;
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.dm_save_as;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // The mode carries the dialog type in its upper 16 bits and the document format in the lower ones
        int type = this.dialogMode / 65536;
        int mimeType = this.dialogMode % 65536;

        String mimeValue = FileUtils.getFileExtension(mimeType, false);
        this.saveAsState.mimeType = mimeValue;
        // A format with no known extension, or a type other than 0 or 1, closes the dialog at once
        // without a watcher; mimeType has already been assigned in either case.
        if (mimeValue == null) {
            this.dismiss();
        } else if (type != 0 && type != 1) {
            this.dismiss();
        } else {
            FileNameWatcher watcher = this.textWatcher = new FileNameWatcher(this);
            TextView fileNameField = this.fileNameEditText;
            if (fileNameField != null) {
                fileNameField.addTextChangedListener(watcher);
            }

            View fileNameView = this.fileNameEditText;
            if (fileNameView != null) {
                fileNameView.post(new SwitchRunnable(23, this));
            }

        }
    }

    @Override
    public final void onNewFolderClick() {
        FragmentManager fm = getParentFragmentManager();
        Bundle result = new Bundle();
        AppCompatEditText fileNameField = this.fileNameEditText;
        String fileName = String.valueOf(fileNameField != null ? fileNameField.getText() : null);
        int startIndex = 0;
        int endIndex = fileName.length() - 1;
        boolean startFound = false;

        // Trim characters up to ' ' from both ends
        while(startIndex <= endIndex) {
            boolean isWhitespace = Intrinsics.compare(fileName.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (isWhitespace) {
                    ++startIndex;
                } else {
                    startFound = true;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --endIndex;
            }
        }

        String trimmedName = fileName.subSequence(startIndex, endIndex + 1).toString();
        TextView extensionField = this.extensionView;
        String newFile = this.saveAsState.normalizedPath() + "/" + trimmedName
                + (extensionField != null ? extensionField.getText() : null);
        result.putString("key_new_file", newFile);
        fm.setFragmentResult("save_as", result);
        this.dismiss();
    }
}
