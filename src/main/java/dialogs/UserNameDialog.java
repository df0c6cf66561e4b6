/*
 * Dialog for editing the document author name. onCreateDialog builds an alert with cancel and OK,
 * where OK calls saveUserName through DialogClickListener, inflates the layout and calls
 * onViewCreated itself to bind the field and attach the watcher and editor listener. onStart then
 * fills the stored author cut to 52 characters, sets the OK state and installs the length and
 * emoji filters. Each step after binding checks nameEditText for null, so without a bound field
 * they do nothing.
 */
package dialogs;

import app.chart.EditorActionListener;
import app.dialog2.FolderNameDialogBuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.StyleAwareDialogFragment;

import unnamed.DialogButtonClickListener;

public final class UserNameDialog extends StyleAwareDialogFragment {
    public ClearEditText nameEditText;
    /**
     * One watcher per dialog, built with this dialog so it can toggle OK and show toasts.
     */
    public final LengthLimitWatcher nameWatcher = new LengthLimitWatcher(this);

    public final void saveUserName() {
        AppCompatEditText appCompatEditText = this.nameEditText;
        String message = null;
        // A null field yields the string "null", which passes the empty check and is saved.
        final String strValueOf = String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null);
        // Empty input only shows cm_input_error; nothing is stored.
        if (TextUtils.isEmpty(strValueOf)) {
            ToastManager toastManager = ToastManager.shared;
            Context context = getContext();
            Context context2 = getContext();
            if (context2 != null) {
                Resources resources = context2.getResources();
                if (resources != null) {
                    message = resources.getString(ResourceIds.string.cm_input_error);
                }
            }
            toastManager.show(context, message);
        } else {
            // Stores the preference first, then passes the same name to the document engine as
            // author.
            RuntimeConfig.getInstance().setStringPreference(getContext(), "key_setting_user_name", strValueOf);
            EvInterface.getInterface().ISetDocAuthor(strValueOf);
        }
    }

    @Override
    public final int getTitleResId() {
        return ResourceIds.string.setting_title_user_name;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder folderNameDialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(styleType));
        folderNameDialogBuilder.setTitle(ResourceIds.string.setting_title_user_name);
        folderNameDialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, new DialogButtonClickListener(20));
        folderNameDialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(0, this));
        View viewInflate = requireActivity().getLayoutInflater().inflate(ResourceIds.layout.user_name_dialog, null, false);
        contentView = viewInflate;
        if (viewInflate != null) {
            // Called directly so nameEditText and its listeners are bound before onStart reads the
            // field.
            onViewCreated(viewInflate, null);
        }
        folderNameDialogBuilder.setView(contentView);
        AlertDialog alertDialogCreate = folderNameDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "dialogBuilder.create()");
        return alertDialogCreate;
    }

    @Override
    public final void onStart() {
        String author;
        super.onStart();
        String storedAuthor = B2BConfig.Get_DocumentAuthor(getContext());
        // isEmpty covers null before length is read; a 60-character stored author becomes its
        // first 52, and shorter or empty values are kept as they are.
        if (TextUtils.isEmpty(storedAuthor) || storedAuthor.length() < 52) {
            author = storedAuthor;
        } else {
            author = storedAuthor.substring(0, 52);
            Intrinsics.checkNotNullExpressionValue(author, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        ClearEditText clearEditText = this.nameEditText;
        if (clearEditText != null) {
            // Set before the filters at the end are installed, which is why the stored text is cut
            // to 52 beforehand.
            clearEditText.setText(author, TextView.BufferType.EDITABLE);
        }
        AppCompatEditText appCompatEditText = this.nameEditText;
        // XOR with true negates: OK is enabled only when the field has text.
        setOkButtonEnabled(true ^ TextUtils.isEmpty(String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null)));
        ClearEditText clearEditText2 = this.nameEditText;
        if (clearEditText2 == null) {
            return;
        }
        // Replaces the field's filters with the 52-character cap that matches the watcher's toast
        // threshold, plus the emoji filter from Utils.
        clearEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(52), Utils.getEmojiFilter()});
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            // Text color is reapplied only with a context; refreshColors below runs whenever the
            // field exists.
            int color = context.getColor(ResourceIds.color.fm_dialog_edit_text);
            ClearEditText clearEditText = this.nameEditText;
            if (clearEditText != null) {
                clearEditText.setTextColor(color);
            }
        }
        ClearEditText clearEditText2 = this.nameEditText;
        if (clearEditText2 != null) {
            clearEditText2.refreshColors();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ClearEditText clearEditText = (ClearEditText) view.findViewById(ResourceIds.id.user_name_edit_text);
        this.nameEditText = clearEditText;
        if (clearEditText != null) {
            clearEditText.addTextChangedListener(this.nameWatcher);
        }
        ClearEditText clearEditText2 = this.nameEditText;
        if (clearEditText2 != null) {
            // Attached alongside the text watcher whenever the field is found in the view.
            clearEditText2.setOnEditorActionListener(new EditorActionListener(7, this));
        }
    }
}
