package C6;

import android.app.Activity;

/** C6.b_2 (Hilt's ActivityComponentManager) under the name some Hilt activities use. */
public class ActivityComponentManager extends b_2 {
    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    public i3.ActivityComponent getActivityComponent() {
        return (i3.ActivityComponent) b();
    }
}
