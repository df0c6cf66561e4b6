/*
 * Math functions for DdFormula: the string array, the label, and index 8, by which
 * FormulaItemConsumer hands each signature to onFormulaItemSelected here. The buttons appear in
 * the array's order inside a drop-down 360 wide.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the math category. */
public class DdFormulaMoreMathFunc extends DdFormula {
    public DdFormulaMoreMathFunc() {
        super();
    }

    public DdFormulaMoreMathFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreMathFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreMathFunc(style);
    }

    /** FormulaItemConsumer's case 8: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreMathFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        // An empty array never reaches this call, which leaves the box with no buttons.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_math;
    }

    @Override
    protected int categoryIndex() {
        return 8;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_math;
    }
}
