/*
 * Consumes Enter key events, both down and up, so the view never handles Enter; every other key
 * passes through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_ENTER);
    }
}
