package app.bridge;

import android.os.Bundle;
import android.util.Log;

/**
 * The analytics event sink that Crashlytics falls back on when no analytics library is there
 * (its UnavailableAnalyticsEventLogger): events are dropped with a debug line. It also carries the
 * result a breadcrumb handler hands back.
 */
public class EventBridge {
    public Object result;

    public void logEvent(Bundle params) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
