package app.numberinput;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * A number-entry dialog: its AlertDialog's field takes values up to maxValue. SwitchRunnable case
 * 14 sets the field's filters once the dialog is shown (a length cap and MaxLengthFilterListener).
 */
public class MaxLengthDialogFragment extends DialogFragment {
    public EditText editText;
    public int maxValue;
}
