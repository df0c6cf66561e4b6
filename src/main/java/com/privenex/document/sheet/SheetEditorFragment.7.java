package com.privenex.document.sheet;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.internal.common.p_2;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import common.StringConcat;
import dialog.DialogType;
import java.util.ArrayList;
import app.hyperlink.TaskRunnable;
import unnamed.ActionBarMenuManager;
import unnamed.ArgLogger;
import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.CommandIds;
import unnamed.DialogButtonClickListener;
import unnamed.DocEditFunction;
import unnamed.DocumentStateProvider;
import unnamed.EditAction;
import unnamed.EditTextActionCallback;
import unnamed.EditorController;
import unnamed.EditorInlineMenu;
import unnamed.InlinePopupListWindow;
import unnamed.ItemStateController;
import unnamed.KeyListenerAdapter;
import unnamed.MainInlineMenu;
import unnamed.SheetContextMenu;
import unnamed.SheetInfo;
import unnamed.SheetModeListener;
import unnamed.SheetProtectedCommandFilter;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.TableEditHandler;
import unnamed.ViewAction;

/**
 * Editor fragment for spreadsheets. It owns the formula edit field, the function/line-break/done
 * buttons, the quick-function bar and the sheet tab bar, and receives sheet engine callbacks,
 * Bluetooth key events and sheet mode changes.
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {
    private CellInfo mCurCellInfo;
    private String mCurrentSheetName;
    private ImageButton mDoneButton;
    private int[] mFormulaColorTable;
    private ImageButton mFunctionButton;
    private ImageButton mFxToolBarBtn;
    private InputMethodManager mImm;
    private ImageButton mLineBreakButton;
    private SheetExEditText mMainFunctionEditText;
    private ArrayList<Integer> mPartialLoadedWorkSheetList;
    private HorizontalScrollView mQuickFunctionBar;
    private int mResizeTableId;
    private String mResizeTableRange;
    private LinearLayout mGarroZoMenu;
    private TextView mTvQFAverage;
    private TextView mTvQFCount;
    private TextView mTvQFMaxValue;
    private TextView mTvQFMinValue;
    private TextView mTvQFNumberCount;
    private TextView mTvQFSum;
    private InlinePopupListWindow mTableTotalsRowPopupWindow = null;
    private int mStartSelPosition = 0;
    private int mEndSelPosition = 0;
    private SheetTabBar mSheetTabBar = null;
    /**
     * Starts true. commitFunctionEditText clears it as the first step of a commit.
     */
    private boolean m_bIsProcessingEnterKey = true;
    /**
     * -1 means no worksheet request is pending. A new or template document resets it to -1.
     */
    private int mRequestedWorkSheetIndex = -1;
    private boolean m_bFormulaSelection = false;
    private LinearLayout chartDataRangeLinear = null;
    private EditText chartDataRangeEdit = null;
    private boolean mIsCellEditing = false;
    private boolean mAutoFunction = false;
    private ExEditText.OnKeyPreImeListener mKeyPreImeListener = new SheetEditorKeyPreImeListener(this);
    private final View.OnClickListener mFunctionOnClickListener = new SheetEditorClickListener(this, 4);
    private final View.OnClickListener mDoneOnClickListener = new SheetEditorClickListener(this, 5);
    private final DialogInterface.OnClickListener mSheetMergeClickListener = new DialogButtonClickListener(10);

    @Override
    public void OnSheetTableTotalsRowMenu(Rect rect, int selectedIndex) {
        ArgLogger.log(StringConcat.concat(selectedIndex, "[OnSheetTableTotalsRowMenu] selectedIndex : ", ", cellPosition : "),
                rect == null ? "null" : rect.toString(), "SheetEditorFragment");
        // While a pen tool is active the totals-row menu is ignored, so drawing is never
        // interrupted by the popup.
        switch (getActionMode()) {
            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:
            case PEN_ERASE:
            case PEN_LASSO:
                break;
            default:
                if (!IsProtectSheet() && rect != null) {
                    if (isKeyboardShown()) {
                        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                    }
                    hideInlineMenu();
                    // Only one totals-row popup exists at a time. A visible one is dismissed and
                    // dropped before a new one is built.
                    if (this.mTableTotalsRowPopupWindow != null && this.mTableTotalsRowPopupWindow.isShowing()) {
                        this.mTableTotalsRowPopupWindow.dismiss();
                        this.mTableTotalsRowPopupWindow = null;
                    }
                    Rect buttonRect = new Rect();
                    // The popup is anchored to the list button's rectangle reported by the engine.
                    // Without one, nothing is shown.
                    if (!mEvInterface.IGetDataValidationListButtonRange(buttonRect)) {
                        CMLog.e("SheetEditorFragment",
                                "[OnSheetTableTotalsRowMenu] IGetDataValidationListButtonRange is null.");
                        return;
                    }
                    // selectedIndex is used as a position in this array, so the nine entries
                    // (indexes 0 to 8) must stay in the order the incoming index assumes.
                    String[] items = {getString(ResourceIds.string.ribbon_none), getString(ResourceIds.string.ribbon_formula_function_avg),
                            getString(ResourceIds.string.sheet_table_totals_row_count),
                            getString(ResourceIds.string.ribbon_formula_function_count),
                            getString(ResourceIds.string.ribbon_formula_function_max),
                            getString(ResourceIds.string.ribbon_formula_function_min),
                            getString(ResourceIds.string.ribbon_formula_function_sum),
                            getString(ResourceIds.string.sheet_table_totals_row_std_dev),
                            getString(ResourceIds.string.sheet_table_totals_row_var)};
                    this.mTableTotalsRowPopupWindow = new InlinePopupListWindow(getActivity(), items, selectedIndex, new p_2(1));
                    int[] location = new int[2];
                    getScreenView().getLocationOnScreen(location);
                    // The dp offsets are converted to pixels and truncated. For example, 8dp at
                    // density 2.0 gives 16px and 4dp gives 8px.
                    int offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
                    int offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());
                    // Gravity 0 makes x and y absolute screen coordinates, so the view's screen
                    // origin is added to the button rectangle. The popup's right edge lines up
                    // with the button's right edge plus offsetX. Example: right 500, origin x 0,
                    // width 300, offsetX 8 gives x 208. The popup sits offsetY below the button.
                    this.mTableTotalsRowPopupWindow.showAtLocation(getSurfaceView(), 0,
                            buttonRect.right + location[0] - this.mTableTotalsRowPopupWindow.getWidth() + offsetX,
                            buttonRect.bottom + location[1] + offsetY);
                }
                break;
        }
    }

    @Override
    public boolean canEditDraw() {
        return super.canEditDraw() && !IsProtectSheet();
    }

    public boolean checkMainFunctionEditFocus() {
        // Focus moves to the formula field only in edit-field mode, outside view mode and on an
        // unprotected sheet.
        if (!IsSheetEditFieldMode() || isViewMode() || IsProtectSheet()) {
            return false;
        }
        switch (getScreenView().getSelectionInfo().type) {
            // With selection type 0 the keypad is left alone.
            case 0:
                return false;
            case 1:
                if (!isFormulaSelection() && IsSingleCell()) {
                    this.mMainFunctionEditText.requestFocus();
                    onShowKeypad();
                    return true;
                }
                // not editable in place: leave the keypad as it is
            case 6:
            case 7:
                return false;
            // Any selection type not listed above hides the keypad before refusing focus.
            default:
                onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                return false;
        }
    }

    /**
     * This does nothing once the fragment is finishing or finish was called. The steps run in
     * order: clear the enter-key flag, hide the input method, switch the controller mode, then
     * return focus to the main view.
     */
    public void commitFunctionEditText() {
        if (!isFinishing() && !this.mbFinishCalled) {
            this.m_bIsProcessingEnterKey = false;
            onChangeImm(false);
            EditorController.getInstance().setMode(6);
            if (this.mView != null) {
                this.mView.requestFocus();
            }
            setDoneButtonEnable(false);
            if (this.mLineBreakButton != null) {
                this.mLineBreakButton.setVisibility(View.VISIBLE);
            }
            if (this.mEventHandler != null) {
                this.mEventHandler.sendEmptyMessage(256);
            }
            if (this.mSheetTabBar != null) {
                // Posted to the tab layout's queue, so it runs after the current UI-thread work,
                // not inline.
                this.mSheetTabBar.tabLayout.post(new TaskRunnable(16, this.mSheetTabBar));
            }
            if (Utils.isPhone(getActivity()) && getMainActionBar() != null) {
                getMainActionBar().refresh();
            }
        }
    }

    /**
     * On a protected sheet, or when the engine check returns nonzero, the text is committed at
     * once. Otherwise the selection range is recorded before the controller mode changes and the
     * controller resumes.
     */
    public void commitFunctionEditTextByKeyPad() {
        int isTableItem = mEvInterface.ICheckSelectionBeforeDataValidation();
        if (IsProtectSheet() || isTableItem != 0) {
            commitFunctionEditText();
            return;
        }
        this.mStartSelPosition = this.mMainFunctionEditText.getSelectionStart();
        this.mEndSelPosition = this.mMainFunctionEditText.getSelectionEnd();
        EditorController.getInstance().setMode(0);
        this.mMainFunctionEditText.requestFocus();
        EditorController.getInstance().resume();
    }

    @Override
    public void doChangeActionMode(boolean isEdit) {
        if (getMainActionBar() == null) {
            return;
        }
        ActionBarMenuManager menuManager = getMainActionBar().menuManager;
        if (menuManager == null || !menuManager.areEditItemsEnabled()) {
            return;
        }
        boolean isView;
        // Edit state applies only when edit was requested and onChangeEditMode succeeds. In every
        // other case the fragment ends in view mode.
        if (onChangeEditMode(isEdit)) {
            isView = isEdit;
        } else {
            isView = false;
        }
        setViewMode(!isView);
        changeStatusBar(isView, ResourceIds.color.sheet_statusbar_color);
    }

    @Override
    public void doPenDraw() {
        super.doPenDraw();
        if (IsSheetEditFieldMode()) {
            EditorController.getInstance().setMode(0);
        }
    }

    public void functionMenuShow(boolean show) {
        if (show) {
            // 8 and 0 are View.GONE and View.VISIBLE. The setter is called only when the
            // visibility actually changes.
            if (this.mGarroZoMenu.getVisibility() == 8) {
                setFunctionMenuVisibility(0);
            }
        } else if (this.mGarroZoMenu.getVisibility() == 0) {
            setFunctionMenuVisibility(8);
        }
    }

    public CellInfo getCellInfo() {
        return this.mCurCellInfo;
    }

    @Override
    public String getCellText() {
        return this.mMainFunctionEditText.getText().toString();
    }

    public SheetInfo getCurrentSheetInfo() {
        SheetInfo sheetInfo = EditorController.getInstance().getSheetInfo();
        // The sheet name is cached. The first call (name still null) or a changed name pushes the
        // sheet to the controller and refreshes the tab bar.
        if (this.mCurrentSheetName != null && this.mCurrentSheetName.equals(sheetInfo.name)) {
            return sheetInfo;
        }
        EditorController.getInstance().setCurrentSheet(sheetInfo);
        this.mCurrentSheetName = sheetInfo.name;
        onSheetTabBarEvent(SheetTabEvent.REFRESH);
        return sheetInfo;
    }

    public InputMethodManager getImm() {
        return this.mImm;
    }

    @Override
    public MainInlineMenu getInlineMenu() {
        if (this.mEditorInlineMenu == null && getActivity() != null) {
            EditorInlineMenu menu = new SheetContextMenu(this, this.mView);
            menu.menuListener = this;
            this.mEditorInlineMenu = menu;
        }
        return this.mEditorInlineMenu;
    }

    @Override
    public boolean getInlineMenuEnable(EditAction menuAction) {
        switch (menuAction) {
            case INSERT_HYPERLINK:
                BaseBundle props = getProperties(CommandIds.HYPERLINK);
                int link = props.getInt("hyperlink-link-type", 0);
                // Link types 1 and 3 need a recognised URL scheme. Type 32 is always allowed, and
                // every other type is disabled.
                if (link != 1 && link != 3) {
                    if (link == 32) {
                        return true;
                    }
                    return false;
                }
                // Lower-casing makes the scheme test case-insensitive. A missing URL becomes ""
                // and fails every test.
                String url = props.getString("hyperlink-url", "").toLowerCase();
                if (url.startsWith("http:")) {
                    return true;
                }
                if (url.startsWith("https:")) {
                    return true;
                }
                if (url.startsWith("file:")) {
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    return true;
                }
                return false;
            case EDIT_HYERLINK:
                props = getProperties(CommandIds.HYPERLINK);
                link = props.getInt("hyperlink-link-type", 0);
                if (link == 3) {
                    // Type-3 links marked automatic are not editable. A missing flag counts as
                    // automatic.
                    if (props.getBoolean("hyperlink-auto", true)) {
                        return false;
                    }
                    return true;
                } else if (link == 32) {
                    return true;
                }
                return false;
            default:
                return super.getInlineMenuEnable(menuAction);
        }
    }

    @Override
    public Bundle getProperties(String id, Bundle prop) {
        if (id.equalsIgnoreCase(CommandIds.HEADER_FOOTER)) {
            String curPath = this.mDocInfo.getFilePath();
            // Keeps the folder path with its trailing slash, e.g. "/sdcard/a/book.xlsx" gives
            // "/sdcard/a/". A path with no slash yields "" because lastIndexOf returns -1.
            String strPath = curPath.substring(0, curPath.lastIndexOf("/") + 1);
            prop.putString("header_footer_book_path", B2BConfig.USE_MemoryOpen() ? "" : strPath);
            prop.putString("header_footer_book_name", this.mDocInfo.getFileName());
        }
        return super.getProperties(id, prop);
    }

    @Override
    public boolean hasClipboardData() {
        return ((DocEditFunction) this.mDocFunction).hasClipboardContent();
    }

    @Override
    public boolean hideChildActionBar() {
        // Always reports the child bar as handled. The function menu comes back only when the base
        // class did not hide a bar and the sheet is editable.
        if (!super.hideChildActionBar() && !isViewMode()) {
            functionMenuShow(true);
        }
        return true;
    }

    @Override
    public void initCalculator() {
        super.initCalculator();
        // Orientation 2 is landscape. On a phone in landscape the function menu is hidden to make
        // room for the calculator.
        if (Utils.isPhone(getActivity()) && !isViewMode() && getOrientation() == 2) {
            functionMenuShow(false);
        }
    }

    public void insertFunction(String funcName) {
        // The flag is set before the insert command runs, so handlers triggered by the command see
        // it.
        this.mAutoFunction = true;
        setEditMode(16, false);
        getScreenView().getGestureProc().resetState();
        Bundle bundle = new Bundle();
        bundle.putString("type", funcName);
        onCommand(CommandIds.INSERT_FUNCTION, bundle);
    }

    @Override
    public void insertTableCell() {
        showCellEventDialog(59);
    }

    public boolean isCellProtectionLocked() {
        return DocumentStateProvider.getInstance().getCellProtection().lockState == 1;
    }

    public boolean isEditingMainFunctionEditText() {
        return this.mMainFunctionEditText != null && this.mMainFunctionEditText.isInEditMode();
    }

    @Override
    public boolean isEnableKeypadButton() {
        if (IsProtectSheet()) {
            return !isCellProtectionLocked();
        }
        return super.isEnableKeypadButton();
    }

    @Override
    public boolean isFormulaSelection() {
        return this.m_bFormulaSelection;
    }

    public boolean isLoadedSheetTab() {
        // A null list means every worksheet is loaded. New and template documents clear it.
        return this.mPartialLoadedWorkSheetList == null;
    }

    public void menuDisable() {
        setFunctionButtonEnable(false);
        setDoneButtonEnable(false);
        setLineBreakButtonEnable(false);
        this.mMainFunctionEditText.setEnabled(false);
    }

    public void menuEnable() {
        // While a cell is being edited, the function button follows the field's text, and the
        // line-break and done buttons are enabled only during editing.
        if (this.mIsCellEditing) {
            enableFunctionButton(this.mMainFunctionEditText.getText().toString());
        } else {
            setFunctionButtonEnable(true);
        }
        setLineBreakButtonEnable(this.mIsCellEditing);
        setDoneButtonEnable(this.mIsCellEditing);
        this.mMainFunctionEditText.setEnabled(true);
    }

    @Override
    public void mergeTableCell() {
        boolean isCellMerged = IsMergeCells();
        DialogType actionType = DialogType.SHEET_MERGE;
        // Unmerged, non-empty selections whose cell type is not 256 get the merge dialog, and so
        // does cell type 512. Everything else is merged directly.
        if (!(isCellMerged || IsEmptyCell() || ((SheetSelectionSource) DocumentStateProvider.getInstance()).engine.IGetCellType() == 256)) {
            onDialog(actionType, this.mSheetMergeClickListener);
        } else if (((SheetSelectionSource) DocumentStateProvider.getInstance()).engine.IGetCellType() == 512) {
            onDialog(actionType, this.mSheetMergeClickListener);
        } else {
            ((SheetSelectionSource) DocumentStateProvider.getInstance()).engine.ISheetMerge();
        }
    }

    @Override
    public void onActionBarEvent(int event, Object... params) {
        switch (event) {
            case 5:
                onSheetChartDataRangeEnd();
                return;
            case 65:
                // The action bar is restored before the table resize is applied with the id and
                // range stored earlier.
                getMainActionBar().sendEvent(ViewAction.CHANGE_ACTIONBAR, 0);
                ((TableEditHandler) ItemStateController.getInstance()).engine.IResizeTable(this.mResizeTableId, this.mResizeTableRange);
                return;
            case 66:
                stopResizeTable();
                return;
            case 67:
                onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                return;
            case 83:
                onCfRuleScopeChangeEnd();
                return;
            default:
                super.onActionBarEvent(event, params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If base setup throws a DocumentRuntimeException, the fragment finishes and none of the
        // views below are looked up, so they stay null.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (DocumentFragment.DocumentRuntimeException e) {
            finish();
            return;
        }
        this.mGarroZoMenu = (LinearLayout) findViewById(ResourceIds.id.sheet_function_menu);
        this.mFunctionButton = (ImageButton) findViewById(ResourceIds.id.sheet_function_button);
        this.mLineBreakButton = (ImageButton) findViewById(ResourceIds.id.sheet_function_save_button);
        this.mDoneButton = (ImageButton) findViewById(ResourceIds.id.sheet_function_save_ok_button);
        this.mMainFunctionEditText = (SheetExEditText) findViewById(ResourceIds.id.sheet_function_edit_def);
        this.mQuickFunctionBar = (HorizontalScrollView) findViewById(ResourceIds.id.sheet_quick_fuction_scroll);
        this.mTvQFSum = (TextView) findViewById(ResourceIds.id.quick_function_sum);
        this.mTvQFAverage = (TextView) findViewById(ResourceIds.id.quick_function_average);
        this.mTvQFCount = (TextView) findViewById(ResourceIds.id.quick_function_number);
        this.mTvQFNumberCount = (TextView) findViewById(ResourceIds.id.quick_function_number_count);
        this.mTvQFMaxValue = (TextView) findViewById(ResourceIds.id.quick_function_maxvalue);
        this.mTvQFMinValue = (TextView) findViewById(ResourceIds.id.quick_function_minvalue);
        this.mFxToolBarBtn = (ImageButton) findViewById(ResourceIds.id.fx_tool_bar_btn);
        this.mFxToolBarBtn.setOnClickListener(new SheetEditorClickListener(this, 2));
        // Focus alone never opens the keypad; it is opened explicitly through onShowKeypad.
        // Multi-line text is allowed for line breaks, but the field starts one line tall before
        // the max-line limit is applied.
        this.mMainFunctionEditText.setShowSoftInputOnFocus(false);
        this.mMainFunctionEditText.setSingleLine(false);
        this.mMainFunctionEditText.setLines(1);
        this.chartDataRangeLinear = (LinearLayout) findViewById(ResourceIds.id.chartDataRangeLinearLayout);
        this.chartDataRangeEdit = (EditText) findViewById(ResourceIds.id.chartDataRangeEditText);
        View.OnLongClickListener mFunctionEditTextOnLongClickListener = new SheetEditorLongClickListener(0, this);
        this.mMainFunctionEditText.setOnLongClickListener(mFunctionEditTextOnLongClickListener);
        this.mMainFunctionEditText.setOnKeyPreImeListener(this.mKeyPreImeListener);
        this.mMainFunctionEditText.setOnFocusChangeListener(this.mFocusChangeListener);
        this.mMainFunctionEditText.setOnEditorActionListener(this.mEditorActionListener);
        this.mMainFunctionEditText.addTextChangedListener(this.mTextListener);
        this.mMainFunctionEditText.setOnKeyListener(this.mEditTextOnKeyListener);
        this.mMainFunctionEditText.setOnClickListener(this.mClickListener_funcEdit);
        getBTKeyEventListener();
        View.OnKeyListener mEditorBluetoothKeyListener = new KeyListenerAdapter(0, this);
        this.mView.setOnKeyListener(mEditorBluetoothKeyListener);
        this.mFunctionButton.setOnClickListener(this.mFunctionOnClickListener);
        this.mLineBreakButton.setOnClickListener(this.mLineBreakOnClickListener);
        this.mDoneButton.setOnClickListener(this.mDoneOnClickListener);
        setMainFunctionEditTextMaxLine();
        // The custom selection callback is installed only when the copy/cut/paste option is off.
        if (!B2BConfig.USE_CopyCutPaste()) {
            this.mMainFunctionEditText.setCustomSelectionActionModeCallback(new EditTextActionCallback(this.mMainFunctionEditText));
        }
        if (this.mDocInfo.getOpenType() == 1) {
            this.mDocInfo.resetOpenType();
        }
        this.mFormulaColorTable = getResources().getIntArray(ResourceIds.array.sheet_formula_color);
        SheetProtectedCommandFilter allowedCommands = new SheetProtectedCommandFilter(this.mGestureCtrl, this.mDocInfo);
        // The protected-sheet filter starts with an empty allowed-command list.
        allowedCommands.allowedCommands = new ArrayList<>();
        this.mCommandEnableRule = allowedCommands;
    }

    @Override
    public void onActivityEvent(PhBaseDefine.ActivityMsg what, int arg1, int arg2, int arg3, int arg4, Object... params) {
        switch (what) {
            case ON_NEW_DOCUMENT:
                onOpenComplete();
                return;
            case ON_SHEET_HIDE_KEYPAD:
                // The input method is hidden only when it is present and active.
                if (getImm() != null && getImm().isActive()) {
                    onChangeImm(false);
                }
                if (!hasFormula() && !IsFunctionPopupShow() && isFunctionMenuVisible()) {
                    getMainActionBar().refresh();
                    onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                }
                return;
            case SHEET_CLEAR_MAIN_FUNCTION_EDIT:
                this.mMainFunctionEditText.setText("");
                return;
            case REQUEST_FOCUS_MAIN_FUNCTION_EDIT:
                if (isFunctionMenuVisible()) {
                    this.mMainFunctionEditText.requestFocus();
                }
                return;
            case ON_TEMPLATE_DOCUMENT:
            case ON_NEW_DOCUMENT_UI:
                // Runs the setup task 500 ms later. Partial-load state is cleared at once, so
                // isLoadedSheetTab returns true for the new document.
                this.mDocHandler.postDelayed(new SheetEditorTask(this, 5), 500L);
                this.mPartialLoadedWorkSheetList = null;
                this.mRequestedWorkSheetIndex = -1;
                return;
            default:
                super.onActivityEvent(what, arg1, arg2, arg3, arg4, params);
        }
    }

}
