package compat;

import android.content.Intent;

/**
 * Reads the intent a launch was started for, which the launcher carries along as an extra (API 33
 * and later, where the typed getParcelableExtra exists).
 */
public final class IntentHelper {
    public static final String EXTRA_ORIGINAL_INTENT = "com.acronis.cyberfiles.extra.ORIGINAL_INTENT";

    private IntentHelper() {
    }

    public static Intent getOriginalIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_ORIGINAL_INTENT, Intent.class);
    }
}
