package app.intent;

import android.content.Intent;

/** Typed reads of the extras the session screens pass on (API 33 and later). */
public final class IntentExtras {
    private IntentExtras() {
    }

    /** The intent a redirected screen was first opened with. */
    public static Intent getOriginalIntentExtra(Intent intent) {
        return intent.getParcelableExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT", Intent.class);
    }
}
