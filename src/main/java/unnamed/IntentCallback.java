/*
 * Callback that receives a resulting Intent through onIntentResult.
 */
package unnamed;

import android.content.Intent;

public interface IntentCallback {
    void onIntentResult(Intent intent);
}
