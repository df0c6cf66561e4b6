/*
 * The logical category of sheet functions, built by DdFormula from the string array named here.
 * Index 2 selects this class's static onFormulaItemSelected in FormulaItemConsumer, and each
 * signature in the array becomes one button in array order.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the logical category. */
public class DdFormulaLogical extends DdFormula {
    public DdFormulaLogical() {
        super();
    }

    public DdFormulaLogical(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaLogical createInstance(RibbonControlStyle style) {
        return new DdFormulaLogical(style);
    }

    /** FormulaItemConsumer's case 2: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaLogical dropDown, RibbonPanelBox box, String signature, Integer index) {
        // Signatures are map keys in DdFormula, so one that appears twice yields a single button,
        // placed where it first appears but carrying the later index.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_logical;
    }

    @Override
    protected int categoryIndex() {
        return 2;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_logical;
    }
}
