/*
 * Turns touch gestures and IME text changes on an editable document view into calls on the
 * document engine. Gesture callbacks such as down, scroll, taps, double tap, long press and fling
 * send touch points through sendHidAction and record the result in gestureState. They also show or
 * hide the inline menu, the keyboard and the caret blink. gestureState is shared: 7 makes onDown
 * consume downs, 8 is set after a long-press selection, and only 1 lets onComposing apply IME
 * text. onComposing and finishComposing use prevText, prevComposing, composing, lastCompStart,
 * selectionPending and savedCaretPos to turn each IME change into insertString and deleteString
 * calls. draw paints the caret by copying the bitmap area under it with an inverting paint, and
 * release tears down the caret and popup helpers before the base release.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.FindState;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

public abstract class EditGestureProc extends ActionModeTouchHandler implements ViewerHost {

    private static final String TAG = "EvEditGestureProc";

    /**
     * Several paths cast this fragment to a subtype chosen by the document type code: type 3 to
     * PPTMainFragment, type 2 to SheetEditorFragment. Those casts rely on the fragment matching
     * the document it shows.
     */
    public final DocumentFragment fragment;
    /**
     * Created by initInputProc during construction and registered on the surface view. Its
     * inputProc.composingConnection is the IME connection used by commitEmptyText, batchEdit and
     * updateCaretPos. release unregisters it from the view.
     */
    public BaseKeyHandler inputOnKeyProc;
    /**
     * Caret blink controller whose listener is the handle editor. updateCaretBlink on it also
     * gives the "IME wanted" answer used by tap handling. release sets it to null.
     */
    public CaretBlinkController caretHelper;
    public SuggestionPopup suggestionPopup = null;
    /**
     * Set from onPageChanged. deleteString subtracts it from start + before to find how many right
     * caret moves bring the engine caret to the end of the range being replaced.
     */
    public int savedCaretPos = 0;
    /**
     * Whether the previous onComposing call was composing. When true, a deletion reported by the
     * IME is taken as part of the composition and re-sent instead of deleted through deleteString.
     * sendEmptyCommit clears it.
     */
    public boolean prevComposing = false;
    /**
     * Also follows the last onComposing call, but finishComposing clears it. While it is true, a
     * non-composing change with no deletion commits an empty string instead of the modified text.
     */
    public boolean composing = false;
    /**
     * The text of the current composition, or null before the first setPrevText. Its length minus
     * the IME's before count gives the composing position passed to insertString.
     */
    public String prevText = null;

    public boolean ignoreTextChange = false;
    /**
     * Set by onGestureAction when the gesture is a drag. The next non-composing change then takes
     * the direct insert path, which clears it.
     */
    public boolean selectionPending = false;
    /**
     * Start offset of the last text change. A change at a different non-zero start commits the
     * pending composition before it is applied.
     */
    public int lastCompStart = 0;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float fDistanceX, float fDistanceY) {

        // The base scroll handling runs first, even in TTS mode, where this method then returns
        // false.
        super.onScroll(e1, e2, fDistanceX, fDistanceY);

        if (this.surfaceView.getActionMode() == ActionMode2.TTS) {
            return false;
        }

        // For document type 3 with a video manager, a scroll while the video status is 2 or 3
        // stops the video, keeping its controls. The scroll is then consumed and no touch is sent.
        if (this.surfaceView.getDocInfo().getDocTypeCode() == 3 && ((EvBaseEditorFragment) this.fragment).getVideoManager() != null) {
            int iStatus = ((EvBaseEditorFragment) this.fragment).getVideoManager().getVideoStatus();
            if (iStatus == 2 || iStatus == 3) {
                ((PPTMainFragment) this.fragment).onStopVideoWithOutRemoveCtrl();
                return true;
            }
        }

        // gestureState 6 passes this test but sends nothing; only 3 and 7 forward the drag point.
        if (this.gestureState == 6 ||
                this.gestureState == 3 ||
                this.gestureState == 7) {

            if (this.gestureState == 3 ||
                    this.gestureState == 7) {

                // Only the end point of the scroll, e2, is sent, truncated to whole pixels; e1 is
                // not used here.
                int toX = (int) e2.getX();
                int toY = (int) e2.getY();
                // Drags in gestureState 3 or 7 go to the engine as touch type 1. They are skipped
                // when the pen type is 0, or when a caret is shown with rotation 1.
                if ((!this.handleEditor.caretShown || this.handleEditor.selectedObject.rotation != 1)
                        && EvInterface.getInterface().IGetPenType() != 0) {
                    this.sendHidAction(1, toX, toY, 0, (int) e2.getEventTime(), Utils.getPressure(e2, -1));
                }
            }
        }

        // Every scroll that is not in TTS mode and does not stop a video counts as handled,
        // whether or not a touch was sent.
        return true;
    }

    @Override
    public final int getEditMode() {
        // The handle editor's object type is the editing mode that the tap, touch and long-press
        // handlers switch on.
        return this.handleEditor.getObjectType();
    }

    @Override
    public boolean onDown(final MotionEvent e) {

        // While gestureState is 7, set by a double tap or long press, down events are consumed with
        // no other processing.
        if (this.gestureState == 7) {
            return true;
        }

        // In TTS mode the inline menu and the recovery timer are left alone and the down is not
        // consumed.
        if (this.surfaceView.getActionMode() == ActionMode2.TTS) {
            return false;
        }

        // Cancel a pending dismiss of the inline menu
        Handler handler = this.inlineMenu.handler;
        if (handler != null && this.inlineMenu.dismissTask != null) {
            handler.removeCallbacks(this.inlineMenu.dismissTask);
        }
        // The cancelled flag is set even when there was no handler or dismiss task to remove.
        this.inlineMenu.cancelled = true;

        // Every accepted touch-down restarts the fragment's recovery timer, as insertString does
        // after each insert.
        this.fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0, new Object[0]);

        // The base onDown runs only after the menu and timer work, and only outside state 7 and
        // TTS mode.
        super.onDown(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // revealShortcut 닫기
        this.fragment.cancelRevealShortcut();

        // The reveal shortcut is closed even in TTS mode, before this check returns false.
        if (this.surfaceView.getActionMode() == ActionMode2.TTS) {
            return false;
        }

        int x = (int) e.getX();
        int y = (int) e.getY();

        // In lasso mode a tap sends touch type 2 and sets gestureState 1, the only mode in which
        // onComposing applies text.
        if (this.surfaceView.getActionMode() == ActionMode2.PEN_LASSO) {
            // Clearing scrollOffset means a later fling that ends on an object skips base fling
            // handling (see onFling).
            this.scrollOffset = false;
            this.sendHidAction(2, x, y, 0, (int) e.getEventTime(), Utils.getPressure(e, -1));
            this.gestureState = 1;

            // After the engine gets the tap, the handle editor picks the handle under the point,
            // so its object type below reflects the new selection.
            this.handleEditor.selectHandleAt(x, y, false);
            // Sheet documents in edit type 1 get no inline menu.
            if (this.surfaceView.getDocInfo().isSheetDocType() &&
                    this.handleEditor.getObjectType() == 1) {
                return true;
            }
            this.inlineMenu.showWithDelay();
            return true;

        } else {
            // When the clipboard callback is configured, every tap-up outside lasso mode reports
            // the engine's current mark string to the SDK copy-paste interface, but only when that
            // string is non-empty.
            if (B2BConfig.USE_ClipboardCallBack() == true) {
                String strMark = EditAPI.getInstance().getMarkString();
                if (!TextUtils.isEmpty(strMark)) {
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterSelection(strMark);
                }
            }

            super.onSingleTapUp(e);
            return true;
        }
    }

    /**
     * The order matters: long press is enabled here and disabled again in release. initInputProc
     * must run before setInputOnKeyProc because it creates the handler that is registered. Because
     * initInputProc is public and can be overridden, a subclass override runs here, before the
     * subclass constructor body.
     */
    public EditGestureProc(DocumentFragment fragment, final PhSurfaceView surfaceView) {
        super(surfaceView);

        {
            this.fragment = fragment;
            this.gestureHandler.setLongPressEnabled(true);

            (this.caretHelper = new CaretBlinkController(fragment)).listener = this.handleEditor;

            FragmentActivity activity = fragment.getActivity();
            PhDocViewInfo docInfo = this.surfaceView.getDocInfo();
            this.surfaceView.getGestureCallback();
            this.suggestionPopup = new SuggestionPopup(activity, docInfo, this.surfaceView);

            this.initInputProc(fragment, surfaceView);
            ((EvBaseView) fragment.getSurfaceView()).setInputOnKeyProc(this.inputOnKeyProc);
        }
    }

    @Override
    public final void commitEmptyText() {
        // Works only when both the key handler and its input proc exist; otherwise the call does
        // nothing.
        if (this.inputOnKeyProc != null && this.inputOnKeyProc.inputProc != null) {

            CMLog.d("InputIMEProc", "[setEmptyCommitText]");
            EvInputConnection ic = this.inputOnKeyProc.inputProc.composingConnection;
            if (ic != null) {
                // Commits an empty string through the IME connection. A connection that is still
                // missing is skipped quietly.
                ic.commitText("", 0);
            }
        }
    }

    /**
     * Runs only for document types 1, 3, 6, 7 and 10 and only when the keyboard is wanted. It does
     * nothing while configInfo is null.
     */
    public final void applyZoom(int docType, int x, int y, boolean isIme) {
        if ((docType == 1 || docType == 3 || docType == 10 ||
                docType == 6 || docType == 7) && isIme) {
            if (this.configInfo != null) {
                // The zoom is reset to fit-to-width only when the current ratio is below
                // fit-to-width plus 3000. For example, with a fit value of 10000, a ratio of 12000
                // is reset to 10000, but 13500 is kept. The tap point is passed along with the new
                // zoom.
                if (this.configInfo.nZoomRatio < this.configInfo.nFitToWidthZoomValue + 3000) {
                    EvInterface.getInterface().ISetZoom(0, this.configInfo.nFitToWidthZoomValue, 0, 0, 0, 0, 0, 0, 1, x, y);
                }
            }
        }
    }

    /**
     * Sends text to the engine in chunks of at most 256 chars, each at compPos plus its offset in
     * the string. For example, 300 chars are sent as substring(0,256) at compPos and
     * substring(256,300) at compPos + 256.
     */
    public final void insertString(int compType, int compPos, String strText) {
        CMLog.v(TAG, "[insertString] strText : " + strText + ", compType : " + compType + ", compPos : " + compPos);

        int iStart = 0;

        int nDataLen = strText.length();
        // An empty string is still sent once as is; onComposing and sendEmptyCommit use this to
        // commit or clear a composition.
        if (nDataLen == 0) {
            CMLog.e(TAG, "[insertString] commit or delete");
            EvInterface.getInterface().IInsertString(strText, compType, compPos);
            return;
        }

        while (nDataLen > 0) {
            String strSendData;
            if (nDataLen > 256) {
                strSendData = strText.substring(iStart, iStart + 256);
            } else {
                strSendData = strText.substring(iStart, iStart + nDataLen);
                if (nDataLen > 1) {
                    // For the last chunk, nDataLen becomes the code-point count, which is never
                    // more than the char count. The chunk has at most 256 chars, so subtracting
                    // 256 below always ends the loop after this pass.
                    int iCntUTF32 = strSendData.codePointCount(0, nDataLen);
                    nDataLen = iCntUTF32;
                }
            }

            EvInterface.getInterface().IInsertString(strSendData, compType, compPos + iStart);
            nDataLen -= 256;
            iStart += 256;
        }

        // A visible caret is refreshed once after all chunks have been sent, not after each one.
        if (handleEditor.caretShown) {
            handleEditor.updateCaret(null);
        }

        // Each non-empty insert restarts the recovery timer, as onDown does.
        this.fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0, new Object[0]);
    }

    public void initInputProc(DocumentFragment fragment, PhSurfaceView surfaceView) {
        // Default key handler. It is given this object as its host and the fragment twice, in two
        // parameter roles.
        this.inputOnKeyProc = new BaseKeyHandler(this, fragment, surfaceView, fragment);
    }

    public void deleteString(int start, int before) {

        int sendcnt = before;
        CMLog.v(TAG, "[deleteString] start : " + start + ", before : " + before);

        // A zero or negative count returns before any caret move, so nothing in the engine
        // changes.
        if (before <= 0) {
            return;
        }

        // Moves the engine caret right to the end of the range the IME replaced. For example, with
        // savedCaretPos 5, start 3 and before 4, there are 3 + 4 - 5 = 2 moves. If the result is 0
        // or less, there are no moves.
        int nCaretMovecnt = start + before - savedCaretPos;
        CMLog.v(TAG, "[deleteString] getSavedCaretPos() : " + savedCaretPos + " right : " + nCaretMovecnt);
        if (nCaretMovecnt > 0) {
            while (nCaretMovecnt > 0) {
                EvInterface.getInterface().ICaretMove(3, 0);

                nCaretMovecnt--;
            }
        }

        String mark = EditAPI.getInstance().getMarkString();
        // While a mark (selection) exists, a single ICharInsert with count 1 acts on it and the
        // before count is ignored.
        if (!TextUtils.isEmpty(mark)) {
            EvInterface.getInterface().ICharInsert(2, 8, 1, 0);
            return;
        }

        String ret = EvInterface.getInterface().IGetCaretBeforeString(1);
        if (ret != null) {
            // Emoji 문자인경우 surrogate pair로 1문자이지만, before가 2문자로 들어올 수 있다.
            if (sendcnt == 2 && Character.charCount(ret.codePointAt(0)) == 2) {
                sendcnt = 1;
            }
        }

        // Sends the deletion with the adjusted count after the caret has been moved to the end of
        // the range.
        EvInterface.getInterface().ICharInsert(2, 8, sendcnt, 0);
    }

    /**
     * Opens (begin) or closes a batch edit on the IME connection around engine edits made for one
     * IME change; nothing happens while no connection exists.
     */
    private void batchEdit(boolean begin) {
        // Only inputProc is checked for null; inputOnKeyProc itself is expected to be set, which
        // the constructor does through initInputProc.
        EvInputConnection ic = this.inputOnKeyProc.inputProc != null ? this.inputOnKeyProc.inputProc.composingConnection : null;
        if (ic == null) {
            return;
        }
        if (begin) {
            ic.beginBatchEdit();
        } else {
            ic.endBatchEdit();
        }
    }

    public final void sendEmptyCommit(boolean bPrevClear) {
        CMLog.v(TAG, "[sendEmptyCommit] bPrevClear : true");

        // Only a composition that has text is ended: prevText is cleared and an empty string is
        // sent with compType 1, the type onComposing uses when committing.
        if (this.prevText != null && this.prevText.length() > 0) {
            this.setPrevText("");
            EvInterface.getInterface().IInsertString("", 1, 0);
        }

        // prevComposing is cleared even when there was nothing to send, so the next change starts
        // a fresh composition.
        this.prevComposing = false;
    }

    public final void playVideo(int x, int y) {

        final PhSurfaceView mSurfaceView = this.surfaceView;

        // Message 67 returns a status. Only status 0 lets a tap on a memo hit go on to messages 68
        // and 69.
        int nStatus = mSurfaceView.getGestureCallback().onActivityMsgProc(67, 0, 0, 0, 0, null);
        CMLog.v(TAG, "[playVideo] Status " + nStatus);

        if (this.handleEditor != null && this.handleEditor.isHitMemo(x, y) && nStatus == 0) {

            // Message 69 is sent only if message 68 at the tap point returned 0.
            if (mSurfaceView.getGestureCallback().onActivityMsgProc(68, x, y, 0, 0, null) == 0) {
                mSurfaceView.getGestureCallback().onActivityMsgProc(69, 0, 0, 0, 0, 0);
            }
        }
    }

    public final void onShowIme(boolean isShow) {
        if (isShow) {
            // The keyboard is shown only in edit mode, and then message 9 goes to the fragment. In
            // view mode a show request only logs.
            if (this.fragment != null && !this.fragment.isViewMode()) {
                KeyboardUtils.showKeyboard(this.fragment.getSurfaceView());

                this.fragment.onActivityMsgProc(9, 0, 0, 0, 0, null);
            } else {
                CMLog.e(TAG, "[onShowIme] show, but empty code.");
            }
        } else {
            // Hiding uses the window token of the fragment's surface view and does not check view
            // mode.
            KeyboardUtils.hideKeyboard(this.activity, this.fragment.getSurfaceView().getWindowToken());
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {

        final PhSurfaceView mSurfaceView = this.surfaceView;

        // TTS and PEN_LASSO fall out of the switch with no work, and pen draw and erase return at
        // once. Only other modes reach the default branch.
        switch (mSurfaceView.getActionMode()) {
            case TTS:
            case PEN_LASSO:
                break;

            case PEN_DRAW:
            case PEN_ERASE:
                return;

            default: {
                int nDocType = mSurfaceView.getDocInfo().getDocTypeCode();
                // For document types 1, 6 and 10, memo command 9 is sent with memo id -1. The
                // shared command data is cleared again afterwards.
                if (nDocType == 1 ||
                        nDocType == 6 ||
                        nDocType == 10) {
                    MemoChecker mmc = MemoChecker.getInstance();
                    EV.MEMO_CMD_DATA memoCommandData = mmc.evInterface.getMemoCmdData();
                    memoCommandData.nMemoId = -1;
                    mmc.evInterface.IMemoCommand(9, memoCommandData);
                    memoCommandData.clear();
                }

                // The expression reduces to "action mode is neither FIND nor PAGE_MOVE", so view
                // mode on its own does not keep a touch out of this branch.
                if (!this.fragment.isViewMode()
                        && mSurfaceView.getActionMode() != ActionMode2.FIND
                        && mSurfaceView.getActionMode() != ActionMode2.PAGE_MOVE
                        || mSurfaceView.getActionMode() != ActionMode2.FIND
                        && mSurfaceView.getActionMode() != ActionMode2.PAGE_MOVE) {

                    if (this.fragment instanceof EvBaseEditorFragment) {
                        ((EvBaseEditorFragment) this.fragment).setSpellCheckWordPosition(new Point((int) event.getX(), (int) event.getY()));
                    }

                    // For the listed object types, the caret blink result decides whether the
                    // keyboard is shown or hidden. A caret with bCaret 1 also gets the delayed
                    // inline menu.
                    int nEditingMode = this.handleEditor.getObjectType();
                    boolean isIme = false;
                    switch (nEditingMode) {
                        case 0:
                        case 2:
                        case 4:
                        case 6:
                        case 7:
                        case 27:
                        case 96:
                        case 196:
                            isIme = this.caretHelper.updateCaretBlink();
                            this.onShowIme(isIme);

                            if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1) {
                                if (this.inlineMenu != null) this.inlineMenu.showWithDelay();
                            }
                            break;

                        case 3:
                            // For object type 3 the keyboard is shown only for frame types 6 and
                            // 7, but the inline menu is always shown.
                            int nType = EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType;
                            if (nType == 6 || nType == 7) {
                                this.onShowIme(true);
                            }
                            this.inlineMenu.showWithDelay();
                            break;

                        default:
                            break;
                    }

                    // isIme stays false for object type 3 and for unlisted types, so applyZoom
                    // does nothing for them.
                    if (B2BConfig.USE_1ClickZoom()) {
                        this.applyZoom(nDocType, (int) event.getX(), (int) event.getY(), isIme);
                    }
                    return;
                }

                // Reached only in FIND or PAGE_MOVE mode. Object type 3, or a single-cell sheet
                // selection, still gets the inline menu.
                if (this.handleEditor.getObjectType() == 3) {
                    this.inlineMenu.showWithDelay();
                    return;
                }

                if (mSurfaceView.getDocInfo().getDocTypeCode() == 2
                        && ((SheetEditorFragment) this.fragment).IsSingleCell()) {
                    this.inlineMenu.showWithDelay();
                }
                return;
            }
        }
    }

    @Override
    public final boolean onTouchToolChange(MotionEvent e) {

        // Each early exit returns true, meaning handled, without changing penMode or sending
        // message 73.
        if (B2BConfig.USE_ReadOnly()) return true;

        if (!B2BConfig.USE_EDITOR()) return true;

        if (this.fragment == null) return true;

        if (this.fragment.isViewMode()) return true;

        if (this.fragment instanceof EvBaseViewerFragment) {
            if (((EvBaseViewerFragment) this.fragment).isFinishCalled()) {
                return true;
            }
        }

        PhSurfaceView mSurfaceView = this.surfaceView;

        if (mSurfaceView != null && mSurfaceView.getActionMode() == ActionMode2.TTS) return true;

        // Only a stylus in the first pointer slot changes the pen mode. Any other tool sends
        // message 73 with 0 first and the current penMode second.
        if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            int penType = EvInterface.getInterface().IGetPenType();

            // Pen types other than 0, 1, 5 and 8, or a type equal to the current penMode, return
            // false with no message. For example, with penMode 1, type 5 becomes the new penMode,
            // while type 1 again returns false.
            if (penType != 0 && penType != 1 && penType != 5 && penType != 8
                    || this.penMode == penType) {
                return false;
            }

            // Pen type 0 passes the test above while penMode is non-zero, but it keeps the
            // previous penMode. For example, with penMode 5, message 73 still carries 5 and 5.
            if (penType != 0) {
                this.penMode = penType;
            }

            mSurfaceView.getGestureCallback().onActivityMsgProc(73, this.penMode, this.penMode, 0, 0, null);

            return true;
        }

        mSurfaceView.getGestureCallback().onActivityMsgProc(73, 0, this.penMode, 0, 0, null);
        return true;
    }

    /** After the fragment's edit field changed the text, the caret's blink follows the engine's caret. */
    @Override
    public void onAfterEditTextChanged() {
        if (this.caretHelper != null) {
            this.caretHelper.updateCaretBlink();
        }
    }

    @Override
    public final void updateCaretPos() {

        if (this.inputOnKeyProc == null) return;

        if (this.inputOnKeyProc.inputProc == null) {
            CMLog.e("InputOnKeyProc", "[updateCaretPos] mInputProc is null.");
            return;
        }

        // The editable is re-initialized and the composition finished before the IME is restarted,
        // so the IME reads the new state rather than the old composing span.
        this.inputOnKeyProc.inputProc.initEditable();

        CMLog.d("InputIMEProc", "[forceFinishComposingText]");
        EvInputConnection ic = this.inputOnKeyProc.inputProc.composingConnection;
        if (ic != null) {
            ic.finishComposingText();
        }

        View v = this.inputOnKeyProc.view;
        if (v == null) {
            CMLog.e("InputOnKeyProc", "[updateCaretPos] mBaseView is null.");
            return;
        }

        Context context = v.getContext();
        // The InputMethodManager is fetched lazily from the view's context and cached in a static
        // field on KeyboardUtils.
        if (KeyboardUtils.inputMethodManager == null)
            KeyboardUtils.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = KeyboardUtils.inputMethodManager;

        // restartInput makes the IME read the text and selection again, but only when this view is
        // the IME's active view.
        if (imm != null && imm.isActive(v)) {
            imm.restartInput(v);
        }
    }

    @Override
    public final void release() {

        if (this.caretHelper != null) {
            ((EditorMessageHandler) this.caretHelper.blinkTimer.owner).removeMessages(0);
            this.caretHelper.blinkTimer.authState = null;
            this.caretHelper.blinkTimer = null;
            this.caretHelper.fragment = null;
        }
        this.caretHelper = null;

        if (this.suggestionPopup != null) {
            // Pending and hide callbacks are removed before the popup's handler is set to null,
            // since removing them needs the handler.
            if (this.suggestionPopup.pendingTask != null) {
                this.suggestionPopup.handler.removeCallbacks(this.suggestionPopup.pendingTask);
            }
            this.suggestionPopup.pendingTask = null;
            if (this.suggestionPopup.hideTask != null) {
                this.suggestionPopup.handler.removeCallbacks(this.suggestionPopup.hideTask);
            }
            this.suggestionPopup.hideTask = null;
            this.suggestionPopup.handler = null;
            this.suggestionPopup.itemContainer.removeAllViews();
            this.suggestionPopup.rootLayout.removeAllViews();
            this.suggestionPopup.evInterface = null;
            this.suggestionPopup.anchorView = null;
            this.suggestionPopup.scrollView = null;
            this.suggestionPopup.itemContainer = null;
            this.suggestionPopup.rootLayout = null;
            this.suggestionPopup.anchorView = null;
            this.suggestionPopup.activity = null;
        }

        // Undoes the long-press setting made in the constructor.
        if (this.gestureHandler != null) {
            this.gestureHandler.setLongPressEnabled(false);
        }

        // Unregisters the key handler from the surface view so the view stops routing keys here.
        // super.release runs last, after all of this class's helpers are torn down.
        if (this.fragment != null) {
            ((EvBaseView) this.fragment.getSurfaceView()).setInputOnKeyProc(null);
        }

        super.release();
    }

    @Override
    public final boolean isViewOnly() {
        return this.fragment.isViewMode();
    }

    @Override
    public final void onRectChanged(int type, Rect rect) {
        if (this.handleEditor != null) {
            // Clip rectangle updates reach the handle editor only while one exists.
            this.handleEditor.onClipChanged(type, rect);
        }
    }

    @Override
    public final void onGestureUpdate(int type, int[] xs, int[] ys) {
        if (this.handleEditor != null) {
            // Point updates go to the handle editor in the same way as in onGestureAction, but
            // here selectionPending is not changed.
            this.handleEditor.onPointsChanged(type, xs, ys);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        DocumentFragment fragment = this.fragment;
        // In view mode, a double tap is consumed with no further work except in document types 1,
        // 3, 8 and 10.
        if (fragment.isViewMode()) {
            int nDocType = this.surfaceView.getDocInfo().getDocTypeCode();
            if (nDocType != 1 &&
                    nDocType != 3 &&
                    nDocType != 8 &&
                    nDocType != 10) {
                return true;
            }
        }

        PhSurfaceView surfaceView = this.surfaceView;
        // Only NORMAL and INSERT_FREEFORM_SHAPES go on. TTS is not consumed. Every other mode
        // hides the keyboard, stops caret blink messages and clears the timer's authState.
        switch (surfaceView.getActionMode()) {
            case NORMAL: {
                break;
            }
            case TTS: {
                return false;
            }
            case INSERT_FREEFORM_SHAPES: {
                break;
            }
            default: {
                this.onShowIme(false);
                ((EditorMessageHandler) this.caretHelper.blinkTimer.owner).removeMessages(0);
                this.caretHelper.blinkTimer.authState = null;
                return true;
            }
        }
        // Only NORMAL and INSERT_FREEFORM_SHAPES reach this line, so isNotMulti is true here.
        boolean isNotMulti = this.surfaceView.getActionMode() != ActionMode2.MULTI_SELECT;

        // Object type 8 in an editable document that is not ODT sends message 14 to the fragment
        // instead of a touch.
        if (isNotMulti && this.handleEditor.getObjectType() == 8
                && !fragment.isViewMode()
                && !this.surfaceView.getDocInfo().isOdtFormat()) {
            this.fragment.onActivityMsgProc(14, 0, 0, 0, 0, null);
            return true;
        } else {

            // gestureState 7 makes onDown ignore further downs until the mode changes.
            this.sendHidAction(3, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), Utils.getPressure(e, -1));
            this.gestureState = 7;
            // After sending touch type 3 the method returns false, unlike the type 8 path, which
            // returns true.
            return false;
        }
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {

        // In pen, lasso, freeform, TTS and similar modes a fling is consumed without base
        // handling. The method returns true in every case.
        switch (this.surfaceView.getActionMode()) {
            case TTS:
            case PEN_LASSO:
            case INSERT_FREEFORM_SHAPES:
            case PEN_DRAW:
            case PEN_ERASE:
                break;
            default: {

                // A fling ending on an object does not reach base handling unless scrollOffset is
                // set.
                if (!this.scrollOffset && (this.handleEditor != null && this.handleEditor.isTouchOnObject(e2))) {
                    break;
                }
                super.onFling(e1, e2, velocityX, velocityY);
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent ev) {

        CMLog.d(TAG, "[onLongPress]");


        PhSurfaceView surfaceView = this.surfaceView;
        if (surfaceView.getActionMode() != ActionMode2.TTS) {
            // With touch exploration on, the object hit test and the table menu are skipped, and
            // the long press goes straight to the later touch paths.
            AccessibilityManager am = (AccessibilityManager) this.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean bAccessibility = am.isEnabled() && am.isTouchExplorationEnabled();

            boolean isPanning = this.surfaceView.getActionMode() == ActionMode2.EDIT_PANNING;

            if (bAccessibility == false) {
                ObjectHandleEditor handleEditor = this.handleEditor;
                int nX = (int) ev.getX();
                int nY = (int) ev.getY();

                // Text wrap type 1 skips the hit test on the selected object's frame.
                if (1 != EvInterface.getInterface().IGetTextWrapType()) {
                    Rect rect = new Rect();
                    // Set when the hit test on the object frame is skipped entirely
                    boolean skipHitTest = false;

                    ScreenLayoutInfo screenInfo = handleEditor.selectedObject;
                    int viewmode = screenInfo.viewMode;
                    switch (viewmode) {
                        case 113:
                            // getObjectBounds may give null, which the contains test below rules
                            // out.
                            rect = handleEditor.getObjectBounds();
                            break;

                        case 9:
                            // The rectangle uses origin as its top-left corner and scrollOffset as
                            // its bottom-right corner. For example, origin (10,20) and
                            // scrollOffset (110,220) give 10,20 to 110,220, so a press at (50,50)
                            // is inside.
                            rect.set(screenInfo.origin.x, screenInfo.origin.y, screenInfo.scrollOffset.x, screenInfo.scrollOffset.y);
                            break;

                        case 4:
                            if (surfaceView.getDocInfo().getDocTypeCode() == 1 || surfaceView.getDocInfo().getDocTypeCode() == 10) {
                                skipHitTest = true;
                                break;
                            }
                            // fall through
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 10:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 96:
                            ChartLayoutInfo cInfo = handleEditor.frameState;
                            // Frame types use the chart frame state, from origin to anchor,
                            // instead of the selected object's corners.
                            rect.set(cInfo.origin.x, cInfo.origin.y, cInfo.anchor.x, cInfo.anchor.y);
                            break;

                        default:
                            // Other view modes keep the empty new Rect(), which contains no point,
                            // so the hit test fails.
                            break;
                    }

                    // A press inside the frame is handled here, except in CROP mode. It ends with
                    // gestureState 8 and sends no touch.
                    if (!skipHitTest && rect != null && rect.contains(nX, nY) &&
                            !(this.surfaceView.getActionMode() == ActionMode2.CROP)) {

                        if (surfaceView.getActionMode() == ActionMode2.MULTI_SELECT) {
                            // A long press inside the frame while multi-selecting ends
                            // multi-select, clears the engine's frame set and returns to NORMAL
                            // mode.
                            this.fragment.onCommand(CommandIds.MULTI_SELECT_MODE, KeyboardUtils.multiSelectEndArgs());
                            EvInterface.getInterface().IClearFrameSet();
                            surfaceView.setActionMode(ActionMode2.NORMAL);

                        } else {
                            ScreenLayoutInfo info = this.handleEditor.selectedObject;
                            if (info != null) {
                                int viewMode = info.viewMode;
                                // View modes 128 and 144 return without setting gestureState.
                                if (viewMode == 128 || viewMode == 144) {
                                    return;
                                }
                            }

                            // Multi-select starts only when editable, at rotation 0 and with pen
                            // draw mode 0; gestureState becomes 8 either way.
                            if (!this.fragment.isViewMode() && this.handleEditor.selectedObject.rotation == 0 &&
                                    EvInterface.getInterface().IGetInfraPenDrawMode() == 0) {

                                this.fragment.onCommand(CommandIds.MULTI_SELECT_MODE, KeyboardUtils.multiSelectStartArgs());
                                surfaceView.setActionMode(ActionMode2.MULTI_SELECT);
                            }
                        }
                        this.gestureState = 8;
                        return;
                    }
                }
            }

            // A table, object type 2, in edit mode without touch exploration opens the table menu.
            // It is placed at the centre of origin and scrollOffset; for example, (100,200) and
            // (300,400) give (200,300).
            if (bAccessibility == false && !this.fragment.isViewMode() && this.handleEditor.getObjectType() == 2) {
                this.inlineMenu.dismiss();

                this.gestureState = 8;
                ScreenLayoutInfo screenInfo = this.handleEditor.selectedObject;
                ((EvBaseEditorFragment) this.fragment).showTouchTableMenu(this.fragment.getSurfaceView(),
                        (screenInfo.origin.x + screenInfo.scrollOffset.x) / 2,
                        (screenInfo.origin.y + screenInfo.scrollOffset.y) / 2);

                return;
            }

            // In panning mode only touch type 2 is sent and gestureState becomes 1, the state in
            // which onComposing applies text.
            if (isPanning) {
                this.sendHidAction(2, (int) ev.getX(), (int) ev.getY(), 0, (int) ev.getEventTime(), Utils.getPressure(ev, -1));
                this.gestureState = 1;
                return;
            }

            // Sheet documents without touch exploration send nothing from a long press outside the
            // paths above.
            if (surfaceView.getDocInfo().getDocTypeCode() == 2
                    && bAccessibility == false) {
                return;
            }

            // Sends touch type 2, then 3, at the same point, then enters gestureState 7.
            this.sendHidAction(2, (int) ev.getX(), (int) ev.getY(), 0, (int) ev.getEventTime(), Utils.getPressure(ev, -1));
            this.sendHidAction(3, (int) ev.getX(), (int) ev.getY(), 0, (int) ev.getEventTime(), Utils.getPressure(ev, -1));
            this.gestureState = 7;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {

        // Without an activity the tap is consumed with no work.
        if (this.activity == null) {
            return true;
        }

        switch (this.surfaceView.getActionMode()) {
            case TTS:
                break;
            case MULTI_SELECT: {
                this.inlineMenu.showWithDelay();
                break;
            }
            case FIND:
            case PAGE_MOVE: {
                if (this.handleEditor.getObjectType() == 3) {
                    this.inlineMenu.showWithDelay();
                    return true;
                }

                // Single-cell sheet selections in FIND or PAGE_MOVE mode get the inline menu; this
                // needs the fragment to be a SheetEditorFragment.
                if (this.surfaceView.getDocInfo().getDocTypeCode() == 2 && ((SheetEditorFragment) this.fragment).IsSingleCell()) {
                    this.inlineMenu.showWithDelay();
                    return true;
                }
                break;
            }
            case INSERT_FREEFORM_SHAPES:
                break;

            default: {

                boolean isShow = false;

                int nDocType = this.surfaceView.getDocInfo().getDocTypeCode();
                if (this.fragment.isViewMode()) {
                    // In view mode, a type 3 document with object type 16 plays a video when the
                    // tap hits a memo. Otherwise it shows the menu when no video is loaded or the
                    // status is 0, and then consumes the tap.
                    if (nDocType == 3 && this.handleEditor.getObjectType() == 16) {
                        int x1 = (int) e.getX(), y1 = (int) e.getY();
                        boolean isHit = this.handleEditor != null ? this.handleEditor.isHitMemo(x1, y1) : false;

                        if (isHit) {
                            this.playVideo((int) e.getX(), (int) e.getY());
                        } else if (((PPTMainFragment) this.fragment).getVideoManager() == null ||
                                ((PPTMainFragment) this.fragment).getVideoManager().getVideoStatus() == 0) {
                            this.inlineMenu.showWithDelay();
                        }
                        return true;

                    } else if (nDocType != 1 &&
                            nDocType != 3 &&
                            nDocType != 10) {
                        return false;
                    }
                }

                if (this.handleEditor == null || this.caretHelper == null) {
                    return true;
                }

                // The same video check as in view mode, but a miss does not return, so object type
                // 16 still reaches the switch below through its default case.
                if (nDocType == 3 && this.handleEditor.getObjectType() == 16) {
                    int x1 = (int) e.getX(), y1 = (int) e.getY();
                    boolean isHit = this.handleEditor != null ? this.handleEditor.isHitMemo(x1, y1) : false;

                    if (isHit) {
                        this.playVideo((int) e.getX(), (int) e.getY());
                        return true;
                    } else if (((PPTMainFragment) this.fragment).getVideoManager() == null ||
                            ((PPTMainFragment) this.fragment).getVideoManager().getVideoStatus() == 0) {
                        this.inlineMenu.showWithDelay();
                    }
                }

                int nEditingMode = this.handleEditor.getObjectType();
                boolean isAttr = false;
                boolean isIme = false;

                switch (nEditingMode) {
                    case 0: {
                        // Memo command 8 is sent for document types 1, 6 and 10 before the caret
                        // blink is updated.
                        if (nDocType == 1 || nDocType == 6 || nDocType == 10) {
                            EV.MEMO_CMD_DATA evMemoCmdData = this.evInterface.getMemoCmdData();
                            this.evInterface.IMemoCommand(8, evMemoCmdData);
                            boolean bShow = evMemoCmdData.bShow;
                        }

                        isIme = this.caretHelper.updateCaretBlink();
                        if (this.fragment instanceof EvBaseEditorFragment) {
                            ((EvBaseEditorFragment) this.fragment).setSpellCheckWordPosition(new Point((int) e.getX(), (int) e.getY()));
                        }
                        // A text caret, object type 0, always allows the inline menu.
                        isAttr = true;
                        break;
                    }
                    case 8:
                        if (!this.fragment.isViewMode() &&
                                this.surfaceView.getActionMode() != ActionMode2.MULTI_SELECT &&
                                !this.surfaceView.getDocInfo().isOdtFormat()) {
                            this.fragment.onActivityMsgProc(13, 0, 0, 0, 0, null);
                        }
                        break;
                    case 17:
                        break;
                    case 2:
                        // A table allows the inline menu only when the tap falls inside its cell
                        // range.
                        if (this.handleEditor.isInCellRange((int) e.getX(), (int) e.getY())) {
                            isAttr = true;
                        }
                        break;
                    case 3: {
                        int nType = EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType;
                        if (nType == 6 || nType == 7) {
                            isIme = true;
                        }
                        break;
                    }
                    case 4: {
                        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
                        // Object type 4 wants the keyboard only when the blink is on and the caret
                        // has a positive height. It allows the menu only when bCaret is 1 and the
                        // height is positive.
                        isIme = this.caretHelper.updateCaretBlink() &&
                                caretInfo.nHeight > 0;

                        isAttr = caretInfo.bCaret == 1 && caretInfo.nHeight > 0;

                        if (this.fragment instanceof EvBaseEditorFragment) {
                            ((EvBaseEditorFragment) this.fragment).setSpellCheckWordPosition(new Point((int) e.getX(), (int) e.getY()));
                        }
                        break;
                    }
                    default: {
                        isIme = this.caretHelper.updateCaretBlink();
                        break;
                    }
                }

                if (!this.fragment.isViewMode()) {
                    // In edit mode the fragment is treated as an EvBaseViewerFragment for its
                    // keyboard state.
                    EvBaseViewerFragment viewerFragment = (EvBaseViewerFragment) this.fragment;
                    // The soft keyboard is shown only when it is hidden, wanted and the ribbon
                    // panel is closed, and hardKeyboardHidden is not HARDKEYBOARDHIDDEN_NO, so no
                    // hardware keyboard is exposed. A shown keyboard that is no longer wanted is
                    // hidden.
                    if (!viewerFragment.isKeyboardShown() && isIme && !this.fragment.isShowingRibbonPanel()) {
                        Configuration con = this.fragment.getResources().getConfiguration();
                        if (con.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO) {
                            this.onShowIme(true);
                            isShow = true;
                        }
                    } else if (viewerFragment.isKeyboardShown() && !isIme) {
                        this.onShowIme(false);
                    }
                }

                // The inline menu is not shown when this tap just opened the keyboard, while
                // multi-selecting, or while a dismiss is pending.
                if (isAttr && !isShow && this.surfaceView.getActionMode() != ActionMode2.MULTI_SELECT) {
                    CMLog.v("showFromWaitRunnable", "isShowing");
                    if (!this.inlineMenu.dismissPending) {
                        this.inlineMenu.showWithDelay();
                    }
                }

                if (B2BConfig.USE_1ClickZoom()) {
                    this.applyZoom(nDocType, (int) e.getX(), (int) e.getY(), isIme);
                }
            }
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas, EvBaseView baseView) {
        // Nothing is drawn, not even the base overlay, while the fragment is finishing.
        boolean canDraw = !this.fragment.isFinishing();

        if (!canDraw) {
            return;
        }

        PhSurfaceView surfaceView = this.surfaceView;
        if (surfaceView.getActionMode() == ActionMode2.NORMAL && !this.fragment.isViewMode()) {
            // In edit mode with NORMAL action mode the blink state is updated on every draw, even
            // when the view is not focused.
            this.caretHelper.updateCaretBlink();

            if (this.fragment.getIsOfficeFocused() && baseView.isFocused()) {
                CaretBlinkController caretHelper = this.caretHelper;
                // The caret is painted only in the visible phase of the blink and when
                // updateCaretBlink also agrees.
                boolean isShow = caretHelper.blinkVisible && caretHelper.updateCaretBlink();

                if (isShow) {
                    EvInterface editor = EvInterface.getInterface();
                    EV.CARET_INFO caretInfo = editor.IGetCaretInfo_Editor();
                    try {
                        int italic = editor.IIsItalicAttr();
                        boolean bDirectRelease = false;
                        if (italic == 0) {
                            synchronized (baseView.gesture) {
                                Bitmap privateBitmap = baseView.getPrivateBitmap();
                                if (privateBitmap != null) {
                                    // The bounds stop one pixel short of the bitmap edge, and
                                    // intersect clips the caret box to them. For example, with an
                                    // 800x600 bitmap and a caret at x 795 with width 10, the right
                                    // edge becomes 799 and the width 4.
                                    Rect rect = new Rect(0, 0, privateBitmap.getWidth() - 1, privateBitmap.getHeight() - 1);
                                    boolean visible = rect.intersect(caretInfo.nX, caretInfo.nY, caretInfo.nX + caretInfo.nWidth, caretInfo.nY + caretInfo.nHeight);
                                    if (visible && rect.width() > 0 && rect.height() > 0) {
                                        try {
                                            // The copied area under the caret is drawn back with
                                            // the invert paint, so the caret shows as inverted
                                            // pixels. createBitmap can return the source itself,
                                            // and only a separate copy is recycled.
                                            Bitmap caretBitmap = Bitmap.createBitmap(privateBitmap, rect.left, rect.top, rect.width(), rect.height());
                                            bDirectRelease = caretBitmap == privateBitmap;

                                            if (caretBitmap != null) {
                                                canvas.drawBitmap(caretBitmap, (float) rect.left, (float) rect.top, caretHelper.invertPaint);
                                                if (!bDirectRelease) {
                                                    caretBitmap.recycle();
                                                }
                                            }
                                        } catch (OutOfMemoryError e) {
                                            // the caret is not drawn when memory runs out
                                        }
                                    }
                                }
                            }
                        } else {
                            // slanted caret for italic text
                            float[] meshVerts = new float[8];
                            double left = caretInfo.nX;
                            // The top edge is shifted right by nHeight / tan(75°), about 0.268 of
                            // the height. For example, with nX 100, nY 50, height 40 and width 2,
                            // the top x values are about 110.72 and 112.72 and the bottom ones 102
                            // and 100.
                            float topLeft = meshVerts[0] = (float) (caretInfo.nHeight / Math.tan(Math.toRadians(75.0)) + left);
                            meshVerts[2] = topLeft + caretInfo.nWidth;
                            meshVerts[4] = caretInfo.nWidth + caretInfo.nX;
                            meshVerts[6] = caretInfo.nX;
                            meshVerts[1] = meshVerts[3] = caretInfo.nY;
                            meshVerts[5] = meshVerts[7] = caretInfo.nY + caretInfo.nHeight;
                            synchronized (baseView.gesture) {
                                Bitmap privateBitmap = baseView.getPrivateBitmap();
                                if (privateBitmap != null) {
                                    Rect rect = new Rect(0, 0, privateBitmap.getWidth() - 1, privateBitmap.getHeight() - 1);
                                    // The copied width is meshVerts[2] - meshVerts[6], the slant
                                    // plus the caret width. In the example that is 12.72, which
                                    // becomes 12.
                                    boolean visible = rect.intersect(caretInfo.nX, caretInfo.nY, caretInfo.nX + (int) (meshVerts[2] - meshVerts[6]), caretInfo.nY + caretInfo.nHeight);
                                    if (visible && rect.width() > 0 && rect.height() > 0) {
                                        try {
                                            Bitmap bitmap = Bitmap.createBitmap(privateBitmap, rect.left, rect.top, rect.width(), rect.height());
                                            bDirectRelease = bitmap == privateBitmap;

                                            if (bitmap != null) {
                                                canvas.drawBitmapMesh(bitmap, 1, 1, meshVerts, 0, null, 0, caretHelper.invertPaint);
                                                if (!bDirectRelease) {
                                                    bitmap.recycle();
                                                }
                                            }
                                        } catch (OutOfMemoryError e) {
                                            // the caret is not drawn when memory runs out
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure while painting the caret is only logged, and the
                        // handle overlay and base draw below still run.
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }
        }

        if (!this.fragment.isViewMode()) {

            switch (this.surfaceView.getActionMode()) {
                case NORMAL:
                case SHEET_CHART_DATA_RANGE:
                case INSERT_DRAG_TEXT_BOX:
                case TTS:
                case FIND:
                case PEN_LASSO:
                case MULTI_SELECT:
                case CROP:
                case PAGE_MOVE:
                    // FIND in a sheet document draws no handle overlay.
                    if (this.surfaceView.getActionMode() == ActionMode2.FIND &&
                            this.surfaceView.getDocInfo().getDocTypeCode() == 2) {
                        break;
                    }
                    if (this.handleEditor != null) {

                        // Object type 3 in FIND mode before a search starts draws no handle
                        // overlay.
                        if ((this.handleEditor.getObjectType() == 3 && this.surfaceView.getActionMode() == ActionMode2.FIND &&
                                this.surfaceView.getActionSubMode() == FindState.FIND_NOT_START)) {
                            break;
                        }

                        // While the selected object has exactly one pending item, only the smart
                        // guides are drawn.
                        if (this.handleEditor != null && this.handleEditor.selectedObject != null &&
                                this.handleEditor.selectedObject.pendingCount == 1) {
                            this.handleEditor.drawSmartGuides(canvas);
                            break;
                        }

                        // Only lasso mode with object type 6 in a sheet document draws the object
                        // here. For other cases the overlay is left to the base draw.
                        if (this.surfaceView.getActionMode() == ActionMode2.PEN_LASSO &&
                                this.handleEditor.getObjectType() == 6 &&
                                this.surfaceView.getDocInfo().getDocTypeCode() == 2) {
                            this.handleEditor.drawObject(canvas);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The base draw runs after the caret and handles, whenever the fragment is not finishing.
        super.draw(canvas, baseView);
    }

    @Override
    public final void setPrevText(CharSequence text) {

        CMLog.v(TAG, "[setPrevText] text : " + text);
        // Stores a String copy of the sequence; callers pass non-null text, often an empty string
        // to clear the composition.
        this.prevText = text.toString();
    }

    @Override
    public final void onComposing(boolean bComposing, CharSequence text, int start, int before, int count) {
        CMLog.i(TAG, "=============================================");
        CMLog.e(TAG, "[onTextChanged] bComposing : " + bComposing + ", OriginText : [" + text.toString().replaceAll("\n", "\n") + "], start : " + start + ", before : " + before + ", count : " + count + ", OriginText2Hex: [" + KeyboardUtils.toHexString(text.toString()) + "]");

        // Changes arriving while gestureState is not 1 are not applied; any pending composition is
        // committed empty instead.
        if (this.gestureState != 1) {
            // Outside gestureState 1 the change is dropped, and any pending composition is
            // committed empty, which also clears prevComposing.
            this.sendEmptyCommit(true);
            return;
        }

        // While the shortcut is revealed the change is ignored without a commit, and the
        // composition flags keep their old values.
        if (this.fragment != null && this.fragment.isShortcutRevealed()) {
            return;
        }

        // Only the inserted part, [start, start + count), is taken from the IME's text. When it is
        // non-empty it is filtered with the before and count values.
        String strModifiedText = text.subSequence(start, start + count).toString();
        if (!TextUtils.isEmpty(strModifiedText)) {
            strModifiedText = Utils.getFilterString(strModifiedText, before, count);
        }

        CMLog.e(TAG, "[onTextChanged] modifiedText : [" + strModifiedText.replaceAll("\n", "\n") + "], mIsPrevComposing : " + this.prevComposing + ", modifiedText2Hex: [" + KeyboardUtils.toHexString(strModifiedText) + "]");

        // No new text and no deletion means there is nothing to apply, so the composition is
        // committed empty.
        if ((strModifiedText.length() == 0) && (before == 0)) {
            this.sendEmptyCommit(true);
            return;
        }

        // Text changed at another position than before: commit the pending composition first
        if (start != 0) {
            // A change at start 0 never forces this commit, even when the previous start was
            // different.
            if (this.lastCompStart != start) {
                this.sendEmptyCommit(true);
            }
        }

        this.lastCompStart = start;

        PhSurfaceView surfaceView = this.surfaceView;
        if (bComposing) {

            int prevTextLen = 0;
            if (this.prevText != null) {
                prevTextLen = this.prevText.length();
            }

            // The composing position is prevText length minus before. For example, with prevText
            // "ab" and a change with before 2 and count 3 giving "abc", the position is 2 - 2 = 0,
            // and "abc" is sent as composing text at 0.
            int deleteCaretRange = prevTextLen - before;
            int deleteTextLen = before;

            // When a composition starts over existing text, the replaced chars are deleted through
            // deleteString inside one batch edit and the position becomes 0. For example, "he"
            // with before 2 becomes the composing text "hey".
            if ((deleteTextLen > 0) && (!this.prevComposing)) {
                this.batchEdit(true);
                this.deleteString(start, deleteTextLen);
                this.batchEdit(false);
                deleteCaretRange = 0;
            }

            // compType 0 sends the text as composing, not committed.
            this.insertString(0, deleteCaretRange, strModifiedText);

            this.inputOnKeyProc.refreshView(false, false);

            // With new text, prevText becomes that text. With count 0 it is shortened by before:
            // "abc" with before 1 becomes "ab", and before 3 or more gives "".
            if (count > 0) {
                this.setPrevText(text.subSequence(start, start + count).toString());
            } else {
                if (this.prevText != null) {
                    int nPrevLen = this.prevText.length();
                    if (nPrevLen > 0 && nPrevLen > before) {
                        this.setPrevText(this.prevText.subSequence(0, nPrevLen - before).toString());
                    } else {
                        this.setPrevText("");
                    }
                }
            }
        } else {
            // A commit that also removes text: after a composition, the text is re-sent as
            // composing and then committed with an empty type 1 string. Otherwise the old chars
            // are deleted first and the text is committed directly.
            if (before != 0 && (!this.selectionPending)) {
                if (this.prevComposing) {
                    this.insertString(0, 0, strModifiedText);
                    this.insertString(1, 0, "");
                } else {
                    this.batchEdit(true);
                    this.deleteString(start, before);
                    this.batchEdit(false);
                    this.insertString(1, 0, strModifiedText);
                }
            } else {
                // With no deletion, or right after a drag selection, the text is committed
                // directly. While composing is still true the commit string is empty instead.
                this.insertString(1, 0, this.composing ? "" : strModifiedText);
                if (this.selectionPending) {
                    this.selectionPending = false;
                }
            }

            // A commit refreshes the view with true as its first argument; a composing update uses
            // false.
            this.inputOnKeyProc.refreshView(true, false);

            // After any commit the stored composition is empty, so the next composing change
            // computes its position from length 0.
            this.setPrevText("");
        }

        // Both flags follow the last event; finishComposing clears only composing.
        this.prevComposing = bComposing;
        this.composing = bComposing;
    }

    @Override
    public final void onGestureAction(int isDrag, int[] xs, int[] ys) {
        if (this.handleEditor != null) {
            this.handleEditor.onPointsChanged(isDrag, xs, ys);
        }
        // Any positive isDrag marks a selection as pending for the next commit in onComposing. A
        // non-positive value clears the mark.
        this.selectionPending = isDrag > 0;
    }

    @Override
    public final void onPageChanged(int pageNumber) {

        CMLog.v(TAG, "[onUpdateSelection] nPos : " + pageNumber);

        // The received number is stored as savedCaretPos, which deleteString uses to count caret
        // moves; it is written only when it changes.
        if (pageNumber != this.savedCaretPos) {
            CMLog.v(TAG, "[setSavedCaretPos] nPos : " + pageNumber);
            this.savedCaretPos = pageNumber;
        }
    }

    @Override
    public final PointInfoHolder getPointInfo() {
        // Gives the handle editor's point info holder itself to the caller.
        return this.handleEditor.objectInfoArray;
    }

    @Override
    public final boolean finishComposing() {
        // composing is cleared before the empty commit. prevComposing is cleared inside
        // sendEmptyCommit, so both flags end false. The method always returns true.
        this.composing = false;
        this.sendEmptyCommit(true);
        return true;
    }
}
