package app.events;

/** Told of a crash-report session's events and its counters. */
public interface SessionListener {
    void onSessionEvent(int first, int second, int third, boolean flag);

    void onMetrics(int first, int second, int third, int fourth);
}
