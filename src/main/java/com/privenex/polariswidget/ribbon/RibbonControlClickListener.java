package com.privenex.polariswidget.ribbon;

/** A ribbon control was clicked. */
public interface RibbonControlClickListener {
    void onRibbonControlClick();
}
