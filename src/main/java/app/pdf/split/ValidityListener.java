package app.pdf.split;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

import app.bookmark.DispatchingTextWatcher;
import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import ui.dialog.StyleAwareDialogFragment;

/**
 * Asks which pages of a PDF to split off (UiPdfSplitCommand), as "1,3-5"; the arguments carry the
 * document's "total-page". The watcher (DispatchingTextWatcher case 9) enables OK only for a valid
 * range list; OK (DialogClickListener case 22) posts the pages as the "pdf_split_range" result.
 */
public final class ValidityListener extends StyleAwareDialogFragment implements validation.ValidityListener {
    public EditText editText;

    @Override
    public final int getTitleResId() {
        return ResourceIds.string.pdf_split;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        dialogBuilder.setTitle(ResourceIds.string.pdf_split);
        dialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, null);
        dialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(22, this));
        EditText edit = new EditText(requireActivity());
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        edit.setSingleLine(true);
        edit.setHint(ResourceIds.string.pdf_split_range_hint);
        edit.addTextChangedListener(new DispatchingTextWatcher(9, this));
        this.editText = edit;
        contentView = edit;
        dialogBuilder.setView(edit);
        return dialogBuilder.create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Nothing entered yet: OK waits for a valid range.
        setOkButtonEnabled(false);
    }

    @Override
    public final void onValidityChanged(boolean valid) {
        setOkButtonEnabled(valid);
    }
}
