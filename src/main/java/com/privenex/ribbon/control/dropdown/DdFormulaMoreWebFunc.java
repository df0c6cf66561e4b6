/*
 * Web functions for DdFormula: the string array, the label, and index 10, which
 * FormulaItemConsumer uses to call onFormulaItemSelected here once for each signature, in array
 * order. Each button sends the name before "(" with the insert-function command.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the web category. */
public class DdFormulaMoreWebFunc extends DdFormula {
    public DdFormulaMoreWebFunc() {
        super();
    }

    public DdFormulaMoreWebFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreWebFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreWebFunc(style);
    }

    /** FormulaItemConsumer's case 10: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreWebFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        // Only the function name reaches the command; any arguments shown in the signature stay on
        // the button's text.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_web;
    }

    @Override
    protected int categoryIndex() {
        return 10;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_web;
    }
}
