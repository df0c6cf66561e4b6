/*
 * Dialog that offers two mutually exclusive choices for updating a contents table: page numbers
 * only, or the entire table. It is built on a FolderNameDialogBuilder with Cancel and OK buttons.
 * onCreateDialog inflates the layout, stores the binding and then calls onViewCreated itself,
 * which sets the subtitle and registers this dialog as the click listener for both choices.
 * onClick moves the selected state and the check icon to whichever choice was tapped. The binding
 * field is shared state: every other method asserts it is non-null, so each must run after
 * onCreateDialog has assigned it.
 */
package app.contents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;

import com.privenex.branovex.R;
import com.privenex.util.Utils;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.StyleAwareDialogFragment;

import unnamed.DialogButtonClickListener;
import unnamed.UpdateContentsBinding;

public final class UpdateContentsDialog extends StyleAwareDialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateDialog; setTitleAndButtons, onClick, onUiModeChanged and onViewCreated
     * all throw through checkNotNull if they run before that.
     */
    public UpdateContentsBinding binding;

    @Override // ui.dialog.StyleAwareDialogFragment
    public final int getTitleResId() {
        return R.string.ribbon_word_update_contents_table;
    }

    @Override // ui.dialog.StyleAwareDialogFragment
    public final void setTitleAndButtons(int i, Integer num, Integer num2) {
        // Null is passed for both button ids whatever num and num2 hold, so the base class only
        // sets the title; the buttons come from the builder in onCreateDialog.
        super.setTitleAndButtons(i, null, null);
        UpdateContentsBinding updateContentsBinding = this.binding;
        Intrinsics.checkNotNull(updateContentsBinding);
        TextView textView = updateContentsBinding.subTitle;
        String string = getString(R.string.ribbon_word_contents_update_sub_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ribbo\u2026ontents_update_sub_title)");
        textView.setText(string);
        updateContentsBinding.pageNumber.setText(R.string.ribbon_word_contents_update_only_page_number);
        updateContentsBinding.entireTitle.setText(R.string.ribbon_word_contents_update_entire);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view yields a null id, which matches neither choice and leaves the selection
        // unchanged.
        Integer id = view != null ? view.getId() : null;
        UpdateContentsBinding updateContentsBinding = this.binding;
        Intrinsics.checkNotNull(updateContentsBinding);
        // Any id other than pageNumber's lands here; within this branch only entireTitle's id
        // changes state, and any other id returns with nothing done.
        if (id == null || id.intValue() != updateContentsBinding.pageNumber.getId()) {
            int id2 = updateContentsBinding.entireTitle.getId();
            if (id != null && id.intValue() == id2) {
                updateContentsBinding.pageNumber.setSelected(false);
                updateContentsBinding.entireTitle.setSelected(true);
                // Zero for all four sides clears the check icon from the deselected choice, and
                // the selected choice gets the icon on its right side, so only one choice ever
                // shows it.
                updateContentsBinding.pageNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                updateContentsBinding.entireTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.p7_ico_done_gray, 0);
                return;
            }
            return;
        }
        // Page-number choice selected: this mirrors the entire-table branch above.
        updateContentsBinding.pageNumber.setSelected(true);
        updateContentsBinding.entireTitle.setSelected(false);
        updateContentsBinding.pageNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.p7_ico_done_gray, 0);
        updateContentsBinding.entireTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        FolderNameDialogBuilder folderNameDialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(this.styleType));
        folderNameDialogBuilder.setTitle(R.string.ribbon_word_update_contents_table);
        // Cancel and OK use separate listener objects; only the OK listener receives this dialog.
        folderNameDialogBuilder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(6));
        folderNameDialogBuilder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(6, this));
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        // The layout is inflated with no parent because the view is handed to the dialog builder
        // rather than added to a container.
        UpdateContentsBinding inflate = UpdateContentsBinding.bind(layoutInflater.inflate(R.layout.update_contents_dialog, null, false));
        this.binding = inflate;
        NestedScrollView rootView = inflate.rootView;
        Intrinsics.checkNotNullExpressionValue(rootView, "it");
        // Called directly with the inflated root so the subtitle text and click listeners are in
        // place before the view is given to the builder.
        onViewCreated(rootView, null);
        UpdateContentsBinding updateContentsBinding = this.binding;
        Intrinsics.checkNotNull(updateContentsBinding);
        folderNameDialogBuilder.setView(updateContentsBinding.rootView);
        AlertDialog create = folderNameDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(create, "dialogBuilder.create()");
        return create;
    }

    @Override // ui.dialog.StyleAwareDialogFragment, androidx.fragment.app.Fragment
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        // getContext is null once the fragment is detached; the colors are then left unchanged.
        if (context != null) {
            // The subtitle and both choices get the same popover text color for the new UI mode.
            int color = context.getColor(R.color.common_popover_text);
            UpdateContentsBinding updateContentsBinding = this.binding;
            Intrinsics.checkNotNull(updateContentsBinding);
            updateContentsBinding.subTitle.setTextColor(color);
            updateContentsBinding.pageNumber.setTextColor(color);
            updateContentsBinding.entireTitle.setTextColor(color);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        UpdateContentsBinding updateContentsBinding = this.binding;
        Intrinsics.checkNotNull(updateContentsBinding);
        TextView textView = updateContentsBinding.subTitle;
        String string = getString(R.string.ribbon_word_contents_update_sub_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ribbo\u2026ontents_update_sub_title)");
        textView.setText(string);
        updateContentsBinding.pageNumber.setOnClickListener(this);
        updateContentsBinding.entireTitle.setOnClickListener(this);
    }
}
