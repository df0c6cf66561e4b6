package i3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * i3.c_2 under the name some Hilt activities use: as the saved-state holder, extras (b0) or
 * creationExtras hold the creation extras and needsExtras()/shouldInject() is isInvalid(). Made with
 * an activity it is the splash screen's install step below API 33: extras is the decor view's
 * hierarchy listener, which lets go once the system's splash screen view has been added.
 */
public class ActivityComponent extends c_2 {
    public Object creationExtras;

    public ActivityComponent() {
        super(0);
    }

    public ActivityComponent(final Activity activity) {
        super(0);
        b0 = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if ("android.window.SplashScreenView".equals(child.getClass().getName())) {
                    ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
    }

    public Object getExtras() {
        return b0;
    }

    public void setExtras(Object extras) {
        b0 = extras;
    }

    @Override
    public boolean l() {
        return b0 == null && creationExtras == null;
    }

    public boolean needsExtras() {
        return l();
    }

    public boolean shouldInject() {
        return l();
    }
}
