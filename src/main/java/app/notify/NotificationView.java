/*
 * Shows a notification message's title and text. The message line is hidden when the text is the
 * empty string.
 */
package app.notify;

import app.notification.NotificationMessage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Custom view for displaying a {@link NotificationMessage} to the user.
 */
public final class NotificationView extends LinearLayout {

    /**
     * Neither view is assigned by the constructor, so both must be set before
     * setNotificationMessage is called, because that method dereferences them.
     */
    public TextView titleView;
    public TextView messageView;

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        titleView.setText(notificationMessage.title);

        String text = notificationMessage.message;
        // A null message is not equal to "", so it keeps the message view visible.
        if (!"".equals(text)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public NotificationView(Context context) {
        super(context);
    }
}
