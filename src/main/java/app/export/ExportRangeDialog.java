/*
 * A dialog fragment that lets the user export either all pages (printRange 1) or only the current
 * page (printRange 2). onCreate restores the choice and fixes the PDF style before onCreateDialog
 * uses that style to pick the alert theme. onCreateDialog inflates the popup and calls
 * onViewCreated itself to bind the two radio buttons. Clicks then keep the buttons exclusive and
 * update printRange, and onSaveInstanceState writes printRange back under the same key that
 * onCreate reads.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;

import app.crash.AppHelper;
import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.R;
import com.privenex.util.Utils;

import ui.dialog.StyleAwareDialogFragment;
import unnamed.DialogButtonClickListener;

public final class ExportRangeDialog extends StyleAwareDialogFragment implements View.OnClickListener {

    /**
     * Both stay null until onViewCreated binds them, so every method that touches them checks for
     * null first.
     */
    public RadioButton printCurrentRadio, printAllRadio;
    /**
     * The value survives recreation: it is saved under the key "printRange" and read back in
     * onCreate.
     */
    public int printRange = 1;//1:All Pages, 2:Current
    public AppHelper exportOptions;

    @Override
    public final int getTitleResId() {
        return R.string.dm_export_range;
    }

    @Override
    public final void setTitleAndButtons(int titleResId, Integer positiveLabel, Integer negativeLabel) {
        // The label arguments are discarded and null is passed up. The radio captions are set
        // here, but only if the radios are already bound.
        super.setTitleAndButtons(titleResId, null, null);

        if (printCurrentRadio != null)
            printCurrentRadio.setText(R.string.dm_print_current);

        if (printAllRadio != null)
            printAllRadio.setText(R.string.ribbon_word_page_layout_option_apply_to_whole_document);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "a_view");
        // Each radio clears the other by hand, because the framework checks the tapped button
        // itself. An id that is neither radio leaves printRange as it was.
        int id = view.getId();
        if (id == R.id.print_all) {
            if (printCurrentRadio != null) {
                printCurrentRadio.setChecked(false);
            }
            printRange = 1; // Select Print All
        } else if (id == R.id.print_current) {
            if (printAllRadio != null) {
                printAllRadio.setChecked(false);
            }
            printRange = 2; // Select Print Current
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the current field value as the default, so a bundle without the key keeps
        // printRange at 1.
        if (savedInstanceState != null) {
            printRange = savedInstanceState.getInt("printRange", printRange);
        }
        // Must be set here because onCreateDialog reads styleType to choose the alert theme, and
        // onCreate runs first.
        GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.ePDF;
        Intrinsics.checkNotNullParameter(styleType, "<set-?>");
        this.styleType = styleType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("printRange", printRange);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        dialogBuilder.setTitle(R.string.dm_export_range);
        // Both buttons use listener code 7, and the positive listener also receives this fragment.
        dialogBuilder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(7));
        dialogBuilder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(7, this));

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with no parent because the dialog does not exist yet. The result goes into the
        // inherited contentView.
        contentView = inflater.inflate(R.layout.export_popup, null, false);

        // Called directly so the radios are bound and wired to this click listener before the view
        // is handed to the builder.
        if (contentView != null)
            onViewCreated(contentView, null);

        dialogBuilder.setView(contentView);
        AlertDialog dialog = dialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
        return dialog;
    }

    @Override //StyleAwareDialogFragment
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            if (printAllRadio != null) {
                printAllRadio.setButtonTintList(context.getColorStateList(R.color.export_range_radio_btn_selector));
            }
            if (printAllRadio != null) {
                printAllRadio.setTextColor(context.getColor(R.color.common_btn_text));
            }

            if (printCurrentRadio != null) {
                printCurrentRadio.setButtonTintList(context.getColorStateList(R.color.export_range_radio_btn_selector));
            }
            if (printCurrentRadio != null) {
                printCurrentRadio.setTextColor(context.getColor(R.color.common_btn_text));
            }
        }
    }

    @Override
    public final void onViewCreated(View view1, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view1, "view");
        // A layout without either id leaves that field null, and later calls then skip that
        // button.
        printAllRadio = (RadioButton) view1.findViewById(R.id.print_all);
        printCurrentRadio = (RadioButton) view1.findViewById(R.id.print_current);
        View view2 = printAllRadio;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = printCurrentRadio;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
    }
}
