package app.password;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elrano.mobilecho.R;

import kotlin.Pair;

/** The password-field rows of the password screens. */
public final class PasswordFields {
    private PasswordFields() {
    }

    /**
     * Sets up one password row of the layout (an input_password field and its validation
     * indicator inside the view with the given id): its hint, and Done on the keyboard for the
     * confirming row, Next otherwise. Returns the field and the indicator.
     */
    public static Pair setup(View root, int rowId, int hintRes, boolean confirming) {
        View row = root.findViewById(rowId);
        EditText input = row.findViewById(R.id.input_password);
        input.setHint(hintRes);
        input.setImeOptions(confirming ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        return new Pair(input, row.findViewById(R.id.password_validation_indicator));
    }
}
