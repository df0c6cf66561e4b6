/*
 * Lets the user set or change the document's open or modify password through the document engine.
 * modeLazy supplies a mode string that the title, the check and the setup all read. onCreateView
 * binds three inputs, their layouts and three caution texts; setupViews, onLocaleChanged and
 * onUiModeChanged then fill or style them, and each skips any view that is null. On the menu
 * action, the entries are checked against the engine's stored password. If they pass, they are
 * posted as a fragment result under "password_setting" and the dialog closes.
 */
package ui.password;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.util.CMLog;

import app.ui.dialog.BaseDialogFragment;

import app.functions.InitLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Dialog for setting the document's open or modify password.
 */
public class PasswordSettingDialogFragment extends BaseDialogFragment {

    /**
     * Base limit on entered length. Subclasses override getMaxLength instead of this final field,
     * and MaxLengthWatcher reads that method.
     */
    public final int maxLength = 255;
    /**
     * Engine handle fetched once, when the fragment is constructed, and used to read the stored
     * open or modify password.
     */
    public final EvInterface evInterface = EvInterface.getInterface();
    public TextInputEditText currentPasswordInput;
    public TextInputEditText newPasswordInput;
    public TextInputEditText confirmPasswordInput;
    public TextInputLayout currentPasswordLayout;
    public TextInputLayout newPasswordLayout;
    public TextInputLayout confirmPasswordLayout;
    public TextView forgotCaution;
    public TextView limitCaution;
    public TextView deleteCaution;
    /**
     * Computed on first use. Callers compare the value with "password_setting_modify" and treat
     * anything else, null included, as open-password mode.
     */
    public final Lazy modeLazy = LazyKt.lazy(new InitLambda(7, this));

    @Override
    public final int getLayoutRes() {
        return R.layout.password_setting_dialog_fragment;
    }

    @Override
    public final int getDefaultTitleRes() {
        String type = (String) modeLazy.getValue();
        // Because the literal is the receiver of equals, a null mode safely selects the
        // open-password title.
        if (!"password_setting_modify".equals(type)) {
            return R.string.ribbon_protect_document_open_password;
        }
        return R.string.ribbon_protect_document_modify_password;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup reads this.rootView after the super call. When that field is null, each
        // view field becomes null, which is why the later methods check each view before using it.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        rootView = this.rootView;
        currentPasswordInput = rootView != null ? (TextInputEditText) rootView.findViewById(R.id.password_current) : null;
        rootView = this.rootView;
        newPasswordInput = rootView != null ? (TextInputEditText) rootView.findViewById(R.id.password_enter) : null;
        rootView = this.rootView;
        confirmPasswordInput = rootView != null ? (TextInputEditText) rootView.findViewById(R.id.password_confirm) : null;
        rootView = this.rootView;
        currentPasswordLayout = rootView != null ? (TextInputLayout) rootView.findViewById(R.id.password_current_layout) : null;
        rootView = this.rootView;
        newPasswordLayout = rootView != null ? (TextInputLayout) rootView.findViewById(R.id.password_enter_layout) : null;
        rootView = this.rootView;
        confirmPasswordLayout = rootView != null ? (TextInputLayout) rootView.findViewById(R.id.password_confirm_layout) : null;
        rootView = this.rootView;
        forgotCaution = rootView != null ? (TextView) rootView.findViewById(R.id.caution_forgot) : null;
        rootView = this.rootView;
        limitCaution = rootView != null ? (TextView) rootView.findViewById(R.id.caution_limit) : null;
        rootView = this.rootView;
        deleteCaution = rootView != null ? (TextView) rootView.findViewById(R.id.caution_delete) : null;
        // Returns the root held by the field; nothing is inflated here.
        return this.rootView;
    }

    /**
     * Reapplies the localized hints. The three caution TextViews also receive their localized text.
     */
    @Override
    public final void onLocaleChanged(int type) {
        // Hints are set on the TextInputLayouts, which own the floating label in Material text
        // fields.
        super.onLocaleChanged(type);
        TextInputLayout currentPasswordLayout = this.currentPasswordLayout;
        if (currentPasswordLayout != null) {
            currentPasswordLayout.setHint(R.string.password_hint_current);
        }
        TextInputLayout newPasswordLayout = this.newPasswordLayout;
        if (newPasswordLayout != null) {
            newPasswordLayout.setHint(R.string.password_hint_enter);
        }
        TextInputLayout confirmPasswordLayout = this.confirmPasswordLayout;
        if (confirmPasswordLayout != null) {
            confirmPasswordLayout.setHint(R.string.password_hint_confirm);
        }
        TextView forgotCaution = this.forgotCaution;
        if (forgotCaution != null) {
            forgotCaution.setText(R.string.ribbon_protect_document_forget);
        }
        TextView limitCaution = this.limitCaution;
        if (limitCaution != null) {
            limitCaution.setText(R.string.ribbon_protect_document_limit);
        }
        TextView deleteCaution = this.deleteCaution;
        if (deleteCaution != null) {
            deleteCaution.setText(R.string.ribbon_protect_document_delete);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // String.valueOf of a null Editable gives the text "null", not an empty string, so an
        // absent field reads as four characters in the checks below.
        String current = String.valueOf(currentPasswordInput != null ? currentPasswordInput.getText() : null);
        AppCompatEditText appCompatEditText;
        String pwNew = String.valueOf((appCompatEditText = newPasswordInput) != null ? appCompatEditText.getText() : null);
        String pwConfirm = String.valueOf(confirmPasswordInput != null ? confirmPasswordInput.getText() : null);
        Lazy lazyValue = modeLazy;
        EvInterface evInterface = this.evInterface;
        String type = (String) lazyValue.getValue();
        boolean isOpenPassword = !"password_setting_modify".equals(type);
        // The engine is asked with true in open mode and false in modify mode; the result is what
        // current must equal.
        String documentPassword = evInterface.IGetDocumentPassword(isOpenPassword);
        CharSequence sequence = current;
        // First rule: when a password is stored, the current entry must not be empty. For example,
        // with stored "abc" and current "", the empty toast shows and the dialog stays open.
        if (sequence.length() == 0) {
            if (documentPassword.length() > 0) {
                ToastManager.INSTANCE.show(this, R.string.pdf_pw_toast_empty);
                CMLog.e("PasswordSettingDialogFragment", "[onMenuItemClick] " + "Password verification failed.");
                return true;
            }
        }
        sequence = pwNew;
        // Second rule: when no password is stored, a new password is required. When one is stored,
        // an empty new entry passes this check.
        if (sequence.length() == 0) {
            if (documentPassword.length() == 0) {
                ToastManager.INSTANCE.show(this, R.string.pdf_pw_toast_empty);
                CMLog.e("PasswordSettingDialogFragment", "[onMenuItemClick] " + "Password verification failed.");
                return true;
            }
        }
        // Mismatched new entries are reported before a wrong current password. For example, with
        // stored "", current "", new "a" and confirm "b", the difference toast shows.
        if (!pwNew.equals(pwConfirm)) {
            ToastManager.INSTANCE.show(this, R.string.pdf_pw_toast_diff);
        } else if (!current.equals(documentPassword)) {
            ToastManager.INSTANCE.show(this, R.string.pdf_pw_toast_wrong);
        } else {
            Bundle bundle = new Bundle();
            AppCompatEditText appCompatEditText3 = currentPasswordInput;
            // The values are read again from the views; with no input in between, they match the
            // strings checked above.
            String pwCurrent = String.valueOf(appCompatEditText3 != null ? appCompatEditText3.getText() : null);
            bundle.putString("password_current", pwCurrent);
            pwNew = String.valueOf(newPasswordInput == null ? null : newPasswordInput.getText());
            bundle.putString("password_new", pwNew);
            pwConfirm = String.valueOf(confirmPasswordInput == null ? null : confirmPasswordInput.getText());
            bundle.putString("password_new_confirm", pwConfirm);
            type = (String) modeLazy.getValue();
            // type carries the mode string, so the receiver gets open or modify along with the
            // passwords.
            bundle.putString("type", type);
            // Delivered through the parent's fragment manager to the listener registered for
            // "password_setting"; the dialog closes only on this path.
            getParentFragmentManager().setFragmentResult("password_setting", bundle);
            dismiss();
            return true;
        }
        // Both failure branches fall through to here. Every path returns true, so the click always
        // counts as handled and the dialog stays open when verification fails.
        CMLog.e("PasswordSettingDialogFragment", "[onMenuItemClick] " + "Password verification failed.");
        return true;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        // Colors are fetched from resources here, so the values for the current UI mode are used.
        int color = getResources().getColor(R.color.fm_dialog_edit_text, null);
        TextView currentPasswordInput = this.currentPasswordInput;
        if (currentPasswordInput != null) {
            currentPasswordInput.setTextColor(color);
        }
        TextView newPasswordInput = this.newPasswordInput;
        if (newPasswordInput != null) {
            newPasswordInput.setTextColor(color);
        }
        TextView confirmPasswordInput = this.confirmPasswordInput;
        if (confirmPasswordInput != null) {
            confirmPasswordInput.setTextColor(color);
        }
        ColorStateList colorStateList = getResources().getColorStateList(R.color.fm_dialog_edit_hint_text, null);
        TextInputLayout currentPasswordLayout = this.currentPasswordLayout;
        if (currentPasswordLayout != null) {
            currentPasswordLayout.setHintTextColor(colorStateList);
        }
        TextInputLayout newPasswordLayout = this.newPasswordLayout;
        if (newPasswordLayout != null) {
            newPasswordLayout.setHintTextColor(colorStateList);
        }
        TextInputLayout confirmPasswordLayout = this.confirmPasswordLayout;
        if (confirmPasswordLayout != null) {
            confirmPasswordLayout.setHintTextColor(colorStateList);
        }
        // The same list is also set as the default hint color, which covers the resting label as
        // well as the focused one.
        TextInputLayout currentPasswordLayout2 = this.currentPasswordLayout;
        if (currentPasswordLayout2 != null) {
            currentPasswordLayout2.setDefaultHintTextColor(colorStateList);
        }
        TextInputLayout newPasswordLayout2 = this.newPasswordLayout;
        if (newPasswordLayout2 != null) {
            newPasswordLayout2.setDefaultHintTextColor(colorStateList);
        }
        TextInputLayout confirmPasswordLayout2 = this.confirmPasswordLayout;
        if (confirmPasswordLayout2 != null) {
            confirmPasswordLayout2.setDefaultHintTextColor(colorStateList);
        }
        // The end icon uses its own hint tint, separate from the label colors above.
        ColorStateList endIconTint = getResources().getColorStateList(R.color.cm_edit_text_hint, null);
        TextInputLayout currentPasswordLayout3 = this.currentPasswordLayout;
        if (currentPasswordLayout3 != null) {
            currentPasswordLayout3.setEndIconTintList(endIconTint);
        }
        TextInputLayout newPasswordLayout3 = this.newPasswordLayout;
        if (newPasswordLayout3 != null) {
            newPasswordLayout3.setEndIconTintList(endIconTint);
        }
        TextInputLayout confirmPasswordLayout3 = this.confirmPasswordLayout;
        if (confirmPasswordLayout3 != null) {
            confirmPasswordLayout3.setEndIconTintList(endIconTint);
        }
        // A Drawable shared by several views shares its state, so only the first input gets this
        // instance and the other two each load their own.
        Drawable edittextBg = requireContext().getDrawable(R.drawable.abc_edit_text_material);
        View currentPasswordInput2 = this.currentPasswordInput;
        if (currentPasswordInput2 != null) {
            currentPasswordInput2.setBackground(edittextBg);
        }
        View newPasswordInput2 = this.newPasswordInput;
        if (newPasswordInput2 != null) {
            newPasswordInput2.setBackground(requireContext().getDrawable(R.drawable.abc_edit_text_material));
        }
        View confirmPasswordInput2 = this.confirmPasswordInput;
        if (confirmPasswordInput2 != null) {
            confirmPasswordInput2.setBackground(requireContext().getDrawable(R.drawable.abc_edit_text_material));
        }
        // All three cautions share one popover text color.
        int cautionColor = getResources().getColor(R.color.common_popover_text, null);
        TextView forgotCaution = this.forgotCaution;
        if (forgotCaution != null) {
            forgotCaution.setTextColor(cautionColor);
        }
        TextView limitCaution = this.limitCaution;
        if (limitCaution != null) {
            limitCaution.setTextColor(cautionColor);
        }
        TextView deleteCaution = this.deleteCaution;
        if (deleteCaution != null) {
            deleteCaution.setTextColor(cautionColor);
        }
    }

    @Override
    public final void setupViews() {
        Lazy lazyValue = this.modeLazy;
        EvInterface evInterface = this.evInterface;
        String type = (String) lazyValue.getValue();
        // The same mode rule as in onMenuItemClick selects which stored password decides the
        // layout.
        String documentPassword = evInterface.IGetDocumentPassword(!"password_setting_modify".equals(type));
        // Without an existing password there is nothing to verify or delete
        boolean noPassword = documentPassword.length() == 0;
        View currentPasswordLayout = this.currentPasswordLayout;
        if (currentPasswordLayout != null) {
            // With no stored password, the current field is hidden and stays empty, which is what
            // the first rule in onMenuItemClick expects.
            currentPasswordLayout.setVisibility(noPassword ? View.GONE : View.VISIBLE);
        }
        TextInputEditText newPasswordInput = this.newPasswordInput;
        if (newPasswordInput != null) {
            // Each field gets its own watcher, because the watcher writes back into the input it
            // was built with.
            MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(this, newPasswordInput);
            newPasswordInput.addTextChangedListener(maxLengthWatcher);
        }
        TextInputEditText confirmPasswordInput = this.confirmPasswordInput;
        if (confirmPasswordInput != null) {
            MaxLengthWatcher maxLengthWatcher2 = new MaxLengthWatcher(this, confirmPasswordInput);
            confirmPasswordInput.addTextChangedListener(maxLengthWatcher2);
        }
        View deleteCaution = this.deleteCaution;
        // A missing delete caution ends setup early; it is the last step, so nothing else is
        // skipped.
        if (deleteCaution == null) {
            return;
        }
        deleteCaution.setVisibility(noPassword ? View.GONE : View.VISIBLE);
    }

    /**
     * Overridable limit read by MaxLengthWatcher on each text change; the base dialog returns 255.
     */
    public int getMaxLength() {
        return maxLength;
    }

}
