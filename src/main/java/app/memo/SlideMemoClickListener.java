/*
 * Click handler for the slide memo editor's buttons, where action picks delete, previous, next or
 * add. Previous and next send slide memo commands 10 and 11. When the engine returns a result that
 * was not dispatched, a prompt is shown whose OK hands the same bundle to
 * MemoCommandDialogListener to retry as 102 or 101; otherwise the editor's views are rebuilt. Add
 * sends the author name and then sets up a new memo view.
 */
package app.memo;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;

import app.dialog2.FolderNameDialogBuilder;
import app.common.Bundles;
import unnamed.ActionResult;
import unnamed.CommandIds;

public final class SlideMemoClickListener implements View.OnClickListener {
    public SlideMemoClickListener(SlideMemoEditor slideMemoEditor, int i) {
        this.action = i;
        this.owner = slideMemoEditor;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                SlideMemoEditor memoEditor = this.owner;
                // Only opens a confirmation; the deletion itself runs in the owner's
                // deleteClickListener when OK is pressed.
                AlertDialog alertDialog = new FolderNameDialogBuilder(memoEditor.getActivity(), R.style.PolarisAlertDialogTheme_Slide)
                        .setTitle(R.string.ribbon_memo_delete)
                        .setMessage(R.string.memo_delete)
                        .setPositiveButton(R.string.cm_btn_ok, memoEditor.deleteClickListener)
                        .setNegativeButton(R.string.cm_btn_cancel, null)
                        .create();
                memoEditor.alertDialog = alertDialog;
                if (alertDialog != null) alertDialog.show();
                break;
            case 1:
                SlideMemoEditor memoEditor2 = this.owner;
                Bundle param2 = Bundles.ofInt(10, "slide_memo_command");
                // The bundle also carries the current replyIndex as slide_memo_parent_id, and the
                // prompt's retry reuses this same bundle.
                param2.putInt("slide_memo_parent_id", memoEditor2.replyIndex);
                String command1 = CommandIds.SLIDE_MEMO_COMMAND;
                ActionResult result1 = memoEditor2.evEngine.execute(command1, param2);
                // A null result is not treated as a failure: like a dispatched one, it falls
                // through to the rebuild below. Only a non-null, undispatched result shows the
                // prompt, and in that case the views are not rebuilt here.
                if (result1 != null && !result1.dispatched) {
                    FolderNameDialogBuilder builder1 = new FolderNameDialogBuilder(memoEditor2.getActivity(), R.style.PolarisAlertDialogTheme_Slide);
                    AlertDialog dialog1 = builder1.setMessage(R.string.memo_prev)
                            .setPositiveButton(R.string.cm_btn_ok, new MemoCommandDialogListener(param2, memoEditor2, 0))
                            .setNegativeButton(R.string.cm_btn_cancel, null)
                            .create();
                    memoEditor2.navigationDialog = dialog1;
                    if (dialog1 != null) dialog1.show();
                    break;
                }
                // Old rows are cleared and the content watcher is detached before setupViews, so
                // text changes during the rebuild do not go through it.
                if (memoEditor2.commentsLayout != null) {
                    memoEditor2.commentsLayout.removeAllViews();
                }
                if (memoEditor2.contentText != null) {
                    memoEditor2.contentText.removeTextChangedListener(memoEditor2.contentTextWatcher);
                }
                memoEditor2.setupViews();
                break;
            case 2:
                SlideMemoEditor memoEditor3 = this.owner;
                // Unlike the previous branch, no parent id is added; the retry on OK uses action
                // 1, which resends the bundle as 101.
                Bundle param3 = Bundles.ofInt(11, "slide_memo_command");
                String command2 = CommandIds.SLIDE_MEMO_COMMAND;
                ActionResult result2 = memoEditor3.evEngine.execute(command2, param3);
                if (result2 != null && !result2.dispatched) {
                    FolderNameDialogBuilder builder2 = new FolderNameDialogBuilder(memoEditor3.getActivity(), R.style.PolarisAlertDialogTheme_Slide);
                    AlertDialog dialog2 = builder2.setMessage(R.string.memo_next)
                            .setPositiveButton(R.string.cm_btn_ok, new MemoCommandDialogListener(param3, memoEditor3, 1))
                            .setNegativeButton(R.string.cm_btn_cancel, null)
                            .create();
                    memoEditor3.navigationDialog = dialog2;
                    if (dialog2 != null) dialog2.show();
                    break;
                }
                if (memoEditor3.commentsLayout != null) {
                    memoEditor3.commentsLayout.removeAllViews();
                }
                if (memoEditor3.contentText != null) {
                    memoEditor3.contentText.removeTextChangedListener(memoEditor3.contentTextWatcher);
                }
                memoEditor3.setupViews();
                break;
            default:
                SlideMemoEditor memoEditor4 = this.owner;
                Intrinsics.checkNotNullParameter(memoEditor4, "this$0");
                Bundle param4 = new Bundle();
                // The author comes from B2BConfig for this context. After the add command,
                // prepareNewMemo runs before addMemoView(true), in that order.
                param4.putString("memo-author", B2BConfig.Get_MemoAuthor(memoEditor4.getContext()));
                String command3 = CommandIds.SLIDE_MEMO_ADD;
                memoEditor4.evEngine.execute(command3, param4);
                memoEditor4.prepareNewMemo();
                memoEditor4.addMemoView(true);
                break;
        }
    }

    public final SlideMemoEditor owner;

    public final int action;
}
