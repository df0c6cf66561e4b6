/*
 * Base TextWatcher whose type code only controls the null check in beforeTextChanged; subclasses
 * override afterTextChanged to act on edits.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class BaseTextWatcher implements TextWatcher {

    public final int type;

    public BaseTextWatcher(int type) {
        this.type = type;
    }

    /**
     * No-op default, so subclasses override only the callbacks they need.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only type 0 checks the text for null; both watchers in this package pass 0.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(s, "s");
                return;
            default:
                return;
        }
    }

    private final void ignoreChange(int start, int count, int after, CharSequence text) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
