package app.bridge;

import android.os.Bundle;
import android.util.Log;

/**
 * The analytics event sink Crashlytics starts with, before an analytics connector is available:
 * events logged to it are dropped. It also carries one result (AppHelpers.extractResult).
 */
public final class EventBridge {
    public Object result;

    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
