package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import app.handler.EmptyMessageHandler;

import java.util.ArrayList;

/**
 * Tracks Alt, Shift and Ctrl state. Keyboard events are never consumed.
 */
public final class KeyStateTracker {
    public final ItemCache itemCache;
    public final ViewerState modifierState;

    public KeyStateTracker() {
        ItemCache itemCache = new ItemCache();
        itemCache.target = null;
        new ArrayList<>();
        new EditorMessageHandler(5, itemCache);
        this.itemCache = itemCache;
        ViewerState viewerState = new ViewerState();
        viewerState.editable = false;
        viewerState.hidden = false;
        new ArrayList<>();
        viewerState.statusListener = new EmptyMessageHandler(Looper.getMainLooper());
        modifierState = viewerState;
    }

    /**
     * Returns true only for mouse-source events. Every other event returns false after the
     * modifier state is updated.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Key events coming from a mouse (InputDevice.SOURCE_MOUSE) are consumed
        if (keyEvent.getSource() == 8194) {
            return true;
        }
        ViewerState modifierStateTracker = this.modifierState;
        keyEvent.getAction();
        keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // 57 and 58 are KEYCODE_ALT_LEFT and KEYCODE_ALT_RIGHT. Action 0 is ACTION_DOWN and 1 is
        // ACTION_UP.
        if (keyCode == 57 || keyCode == 58) {
            if (action == 0) {
                // editable becomes true only when Alt goes down while neither Ctrl nor Shift is
                // held.
                if (!ViewerState.sAllowed && !ViewerState.sActive) {
                    modifierStateTracker.editable = true;
                }
                // hidden stays true while Alt is held, so key repeats schedule message 100 only
                // once, 500 ms after the first press.
                if (!modifierStateTracker.hidden) {
                    modifierStateTracker.hidden = true;
                    Handler statusListener = modifierStateTracker.statusListener;
                    if (!statusListener.hasMessages(100)) {
                        statusListener.sendEmptyMessageDelayed(100, 500L);
                    }
                }
            } else if (action == 1) {
                if (modifierStateTracker.editable) {
                    modifierStateTracker.editable = false;
                }
                // Releasing Alt within 500 ms cancels message 100 before it is delivered.
                Handler statusListener2 = modifierStateTracker.statusListener;
                if (statusListener2.hasMessages(100)) {
                    statusListener2.removeMessages(100);
                }
                modifierStateTracker.hidden = false;
            }
        } else {
            // Any other key cancels the pending message and clears editable, so the state survives
            // only while Alt is pressed alone. hidden stays set until Alt is released.
            Handler statusListener3 = modifierStateTracker.statusListener;
            if (statusListener3.hasMessages(100)) {
                statusListener3.removeMessages(100);
            }
            if (modifierStateTracker.editable) {
                modifierStateTracker.editable = false;
            }
        }
        // 113 and 114 are the Ctrl keys, and 59 and 60 the Shift keys. sAllowed and sActive are
        // static, so every tracker shares them. Other actions leave them unchanged.
        if (keyCode == 113 || keyCode == 114) {
            if (action == 0) {
                ViewerState.sAllowed = true;
                return false;
            } else if (action != 1) {
                return false;
            } else {
                ViewerState.sAllowed = false;
                return false;
            }
        } else if (keyCode != 59 && keyCode != 60) {
            return false;
        } else {
            if (action == 0) {
                ViewerState.sActive = true;
                return false;
            } else if (action != 1) {
                return false;
            } else {
                ViewerState.sActive = false;
                return false;
            }
        }
    }
}
