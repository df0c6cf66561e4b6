/*
 * Dialog that asks for a new folder name under a given path. The constructor inflates an edit
 * field and proposes a default name made unique against existing paths. It also adds input filters
 * and registers the dialog as the field's text watcher and as the listener for both buttons. While
 * the user types, onTextChanged enables Done only for non-blank text of at most 65 characters and
 * reverts longer text to lastValidName. On Done, onClick trims the text and hands it to the
 * callback; Cancel dismisses. applyDarkMode recolours the window, title and field when the
 * dark-mode setting is on.
 */
package app.dialog2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privenex.common.file.FileInputFilter;
import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import unnamed.AppUtils;

public final class FolderNameDialog extends BaseFolderNameDialog implements TextWatcher, DialogInterface.OnClickListener {
    /**
     * May be null; Done then delivers the name nowhere.
     */
    public final AutoFilterResultListener callback;
    public final ClearEditText nameField;
    /**
     * Last text accepted by onTextChanged. It stays null until the first accepted edit, because
     * the default name is set before the watcher is attached.
     */
    public String lastValidName;

    public FolderNameDialog(Context context, String currentPath, AutoFilterResultListener autoFilterResultListener, int themeResId) {
        super(context, themeResId);
        // A null path throws here, before any view is inflated.
        Intrinsics.checkNotNullParameter(currentPath, "mCurrentPath");
        this.callback = autoFilterResultListener;
        View inflate = View.inflate(context, ResourceIds.layout.common_edit_text_dialog, null);
        this.nameField = (ClearEditText) inflate.findViewById(ResourceIds.id.common_edit_text);
        String string = getContext().getResources().getString(ResourceIds.string.cm_btn_new_folder);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026string.cm_btn_new_folder)");
        // The root path gets the name appended directly, so a name N under "/" becomes "/N".
        String concat = currentPath.equals("/") ? currentPath.concat(string) : AppUtils.concatThree(currentPath, "/", string);
        // pick the first free "(n)" suffix when the default folder name is taken
        if (FileUtils.isExist(concat)) {
            // Suffixes 1 to 99 are probed on the full path but added to the bare name. If ".../N"
            // and ".../N(1)" exist, the field shows "N(2)"; if all 99 are taken, the plain name
            // stays even though it exists.
            for (int index = 1; index < 100; index++) {
                if (!FileUtils.isExist(concat + "(" + index + ")")) {
                    string = string + "(" + index + ")";
                    break;
                }
            }
        }
        // Set before the listener is added at the line below, so this default text triggers no
        // onTextChanged call.
        this.nameField.setText(string);
        FileInputFilter fileInputFilter = new FileInputFilter(context);
        fileInputFilter.setEditFolder(true);
        this.nameField.setFilters(fileInputFilter.getFilters());
        this.nameField.addTextChangedListener(this);
        setTitle(ResourceIds.string.cm_btn_new_folder);
        setView(inflate);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both buttons route to onClick, which tells them apart by the button constant.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(ResourceIds.string.cm_btn_cancel), this);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(ResourceIds.string.cm_btn_done), this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Widens the window to 360 dp and focuses the field. getAttributes returns the window's
        // params, and they take effect only once passed back through setAttributes.
        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams;
            if (window != null) {
                layoutParams = window.getAttributes();
            } else {
                layoutParams = null;
            }
            if (layoutParams != null) {
                layoutParams.width = Utils.dipToPixel(getContext(), 360.0F);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setAttributes(layoutParams);
            }
            ClearEditText clearEditText = this.nameField;
            if (clearEditText != null) {
                clearEditText.requestFocus();
            }
        }
    }

    /**
     * Does nothing unless B2BConfig.USE_DarkMode() is true. Each view is null-checked, so a
     * missing view is skipped rather than failing.
     */
    public final void applyDarkMode() {
        if (B2BConfig.USE_DarkMode()) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setBackgroundColor(getContext().getColor(ResourceIds.color.alert_dialog_theme_bg));
                }
            }
            // The alert title belongs to the platform layout, not to this dialog's own layout, so
            // its id is resolved at runtime by name; it is null when the lookup fails.
            TextView textView = (TextView) findViewById(getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
            if (textView != null) {
                textView.setTextColor(getContext().getColor(ResourceIds.color.alert_dialog_theme_text_color));
            }
            ClearEditText clearEditText = this.nameField;
            if (clearEditText != null) {
                clearEditText.setTextColor(getContext().getColor(ResourceIds.color.alert_dialog_theme_text_color));
            }
            if (clearEditText != null) {
                clearEditText.setHintTextColor(getContext().getColor(ResourceIds.color.fm_dialog_edit_hint_text));
            }
            if (clearEditText != null) {
                // Called after the text and hint colours change, so the field can apply them to
                // its own parts.
                clearEditText.refreshColors();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op apart from the non-null check the override needs.
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int changeStart, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        ClearEditText clearEditText = this.nameField;
        if (clearEditText != null && clearEditText.getText() != null) {
            String input = String.valueOf(clearEditText.getText());
            // trim characters up to ' ' from both ends
            int end = input.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isBlank = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }
            // Blank text disables Done and skips the length check, so lastValidName keeps its
            // earlier value.
            if (TextUtils.isEmpty(input.subSequence(start, end + 1).toString())) {
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                return;
            }
            Editable text = clearEditText.getText();
            // The limit counts the untrimmed text, so 66 characters trigger it even if some are
            // spaces. setText re-enters this method with lastValidName, which passes and
            // re-enables Done; the cursor is then moved to the end.
            if ((text != null ? text.length() : 0) > 65) {
                ToastManager.shared.show(getContext(), ResourceIds.string.filemanager_foldername_limit_msg);
                clearEditText.setText(this.lastValidName);
                Editable text2 = clearEditText.getText();
                if (text2 != null) {
                    clearEditText.setSelection(text2.length());
                    return;
                }
                return;
            }
            // Accepted text enables Done and becomes the fallback for the next over-long edit.
            getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            this.lastValidName = String.valueOf(clearEditText.getText());
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No-op apart from the required non-null check.
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String name;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ClearEditText clearEditText = this.nameField;
            if ((clearEditText != null ? clearEditText.getText() : null) != null) {
                String input = String.valueOf(clearEditText.getText());
                // trim characters up to ' ' from both ends
                int end = input.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isBlank = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                }
                name = input.subSequence(start, end + 1).toString();
            } else {
                name = null;
            }
            AutoFilterResultListener autoFilterResultListener = this.callback;
            if (autoFilterResultListener != null) {
                autoFilterResultListener.onResult(name);
                return;
            }
            return;
        }
        dismiss();
    }
}
