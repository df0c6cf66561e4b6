/*
 * Builds the sort-key labels for the current sort range. fetch takes three label strings and a
 * direction from the caller, then getKeyData reads the range from the engine. It returns a "none"
 * entry followed by one column-letter or row-number label per key. The labels stay in fields
 * between calls, so a fetch without a valid three-item payload reuses the previous ones, which are
 * null before the first such payload.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.AppUtils;

/// get sort key field range
public class SheetGetSortRangeCommand extends DataFetcher {
	/**
	 * Missing direction means top-to-bottom, but an unrecognised direction string keeps whatever
	 * was chosen on the previous fetch.
	 */
	private boolean misSortByRows = false;

	private ArrayList<String> m_oStrList;
	private EvInterface m_Ev;

	private String mNone;
	private String mColumn;
	private String mRow;
	/**
	 * Number of keys in the range, not counting the none entry; it is also returned as
	 * "sheet-sort-key-count".
	 */
	private int mCount;

	public SheetGetSortRangeCommand(EvInterface ev) {
		m_Ev = ev;
	}

	/**
	 * Turns a zero-based column index into letters after the column label, for example 0 gives A,
	 * 25 gives Z, 26 gives AA, 27 gives AB and 702 gives AAA.
	 */
	private String getColumnString(int col) {
		String colStr = AppUtils.concatTwo(mColumn, " ");

		long calc = 0;
		long temp = 0;
		String strTemp;
		String strResult = "";
		long nCol = col;

		// Zero is handled on its own because the loop below would not run for it and would produce
		// no letter.
		if (nCol == 0) {
			strResult = AppUtils.concatTwo(AppUtils.concatTwo(colStr, "A"), strResult);
		} else {
			int cnt = 0;
			while (nCol > 0) {
				// The lowest digit is zero-based (0 to 25 from 'A' via +65), and each higher digit
				// is one-based (1 to 26 from 'A' via +64). Example: 701 gives 25 (Z), leaving 26,
				// which gives 26 (Z), so ZZ.
				calc = cnt > 0 ? (nCol - 1) % 26 + 1 : nCol % 26;
				if (cnt > 0) {
					temp = calc + 64;
				} else {
					temp = calc + 65;
				}

				// Subtracting the digit before dividing keeps the remainder exact for the next,
				// one-based digit.
				nCol = (nCol - calc) / 26;
				strTemp = (char) temp + strResult;
				strResult = strTemp;
				cnt++;
			}
			strResult = AppUtils.concatTwo(colStr, strResult);
		}
		return strResult;
	}

	private ArrayList<String> getKeyData(boolean isSortByRows) {
		ArrayList<String> sortRangeList = new ArrayList<String>();

		EV.RANGE oRange = com.privenex.office.evengine.EvInterface.getInterface().EV().getRange();
		m_Ev.IGetSortRange(oRange, 0);

		int nStart = 0;
		int nEnd = 0;
		// Column mode keeps zero-based indices for getColumnString. Example: columns 2 to 4 give
		// the labels C, D and E with a count of 3.
		if (isSortByRows == false) {
			nStart = oRange.nCol1;
			nEnd = oRange.nCol2;
			mCount = nEnd - nStart + 1;
		} else {
			/*
			 * getSortRange가 Columns(X)와 Rows(Y)의 시작 번호가 0으로 되어 있음.
			 * 생성되는 수식의 Row 번호는 1부터 시작해야 함.
			 * nStart가 0일때, 수식에서는 1로 되어야 함.
			 */
			nStart = oRange.nRow1 + 1;
			nEnd = oRange.nRow2 + 1;
			mCount = nEnd - nStart + 1;
		}

		// An end before the start gives a non-positive count, and the list still holds the single
		// none entry, so it is never empty.
		if (mCount > 0) {
			sortRangeList.clear();
			sortRangeList.add(mNone);

			for (int i = nStart; i <= nEnd; i++) {
				if (isSortByRows == false) {
					sortRangeList.add(getColumnString(i));
				} else {
					sortRangeList.add(mRow + " " + i);
				}
			}

		} else {
			sortRangeList.add(mNone);
		}

		return sortRangeList;
	}

	@Override
	public ActionResult fetch(Bundle params) {
		// The previous list is emptied before getKeyData replaces it with a new one.
		if (m_oStrList != null) {
			m_oStrList.clear();
		}

		ArrayList<String> payload = params.getStringArrayList("sheet-sort-string");
		// Labels are taken only when exactly three are supplied, in the order none, column, row.
		if (payload != null && payload.size() == 3) {
			mNone = payload.get(0);
			mColumn = payload.get(1);
			mRow = payload.get(2);
		}

		String direction = params.getString("sheet-sort-direction", "top-to-bottom");
		if ("top-to-bottom".equals(direction)) {
			misSortByRows = false;
		} else if ("left-to-right".equals(direction)) {
			misSortByRows = true;
		}

		m_oStrList = getKeyData(misSortByRows);

		Bundle oBundle = new Bundle();
		oBundle.putStringArrayList("sheet-sort-range", m_oStrList);
		oBundle.putInt("sheet-sort-key-count", mCount);
		return ActionResult.handledWithBundle(oBundle);
	}

	@Override
	public ActionResult fire(Bundle params) {
		// fire does nothing; this command only supplies data through fetch.
		return ActionResult.handledEmpty();
	}

}
