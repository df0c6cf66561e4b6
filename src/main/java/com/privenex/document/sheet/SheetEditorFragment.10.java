package com.privenex.document.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import app.sheet.AutoFilterSheetFragment;
import com.privenex.common.progress.ProgressType;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine$ActivityMsg;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import dialog.DialogTypes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.CellRange;
import unnamed.CommandIds;
import unnamed.DialogButtonClickListener;
import unnamed.DocumentStateProvider;
import unnamed.DocumentViewInfo;
import unnamed.EditorController;
import unnamed.QuadHolder;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.ViewAction;

/**
 * Receives the sheet engine's callbacks and mirrors them into the formula field, the tab bar, the
 * range overlays, toasts and dialogs.
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {
    private QuadHolder mAutoFilterContext = null;
    private boolean mAutoFunction = false;
    private SheetExEditText mMainFunctionEditText;
    private int m_nErrMsgId = 0;
    private boolean mbFormulaInputByInternalProcess = false;
    private SheetTabBar mSheetTabBar = null;
    private ArrayList<Integer> mPartialLoadedWorkSheetList;
    /**
     * -1 means no worksheet load is being waited for.
     */
    private int mRequestedWorkSheetIndex = -1;
    private boolean m_bFormulaSelection = false;
    private boolean m_bExistPivotTableInDocument = false;
    private boolean m_bExistPivotTableInDocumentPossible = false;
    private boolean m_bExistPivotTableInCurrentSheet = false;
    private boolean m_bIncludeCustomXML = false;
    private CellInfo mCurCellInfo;
    private LinearLayout chartDataRangeLinear = null;
    private EditText chartDataRangeEdit = null;
    private String mResizeTableRange;
    private boolean mIsInputFromEngine = false;
    private final DialogInterface.OnClickListener mMoveLastMemoListener = new DialogButtonClickListener(8);
    private final DialogInterface.OnClickListener mMoveFirstMemoListener = new DialogButtonClickListener(9);

    @Override
    public void onSetFormulaFieldText(String nativeText) {
        CMLog.d("SheetEditorFragment", "[onSetFormulaFieldText] nativeText : [" + nativeText + "]");

        if (mMainFunctionEditText != null) {
            // The engine text overwrites the field when the user is not typing in it, or while an
            // automatic function insert is running.
            if (!mMainFunctionEditText.isFocused() || mAutoFunction) {
                setFormulaFieldText(nativeText);
                runFunctionHelperController(nativeText);
            } else {
                // The field is focused but no cell is being edited, so the text is synced and the
                // method returns without changing the edit mode or running the function helper.
                if (!isEditingCell()) {
                    setFormulaFieldText(nativeText);
                    return;
                } else if (hasFormula(nativeText)) {
                    setEditMode(16, false);
                } else {
                    setEditMode(4, false);
                }

                // A mismatch between the focused field and the engine text is resolved in one of
                // three ways. A keypad line feed makes the engine text win and moves the caret.
                // Pending engine input is copied in. Anything else is only logged, and the user's
                // text stays. requireNonNull throws if the field has no Editable.
                if (Objects.requireNonNull(mMainFunctionEditText.getText()).toString().compareTo(nativeText) != 0) {
                    CMLog.d("SheetEditorFragment", "[onSetFormulaFieldText] Sync Error - Formula Field Text");

                    if (isLineFeedByKeypad()) {
                        // The engine-input flag is raised only while the engine text is written
                        // into the field and is lowered right after, so only this write is marked
                        // as coming from the engine.
                        setInputFromEngine(true);
                        mMainFunctionEditText.setText(nativeText);
                        // A non-empty engine text puts the caret at position 1, and an empty one
                        // at 0; for "=SUM(A1)" the caret lands right after "=".
                        int nEditTextStartLocation = nativeText.compareTo("") == 0 || 1 > nativeText.length() ? nativeText.length() : 1;
                        mMainFunctionEditText.setSelection(nEditTextStartLocation, nEditTextStartLocation);
                        setInputFromEngine(false);
                    } else if (mIsInputFromEngine) {
                        setFormulaFieldText(nativeText);
                        setInputFromEngine(false);
                    } else {
                        CMLog.d("SheetEditorFragment", "OnSetFormulaFieldText Sync Error - Formula Field Text 3 ");
                    }
                }
            }
        }
    }

    @Override
    public void onSetFormulaSelectionEnabled(int nEnabled) {
        CMLog.d("SheetEditorFragment", "[onSetFormulaSelectionEnabled] nEnabled : " + nEnabled);
        // Only a positive value enables formula selection. Zero or a negative value pauses the
        // controller and clears the internal formula input flag.
        if (nEnabled > 0) {
            m_bFormulaSelection = true;
        } else {
            EditorController.getInstance().pause();
            mbFormulaInputByInternalProcess = false;
            m_bFormulaSelection = false;
        }
    }

    @Override
    public void onSetNameBoxText(String text) {
        CMLog.d("SheetEditorFragment", "[onSetNameBoxText] text : " + text);
    }

    @Override
    public void onSetRangeInputFieldText(String aRangeInputFieldText) {
        CMLog.d("SheetEditorFragment", "[onSetRangeInputFieldText] range : " + aRangeInputFieldText);

        mResizeTableRange = aRangeInputFieldText;
        // The raw range, including its '$' markers, is kept for the resize-table step, while the
        // edit box shows it with every '$' removed; "$A$1:$B$5" is shown as "A1:B5".
        chartDataRangeEdit.setText(aRangeInputFieldText.replaceAll("\\$", ""));
    }

    @Override
    public void onSheetAutoFilterContext(int[] filterRange, int[] indexRange, int[] dataRange, int[] startRange) {
        CMLog.d("SheetEditorFragment", "[onSheetAutoFilterContext] filterRange : " + Arrays.toString(filterRange) + ", indexRange : " + Arrays.toString(indexRange) + ", dataRange : " + Arrays.toString(dataRange) + ", startRange : " + Arrays.toString(startRange));

        // The holder is built only once from the engine's current context. Every callback then
        // overwrites all four ranges from the arrays, so the engine values last only until the
        // assignments below.
        if (mAutoFilterContext == null) {
            SheetEditorBridge bridge = (SheetEditorBridge) EditorController.getInstance();
            QuadHolder autoFilterContext = new QuadHolder();
            autoFilterContext.first = new CellRange();
            autoFilterContext.second = new CellRange();
            autoFilterContext.third = new CellRange();
            autoFilterContext.fourth = new CellRange();
            EV.SHEET_AUTOFILTER_CONTEXT context = com.privenex.office.evengine.EV().getSheetAutoFilterContext();
            autoFilterContext.first = bridge.toCellRange(context.tFilterRange);
            autoFilterContext.second = bridge.toCellRange(context.tIndexRange);
            autoFilterContext.third = bridge.toCellRange(context.tDataRange);
            autoFilterContext.fourth = bridge.toCellRange(context.tStartRange);
            mAutoFilterContext = autoFilterContext;
        }

        // Each array must hold at least 4 ints in the order left, top, right, bottom, or indexing
        // throws.
        mAutoFilterContext.first.left = filterRange[0];
        mAutoFilterContext.first.top = filterRange[1];
        mAutoFilterContext.first.right = filterRange[2];
        mAutoFilterContext.first.bottom = filterRange[3];

        mAutoFilterContext.second.left = indexRange[0];
        mAutoFilterContext.second.top = indexRange[1];
        mAutoFilterContext.second.right = indexRange[2];
        mAutoFilterContext.second.bottom = indexRange[3];

        mAutoFilterContext.third.left = dataRange[0];
        mAutoFilterContext.third.top = dataRange[1];
        mAutoFilterContext.third.right = dataRange[2];
        mAutoFilterContext.third.bottom = dataRange[3];

        mAutoFilterContext.fourth.left = startRange[0];
        mAutoFilterContext.fourth.top = startRange[1];
        mAutoFilterContext.fourth.right = startRange[2];
        mAutoFilterContext.fourth.bottom = startRange[3];
    }

    @Override
    public void onSheetAutoFilterMenu(int nHandleId, int nFocusedIndex, String[] aObjectArray, boolean[] aFixedItemArray, boolean[] aCheckedItemArray, int nCount, int[] tCellPos, int[] aDuplicateCountArray) {
        CMLog.d("SheetEditorFragment", "[onSheetAutoFilterMenu] nHandleId : " + nHandleId + ", nFocusedIndex : " + nFocusedIndex);
        ActionMode2 eMode = this.getActionMode();
        // In pen modes the engine's filter menu request is ignored.
        switch (eMode) {
            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:
            case PEN_ERASE:
            case PEN_LASSO:
                break;

            default:
                // A protected sheet gets a warning toast. If a pivot table is possible in the
                // document, the menu is silently dropped.
                if (IsProtectSheet()) {
                    ToastManager.shared.show(getApplicationContext(), R.string.sheet_filter_warning);
                } else if (IsPossiblePivotTableInDoc()) {
                    // Nothing to do
                } else {
                    // The keypad is hidden first so it does not cover the filter UI.
                    if (isKeyboardShown()) {
                        onActivityEvent(PhBaseDefine$ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                    }

                    getInlineMenu().blockShow = false;

                    AutoFilterSheetFragment dialog = new AutoFilterSheetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("doc-type", mDocInfo.getDocType());
                    bundle.putInt("auto_filter_handle_id", nHandleId);
                    bundle.putInt("auto_filter_focused_index", nFocusedIndex);
                    bundle.putStringArray("auto_filter_object_array", aObjectArray);
                    bundle.putBooleanArray("auto_filter_fixed_item_array", aFixedItemArray);
                    bundle.putBooleanArray("auto_filter_checked_item_array", aCheckedItemArray);
                    bundle.putInt("auto_filter_count", nCount);
                    bundle.putIntArray("auto_filter_cell_pos", tCellPos);
                    bundle.putIntArray("auto_filter_duplicate_count_array", aDuplicateCountArray);
                    dialog.setArguments(bundle);

                    final int containerId = android.R.id.content;
                    final String dialogTag = "dialog";

                    final AutoFilterResultListener listener = new AutoFilterResultListener(this);
                    // The result listener is registered for the "auto_filter" key before the
                    // filter UI is shown, with this fragment as lifecycle owner. Registering again
                    // replaces the earlier listener for the same key.
                    getParentFragmentManager().setFragmentResultListener("auto_filter", this, listener);

                    // Tablets show the filter as a dialog. Other devices place it in the content
                    // container through a transaction on the parent manager.
                    if (Utils.isTablet(this.getApplicationContext())) {
                        dialog.show(getParentFragmentManager(), dialogTag);
                    } else {
                        FragmentManager fm = getParentFragmentManager();
                        a_2 ft = AppUtils.createBackStackRecord(fm, fm);
                        // 4097 is the fragment-open transition
                        ft.f = 4097;
                        ft.d(containerId, dialog, null, 1);
                        ft.c(null);
                        ft.i();
                    }
                }

                break;
        } // switch
    }

    @Override
    public void onSheetAutoFilterStartStateCallBack(int result) {
        CMLog.d("SheetEditorFragment", "[onSheetAutoFilterStartStateCallBack] result : " + result);
    }

    @Override
    public void onSheetAutoFilterStatusChanged(int result) {
        CMLog.d("SheetEditorFragment", "[onSheetAutoFilterStatusChanged] result : " + result);
    }

    /**
     * Range mode is left and the range bar is hidden before the end command is sent. The tab bar
     * (tablet only), the function menu and the ribbon are restored after it.
     */
    public void onSheetChartDataRangeEnd() {
        this.setActionMode(ActionMode2.NORMAL);
        this.getMainActionBar().handleAction(ViewAction.CHANGE_ACTIONBAR, 0);
        this.chartDataRangeLinear.setVisibility(View.GONE);
        chartDataRangeEdit.setText(null);

        Bundle data = new Bundle();
        data.putBoolean("sheet-chart-data-range-modified", true);
        data.putBoolean("sheet-chart-data-range-end", true);
        this.onCommand(CommandIds.SHEET_CHART_DATA_RANGE, data);

        if (Utils.isTablet(getActivity())) {
            onSheetTabBarEvent(SheetTabEvent.SHOW);
        }
        functionMenuShow(true);
        this.setRibbonVisibility(View.VISIBLE);
    }

    @Override
    public void onSheetCircularReferenceWarning() {
        ToastManager.shared.show(getApplicationContext(), R.string.dm_sheet_circular_reference_warning);
    }

    @Override
    public void onSheetDateRangeInputRect(int nCount, int[] aRangeRect, int[] aCurRect) {
        CMLog.d("SheetEditorFragment", "[onSheetDateRangeInputRect] a_nCount : " + nCount + ", a_aRangeRect : " + Arrays.toString(aRangeRect) + ", a_aCurRect : " + Arrays.toString(aCurRect));
        // The range rects are drawn only in resize-table or conditional-format scope mode with a
        // nonzero count. Otherwise they are cleared with 0 and nulls.
        if ((0 != nCount) && ((getActionMode() == ActionMode2.SHEET_RESIZE_TABLE) || (getActionMode() == ActionMode2.SHEET_CF_SCOPE_CHANGE))) {
            getSheetScreenView().setRangeInputRects(nCount, aRangeRect, aCurRect);
        } else {
            getSheetScreenView().setRangeInputRects(0, null, null);
        }
    }

    @Override
    public void onSheetDynamicLoading(int nProgressState) {
        // Only 0 (start) and 100 (done) change the progress display. Other values are ignored.
        switch (nProgressState) {
            case 0:
                onProgress(ProgressType.SHEET, 2);
                break;
            case 100:
                onStopProgress(ProgressType.SHEET);
                break;
        }
    }

    @Override
    public void onSheetEdit(int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT) {
        CMLog.d("SheetEditorFragment", "[onSheetEdit] EEV_SHEET_EDIT : " + EEV_SHEET_EDIT + ", EEV_SHEET_EDITOR_RESULT : " + EEV_SHEET_EDITOR_RESULT);
    }

    @Override
    public void onSheetEditBlock() {
    }

    @Override
    public void onSheetFilterCommandResult(int nCommandResult) {
        CMLog.d("SheetEditorFragment", "[onSheetFilterCommandResult] a_nCommandResult : " + nCommandResult);
        // 1 is success and shows nothing. Unlisted codes get the generic error toast.
        switch (nCommandResult) {
            case 1:
                break;

            case 2:
                ToastManager.shared.show(getApplicationContext(), R.string.sheet_filter_multi_seletion_err);
                break;

            case 3:
                ToastManager.shared.show(getApplicationContext(), R.string.sheet_filter_protection_err);
                break;

            case 4:
                ToastManager.shared.show(getApplicationContext(), R.string.sheet_filter_merged_cell_err);
                break;

            default:
                ToastManager.shared.show(getApplicationContext(), R.string.fm_err_unknown);
                break;
        }
    }

    @Override
    public void onSheetFocus() {
        CMLog.d("SheetEditorFragment", "[onSheetFocus]");
        // Sheet focus puts the editor in mode 4 with the done and line-break buttons enabled, and
        // blocks adding sheets.
        setEditMode(4, false);
        this.setMainFunctionEditTextMaxLine();
        this.enableFunctionButton(mMainFunctionEditText.getText().toString());
        setDoneButtonEnable(true);
        setLineBreakButtonEnable(true);
        onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);

        // The cell state is read again each time the sheet takes focus.
        mCurCellInfo = DocumentStateProvider.getInstance().getSlideState();
    }

    @Override
    public void onSheetFormulaErrorPopupMenuPositionInfo(EV.SHEET_FORMULA_ERROR_POPUP_MENU_POSITION aPopupMenuInfo) {
        CMLog.d("SheetEditorFragment", "[onSheetFormulaErrorPopupMenuPositionInfo] bIsShowBtn : " + aPopupMenuInfo.bIsShowBtn + ", nErrorType : " + aPopupMenuInfo.nErrorType + ", x : " + aPopupMenuInfo.ptBtnStartPos.x + ", y : " + aPopupMenuInfo.ptBtnStartPos.y);
    }

    @Override
    public void onSheetFormulaRangeRect(int nCount, int[] aRangeRect, int[] aCurRect) {
        CMLog.d("SheetEditorFragment", "[onSheetFormulaRangeRect] a_nCount : " + nCount + ", a_aRangeRect : " + Arrays.toString(aRangeRect) + ", a_aCurRect : " + Arrays.toString(aCurRect));
        // The formula range rects are shown only while the field or function mode is active and
        // the current text has a formula. Otherwise they are cleared.
        if ((0 != nCount) && (IsSheetEditFieldMode() || IsGarroZoMode()) && hasFormula()) {
            getSheetScreenView().setFormulaRangeRects(nCount, aRangeRect, aCurRect);
        } else {
            getSheetScreenView().setFormulaRangeRects(0, null, null);
        }
    }

    @Override
    public void onGarroZo(int nEditorStatus, int nFunctionError, int nFunctionErrorCode) {
        CMLog.d("SheetEditorFragment", "[onGarroZo] SHEET_EDITOR_STATUS : " + nEditorStatus + ", EEV_SHEET_FUNCTION_ERROR : " + nFunctionError + ", EEV_SHEET_FUNCTION_ERROR_CODE : " + nFunctionErrorCode);
        // Status 16 reports an error only when both the error flag and the error code are
        // positive. It then shows the invalid-formula message and resets the controller to mode 1.
        if (16 == nEditorStatus) {
            if (0 < nFunctionError && (0 < nFunctionErrorCode)) {
                m_nErrMsgId = R.string.dm_msg_invalid_formula;
                mEventHandler.sendEmptyMessage(m_nErrMsgId);
                EditorController.getInstance().setMode(1);
                mAutoFunction = false;
            }
        } else {
            // While a cell is being edited, the mode follows the focus: 4 for the formula field
            // and 8 otherwise. When no cell is being edited, editing ends and adding sheets is
            // allowed again.
            if (isEditingCell()) {
                if (mMainFunctionEditText.isFocused()) {
                    setEditMode(4, false);
                } else {
                    setEditMode(8, false);
                }
                mAutoFunction = false;
            } else {
                onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                setEditMode(1, true);
                mAutoFunction = false;
            }
        }
        // The formula colors are reapplied after every status, including errors.
        applyFormulaColor();
    }

    @Override
    public void onSheetGoToCell(int result) {
        CMLog.d("SheetEditorFragment", "[onSheetGoToCell] result : " + result);
        // Only 1 is success. The tab bar then follows the engine's current sheet index.
        if (result == 1) {
            int Index = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex();
            mSheetTabBar.setSelectedSheet(Index);
        } else {
            ToastManager.shared.show(getApplicationContext(), getResources().getString(R.string.cm_input_error));
        }
    }

    @Override
    public void onSheetIncludeCustomXml() {
        CMLog.d("SheetEditorFragment", "[onSheetIncludeCustomXml]");
        m_bIncludeCustomXML = true;
        ((DocumentViewInfo)getDocInfo()).includesCustomXml = m_bIncludeCustomXML;
    }

    @Override
    public void onSheetInputField(int EEV_SHEET_EDITOR_RESULT, int EEV_SHEET_INPUT_FIELD_RESULT) {
        CMLog.d("SheetEditorFragment", "[onSheetInputField] EEV_SHEET_EDITOR_RESULT : " + EEV_SHEET_EDITOR_RESULT + ", EEV_SHEET_INPUT_FIELD_RESULT : " + EEV_SHEET_INPUT_FIELD_RESULT);
        // Only editor result 1 is handled. Any other value returns before the tab bar refresh.
        switch (EEV_SHEET_EDITOR_RESULT) {
            case 1: {
                try {
                    // A failure to reset the caret is only logged, so the edit mode is still
                    // updated below.
                    mMainFunctionEditText.setSelection(0, 0);
                } catch (Exception e) {
                    CMLog.e("SheetEditorFragment", "Error occurred : " + e.getMessage());
                }

                switch (EEV_SHEET_INPUT_FIELD_RESULT) {
                    // Input result 1 ends editing with mode 1 and moves focus back to the sheet
                    // view. Result 6 ends editing and re-enables the add-sheet button.
                    case 1: {
                        setEditMode(1, true);
                        mView.requestFocus();
                        break;
                    }
                    case 6: {
                        onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                        setEditMode(1, false);
                        break;
                    }
                    default: {
                        if (IsGarroZoMode()) {
                            onChangeImm(false);
                        } else {
                            if (mMainFunctionEditText.isFocused()) {
                                setEditMode(4, false);
                            } else {
                                setEditMode(8, false);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            default:
                return;
        }
        onSheetTabBarEvent(SheetTabEvent.REFRESH);
    }

    @Override
    public void onSheetInsertTable(int EEV_SHEET_EDITOR_RESULT) {
        CMLog.d("SheetEditorFragment", "[onSheetInsertTable] EEV_SHEET_EDITOR_RESULT : " + EEV_SHEET_EDITOR_RESULT);
    }

    @Override
    public void onSheetMemoInserted() {
        Bundle data = AppUtils.createBooleanBundle("on", true);
        onCommand(CommandIds.SHEET_MEMO, data);
    }

    @Override
    public void onSheetMemoNavigate(int nIndex) {
    }

    @Override
    public void onSheetNextCommentSearchFinish() {
        // The next-search end dialog is paired with the move-first listener.
        this.onDialog(DialogTypes.MEMO_NEXT, mMoveFirstMemoListener, 2);
    }

    @Override
    public void onSheetPartialLoad(int loadedWorkSheetIndex) {
        CMLog.d("SheetEditorFragment", "[onSheetPartialLoad] loadedWorkSheetIndex : " + loadedWorkSheetIndex);
        // The list is created on the first partial load only.
        if (mPartialLoadedWorkSheetList == null) {
            mPartialLoadedWorkSheetList = new ArrayList<Integer>();
        }
        mPartialLoadedWorkSheetList.add(loadedWorkSheetIndex);

        // -1 means no sheet was requested. Progress stops once any sheet at or past the requested
        // index has loaded, so loading out of order still ends it. The list is not checked for
        // duplicates.
        if (mRequestedWorkSheetIndex != -1 && mRequestedWorkSheetIndex <= loadedWorkSheetIndex) {
            onStopProgress(ProgressType.SHEET);
        }
    }

    @Override
    public void onSheetPivotTableInDocument(boolean bCurrentSheet, boolean bAllSheet) {
        ((DocumentViewInfo)getDocInfo()).hasPivotTableInDocument = bCurrentSheet;
        ((DocumentViewInfo)getDocInfo()).hasPivotTableInCurrentSheet = bAllSheet;
        m_bExistPivotTableInDocument = bCurrentSheet;
        m_bExistPivotTableInCurrentSheet = bAllSheet;

        // The keypad is hidden and the change-mode action is removed only when the first flag is
        // true.
        if (bCurrentSheet) {
            onActivityEvent(PhBaseDefine$ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
            this.getMainActionBar().handleAction(ViewAction.REMOVE_ACTIONBAR_CHANGE_MODE);
        }
    }

    @Override
    public void onSheetPivotTableInDocumentPossible() {
        m_bExistPivotTableInDocumentPossible = true;
    }

    @Override
    public void onSheetPrevCommentSearchFinish() {
        // The previous-search end dialog is paired with the move-last listener.
        this.onDialog(DialogTypes.MEMO_PREV, mMoveLastMemoListener, 2);
    }

    @Override
    public void onSheetProtection(int EEV_SHEET_PROTECT_RESULT) {
        CMLog.d("SheetEditorFragment", "[onSheetProtection] result : " + EEV_SHEET_PROTECT_RESULT);
        // -5 reports through the event handler, -22 shows a toast, and 0 does nothing. Every other
        // code is treated as a protection toggle and announced.
        switch (EEV_SHEET_PROTECT_RESULT) {
            case -5: {
                m_nErrMsgId = R.string.dm_sheet_lock_protect;
                mEventHandler.sendEmptyMessage(m_nErrMsgId);
                break;
            }
            case -22: {
                ToastManager.shared.show(getApplicationContext(), R.string.dm_sheet_lock_protect);
                break;
            }
            case 0: {
                break;
            }
            default: {
                this.checkKeypadButtonEnable();
                // nCurPage is 1-based and the sheet name list is 0-based, so page 3 reads name
                // index 2.
                int nSheetIndex = EvInterface.getInterface().IGetConfig().nCurPage - 1;
                // The toast reads as the sheet name, a space, then the protected or unprotected
                // string, chosen by the state after the change.
                String strSheetName = "" + ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetSheetNameList()[nSheetIndex] + " ";

                if (IsProtectSheet()) {
                    strSheetName += getResources().getString(R.string.dm_sheet_protected);
                } else {
                    strSheetName += getResources().getString(R.string.dm_sheet_unprotected);
                }

                ToastManager.shared.show(getApplicationContext(), strSheetName);

                break;
            }
        }
    }

    @Override
    public void onSheetProtectionSheetCannotEdit(int nCellCannotEditType) {
        CMLog.d("SheetEditorFragment", "[onSheetProtectionSheetCannotEdit] a_nCellCannotEditType : " + nCellCannotEditType);

        ToastManager.shared.show(getApplicationContext(), R.string.sheet_cannot_modified_protect);
    }

    @Override
    public void onSheetResizeTable(int result) {
        CMLog.d("SheetEditorFragment", "[onSheetResizeTable] result : " + result);
        // Any result other than 1 is treated as a failure.
        if (result != 1) {
            this.onDialog(DialogTypes.SHEET_RESIZE_TABLE_ERR);
        }
    }

    @Override
    public void onSheetSetHyperLinkResult(int result) {
        CMLog.d("SheetEditorFragment", "[onSheetSetHyperLinkResult] result : " + result);
        // Any result other than 1 is treated as a failure.
        if (result != 1) {
            ToastManager.shared.show(getApplicationContext(), getResources().getString(R.string.cm_input_error));
        }
    }

    @Override
    public void onSheetSort(int EEV_SHEET_EDITOR_RESULT) {
        CMLog.d("SheetEditorFragment", "[onSheetSort] EEV_SHEET_EDITOR_RESULT : " + EEV_SHEET_EDITOR_RESULT);
    }
}
