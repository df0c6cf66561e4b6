/*
 * Text watcher whose three callbacks only check that the text is non-null and otherwise ignore
 * every edit; a null argument makes the Kotlin check throw a NullPointerException.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int top, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
