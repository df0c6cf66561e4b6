package data;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The app's notifications (one list for all screens): the messages the screens' notification
 * list shows, and the adapter of the list that shows them now.
 */
public final class NotificationStore {
    private static final NotificationStore INSTANCE = new NotificationStore();

    public final ArrayList messages = new ArrayList();
    public Object adapter;

    public static NotificationStore getInstance() {
        return INSTANCE;
    }

    /** Removes every notification and refreshes the list that shows them. */
    public void dismiss() {
        messages.clear();
        if (adapter != null) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
