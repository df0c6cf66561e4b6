/*
 * LinearLayout that inflates the notification_list_view layout during construction and attaches
 * the inflated views as its own children, so using the tag in XML brings in the whole list layout.
 */
package com.elrano.mobilecho.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elrano.mobilecho.R;

public class NotificationListView extends LinearLayout {
    public NotificationListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_list_view, this);

    }
}
