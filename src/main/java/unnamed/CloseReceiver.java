package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the document screens for "com.privenex.branovex.CLOSE" (sent when a document is
 * closed by a new launch): the screen it was registered in finishes.
 */
public class CloseReceiver extends BroadcastReceiver {

    /** The INTCMD the owning screen was launched with (-1 when none). */
    public int command = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
