/*
 * Handles editor actions in the bookmark field. On IME_ACTION_DONE it moves the caret past the
 * last character of bookmarkEditText. Both caseId branches run the same code, and both return
 * false. The Done action is therefore never consumed, and the platform's default handling still
 * follows.
 */
package app.bookmark;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * caseId chooses the branch, but every value leads to the same behaviour.
     */
    public final int caseId;
    public final BookmarkDialogFragment fragment;

    public EditorActionListener(BookmarkDialogFragment bookmarkDialogFragment, int i) {
        this.caseId = i;
        this.fragment = bookmarkDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BookmarkDialogFragment bookmarkDialogFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(bookmarkDialogFragment, "this$0");
                    // Done moves the cursor to the end of the text
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // When the field is null nothing happens, and the action still returns
                        // false.
                        TextView bookmarkText = bookmarkDialogFragment.bookmarkEditText;
                        if (bookmarkText != null) {
                            // For the text "Chapter 1" the length is 9, so setSelection(9) puts
                            // the caret after the final "1".
                            int length = bookmarkText.length();
                            EditText bookmarkEditText = bookmarkDialogFragment.bookmarkEditText;
                            if (bookmarkEditText != null) {
                                bookmarkEditText.setSelection(length);
                            }
                        }
                    }
                    // Returning false leaves the action unhandled, so any default Done behaviour
                    // still runs.
                    return false;
                }
            // Any caseId other than 0 lands here, and the code matches case 0.
            default:
                {
                    Intrinsics.checkNotNullParameter(bookmarkDialogFragment, "this$0");
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        TextView bookmarkText = bookmarkDialogFragment.bookmarkEditText;
                        if (bookmarkText != null) {
                            int length = bookmarkText.length();
                            EditText bookmarkEditText = bookmarkDialogFragment.bookmarkEditText;
                            if (bookmarkEditText != null) {
                                bookmarkEditText.setSelection(length);
                            }
                        }
                    }
                    return false;
                }
        }
    }
}
