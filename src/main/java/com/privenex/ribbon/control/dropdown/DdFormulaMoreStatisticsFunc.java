/*
 * Statistical functions for DdFormula: the string array of signatures, the label, and index 9,
 * which FormulaItemConsumer maps to onFormulaItemSelected in this class. After a button sends its
 * function name, DdFormula dismisses all open drop-downs.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the statistical category. */
public class DdFormulaMoreStatisticsFunc extends DdFormula {
    public DdFormulaMoreStatisticsFunc() {
        super();
    }

    public DdFormulaMoreStatisticsFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreStatisticsFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreStatisticsFunc(style);
    }

    /** FormulaItemConsumer's case 9: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreStatisticsFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        // The index argument is the signature's position in the array, counting from 0.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_statistical;
    }

    @Override
    protected int categoryIndex() {
        return 9;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_statistics;
    }
}
