/*
 * Android input filter that keeps a numeric field within an inclusive minimum and maximum. It
 * enables the dialog's OK button for accepted values, and for out-of-range ones it shows a toast
 * and rewrites the field to the nearest bound.
 */
package app.sheet.formatting;

import kotlin.jvm.internal.Intrinsics;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;

import java.util.Arrays;

public final class RangeInputFilter implements InputFilter {
    public final ConditionalFormatDialog dialog;
    public final ExEditText editText;
    public final int maxValue;
    public final int minValue;

    /**
     * Bounds are inclusive. The dialog supplies the OK button, the resources and the activity for
     * the toast.
     */
    public RangeInputFilter(ConditionalFormatDialog dialog, int minValue, int maxValue, ExEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.dialog = dialog;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editText = editText;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        try {
            String before = dest.toString().substring(0, dstart);
            Intrinsics.checkNotNullExpressionValue(before, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String after = dest.toString().substring(dend, dest.toString().length());
            Intrinsics.checkNotNullExpressionValue(after, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String remaining = before.concat(after);
            String head = remaining.substring(0, dstart);
            Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String tail = remaining.substring(dstart, remaining.length());
            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String newText = head + source + tail;
            // An empty result disables OK. parseInt then throws and the catch returns "", which
            // keeps a deletion, since its source is empty anyway.
            if (TextUtils.isEmpty(newText)) {
                this.dialog.setOkButtonEnabled(false);
            }
            // Non-numeric text such as a lone "-", or a value beyond int range, also throws and is
            // rejected by the catch.
            int value = Integer.parseInt(newText);
            int max = this.maxValue;
            int min = this.minValue;
            // Returning null accepts the edit unchanged.
            if (value <= max && min <= value) {
                this.dialog.setOkButtonEnabled(true);
                return null;
            }
            ToastManager toastManager = ToastManager.shared;
            FragmentActivity activity = this.dialog.getActivity();
            String errorFormat = this.dialog.getResources().getString(ResourceIds.string.dm_value_field_err);
            Intrinsics.checkNotNullExpressionValue(errorFormat, "resources.getString(R.string.dm_value_field_err)");
            // The error message format receives min first, then max.
            toastManager.showCenter(activity, String.format(errorFormat, Arrays.copyOf(new Object[]{Integer.valueOf(min), Integer.valueOf(max)}, 2)));
            // Clamp the field to the nearest allowed bound
            if (min > value) {
                this.editText.setText(String.valueOf(min));
            } else if (max < value) {
                this.editText.setText(String.valueOf(max));
            }
            // The cursor moves to the end of the clamped value, and returning "" drops the typed
            // characters. For example, with range 0 to 100, typing "5" after "10" gives 105, so a
            // toast appears and the field becomes "100".
            CharSequence text = this.editText.getText();
            if (text != null) {
                this.editText.setSelection(text.length());
            }
            return "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
