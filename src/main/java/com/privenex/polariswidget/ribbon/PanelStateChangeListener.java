package com.privenex.polariswidget.ribbon;

/** The phone ribbon panel: shown, hidden, or switched to another panel box. */
public interface PanelStateChangeListener {
    void showRibbonPanel();

    void hideRibbonPanel();

    void onPanelBoxChanged(String panelId);
}
