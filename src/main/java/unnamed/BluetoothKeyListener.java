/*
 * Callback for key events that KeyListenerAdapter of kind 0 forwards to onBTKey.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public interface BluetoothKeyListener {
    boolean onBTKey(View view, int keyCode, KeyEvent keyEvent);
}
