package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EvInterface;

/**
 * Key input of a document view, the base of the editor's and viewers' key handlers. The keys that
 * edit at the caret (delete, forward delete, tab, left, right, down) go to the engine while the
 * document is editable; the IME buffer then follows the caret. Subclasses add their shortcuts for
 * the keys this leaves unhandled.
 */
public class BaseKeyHandler {
    /** The gesture controller whose IME composition follows the caret. */
    public final ViewerHost host;
    public final BranoVexOpenInfoInterface.OpenInfoInterface docInfo;
    /** The document view that takes the keys. */
    public final View view;
    public final ActivityMessageListener activityMsgListener;
    public final EvInterface engine = EvInterface.getInterface();
    /** The view's IME processor, or null when the view has none. */
    public InputImeProc inputProc;

    public BaseKeyHandler(ViewerHost host, BranoVexOpenInfoInterface.OpenInfoInterface docInfo, View view, ActivityMessageListener listener) {
        this.host = host;
        this.docInfo = docInfo;
        this.view = view;
        this.activityMsgListener = listener;
        if (view instanceof InputProcProvider) {
            this.inputProc = ((InputProcProvider) view).getIMEProc();
        }
    }

    /**
     * Handles the editing keys on key down; every other key, and every key while the document is
     * only viewed, returns false. Engine caret moves: 1 down, 2 left, 3 right; deletes go as the
     * keys' codes 8 (back) and 46 (delete).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || host == null || host.isViewOnly()) {
            return false;
        }
        int metaState = event.getMetaState();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                engine.ICharInsert(2, 8, 1, 0);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                engine.ICharInsert(2, 46, 1, 0);
                break;
            case KeyEvent.KEYCODE_TAB:
                // Ctrl+Tab is left to the subclasses.
                if (event.isCtrlPressed()) {
                    return false;
                }
                engine.ICharInsert(0, 9, 0, metaState);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                engine.ICaretMove(1, metaState);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                engine.ICaretMove(2, metaState);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                engine.ICaretMove(3, metaState);
                break;
            default:
                return false;
        }
        refreshCaret(true, true);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * After input changed the document or moved the caret: restartInput re-reads the text around
     * the caret through the host and restarts the IME on it; updateBuffer alone only re-reads it.
     */
    public void refreshCaret(boolean updateBuffer, boolean restartInput) {
        if (restartInput && host != null) {
            host.updateCaretPos();
        } else if (updateBuffer && inputProc != null) {
            inputProc.initEditable();
        }
    }

    /** Brings the caret's text into the IME and, with show, opens the keyboard on the view. */
    public void requestKeyboard(boolean show, boolean restartInput) {
        refreshCaret(true, restartInput);
        if (show) {
            KeyboardUtils.showKeyboard(view);
        }
    }
}
