/*
 * Supplies the date time category to DdFormula: the string array of signatures, the label, and
 * index 0, which picks this class's onFormulaItemSelected inside FormulaItemConsumer. DdFormula
 * then lays out one button for each signature in array order, and each button sends its function
 * name with the insert-function command.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the date time category. */
public class DdFormulaDateTime extends DdFormula {
    public DdFormulaDateTime() {
        super();
    }

    public DdFormulaDateTime(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaDateTime createInstance(RibbonControlStyle style) {
        return new DdFormulaDateTime(style);
    }

    /** FormulaItemConsumer's case 0: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaDateTime dropDown, RibbonPanelBox box, String signature, Integer index) {
        // For a signature such as "NOW()", the button shows the full text and is tagged "NOW", the
        // name that a click sends.
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_date_time;
    }

    @Override
    protected int categoryIndex() {
        return 0;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_date_time;
    }
}
