package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The sheet tab bar's editor actions, picked by kind. Kind 0: Done or Enter in the tab rename
 * field ends the rename; the field loses focus and the bar's focus listener applies the name.
 */
public final class SheetTabMoveListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final SheetTabBar bar;

    public SheetTabMoveListener(int kind, SheetTabBar bar) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind != 0) {
            return false;
        }
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
            if (bar.renameEditText != null) {
                bar.renameEditText.clearFocus();
            }
            return true;
        }
        return false;
    }
}
