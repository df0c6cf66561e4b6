package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.util.Utils;

/**
 * Screen-orientation handling around the office dialogs; an instance is a dialog's soft-keyboard
 * helper: start() hides the keyboard of the dialog's focused field, pendingTask (posted on handler)
 * opens it for that field (SwitchRunnable case 1 does the same through inputMethodManager and flags).
 */
public class Decoder {
    public final Activity activity;
    public final Dialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pendingTask = this::showKeyboard;
    public final InputMethodManager inputMethodManager;
    public final int flags = 0;

    public Decoder(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.inputMethodManager = activity != null ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
    }

    /** Frees the orientation that was locked while a dialog was shown. */
    public static void unlockRotation(Activity activity) {
        Utils.setOrientationLock(activity, false);
    }

    private View focusedField() {
        return dialog != null ? dialog.getCurrentFocus() : null;
    }

    public void start() {
        View focused = focusedField();
        if (focused != null) {
            KeyboardUtils.hideKeyboard(activity, focused.getWindowToken());
        }
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(focusedField());
    }
}
