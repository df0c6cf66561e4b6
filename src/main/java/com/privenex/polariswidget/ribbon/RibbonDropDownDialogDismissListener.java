package com.privenex.polariswidget.ribbon;

/** The tablet drop-down dialog was dismissed. */
public interface RibbonDropDownDialogDismissListener {
    void onRibbonDropDownDialogDismiss();
}
