/*
 * One object that serves both as a header/footer selection listener and as a back-stack pop
 * listener for a sheet header/footer drop-down. The index picks which static method of
 * DdSheetHeaderFooter handles each event, and the two events map the index differently.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;

public final class SheetHeaderFooterListener
	implements DropDownPopBackStackListener, DdSheetHeaderFooterList.OnSelectedListener
{
	public final int index;
	public final DdSheetHeaderFooter ddSheetHeaderFooter;

	public SheetHeaderFooterListener(DdSheetHeaderFooter ddSheetHeaderFooter, int index)
	{
		this.index = index;
		this.ddSheetHeaderFooter = ddSheetHeaderFooter;
	}

	@Override
	public void OnSelected(boolean headerFooterEnable, String titleKey, String titleCustom, String titleFont)
	{
		// For a selection, an index of 1 applies the choice to the odd-page header and any other
		// index to the odd-page footer.
		switch(index)
		{
		case 2:
		default:
			DdSheetHeaderFooter.applyOddFooter(ddSheetHeaderFooter, headerFooterEnable, titleKey, titleCustom, titleFont);
			break;
		case 1:
			DdSheetHeaderFooter.applyOddHeader(ddSheetHeaderFooter, headerFooterEnable, titleKey, titleCustom, titleFont);
			break;
		}
	}

	@Override
	public void onPopBackStackRibbonDropDown()
	{
		// When the drop-down is popped, an index of 0 resets the list titles, 2 resets the header
		// list, and any other index, 1 included, resets the footer list.
		switch(index)
		{
		case 1:
		default:
			DdSheetHeaderFooter.resetFooterList(ddSheetHeaderFooter);
			return;
		case 0:
			DdSheetHeaderFooter.resetListTitles(ddSheetHeaderFooter);
			return;

		case 2:
			DdSheetHeaderFooter.resetHeaderList(ddSheetHeaderFooter);
			break;
		}
	}
}
