package com.privenex.document.sheet;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.ColOutLineView;
import com.privenex.office.docview.RowOutLineView;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.ArrayList;
import app.dialog2.ActionType;
import garrozo.FunctionMainPopup;
import garrozo.SubPopup;
import unnamed.AlphabeticTextUtil;
import unnamed.BluetoothKeyListener;
import unnamed.CellRange;
import unnamed.EditorController;
import unnamed.EvEngineHandler;
import unnamed.FormulaErrorPopup;
import unnamed.FormulaKeypad;
import unnamed.FunctionPopup;
import unnamed.InlinePopupListWindow;
import unnamed.ItemStateController;
import unnamed.PositionInfo;
import unnamed.QuadHolder;
import unnamed.SelectionPair;
import unnamed.SheetCellController;
import unnamed.SheetCellHandler;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetPopup;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.TableEditHandler;

public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener,
        BluetoothKeyListener,
        SheetModeListener {

    /**
     * None is the resting value, as set on m_eDeleteType.
     */
    public enum DeleteType {
        None,
        Delete,
        BackDelete
    }

    // formula keypad
    private FormulaKeypad mSheetFxToolBar = null;

    // Sheet Feature
    private static final String LOG_CAT             = "SheetEditorFragment";
    private static final int    CHECK_MENU          = 256;
    /**
     * Taken from the platform at class load, so it is not a fixed "\n".
     */
    private static final String LINE_SEPARATOR      = System.getProperty("line.separator");

    // Sheet PopupMenu, InlineMenu ----------------------------------------------------------------------------------------
    private boolean                         mDataValidationRetry= false;
    private PositionInfo                    mFormatInfo                         = null;
    private InlinePopupListWindow           mTableTotalsRowPopupWindow          = null;
    private InlinePopupListWindow           mDataValidationListPopupWindow      = null;
    private FormulaErrorPopup               mFormulaErrorPopup                  = null;

    private QuadHolder            mAutoFilterContext                  = null;

    private int                             m_nErrMsgId                         = 0;
    /**
     * Saved on focus loss and on IME Done, and restored on focus gain and after an invalid-formula
     * error.
     */
    private int                             mStartSelPosition		            = 0;  // IME Formula selection
    private int                             mEndSelPosition                     = 0;  // IME Formula selection

    // auto formula
    private int                             mEditMode			                = 0;
    private SelectionPair mCurCellInfo;
    private String                          mCurrentSheetName;
    private FunctionMainPopup mFunctionMainPopup = null;
    private SubPopup mFunctionSubPopup = null;
    private int[]                           mFormulaColorTable;
    private AlphabeticTextUtil mFunctionHelperController = null;
    private boolean                         m_bDeleteBackSpace                  = false;
    private boolean                         mbFormulaInputByInternalProcess		= false;
    private SheetTabBar                     mSheetTabBar                        = null;
    private boolean                         mCanShowQuickFunctionBar            = false;
    private boolean                         m_bIsProcessingEnterKey             = true;
    private boolean                         m_bCheckEnterKeyTextChanged         = false;
    private boolean                         m_bExitFunctionProcessing           = false;
    private int                             mRequestedWorkSheetIndex            = -1;
    private boolean                         m_bFormulaSelection                 = false;
    private boolean                         m_bExistPivotTableInDocument        = false;
    private boolean                         m_bExistPivotTableInDocumentPossible= false;
    private boolean                         m_bExistPivotTableInCurrentSheet    = false;
    private boolean                         m_bIncludeCustomXML                 = false;
    private LinearLayout chartDataRangeLinear = null;
    private EditText chartDataRangeEdit = null;

    private int                             m_nScreenWidth                      = 0;
    private int                             m_nScreenHeight                     = 0;
    private int                             m_nIsLand                           = 0;

    private RelativeLayout                  mDocLeftLayout                      = null;
    private RelativeLayout                  mDocTopLayout                       = null;
    private View                            mRowOutLineButtonView               = null;
    private View                            mColOutLineButtonView               = null;
    private RowOutLineView                  mRowOutLineView                     = null;
    private ColOutLineView                  mColOutLineView                     = null;

    /**
     * Index i holds the id for row_btn_(i+1), so the array order must match the eight outline
     * levels. mColOutlineBtnID below follows the same rule.
     */
    private final int[] mRowOutlineBtnID ={
            R.id.row_btn_1, R.id.row_btn_2,
            R.id.row_btn_3, R.id.row_btn_4,
            R.id.row_btn_5, R.id.row_btn_6,
            R.id.row_btn_7, R.id.row_btn_8
    };

    private final int[] mColOutlineBtnID ={
            R.id.col_btn_1, R.id.col_btn_2,
            R.id.col_btn_3, R.id.col_btn_4,
            R.id.col_btn_5, R.id.col_btn_6,
            R.id.col_btn_7, R.id.col_btn_8
    };
    private final ArrayList<Button>         mRowBtnList                         = new ArrayList<>();
    private final ArrayList<Button>         mColBtnList                         = new ArrayList<>();
    private int                             mOutlineBtnSize                     = 0;


    // Focus State
    private boolean mIsCellEditing                    = false;
    private   boolean                       mAutoFunction                       = false;
    private int                             mUiMode                             = 0;
    private LinearLayout                    mGarroZoMenu;

    private int                             mResizeTableId;
    private String                          mResizeTableRange;
    private int                             mSelectedItemPosition;

    private boolean                         mIsEndOfInsertSheet;
    private boolean                         mIsLineFeed;
    private ArrayList<Integer>              mPartialLoadedWorkSheetList;
    private SheetExEditText mMainFunctionEditText;
    private HorizontalScrollView            mQuickFunctionBar;
    private TextView                        mTvQFMinValue;
    private TextView                        mTvQFMaxValue;
    private TextView                        mTvQFAverage;
    private TextView                        mTvQFSum;
    private TextView                        mTvQFCount;
    private TextView                        mTvQFNumberCount;
    private ImageButton                     mDoneButton;
    private ImageButton                     mLineBreakButton;
    private ImageButton                     mFxToolBarBtn;
    private ImageButton                     mFunctionButton;
    private InputMethodManager              mImm;
    private boolean m_bSkipSurfaceChanged = false;

    /**
     * Bound to the main looper, so every case below runs on the UI thread and may touch views
     * directly.
     */
    protected Handler		                mEventHandler		= new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 14: {
                    int resultCode;

                    switch(msg.arg1) {
                        case 0: resultCode = 0; break;
                        case 1: resultCode = 1; break;
                        case 2: resultCode = 2; break;
                        case 3: resultCode = 3; break;
                        default: resultCode = -1; break;
                    }

                    if((resultCode != -1)){
                        // Filter
                        boolean b = false;
                        boolean b1 = false;
                        boolean b2 = false;
                        boolean b3 = false;
                        boolean b4 = false;
                        boolean b5 = false;
                        boolean b6 = false;
                        boolean bInRange = false;
                        // These checks apply only while a sheet filter is running. With no filter,
                        // every flag stays false and the insert always goes to the engine.
                        if (((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetFilterIsRunning()){
                            bInRange = getAutoFilterContext(SheetEditorFragment.this).second
                                    .contains(getCurCellInfo(SheetEditorFragment.this).end);
                            QuadHolder filterContext = getAutoFilterContext(SheetEditorFragment.this);
                            CellRange curRange = getCurCellInfo(SheetEditorFragment.this).end;
                            // Set when the current range starts in the same column as the second
                            // filter range and its rows lie within that range's rows.
                            if(
                                    (filterContext.second.startCol== curRange.startCol)
                                            &&
                                            (filterContext.second.startRow<=curRange.startRow)
                                            &&
                                            (filterContext.second.endRow>=curRange.endRow)
                            )
                            {
                                b = true;
                            }

                            // Set when the current range starts on the same row as the third
                            // filter range and its columns lie within that range's columns.
                            if(
                                    (filterContext.third.startRow== curRange.startRow)
                                            &&
                                            (filterContext.third.startCol<=curRange.startCol)
                                            &&
                                            (filterContext.third.endCol>=curRange.endCol)
                            )
                            {
                                b5 = true;
                            }
                            b1 = filterContext.first.contains(curRange);

                            // Codes 0 and 1 are blocked here, code 0 alone for the row case below,
                            // so only those directions count against the filter ranges.
                            if ((b) && ((resultCode == 0) || (resultCode == 1))) {
                                b2 = true;
                            }
                            if ((b5) && (resultCode == 0)) {
                                b6 = true;
                            }
                            if ((bInRange) && (IsSingleCell()) && ((resultCode == 0) || (resultCode == 1))) {
                                b4 = true;
                            }
                            // A multi-cell selection inside the second range always lifts the
                            // block, as does any range inside the first range.
                            if ((bInRange) && (!IsSingleCell())) {
                                b3 = true;
                            }
                        }
                        // For example, a single cell inside the second range with code 1 sets b4
                        // and shows the error dialog. The same request with a multi-cell selection
                        // sets b3 and goes to the engine.
                        if(((b2) || (b6) || (b4))&& !(b3) && !(b1)){
                            onDialog(ActionType.SHEET_INSERT_CELL_ERR);
                        }
                        else
                            ((SheetCellHandler) SheetCellController.getInstance()).evInterface.ISheetInsertCell(1, resultCode);
                    }
                }
                break;

                // Same arg1 mapping as case 14, but with engine argument 0 and no filter checks.
                case 19: {
                    EvEngineHandler cellHandler = (SheetCellHandler) SheetCellController.getInstance();
                    int resultCode;

                    switch(msg.arg1) {
                        case 0: resultCode = 0; break;
                        case 1: resultCode = 1; break;
                        case 2: resultCode = 2; break;
                        case 3: resultCode = 3; break;
                        default: resultCode = -1; break;
                    }

                    if (resultCode != -1) {
                        cellHandler.evInterface.ISheetInsertCell(0, resultCode);
                    }
                }
                break;

                // 256 lies outside the other numeric cases, so this message never falls through to
                // the default branch.
                case CHECK_MENU:
                    checkMenuState(SheetEditorFragment.this);
                    break;

                case 58: {
                    EvEngineHandler tableHandler = (TableEditHandler) ItemStateController.getInstance();
                    // Only arg1 values 0 to 2 select a table region; anything else is ignored.
                    switch(msg.arg1) {
                        case 0: tableHandler.evInterface.ISetTableSelection(0, 0); break;
                        case 1: tableHandler.evInterface.ISetTableSelection(0, 1); break;
                        case 2: tableHandler.evInterface.ISetTableSelection(0, 2); break;
                        default: break;
                    }
                }
                break;

                case 59: {
                    ItemStateController.getInstance().removeItem(msg.arg1);
                }
                break;

                default: {
                    // The toast runs only while an error id is set. It is given msg.what, not the
                    // stored id.
                    if(0 < getErrMsgId(SheetEditorFragment.this)) {
                        ToastManager.INSTANCE.show(getApplicationContext(), msg.what);
                        // After an invalid-formula error, the keyboard is closed and the formula
                        // selection saved earlier is restored.
                        if (getErrMsgId(SheetEditorFragment.this) == R.string.dm_msg_invalid_formula
                                && getMainFunctionEditText(SheetEditorFragment.this).isFocused()) {
                            onChangeImmFor(SheetEditorFragment.this, false);
                            // The saved positions can exceed the current text length, and
                            // setSelection then throws. The error is logged so the handler keeps
                            // running.
                            try {
                                getMainFunctionEditText(SheetEditorFragment.this).setSelection(
                                        getStartSelPosition(SheetEditorFragment.this),
                                        getEndSelPosition(SheetEditorFragment.this));
                            } catch(Exception e) {
                                CMLog.e(LOG_CAT, "Error occurred : "+e.getMessage());
                            }
                        }
                    }
                }
                break;
            }
        }
    };


    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Refreshed before anything else, so the branches below see the new focus state.
            refreshFocusState(SheetEditorFragment.this);

            if(hasFocus) {
                hideInlineMenu();
                // In function mode the controller is not resumed and the formula edit mode is not
                // set.
                if(!IsGarroZoMode()) {
                    EditorController.getInstance().resume();
                    if(hasFormula()) {
                        setEditMode(16, false);
                    }
                }
                int endSelPos=getEndSelPosition(SheetEditorFragment.this);
                // The selection is restored only when both ends are above 0 and in order. A caret
                // saved at position 0 is left as it is.
                if(endSelPos>0){
                    int startSelPos=getStartSelPosition(SheetEditorFragment.this);
                    if(startSelPos>0 && endSelPos>=startSelPos){
                        try {
                            getMainFunctionEditText(SheetEditorFragment.this).setSelection(startSelPos, endSelPos);
                        }catch(Exception e) {
                            CMLog.e(LOG_CAT, "Error occurred : "+e.getMessage());
                        }
                    }
                }

                // Paused in every gain-focus path, including right after the resume above.
                EditorController.getInstance().pause();
                onChangeImmFor(SheetEditorFragment.this, true);
                runFunctionHelperFor(SheetEditorFragment.this,
                        getMainFunctionEditText(SheetEditorFragment.this).getText().toString());

                // The fx toolbar button appears only in portrait or on tablets. The toolbar itself
                // opens only if the button was left selected.
                if( getOrientation() == Configuration.ORIENTATION_PORTRAIT
                        || Utils.isTablet(getActivity())) {
                    getFxToolBarBtn(SheetEditorFragment.this).setVisibility(View.VISIBLE);
                    if(getFxToolBarBtn(SheetEditorFragment.this).isSelected()) {
                        showFxToolBarFor(SheetEditorFragment.this);
                    }
                }
            }
            else {
                // save cursor position
                setStartSelPosition(SheetEditorFragment.this,
                        getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
                setEndSelPosition(SheetEditorFragment.this,
                        getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());

                if(hasFormula()){
                    EditorController.getInstance().pause();
                }
                // Each popup is checked for null before it is hidden, since the helper and its
                // holders may not exist yet.
                AlphabeticTextUtil autoFunctionUtil = getFunctionHelperController(SheetEditorFragment.this);
                if(autoFunctionUtil != null) {
                    FunctionPopup spanStateHolder = autoFunctionUtil.spanStateHolder;
                    if(spanStateHolder != null) {
                        View anchorView = spanStateHolder.anchorView;
                        if(anchorView != null
                                && anchorView.getVisibility() == View.VISIBLE) {
                            spanStateHolder.hidePopup();
                        }
                    }

                    SheetPopup cellStateHolder = autoFunctionUtil.cellStateHolder;
                    if(cellStateHolder != null && cellStateHolder.isVisible()) {
                        cellStateHolder.hide();
                    }
                }
                // The mode changes only when focus leaves while in edit-field mode.
                if(IsSheetEditFieldMode()){
                    EditorController.getInstance().setMode(6);
                }
            }
        }
    };

    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // The selection is saved only in edit-field mode, before the mode is reset to
                    // 0 below.
                    if(IsSheetEditFieldMode()){
                        setStartSelPosition(SheetEditorFragment.this,
                                getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
                        setEndSelPosition(SheetEditorFragment.this,
                                getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());
                    }
                    onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                    EditorController.getInstance().setMode(0);
                    setEditMode(1, true);
                    break;
            }
            // Returning false leaves the action unconsumed, so TextView's default handling for the
            // IME action still runs, and any other action id falls straight through to it.
            return false;
        }
    };
    private boolean mIsInputFromEngine = false;
    private DeleteType m_eDeleteType = DeleteType.None;
    private boolean mIsForceReturn = false;
}
