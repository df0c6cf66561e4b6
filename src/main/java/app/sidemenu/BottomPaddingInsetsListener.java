/*
 * Pads a view so its bottom padding equals the bottom edge of the insets returned for type mask
 * 647. The left, top and right padding stay as they were, and the same insets object is returned
 * so it keeps propagating.
 */
package app.sidemenu;

import android.view.View;

import androidx.core.graphics.Insets;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomPaddingInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Changes only the parameter name in the null-check message; both branches pad the view the
     * same way.
     */
    public final int kind;

    public BottomPaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets barInsets;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(v, "view");
                barInsets = insets.getInsets(647);
                Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
                // The padding is set from the inset rather than added to it, so repeated inset
                // dispatches replace the value instead of piling up.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), barInsets.bottom);
                return insets;
            default:
                Intrinsics.checkNotNullParameter(v, "v");
                barInsets = insets.getInsets(647);
                Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), barInsets.bottom);
                return insets;
        }
    }
}
