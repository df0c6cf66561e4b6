/*
 * One click listener class serves two ribbon views. The action code picks the handler, and the
 * stored layout is cast to the type that handler expects, so the code and the layout must match.
 */
package com.privenex.polariswidget.ribbon;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RibbonCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final ConstraintLayout layout;

    public RibbonCategoryClickListener(ConstraintLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                UIRibbonCategories.handleCategoryClick((UIRibbonCategories) layout, view);
                return;
            // Any nonzero code needs a UIRibbonCategoriesPopover; the popover's entries are
            // created with 1.
            default:
                UIRibbonCategoriesPopover.handlePanelClick((UIRibbonCategoriesPopover) layout, view);
                return;
        }
    }
}
