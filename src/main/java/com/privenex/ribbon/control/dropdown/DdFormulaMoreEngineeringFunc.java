/*
 * Engineering functions for DdFormula: one string array of signatures, one label, and index 6,
 * under which FormulaItemConsumer sends each signature back to onFormulaItemSelected here to
 * become a button. A click sends the function's name with the insert-function command.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the engineering category. */
public class DdFormulaMoreEngineeringFunc extends DdFormula {
    public DdFormulaMoreEngineeringFunc() {
        super();
    }

    public DdFormulaMoreEngineeringFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreEngineeringFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreEngineeringFunc(style);
    }

    /** FormulaItemConsumer's case 6: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreEngineeringFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        // The button's tag holds the name; for example, "ABC(x)" is tagged "ABC", and the click
        // handler reads that tag back.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_engineering;
    }

    @Override
    protected int categoryIndex() {
        return 6;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_engineering;
    }
}
