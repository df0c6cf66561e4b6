package com.privenex.common.progress;

/**
 * Makes the progress dialog of a key (BaseActivity / BaseFragment onProgress).
 */
public final class ProgressFactory {
    private ProgressFactory() {
    }

    /** What a progress is shown for; tag() names its dialog fragment. */
    public interface ProgressKey {
        String tag();
    }

    /** args: the document type first, then what the key shows (a name, a search text, ...). */
    public static PhBaseProgress create(ProgressKey key, Object... args) {
        return PhBaseProgress.newInstance(key, args);
    }
}
