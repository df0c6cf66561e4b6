package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows the soft keyboard while the online video address field has the focus, and hides it after. */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input == null) {
            return;
        }
        if (hasFocus) {
            input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
