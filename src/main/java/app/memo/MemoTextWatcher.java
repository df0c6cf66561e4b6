/*
 * One text watcher class serves three uses, picked by which constructor ran and recorded in kind.
 * Kind 0 pushes each edit of a sheet comment reply to the engine, kind 1 pushes each edit of a
 * slide memo, and kind 2 keeps a TextInputLayout's edit text in step as its line count changes.
 * owner and position mean different things per kind, so each cast in afterTextChanged relies on
 * kind matching the constructor that ran. Only afterTextChanged does real work; the other
 * callbacks at most check their argument for null.
 */
package app.memo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.privenex.branovex.common.ExEditText;

import java.util.Objects;

import unnamed.CommandIds;

public final class MemoTextWatcher implements TextWatcher {
    private void onChangeStart(int start, int before, int count, CharSequence s) {

    }

    private void onCountChanged(int start, int before, int count, CharSequence s) {

    }

    /**
     * Kind 0: position is the reply index sent as sheet_comment_reply_index.
     */
    public MemoTextWatcher(int i, ExEditText exEditText, MemoThreadDialog memoThreadDialog) {
        this.kind = 0;
        this.position = i;
        this.editText = exEditText;
        this.owner = memoThreadDialog;
    }

    /**
     * Kind 1: position is the memo id sent as slide_memo_id.
     */
    public MemoTextWatcher(ExEditText exEditText, int i, SlideMemoEditor slideMemoEditor) {
        this.kind = 1;
        this.editText = exEditText;
        this.position = i;
        this.owner = slideMemoEditor;
    }

    /**
     * Kind 2: position starts as the current line count and later holds the last count seen. Both
     * values are read once here, so they describe the edit text as it was when the watcher was
     * made.
     */
    public MemoTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.kind = 2;
        this.owner = textInputLayout;
        this.editText = editText;
        this.position = editText.getLineCount();
        this.originalMinHeight = editText.getMinimumHeight();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(s, "s");
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            // Sends the whole current text of the stored edit text on every change, not just the
            // changed span. requireNonNull throws NullPointerException if getText returns null.
            case 0:
                Intrinsics.checkNotNullParameter(s, "s");
                Bundle param = new Bundle();
                param.putInt("sheet_comment_reply_index", this.position);
                Editable text2 = ((ExEditText) this.editText).getText();
                Objects.requireNonNull(text2);
                String value = String.valueOf(text2);
                param.putString("sheet_comment_content", value);
                String command = CommandIds.SHEET_COMMENT_EDIT_REPLY;
                ((MemoThreadDialog) this.owner).evEngine.execute(command, param);
                break;
            // Same as kind 0, but sent as slide memo command 3 and keyed by memo id instead of
            // reply index.
            case 1:
                Intrinsics.checkNotNullParameter(s, "s");
                Bundle param2 = new Bundle();
                Editable text = ((ExEditText) this.editText).getText();
                Objects.requireNonNull(text);
                String value2 = String.valueOf(text);
                param2.putString("slide_memo_content", value2);
                param2.putInt("slide_memo_id", this.position);
                param2.putInt("slide_memo_command", 3);
                String command2 = CommandIds.SLIDE_MEMO_COMMAND;
                ((SlideMemoEditor) this.owner).evEngine.execute(command2, param2);
                break;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.owner;
                // The label follows the text through the layout's drawable state; its counter and
                // placeholder through the watcher the layout puts on its own edit text.
                textInputLayout.refreshDrawableState();
                EditText editText = this.editText;
                int lineCount = editText.getLineCount();
                int oldLineCount = this.position;
                // Acts only when the line count changes. On a drop, the minimum height is set back to
                // the original one if it differs, then the new count is stored. Going from 4 lines to 3 resets
                // it, while 3 to 4 only records 4.
                if (lineCount != oldLineCount) {
                    if (lineCount < oldLineCount) {
                        int minHeight = editText.getMinimumHeight();
                        int minLines = this.originalMinHeight;
                        if (minHeight != minLines) {
                            editText.setMinimumHeight(minLines);
                        }
                    }
                    this.position = lineCount;
                    break;
                }
                break;
        }
    }

    public final Object owner;
    public final EditText editText;
    public final int kind;
    /**
     * Holds the reply index, the memo id or the last line count, depending on kind; only kind 2
     * changes it after construction.
     */
    public int position;
    /** Kind 2: the edit text's minimum height when the watcher was made. */
    public int originalMinHeight;
}
