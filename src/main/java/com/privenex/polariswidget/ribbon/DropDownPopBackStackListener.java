package com.privenex.polariswidget.ribbon;

/** A nested drop-down was popped off its container. */
public interface DropDownPopBackStackListener {
    void onPopBackStackRibbonDropDown();
}
