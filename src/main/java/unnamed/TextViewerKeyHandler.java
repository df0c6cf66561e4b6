/*
 * Key handler for a text document viewer that adds editor shortcuts on top of BaseKeyHandler.
 * onKeyDown ignores keys while the fragment's action mode maps to cases 1 to 3. Otherwise it lets
 * the base handler act first and only then handles Ctrl+Move End, Shift+Enter, Up, Enter, Home and
 * End itself. onKeyUp treats a released Alt key as a request to hide the soft keyboard and move
 * focus to the action bar. onKeyDown reads viewerFragment on every call, so that field must be set
 * before keys arrive.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class TextViewerKeyHandler extends BaseKeyHandler {

    /**
     * The constructor does not assign this field.
     */
    public EvBaseViewerFragment viewerFragment;

    public TextViewerKeyHandler(ViewerHost host, BranoVexOpenInfoInterface.OpenInfoInterface oii, View view, ActivityMessageListener listener) {
        super(host, oii, view, listener);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // The switch map turns the ActionMode2 ordinal into case numbers. For cases 1, 2 and 3 the
        // key is left unhandled and false is returned.
        switch (ActionModeSwitchMap.$SwitchMap$com$privenex$office$ActionMode2[viewerFragment.getActionMode().ordinal()]) {
            case 1:
            case 2:
            case 3:
                return false;
            default:
                // Base handling comes first, and local shortcuts run only for keys it does not
                // consume.
                if (super.onKeyDown(keyCode, event)) {
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Ctrl and Shift bits are ORed into the meta state passed to the engine,
                    // matching the isCtrlPressed and isShiftPressed checks.
                    int nMetaState = event.getMetaState();
                    if (event.isCtrlPressed()) {
                        nMetaState |= KeyEvent.META_CTRL_ON;
                    }
                    if (event.isShiftPressed()) {
                        nMetaState |= KeyEvent.META_SHIFT_ON;
                    }
                    // With Ctrl but not Shift, only Move End is handled, and any other Ctrl key
                    // falls through to return false.
                    if (event.isCtrlPressed() && !event.isShiftPressed()) {
                        switch (event.getKeyCode()) {
                            // Ctrl+Move End jumps to the last page, as Move End does in view mode.
                            case KeyEvent.KEYCODE_MOVE_END:
                                EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
                                refreshView(true, true);
                                return true;
                        }
                    } else if (!event.isAltPressed() && event.isShiftPressed() && !event.isCtrlPressed()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                this.engine.ICharInsert(0, 10, 0, nMetaState);
                                refreshView(true, true);
                                return true;
                        }
                    } else {
                        // Keys with no modifier, Ctrl with Shift, or Alt combinations reach this
                        // switch.
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // A long press from device id 0 moves focus to the action bar
                                // instead of moving the caret.
                                if (event.getDeviceId() == 0 && event.isLongPress()) {
                                    this.viewerFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
                                    return true;
                                } else if (this.engine.IGetScrollInfo_Editor().nCurPosY <= 0 && this.engine.IGetCaretInfo_Editor().bCaret == 0 && this.engine.IGetBWPGrapAttrInfo_Editor().eObjectType == 0 && this.engine.IGetConfig().nCurPage == 1) {
                                    this.view.requestLayout();
                                    this.view.clearFocus();
                                    this.engine.ICancel();
                                    this.viewerFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
                                    return true;
                                } else {
                                    // Otherwise ICaretMove is called with 0 and the combined meta
                                    // state, and the view refreshes.
                                    this.engine.ICaretMove(0, nMetaState);
                                    refreshView(true, true);
                                    return true;
                                }
                            case KeyEvent.KEYCODE_ENTER:
                                // In CROP mode Enter ends cropping through the fragment cast to
                                // SpellPopupView. Otherwise a line feed is inserted with no meta
                                // state.
                                if (this.viewerFragment.getActionMode() == ActionMode2.CROP) {
                                    ((SpellPopupView) this.viewerFragment).setEndCropMode();
                                    return true;
                                } else {
                                    this.engine.ICharInsert(0, 10, 0, 0);
                                    refreshView(true, true);
                                    return true;
                                }
                            case KeyEvent.KEYCODE_MOVE_HOME:
                                // Home and End jump to the first or last page only in view mode.
                                // Outside it they break out and the method returns false.
                                if (this.viewerFragment.isViewMode()) {
                                    EditAPI.getInstance().movePage(EditAPI.PageMoveType.FIRST, 0);
                                    refreshView(true, true);
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_MOVE_END:
                                if (this.viewerFragment.isViewMode()) {
                                    EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
                                    refreshView(true, true);
                                    return true;
                                }
                                break;
                        }
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing either Alt key with no Meta key held hides the soft keyboard and focuses the
        // action bar. Every other key-up goes to the base handler.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) && !event.isMetaPressed()) {
            KeyboardUtils.hideSoftKeyboard(this.viewerFragment.getApplicationContext(), this.view.getWindowToken());
            this.viewerFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
