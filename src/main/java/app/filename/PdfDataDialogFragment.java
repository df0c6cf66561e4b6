/*
 * Runs a save-as dialog for choosing an XFDF file to import or export PDF annotation or form data,
 * with the mode taken from the "type" argument. onCreate reads that type once into dataType, and
 * getDefaultTitleRes, onLocaleChanged and setupViews branch on it, so onCreate must run before
 * them. setupViews fixes the extension to .xfdf and installs a filename watcher, while
 * isNameAvailable and isNameTaken check the composed path against the file system.
 * onNewFolderClick trims the typed name, builds the full path, may attach the file's bytes, and
 * posts the path and type to the parent FragmentManager under "pdf_manage_data" before dismissing.
 */
package app.filename;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;

import java.io.IOException;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.SwitchRunnable;

public final class PdfDataDialogFragment extends SaveAsDialog {
    /**
     * Starts as "" and is replaced in onCreate, which never leaves it null: a missing argument
     * becomes the four-letter text "null", which matches none of the four known types.
     */
    public String dataType = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // String.valueOf on a null String gives "null", so with no arguments or no "type" key
        // dataType is "null" and getDefaultTitleRes returns 0.
        dataType = String.valueOf(args != null ? args.getString("type") : null);
    }

    @Override
    public final void onLocaleChanged(int locale) {
        super.onLocaleChanged(locale);

        // Only the two import types get the XFDF selection message, and it is set after super so
        // it is the text left in place; export types keep whatever text super set.
        if (Intrinsics.areEqual(dataType, "pdf_import_annotation_data") ||
                Intrinsics.areEqual(dataType, "pdf_import_form_data")) {
            TextView attentionLayoutView = this.attentionLayoutView;
            if (attentionLayoutView != null) {
                attentionLayoutView.setText(R.string.filemanager_xfdf_select_error_msg);
            }
        }
    }

    @Override
    public final int getDefaultTitleRes() {
        // Each case matches the hash of a known type and then confirms it with equals, so a
        // colliding hash only breaks out; any unmatched type, including "null", falls through to
        // 0.
        switch(dataType.hashCode()) {
            case -1439006707:
                if (dataType.equals("pdf_import_annotation_data")) {
                    return R.string.ribbon_pdf_import_annotation_data;
                }
                break;
            case -378384936:
                if (dataType.equals("pdf_import_form_data")) {
                    return R.string.ribbon_pdf_import_form_data;
                }
                break;
            case 448143900:
                if (dataType.equals("pdf_export_annotation_data")) {
                    return R.string.ribbon_pdf_export_annotation_data;
                }
                break;
            case 1066952487:
                if (dataType.equals("pdf_export_form_data")) {
                    return R.string.ribbon_pdf_export_form_data;
                }
        }

        return 0;
    }

    /**
     * Returns false for a null, empty or all-blank name; otherwise true only when no file exists
     * at the normalized path + "/" + name + "." + mimeType, e.g. "/docs/notes.xfdf" for a
     * normalized path "/docs", name "notes" and the "xfdf" mimeType set in setupViews.
     */
    public final boolean isNameAvailable(String name) {
        boolean isAvailable = false;
        if (!TextUtils.isEmpty(name)) {
            int startIndex = 0;
            int endIndex = name.length() - 1;
            boolean startFound = false;

            // Trim characters up to ' ' from both ends
            boolean isWhitespace;
            // Trace for "  ab ": indexes 0 and 1 are blanks so startIndex reaches 2, 'a' sets
            // startFound, then endIndex drops from 4 to 3 at the trailing blank and 'b' stops the
            // loop, giving subSequence(2, 4) = "ab".
            while(startIndex <= endIndex) {
                isWhitespace = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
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

            // For "   ", startIndex ends at 3, past endIndex 2, so the subsequence is empty and
            // the result stays false.
            if (TextUtils.isEmpty(name.subSequence(startIndex, endIndex + 1).toString())) {
                isAvailable = false;
            } else {
                String filePath = this.saveAsState.normalizedPath() + "/" + name + "." + this.saveAsState.mimeType;
                isAvailable = !(new PLFile(filePath)).exists();
            }
        }

        return isAvailable;
    }

    /**
     * Matches the negation of isNameAvailable for non-blank names, but a null, empty or all-blank
     * name gives false here as well, so the two methods can both return false for the same input.
     */
    public final boolean isNameTaken(String name) {
        boolean isTaken = false;
        if (!TextUtils.isEmpty(name)) {
            int startIndex = 0;
            int endIndex = name.length() - 1;
            boolean startFound = false;

            // Trim characters up to ' ' from both ends
            boolean isWhitespace;
            while(startIndex <= endIndex) {
                isWhitespace = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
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

            if (TextUtils.isEmpty(name.subSequence(startIndex, endIndex + 1).toString())) {
                isTaken = false;
            } else {
                String filePath = this.saveAsState.normalizedPath() + "/" + name + "." + this.saveAsState.mimeType;
                isTaken = (new PLFile(filePath)).exists();
            }
        }

        return isTaken;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        TextView extensionField = this.extensionView;
        if (extensionField != null) {
            extensionField.setText(".xfdf");
        }

        // Set for all four types; both name checks above append this value as the extension.
        this.saveAsState.mimeType = "xfdf";

        FileNameWatcher filenameWatcher;
        String childDestPath = dataType;
        boolean isImport = false;
        // Export types and any unknown type leave isImport false and therefore get a
        // FileNameWatcher.
        switch(childDestPath.hashCode()) {
        case -1439006707:
            if (childDestPath.equals("pdf_import_annotation_data")) {
                isImport = true;
            }
            break;
        case -378384936:
            if (childDestPath.equals("pdf_import_form_data")) {
                isImport = true;
            }
            break;
        }

        // Export types use FileNameWatcher. The two import types use PdfFileNameWatcher and show
        // the selection message instead.
        if (!isImport) {
            filenameWatcher = new FileNameWatcher(this);
        } else {
            TextView attentionLayoutView = this.attentionLayoutView;
            if (attentionLayoutView != null) {
                attentionLayoutView.setText(R.string.filemanager_xfdf_select_error_msg);
            }

            filenameWatcher = new PdfFileNameWatcher(this, 0);
        }

        this.textWatcher = filenameWatcher;
        // The form-data toast appears only for form import, and again on each call to setupViews.
        if (Intrinsics.areEqual(dataType, "pdf_import_form_data")) {
            ToastManager.shared.show(getActivity(), R.string.toast_form_data_import_msg);
        }

        AppCompatEditText fileNameField = this.fileNameEditText;
        if (fileNameField != null) {
            fileNameField.addTextChangedListener(this.textWatcher);
        }

        View fileNameView = this.fileNameEditText;
        if (fileNameView != null) {
            // post queues the runnable on the field's UI thread queue, so it runs after this setup
            // pass has finished.
            fileNameView.post(new SwitchRunnable(24, this));
        }

    }

    @Override
    public final void onNewFolderClick() {
        FragmentManager fm = getParentFragmentManager();
        Bundle result = new Bundle();
        AppCompatEditText fileNameField = this.fileNameEditText;
        // A missing field gives the text "null" instead of throwing.
        String text = String.valueOf(fileNameField != null ? fileNameField.getText() : null);
        int startIndex = 0;
        int endIndex = text.length() - 1;
        boolean startFound = false;

        // Trim characters up to ' ' from both ends
        while(startIndex <= endIndex) {
            boolean isWhitespace = Intrinsics.compare(text.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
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

        String fileName = text.subSequence(startIndex, endIndex + 1).toString();
        TextView extensionField = this.extensionView;
        // The extension is read from the view's text, which setupViews set to ".xfdf", so a
        // trimmed name "notes" in "/docs" gives "/docs/notes.xfdf".
        String path = this.saveAsState.normalizedPath() + "/" + fileName
                + (extensionField != null ? extensionField.getText() : null);
        // With memory-open enabled the chosen file's bytes are attached under "value"; on
        // IOException the stack trace is printed and the result is still posted without "value",
        // so receivers must handle its absence.
        if (B2BConfig.USE_MemoryOpen()) {
            PLFile file = new PLFile(path);

            try {
                byte[] data = ByteStreamsKt.readBytes(new PLFileInputStream(file));
                result.putByteArray("value", data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        result.putString("path", path);
        result.putString("type", this.dataType);
        // Listeners registered for "pdf_manage_data" on the parent FragmentManager receive "path",
        // "type" and, when read, "value".
        fm.setFragmentResult("pdf_manage_data", result);
        this.dismiss();
    }
}
