/*
 * Narrows the border line style choice to four pictures for ODT documents, reusing the parent's
 * layout, state and click handling.
 */
package com.privenex.ribbon.control.dropdown;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/** Border line styles of an ODT document: the solid, dotted, dashed and double lines it has. */
public class DdODTBorderLineStyle extends DdWordBorderLineStyle {
    public DdODTBorderLineStyle() {
        super();
    }

    public DdODTBorderLineStyle(RibbonControlStyle style) {
        super(style);
    }

    public static DdODTBorderLineStyle createInstance(RibbonControlStyle style) {
        return new DdODTBorderLineStyle(style);
    }

    @Override
    protected int[] lineStyleIcons() {
        // A button's tag, and so the number sent, is its position in this array: picture 07 sends
        // 3.
        return new int[]{ResourceIds.drawable.ribbon_border_line_style_01, ResourceIds.drawable.ribbon_border_line_style_02,
                ResourceIds.drawable.ribbon_border_line_style_03, ResourceIds.drawable.ribbon_border_line_style_07};
    }
}
