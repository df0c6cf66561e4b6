/*
 * Listens for global layout passes on a view held together with its MainActivity; on each pass
 * onGlobalLayout reads the heights of the view and of its root view.
 */
package app.camera;

import android.view.View;
import android.view.ViewTreeObserver;

import com.elrano.mobilecho.app.activity.MainActivity;

public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final View rootView;

    public RootLayoutListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.rootView = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.rootView;
        view.getRootView().getHeight();
        view.getHeight();
        view.getRootView().getHeight();
        // getClass on a null activity throws NullPointerException.
        this.activity.getClass();
    }
}
