package listdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.privenex.branovex.R;
import com.privenex.util.Utils;

import java.util.ArrayList;

import ui.dialog.StyleAwareDialogFragment;

/**
 * Asks how the open document is shared: as its own file, or (for word, sheet, slide, HWP and ODT
 * documents) saved as a PDF first. The chosen row goes to the parent fragment manager as the
 * "share" result, under "share_option" (0 the file, 1 the PDF).
 */
public final class ShareDialog extends StyleAwareDialogFragment {

    /** The document's type code ("doc-type"). */
    public int getFileType() {
        return docType;
    }

    /** The document's format code ("doc-ext-type"). */
    public int getSubType() {
        return docExtType;
    }

    @Override
    public int getTitleResId() {
        return R.string.share_dialog_title;
    }

    /** The dialog has no OK button, so only the title is set again (after a locale change). */
    @Override
    public void setTitleAndButtons(int titleResId, Integer okTextResId, Integer cancelTextResId) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setTitle(titleResId);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.share_option_file));
        int fileType = getFileType();
        if (fileType == 1 || fileType == 2 || fileType == 3 || fileType == 6 || fileType == 10) {
            items.add(getString(R.string.share_option_pdf));
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ShareDialogListAdapter(this, requireContext(), items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle result = new Bundle();
            result.putInt("share_option", position);
            getParentFragmentManager().setFragmentResult("share", result);
            dismiss();
        });
        return new AlertDialog.Builder(requireActivity(), Utils.getAlertDialogTheme(styleType))
                .setTitle(R.string.share_dialog_title)
                .setView(listView)
                .setNegativeButton(R.string.cm_btn_cancel, null)
                .create();
    }
}
