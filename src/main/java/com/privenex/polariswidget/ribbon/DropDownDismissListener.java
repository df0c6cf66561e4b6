package com.privenex.polariswidget.ribbon;

/** A ribbon control asks the drop-down it sits in to close. */
public interface DropDownDismissListener {
    void onDismissRibbonDropDown();
}
