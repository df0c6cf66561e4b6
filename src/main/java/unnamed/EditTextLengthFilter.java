/*
 * Holds a context, a maximum length that starts at 60, and a one-element InputFilter array whose
 * only filter is built around this object.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;

public final class EditTextLengthFilter {

    public int maxLength;
    public final InputFilter[] filters;
    public final Context context;

    public EditTextLengthFilter(Context context0) {
        maxLength = 60;
        filters = new InputFilter[1];
        context = context0;
        filters[0] = new MaxLengthInputFilter(this);
    }
}
