package C6;

import android.app.Activity;

/** app.hilt.ActivityComponentManager under the name some Hilt activities use: getActivityComponent() is its getSavedStateHandleHolder(). */
public class ActivityComponentManager extends b_2 {
    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    public i3.ActivityComponent getActivityComponent() {
        return getSavedStateHandleHolder();
    }
}
