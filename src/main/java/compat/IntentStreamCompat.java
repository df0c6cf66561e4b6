package compat;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/** The shared streams of a SEND or SEND_MULTIPLE intent, read with the typed getters of API 33. */
public final class IntentStreamCompat {
    private IntentStreamCompat() {
    }

    public static Uri getStreamUri(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    public static ArrayList<Uri> getStreamUris(Intent intent) {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
