/*
 * Fills a DdFormula drop-down with the database functions: the string array and label named here,
 * and index 5, the case FormulaItemConsumer uses to call back onFormulaItemSelected for each
 * signature in array order.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the database category. */
public class DdFormulaMoreDatabaseFunc extends DdFormula {
    public DdFormulaMoreDatabaseFunc() {
        super();
    }

    public DdFormulaMoreDatabaseFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreDatabaseFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreDatabaseFunc(style);
    }

    /** FormulaItemConsumer's case 5: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreDatabaseFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        // Each call adds one panel-style button to the box that doLayoutDropDown passed in, so the
        // box receives the buttons in array order.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_database;
    }

    @Override
    protected int categoryIndex() {
        return 5;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_database;
    }
}
