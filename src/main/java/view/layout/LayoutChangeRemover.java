/*
 * For a nonzero size, a one-shot layout listener that unregisters itself and re-requests window
 * insets for the view in heightProvider.
 */
package view.layout;

import androidx.core.view.ViewCompat;

import android.view.View;


public final class LayoutChangeRemover implements View.OnLayoutChangeListener {
    public final int size;
    public final Object heightProvider;

    public LayoutChangeRemover(int size, Object heightProvider) {
        this.size = size;
        this.heightProvider = heightProvider;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                     int oldRight, int oldBottom) {

        switch (size) {
            case 0:
                throw null;
            default:
                // Removing itself first stops later layouts from repeating the insets request;
                // heightProvider must be a View, or the cast throws ClassCastException.
                view.removeOnLayoutChangeListener(this);
                ViewCompat.requestApplyInsets((View) heightProvider);
        }
    }
}
