/*
 * Keeps a view's bottom margin clear of the window insets selected by the type mask. The margin is
 * the fixed extra amount plus the bottom inset.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int extraBottomMargin;

    public WindowInsetsListener(int extraBottomMargin) {
        this.extraBottomMargin = extraBottomMargin;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(647);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views whose layout params carry no margins are left unchanged.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            // Example: extra 16 and bottom inset 48 give a bottom margin of 64. Setting the params
            // again makes the change take effect.
            marginLayoutParams.bottomMargin = this.extraBottomMargin + systemInsets.bottom;
            view.setLayoutParams(marginLayoutParams);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
