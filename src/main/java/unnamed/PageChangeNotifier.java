package unnamed;

import android.app.Activity;

/**
 * Tells the document screen that the shown slide changed from the thumbnail panel, so its menu
 * items that depend on the page are built again.
 */
public final class PageChangeNotifier {
    public final Activity activity;

    public PageChangeNotifier(Activity activity) {
        this.activity = activity;
    }

    public void notifyChanged() {
        if (activity != null && !activity.isFinishing()) {
            activity.invalidateOptionsMenu();
        }
    }
}
