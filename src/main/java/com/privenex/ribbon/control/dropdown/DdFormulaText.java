/*
 * Text functions for DdFormula, taken from the string array and label named here. Index 11 is
 * passed to FormulaItemConsumer, which calls onFormulaItemSelected here for each signature, so
 * each one becomes a button in array order.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the text category. */
public class DdFormulaText extends DdFormula {
    public DdFormulaText() {
        super();
    }

    public DdFormulaText(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaText createInstance(RibbonControlStyle style) {
        return new DdFormulaText(style);
    }

    /** FormulaItemConsumer's case (default): the button of one function. */
    public static void onFormulaItemSelected(DdFormulaText dropDown, RibbonPanelBox box, String signature, Integer index) {
        // As in every category, the button text keeps the full signature while the tag keeps only
        // the name before "(".
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_text;
    }

    @Override
    protected int categoryIndex() {
        return 11;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_text;
    }
}
