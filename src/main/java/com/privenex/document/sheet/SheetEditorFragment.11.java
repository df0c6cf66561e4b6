package com.privenex.document.sheet;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import app.dialog2.DialogTypes;
import app.hyperlink.TaskRunnable;
import com.privenex.common.progress.ProgressType;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.polariswidget.ribbon.RibbonPanel;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.ArrayList;
import ui.insertcell.CellEventDialog;
import unnamed.AppUtils;
import unnamed.BluetoothKeyListener;
import unnamed.CommandIds;
import unnamed.Decoder;
import unnamed.DialogButtonClickListener;
import unnamed.DocumentStateProvider;
import unnamed.EditorController;
import unnamed.ItemStateController;
import unnamed.KeyboardUtils;
import unnamed.RibbonUpdateHelper;
import unnamed.SelectionPair;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.TableEditHandler;
import unnamed.ToolPopupWindow;
import unnamed.ViewAction;

public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {

    private static final String TAG = "SheetEditorFragment";
    private final DialogInterface.OnClickListener mSheetMergeClickListener = new DialogButtonClickListener(10);
    private SheetExEditText mMainFunctionEditText;
    private HorizontalScrollView mQuickFunctionBar;
    private ToolPopupWindow mFormulaErrorPopup = null;

    private boolean                     mIsEndOfInsertSheet;
    private int m_nErrMsgId = 0;
    private int mEditMode = 0;
    private int mResizeTableId;
    private SheetTabBar mSheetTabBar = null;
    private ImageButton mLineBreakButton;

    private boolean mCanShowQuickFunctionBar = false;

    private int mRequestedWorkSheetIndex = -1;

    //pivot table
    private boolean m_bExistPivotTableInDocumentPossible = false;
    private SelectionPair mCurCellInfo;
    private ArrayList<Integer> mPartialLoadedWorkSheetList;

    private LinearLayout    chartDataRangeLinear    = null;

    @Override
    public void onSheetTabBarEvent(SheetTabEvent event) {
        int index;
        switch (event) {
            // A protected document or view mode ignores the add request completely.
            case ADD_SHEET:
                if (mDocInfo.isProtectedDocument() || isViewMode() == true) // Add sheet.
                {
                    break;
                }
                // Multi-select is ended before inserting, so the new sheet does not inherit that
                // selection state.
                if(getActionMode() == ActionMode2.MULTI_SELECT) {
                    onCommand(CommandIds.L0, KeyboardUtils.createArgs());
                    setActionMode(ActionMode2.NORMAL);
                }

                if (getActionMode() != ActionMode2.FIND) {
                    Decoder.reset(requireActivity());
                }

                // The new sheet goes right after the current one. If the current index is 2, the
                // request targets position 3.
                index = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex();
                EditorController.getInstance().setPageMetrics(0, index + 1, 0, 0, 0, null);
                mIsEndOfInsertSheet = true;
                // While a formula is being edited the keypad stays up.
                if (hasFormula() == false) {
                    onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                }
                hideChildActionBar();
                break;
            case DELETE_SHEET:
                hideInlineMenu();
                // In crop mode a delete only ends cropping and returns early, so no sheet delete
                // follows.
                if (getActionMode() == ActionMode2.CROP) {
                    setEndCropMode();
                    return;
                } else if (getActionMode() == ActionMode2.MULTI_SELECT) {
                    onCommand(CommandIds.L0, KeyboardUtils.createArgs());
                    setActionMode(ActionMode2.NORMAL);
                }
                break;
            case SELECT_SHEET:
                getScreenView_2().requestFocus();
                break;

            case CHANGE_SHEET_TAB_FOCUS:
                // Focus is requested twice, once for key focus and once in touch mode.
                getScreenView_2().requestFocus();
                if (mSheetTabBar.tabLayout != null) {
                    if (mSheetTabBar.tabLayout.getChildCount()
                            >= mSheetTabBar.selectedIndex) {
                        mSheetTabBar.tabLayout.getChildAt(mSheetTabBar.selectedIndex)
                                .requestFocus();
                        mSheetTabBar.tabLayout.getChildAt(mSheetTabBar.selectedIndex)
                                .requestFocusFromTouch();
                    }
                }
                break;
            case ENABLE_ADD_BUTTON:
                if (mSheetTabBar != null) {
                    if (mSheetTabBar.addButton != null) {
                        mSheetTabBar.addButton.setEnabled(true);
                    }
                }
                break;

            case DISABLE_ADD_BUTTON:
                if (mSheetTabBar != null) {
                    if (mSheetTabBar.addButton != null) {
                        mSheetTabBar.addButton.setEnabled(false);
                    }
                }
                break;

            case SHOW:
                if (mSheetTabBar != null) {
                    mSheetTabBar.barView.setVisibility(View.VISIBLE);
                }
                break;

            case HIDE:
                if (mSheetTabBar != null) {
                    mSheetTabBar.barView.setVisibility(View.GONE);
                }
                break;

            case REFRESH:
                if (mSheetTabBar != null) {
                    // The refresh is posted rather than run inline, so it happens on a later pass
                    // of the bar view's message loop.
                    mSheetTabBar.barView.post(new TaskRunnable(16, mSheetTabBar));
                }
                break;

            case SHOW_EDITOR:
                if (mSheetTabBar != null) {
                    if (mSheetTabBar.renameEditText != null) {
                        mSheetTabBar.renameEditText.clearFocus();
                    }
                }
                break;
        }
    }

    @Override
    public void onSheetTabChanged() {
        // The engine owns the current sheet index, and the tab bar is synced to it here.
        int index = ((SheetEditorBridge) EditorController.getInstance()).evInterface.IGetCurrentSheetIndex();
        mSheetTabBar.selectTab(index);
        if (isPenDrawMode()) {
            RibbonUpdateHelper helper = mRibbonUpdateHelper;
            if (helper != null) {
                helper.update("");
            }
        }

        checkKeypadButtonEnable();
    }

    public void onShowKeypad() {
        // Entering a locked cell on a protected sheet keeps the keypad off.
        if (IsProtectSheet() && isCellProtectionLocked()) return; // 보호된 셀에 진입하는 경우 키패드 off
        if (hasFormula()) {
            mLineBreakButton.setVisibility(View.GONE);
            setDoneButtonEnable(true);
            mEventHandler.sendEmptyMessage(256);
        }

        if (Utils.isPhone(getActivity())) {
            getMainActionBar().dismissPopup();
            mRibbonPanel.dismissRibbonPanel();
            hideCalculator();
        }

        // Edit mode 4 is used when the function edit text has focus, otherwise 8. Formula editing
        // leaves the mode unchanged.
        if (hasFormula() == false) {
            if (mMainFunctionEditText.isFocused()) {
                setEditMode(4, false);
            } else {
                setEditMode(8, false);
            }
        }

        onChangeImm(true);
    }

    @Override
    public void onSyncEngineBitmap() {
        super.onSyncEngineBitmap();

        mDocFunction.sendCommand(DocCommand.GET_PAGE_THUMBNAIL);
        mDocHandler.post(new SheetEditorRunnable(this, 3));
    }

    @Override
    public void onTotalLoadComplete() {
        if (IsPivotTableInSheet() == false) {
            this.m_bExistPivotTableInDocumentPossible = false;
        }

        // Once everything is loaded, the partial-load list and any pending sheet request no longer
        // apply.
        mPartialLoadedWorkSheetList = null;
        mRequestedWorkSheetIndex = -1;

        if (mIsContentSearch == false) {
            // Dismissing the open progress may throw, and that failure is only logged so the rest
            // of the completion still runs.
            try {
                onStopProgress(ProgressType.OPEN);
            } catch (Exception e) {
                CMLog.w(TAG, "Can't dismiss open progress ");
            }
        }
        onStopProgress(ProgressType.SHEET);

        super.onTotalLoadComplete();

        onSheetTabBarEvent(SheetTabEvent.REFRESH);

        if (B2BConfig.USE_SheetOutLine()) {
            this.requireActivity()
                    .runOnUiThread(new SheetEditorRunnable(this, 0));
        }

        // This runnable runs 500 ms after load completion, not right away.
        mDocHandler.postDelayed(new SheetEditorRunnable(this, 1), 500);

        checkKeypadButtonEnable();

    }

    @Override
    public void onUiCommandResult(String id, Bundle args) {
        // An empty or null id is ignored. A null args is replaced with an empty Bundle, so every
        // getBoolean below falls back to its default.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (args == null) {
            args = new Bundle();
        }

        if (id.equals(CommandIds.E3)) {
            // "on" defaults to true here. Showing the sheet tab bar hides the ribbon, and hiding
            // it shows the ribbon.
            if (args.getBoolean("on", true)) {
                onSheetTabBarEvent(SheetTabEvent.SHOW);
                if (mRibbonPanel != null) {
                    mRibbonPanel.getView().setVisibility(View.GONE);
                }
            } else {
                onSheetTabBarEvent(SheetTabEvent.HIDE);
                if (mRibbonPanel != null) {
                    mRibbonPanel.getView().setVisibility(View.VISIBLE);
                }
            }
        } else if (id.equalsIgnoreCase(CommandIds.P2)) {
            String type = args.getString("type");
            if (type.equals("cell-row-height")) {
                onCommand(CommandIds.J2, args);
            } else if (type.equals("cell-column-width")) {
                onCommand(CommandIds.H2, args);
            }
        } else if (id.equalsIgnoreCase(CommandIds.o4)) {
            onDialog(DialogTypes.SHEET_MERGE, mSheetMergeClickListener);
        } else if (id.equalsIgnoreCase(CommandIds.F4)) {
            setActionMode(ActionMode2.SHEET_CHART_DATA_RANGE);
            getMainActionBar().sendAction(ViewAction.CHANGE_ACTIONBAR, 4);
            chartDataRangeLinear.setVisibility(View.VISIBLE);

            BaseBundle properties = getProperties(CommandIds.E4);
            // Without E4 properties the data range, tab bar, menu and ribbon are left as they are.
            if (properties != null) {
                onSetDataRange(properties.getString("sheet-chart-data-range", ""));
                if (Utils.isTablet(getActivity())) {
                    onSheetTabBarEvent(SheetTabEvent.HIDE);
                }
                functionMenuShow(false);

                setRibbonVisibility(View.GONE);

                Bundle chartArgs = new Bundle();
                // E4 is sent with modified set to false when entering data-range mode.
                chartArgs.putBoolean("sheet-chart-data-range-modified", false);
                onCommand(CommandIds.E4, chartArgs);

                hideChildActionBar();
            }
        } else if (id.equals(CommandIds.G)) {
            if (isPenDrawMode()) {
                endPenDraw();
            }
            // "on" defaults to false, which puts the editor into FIND mode.
            final boolean isChecked = args.getBoolean("on", false);

            setActionMode(isChecked ? ActionMode2.NORMAL : ActionMode2.FIND);
            if (Utils.isPhone(getActivity()) == false) {
                setRibbonVisibility(isChecked ? View.VISIBLE : View.GONE);
            } else {
                // On phones the ribbon is left alone while the sheet tab bar is visible. A null
                // bar counts as hidden.
                boolean visibleResult = mSheetTabBar.barView != null
                        ? mSheetTabBar.barView.getVisibility() == View.VISIBLE
                        : false;

                if (!visibleResult) {
                    setRibbonVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            super.onUiCommandResult(id, args);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus resets the edit mode to 1 without hiding the keypad.
        if (!hasFocus) {
            setEditMode(1, false);
        }
    }

    public void preOnCoreNotify(int reason) {
        AppUtils.logDebugInt(reason, "[PreOnCoreNotify] - notifyCode : ", TAG);
        // The partial-load list is dropped before the tab bar refresh, so the refresh sees no
        // partial state.
        mPartialLoadedWorkSheetList = null;

        onSheetTabBarEvent(SheetTabEvent.REFRESH);
        onStopProgress(ProgressType.SHEET);
    }

    @Override
    public void prepareCommandParams(String command, Bundle params) {
        // The viewer flag is added before super builds the rest of the parameters.
        if (command.equals(CommandIds.s5)) {
            params.putBoolean("view_mode", mDocFunction.isViewerMode());
        }
        super.prepareCommandParams(command, params);
    }

    /**
     * Stores a worksheet index for later use; -1 means no request, and a total load complete
     * resets it to -1.
     */
    public void requestSheetTabIndex(int index) {
        mRequestedWorkSheetIndex = index;
    }

    /**
     * Every path returns true.
     */
    public boolean setBtInputMode() {
        if (isViewMode() == false) {
            int cursorType = getScreenView_2().getCursorInfo().type;
            switch (cursorType) {
                // Cursor type 1 moves input into the function edit text and disables adding sheets
                // while it is active.
                case 1:
                    if (hasFormula()) {
                        mLineBreakButton.setVisibility(View.GONE);
                        setDoneButtonEnable(true);
                    }

                    getMainActionBar().dismissPopup();
                    mMainFunctionEditText.requestFocus();

                    EditorController.getInstance().resume();
                    onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
                    return true;

                case 6:
                    return true;

                default:
                    if (getActionMode() == ActionMode2.CROP) {
                        // 크롭 편집 중에 셀을 선택하게 되는 경우 크롭 모드 종료.
                        setEndCropMode();
                        return true;
                    }
            }
        }
        return true;
    }

    public void setEditMode(int mode, boolean hideKeypad) {
        mEditMode = mode;
        if (hideKeypad) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
        }
    }

    @Override
    public void setEngineClearListener() {
        // Passing nulls detaches this fragment from the engine's sheet callbacks;
        // setEngineListener attaches it again.
        EvInterface.getInterface().ISetSheetListener(null, null, null);
    }

    @Override
    public void setEngineListener() {
        EvInterface.getInterface().ISetSheetListener(this, this, mDocFunction);
    }

    /**
     * Returns false when no message is posted. Pivot tables outrank every other reason, and a
     * protected sheet only blocks when the current cell is locked. A caller's messageId is used
     * only when no pivot or protection rule applies.
     */
    public boolean setErrMsg(int messageId) {
        if (!mDocInfo.isProtectedDocument() && !IsPivotTableInDoc() && messageId <= 0) {
            return false;
        }

        // 피봇 테이블이 포함되어 있는 경우
        if (IsPivotTableInDoc()) {
            m_nErrMsgId = R.string.sheet_cannot_modified_pivot_table;
        }
        else if (IsProtectSheet()) {
            if (isCellProtectionLocked()) {
                m_nErrMsgId = R.string.sheet_cannot_modified_protect;
            } else {
                return false;
            }
        } else if (mDocInfo.isProtectedDocument()) {
            m_nErrMsgId = R.string.sheet_cannot_modified_protect;
        } else if (messageId > 0) {
            m_nErrMsgId = messageId;
        } else {
            m_nErrMsgId = R.string.sheet_msg_over_memory;
        }

        // The chosen string resource id is sent as the handler's message code, so the handler
        // receives the id itself.
        mEventHandler.sendEmptyMessage(m_nErrMsgId);
        return true;
    }

    /**
     * Doc types 9, 10 and 30 are always view-only, and type 17 is view-only unless the CSV editor
     * is enabled. A pivot table, or custom XML without the edit-mode option, also forces view-only
     * whatever the caller asked for.
     */
    @Override
    public void setViewMode(boolean viewOnly) {
        boolean mode = viewOnly;
        int docType = mDocInfo.getDocType();
        if (docType == 9)
            mode = true;

        else if (docType == 10) {
            mode = true;
        } else if (docType == 17) {
            if (!B2BConfig.USE_CSVEditor()) {
                mode = true;
            }
        } else if (docType == 30) {
            mode = true;
        } else if (IsPivotTableInDoc() || (IsIncludeCustomXML() && !B2BConfig.USE_EditModeInCustomXml())) {
            mode = true;
        }

        super.setViewMode(mode);

        onSheetTabBarEvent(SheetTabEvent.REFRESH);

        setFunctionMenuVisibility(viewOnly ? View.GONE : View.VISIBLE);

        if (!mode && mGestureCtrl != null) {
            int ret = mGestureCtrl.helper.getFindState();

            // Ribbon flags are only touched when editing is allowed and the find state is neither
            // 0 nor 1.
            if ( ret != 0 && ret != 1 ) {

                if (mRibbonUpdateHelper != null) {
                    boolean isSheetRibbonType = "sheet".equalsIgnoreCase(mRibbonUpdateHelper.documentType);
                    if (isSheetRibbonType) {
                        mRibbonUpdateHelper.sheetFlag = 1;
                        mRibbonUpdateHelper.mode = 1;
                    } else {
                        mRibbonUpdateHelper.sheetFlag = 0;
                    }
                }
            }

        }
    }

    @Override
    public boolean shouldQuickScrollShow() {
        return false;
    }

    @Override
    public boolean shouldSave() {
        // Documents with a pivot table are never saved.
        if (IsPivotTableInDoc() == true) {
            return false;
        }

        return super.shouldSave();
    }

    @Override
    public void showCellEventDialog(int type) {
        CellEventDialog aCellEventDialog = new CellEventDialog();
        Bundle bundle = new Bundle();
        // Doc type 2 is passed to the dialog, and results come back through mEventHandler.
        bundle.putInt("doc-type", 2);
        bundle.putInt("cell_event_type", type);
        aCellEventDialog.handler = mEventHandler;
        aCellEventDialog.setArguments(bundle);
        aCellEventDialog.show(this.getParentFragmentManager(), null);
    }

    public void showFormulaErrorInfoPopup(int x, int y) {
        // The popup is built once and then reused.
        if (mFormulaErrorPopup == null) {
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            ToolPopupWindow popup = new ToolPopupWindow();
            popup.setContentView(inflater.inflate(R.layout.sheet_formula_errinfo_popup,
                    null));
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            mFormulaErrorPopup = popup;
        }

        // A call while the popup is showing only closes it, so repeated calls toggle it.
        if (mFormulaErrorPopup.isShowing()) {
            mFormulaErrorPopup.dismiss();
            return;
        }

        if (mCurCellInfo == null || mCurCellInfo.anchor == null) {
            CMLog.e(TAG, "[showFormulaErrorInfoPopup] cell information is null.");
            return;
        }

        int x_pos = 0;
        int y_pos = 0;
        int[] screenPosition = new int[2];
        getScreenView_2().getLocationOnScreen(screenPosition);
        // x and y are relative to the screen view and are shifted to screen coordinates. For x =
        // 40 with the view at screen x 100, the popup is placed at 140.
        x_pos = x + screenPosition[0];
        y_pos = y + screenPosition[1];

        mFormulaErrorPopup.showAtLocation(getSurfaceView(), 0, x_pos, y_pos);
    }

    public void showQuickFunctionBar() {
        // The bar is never changed in resize, chart data range or conditional-format scope modes.
        if (getActionMode() == ActionMode2.SHEET_RESIZE_TABLE
                || getActionMode() == ActionMode2.SHEET_CHART_DATA_RANGE
                || getActionMode() == ActionMode2.SHEET_CF_SCOPE_CHANGE) {
            return;
        }

        // Visibility changes only when it differs from mCanShowQuickFunctionBar.
        if (mCanShowQuickFunctionBar && mQuickFunctionBar.getVisibility() == View.GONE) {
            mQuickFunctionBar.setVisibility(View.VISIBLE);
        } else if (!mCanShowQuickFunctionBar && mQuickFunctionBar.getVisibility() == View.VISIBLE) {
            mQuickFunctionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void splitTableCell() {
        ((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.ISheetMerge();
    }

    @Override
    public void startPenDraw() {
        // A repeated start is ignored, so the phone layout changes below happen only once.
        if (isPenDrawMode()) {
            return;
        }

        // On phones the ribbon replaces the sheet tab bar before pen drawing begins.
        if (Utils.isPhone(getActivity())) {
            onSheetTabBarEvent(SheetTabEvent.HIDE);
            RibbonPanel ribbonPanel = mRibbonPanel;
            if (ribbonPanel != null) {
                ribbonPanel.getView().setVisibility(View.VISIBLE);
            }
        }
        super.startPenDraw();
    }

    /**
     * 셀 크기 변경 모드 시작
     */
    public void startResizeTable() {

        // 크기 변경 모드 진입
        setActionMode(ActionMode2.SHEET_RESIZE_TABLE);
        getMainActionBar().sendAction(ViewAction.CHANGE_ACTIONBAR, 3);

        // 시트 탭 바 숨김
        onSheetTabBarEvent(SheetTabEvent.HIDE);

        // 크기 변경 셀 정보 보관
        mResizeTableId = ItemStateController.getInstance().getItemState().id;

        // 크기 변경 모드 설정
        ((TableEditHandler) ItemStateController.getInstance())
                .evInterface.IRangeInputStart(false);
    }

    public void stopResizeTable() {

        // 일반 모드 복귀
        setActionMode(ActionMode2.NORMAL);

        // 시트 탭 바 보여줌
        if (Utils.isPhone(getActivity()) && mRibbonPanel.getView().getVisibility() == View.GONE) {
            onSheetTabBarEvent(SheetTabEvent.SHOW);
        } else if (Utils.isTablet(getActivity())) {
            onSheetTabBarEvent(SheetTabEvent.SHOW);
        }

        // 크기 변경 모드 해제
        ((TableEditHandler) ItemStateController.getInstance()).evInterface.IRangeInputStop();
    }

    public enum DeleteType {
        None,
        Delete,
        BackDelete;

        /**
         * Returns an array containing the constants of this enum type, in the order they are declared.
         */
        public static DeleteType[] allValues() {
            return new DeleteType[]{None, Delete, BackDelete};
        }
    }

}
