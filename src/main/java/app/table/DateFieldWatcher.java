/*
 * Checks the year and month typed into a QuickTableDialog whenever either field changes, and turns
 * the dialog's OK button on or off to match. One watcher instance serves both fields, so
 * afterTextChanged ignores the edited text it is handed and rereads both fields from the dialog.
 * The two static validators are the shared range checks. On an out-of-range value each shows a
 * centered toast made of a label and a range message, disables OK and returns false, so
 * afterTextChanged only sets OK itself when both checks pass.
 */
package app.table;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ClearEditText;

import unnamed.AppUtils;

public final class DateFieldWatcher implements TextWatcher {
    /**
     * Gives access to the year and month fields and to setOkButtonEnabled.
     */
    public final QuickTableDialog dialog;

    public DateFieldWatcher(QuickTableDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Accepts 1 through 12. On failure the toast is the month label, a space, then the error
     * template formatted with 1 and 12; either part stays null when no context or resources are
     * available. Example: 13 or 0 returns false and leaves OK disabled.
     */
    public static boolean validateMonth(int value, QuickTableDialog dialog) {
        if (value < 1 || value > 12) {
            String label = null;
            String range = null;

            Context context = dialog.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    label = resources.getString(ResourceIds.string.slide_quick_table_month);
                }
            }

            context = dialog.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String base = resources.getString(ResourceIds.string.dm_value_field_err);
                    if (base != null) {
                        range = String.format(base, 1, 12);
                    }
                }
            }

            ToastManager.INSTANCE.showCenter(dialog.requireContext(), AppUtils.concatThree(label, " ", range));
            dialog.setOkButtonEnabled(false);
            return false;
        }

        return true;
    }

    /**
     * Same scheme as validateMonth, but with the year label and the bounds 1900 to 2200. So 1899
     * and 2201 fail, while 2000 passes.
     */
    public static boolean validateYear(int value, QuickTableDialog dialog) {
        if (value < 1900 || value > 2200) {
            String label = null;
            String range = null;

            Context context = dialog.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    label = resources.getString(ResourceIds.string.slide_quick_table_year);
                }
            }

            context = dialog.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String base = resources.getString(ResourceIds.string.dm_value_field_err);
                    if (base != null) {
                        range = String.format(base, 1900, 2200);
                    }
                }
            }
            ToastManager.INSTANCE.showCenter(dialog.getContext(), AppUtils.concatThree(label, " ", range));
            dialog.setOkButtonEnabled(false);
            return false;
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // A blank or non-numeric field fails to parse and leaves 0, as does a missing view, since
        // String.valueOf then yields "null". Both validators reject 0.
        int year = 0;
        try {
            ClearEditText editText = dialog.yearEdit;
            year = Integer.parseInt(String.valueOf(editText != null ? editText.getText() : null));
        } catch (NumberFormatException e) {
            // ignore
        }

        int month = 0;
        try {
            ClearEditText editText = dialog.monthEdit;
            month = Integer.parseInt(String.valueOf(editText != null ? editText.getText() : null));
        } catch (NumberFormatException e) {
            // ignore
        }

        // The field holding the input method is checked first. Because && short-circuits, when
        // both fields are bad only the focused field's error is toasted.
        boolean isYearFocused = dialog.yearEdit != null && dialog.yearEdit.isInputMethodTarget();
        boolean isValid = (isYearFocused ? validateYear(year, dialog) && validateMonth(month, dialog)
                : validateMonth(month, dialog) && validateYear(year, dialog));

        ClearEditText editText;
        // Reached only when both checks pass. A failing check has already disabled OK itself, so
        // nothing more is done in that case.
        if (isValid) {
            boolean enabled;
            if (TextUtils.isEmpty(String.valueOf(dialog.yearEdit != null ? dialog.yearEdit.getText() : null))) {
                editText = dialog.monthEdit;
                enabled = !TextUtils.isEmpty(String.valueOf(editText != null ? editText.getText() : null));
            } else {
                enabled = true;
            }

            dialog.setOkButtonEnabled(enabled);
        }
    }
}
