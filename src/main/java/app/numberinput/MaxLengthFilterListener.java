/*
 * Guards the number dialog's field: for each edit it builds the text the edit would leave, rejects
 * the edit by returning "" when that text is not a whole number or exceeds maxValue, and otherwise
 * keeps it by returning null, after setting the OK button's state.
 */
package app.numberinput;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;

/**
 * Refuses an edit that would make the field's number larger than maxValue, and enables the OK
 * button only while the field holds a number.
 */
public final class MaxLengthFilterListener implements InputFilter {
    public final MaxLengthDialogFragment fragment;
    public final int maxValue;
    public final EditText input;
    public final Button button;

    public MaxLengthFilterListener(MaxLengthDialogFragment fragment, int maxValue, EditText input, Button button) {
        this.fragment = fragment;
        this.maxValue = maxValue;
        this.input = input;
        this.button = button;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The field as it would read after the edit; typing "5" after "12" gives "125".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        long value;
        try {
            // An empty field counts as -1, so the edit is kept but OK is disabled.
            value = result.isEmpty() ? -1 : Long.parseLong(result);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value > maxValue) {
            return "";
        }
        if (button != null) {
            button.setEnabled(value >= 0);
        }
        return null;
    }
}
