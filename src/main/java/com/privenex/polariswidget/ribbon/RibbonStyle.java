package com.privenex.polariswidget.ribbon;

/** How the tablet ribbon bar shows: categories with their tabs, tabs only, or categories hidden. */
public enum RibbonStyle {
    RIBBON_CATEGORY_STYLE,
    RIBBON_SIMPLE_STYLE,
    RIBBON_CATEOGRY_HIDDEN_STYLE
}
