package app.bookmark;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privenex.branovex.common.ClearEditText;
import kotlin.text.Charsets;

public final class TitleTextWatcher implements TextWatcher {
    public final BookmarkFragment dialog;
    public final ClearEditText editText;

    public TitleTextWatcher(ClearEditText clearEditText, BookmarkFragment bookmarkFragment) {
        this.editText = clearEditText;
        this.dialog = bookmarkFragment;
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
        Intrinsics.checkNotNullParameter(charSequence, "s");
        ClearEditText clearEditText = this.editText;
        // The whole current text is re-scanned on every change, not just the changed range. Only
        // byte 32 counts as blank, so tabs or newlines enable the button. Empty text leaves hasText
        // false.
        byte[] bytes = String.valueOf(clearEditText.getText()).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // the positive button is enabled only when the title has a non-space character
        boolean hasText = false;
        for (int i = 0; i < length; i++) {
            if (bytes[i] != 32) {
                hasText = true;
            }
        }
        AlertDialog alertDialog = this.dialog.renameDialog;
        View button = alertDialog != null ? alertDialog.getButton(-1) : null;
        // Changes made before the dialog or its positive button exists are ignored.
        if (button == null) {
            return;
        }
        button.setEnabled(hasText);
    }
}
