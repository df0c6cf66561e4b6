package app.loading;

/**
 * Receives the updates of a flow (the last kind of app.clipboard.StateCollector, which nothing in
 * the app makes): keeps the latest, restarts when asked to, and dispatches each by its source's key.
 */
public abstract class UpdateDispatcher {
    public LoadUpdate latest;
    public boolean needsRestart;

    public abstract void restart();

    public abstract void dispatch(Object key, UpdateKind kind);
}
