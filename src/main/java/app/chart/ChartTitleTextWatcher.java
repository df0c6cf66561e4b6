/*
 * Watches the title field of a ChartTitleDialog. On each text change it enables the dialog's OK
 * button only for non-blank text, and it shows a centered toast once the text reaches 31
 * characters, the same cap as the field's LengthFilter. The other two callbacks only check their
 * argument for null.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import kotlin.text.StringsKt;

public final class ChartTitleTextWatcher implements TextWatcher {
    public final ChartTitleDialog dialog;

    public ChartTitleTextWatcher(ChartTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        
        AppCompatEditText editText = this.dialog.titleEdit;
        // The text is read from the dialog's titleEdit rather than from s. If titleEdit is null,
        // String.valueOf gives the four letters "null", which is not blank, so the button is
        // enabled. Whitespace-only text such as three spaces disables it.
        String txt = String.valueOf(editText != null ? editText.getText() : null);
        this.dialog.setOkButtonEnabled(!StringsKt.isBlank(txt));

        AppCompatEditText editText2 = this.dialog.titleEdit;
        String txt2 = String.valueOf(editText2 != null ? editText2.getText() : null);
        // Fires on every change that leaves 31 or more characters, so replacing one character in a
        // full title shows the toast again. The application context is passed, or null when the
        // dialog has no activity.
        if (txt2.length() >= 31) {
            ToastManager toastManager = ToastManager.shared;
            ChartTitleDialog chartTitleDialog = this.dialog;
            Context activity = chartTitleDialog.getActivity();
            toastManager.showCenter(activity != null ? activity.getApplicationContext() : null, R.string.dialog_toast_chart_name_limit);
        }
    }
}
