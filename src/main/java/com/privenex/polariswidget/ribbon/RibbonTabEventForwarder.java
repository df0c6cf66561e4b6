/*
 * Acts as both a tab-change and a control-click listener, forwarding each callback to a static
 * helper. The target is cast per callback, so it must be a RibbonTab for clicks and a RibbonBar
 * for tab changes.
 */
package com.privenex.polariswidget.ribbon;

public final class RibbonTabEventForwarder implements RibbonBar.OnTabChangeListener, RibbonControlClickListener {
    public final Object target;

    public RibbonTabEventForwarder(Object target) {
        this.target = target;
    }

    @Override // com.privenex.polariswidget.ribbon.RibbonControlClickListener
    public void onRibbonControlClick() {
        RibbonTab.dismissShortcut((RibbonTab) this.target);
    }

    @Override // com.privenex.polariswidget.ribbon.RibbonBar.OnTabChangeListener
    public void onTabChanged(String categoryId) {
        RibbonBar.runTabChanged((RibbonBar) this.target, categoryId);
    }
}
