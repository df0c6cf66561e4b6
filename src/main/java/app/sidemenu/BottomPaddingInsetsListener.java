package app.sidemenu;

import android.view.View;

import graphics.EdgeInsets;
import kotlin.jvm.internal.Intrinsics;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

/**
 * Sets a view's bottom padding to the bottom inset and keeps its other three paddings. Both kinds
 * behave alike; only the name in the null check differs.
 */
public final class BottomPaddingInsetsListener implements InsetsListener {
    public final int kind;

    public BottomPaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets) {
        EdgeInsets barInsets;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(v, "view");
                barInsets = insets.impl.getInsets(647);
                Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
                // The padding is replaced, not added, so repeated inset passes never stack up. The
                // insets are returned unchanged for other listeners.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), barInsets.bottom);
                return insets;
            default:
                Intrinsics.checkNotNullParameter(v, "v");
                barInsets = insets.impl.getInsets(647);
                Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), barInsets.bottom);
                return insets;
        }
    }
}
