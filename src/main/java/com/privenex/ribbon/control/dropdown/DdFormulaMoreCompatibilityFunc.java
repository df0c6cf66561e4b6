/*
 * The compatibility category for DdFormula, built from its own string array and label. Index 4 is
 * the case under which FormulaItemConsumer routes each signature to onFormulaItemSelected here.
 * Like the other categories, it sends only the name before "(" when a button is clicked.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the compatibility category. */
public class DdFormulaMoreCompatibilityFunc extends DdFormula {
    public DdFormulaMoreCompatibilityFunc() {
        super();
    }

    public DdFormulaMoreCompatibilityFunc(RibbonControlStyle style) {
        super(style);
    }

    /**
     * This is the same as calling the styled constructor, and it returns a new instance on each
     * call.
     */
    public static DdFormulaMoreCompatibilityFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreCompatibilityFunc(style);
    }

    /** FormulaItemConsumer's case 4: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreCompatibilityFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_compatibility;
    }

    @Override
    protected int categoryIndex() {
        return 4;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_compatibility;
    }
}
