package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message dialog built from string resource ids in the given theme: title, message, positive,
 * negative and neutral button, in that order (setMessageIds). An id of 0 leaves that part out.
 * Every button reports to listener.
 */
public class MessageDialog extends DialogFragment {
    public DialogInterface.OnClickListener listener;

    public MessageDialog() {
    }

    public MessageDialog(int themeResId) {
        Bundle args = new Bundle();
        args.putInt("theme", themeResId);
        setArguments(args);
    }

    public final void setMessageIds(int[] ids) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putIntArray("ids", ids);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int[] ids = args.getIntArray("ids");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), args.getInt("theme"));
        if (ids[0] != 0) builder.setTitle(ids[0]);
        if (ids[1] != 0) builder.setMessage(ids[1]);
        if (ids[2] != 0) builder.setPositiveButton(ids[2], listener);
        if (ids[3] != 0) builder.setNegativeButton(ids[3], listener);
        if (ids[4] != 0) builder.setNeutralButton(ids[4], listener);
        return builder.create();
    }
}
