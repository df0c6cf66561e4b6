/*
 * Supplies the financial category to DdFormula: its string array, its label and index 1, under
 * which FormulaItemConsumer calls onFormulaItemSelected here for each signature. The buttons share
 * DdFormula's function icon, its 360-wide drop-down and its click handling, which sends the
 * function name and then dismisses every open drop-down.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the financial category. */
public class DdFormulaFinancial extends DdFormula {
    public DdFormulaFinancial() {
        super();
    }

    public DdFormulaFinancial(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaFinancial createInstance(RibbonControlStyle style) {
        return new DdFormulaFinancial(style);
    }

    /** FormulaItemConsumer's case 1: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaFinancial dropDown, RibbonPanelBox box, String signature, Integer index) {
        // A signature with no "(", or one that opens with "(", is used whole as the tag.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_financial;
    }

    @Override
    protected int categoryIndex() {
        return 1;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_financial;
    }
}
