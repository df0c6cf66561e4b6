package saveimage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.privenex.branovex.R;

/**
 * Asks how the selected objects are saved as an image: together, or each object in a file of its
 * own. The answer goes to the "save_as_image" fragment result under "save_as_image_option".
 */
public class SaveAsImageDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CheckBox eachObject = new CheckBox(requireContext());
        eachObject.setText(R.string.save_as_image_each_object);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.save_as_image_title)
                .setView(eachObject)
                .setPositiveButton(R.string.cm_btn_ok, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putBoolean("save_as_image_option", eachObject.isChecked());
                    getParentFragmentManager().setFragmentResult("save_as_image", result);
                })
                .setNegativeButton(R.string.cm_btn_cancel, null)
                .create();
    }
}
