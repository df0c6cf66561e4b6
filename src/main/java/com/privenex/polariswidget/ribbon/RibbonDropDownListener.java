package com.privenex.polariswidget.ribbon;

/** A ribbon drop-down was dismissed. */
public interface RibbonDropDownListener {
    void onRibbonDropDownDismiss();
}
