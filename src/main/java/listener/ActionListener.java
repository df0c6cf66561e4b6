/*
 * Routes a dialog's fragment result to one of fourteen UI command classes. The kind fixed at
 * construction picks the class. The target is cast to that class and handed, with the request key
 * and the result bundle, to the class's static result method. The listener keeps no other state,
 * so each instance serves the one command it was built for, and kinds outside 15 to 28 drop the
 * result.
 */
package listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.privenex.office.commands.UiBookmarkCommand;
import com.privenex.office.commands.UiCellConditionalFormattingCommand;
import com.privenex.office.commands.UiChartEditDataCommand;
import com.privenex.office.commands.UiObjectSizeRotateCommand;
import com.privenex.office.commands.UiPDFManageDataCommand;
import com.privenex.office.commands.UiPasswordSettingCommand;
import com.privenex.office.commands.UiPdfAnnotationListCommand;
import com.privenex.office.commands.UiPdfMergeCommand;
import com.privenex.office.commands.UiPdfSplitCommand;
import com.privenex.office.commands.UiSheetCellFormatCommand;
import com.privenex.office.commands.UiSheetHeaderFooterCommand;
import com.privenex.office.commands.UiSlideFrameDistributeCommand;
import com.privenex.office.commands.UiTableCellSplitCommand;
import com.privenex.office.commands.UiTableCommand;

/**
 * The fragment-result listener the UI commands register for their dialogs: the number picks the
 * command whose result handler gets the dialog's result.
 */
public final class ActionListener implements FragmentResultListener {

    /**
     * Set by the registering command. Only 15 through 28 have a handler, so any other value turns
     * every result into a no-op.
     */
    private final int kind;
    /**
     * Must be an instance of the class that kind names. Otherwise the cast in onFragmentResult
     * throws ClassCastException when a result arrives, not when the listener is built.
     */
    private final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Each case casts the target and forwards both arguments unchanged; for example, kind 22
        // sends the bundle to UiPdfMergeCommand.onMergeResult.
        switch (kind) {
            case 15:
                UiBookmarkCommand.dispatchResult((UiBookmarkCommand) target, requestKey, result);
                break;
            case 16:
                UiCellConditionalFormattingCommand.dispatchResult((UiCellConditionalFormattingCommand) target, requestKey, result);
                break;
            case 17:
                UiChartEditDataCommand.dispatchResult((UiChartEditDataCommand) target, requestKey, result);
                break;
            case 18:
                UiObjectSizeRotateCommand.onSizeRotateResult((UiObjectSizeRotateCommand) target, requestKey, result);
                break;
            case 19:
                UiPDFManageDataCommand.onManageDataResult((UiPDFManageDataCommand) target, requestKey, result);
                break;
            case 20:
                UiPasswordSettingCommand.onPasswordSettingResult((UiPasswordSettingCommand) target, requestKey, result);
                break;
            case 21:
                UiPdfAnnotationListCommand.onAnnotationListResult((UiPdfAnnotationListCommand) target, requestKey, result);
                break;
            case 22:
                UiPdfMergeCommand.onMergeResult((UiPdfMergeCommand) target, requestKey, result);
                break;
            case 23:
                UiPdfSplitCommand.onSplitResult((UiPdfSplitCommand) target, requestKey, result);
                break;
            case 24:
                UiSheetCellFormatCommand.onCellFormatResult((UiSheetCellFormatCommand) target, requestKey, result);
                break;
            case 25:
                UiSheetHeaderFooterCommand.forwardResult((UiSheetHeaderFooterCommand) target, requestKey, result);
                break;
            case 26:
                UiSlideFrameDistributeCommand.forwardResult((UiSlideFrameDistributeCommand) target, requestKey, result);
                break;
            case 27:
                UiTableCellSplitCommand.forwardResult((UiTableCellSplitCommand) target, requestKey, result);
                break;
            case 28:
                UiTableCommand.forwardResult((UiTableCommand) target, requestKey, result);
                break;
            // An unknown kind ignores the result without any error or log.
            default:
                break;
        }
    }
}
