/*
 * Keyboard handler for the word viewer. It adds page jumps, newline insertion, caret movement and
 * moves of focus to the action bar on top of BaseKeyHandler. It works through viewerFragment,
 * which must be set before any key event arrives, and through the engine and view inherited from
 * the base. Each consumed key ends with refreshView(true, true) or a focus change.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class WordViewerKeyHandler extends BaseKeyHandler {

	/**
	 * Not set by the constructor. It must be assigned before the first key event, or both handlers
	 * throw NullPointerException.
	 */
	public EvBaseViewerFragment viewerFragment;

	public WordViewerKeyHandler(ViewerHost host, BranoVexOpenInfoInterface.OpenInfoInterface openInfo, View view,
			ActivityMessageListener callback) {
		super(host, openInfo, view, callback);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		EvBaseViewerFragment fragment = viewerFragment;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// Releasing Alt without Meta hides the soft keyboard and moves focus to the action
			// bar. Every other key-up goes to the base handler.
			if (((keyCode == KeyEvent.KEYCODE_ALT_LEFT) || (keyCode == KeyEvent.KEYCODE_ALT_RIGHT))
					&& !event.isMetaPressed()) {
				KeyboardUtils.hideSoftKeyboard(fragment.getApplicationContext(), view.getWindowToken());
				fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		EvBaseViewerFragment fragment = viewerFragment;

		// Action modes that ActionModeSwitchMap maps to 1, 2 or 3 get no key handling here.
		// Returning false leaves the event unconsumed, and the base handler is skipped too.
		switch (ActionModeSwitchMap.$SwitchMap$com$privenex$office$ActionMode2[fragment.getActionMode().ordinal()]) {
		case 1:
		case 2:
		case 3:
			return false;
		}

		// The base handler gets the key first. The branches below run only for keys it did not
		// consume.
		if (super.onKeyDown(keyCode, event)) {
			return true;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Starts from the event's own meta state and adds two more flag bits when Shift or
			// Ctrl is held. The result is passed to ICharInsert and ICaretMove.
			int shift = event.getMetaState();
			if (event.isShiftPressed()) {
				shift |= 0x1;
			}
			if (event.isCtrlPressed()) {
				shift |= 0x1000;
			}
			// With Ctrl but not Shift, only End is handled: it jumps to the last page. Any other
			// Ctrl key falls through to return false.
			if (event.isCtrlPressed() && !event.isShiftPressed()) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END) {
					EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
					refreshView(true, true);
					return true;
				}
			} else if (!event.isAltPressed() && event.isShiftPressed() && !event.isCtrlPressed()) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					engine.ICharInsert(0, 10, 0, shift);
					refreshView(true, true);
					return true;
				}
			} else {
				// Reached with no modifier, with Alt, or with Ctrl and Shift together. Home and
				// End change pages only in view mode, and otherwise the key stays unconsumed.
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_MOVE_HOME:
					if (fragment.isViewMode()) {
						EditAPI.getInstance().movePage(EditAPI.PageMoveType.FIRST, 0);
						refreshView(true, true);
						return true;
					}
					break;
				case KeyEvent.KEYCODE_MOVE_END:
					if (fragment.isViewMode()) {
						EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
						refreshView(true, true);
						return true;
					}
					break;
				case KeyEvent.KEYCODE_ENTER:
					// In crop mode, Enter ends cropping and inserts nothing. The fragment is cast
					// to SpellPopupView, so it must be one in this mode.
					if (fragment.getActionMode() == ActionMode2.CROP) {
						((SpellPopupView) fragment).setEndCropMode();
						return true;
					}
					engine.ICharInsert(0, 10, 0, 0);
					refreshView(true, true);
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:

					// A long press of Up from device 0 moves focus straight to the action bar.
					if (event.getDeviceId() == 0 && event.isLongPress()) {
						fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
						return true;
					}

					int scrolly = engine.IGetScrollInfo_Editor().nCurPosY;
					View v = view;

					// At the top of the scroll, with no caret, no object selected and the current
					// page 1, Up cancels the editor state and gives focus to the action bar.
					if ((scrolly <= 0) && (engine.IGetCaretInfo_Editor().bCaret == 0)
							&&  (engine.IGetBWPGrapAttrInfo_Editor().eObjectType == 0)){
						if (engine.IGetConfig().nCurPage == 1) {
							v.requestLayout();
							v.clearFocus();
							engine.ICancel();
							fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
							return true;
						}
					}

					int colpos = engine.IGetCaretPos().nColPos;
					int parapos = engine.IGetCaretPos().nParaPos;
					// A caret at column 0 of paragraph 0 on page 1 also hands focus to the action
					// bar, unless the frame type is 5.
					if ((colpos == 0 && parapos == 0) && (engine.IGetConfig().nCurPage == 1) 
							&& (engine.IGetCaretInfo_Editor().bCaret == 1) && (engine
									.IGetCaretInfo_Editor().nFrameType != 5)) {
						v.clearFocus();
						fragment.getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
						return true;
					}

					// Otherwise Up moves the caret in direction 0 with the modifier flags.
					engine.ICaretMove(0, shift);
					refreshView(true, true);
					return true;
				}
			}
		}
		// Key-up events and keys not handled above return false, so the event stays unconsumed.
		return false;
	}
}
