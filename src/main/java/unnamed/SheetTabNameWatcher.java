/*
 * Watches the sheet tab rename field, undoing edits that add a line break and reacting to the
 * resulting length. beforeTextChanged records the old text and resets the newline flag,
 * onTextChanged sets the flag if the new text has a newline, and afterTextChanged acts on both.
 * The watcher reads its EditText, activity and handlers from the SheetTabBar it was given.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog2.ActionType;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;

public final class SheetTabNameWatcher implements TextWatcher {
    /**
     * The flag is set by either callback and cleared only in beforeTextChanged.
     */
    public boolean containsNewline = false;
    public String previousText = "";
    public final SheetTabBar dialog;

    public SheetTabNameWatcher(SheetTabBar dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Line breaks are not allowed: restore the text from before the change.
        if (this.containsNewline) {
            // The dialog's textWatcher is detached around setText so that the restore does not
            // fire that watcher again. The restored text is then fully selected.
            this.dialog.renameEditText.removeTextChangedListener(this.dialog.textWatcher);
            this.dialog.renameEditText.setText(this.previousText);
            this.dialog.renameEditText.addTextChangedListener(this.dialog.textWatcher);
            this.dialog.renameEditText.setSelection(0, this.dialog.renameEditText.length());
        }
        String length = this.dialog.renameEditText.getText().toString();
        // A name of 31 or more characters shows the limit toast and skips the empty check.
        if (length.length() >= 31) {
            ToastManager.INSTANCE.showCenter(this.dialog.activity,
                    ResourceIds.string.sheet_tab_name_limit_msg);
            return;
        }
        // An empty name sends MODIFY_SHEET_TAP with 0 and the dialog's two handlers to
        // sheetEditor.
        if (length.length() <= 0) {
            this.dialog.sheetEditor.onDialog(ActionType
                            .MODIFY_SHEET_TAP, 0, this.dialog.dragHandler,
                    this.dialog.scrollHandler);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // The text is captured before each change, so the restore above returns exactly this
        // value.
        this.containsNewline = false;
        this.previousText = text.toString();
        if (this.previousText.contains("\n")) {
            this.containsNewline = true;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only the flag is set here; the text is restored in afterTextChanged.
        if (text.toString().contains("\n")) {
            this.containsNewline = true;
        }
    }
}
