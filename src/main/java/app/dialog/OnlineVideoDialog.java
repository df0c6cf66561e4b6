/*
 * Builds an alert dialog that asks for an online video URL, with cancel and OK buttons and an edit
 * text inflated from a layout. onCreateDialog inflates the content view and calls onViewCreated
 * itself before giving the view to the builder. That way editText, subtitleView and maxLength are
 * bound when the dialog is created, and the MaxLengthTextWatcher reads exactly those fields.
 * onUiModeChanged reapplies the subtitle, text and hint colours and then asks the edit text to
 * refresh its own colours.
 */
package app.dialog;

import app.dialog2.FolderNameDialogBuilder;
import app.dialog.listener.DialogClickListener;
import ui.dialog.StyleAwareDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;

import unnamed.DialogButtonClickListener;

public final class OnlineVideoDialog extends StyleAwareDialogFragment {
    public TextView subtitleView;
    public ClearEditText editText;
    /**
     * Created along with the dialog and holding a reference to it; onViewCreated attaches it to
     * the edit text.
     */
    public final MaxLengthTextWatcher textWatcher = new MaxLengthTextWatcher(this);
    /**
     * Stays zero until onViewCreated reads it from resources, which happens before the watcher is
     * attached.
     */
    public int maxLength;

    @Override
    public final int getTitleResId() {
        return R.string.dm_onlinevideo;
    }

    @Override
    public final void setTitleAndButtons(int title, Integer okTextRes, Integer cancelTextRes) {
        // The OK and cancel text resources passed in are dropped, and null goes to the superclass
        // for both; the subtitle then shows the URL label.
        super.setTitleAndButtons(title, null, null);
        TextView subtitle = this.subtitleView;
        if (subtitle != null) {
            subtitle.setText(R.string.cm_url);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new FolderNameDialogBuilder(getActivity(), R.style.PolarisAlertDialogTheme_Slide);
        builder.setTitle(R.string.dm_onlinevideo);

        builder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(15));
        builder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(21, this));

        // setView first before create
        contentView = requireActivity().getLayoutInflater().inflate(R.layout.insert_online_video_dialog, null, false);
        if (contentView != null) {
            // Called directly with a null state so the fields exist before builder.create runs.
            onViewCreated(contentView, null);
        }
        builder.setView(contentView);

        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "dialogBuilder.create()");
        return create;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        ClearEditText editText2;
        Context context = this.getContext();
        if (context != null) {
            int color = context.getColor(R.color.fm_dialog_subtitle_text);
            if (subtitleView != null) {
                subtitleView.setTextColor(color);
            }
        }

        Context context2 = getContext();
        // Without a context the text colour is skipped, but editText2 still takes the field so the
        // hint step can use it.
        if (context2 == null) {
            editText2 = editText;
        } else {
            int normalColor = context2.getColor(R.color.cm_edit_text_normal);
            editText2 = editText;
            if (editText2 != null) {
                editText2.setTextColor(normalColor);
            }
        }

        Context hintContext = getContext();
        // The hint colour is applied only when both a context and an edit text exist.
        if (hintContext != null) {
            int hintColor = hintContext.getColor(R.color.fm_dialog_edit_hint_text);
            if (editText2 != null) {
                editText2.setHintTextColor(hintColor);
            }
        }

        ClearEditText clear = editText;
        if (clear != null) {
            clear.refreshColors();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.editText = (ClearEditText) view.findViewById(R.id.insert_online_video_edit_text);
        this.subtitleView = (TextView) view.findViewById(R.id.insert_online_video_text);
        // Read before the watcher is added, so the first text change already sees the real limit.
        this.maxLength = getResources().getInteger(R.integer.dm_hyperlink_max);
        TextView editText = this.editText;
        if (editText != null) {
            MaxLengthTextWatcher textWatcher = this.textWatcher;
            editText.addTextChangedListener(textWatcher);
        }
        ClearEditText clear = this.editText;
        if (clear == null) {
            return;
        }
        // The focus listener is set only when the layout contained the edit text.
        clear.setOnFocusChangeListener(new KeyboardFocusListener());
    }
}
