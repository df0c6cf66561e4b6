/*
 * Watches the user-name field while it is edited: each change re-enables the dialog's OK button
 * only when the field holds text, and input at the 52-character limit shows a toast naming that
 * limit.
 */
package dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LengthLimitWatcher implements TextWatcher {
    public final UserNameDialog dialog;

    public LengthLimitWatcher(UserNameDialog userNameDialog) {
        this.dialog = userNameDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String string;
        Intrinsics.checkNotNullParameter(charSequence, "s");
        UserNameDialog userNameDialog = this.dialog;
        AppCompatEditText editText = userNameDialog.nameEditText;
        // Reads the dialog's field rather than charSequence; a missing field gives the string
        // "null", which counts as non-empty and enables OK.
        userNameDialog.setOkButtonEnabled(!TextUtils.isEmpty(String.valueOf(editText != null ? editText.getText() : null)));
        // Uses >= so the toast also shows at exactly 52, the cap of the LengthFilter set in
        // UserNameDialog.onStart, where more typing is blocked.
        if (charSequence.length() >= 52) {
            ToastManager toastManager = ToastManager.shared;
            UserNameDialog userNameDialog2 = this.dialog;
            Context context = userNameDialog2.getContext();
            Context context2 = userNameDialog2.getContext();
            // Stays null when there is no context or resources; the toast is still shown with it.
            String message = null;
            if (context2 != null) {
                Resources resources = context2.getResources();
                if (resources != null) {
                    string = resources.getString(ResourceIds.string.fm_err_limit_filelength);
                    if (string != null) {
                        // Fills the limit 52 into the resource's format string.
                        message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(52)}, 1));
                    }
                }
            }
            toastManager.show(context, message);
        }
    }
}
