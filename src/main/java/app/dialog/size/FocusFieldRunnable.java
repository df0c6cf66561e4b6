package app.dialog.size;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted to a field of the size/rotate dialog once it is filled: kind 0 puts the focus and the
 * soft keyboard on the width field, kind 1 on the rotation field.
 */
public final class FocusFieldRunnable implements Runnable {
    public final SizeRotateDialog owner;
    public final int kind;

    public FocusFieldRunnable(SizeRotateDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        View field = kind == 0 ? owner.widthEditText : owner.rotateEditText;
        if (field == null || !field.requestFocus()) {
            return;
        }
        InputMethodManager input = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
