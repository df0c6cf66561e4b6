/*
 * Dialog that asks how many columns and rows to split into, reporting minValue to maxValue (1 to
 * 7) as the allowed range. onCreateDialog builds the AlertDialog and calls onViewCreated itself.
 * That call binds the two number fields and their labels, prefills 2 columns by 1 row and attaches
 * one DispatchingTextWatcher to both fields. showRangeError is the shared toast for an
 * out-of-range entry. onUiModeChanged reapplies colors, field backgrounds and the icon image after
 * a theme change.
 */
package app.table;

import app.bookmark.DispatchingTextWatcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import ui.dialog.StyleAwareDialogFragment;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;
import com.privenex.util.Utils;

import java.util.Locale;

import unnamed.DialogButtonClickListener;

public final class TableSplitDialog extends StyleAwareDialogFragment {
    /**
     * Bounds formatted into the message shown by showRangeError.
     */
    public final int minValue = 1;
    public final int maxValue = 7;
    public final int defaultColumns = 2;
    public final int defaultRows = 1;
    public ExEditText columnsEdit;
    public ExEditText rowsEdit;
    public AppCompatTextView columnsLabel;
    public AppCompatTextView rowsLabel;
    /**
     * Shared by both fields and holding this dialog, so one instance handles edits in either
     * field.
     */
    public final DispatchingTextWatcher watcher = new DispatchingTextWatcher(13, this);

    /**
     * Formats the error template with minValue and maxValue, so the message shows 1 and 7. It
     * needs the dialog to be attached, because Fragment.getResources throws otherwise.
     */
    public static void showRangeError(TableSplitDialog dialog) {
        String message = dialog.getResources().getString(ResourceIds.string.dm_value_field_err);
        ToastManager.INSTANCE.showCenter(dialog.getActivity(),
                String.format(message, dialog.minValue, dialog.maxValue));
    }

    @Override
    public final int getTitleResId() { return ResourceIds.string.dm_split; }

    @Override
    public final void setTitleAndButtons(int titleRes, Integer okRes, Integer cancelRes) {
        // Passes null OK and cancel labels to the base class; the buttons are set on the builder
        // in onCreateDialog.
        super.setTitleAndButtons(titleRes, null, null);
        if (columnsLabel != null) columnsLabel.setText(ResourceIds.string.cm_columns);
        if (rowsLabel != null) rowsLabel.setText(ResourceIds.string.ribbon_row);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        dialogBuilder.setTitle(ResourceIds.string.dm_split);
        dialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, new DialogButtonClickListener(14));
        dialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(28, this));
        // Inflated with a null parent and bound by calling onViewCreated directly, so the fields
        // and watcher exist before setView hands the content to the builder.
        contentView = requireActivity().getLayoutInflater().inflate(ResourceIds.layout.table_cell_split_dialog, null, false);
        if(contentView != null) onViewCreated(contentView, null);
        dialogBuilder.setView(contentView);
        AlertDialog alertDialog = dialogBuilder.create();
        return alertDialog;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int hintColor = context.getColor(ResourceIds.color.fm_dialog_subtitle_text);
            if(columnsLabel != null) columnsLabel.setTextColor(hintColor);
        }

        context = getContext();
        if (context != null) {
            int hintColor = context.getColor(ResourceIds.color.fm_dialog_subtitle_text);
            if(rowsLabel != null) rowsLabel.setTextColor(hintColor);
        }

        context = getContext();
        if (context != null) {
            int textColor = context.getColor(ResourceIds.color.fm_dialog_edit_text);
            if(columnsEdit != null) columnsEdit.setTextColor(textColor);
        }

        context = getContext();
        if (context != null) {
            int textColor = context.getColor(ResourceIds.color.fm_dialog_edit_text);
            if(rowsEdit != null) rowsEdit.setTextColor(textColor);
        }

        // The edit-text background drawable is reloaded from the current context, so it is
        // resolved again after a mode change.
        if(columnsEdit != null) {
            context = getContext();
            columnsEdit.setBackground(context != null ? context.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
        }

        if(rowsEdit != null) {
            context = getContext();
            rowsEdit.setBackground(context != null ? context.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
        }

        // The icon view is looked up from contentView on each call because no field keeps it. It
        // is null-checked in case the layout lacks it.
        View view = contentView;
        if (view != null) {
            ImageView imageView = view.findViewById(ResourceIds.id.table_cell_multiple_image_view);
            if (imageView != null) {
                imageView.setImageResource(ResourceIds.drawable.p7_pop_ico_multiplication);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        columnsEdit = view.findViewById(ResourceIds.id.table_cell_split_columns_edit_text);
        rowsEdit = view.findViewById(ResourceIds.id.table_cell_split_rows_edit_text);
        columnsLabel = view.findViewById(ResourceIds.id.table_cell_split_columns_text_view);
        rowsLabel = view.findViewById(ResourceIds.id.table_cell_split_rows_text_view);

        // These locals shadow the fields of the same names but point at the same views, typed as
        // TextView for the setup below.
        TextView columnsEdit = this.columnsEdit;
        TextView rowsEdit = this.rowsEdit;

        // Asks the keyboard for plain numbers with suggestions turned off.
        if(columnsEdit != null) columnsEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Text is set before the watcher is attached, so the defaults 2 and 1 are not dispatched
        // as edits. Formatting with the default locale writes the digits the way that locale does.
        if(columnsEdit != null) columnsEdit.setText(String.format(Locale.getDefault(), "%d", defaultColumns));
        if(columnsEdit != null) columnsEdit.addTextChangedListener(watcher);
        if(rowsEdit != null) rowsEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if(rowsEdit != null) rowsEdit.setText(String.format(Locale.getDefault(), "%d", defaultRows));
        if(rowsEdit != null) rowsEdit.addTextChangedListener(watcher);
    }
}
