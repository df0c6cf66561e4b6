/*
 * Attached to a single password field; only afterTextChanged acts. It asks the dialog for its
 * limit on each change, so a subclass override such as the 32-character one takes effect.
 */
package ui.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

/**
 * Cuts the input back to the dialog's maximum length and shows a toast when it is exceeded.
 */
public final class MaxLengthWatcher implements TextWatcher {
    public final PasswordSettingDialogFragment dialog;
    public final TextInputEditText input;

    public MaxLengthWatcher(PasswordSettingDialogFragment dialog, TextInputEditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PasswordSettingDialogFragment instance = this.dialog;
        int maxLength = instance.getMaxLength();
        if (s.length() > maxLength) {
            CharSequence text = s.subSequence(0, maxLength);
            String truncated = text.toString();
            TextInputEditText input = this.input;
            // setText fires this watcher again, but the text then fits the limit, so the nested
            // pass does nothing.
            input.setText(truncated);
            // Moves the cursor to the end of the shortened text.
            input.setSelection(input.length());
            ToastManager toastManager = ToastManager.INSTANCE;
            Context host = instance.requireContext();
            String caution1 = instance.getString(R.string.fm_err_limit_filelength);
            Object[] maxLengthInfo = new Object[]{Integer.valueOf(maxLength)};
            // The limit (for example 255 for the base dialog) is the format's only argument.
            String msg = String.format(caution1, maxLengthInfo);
            toastManager.show(host, msg);
        }
    }
}
