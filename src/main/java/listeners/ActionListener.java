/*
 * Sizes a dialog fragment's status-bar strip to the top window inset whenever insets are
 * dispatched, and paints it with the fragment's status-bar colour.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.dialog.BaseDialogFragment;

/**
 * Window-insets listeners picked by kind. 8: the status_bar_for_edge view of an edge-to-edge
 * BaseDialogFragment (API 35+) takes the height of the status bar and the fragment's status-bar
 * colour.
 */
public final class ActionListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BaseDialogFragment fragment = (BaseDialogFragment) target;
        // With the combined mask, top is the larger of the status-bar and cutout insets, so a
        // cutout taller than the status bar is still covered.
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top;
        // A zero inset hides the strip rather than leaving it visible at zero height.
        view.setVisibility(top > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = top;
        view.setLayoutParams(layoutParams);
        // The context is null once the fragment is detached; the height still updates then, but
        // the colour stays as it was.
        Context context = fragment.getContext();
        if (context != null) {
            view.setBackgroundColor(context.getColor(fragment.applyStatusBarColor()));
        }
        // The insets are returned unconsumed, so the views below still receive them.
        return insets;
    }
}
