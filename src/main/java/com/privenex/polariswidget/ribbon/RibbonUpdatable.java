package com.privenex.polariswidget.ribbon;

/** A ribbon (tablet bar or phone panel) the document updates and switches between categories. */
public interface RibbonUpdatable {
    void update(String categoryId);

    void showModal(String categoryId);

    void hideModal();

    void showContextual(String categoryId);

    void hideContextual();

    String getActiveTabId();

    boolean isContextualShowing();
}
