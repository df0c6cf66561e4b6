package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;

import app.handler.EmptyMessageHandler;

import java.util.ArrayList;

/**
 * Tracks Alt, Shift and Ctrl state. Keyboard events are never consumed.
 */
public final class KeyStateTracker {
    public final ItemCache itemCache;
    public final ModifierKeyState modifierState;

    public KeyStateTracker() {
        ItemCache itemCache = new ItemCache();
        itemCache.target = null;
        new ArrayList<>();
        new EditorMessageHandler(5, itemCache);
        this.itemCache = itemCache;
        ModifierKeyState keyState = new ModifierKeyState();
        keyState.altPressedAlone = false;
        keyState.altHeld = false;
        new ArrayList<>();
        keyState.statusListener = new EmptyMessageHandler(Looper.getMainLooper());
        modifierState = keyState;
    }

    /**
     * Returns true only for mouse-source events. Every other event returns false after the
     * modifier state is updated.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Key events coming from a mouse are consumed
        if (keyEvent.getSource() == InputDevice.SOURCE_MOUSE) {
            return true;
        }
        ModifierKeyState modifierStateTracker = this.modifierState;
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
            if (action == KeyEvent.ACTION_DOWN) {
                // altPressedAlone becomes true only when Alt goes down while neither Ctrl nor
                // Shift is held.
                if (!ModifierKeyState.sCtrlPressed && !ModifierKeyState.sShiftPressed) {
                    modifierStateTracker.altPressedAlone = true;
                }
                // altHeld stays true while Alt is held, so key repeats schedule message 100 only
                // once, 500 ms after the first press.
                if (!modifierStateTracker.altHeld) {
                    modifierStateTracker.altHeld = true;
                    Handler statusListener = modifierStateTracker.statusListener;
                    if (!statusListener.hasMessages(100)) {
                        statusListener.sendEmptyMessageDelayed(100, 500L);
                    }
                }
            } else if (action == KeyEvent.ACTION_UP) {
                if (modifierStateTracker.altPressedAlone) {
                    modifierStateTracker.altPressedAlone = false;
                }
                // Releasing Alt within 500 ms cancels message 100 before it is delivered.
                Handler statusListener2 = modifierStateTracker.statusListener;
                if (statusListener2.hasMessages(100)) {
                    statusListener2.removeMessages(100);
                }
                modifierStateTracker.altHeld = false;
            }
        } else {
            // Any other key cancels the pending message and clears altPressedAlone, so the state
            // survives only while Alt is pressed alone. altHeld stays set until Alt is released.
            Handler statusListener3 = modifierStateTracker.statusListener;
            if (statusListener3.hasMessages(100)) {
                statusListener3.removeMessages(100);
            }
            if (modifierStateTracker.altPressedAlone) {
                modifierStateTracker.altPressedAlone = false;
            }
        }
        // sCtrlPressed and sShiftPressed are static, so every tracker shares them. Other
        // actions leave them unchanged.
        if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
            if (action == KeyEvent.ACTION_DOWN) {
                ModifierKeyState.sCtrlPressed = true;
                return false;
            } else if (action != KeyEvent.ACTION_UP) {
                return false;
            } else {
                ModifierKeyState.sCtrlPressed = false;
                return false;
            }
        } else if (keyCode != KeyEvent.KEYCODE_SHIFT_LEFT && keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT) {
            return false;
        } else {
            if (action == KeyEvent.ACTION_DOWN) {
                ModifierKeyState.sShiftPressed = true;
                return false;
            } else if (action != KeyEvent.ACTION_UP) {
                return false;
            } else {
                ModifierKeyState.sShiftPressed = false;
                return false;
            }
        }
    }
}
