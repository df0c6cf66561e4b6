package com.privenex.document.sheet;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import app.editor.StaticTaskRunner;
import logging.TraceLog;
import com.privenex.common.toast.ToastManager;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.CommandIds;
import unnamed.DocumentStateProvider;
import unnamed.EditorController;
import unnamed.KeyboardUtils;
import unnamed.MenuCommand;
import unnamed.PositionInfo;
import unnamed.SheetEditGesture;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;

public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {

    private InputMethodManager mImm;

    private SheetExEditText mMainFunctionEditText;
    private ImageButton mFxToolBarBtn;

    /**
     * This is a one-shot flag: the next onSetFormulaFieldSelection with a nonzero data-validation
     * check selects the whole field and clears it.
     */
    private boolean mDataValidationRetry = false;

    /**
     * This holds the formula field selection reported back to the engine. Both ends are never
     * negative.
     */
    private int mStartSelPosition = 0;
    private int mEndSelPosition = 0;

    private CellInfo mCurCellInfo;
    private PositionInfo mFormatInfo = null;

    private boolean mIsEndOfInsertSheet;
    /**
     * Holds 1-based sheet numbers and is created lazily in onOpenComplete.
     */
    private ArrayList<Integer> mPartialLoadedWorkSheetList;

    private SheetTabBar mSheetTabBar = null;
    /**
     * -1 means no sheet is requested; it is reset in onOpenComplete.
     */
    private int mRequestedWorkSheetIndex = -1;

    private EditText chartDataRangeEdit = null;

    /**
     * When set, the next onDrawBitmap forwards m_nIsLand, m_nScreenWidth and m_nScreenHeight to
     * the gesture handler.
     */
    private boolean m_bSkipSurfaceChanged = false;
    private int m_nScreenWidth = 0;
    private int m_nScreenHeight = 0;
    private int m_nIsLand = 0;

    @Override
    public void onInitComplete(int ret) {
        super.onInitComplete(ret);

        // The autofilter icons and sheet colors are configured only when ret is 1.
        if(ret == 1) {
            try {
                TypedArray array = getResources().obtainTypedArray(R.array.sheet_auto_filter);
                String[] filterIconPath = getAutoFilterIconPath(array);
                // Returning here also skips the sheet color setup below, while a NotFoundException
                // falls through to it.
                if(filterIconPath == null) {
                    CMLog.e("SheetEditorFragment", "[onInitComplete] filterIconPath == null");
                    return;
                }

                ((SheetEditorBridge)EditorController.getInstance()).evInterface.ISetAutofilterButtonConfigurationEx(filterIconPath);
            } catch (Resources.NotFoundException e) {
                CMLog.trace(e.getStackTrace());
            }

            if (mEvInterface != null) {
                if(B2BConfig.USE_SheetHighlight()) {
                    mEvInterface.IDefineSheetColorSet(0, getApplicationContext().getColor(R.color.cell03));
                    mEvInterface.IDefineSheetColorSet(1, getApplicationContext().getColor(R.color.sheet));
                    mEvInterface.IDefineSheetColorSet(2, getApplicationContext().getColor(R.color.cell02));
                    mEvInterface.IDefineSheetColorSet(3, getApplicationContext().getColor(R.color.white));
                    mEvInterface.IDefineSheetColorSet(4, getApplicationContext().getColor(R.color.sheet_sub_darker));
                    mEvInterface.IDefineSheetColorSet(5, getApplicationContext().getColor(R.color.gray05));
                    mEvInterface.IDefineSheetColorSet(6, getApplicationContext().getColor(R.color.white));
                    mEvInterface.IDefineSheetColorSet(7, getApplicationContext().getColor(R.color.cell03));
                    mEvInterface.IDefineSheetColorSet(9, getApplicationContext().getColor(R.color.gray10));
                    mEvInterface.IDefineSheetColorSet(15, getApplicationContext().getColor(R.color.sheet));
                    mEvInterface.IDefineSheetColorSet(16, getApplicationContext().getColor(R.color.white));
                } else {
                    mEvInterface.IDefineSheetColorSet(0, 0);
                    mEvInterface.IDefineSheetColorSet(7, 0);
                }
            }
        }
    }

    /**
     * width carries the engine event code here; the other arguments are passed on to the base
     * handler. Steps run in order: FPS flag, first draw, pending viewport, fx button, cache
     * refresh, outline animation, base handler, then the posted follow-up task.
     */
    @Override
    public void onDrawBitmap(int width, int height, int left, int top, int[] slideNoteRect, boolean bSlideMode) {
        /***** FPS *****/
        if ((width == 2 || width == 3 || width == 261) && mSurfaceView.getFPS().flag) {
            mSurfaceView.getFPS().flag = false;
        }
        /***** FPS *****/

        if (mSurfaceView.getFirstDocDrawForSheet()) {
            mSurfaceView.onFirstDocDraw();
        }

        // The flag is cleared before the gesture handler is called, so the stored orientation and
        // size are forwarded once per set.
        if(m_bSkipSurfaceChanged) {
            m_bSkipSurfaceChanged = false;
            ((SheetEditGesture) (getScreenView_2().getGestureProc())).onViewportChanged(m_nIsLand, m_nScreenWidth, m_nScreenHeight);
        }

        // The fx button shows only in portrait or on a tablet, with the keyboard active and the
        // formula field focused. Otherwise it is hidden and the fx toolbar closed, but only when
        // the button was visible.
        if ((getOrientation() == Configuration.ORIENTATION_PORTRAIT || Utils.isTablet(getActivity())) && mImm != null && mImm.isActive() && mMainFunctionEditText.hasFocus()) {
            mFxToolBarBtn.setVisibility(View.VISIBLE);
            if(mFxToolBarBtn.isSelected()) {
                showFxToolBar(true);
            }
        } else {
            if(mFxToolBarBtn.getVisibility() == View.VISIBLE) {
                mFxToolBarBtn.setVisibility(View.GONE);
                showFxToolBar(false);
            }
        }

        // Refresh the cached cell and format info depending on the engine event
        switch (width) {
            case 33:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                setEditMode(1, true);
                break;
            case 61:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                break;
            case 296:
            case 800:
            case 1026:
            case 4864:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                mEventHandler.sendEmptyMessage(256);
                break;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 45:
            case 256:
            case 261:
            case 263:
            case 264:
            case 773:
            case 868:
                // Edit mode is entered only when the cell has no formula and the formula field is
                // hidden.
                if(!(hasFormula()) && mMainFunctionEditText.getVisibility() == View.GONE)
                    setEditMode(1, true);
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                getCurrentSheetInfo();

                // With a protected sheet, or a pivot table outside formula selection, the keypad
                // is hidden only while in FIND mode.
                if(IsProtectSheet() || (IsPivotTableInDoc() && !isFormulaSelection())) {
                    if(getActionMode() == ActionMode2.FIND) {
                        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                    }
                }
                mEventHandler.sendEmptyMessage(256);
                onSheetTabBarEvent(SheetTabEvent.REFRESH);
                // The tab bar scrolls fully right once after mIsEndOfInsertSheet is set, then the
                // flag is cleared.
                if(mIsEndOfInsertSheet) {
                    mIsEndOfInsertSheet = false;
                    if(mSheetTabBar.scrollView != null) {
                        mSheetTabBar.scrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                }
                // This event also forces an immediate redraw and queues task 5 to run 200 ms
                // later.
                if(width == 773) {
                    EvInterface.getInterface().IReDraw();
                    mEventHandler.postDelayed(new StaticTaskRunner(5), 200L);
                }
                checkMainFunctionEditFocus();
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 44:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                getCurrentSheetInfo();
                break;
            case 284:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                checkFormulaErrorInfo();
                // The tab bar refreshes only if it is shown. In edit mode outside FIND the
                // edit-bar menu is checked; otherwise only message 256 is sent.
                if (mSheetTabBar != null && mSheetTabBar.isTabBarShown()) {
                    onSheetTabBarEvent(SheetTabEvent.REFRESH);
                }
                if (!isViewMode() && getActionMode() != ActionMode2.FIND) {
                    checkEditBarMenu();
                } else {
                    mEventHandler.sendEmptyMessage(256);
                }
                break;
            case 771:
                if (IsGarroZoMode()) {
                    mMainFunctionEditText.requestFocus();
                }
                break;
            case 774:
            case 775:
            case 776:
                getCurrentSheetInfo();
                if(width == 776) {
                    // The keyboard is turned off only when the sheet is not protected.
                    if (!IsProtectSheet())
                        onChangeImm(false);
                    onSheetTabBarEvent(SheetTabEvent.REFRESH);
                    mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                    mEventHandler.sendEmptyMessage(256);
                }
                break;
            case 782:
            case 783:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                break;
            case 275:
            case 299:
            case 512:
            case 770:
            case 784:
            case 786:
            case 790:
            case 791:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                mEventHandler.sendEmptyMessage(256);
                break;
            case 272:
            case 273:
            case 274:
            case 276:
            case 277:
            case 278:
            case 279:
            case 280:
            case 281:
            case 282:
            case 283:
            case 286:
            case 287:
            case 288:
            case 289:
            case 336:
            case 337:
            case 768:
            case 769:
            case 772:
            case 777:
            case 778:
            case 779:
            case 780:
            case 781:
            case 785:
            case 787:
            case 789:
                mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
                checkFormulaErrorInfo();
                mFormatInfo = DocumentStateProvider.getInstance().getPositionInfo();
                break;
        }

        // The outline collapse animation runs on the UI thread only for the listed events, and
        // only when outlines are enabled.
        if(B2BConfig.USE_SheetOutLine()) {
            if (width == 11 ||
                    width == 833 ||
                    width == 12 ||
                    width == 13 ||
                    width == 14 ||
                    width == 15 ||
                    width == 284 ||
                    width == 780 ||
                    width == 781 ||
                    width == 782 ||
                    width == 783 ||
                    width == 263 ||
                    width == 264 ||
                    width == 773 ||
                    width == 61) {
                requireActivity().runOnUiThread(new CollapseAnimationListener(this, 0));
            }
        }

        super.onDrawBitmap(width, height, left, top, slideNoteRect, bSlideMode);

        // Events 46, 50 and -1 skip the posted follow-up task. Event 44 also reports a background
        // change before it.
        if(width != 46 && width != 50 && width != -1) {
            if(width == 44)
                onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0,0,0,0,0);
            (new Handler()).post(new CollapseAnimationListener(this, 4));
        }
    }

    /**
     * Builds a new two-element array on each call, as {start, end}.
     */
    @Override
    public int[] onGetFormulaFieldSelection() {
        int[] formulaSelection = {mStartSelPosition, mEndSelPosition};
        TraceLog.logWithInt(new StringBuilder("[onGetFormulaFieldSelection] mStartSelPosition : ").append(mStartSelPosition)
                .append(", mEndSelPosition : "), mEndSelPosition, "SheetEditorFragment");
        return formulaSelection;
    }

    @Override
    public String onGetFormulaFieldText() {
        CMLog.d("SheetEditorFragment", "[onGetFormulaFieldText]");
        // requireNonNull throws a NullPointerException if the editable is null, instead of
        // returning a string.
        String mCellText = Objects.requireNonNull(mMainFunctionEditText.getText()).toString();
        TraceLog.logWithText("[onGetFormulaFieldText] mCellText : ", mCellText, "SheetEditorFragment");
        return mCellText;
    }

    @Override
    public void onSetFormulaFieldSelection(int start, int end) {
        TraceLog.logWithTwoInts(start, "[onSetFormulaFieldSelection] start : ", end, ", end : ", "SheetEditorFragment");
        // While the formula field is focused and function mode is off, the engine's selection goes
        // straight to the widget and nothing is stored. setSelection is called only when the range
        // differs from the current one.
        if(mMainFunctionEditText != null && mMainFunctionEditText.isFocused() && !IsGarroZoMode()) {
            if (start != mMainFunctionEditText.getSelectionStart() || end != mMainFunctionEditText.getSelectionEnd()) {
                mMainFunctionEditText.setSelection(start, end);
            }
            CMLog.d("SheetEditorFragment", "[onSetFormulaFieldSelection] return");
            return;
        }
        if (mEvInterface != null && mMainFunctionEditText != null) {
            // In the data-validation retry, the start and end arguments are ignored. The stored
            // selection covers the whole field text (0 to its length), and the flag is cleared so
            // this happens once.
            if(mEvInterface.ICheckSelectionBeforeDataValidation() != 0 && mDataValidationRetry == true) {
                mStartSelPosition = 0;
                mEndSelPosition = Objects.requireNonNull(mMainFunctionEditText.getText()).toString().length();
                mDataValidationRetry = false;
                return;
            }

            // Negative offsets are clamped to 0, e.g. (-1, 4) is stored as (0, 4). If mEvInterface
            // or the edit text is null, the previous values stay.
            mStartSelPosition = (start >= 0) ? start : 0;
            mEndSelPosition = (end >= 0) ? end : 0;
        }
    }

    @Override
    public void onInlineMenuEvent(MenuCommand eEventID) {
        Bundle paramBundle;

        switch (eEventID) {
            case OPENHYPERLINK: {
                paramBundle = KeyboardUtils.commandBundle("run");
                String command = CommandIds.HYPERLINK;
                Bundle bl = getProperties(command);
                KeyboardUtils.copyProperties(paramBundle, bl);
                // Link type 32 opens directly through the hyperlink command. Any other type, or a
                // missing key (default 0), opens the dialog.
                if(bl.getInt("hyperlink-link-type", 0) == 32) {
                    onCommand(command, paramBundle);
                } else {
                    onCommand(CommandIds.HYPERLINK_DIALOG, paramBundle);
                }
                break;
            }
            case EDITHYPERLINK: {
                Bundle bl = getProperties(CommandIds.HYPERLINK);
                // The same link type picks the bookmark or the url page of the edit dialog.
                if(bl.getInt("hyperlink-link-type", 0) == 32) {
                    paramBundle = KeyboardUtils.commandBundle("bookmark");
                } else {
                    paramBundle = KeyboardUtils.commandBundle("url");
                }
                KeyboardUtils.copyProperties(paramBundle, bl);
                onCommand(CommandIds.HYPERLINK_DIALOG, paramBundle);
                break;
            }
            case CUT:
                // setErrMsg returning true blocks the action. The paste cases below return instead
                // of break, which has the same effect.
                if (!setErrMsg(0)) {
                    super.onInlineMenuEvent(eEventID);
                }
                break;
            case PASTEAPPLYFORMAT:
                EditAPI.getInstance().applyFormatPaste();
                break;
            case PASTESPECIAL:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.commandBundleWithFlag("paste-sheet-format", null, false));
                break;
            case PASTESPECIALFORMULA:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.commandBundle("paste-formula"));
                break;
            case PASTESPECIALVALUE:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.commandBundle("paste-value"));
                break;
            case SELECTALL:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.SELECT_ALL, new Bundle());
                break;
            case INSERT:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.INSERT_CELLS, new Bundle());
                break;
            case DELETE:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.DELETE_CELLS, new Bundle());
                break;
            case CELLVALIDATION:
                showCellEventDialog(14);
                break;
            case INSERTCHECKBOX:
                showCellEventDialog(19);
                break;
            case INSERTSTICKYNOTE:
                showCellEventDialog(58);
                break;
            case RESIZE:
                startResizeTable();
                break;
            case FREEZE:
                ((SheetSelectionSource)DocumentStateProvider.getInstance()).evInterface.ISetViewMode(0x05);
                break;
            case SPLIT:
                onCommand(CommandIds.SPLIT_WINDOW, new Bundle());
                break;
            case UNSPLIT:
                onCommand(CommandIds.UNSPLIT_WINDOW, new Bundle());
                break;
            default:
                super.onInlineMenuEvent(eEventID);
                break;
        }
    }

    @Override
    public void onHideKeyboard(View target) {
        super.onHideKeyboard(target);
        // Hiding the keyboard leaves edit mode. On phones the action bar edit mode is closed too.
        setEditMode(1, false);
        if(Utils.isPhone(getActivity())) {
            if(getMainActionBar() != null)
                getMainActionBar().closeEditMode();
        }
    }

    public void onProtectSheetTab() {
        // Pen drawing is ended before the protect command is issued.
        if (isPenDrawMode()) {
            endPenDraw();
        }

        Bundle argument = new Bundle();
        onCommand(CommandIds.PROTECT_SHEET, argument);
    }

    @Override
    public void onOpenComplete() {
        CMLog.d("SheetEditorFragment", "[onOpenComplete]");
        super.onOpenComplete();
        // If the tab bar cannot be set up, none of the sheet setup below runs.
        if (!initSheetTabBar()) {
            return;
        }
        if (mPartialLoadedWorkSheetList == null) {
            mPartialLoadedWorkSheetList = new ArrayList<>();
        }
        // Sheet numbers in the partial load list are 1-based
        int sheetNumber = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex() + 1;
        // The current sheet is recorded as loaded, and any pending sheet request is dropped.
        mPartialLoadedWorkSheetList.add(sheetNumber);
        mRequestedWorkSheetIndex = -1;
        initializeSheetEngine();
        // && binds tighter than ||, so the CSV-editor check applies only to isFormat17(); the
        // other two formats always show the tab bar on phones. Tablets always show it.
        if (!Utils.isTablet(getActivity())) {
            if (mDocInfo != null
                    && (mDocInfo.isFormat7To12() || mDocInfo.isPresentationFormat() || mDocInfo.isFormat17() && !B2BConfig.USE_CSVEditor())) {
                onSheetTabBarEvent(SheetTabEvent.SHOW);
            }
        } else {
            onSheetTabBarEvent(SheetTabEvent.SHOW);
        }
        if (mEvInterface != null) {
            mEvInterface.ISetCommentDrawingMode(0);
        }
        if (IsPivotTableInDoc()) {
            ToastManager.shared.show(getApplicationContext(), R.string.sheet_cannot_modified_pivot_table);
        }
        if (mEvInterface != null) {
            // Caps undo history at 100 steps.
            mEvInterface.ISetUndoLimit(100);
        }
        CMLog.endTimeTrace("onOpenComplete", mStartTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Once finishing, the item is consumed without reaching the base handler.
        if (!isFinishing() && !mbFinishCalled) {
            int itemId = item.getItemId();
            // Items 9 and 16 close the function menu first. The keyboard is hidden for every item.
            if (itemId == 9 || itemId == 16) {
                functionMenuShow(false);
            }
            if (mMainFunctionEditText != null) {
                KeyboardUtils.hideKeyboard(getActivity(), mMainFunctionEditText.getWindowToken());
            }
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        if (isShowingCalculator() && Utils.isPhone(getActivity()) && !isViewMode()) {
            // With the calculator showing on a phone in edit mode, the function menu is hidden
            // when orientation is 2 and shown otherwise.
            functionMenuShow(2 != orientation);
        }
    }

    @Override
    public void onPause() {
        // Edit mode is closed and the add button re-enabled before pausing.
        if (IsSheetEditFieldMode()) {
            getMainActionBar().closeEditMode();
            onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
        }
        super.onPause();
    }

    @Override
    public void onSetDataRange(String range) {
        CMLog.d("SheetEditorFragment", "[onSetDataRange] range : " + range);
        // The range is applied only in chart data range mode.
        if (getActionMode() == ActionMode2.SHEET_CHART_DATA_RANGE) {
            chartDataRangeEdit.setText(range);
        }
    }

}
