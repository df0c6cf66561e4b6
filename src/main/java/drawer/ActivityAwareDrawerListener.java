package drawer;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer listener that knows the activity its drawer belongs to. */
public abstract class ActivityAwareDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final Activity activity;

    public ActivityAwareDrawerListener(Activity activity) {
        this.activity = activity;
    }
}
