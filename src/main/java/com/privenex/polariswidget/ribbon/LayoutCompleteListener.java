package com.privenex.polariswidget.ribbon;

/** A ribbon grid finished laying out its items. */
public interface LayoutCompleteListener {
    void onLayoutComplete();
}
