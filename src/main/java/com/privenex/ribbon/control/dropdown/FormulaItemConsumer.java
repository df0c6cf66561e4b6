package com.privenex.ribbon.control.dropdown;

import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.function.BiConsumer;

/**
 * Raw BiConsumer: the first argument must be a String and the second an Integer, or the casts
 * throw. ribbonDropDown must be the Dd class that index selects.
 */
public final class FormulaItemConsumer implements BiConsumer
{
	public final int index;
	public final RibbonDropDown ribbonDropDown;
	public final RibbonPanelBox ribbonPanelBox;

	public FormulaItemConsumer(RibbonDropDown ribbondropdown, RibbonPanelBox ribbonpanelbox, int i)
	{
		index = i;
		ribbonDropDown = ribbondropdown;
		ribbonPanelBox = ribbonpanelbox;
	}

	@Override
	public final void accept(Object obj, Object obj1)
	{
		int i = index;
		String s = (String)obj;
		Integer integer = (Integer)obj1;
		// 0 to 10 select a category. Any other value, including a negative one, goes to
		// DdFormulaText.
		switch(i)
		{
		default:
			DdFormulaText.onFormulaItemSelected((DdFormulaText)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 0:
			DdFormulaDateTime.onFormulaItemSelected((DdFormulaDateTime)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 1:
			DdFormulaFinancial.onFormulaItemSelected((DdFormulaFinancial)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 2:
			DdFormulaLogical.onFormulaItemSelected((DdFormulaLogical)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 3:
			DdFormulaLookupRef.onFormulaItemSelected((DdFormulaLookupRef)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 4:
			DdFormulaMoreCompatibilityFunc.onFormulaItemSelected((DdFormulaMoreCompatibilityFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 5:
			DdFormulaMoreDatabaseFunc.onFormulaItemSelected((DdFormulaMoreDatabaseFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 6:
			DdFormulaMoreEngineeringFunc.onFormulaItemSelected((DdFormulaMoreEngineeringFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 7:
			DdFormulaMoreInformationFunc.onFormulaItemSelected((DdFormulaMoreInformationFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 8:
			DdFormulaMoreMathFunc.onFormulaItemSelected((DdFormulaMoreMathFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 9:
			DdFormulaMoreStatisticsFunc.onFormulaItemSelected((DdFormulaMoreStatisticsFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			return;
		case 10:
			DdFormulaMoreWebFunc.onFormulaItemSelected((DdFormulaMoreWebFunc)ribbonDropDown, ribbonPanelBox, s, integer);
			break;
		}
	}
}
