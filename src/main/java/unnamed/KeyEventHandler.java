package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Callback for key events on a view.
 */
public interface KeyEventHandler
{
    /**
     * Has the same signature as View.OnKeyListener.onKey.
     */
    boolean onKey(View v, int keyCode, KeyEvent event);
}
