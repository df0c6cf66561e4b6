/*
 * Backs a sort-options dialog. fetch loads the engine's key info, applies an optional direction
 * from the bundle and stores it in mSortByRows, then reports key count, sort type and direction.
 * fire reads up to three keys, encodes each as a signed slot number and sends a multi-key sort.
 * When fire's bundle names no direction, it reuses the one from the last fetch, so fetch normally
 * runs first.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetSortOptionCommand extends DataFetcher {

    private final boolean SHEET_SORT_STANDARD_ADDITION_FEATURE_IS_ON = true;
    private EvInterface evInterface;
    /**
     * Copies bColumnSort from the last fetch; isColumnSort uses it as the default direction.
     */
    private boolean mSortByRows;

    public SheetSortOptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        EV.SORTING_INFO sortingInfo = this.evInterface.EV().getSortingInfo();
        sortingInfo.clear();
        int totalKeyCount = this.evInterface.IGetSortKeyInfoCount();
        sortingInfo.pSortDetailInfoArray = new EV.SHEET_SORT_DETAIL_INFO[totalKeyCount];
        EV.SHEET_SORT_DETAIL_INFO detailInfo = getSortDetailInfo();
        for (int i = 0; i < totalKeyCount; i++) {
            sortingInfo.pSortDetailInfoArray[i] = detailInfo;
        }

        this.evInterface.ISheetGetSortKeyInfoExtend(sortingInfo);

        // An absent or unrecognised direction keeps whatever bColumnSort the engine reported.
        String sortDirection = bundle.getString("sheet-sort-direction");
        if (sortDirection != null) {
            if ("left-to-right".equals(sortDirection))
                sortingInfo.bColumnSort = true;
            else if ("top-to-bottom".equals(sortDirection))
                sortingInfo.bColumnSort = false;
        }
        mSortByRows = sortingInfo.bColumnSort;

        EV.RANGE range = this.evInterface.EV().getRange();
        this.evInterface.IGetSortRange(range, 0);
        // With "left-to-right" the count is the number of rows, otherwise columns. For example,
        // columns 2 to 6 top-to-bottom give 6 - 2 + 1 = 5.
        int keyCount = (mSortByRows) ? range.nRow2 - range.nRow1 + 1 : range.nCol2 - range.nCol1 + 1;

        String sortType = "unknown";
        // nHandle -1 maps to "auto-filter" and -2 to "normal"; any other value gives "unknown".
        if (sortingInfo.nHandle == -1)
            sortType = "auto-filter";
        else if (sortingInfo.nHandle == -2)
            sortType = "normal";

        Bundle result = new Bundle();
        result.putInt("sheet-sort-key-count", keyCount);
        result.putString("sheet-sort-type", sortType);
        result.putString("sheet-sort-direction", (mSortByRows) ? "left-to-right" : "top-to-bottom");

        return ActionResult.handledWithBundle(result);
    }

    /**
     * Clears whatever EV().getSheetSortDetailInfo() returns before handing it to the caller.
     */
    private EV.SHEET_SORT_DETAIL_INFO getSortDetailInfo() {
        EV.SHEET_SORT_DETAIL_INFO detailInfo = this.evInterface.EV().getSheetSortDetailInfo();
        detailInfo.clear();

        return detailInfo;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // A key counts only when present and different from this sort-area string, which defaults
        // to "".
        String sortArea = bundle.getString("sheet-sort-string", "");

        String key1, key2, key3;
        List<Integer> keyList = new ArrayList<>();

        key1 = bundle.getString("sheet-sort-key1");
        if (key1 != null && !sortArea.equals(key1)) {
            boolean asc1 = bundle.getBoolean("sheet-sort-key1-is-ascending");
            // Each chosen key is stored as its slot number, signed by order. For example, key1
            // descending and key3 ascending give [-1, 3].
            keyList.add(asc1 ? 1 : -1);
        }

        key2 = bundle.getString("sheet-sort-key2");
        if (key2 != null && !sortArea.equals(key2)) {
            boolean asc2 = bundle.getBoolean("sheet-sort-key2-is-ascending");
            keyList.add(asc2 ? 2 : -2);
        }

        key3 = bundle.getString("sheet-sort-key3");
        if (key3 != null && !sortArea.equals(key3)) {
            boolean asc3 = bundle.getBoolean("sheet-sort-key3-is-ascending");
            keyList.add(asc3 ? 3 : -3);
        }

        // With no key chosen, nothing is sent to the engine.
        if (keyList.isEmpty()) {
            return ActionResult.none();
        }

        EV.SORTING_INFO sortingInfo = this.evInterface.EV().getSortingInfo();
        sortingInfo.clear();

        EV.RANGE range = this.evInterface.EV().getRange();
        // Status 0 stops the sort; any other status proceeds.
        int ret = this.evInterface.IGetSortRange(range, 0);
        if(ret == 0)
            return ActionResult.none();

        String sortDirection = bundle.getString("sheet-sort-direction", "");
        boolean isColumnSort = isColumnSort(sortDirection);
        sortingInfo.bColumnSort = isColumnSort;

        // Writes back the same handle values fetch decodes: -1 while a filter is running, else -2.
        sortingInfo.nHandle = (this.evInterface.ISheetFilterIsRunning()) ? -1 : -2;
        sortingInfo.nKeyCount = keyList.size();
        sortingInfo.pSortDetailInfoArray = new EV.SHEET_SORT_DETAIL_INFO[sortingInfo.nKeyCount];

        for (int i = 0; i < sortingInfo.nKeyCount; i++) {
            sortingInfo.pSortDetailInfoArray[i] = getSortDetailInfo();
            // The absolute value becomes the 1-based index and the sign the order, so -2 becomes
            // nIndex 2, descending.
            sortingInfo.pSortDetailInfoArray[i].nIndex = Math.abs(keyList.get(i));
            sortingInfo.pSortDetailInfoArray[i].bAscendingSort = (keyList.get(i) > 0);
        }

        this.evInterface.ISheetSortExtend(sortingInfo);

        return ActionResult.handledEmpty();
    }

    /**
     * Returns true for "left-to-right" and false for "top-to-bottom". For anything else, including
     * the "" default, it returns mSortByRows, which is false if fetch never ran.
     */
    private boolean isColumnSort(String sortDirection) {
        boolean bRet = mSortByRows;
        switch (sortDirection) {
            case "left-to-right":
                bRet = true;
                break;
            case "top-to-bottom":
                bRet = false;
                break;
        }
        return bRet;
    }

}
