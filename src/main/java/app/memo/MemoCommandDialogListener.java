/*
 * Handles the OK button of the slide memo prompt shown when moving to the previous or next memo
 * does not go through. It resends the same bundle with a different slide_memo_command and then
 * rebuilds the editor's views. The bundle is the one the first attempt was sent with, so any other
 * keys it holds are sent again.
 */
package app.memo;

import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.CommandIds;

public final class MemoCommandDialogListener implements DialogInterface.OnClickListener {
    public MemoCommandDialogListener(Bundle bundle, SlideMemoEditor slideMemoEditor, int i) {
        this.action = i;
        this.bundle = bundle;
        this.owner = slideMemoEditor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 sends command 102 and any other action sends 101, and both then rebuild the
        // same way. putInt replaces the slide_memo_command value already in the shared bundle.
        switch (action) {
            case 0:
                Bundle bundle2 = bundle;
                SlideMemoEditor memoEditor = owner;
                bundle2.putInt("slide_memo_command", 102);
                String command = CommandIds.SLIDE_MEMO_COMMAND;
                memoEditor.evEngine.execute(command, bundle2);
                // Old rows are cleared and the content watcher is detached before setupViews, so
                // text changes during the rebuild do not go through it. The execute result is not
                // checked, so the rebuild happens either way.
                if (memoEditor.commentsLayout != null) {
                    memoEditor.commentsLayout.removeAllViews();
                }
                if (memoEditor.contentText != null) {
                    memoEditor.contentText.removeTextChangedListener(memoEditor.contentTextWatcher);
                }
                memoEditor.setupViews();
                break;
            default:
                Bundle bundle = this.bundle;
                SlideMemoEditor memoEditor2 = this.owner;
                bundle.putInt("slide_memo_command", 101);
                String command2 = CommandIds.SLIDE_MEMO_COMMAND;
                memoEditor2.evEngine.execute(command2, bundle);
                if (memoEditor2.commentsLayout != null) {
                    memoEditor2.commentsLayout.removeAllViews();
                }
                if (memoEditor2.contentText != null) {
                    memoEditor2.contentText.removeTextChangedListener(memoEditor2.contentTextWatcher);
                }
                memoEditor2.setupViews();
                break;
        }
    }

    public final int action;

    public final SlideMemoEditor owner;
    public final Bundle bundle;
}
