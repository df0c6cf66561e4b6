/*
 * Supplies list rows from the messages held by the NotificationStore singleton, fetching the store
 * on each call so counts and items follow its current contents. getView recycles or builds a
 * NotificationView, wires its button and caches its title and message views only on first
 * creation, then binds the message at the row's position.
 */
package notification;

import data.NotificationStore;

import app.notification.NotificationMessage;

import app.notify.NotificationView;

import unnamed.ClickDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.elrano.mobilecho.R;

public final class NotificationAdapter extends BaseAdapter {
    @Override
    public final int getCount() {
        return NotificationStore.getInstance().messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return NotificationStore.getInstance().messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, android.view.ViewGroup parent) {
        // A recycled row is assumed to be a NotificationView built here earlier; only a null
        // convertView triggers building and wiring.
        NotificationView notificationView = (NotificationView) convertView;
        if (notificationView == null) {
            android.content.Context context = parent.getContext();
            notificationView = new NotificationView(context);
            ClickDispatcher clickDispatcher = new ClickDispatcher(5, notificationView);
            ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.app_notification_view, notificationView);
            // In the layout editor the click wiring and view caching are skipped, though the
            // message is still set below.
            if (!notificationView.isInEditMode()) {
                notificationView.findViewById(R.id.button).setOnClickListener(clickDispatcher);
                notificationView.titleView = notificationView.findViewById(R.id.notification_title);
                notificationView.messageView = notificationView.findViewById(R.id.notification_message);
            }
        }
        notificationView.setNotificationMessage((NotificationMessage) getItem(position));
        return notificationView;
    }
}
