package com.privenex.polariswidget.ribbon;

/** The values a ribbon spin lists: whole numbers, or numbers with one decimal. */
public enum RibbonSpinType {
    SPIN_LIST_DATA_INTEGER,
    SPIN_LIST_DATA_FLOAT
}
