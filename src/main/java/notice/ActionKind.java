package notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Material's Snackbar.make under the name the code calls it by. */
public final class ActionKind {

    private ActionKind() {
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }
}
