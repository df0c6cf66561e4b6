package app.ui;

/**
 * The backup reset screen's host, which it closes.
 */
public interface BackupResetHost {
    void finish();
}
