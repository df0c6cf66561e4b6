package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elrano.mobilecho.R;

import kotlin.Pair;

/** Drawable lookups and the password-field rows of the password screens. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(int resId, Fragment fragment) {
        return ContextCompat.getDrawable(fragment.requireContext(), resId);
    }

    /**
     * Sets up one password row of the layout (an input_password field and its validation
     * indicator inside the view with the given id): its hint, and Done on the keyboard for the
     * confirming row, Next otherwise. Returns the field and the indicator.
     */
    public static Pair setupPasswordField(View root, int rowId, int hintRes, boolean confirming) {
        View row = root.findViewById(rowId);
        EditText input = row.findViewById(R.id.input_password);
        input.setHint(hintRes);
        input.setImeOptions(confirming ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        return new Pair(input, row.findViewById(R.id.password_validation_indicator));
    }
}
