/*
 * Builds the number-entry dialog for a sheet's row height or column width. onCreate reads the
 * arguments into type and value, and getTitleResId picks the title from type. onCreateDialog then
 * shows value as a decimal in an EditText that it keeps in both editText and contentView. OK is
 * wired to DialogClickListener case 2 with this fragment; Cancel only closes the dialog.
 */
package app.cellformat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

import java.util.Locale;

import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import ui.dialog.StyleAwareDialogFragment;

/**
 * Asks for a sheet's row height or column width (UiSheetCellFormatCommand). The arguments carry
 * "type" ("cell-row-height" or "cell-column-width") and the current size in hundredths as "value";
 * OK (DialogClickListener case 2) posts the entry, times 100, as the "cell_format" result.
 */
public final class MaxLengthDialogFragment extends StyleAwareDialogFragment {
    public String type = "";
    public int value;
    public EditText editText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String argType = arguments.getString("type");
            // A missing type becomes empty, and getTitleResId then falls back to the column-width
            // title.
            this.type = argType != null ? argType : "";
            // Bundle.getInt gives 0 when "value" is absent, so the field shows 0.00.
            this.value = arguments.getInt("value");
        }
    }

    @Override
    public final int getTitleResId() {
        return "cell-row-height".equals(type) ? ResourceIds.string.ribbon_cell_row_height : ResourceIds.string.ribbon_cell_col_width;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        dialogBuilder.setTitle(getTitleResId());
        dialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, null);
        dialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(2, this));
        EditText edit = new EditText(requireActivity());
        // The decimal flag without the signed flag lets the keyboard offer digits and a decimal
        // point but no minus sign.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setSingleLine(true);
        // Locale.US keeps a dot as the separator whatever the device locale: value 1525 shows as
        // 15.25, and 7 as 0.07.
        edit.setText(String.format(Locale.US, "%.2f", value / 100f));
        this.editText = edit;
        contentView = edit;
        dialogBuilder.setView(edit);
        AlertDialog dialog = dialogBuilder.create();
        return dialog;
    }
}
