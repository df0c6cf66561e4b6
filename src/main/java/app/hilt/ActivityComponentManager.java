package app.hilt;

import android.app.Activity;

/** C6.b_2 (Hilt's ActivityComponentManager) under the name InitApplicationActivity uses. */
public class ActivityComponentManager extends C6.b_2 {
    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    /** The saved-state holder of the activity-retained component. */
    public i3.ActivityComponent build() {
        return (i3.ActivityComponent) b();
    }
}
