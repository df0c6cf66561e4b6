package app.hilt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hilt's SavedStateHandleHolder: it holds the activity's view-model creation extras, in extras (set
 * by the activity-retained component's factory, and by most activities in onCreate) or in
 * creationExtras (set by the others); isInvalid() is true while it holds neither, and the activity
 * then hands its own. Made with an activity it is the splash screen's install step below API 33:
 * extras is the decor view's hierarchy listener, which lets go once the system's splash screen
 * view has been added. As the retained component's provider it is an app.callback.ActivityComponent
 * (kind 0).
 */
public class SavedStateHandleHolder extends app.callback.ActivityComponent {
    public Object extras;
    public Object creationExtras;

    public SavedStateHandleHolder() {
        super(0, null);
    }

    public SavedStateHandleHolder(final Activity activity) {
        super(0, null);
        extras = new ViewGroup.OnHierarchyChangeListener() {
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

    public boolean isInvalid() {
        return extras == null && creationExtras == null;
    }
}
