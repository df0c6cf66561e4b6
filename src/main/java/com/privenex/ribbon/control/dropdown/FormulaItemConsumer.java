/*
 * A two-argument callback that passes a formula item's key (its signature) and value (its
 * position) on to the onFormulaItemSelected handler of one formula category drop-down. The index
 * given at construction picks the target: 0 date-time, 1 financial, 2 logical, 3 lookup, 4 to 10
 * the compatibility, database, engineering, information, math, statistics and web groups, and any
 * other index the text group. The stored drop-down must be an instance of the class that the index
 * picks, or the cast in accept throws ClassCastException.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.function.BiConsumer;

public final class FormulaItemConsumer implements BiConsumer
{
	public final int index;
	public final RibbonDropDown ribbonDropDown;
	public final RibbonPanelBox ribbonPanelBox;

	public FormulaItemConsumer(RibbonDropDown ribbonDropDown, RibbonPanelBox ribbonPanelBox, int index)
	{
		this.index = index;
		this.ribbonDropDown = ribbonDropDown;
		this.ribbonPanelBox = ribbonPanelBox;
	}

	@Override
	public final void accept(Object key, Object value)
	{
		// The interface is raw, so the types are checked only at run time. The key must be a
		// String and the value an Integer or null, otherwise these casts throw ClassCastException.
		// If the value is null, position is null as well.
		String signature = (String)key;
		Integer position = (Integer)value;
		switch(index)
		{
		// The default case comes first in the switch but still matches only indexes outside 0 to
		// 10. For example, an index of 11 or -1 goes to the text handler.
		default:
			DdFormulaText.onFormulaItemSelected((DdFormulaText)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 0:
			DdFormulaDateTime.onFormulaItemSelected((DdFormulaDateTime)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 1:
			DdFormulaFinancial.onFormulaItemSelected((DdFormulaFinancial)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 2:
			DdFormulaLogical.onFormulaItemSelected((DdFormulaLogical)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 3:
			DdFormulaLookupRef.onFormulaItemSelected((DdFormulaLookupRef)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 4:
			DdFormulaMoreCompatibilityFunc.onFormulaItemSelected((DdFormulaMoreCompatibilityFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 5:
			DdFormulaMoreDatabaseFunc.onFormulaItemSelected((DdFormulaMoreDatabaseFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 6:
			DdFormulaMoreEngineeringFunc.onFormulaItemSelected((DdFormulaMoreEngineeringFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 7:
			DdFormulaMoreInformationFunc.onFormulaItemSelected((DdFormulaMoreInformationFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 8:
			DdFormulaMoreMathFunc.onFormulaItemSelected((DdFormulaMoreMathFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 9:
			DdFormulaMoreStatisticsFunc.onFormulaItemSelected((DdFormulaMoreStatisticsFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			return;
		case 10:
			DdFormulaMoreWebFunc.onFormulaItemSelected((DdFormulaMoreWebFunc)ribbonDropDown, ribbonPanelBox, signature, position);
			break;
		}
	}
}
