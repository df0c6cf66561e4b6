/*
 * Watches the online video dialog's edit text. On each change it either shows a centred toast when
 * the text reaches the dialog's maxLength, or enables the OK button only while the text is
 * non-empty. It reads editText and maxLength directly from the dialog, so both must already be
 * set; while editText is null, a change does nothing.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import java.util.Arrays;
import java.util.Locale;

public final class MaxLengthTextWatcher implements TextWatcher {
    public final OnlineVideoDialog dialog;

    public MaxLengthTextWatcher(OnlineVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        OnlineVideoDialog dialog = this.dialog;
        AppCompatEditText editText = dialog.editText;
        if (editText != null) {
            String tempstr = String.valueOf(editText != null ? editText.getText() : null);
            // The test is >=, so reaching the limit already counts: with maxLength 10, a
            // 10-character text shows the toast and returns without touching the OK button, which
            // keeps its previous state.
            if (tempstr.length() >= dialog.maxLength) {
                // 최대 길이 초과
                ToastManager shared = ToastManager.shared;
                FragmentActivity activity = dialog.getActivity();
                Locale locale = Locale.getDefault();
                Resources resources = dialog.getResources();
                String string = resources.getString(R.string.cm_edittext_max_length_err);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026_edittext_max_length_err)");
                // The error string is formatted in the default locale, with maxLength as its only
                // argument.
                String format = String.format(locale, string, Arrays.copyOf(new Object[] {
                        Integer.valueOf(dialog.maxLength)
                }, 1));

                shared.showCenter(activity, format);
                return;
            }
            // set enable to okbutton
            AppCompatEditText EditText2 = dialog.editText;
            Editable text = EditText2 != null ? EditText2.getText() : null;
            String currentText = String.valueOf(text);
            // Clearing the text to length 0 disables OK, and any non-empty text under the limit
            // enables it.
            dialog.setOkButtonEnabled(currentText.length() > 0);
        }
    }
}
