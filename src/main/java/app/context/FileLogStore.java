package app.context;

/**
 * A crash report's log store (Crashlytics' FileLogStore): lines written with their time, read
 * back as text or bytes, flushed and cleared.
 */
public interface FileLogStore {
    void onLog(long time, String message);

    String getLogText();

    byte[] getLogBytes();

    void onFlush();

    void clearLog();
}
