package app.numberinput;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.TextView;

/**
 * The number field's filter (SwitchRunnable kind 14): an edit that would take the value above
 * maxValue is refused, and OK is enabled only while the field holds a number.
 */
public final class MaxLengthFilterListener implements InputFilter {
    public final Object fragment;
    public final int maxValue;
    public final TextView input;
    public final Button button;

    public MaxLengthFilterListener(Object fragment, int maxValue, TextView input, Button button) {
        this.fragment = fragment;
        this.maxValue = maxValue;
        this.input = input;
        this.button = button;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            button.setEnabled(false);
            return null;
        }
        if (value > maxValue) {
            return "";
        }
        button.setEnabled(true);
        return null;
    }
}
