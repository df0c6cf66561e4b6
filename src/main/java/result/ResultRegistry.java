package result;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity-result registry's bookkeeping under the names the code reads (AndroidX's
 * ActivityResultRegistry keeps the same maps): request code to key, key to callback, results
 * waiting for a callback, and the keys launched and not yet answered.
 */
public abstract class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackHolder> keyToCallback = new HashMap<>();
    public final Bundle pendingResults = new Bundle();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    public abstract boolean dispatchResult(int requestCode, int resultCode, Intent data);

    /** A registered callback. */
    public static final class CallbackHolder {
        public ActivityResultCallback<?> callback;
    }
}
