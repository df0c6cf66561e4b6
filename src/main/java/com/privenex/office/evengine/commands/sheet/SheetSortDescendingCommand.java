/*
 * Runs a one-key descending sort around the active cell. fire asks the engine for the sort range;
 * on status 1 it builds a single descending key and sorts, and on other listed codes it stores an
 * error tag. fetch hands that tag out once under "sheet-sort-error-msg" and then resets it.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetSortDescendingCommand extends DataFetcher {

    private EvInterface evInterface;
    /**
     * Holds the last fire's error tag until fetch consumes it; null means nothing to report.
     */
    private String mErrorMessage = null;

    public SheetSortDescendingCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        Bundle result = new Bundle();
        if (mErrorMessage != null) {
            result.putString("sheet-sort-error-msg", mErrorMessage);
        }
        // Resetting here ensures a later fetch without a new failure returns an empty bundle.
        mErrorMessage = null;
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // IGetSortRange fills the shared range using this extend status and returns 1 on success
        // or a failure code.
        int extendStatus = this.evInterface.ICanExtendSortRange();
        EV.RANGE range = this.evInterface.EV().getRange();
        int ret = this.evInterface.IGetSortRange(range, extendStatus);
        switch(ret) {
        case 1:
            {
                EV.SHEET_CELL_INFO sci = this.evInterface.IGetCellInfo();
                EV.SORTING_INFO sortingInfo = this.evInterface.EV().getSortingInfo();
                // Both structures are obtained from EV() and cleared before use, so stale keys do
                // not leak in.
                sortingInfo.clear();

                // The engine's key info is read into sortingInfo first, then the detail array is
                // overwritten with one entry.
                this.evInterface.ISheetGetSortKeyInfoExtend(sortingInfo);
                EV.SHEET_SORT_DETAIL_INFO detailInfo = this.evInterface.EV().getSheetSortDetailInfo();
                detailInfo.clear();
                sortingInfo.pSortDetailInfoArray = new EV.SHEET_SORT_DETAIL_INFO[1];
                sortingInfo.pSortDetailInfoArray[0] = detailInfo;
                sortingInfo.pSortDetailInfoArray[0].bAscendingSort = false;

                // If the active cell lies outside the range (column outside nCol1..nCol2, or row
                // more than one beyond nRow1..nRow2), the range's first column is the key.
                if (range.nCol1 > sci.tActiveRange.nCol1 ||
                    range.nRow1 > sci.tActiveRange.nRow1 + 1 ||
                    range.nCol2 < sci.tActiveRange.nCol1 ||
                    range.nRow2 < sci.tActiveRange.nRow1 - 1) {
                    sortingInfo.pSortDetailInfoArray[0].nIndex = 1;
                } else {
                    // The key is the active column relative to nCol1, 1-based. For example, range
                    // columns 2 to 8 with active column 2 gives 2 - 2 + 1 = 1.
                    sortingInfo.pSortDetailInfoArray[0].nIndex = sci.tActiveRange.nCol1 - range.nCol1 + 1;
                    if (sortingInfo.pSortDetailInfoArray[0].nIndex == 0)
                        sortingInfo.pSortDetailInfoArray[0].nIndex = 1;
                }

                sortingInfo.nKeyCount = 1;

                this.evInterface.ISheetSortExtend(sortingInfo);
                break;
            }
        // Codes other than 1, -32, -1 and 0 sort nothing and leave any earlier tag in place.
        case -32:
            mErrorMessage = "multi-selection";
            break;
        case -1:
            mErrorMessage = "protected-sheet";
            break;
        case 0:
            mErrorMessage = "internal";
            break;
        }
        return ActionResult.handledEmpty();
    }
}
