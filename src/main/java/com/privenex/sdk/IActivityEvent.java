package com.privenex.sdk;

import android.app.Activity;

/** The host app hears the office activities' lifecycle. */
public interface IActivityEvent {
    void onCreate(Activity activity);
    void onPause(Activity activity);
    void onResume(Activity activity);
}
