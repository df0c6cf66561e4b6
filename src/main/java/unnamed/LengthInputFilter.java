package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Keeps a field's text within a length read from a shared holder each time text is entered, so
 * the limit can change after the filter was set.
 */
public final class LengthInputFilter implements InputFilter {
    public final IntRef maxLength;
    public final Activity activity;

    public LengthInputFilter(IntRef maxLength, Activity activity) {
        this.maxLength = maxLength;
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength.element - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        return source.subSequence(start, start + keep);
    }
}
