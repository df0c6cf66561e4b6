/*
 * Input filter that first normalizes typed text with Utils.getFilterString, then caps the field at
 * the maxLength of its EditTextLengthFilter and shows a toast when input is cut.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

public final class MaxLengthInputFilter implements InputFilter {
    public final EditTextLengthFilter filters;

    public MaxLengthInputFilter(EditTextLengthFilter context) {
        this.filters = context;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty source is a deletion and passes unchanged.
        if (source.length() == 0) {
            return source;
        }

        String filterStr = Utils.getFilterString(source.subSequence(start, end), 0, end - start);
        // When filtering changed the text, the filtered text is returned at once, without the
        // length check.
        if (!source.subSequence(start, end).toString().equals(filterStr)) {
            return filterStr;
        }

        EditTextLengthFilter result = this.filters;
        // Length the field would have with the replaced range dest[dstart, dend) removed.
        int newL = (dest.length() - (dend - dstart));
        int keepOriginalLength = (result.maxLength - newL);

        // Returning null keeps the input as typed. When existing text already exceeds maxLength,
        // new input is rejected.
        if (keepOriginalLength < 0) {
            return "";
        } else if ((end - start) <= keepOriginalLength) {
            return null;
        } else {
            Context context = result.context;
            ToastManager.shared.show(context,
                    String.format(context
                            .getResources()
                            .getString(ResourceIds.string.cm_edittext_max_length_err), Integer.valueOf(result.maxLength)));

            // Keeps only as many characters as fit. Example: maxLength 10, dest of 8 characters,
            // nothing replaced, 5 typed: room is 2, so the first 2 are kept.
            return source.subSequence(start, start + keepOriginalLength);
        }
    }
}
