/*
 * Gives DdFormula the lookup category: the string array read when the drop-down is laid out, the
 * label, and index 3 for FormulaItemConsumer, which hands each signature back to
 * onFormulaItemSelected here. A click on a resulting button sends its function name and closes all
 * drop-downs.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;

/** The sheet functions of the lookup category. */
public class DdFormulaLookupRef extends DdFormula {
    public DdFormulaLookupRef() {
        super();
    }

    public DdFormulaLookupRef(RibbonControlStyle style) {
        super(style);
    }

    public static DdFormulaLookupRef createInstance(RibbonControlStyle style) {
        return new DdFormulaLookupRef(style);
    }

    /** FormulaItemConsumer's case 3: the button of one function. */
    public static void onFormulaItemSelected(DdFormulaLookupRef dropDown, RibbonPanelBox box, String signature, Integer index) {
        dropDown.addFormulaItem(box, signature, index);
    }

    @Override
    protected int functionArray() {
        return ResourceIds.array.sheet_function_lookup;
    }

    @Override
    protected int categoryIndex() {
        // Changing this value moves the category to another case of FormulaItemConsumer.
        return 3;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_formula_lookup_ref;
    }
}
