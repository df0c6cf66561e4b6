/*
 * Keyboard handling for the sheet viewer, layered on BaseKeyHandler. onKeyDown ignores keys in TTS
 * and FIND action modes and lets the base handler try first. It then handles key-down events:
 * Enter and Up, pressed without Ctrl or with Shift, go to the editing engine or move focus to the
 * action bar. Tab, Page Up and Page Down with Ctrl alone switch sheet tab focus or pages. onKeyUp
 * sends focus to the action bar when an Alt key is released without Meta.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public final class SheetViewerKeyHandler extends BaseKeyHandler {
    /**
     * Not set by the constructor; both key methods read it without a null check, so it must be
     * assigned before keys arrive.
     */
    public EvBaseViewerFragment viewerFragment;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        EvBaseViewerFragment fragment = viewerFragment;
        switch (fragment.getActionMode()) {
            // Both listed modes return false, leaving the key unhandled; any other mode, PAGE_MOVE
            // included, continues.
            case TTS: case FIND:
                return false;
        }

        // If the base handler consumes the key, the method falls to the final return true.
        if (!super.onKeyDown(keyCode, event)) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // Ctrl and Shift bits are forced into the meta state passed to ICaretMove.
            int metaState = event.getMetaState();
            if (event.isCtrlPressed()) {
                metaState |= KeyEvent.META_CTRL_ON;
            }
            if (event.isShiftPressed()) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }

            // Plain keys and any Shift combination reach this switch; Ctrl without Shift goes to
            // the second one.
            if (!event.isCtrlPressed() || event.isShiftPressed()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Inside a text box Enter inserts code 10 through the engine; otherwise
                        // EditorController.setMode(0) is called.
                        if (EditorController.getInstance().evInterface.ISheetIsTextBox()) {
                            engine.ICharInsert(0, 10, 0, 0);
                            refreshView(true, true);
                            return true;
                        } else {
                            EditorController.getInstance().setMode(0);
                            refreshView(true, true);
                            return true;
                        }

                    case KeyEvent.KEYCODE_DPAD_UP:
                        int deviceId = event.getDeviceId();
                        ViewAction vAction = ViewAction.SET_ACTIONBAR_FOCUS;
                        // A long press from device id 0 jumps straight to the action bar.
                        if (deviceId == 0 && event.isLongPress()) {
                            fragment.getMainActionBar().executeCommand(vAction, true);
                            return true;
                        }

                        // at the top of a sheet, focus moves up to the action bar
                        if (engine.IGetScrollInfo_Editor().nCurPosY <= 0 && engine.IGetCaretInfo_Editor().bCaret == 0
                                && engine.IGetBWPGrapAttrInfo_Editor().eObjectType == 0 && fragment.getDocInfo().getDocType() == 2) {
                            // In edit mode with an active range not on row 0 the caret simply
                            // moves up. At row 0 the view drops focus, the engine operation is
                            // cancelled and the action bar takes focus. In view mode that hand-off
                            // needs the sheet scroll Y to be 0, and then falls through to the
                            // caret move below.
                            if (!fragment.isViewMode() && (engine.IGetCellInfo().tActiveRange.nRow1 != 0 || engine.IGetCellInfo().tActiveRange.nRow2 != 0)) {
                                engine.ICaretMove(0, metaState);
                                return true;
                            } else if (!fragment.isViewMode()) {
                                View view = this.view;
                                view.requestLayout();
                                view.clearFocus();
                                engine.ICancel();
                                fragment.getMainActionBar().executeCommand(vAction, true);
                                return true;
                            } else {
                                EV.SHEET_SCROLLINFO_EDITOR info = EvInterface.getInterface().EV().getSheetScrollInfoEditor();
                                EvInterface.getInterface().IGetSheetScrollInfo_Editor(info);
                                if (info.nCurPosY == 0) {
                                    View view = this.view;
                                    view.requestLayout();
                                    view.clearFocus();
                                    engine.ICancel();
                                    fragment.getMainActionBar().executeCommand(vAction, true);
                                }
                            }
                        }
                        // Reached by every Up press that none of the branches above returned from.
                        engine.ICaretMove(0, metaState);
                        refreshView(true, true);
                        return true;

                    default:
                        return false;
                }
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_TAB:
                    // Only document type 2 handles Tab, and the fragment must implement
                    // SheetModeListener for this cast.
                    if (viewerFragment.getDocInfo().getDocType() == 2) {
                        ((SheetModeListener) viewerFragment).onSheetTabBarEvent(SheetTabEvent.REQUEST_FOCUS_CURRENT_SHEET_TAB);
                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_PAGE_UP:
                    int nCurPage = EvInterface.getInterface().IGetConfig().nCurPage;
                    // Page 1 stays put. The break leads to the final return true, so the key is
                    // consumed either way.
                    if (nCurPage > 1) {
                        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, nCurPage - 1);
                    }
                    break;

                case KeyEvent.KEYCODE_PAGE_DOWN:
                    EV.CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
                    int nCurPage2 = config.nCurPage;
                    // With 5 pages, page 5 stays put, but the key is still consumed.
                    if (nCurPage2 < config.nTotalPages) {
                        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, nCurPage2 + 1);
                    }
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        EvBaseViewerFragment baseFragment = viewerFragment;
        // Only the release of either Alt key without Meta hides the keyboard and focuses the
        // action bar.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) && !event.isMetaPressed()) {
            KeyboardUtils.hideKeyboard(baseFragment.getApplicationContext(), view.getWindowToken());
            baseFragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public SheetViewerKeyHandler(ViewerHost host, OpenInfoInterface openInfoInterface, View decorView, ActivityMessageListener messageListener) {
        super(host, openInfoInterface, decorView, messageListener);
    }
}
