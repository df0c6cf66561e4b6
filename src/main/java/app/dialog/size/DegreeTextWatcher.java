/*
 * Keeps the rotation angle field within 0 to 359 as the user types. afterTextChanged parses the
 * field and replaces any angle above 359 with 359, showing a toast. It also deletes a selection
 * covering exactly the second character, strips a leading zero, and enables OK only when the field
 * has text. The before and on callbacks only check their argument for null.
 */
package app.dialog.size;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;
import com.privenex.util.CMLog;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;

public final class DegreeTextWatcher implements TextWatcher {
    public final SizeRotateDialog owner;

    public DegreeTextWatcher(final SizeRotateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        String pv = String.valueOf(owner.rotateEditText != null ? owner.rotateEditText.getText() : null);
        // An empty or unparseable field leaves angle at 0; a parse failure is logged, not
        // rethrown.
        int angle = 0;
        try {
            if (pv.length() > 0) {
                try {
                    angle = Integer.parseInt(pv);
                } catch (Exception e) {
                    CMLog.trace(e.getStackTrace());
                }
                // Above 359 the field is set to 359 and fully selected, so the next keystroke
                // replaces the whole value.
                if (angle > 359) {
                    ToastManager.Companion.showCenter(owner.getActivity(), R.string.toast_degree_limit);
                    if (owner.rotateEditText != null) {
                        owner.rotateEditText.requestFocus();
                    }
                    if (owner.rotateEditText != null) {
                        owner.rotateEditText.setText(String.valueOf(359));
                    }
                    if (owner.rotateEditText != null) {
                        owner.rotateEditText.selectAll();
                    }
                }
            }
            // Remove the selected second character
            if (owner.rotateEditText != null && owner.rotateEditText.getSelectionStart() == 1) {
                if (owner.rotateEditText != null && owner.rotateEditText.getSelectionEnd() == 2 && owner.rotateEditText != null) {
                    Editable text = owner.rotateEditText.getText();

                    if (text != null) {
                        int start = owner.rotateEditText != null ? owner.rotateEditText.getSelectionStart() : 0;
                        int end = owner.rotateEditText != null ? owner.rotateEditText.getSelectionEnd() : 0;

                        text.replace(start, end, "");
                    }
                }
            }
        } catch (NumberFormatException e) {
            CMLog.trace(e.getStackTrace());
            ToastManager.Companion.showCenter(owner.getActivity(), R.string.toast_degree_limit);
        } catch (IndexOutOfBoundsException e) {
            CMLog.trace(e.getStackTrace());
        }

        // pv was read before any rewrite above. When the field has two or more characters and pv
        // starts with 0, the parsed angle is written instead, so 05 becomes 5, with the cursor at
        // the end.
        if ((owner.rotateEditText != null ? owner.rotateEditText.length() : 0) >= 2 && StringsKt.startsWith(pv, "0", false)) {
            if (owner.rotateEditText != null) {
                owner.rotateEditText.setText(String.format(
                        Locale.getDefault(),
                        "%d",
                        Arrays.copyOf(new Object[]{angle}, 1)));
            }
            if (owner.rotateEditText != null) {
                EditText edt = owner.rotateEditText;
                edt.setSelection(String.valueOf(edt.getText()).length());
            }
        }
        // OK is disabled only when the field exists and is empty; a missing field leaves it
        // enabled.
        owner.setOkButtonEnabled(!(owner.rotateEditText != null && owner.rotateEditText.length() == 0));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
