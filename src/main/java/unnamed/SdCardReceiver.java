/*
 * Forwards each broadcast's action string to the listener field, which must be an
 * SdCardActionListener or the cast throws; with no listener set, broadcasts are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SdCardReceiver extends BroadcastReceiver {
    public Object listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object listener = this.listener;
        if (listener != null) {
            ((SdCardActionListener) listener).isSdCardAction(intent.getAction());
        }
    }
}
