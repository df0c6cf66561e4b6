/*
 * Keyboard handling for the editor view, layered over BaseKeyHandler. Releasing a bare Alt hides
 * the soft keyboard and moves focus to the action bar. Key-down is ignored in FIND, TTS and
 * PAGE_MOVE modes and is then offered to the base handler first. Only if the base handler declines
 * are F5, paging keys, Enter and Up handled here. Those mostly page through EditAPI, or move the
 * caret in the engine and refresh. Unhandled keys return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;

/**
 * viewerFragment is not set by the constructor and both key methods dereference it, so it must be assigned
 * before any key event.
 */
public final class EditorKeyHandler extends BaseKeyHandler {
    public EvBaseViewerFragment viewerFragment;

    public EditorKeyHandler(ViewerHost fragment, BranoVexOpenInfoInterface.OpenInfoInterface docInfo, View v, ActivityMessageListener ActMsgListener) {
        super(fragment, docInfo, v, ActMsgListener);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        EvBaseViewerFragment viewer = this.viewerFragment;
        // Only ACTION_UP events reach the Alt check; every other key-up goes straight to the base
        // handler.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ALT_LEFT:
                case KeyEvent.KEYCODE_ALT_RIGHT:
                    // The case has no break, so Alt released while Meta is held falls through to
                    // the base handler.
                    if (!event.isMetaPressed()) {
                        KeyboardUtils.hideKeyboard(viewer.getApplicationContext(), this.view.getWindowToken());
                        viewer.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                        return true;
                    }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        EvBaseViewerFragment viewer = this.viewerFragment;

        // Returning false in these modes means neither this handler nor the base handler consumes
        // the key.
        switch (viewer.getActionMode()) {
            case FIND:
            case TTS:
            case PAGE_MOVE:
                return false;
        }
        // The base handler takes precedence; any key it consumes is not processed again here.
        boolean isKeyDown = super.onKeyDown(keyCode, event);
        if (isKeyDown) {
            return isKeyDown;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The combined meta state is only used by ICaretMove further down.
            int metaState = event.getMetaState();
            if (event.isCtrlPressed()) {
                metaState |= KeyEvent.META_CTRL_ON;
            }
            if (event.isShiftPressed()) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }
            // Three branches: Shift alone, no modifier, and any combination with Alt or Ctrl held
            // (Shift may be held too).
            if (!event.isAltPressed() && event.isShiftPressed() && !event.isCtrlPressed()) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_F5:
                        // Shift+F5 and plain F5 both send message 48 to the activity listener.
                        activityMsgListener.onActivityMsgProc(48, 0, 0, 0, 0, event);
                        return true;

                    default:
                        break;
                }

            } else if (!event.isAltPressed() && !event.isShiftPressed() && !event.isCtrlPressed()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // A long press of Up from device id 0 is not handled here, so onKeyDown
                        // returns false.
                        if (event.getDeviceId() == 0 && event.isLongPress())
                            break;
                        // Up and Down page only when the viewer is a VideoController; for other
                        // viewers the key falls to the final return false.
                        if (viewer instanceof VideoController) {
                            EditAPI.getInstance().movePage(EditAPI.PageMoveType.PREV, 0);
                            return true;
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (viewer instanceof VideoController) {
                            EditAPI.getInstance().movePage(EditAPI.PageMoveType.NEXT, 0);
                            return true;
                        }
                        break;

                    // Page Up and Page Down page for every viewer type.
                    case KeyEvent.KEYCODE_PAGE_UP:
                        EditAPI.getInstance().movePage(EditAPI.PageMoveType.PREV, 0);
                        return true;

                    case KeyEvent.KEYCODE_PAGE_DOWN:
                        EditAPI.getInstance().movePage(EditAPI.PageMoveType.NEXT, 0);
                        return true;

                    case KeyEvent.KEYCODE_F5:
                        activityMsgListener.onActivityMsgProc(48, 0, 0, 0, 0, event);
                        return true;
                }
            } else {
                // Reached only while Alt or Ctrl is held.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (viewer.getActionMode() == ActionMode2.CROP) {
                            ((SpellPopupView) viewer).setEndCropMode();
                        } else {
                            // Inserts character 10 (a line feed) at the caret, then redraws.
                            engine.ICharInsert(0, 10, 0, 0);
                            refreshView(true, true);
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_UP:
                        // With Alt or Ctrl held, a long press of Up from device 0 moves focus to
                        // the action bar instead of the caret.
                        if (event.getDeviceId() == 0 && event.isLongPress()) {
                            viewer.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                            return true;
                        }

                        // Scrolled to the top, with bCaret 0, no graphic object (eObjectType 0)
                        // and the current page at 1: the view drops focus, the engine's pending
                        // operation is cancelled and focus goes to the action bar.
                        if (engine.IGetScrollInfo_Editor().nCurPosY <= 0 &&
                                engine.IGetCaretInfo_Editor().bCaret == 0 &&
                                engine.IGetBWPGrapAttrInfo_Editor().eObjectType == 0 &&
                                engine.IGetConfig().nCurPage == 0x1) {
                            View v = this.view;
                            v.requestLayout();
                            v.clearFocus();
                            engine.ICancel();
                            viewer.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);

                            return true;
                        }
                        // For document type code 3 with bCaret 0 and no graphic object, the key is
                        // left unhandled and false is returned.
                        if (viewer.getDocInfo().getDocTypeCode() == 0x3 &&
                                engine.IGetCaretInfo_Editor().bCaret == 0 &&
                                engine.IGetBWPGrapAttrInfo_Editor().eObjectType == 0)
                            break;

                        EV.CARET_POS caretPos = engine.IGetCaretPos();
                        EV.CARET_INFO caretInfo = engine.IGetCaretInfo_Editor();

                        // A caret at column 0 of paragraph 0 on page 1, with bCaret 1 and a frame
                        // type other than 5, also hands focus to the action bar.
                        if (caretPos.nColPos == 0x0 &&
                                caretPos.nParaPos == 0x0 &&
                                engine.IGetConfig().nCurPage == 0x1 &&
                                caretInfo.bCaret == 0x1 &&
                                caretInfo.nFrameType != 5) {
                            this.view.clearFocus();
                            viewer.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, Boolean.TRUE);
                            return true;
                        }

                        // In every other case the caret moves with first argument 0 and the
                        // combined meta state, and the view redraws.
                        engine.ICaretMove(0, metaState);
                        refreshView(true, true);
                        return true;
                }
            }

        }
        return false;
    }
}
