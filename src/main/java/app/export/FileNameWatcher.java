package app.export;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import kotlin.text.StringsKt;

/**
 * Checks the export file name on every edit, driving the done button and the attention layout.
 */
public final class FileNameWatcher implements TextWatcher {
    public final ExportDialogFragment fragment;

    public FileNameWatcher(ExportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        String fileName = s.toString();
        // The emptiness test uses StringsKt.trim's result. The dot check and button text below use
        // the unmodified string.
        int trimmedLength = StringsKt.trim(fileName).toString().length();
        ExportDialogFragment fragment = this.fragment;

        View attentionLayout = fragment.attentionLayout;
        if (attentionLayout != null) {
            // Any earlier name warning is hidden on each edit.
            attentionLayout.setVisibility(View.GONE);
        }

        if (trimmedLength == 0) {
            fragment.setDoneButtonEnable(false);
        } else {
            String needle = ".";
            // A name matching "." per StringsKt.startsWith gets a toast and a disabled done button.
            // Any other non-empty name sets the done button by whether the name is free.
            boolean matchesDot = StringsKt.startsWith(fileName, needle, false);
            if (!matchesDot) {
                fragment.updateDoneStateFor(fileName);
                return;
            }
            ToastManager.sharedInstance.show(fragment.getContext(), R.string.dialog_fragment_invalid_file_name);
            fragment.setDoneButtonEnable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    /**
     * Runs after onTextChanged and can only disable the done button, never enable it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int length = s.length();
        ExportDialogFragment fragment = this.fragment;
        if (length != 0) {
            String currentName = fragment.pathInfo.label;

            // With no original file name, execution falls through to hide the warning and disable
            // done, as for empty text.
            if (!TextUtils.isEmpty(currentName)) {
                String fileName = s.toString();
                boolean isAvailable = fragment.isNewNameAvailable(StringsKt.trim(fileName).toString());
                if (!isAvailable) {
                    fileName = s.toString();
                    fileName = StringsKt.trim(fileName).toString();
                    boolean matchesDot = StringsKt.startsWith(fileName, ".", false);
                    if (!matchesDot) {
                        View attentionLayout = fragment.attentionLayout;
                        if (attentionLayout != null) {
                            // The warning is skipped for a name matching ".",
                            // which onTextChanged already reports with a toast.
                            attentionLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    fragment.setDoneButtonEnable(false);
                }
                return;
            }
        }

        View attentionLayout = fragment.attentionLayout;
        if (attentionLayout != null) {
            attentionLayout.setVisibility(View.GONE);
        }

        fragment.setDoneButtonEnable(false);
    }
}
