package view.layout;

import R.E_2;
import R.N_2;

import android.view.View;

import java.util.WeakHashMap;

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
                // The listener removes itself before acting, so it runs once per registration.
                // heightProvider must be a View or the cast throws.
                view.removeOnLayoutChangeListener(this);
                WeakHashMap weakHashMap = N_2.a;
                E_2.b((View) heightProvider);
        }
    }
}
