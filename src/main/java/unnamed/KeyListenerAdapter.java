/*
 * Routes a view's key events by kind. Kind 0 goes to a BluetoothKeyListener's onBTKey, and any
 * other kind goes to the KeyEventHandler held in a LinearLayoutHolder's container.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerAdapter implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View observer, int id, KeyEvent event) {
        switch (this.kind) {
            case 0:
                return ((BluetoothKeyListener) this.target).onBTKey(observer, id, event);
            default:
                // For any kind but 0, target must be a LinearLayoutHolder whose container is a
                // KeyEventHandler, or the casts throw ClassCastException.
                return ((KeyEventHandler) ((LinearLayoutHolder) this.target).container).onKey(observer, id, event);
        }
    }
}
