package com.privenex.polariswidget.ribbon;

/** How a ribbon control is laid out: on the tablet bar, in the quick access toolbar, in a (phone) panel, or as one of the panel's special controls. */
public enum RibbonControlStyle {
    NONE,
    BAR,
    BAR_FONT,
    QAT,
    PANEL,
    PANEL_SMALL_ICON,
    PANEL_MIDDLE_ICON,
    PANEL_LARGE_ICON,
    PANEL_LARGE_ICON_TEXT,
    PANEL_LARGE_ICON_SLIDE,
    PANEL_LARGE_ICON_CHART,
    PANEL_CUSTOM_SIZE_ICON,
    PANEL_ENCODE,
    PANEL_BORDER_PRESET,
    PANEL_PREVIEW,
    PANEL_TEXT_STYLE,
    COLOR_PALETTE,
    MORE_COLOR_PALETTE,
    SPIN_THREE_ITEMS
}
