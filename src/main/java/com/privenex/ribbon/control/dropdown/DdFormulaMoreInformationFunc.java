/*
 * Information functions for DdFormula, read from the string array named here each time the
 * drop-down is laid out. Index 7 is the case by which FormulaItemConsumer reaches
 * onFormulaItemSelected in this class, and every signature becomes one labelled button.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the information category. */
public class DdFormulaMoreInformationFunc extends DdFormula {
    public DdFormulaMoreInformationFunc() {
        super();
    }

    public DdFormulaMoreInformationFunc(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaMoreInformationFunc createInstance(RibbonControlStyle style) {
        return new DdFormulaMoreInformationFunc(style);
    }

    /** FormulaItemConsumer's case 7: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaMoreInformationFunc dropDown, RibbonPanelBox box, String signature, Integer index) {
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_information;
    }

    @Override
    protected int categoryIndex() {
        // Each category class has its own index, from 0 to 11, and this one is kept apart from the
        // others.
        return 7;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_information;
    }
}
