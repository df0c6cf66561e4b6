/*
 * Click handler for a threaded sheet comment dialog, where action picks one of four buttons: add a
 * reply, ask to delete, or step to the previous or next comment. Every branch works through the
 * owner's evEngine or its dialog. Add and navigation then update the dialog's comment rows, while
 * delete only opens a confirmation whose OK listener is the owner's replyClickListener.
 */
package app.memo;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;

import app.dialog2.FolderNameDialogBuilder;
import app.common.Bundles;
import unnamed.ActionResult;
import unnamed.CommandIds;

public final class SheetCommentClickListener implements View.OnClickListener {
    public SheetCommentClickListener(MemoThreadDialog memoThreadDialog, int i) {
        this.action = i;
        this.owner = memoThreadDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                MemoThreadDialog memoThreadDialog = this.owner;
                Intrinsics.checkNotNullParameter(memoThreadDialog, "this$0");
                // Reads the comment count of the active cell before the add command runs. The cell
                // is the top-left corner (nRow1, nCol1) of the active range on the current sheet,
                // and the count is read after IGetThreadedCommentCellInfoByRC loads it. With 3
                // replies already there, addCommentView gets 3 and commentCount becomes 4.
                int sheet = EvInterface.getInterface().IGetCurrentSheetIndex();
                EV.SHEET_CELL_INFO cellInfo = EvInterface.getInterface().IGetCellInfo();
                EvInterface evInterface = EvInterface.getInterface();
                EV.RANGE tActiveRange = cellInfo.tActiveRange;
                evInterface.IGetThreadedCommentCellInfoByRC(sheet, tActiveRange.nRow1, tActiveRange.nCol1);
                int nCommentSize = EvInterface.getInterface().getThreadedCommentCell().nCommentSize;
                String command = CommandIds.SHEET_COMMENT_ADD_REPLY;
                Bundle param = new Bundle();
                memoThreadDialog.evEngine.execute(command, param);
                memoThreadDialog.addCommentView(nCommentSize, true);
                memoThreadDialog.commentCount = nCommentSize + 1;
                break;
            case 1:
                MemoThreadDialog memoThreadDialog2 = this.owner;
                // OK runs the owner's replyClickListener; Cancel only closes the dialog.
                AlertDialog build = new FolderNameDialogBuilder(memoThreadDialog2.getActivity(), R.style.PolarisAlertDialogTheme_Sheet)
                        .setTitle(R.string.ribbon_memo_delete)
                        .setMessage(R.string.memo_delete)
                        .setPositiveButton(R.string.cm_btn_ok, memoThreadDialog2.replyClickListener)
                        .setNegativeButton(R.string.cm_btn_cancel, null)
                        .create();
                memoThreadDialog2.alertDialog = build;
                if (build != null) build.show();
                break;
            case 2:
                MemoThreadDialog memoThreadDialog3 = this.owner;
                // Find mode 1 is sent with the command. The rows are rebuilt only when the result
                // is non-null and dispatched; otherwise the dialog stays as it was. Before
                // setupViews runs, the old rows are cleared and the content watcher is detached,
                // so text changes during the rebuild do not go through it.
                Bundle bundle = Bundles.ofInt(1, "sheet_comment_find_mode");
                String command2 = CommandIds.SHEET_COMMENT_FIND_PREVIOUS;
                ActionResult actionResult2 = memoThreadDialog3.evEngine.execute(command2, bundle);
                if (actionResult2 != null && actionResult2.dispatched) {
                    if (memoThreadDialog3.commentsLayout != null) {
                        memoThreadDialog3.commentsLayout.removeAllViews();
                    }
                    if (memoThreadDialog3.contentText != null) {
                        memoThreadDialog3.contentText.removeTextChangedListener(memoThreadDialog3.contentTextWatcher);
                    }
                    memoThreadDialog3.setupViews();
                    break;
                }
                break;
            default:
                MemoThreadDialog memoThreadDialog4 = this.owner;
                // Same as the previous-comment branch, but with the find-next command.
                Bundle bundle2 = Bundles.ofInt(1, "sheet_comment_find_mode");
                String command3 = CommandIds.SHEET_COMMENT_FIND_NEXT;
                ActionResult actionResult3 = memoThreadDialog4.evEngine.execute(command3, bundle2);
                if (actionResult3 != null && actionResult3.dispatched) {
                    if (memoThreadDialog4.commentsLayout != null) {
                        memoThreadDialog4.commentsLayout.removeAllViews();
                    }
                    if (memoThreadDialog4.contentText != null) {
                        memoThreadDialog4.contentText.removeTextChangedListener(memoThreadDialog4.contentTextWatcher);
                    }
                    memoThreadDialog4.setupViews();
                    break;
                }
                break;
        }
    }

    public final MemoThreadDialog owner;

    public final int action;
}
