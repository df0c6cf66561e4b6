package app.events;

import android.os.Bundle;

/** Logs an analytics event. */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
