package com.privenex.common.progress;

/**
 * Makes the progress dialog of a long office operation. A key names the operation; its tag is the
 * fragment tag the dialog is shown and looked up under.
 */
public final class ProgressFactory {
    private ProgressFactory() {
    }

    public interface ProgressKey {
        String tag();
    }

    /** args are the operation's own: the document type first, then e.g. the file name of OPEN. */
    public static PhBaseProgress create(ProgressKey key, Object... args) {
        return PhBaseProgress.newInstance(key, args);
    }
}
