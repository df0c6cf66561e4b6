package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EvInterface;

/**
 * Key handling of a document view, before its gesture controller's (EvBaseView asks this handler
 * first). The base moves the caret with the arrow keys other than Up (the subclasses give Up its
 * leave-the-document behaviour) and deletes at the caret while the document is editable;
 * subclasses handle their own keys when this returns false.
 */
public class BaseKeyHandler {
    public final ViewerHost host;
    public final BranoVexOpenInfoInterface.OpenInfoInterface openInfo;
    /** The document view the keys come from. */
    public final View view;
    public final EvInterface engine;
    public final ActivityMessageListener activityMsgListener;
    /** The view's IME input (EvBaseView makes it with the view). */
    public InputImeProc inputProc;

    public BaseKeyHandler(ViewerHost host, BranoVexOpenInfoInterface.OpenInfoInterface openInfo, View view, ActivityMessageListener listener) {
        this.host = host;
        this.openInfo = openInfo;
        this.view = view;
        this.engine = EvInterface.getInterface();
        this.activityMsgListener = listener;
        if (view instanceof InputProcProvider) {
            this.inputProc = ((InputProcProvider) view).getIMEProc();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.isAltPressed()) {
            return false;
        }
        // Ctrl with a letter is the document's shortcut (select all, copy, paste, ...), which the
        // fragment's processShortCut takes as activity message 48.
        if (event.isCtrlPressed() && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            activityMsgListener.onActivityMsgProc(48, 0, 0, 0, 0, event);
            return true;
        }
        // Delete and forward delete go to the engine as the keys' codes 8 and 46 (EvBaseView sends
        // Delete here when the IME buffer holds nothing before the caret).
        if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) && host != null && !host.isViewOnly()) {
            engine.ICharInsert(2, keyCode == KeyEvent.KEYCODE_DEL ? 8 : 46, 1, 0);
            refreshView(true, true);
            return true;
        }
        int metaState = event.getMetaState();
        if (event.isShiftPressed()) {
            metaState |= KeyEvent.META_SHIFT_ON;
        }
        if (event.isCtrlPressed()) {
            metaState |= KeyEvent.META_CTRL_ON;
        }
        // The engine's caret moves: 0 up, 1 down, 2 left, 3 right.
        int move;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                move = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                move = 2;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                move = 3;
                break;
            default:
                return false;
        }
        if (engine.IGetCaretInfo_Editor().bCaret != 1) {
            return false;
        }
        engine.ICaretMove(move, metaState);
        refreshView(true, true);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * After a key moved the caret or changed the text: with updateCaret the host's IME follows
     * the engine's caret; with redraw the view is redrawn.
     */
    public void refreshView(boolean updateCaret, boolean redraw) {
        if (updateCaret && host != null) {
            host.updateCaretPos();
        }
        if (redraw) {
            view.invalidate();
        }
    }

    /** Brings the caret's text into the IME and, with show, opens the keyboard on the view. */
    public void requestKeyboard(boolean show, boolean redraw) {
        refreshView(true, redraw);
        if (show) {
            KeyboardUtils.showKeyboard(view);
        }
    }
}
