/*
 * Runs the deletion the user confirmed in a delete dialog, then removes just the deleted row from
 * the owner's comments layout instead of rebuilding every row. action chooses both the owner's
 * type and the command: 0 deletes a sheet comment reply by index, and any other value deletes a
 * slide memo by id.
 */
package app.memo;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import unnamed.CommandIds;

public final class MemoDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * commentIndex is a reply index for action 0 and a memo id otherwise. owner must be a
     * MemoThreadDialog for action 0 and a SlideMemoEditor otherwise, or the cast in onClick throws
     * ClassCastException.
     */
    public MemoDeleteConfirmListener(int commentIndex, MemoDialog memoDialog, View view, int action) {
        this.action = action;
        this.commentIndex = commentIndex;
        this.owner = memoDialog;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                MemoThreadDialog memoThreadDialog = (MemoThreadDialog) this.owner;
                Intrinsics.checkNotNullParameter(memoThreadDialog, "this$0");
                Bundle param2 = new Bundle();
                int replyIndex = commentIndex;
                View view = this.view;
                param2.putInt("sheet_comment_reply_index", replyIndex);
                String command1 = CommandIds.SHEET_COMMENT_DELETE_REPLY;
                memoThreadDialog.evEngine.execute(command1, param2);
                if (memoThreadDialog.commentsLayout != null) {
                    // The row is removed whatever execute returned; if the layout is null, nothing
                    // is removed.
                    memoThreadDialog.commentsLayout.removeView(view);
                    break;
                }
                break;
            default:
                SlideMemoEditor slideMemoEditor = (SlideMemoEditor) this.owner;
                Intrinsics.checkNotNullParameter(slideMemoEditor, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putInt("slide_memo_command", 4);
                int memoId = commentIndex;
                View view2 = this.view;
                bundle2.putInt("slide_memo_id", memoId);
                String command = CommandIds.SLIDE_MEMO_COMMAND;
                slideMemoEditor.evEngine.execute(command, bundle2);
                if (slideMemoEditor.commentsLayout != null) {
                    slideMemoEditor.commentsLayout.removeView(view2);
                    break;
                }
                break;
        }
    }

    public final View view;

    public final MemoDialog owner;

    public final int commentIndex;

    public final int action;
}
