/*
 * Table toolbar popup. A chosen view id is mapped to a zero-based index: indexes 0 to 3 go to the
 * item state controller's removeItem, and 4 and 5 read the current table info and ask the engine
 * to delete with mode 0 or 1. Every selection then dismisses the popup. The visibility of four
 * views is refreshed from the item state and the slide state, both before showing and, when
 * updateOnShow is set, on show.
 */
package unnamed;

import android.view.View;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * 테이블 행과 열을 생성하거나 삭제하는 컨트롤입니다.
 */
public final class TableToolbarPopup extends TouchTableMenu {
    @Override
    public final void onActionSelected(int viewId) {
        // An index outside 0 to 5 runs no action but still reaches dismiss.
        switch (AppUtils.toZeroBased(viewId)) {
            case 0:
                ItemStateController.getInstance().removeItem(0);
                break;
            case 1:
                ItemStateController.getInstance().removeItem(1);
                break;
            case 2:
                ItemStateController.getInstance().removeItem(2);
                break;
            case 3:
                ItemStateController.getInstance().removeItem(3);
                break;
            case 4: {
                // Cases 4 and 5 cast the controller singleton to TableEditHandler, so any other
                // instance throws ClassCastException.
                TableEditHandler tableEditHandler = (TableEditHandler) ItemStateController.getInstance();
                EV.TABLE_INFO table_info = EvInterface.getInterface().EV().getTableInfo();
                // table_info goes through IGetTableInfo before its nID is read for the delete
                // call.
                tableEditHandler.evInterface.IGetTableInfo(table_info);
                tableEditHandler.evInterface.IDeleteTableRowCol(table_info.nID, 0);
                break;
            }
            case 5: {
                TableEditHandler tableEditHandler2 = (TableEditHandler) ItemStateController.getInstance();
                EV.TABLE_INFO table_info2 = EvInterface.getInterface().EV().getTableInfo();
                tableEditHandler2.evInterface.IGetTableInfo(table_info2);
                tableEditHandler2.evInterface.IDeleteTableRowCol(table_info2.nID, 1);
                break;
            }
        }
        dismiss();
    }

    public TableToolbarPopup(EvBaseEditorFragment editorFragment) {
        super(editorFragment);
    }

    @Override
    public final void onShow() {
        // The refresh runs after super.onShow, and only when updateOnShow is set.
        super.onShow();
        if (this.updateOnShow) {
            updateButtonVisibility();
        }
    }

    /**
     * Checks four cases in order: bit value 1 with a matching startRow, then bit value 2, then a
     * matching startCol, then a default. In every branch primaryView is visible and tertiaryView
     * follows the endRow match; only secondaryView and quaternaryView vary.
     */
    public final void updateButtonVisibility() {
        DocumentStateProvider documentStateProvider = DocumentStateProvider.getInstance();
        SelectionPair selectionPair = documentStateProvider.getSlideState();
        CellState cellState = ItemStateController.getInstance().getItemState();
        // column is tested as a bit set. For example, column 3 sets both bits, so the first branch
        // wins when startRow also matches.
        boolean singleHeightSelection = (cellState.column & 1) != 0;
        boolean singleSlideSelection = (cellState.column & 2) != 0;
        boolean sameSlideIndex = cellState.style.startRow == selectionPair.start.startRow;
        boolean sameRichTextIndex = cellState.style.startCol == selectionPair.start.startCol;
        // True only when the item's startCol is exactly one past the slide state's startCol, for
        // example 4 against 3.
        boolean sameHeightIndex = cellState.style.startCol == selectionPair.start.startCol + 1;
        boolean sameRichTextHeightIndex = cellState.style.endRow == selectionPair.start.endRow;

        // This is the only branch that hides secondaryView.
        if (singleHeightSelection && sameSlideIndex) {
            this.primaryView.setVisibility(View.VISIBLE);
            this.secondaryView.setVisibility(View.INVISIBLE);
            if (sameRichTextHeightIndex) {
                this.tertiaryView.setVisibility(View.VISIBLE);
            } else {
                this.tertiaryView.setVisibility(View.INVISIBLE);
            }
            this.quaternaryView.setVisibility(View.INVISIBLE);
            return;
        }
        // Reached when bit value 1 is clear or startRow differs. quaternaryView then depends on
        // the startCol + 1 match.
        if (singleSlideSelection) {
            this.primaryView.setVisibility(View.VISIBLE);
            this.secondaryView.setVisibility(View.VISIBLE);
            if (sameRichTextHeightIndex) {
                this.tertiaryView.setVisibility(View.VISIBLE);
            } else {
                this.tertiaryView.setVisibility(View.INVISIBLE);
            }
            if (sameHeightIndex) {
                this.quaternaryView.setVisibility(View.VISIBLE);
                return;
            } else {
                this.quaternaryView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // Reached only when bit value 2 is clear; quaternaryView is always shown here.
        if (sameRichTextIndex) {
            this.primaryView.setVisibility(View.VISIBLE);
            this.secondaryView.setVisibility(View.VISIBLE);
            if (sameRichTextHeightIndex) {
                this.tertiaryView.setVisibility(View.VISIBLE);
            } else {
                this.tertiaryView.setVisibility(View.INVISIBLE);
            }
            this.quaternaryView.setVisibility(View.VISIBLE);
            return;
        }
        // Default pattern: like the previous branch, except quaternaryView is hidden.
        this.primaryView.setVisibility(View.VISIBLE);
        this.secondaryView.setVisibility(View.VISIBLE);
        if (sameRichTextHeightIndex) {
            this.tertiaryView.setVisibility(View.VISIBLE);
        } else {
            this.tertiaryView.setVisibility(View.INVISIBLE);
        }
        this.quaternaryView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // Visibility is set before super.showAtLocation, so the popup first appears with the right
        // buttons.
        updateButtonVisibility();
        super.showAtLocation(parent, gravity, x, y);
    }
}
