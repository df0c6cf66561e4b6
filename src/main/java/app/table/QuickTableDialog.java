/*
 * Dialog that asks for a year and a month, both prefilled with today's values. onCreateDialog
 * builds an AlertDialog from a custom builder, inflates the content and calls onViewCreated itself
 * to bind the four views and attach the shared DateFieldWatcher. The watcher reads yearEdit and
 * monthEdit and toggles OK through setOkButtonEnabled. onUiModeChanged reapplies label and field
 * colors after a theme change.
 */
package app.table;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import ui.dialog.StyleAwareDialogFragment;

import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.util.Utils;

import java.util.Calendar;

import unnamed.DialogButtonClickListener;

public final class QuickTableDialog extends StyleAwareDialogFragment {
    public ClearEditText yearEdit;
    public ClearEditText monthEdit;
    public TextView yearLabel;
    public TextView monthLabel;

    /**
     * A single watcher serves both fields. It holds this dialog so it can read both fields and
     * toggle OK.
     */
    public final DateFieldWatcher watcher = new DateFieldWatcher(this);
    /**
     * Read from the "type" argument. It is 0 when there are no arguments, and getInt also returns
     * 0 when the key is absent.
     */
    public int type;

    @Override
    public final int getTitleResId() { return ResourceIds.string.ribbon_word_quick_tables; }

    @Override
    public final void setTitleAndButtons(int titleRes, Integer okRes, Integer cancelRes) {
        // Passes null OK and cancel labels to the base class; the buttons themselves are set on
        // the builder in onCreateDialog.
        super.setTitleAndButtons(titleRes, null, null);
        if(yearLabel != null) yearLabel.setText( ResourceIds.string.slide_quick_table_year );
        if(monthLabel != null) monthLabel.setText( ResourceIds.string.slide_quick_table_month );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = args != null ? args.getInt("type") : 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        dialogBuilder.setTitle(ResourceIds.string.ribbon_word_quick_tables);
        dialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, new DialogButtonClickListener(19));
        dialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(27, this));
        // Inflated with a null parent and bound by calling onViewCreated directly, so the fields
        // and watcher exist before setView hands the content to the builder.
        contentView = requireActivity().getLayoutInflater().inflate(ResourceIds.layout.slide_quick_table_dialog, null, false);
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
            if(yearLabel != null) yearLabel.setTextColor(hintColor);
        }

        context = getContext();
        if (context != null) {
            int hintColor = context.getColor(ResourceIds.color.fm_dialog_subtitle_text);
            if(monthLabel != null) monthLabel.setTextColor(hintColor);
        }

        context = getContext();
        if (context != null) {
            int textColor = context.getColor(ResourceIds.color.common_text_field_text);
            if(yearEdit!= null) yearEdit.setTextColor(textColor);
        }

        context = getContext();
        if (context != null) {
            int hintTextColor = context.getColor(ResourceIds.color.fm_dialog_edit_hint_text);
            if(yearEdit != null) {
                yearEdit.setHintTextColor(hintTextColor);
            }
        }
        if(yearEdit != null) yearEdit.refreshColors();

        context = getContext();
        if (context != null) {
            int textColor = context.getColor(ResourceIds.color.common_text_field_text);
            if(monthEdit != null) monthEdit.setTextColor(textColor);
        }

        context = getContext();
        if (context != null) {
            int hintTextColor = context.getColor(ResourceIds.color.fm_dialog_edit_hint_text);
            if(monthEdit != null) monthEdit.setHintTextColor(hintTextColor);
        }
        if(monthEdit != null) monthEdit.refreshColors();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        yearLabel = view.findViewById(ResourceIds.id.slide_quick_table_year);
        yearEdit = view.findViewById(ResourceIds.id.slide_quick_table_year_edit_text);
        monthLabel = view.findViewById(ResourceIds.id.slide_quick_table_month);
        monthEdit = view.findViewById(ResourceIds.id.slide_quick_table_month_edit_text);

        // Prefills the current year. The watcher is attached only after setText, so the prefill
        // does not trigger validation or a toast.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if(yearEdit != null) yearEdit.setText(String.valueOf(currentYear));
        if(yearEdit != null) yearEdit.addTextChangedListener(watcher);

        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. In March it yields 2 + 1 = 3,
        // which passes validateMonth.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if(monthEdit != null) monthEdit.setText(String.valueOf(currentMonth));
        if(monthEdit != null) monthEdit.addTextChangedListener(watcher);
    }
}
