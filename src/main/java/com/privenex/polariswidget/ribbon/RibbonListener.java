package com.privenex.polariswidget.ribbon;

import android.view.View;

/** What the ribbon tells the document about itself. */
public interface RibbonListener {
    void onBeforeRibbonExpand();

    void onBeforeRibbonCollapse();

    void onBackStageMenuTouched();

    void onShowKeyboard(View view);

    void onHideKeyboard(View view);
}
