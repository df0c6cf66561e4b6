package unnamed;

/**
 * The process-wide queue of snackbars shown over a document. The document screen releases it when
 * it closes, so the next document starts with a new one.
 */
public final class SnackbarManager {

    public static SnackbarManager instance;

    /** The screen the queued snackbars are shown on. */
    public Object host;

    public static SnackbarManager getInstance() {
        if (instance == null)
            instance = new SnackbarManager();
        return instance;
    }
}
