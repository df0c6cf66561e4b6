/*
 * Routes text-change callbacks from many different screens through one TextWatcher class. The
 * behavior is picked by an integer kind fixed at construction, and it acts on a target object
 * whose type depends on that kind. Most kinds toggle a button or hide an error view as the text
 * changes. Kinds 11 and 12 rebuild a filtered list by title prefix, and several afterTextChanged
 * kinds send edits to the engine, validate page ranges or clamp table sizes. Each kind acts in one
 * or two of the three callbacks, and afterTextChanged returns at once for kinds already handled
 * earlier.
 */
package app.bookmark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.ChartDataDialog;
import codeinput.CodeInputDialog;
import unnamed.CommandIds;
import ui.dialog.StyleAwareDialogFragment;
import app.enroll.TextInputFragment;
import app.ui.FormScreen;
import app.ui.ReloadableScreen;
import app.hyperlink.HyperlinkDialog;
import app.dialogs.LoginDialogFragment;
import app.memo.MemoDialog;
import app.memo.MemoThreadDialog;
import app.memo.SlideMemoEditor;
import app.password.PasswordCreateFragment;
import ui.password.PasswordDialogFragment;
import garrozo.SubPopup;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import app.table.TableSplitDialog;
import app.pdf.dialog.TextInputDialogFragment;
import validation.ValidityListener;

import com.branovex.enterprise.function.garrozo.GarroZoSubActivity;
import com.elrano.mobilecho.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * One instance serves one kind and target; nothing is cached between callbacks, so every callback
 * re-reads the target's current views and state.
 */
public final class DispatchingTextWatcher implements TextWatcher {
    /**
     * Selects the branch in every callback; the same number must mean the same target type in all
     * three callbacks, or the cast throws a ClassCastException.
     */
    public final int kind;
    /**
     * Cast to a kind-specific type inside each callback, for example PasswordDialogFragment for
     * kind 8 and TableSplitDialog for kind 13.
     */
    public final Object target;

    /**
     * The pairing of kind and target type isn't checked here; a mismatch only surfaces when a
     * callback casts target.
     */
    public DispatchingTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Hides the given error view as soon as the user edits the text.
    public DispatchingTextWatcher(EditText text, View errorView) {
        this.kind = 6;
        this.target = errorView;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // Only kind 8 acts before the change: its error text is hidden as soon as editing starts,
        // before onTextChanged re-evaluates the OK button for the same edit.
        switch (this.kind) {
            case 8: {
                final View errorTextView = ((PasswordDialogFragment) this.target).errorTextView;
                if (errorTextView != null) {
                    errorTextView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        switch (this.kind) {
            // Commits the editor's value into the chart and enables Done only when the editor text
            // differs from the selected cell's text; with no selected cell nothing happens.
            case 2: {
                final ChartDataDialog chartDataDialog = (ChartDataDialog)this.target;
                final TextView selectedCell = chartDataDialog.selectedCell;
                if (selectedCell != null) {
                    final String cellText = String.valueOf(selectedCell != null ? selectedCell.getText() : null);
                    final AppCompatEditText editText = chartDataDialog.editText;
                    final String editorText = String.valueOf(editText != null ? editText.getText() : null);
                    if (cellText.compareTo(editorText) != 0) {
                        chartDataDialog.commitCellEdit();
                        chartDataDialog.setDoneButtonEnable(true);
                    }
                }
                break;
            }
            // Continue is enabled for any non-empty input, including whitespace only, such as a
            // single space.
            case 15: {
                final TextInputFragment textInputFragment = (TextInputFragment)this.target;
                final TextView continueButton = textInputFragment.continueButton;
                boolean enabled;
                if (charSequence.length() > 0) {
                    enabled = true;
                }
                else {
                    enabled = false;
                }
                continueButton.setEnabled(enabled);
                break;
            }
            // Re-validates the whole password from currentInput on each change, showing the icon
            // (0, View.VISIBLE) when isPasswordValid accepts it and hiding it (8, View.GONE)
            // otherwise.
            case 14: {
                final PasswordCreateFragment passwordCreateFragment = (PasswordCreateFragment)this.target;
                final EditText currentInput = passwordCreateFragment.currentInput;
                final String password = currentInput.getText().toString();
                final View validationIcon = passwordCreateFragment.validationIcon;
                int visibility;
                if (passwordCreateFragment.isPasswordValid(password)) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                validationIcon.setVisibility(visibility);
                break;
            }
            // Rebuilds visibleItems from scratch on every change, drawing from recentItems when
            // mode is 1 and from allItems otherwise, so deleting characters widens the result
            // again.
            case 12: {
                final String query = charSequence.toString();
                final SubPopup subPopup = (SubPopup)this.target;
                subPopup.visibleItems.clear();
                ArrayList list;
                if (subPopup.mode == 1) {
                    list = subPopup.recentItems;
                }
                else {
                    list = subPopup.allItems;
                }
                final int size = list.size();
                boolean found = false;
                // Items are TreeMaps keyed by "title"; entries without a title are never shown,
                // and an empty query matches every titled entry because only a match at index 0 is
                // required.
                for (int i = 0; i < size; i++) {
                    final String title = (String) ((TreeMap) list.get(i)).get("title");
                    if (title != null) {
                        final Locale default1 = Locale.getDefault();
                        final String lowerTitle = title.toLowerCase(default1);
                        final Locale default2 = Locale.getDefault();
                        final String lowerQuery = query.toLowerCase(default2);
                        // Match titles starting with the query, ignoring case first, then exactly
                        if (StringsKt.indexOf(lowerTitle, lowerQuery, 0, false) == 0
                                || StringsKt.indexOf(title, query, 0, false) == 0) {
                            subPopup.visibleItems.add(list.get(i));
                            found = true;
                        }
                    }
                }
                // The empty view shows (0) only when nothing matched, for example query "zz"
                // against titles "Alpha" and "Beta", and is hidden (8) otherwise.
                final View emptyView = subPopup.emptyView;
                if (emptyView != null) {
                    int visibility;
                    if (found) {
                        visibility = 8;
                    }
                    else {
                        visibility = 0;
                    }
                    emptyView.setVisibility(visibility);
                }
                subPopup.visibleItems = subPopup.visibleItems;
                // Setting the adapter again makes the RecyclerView rebind from the rebuilt list.
                final RecyclerView recyclerView = subPopup.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(subPopup.adapter);
                }
                break;
            }
            // Same prefix filter as kind 12, applied to the activity's lists, with filteredItems
            // as the source when type is 1 and allItems otherwise.
            case 11: {
                final String query = charSequence.toString();
                final GarroZoSubActivity garroZoSubActivity = (GarroZoSubActivity)this.target;
                garroZoSubActivity.items.clear();
                ArrayList list;
                if (garroZoSubActivity.type == 1) {
                    list = garroZoSubActivity.filteredItems;
                }
                else {
                    list = garroZoSubActivity.allItems;
                }
                final int size = list.size();
                boolean found = false;
                for (int j = 0; j < size; j++) {
                    final String title = (String) ((TreeMap) list.get(j)).get("title");
                    if (title != null) {
                        final Locale default3 = Locale.getDefault();
                        final String lowerTitle = title.toLowerCase(default3);
                        final Locale default4 = Locale.getDefault();
                        final String lowerQuery = query.toLowerCase(default4);
                        // Match titles starting with the query, ignoring case first, then exactly
                        if (StringsKt.indexOf(lowerTitle, lowerQuery, 0, false) == 0
                                || StringsKt.indexOf(title, query, 0, false) == 0) {
                            garroZoSubActivity.items.add(list.get(j));
                            found = true;
                        }
                    }
                }
                final View emptyTextView = garroZoSubActivity.emptyTextView;
                if (emptyTextView != null) {
                    int visibility;
                    if (found) {
                        visibility = 8;
                    }
                    else {
                        visibility = 0;
                    }
                    emptyTextView.setVisibility(visibility);
                }
                garroZoSubActivity.items = garroZoSubActivity.items;
                final RecyclerView recyclerView = garroZoSubActivity.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(garroZoSubActivity.adapter);
                }
                break;
            }
            // OK is enabled only at exactly requiredLength characters: with a requiredLength of 6,
            // five or seven characters leave it disabled.
            case 10: {
                final CodeInputDialog codeInputDialog = (CodeInputDialog)this.target;
                codeInputDialog.setOkButtonEnabled(codeInputDialog.requiredLength == charSequence.length());
                break;
            }
            case 6: {
                ((View)this.target).setVisibility(View.GONE);
                break;
            }
            // Hides the username error on each change; afterTextChanged then also refreshes the
            // save-password state for this same kind.
            case 7: {
                final View usernameError = ((LoginDialogFragment)this.target).usernameError;
                usernameError.setVisibility(View.GONE);
                break;
            }
            // Enables OK first, then turns it off again when the password field is missing or
            // empty, so the button ends up enabled only for non-empty text.
            case 8: {
                final PasswordDialogFragment passwordDialogFragment = (PasswordDialogFragment)this.target;
                passwordDialogFragment.setOkButtonEnabled(true);
                final TextView passwordEditText = passwordDialogFragment.getPasswordEditText();
                int length;
                if (passwordEditText != null) {
                    length = passwordEditText.length();
                }
                else {
                    length = 0;
                }
                if (length <= 0) {
                    passwordDialogFragment.setOkButtonEnabled(false);
                }
                break;
            }
            case 0: {
                final BookmarkDialogFragment bookmarkDialogFragment = (BookmarkDialogFragment)this.target;
                final AppCompatEditText bookmarkEditText = bookmarkDialogFragment.bookmarkEditText;
                final byte[] bytes = String.valueOf(bookmarkEditText != null ? bookmarkEditText.getText() : null)
                        .getBytes(Charsets.UTF_8);
                // Enable only when the name contains something other than spaces
                boolean enabled = false;
                // Checks the UTF-8 bytes: only byte 32 (ASCII space) counts as blank, so "  "
                // keeps Add disabled, while a tab or any non-ASCII character enables it because
                // none of its bytes is 32.
                for (byte b : bytes) {
                    if (b != 32) {
                        enabled = true;
                    }
                }
                final View addButton = bookmarkDialogFragment.addButton;
                if (addButton != null) {
                    addButton.setEnabled(enabled);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final int kind = this.kind;
        final Object target = this.target;
        // The kinds listed first were fully handled in onTextChanged and return immediately; every
        // value from 0 to 16 has its own case, so default is reached only for other kinds.
        switch (kind) {
            case 0:
            case 2:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15: {
                return;
            }
            // OK follows emptiness after the edit: disabled for zero characters, enabled for
            // anything else.
            case 1: {
                final StyleAwareDialogFragment dialog = (TextInputDialogFragment)target;
                if (editable.length() == 0) {
                    dialog.setOkButtonEnabled(false);
                    return;
                }
                dialog.setOkButtonEnabled(true);
                return;
            }
            // Sends the whole memo text to the engine after every edit as command 3, tagged with
            // the memo's replyIndex, so the engine's copy follows each change.
            case 5: {
                final Bundle evBundle = new Bundle();
                evBundle.putInt("slide_memo_command", 3);
                final MemoDialog slideMemo = (SlideMemoEditor)target;
                final AppCompatEditText contentText = slideMemo.contentText;
                evBundle.putString("slide_memo_content", String.valueOf(contentText != null ? contentText.getText() : null));
                evBundle.putInt("slide_memo_id", slideMemo.replyIndex);
                slideMemo.evEngine.sendCommand(CommandIds.SLIDE_MEMO_EDIT, evBundle);
                return;
            }
            // Always sends reply index 0 with the full comment text; requireNonNull throws a
            // NullPointerException when contentText is null, instead of String.valueOf producing
            // the string "null".
            case 4: {
                final Bundle evBundle = new Bundle();
                evBundle.putInt("sheet_comment_reply_index", 0);
                final MemoDialog sheetComment = (MemoThreadDialog)target;
                final AppCompatEditText contentText = sheetComment.contentText;
                Editable value = null;
                if (contentText != null) {
                    value = contentText.getText();
                }
                Objects.requireNonNull(value);
                evBundle.putString("sheet_comment_content", String.valueOf(value));
                sheetComment.evEngine.sendCommand(CommandIds.SHEET_COMMENT_EDIT, evBundle);
                return;
            }
            case 7: {
                ((LoginDialogFragment)target).updateSavePasswordState();
                return;
            }
            case 9: {
                // The whole text must be comma-separated numbers or ranges with no spaces:
                // "1,3-5,8" and "5-3" match, while "", "1,", "3-" and "1, 2" do not; the listener
                // gets the result after every edit.
                final String pageRanges = String.valueOf(editable);
                // Accepts page ranges such as "1,3-5,8"
                ((ValidityListener)target).onValidityChanged(Pattern.compile("^(\\d+(-\\d+)?)(,\\d+(-\\d+)?)*$").matcher(pageRanges).matches());
                return;
            }
            // The range check runs only for non-empty text and only for the field that is the
            // current input-method target, reading its number from editable; afterwards OK is
            // enabled only when both fields hold text.
            case 13: {
                final TableSplitDialog tableSplitDialog = (TableSplitDialog)target;
                if (editable.length() > 0) {
                    final TextView columnsEdit = tableSplitDialog.columnsEdit;
                    int minValue = tableSplitDialog.minValue;
                    int maxValue = tableSplitDialog.maxValue;
                    if (columnsEdit != null && columnsEdit.isInputMethodTarget()) {
                        int columns = 0;
                        try {
                            columns = Integer.parseInt(editable.toString());
                        }
                        catch (NumberFormatException ex) {
                            // non-numeric input counts as 0
                        }
                        // Corrects values of zero or less, including unparsable text, and values
                        // above maxValue: with minValue 1 and maxValue 10, "15" becomes "10" and
                        // "abc" (parsed as 0) becomes "1".
                        if (columns <= 0 || columns > maxValue) {
                            if (columns < minValue) {
                                columns = minValue;
                            }
                            if (columns > maxValue) {
                                columns = maxValue;
                            }
                            final TextView columnsEdit2 = tableSplitDialog.columnsEdit;
                            if (columnsEdit2 != null) {
                                // Writing the corrected value fires this watcher again, and the
                                // cursor is then moved to the end of the new text; showRangeError
                                // reports the correction to the user.
                                columnsEdit2.setText(String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[] { Integer.valueOf(columns) }, 1)));
                            }
                            final TextView columnsEdit3 = tableSplitDialog.columnsEdit;
                            if (columnsEdit3 != null) {
                                final int length = columnsEdit3.length();
                                final EditText columnsEdit4 = tableSplitDialog.columnsEdit;
                                if (columnsEdit4 != null) {
                                    columnsEdit4.setSelection(length);
                                }
                            }
                            TableSplitDialog.showRangeError(tableSplitDialog);
                        }
                    }
                    final TextView rowsEdit = tableSplitDialog.rowsEdit;
                    if (rowsEdit != null && rowsEdit.isInputMethodTarget()) {
                        int rows = 0;
                        try {
                            rows = Integer.parseInt(editable.toString());
                        }
                        catch (NumberFormatException ex2) {
                            // non-numeric input counts as 0
                        }
                        // With minValue 1 and maxValue 10, "15" sets minValue to 15, leaves
                        // maxValue at 10 and writes "10", while "0" keeps minValue at 1, sets
                        // maxValue to 1 and writes "1".
                        if (rows <= 0 || rows > maxValue) {
                            if (rows >= minValue) {
                                minValue = rows;
                            }
                            if (minValue <= maxValue) {
                                maxValue = minValue;
                            }
                            final TextView rowsEdit2 = tableSplitDialog.rowsEdit;
                            if (rowsEdit2 != null) {
                                rowsEdit2.setText(String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[] { Integer.valueOf(maxValue) }, 1)));
                            }
                            final TextView rowsEdit3 = tableSplitDialog.rowsEdit;
                            if (rowsEdit3 != null) {
                                final int length = rowsEdit3.length();
                                final EditText rowsEdit4 = tableSplitDialog.rowsEdit;
                                if (rowsEdit4 != null) {
                                    rowsEdit4.setSelection(length);
                                }
                            }
                            TableSplitDialog.showRangeError(tableSplitDialog);
                        }
                    }
                }
                // Evaluated on every change, including one that empties the text, so clearing
                // either field disables OK.
                final AppCompatEditText columnsText = tableSplitDialog.columnsEdit;
                if (String.valueOf(columnsText != null ? columnsText.getText() : null).length() != 0) {
                    final AppCompatEditText rowsText = tableSplitDialog.rowsEdit;
                    if (String.valueOf(rowsText != null ? rowsText.getText() : null).length() != 0) {
                        tableSplitDialog.setOkButtonEnabled(true);
                        return;
                    }
                }
                tableSplitDialog.setOkButtonEnabled(false);
                return;
            }
            // Empty text disables submit and recolors the prompt; any other text, or a null
            // editable, enables submit without restoring the prompt color.
            case 16: {
                final FormScreen formScreen = (FormScreen)target;
                if (editable != null && editable.length() == 0) {
                    formScreen.submitButton.setEnabled(false);
                    formScreen.promptText.setTextColor(formScreen.getResources().getColor(R.color.app_password_prompt_text));
                    return;
                }
                formScreen.submitButton.setEnabled(true);
                return;
            }
            case 3: {
                // Re-checks the length of the display-text field after every edit, whichever
                // field's text changed.
                final HyperlinkDialog hyperlinkDialog = (HyperlinkDialog)target;
                hyperlinkDialog.validateLength(hyperlinkDialog.displayLayout, hyperlinkDialog.displayTextField, false);
                return;
            }
            // Any kind without its own case treats the target as a ReloadableScreen and reloads it
            // after each change.
            default: {
                ((ReloadableScreen) target).reload();
                return;
            }
        }
    }
}
