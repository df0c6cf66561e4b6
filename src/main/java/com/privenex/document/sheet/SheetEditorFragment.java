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
import garrozo.SubPopup;
import unnamed.AlphabeticTextUtil;
import unnamed.BluetoothKeyListener;
import unnamed.EditorController;
import unnamed.DocumentTypeResolver;
import unnamed.FormulaKeypad;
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
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatEditText;
import com.privenex.office.ActionMode2;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.common.ExEditText;
import com.privenex.porting.B2BConfig;
import logging.TraceLog;
import garrozo.FunctionListPopupListener;
import garrozo.FunctionPopupListener;
import unnamed.DialogButtonClickListener;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privenex.office.evengine.EV;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import garrozo.FunctionPopup;
import unnamed.ActionResult;
import unnamed.CellInfo;
import unnamed.CommandIds;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.GestureDetector;
import androidx.fragment.app.FragmentActivity;
import app.hyperlink.TaskRunnable;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.branovex.ResourceIds;
import com.branovex.enterprise.function.garrozo.GarroZoMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import unnamed.AnimationCallback;
import unnamed.CancelCallback;
import unnamed.ClickDispatcher;
import unnamed.DocumentStateProvider;
import unnamed.EnterKeyListener;
import unnamed.FocusChangeHandler;
import unnamed.PopupTouchListener;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabGestureListener;
import unnamed.SheetTabMoveListener;
import unnamed.SheetTabNameWatcher;
import unnamed.ToolbarFlingListener;
import unnamed.ViewAction;
import unnamed.ViewTouchListener;
import app.graphics.DrawableUtils;
import event.HelperEventDispatcher;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.widget.ListView;
import com.privenex.office.docview.EvBaseView;
import unnamed.FunctionItemAdapter;
import unnamed.KeyboardUtils;
import unnamed.SheetTabItem;
import unnamed.StringPair;
import android.text.format.DateFormat;
import android.util.TypedValue;
import app.dialog.listener.DialogClickListener;
import popup.ItemClickAdapter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import unnamed.AppUtils;
import unnamed.NamedIndex;
import android.os.BaseBundle;
import com.privenex.document.baseframe.DocumentFragment;
import unnamed.ActionBarMenuManager;
import unnamed.DocEditFunction;
import unnamed.EditAction;
import unnamed.EditTextActionCallback;
import unnamed.KeyListenerAdapter;
import unnamed.MainInlineMenu;
import unnamed.SheetContextMenu;
import unnamed.SheetProtectedCommandFilter;
import android.view.LayoutInflater;
import androidx.drawerlayout.widget.DrawerLayout;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.office.EventCategory;
import unnamed.DocViewMenuController;
import unnamed.DocumentPrinter;
import unnamed.DocumentViewInfo;
import unnamed.DocumentViewPresenter;
import unnamed.LayoutInflaterFactory;
import unnamed.SheetEditGesture;
import unnamed.ToolPopupWindow;
import android.content.res.Resources;
import android.view.MenuItem;
import app.editor.StaticTaskRunner;
import com.privenex.engine.api.edit.EditAPI;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.sheet.AutoFilterSheetFragment;
import com.privenex.common.progress.ProgressType;
import com.privenex.office.DocCommand;
import com.privenex.polariswidget.ribbon.RibbonPanel;
import ui.insertcell.CellEventDialog;
import unnamed.Decoder;
import unnamed.RibbonUpdateHelper;

/**
 * Sheet editor fragment that keeps the main function edit text and the engine in step, through the
 * text watcher, the key listener and the click listeners below.
 */
@SuppressWarnings("deprecation")
/**
 * Sheet editing fragment. It owns the formula field, the quick function bar, the sheet tab bar and
 * the formula helper popups, and receives sheet engine, Bluetooth key and sheet mode callbacks.
 */
/**
 * Editor fragment for spreadsheets. It owns the formula edit field, the function/line-break/done
 * buttons, the quick-function bar and the sheet tab bar, and receives sheet engine callbacks,
 * Bluetooth key events and sheet mode changes.
 */
/**
 * Sheet Editor Fragment
 *
 */
/**
 * Receives the sheet engine's callbacks and mirrors them into the formula field, the tab bar, the
 * range overlays, toasts and dialogs.
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener,
        BluetoothKeyListener,
        SheetModeListener {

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
    private ToolPopupWindow               mFormulaErrorPopup                  = null;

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
    private FunctionPopup mFunctionMainPopup = null;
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
                        boolean inFilterColumn = false;
                        boolean inFilterRange = false;
                        boolean columnBlocked = false;
                        boolean multiCellAllowed = false;
                        boolean singleCellBlocked = false;
                        boolean inFilterRow = false;
                        boolean rowBlocked = false;
                        boolean bInRange = false;
                        // These checks apply only while a sheet filter is running. With no filter,
                        // every flag stays false and the insert always goes to the engine.
                        if (((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetFilterIsRunning()){
                            bInRange = getAutoFilterContext(SheetEditorFragment.this).second
                                    .contains(getCurCellInfo(SheetEditorFragment.this).end);
                            QuadHolder filterContext = getAutoFilterContext(SheetEditorFragment.this);
                            CellInfo curRange = getCurCellInfo(SheetEditorFragment.this).end;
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
                                inFilterColumn = true;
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
                                inFilterRow = true;
                            }
                            inFilterRange = filterContext.first.contains(curRange);

                            // Codes 0 and 1 are blocked here, code 0 alone for the row case below,
                            // so only those directions count against the filter ranges.
                            if ((inFilterColumn) && ((resultCode == 0) || (resultCode == 1))) {
                                columnBlocked = true;
                            }
                            if ((inFilterRow) && (resultCode == 0)) {
                                rowBlocked = true;
                            }
                            if ((bInRange) && (IsSingleCell()) && ((resultCode == 0) || (resultCode == 1))) {
                                singleCellBlocked = true;
                            }
                            // A multi-cell selection inside the second range always lifts the
                            // block, as does any range inside the first range.
                            if ((bInRange) && (!IsSingleCell())) {
                                multiCellAllowed = true;
                            }
                        }
                        // For example, a single cell inside the second range with code 1 sets
                        // singleCellBlocked and shows the error dialog. The same request with a
                        // multi-cell selection sets multiCellAllowed and goes to the engine.
                        if(((columnBlocked) || (rowBlocked) || (singleCellBlocked))&& !(multiCellAllowed) && !(inFilterRange)){
                            onDialog(ActionType.SHEET_INSERT_CELL_ERR);
                        }
                        else
                            ((SheetCellHandler) SheetCellController.getInstance()).evInterface.ISheetInsertCell(1, resultCode);
                    }
                }
                break;

                // Same arg1 mapping as case 14, but with engine argument 0 and no filter checks.
                case 19: {
                    DocumentTypeResolver cellHandler = (SheetCellHandler) SheetCellController.getInstance();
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
                    callCheckMenu(SheetEditorFragment.this);
                    break;

                case 58: {
                    DocumentTypeResolver tableHandler = (TableEditHandler) ItemStateController.getInstance();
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
                            callOnChangeImm(SheetEditorFragment.this, false);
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
            callSetMainFunctionEditTextMaxLine(SheetEditorFragment.this);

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
                callOnChangeImm(SheetEditorFragment.this, true);
                callRunFunctionHelperController(SheetEditorFragment.this,
                        getMainFunctionEditText(SheetEditorFragment.this).getText().toString());

                // The fx toolbar button appears only in portrait or on tablets. The toolbar itself
                // opens only if the button was left selected.
                if( getOrientation() == Configuration.ORIENTATION_PORTRAIT
                        || Utils.isTablet(getActivity())) {
                    getFxToolBarBtn(SheetEditorFragment.this).setVisibility(View.VISIBLE);
                    if(getFxToolBarBtn(SheetEditorFragment.this).isSelected()) {
                        callShowFxToolBar(SheetEditorFragment.this);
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
                    unnamed.FunctionPopup spanStateHolder = autoFunctionUtil.spanStateHolder;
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

	/**
	 * Forwards edits of the main function edit text to the engine. Cross-callback state lives in
	 * fragment flags, so any early return here leaves those flags as they were.
	 */
	TextWatcher mTextListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			CMLog.d("SheetEditorFragment", "[onTextChanged] s : " + s.toString() + ", start : " + start + ", before : " + before + ", count : " + count);
			Editable text = getMainFunctionEditText(SheetEditorFragment.this).getText();
			CMLog.d("SheetEditorFragment", "[onTextChanged] mMainFunctionEditText : " + text);

			callEnableFunctionButton(SheetEditorFragment.this, s);
			
			// When the field is unfocused, function editing is inactive or input is disabled, a
			// change only updates the function button and never reaches the engine.
			if (!getMainFunctionEditText(SheetEditorFragment.this).isFocused()
					|| !isCellEditing(SheetEditorFragment.this)
					|| isInputFromEngine(SheetEditorFragment.this)) {
				return;
			}
			
			// Only the newly inserted slice, start to start+count, is tested, so a pure deletion
			// passes an empty slice.
			boolean isInputEnterKey = callIsInputEnterKey(SheetEditorFragment.this, s.subSequence(start, start+count)); 
	
			if (isInputEnterKey) {
				CMLog.d("SheetEditorFragment", "isInputEnterKey : true");
                // The force-return flag makes afterTextChanged return early, so
                // onAfterEditTextChanged is skipped for this change.
                setForceReturn(SheetEditorFragment.this, true);
				String chr = s.toString();
				mView.getGestureProc().onComposing(false, chr, start, before, count);
				mView.getGestureProc().refreshEditView();
				return;
			}
	
			if (!IsGarroZoMode() && !isFormulaSelection())
				setEditMode(4, false);
	            
			if (getMainActionBar().isAppBarVisible() && Utils.isPhone(getActivity())) {
				getMainActionBar().hideAppBar();
			}
			
			CMLog.d("SheetEditorFragment", "==============================================");
			CMLog.d("SheetEditorFragment", "onTextChanged Editing:");
			
	
			if (s.length() > 0 && s.charAt(s.length() - 1) == '\n' && s.charAt(s.length() - 1) == '\r' && count == 1) {
				CMLog.d("SheetEditorFragment", "// Common Input");
				if (isProcessingEnterKey(SheetEditorFragment.this) && !isCheckEnterKeyTextChanged(SheetEditorFragment.this)) {
					setProcessingEnterKey(SheetEditorFragment.this, false);
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, true);

					if (hasFormula()) {
						callOnChangeImm(SheetEditorFragment.this, false);
						EditorController.getInstance().setMode(0);
						callSetDoneButtonEnable(SheetEditorFragment.this, false);
						mGarroZoMenu.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
					} else {
						EditorController.getInstance().evInterface.IGetCellType();
						setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
						setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());
						EditorController.getInstance().setMode(0);
						getMainFunctionEditText(SheetEditorFragment.this).requestFocus();
						EditorController.getInstance().resume();
					}
				}
			} else {
				if (getMainFunctionEditText(SheetEditorFragment.this).getText().toString().compareTo(mEvInterface.IGetMarkString()) >= 0
						&& !isCheckEnterKeyTextChanged(SheetEditorFragment.this)) {
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, true);

					if (!isFormulaInputByInternalProcess(SheetEditorFragment.this)) {
						if (!isDeleteBackSpace(SheetEditorFragment.this)) {
							String chr = s.toString();
							// Exactly one character removed and none inserted is sent as a single
							// deletion rather than as a text change.
							if (before == 1 && count == 0) {
								EvInterface.getInterface().ICharInsert(2, 8, before, 0);
								callSetDeletedBackSpace(SheetEditorFragment.this, false);
								setDeleteType(SheetEditorFragment.this, DeleteType.None);
								mView.getGestureProc().refreshEditView();
							} else {
								// tells the engine whether the IME is still composing the text
								boolean bComposing = checkComposing();

								TraceLog.log("[onTextChanged] bComposing : ", bComposing, "SheetEditorFragment");

                                mView.getGestureProc().onComposing(bComposing, chr, start, before, count);
								mView.getGestureProc().refreshEditView();
							}
						} else {
							// The delete flags are set by the key listener, and only while a
							// formula is present. A one-character backspace sends one unit; every
							// other delete sends the removed count.
							if (getDeleteType(SheetEditorFragment.this) == DeleteType.BackDelete && before == 1) {
								EvInterface.getInterface().ICharInsert(2, 8, 1, 0);
							} else {
								EvInterface.getInterface().ICharInsert(2, 46, before, 0);
							}
							callSetDeletedBackSpace(SheetEditorFragment.this, false);
							setDeleteType(SheetEditorFragment.this, DeleteType.None);
							mView.getGestureProc().refreshEditView();
						}
					}
					setCheckEnterKeyTextChanged(SheetEditorFragment.this, false);
					CMLog.d("SheetEditorFragment", " GetFunctionStatus : " + hasFormula());
					if (hasFormula()) {
						mGarroZoMenu.setVisibility(View.GONE);
						callSetDoneButtonEnable(SheetEditorFragment.this, true);
						
						mEventHandler.sendEmptyMessage(256);

						// If the field has focus, the stored selection comes from the widget.
						// Otherwise both ends go to the text end, so "=A1" gives 3 and 3.
						if (isDeleteBackSpace(SheetEditorFragment.this)) {
							if (getMainFunctionEditText(SheetEditorFragment.this).isFocused()) {
								setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart());
								setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd());
							} else {
								setStartSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getText().length());
								setEndSelPosition(SheetEditorFragment.this, getMainFunctionEditText(SheetEditorFragment.this).getText().length());
							}
							callSetDeletedBackSpace(SheetEditorFragment.this, false);
						}

						// The internal-process flag is used once: it is cleared instead of pausing
						// the controller.
						if (!isFormulaInputByInternalProcess(SheetEditorFragment.this)) {
							EditorController.getInstance().pause();
						} else {
							clearFormulaInputByInternalProcess(SheetEditorFragment.this);
						}

					} else if (mView.hasFocus() && !hasFormula() && getActionMode() != ActionMode2.SHEET_CHART_DATA_RANGE && getActionMode() != ActionMode2.FIND) {
						setEditMode(1, true);
						mEventHandler.sendEmptyMessage(256);
					} else {
						mGarroZoMenu.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
					}

				} else if (before > count && count == 0) {
					EvInterface.getInterface().ICharInsert(2, 8, 0, 0);
					callSetDeletedBackSpace(SheetEditorFragment.this, false);
					setDeleteType(SheetEditorFragment.this, DeleteType.None);
					mView.getGestureProc().refreshEditView();
				}
			}
	        // These resets run after every path that got past the early returns. Processing-enter
	        // is true by default; the Enter key and the line-break button clear it before they
	        // edit.
	        setCheckEnterKeyTextChanged(SheetEditorFragment.this, false);
	        setProcessingEnterKey(SheetEditorFragment.this, true);
		        
	        // Set by beforeTextChanged when the leading formula sign is deleted; it pauses the
	        // controller once, then clears itself.
	        if (isExitFunctionProcessing(SheetEditorFragment.this)) {
	        	EditorController.getInstance().pause();
	        	setExitFunctionProcessing(SheetEditorFragment.this, false);
	        }
			        
			callRunFunctionHelperController(SheetEditorFragment.this, s.toString());
			B2BConfig.USE_NotifyUserInteraction();
	// Places the selection after the inserted text: start 2 with count 3 gives 5.
	int tempPos = start+count;
	setSelPosition(tempPos,tempPos);
		        
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			CMLog.d("SheetEditorFragment", "[beforeTextChanged] s : " + s + ", start : " + start + ", count : " + count + ", after : " + after);
			if (s.length()>0 ) {
				if(( s.charAt(0) == '=') || ( s.charAt(0) == '-') || ( s.charAt(0) == '+') ) {
					// Only the deletion of exactly the first character, when it is '=', '-' or
					// '+', resets the selection and leaves function editing.
					if(start == 0 && after == 0 && count == 1 ) // the leading formula sign is being deleted
					{
						setEndSelPosition(SheetEditorFragment.this, 0);
						setStartSelPosition(SheetEditorFragment.this, 0);
						callSetDeletedBackSpace(SheetEditorFragment.this, false);
						setExitFunctionProcessing(SheetEditorFragment.this, true);
						setEditMode(16, false);
						return;
					}				
				}
				
			}

		}

		// Applies the selection only while the field is unfocused; while focused, the widget keeps
		// its own caret.
		public void setSelPosition(int nStartPos, int nEndPos) {
			TraceLog.logPair(nStartPos, "[setSelPosition] nStartPos : ", nEndPos, ", nEndPos : ", "SheetEditorFragment");
			
			if (!getMainFunctionEditText(SheetEditorFragment.this).isFocused()) {
				getMainFunctionEditText(SheetEditorFragment.this).setSelection(nStartPos, nEndPos);
			}
		}
		
		/**
		 * Checks whether the IME is still composing text in the main function edit text.
		 * @return true while composing, false otherwise
		 */
		public boolean checkComposing() {
			int nSelEnd;
			boolean bComposing = true;

			Editable editable = getMainFunctionEditText(SheetEditorFragment.this).getEditableText();

			// getComposingSpanEnd returns -1 when no composing span exists.
			nSelEnd = BaseInputConnection.getComposingSpanEnd(editable);
			CMLog.d("SheetEditorFragment", "checkComposing editable:[" + editable.toString() + "], RETURN:[" + nSelEnd + "]");

			if (nSelEnd > -1) {
				bComposing = true;
			} else {
				bComposing = false;
			}

			return bComposing;
		}

		@Override
		public void afterTextChanged(Editable s) {
			CMLog.d("SheetEditorFragment", "[afterTextChanged] s : " + s.toString());
			// The delete flags are cleared after every change, the forced-return case included, so
			// a flag left by a key press cannot reach a later change.
			setDeleteType(SheetEditorFragment.this, DeleteType.None);
			callSetDeletedBackSpace(SheetEditorFragment.this, false);
			if (isForceReturn(SheetEditorFragment.this)) {
			    setForceReturn(SheetEditorFragment.this, false);

			    return;
			}
			// The skip flag covers a single change and is cleared here.
			if(isFormulaInputByInternalProcess(SheetEditorFragment.this))
			{
				clearFormulaInputByInternalProcess(SheetEditorFragment.this);
			}
			if (getMainFunctionEditText(SheetEditorFragment.this).isFocused() && isCellEditing(SheetEditorFragment.this) && !isInputFromEngine(SheetEditorFragment.this))
				mView.getGestureProc().onAfterEditTextChanged();


		}

	};

	private ExEditText.KeyPreImeListener mKeyPreImeListener = new SheetEditorCallbacks(this);

	private View.OnClickListener mClickListener_funcEdit = new View.OnClickListener() {
		
		public void onClick(View v)
		{
			onShowKeypad();
			callSetMainFunctionEditTextMaxLine(SheetEditorFragment.this);
			
			final Editable text = getMainFunctionEditText(SheetEditorFragment.this).getText();
			callEnableFunctionButton(SheetEditorFragment.this, text.toString());
			
			onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
		}
	};
	
	private final View.OnClickListener mFunctionOnClickListener = new SheetEditorClickListener(this, 4);

	/**
	 * With focus, the separator goes into the edit text at the caret. Without focus, it goes
	 * straight to the engine.
	 */
	private final View.OnClickListener mLineBreakOnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			final AppCompatEditText EditTextwnd = getMainFunctionEditText(SheetEditorFragment.this);
			
			if (EditTextwnd != null) {
				final Editable text = EditTextwnd.getText();
				
				if (text != null){

					if (getMainFunctionEditText(SheetEditorFragment.this).isFocused()){
						// Cleared before the insert so the text change it causes runs with
						// processing-enter off; onTextChanged sets it back to true.
						setProcessingEnterKey(SheetEditorFragment.this, false);
						final int caret = getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart();
						final String lineSeparator = getLineSeparator();
						text.insert(caret, lineSeparator);
						
						// Below 1024 characters the caret moves past the separator, so inserting
						// "\n" at 5 puts it at 6. Otherwise it stays at the insertion point.
						if (text.length() < 1024) {
						getMainFunctionEditText(SheetEditorFragment.this).setSelection(caret + lineSeparator.length());
						
						} else {
							// the text reached its length limit, keep the caret where it was
							getMainFunctionEditText(SheetEditorFragment.this).setSelection(caret);
						}
					} else { // line break where the edit text is not in use
						if (mEvInterface != null) {
							mEvInterface.IInsertString(getLineSeparator(), 1, 0);
						}
						if (mView != null && mView.getGestureProc() != null)
							mView.getGestureProc().refreshEditView();
				}
			}
		}
	}
	};

	private final View.OnClickListener mDoneOnClickListener = new SheetEditorClickListener(this, 5);

	/* Arrow, enter and delete keys of the main function edit text. */
	private View.OnKeyListener mEditTextOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			// Only key-down is handled; every other action returns false and goes on to the
			// default handling.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

				switch(keyCode) {
				// At the end of the text, right arrow is consumed so the caret stays put; in
				// edit-field mode it also hands control to the controller. Left arrow does the
				// same at position 0.
				case KeyEvent.KEYCODE_DPAD_RIGHT: {
					if (IsSheetEditFieldMode()) {
						if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd()) == getMainFunctionEditText(SheetEditorFragment.this).getText().toString()
								.length()) {
							EditorController.getInstance().setMode(3);
							EditorController.getInstance().resume();
							return true;
						}
					}
					if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionEnd()) == getMainFunctionEditText(SheetEditorFragment.this).getText().toString()
							.length()) {
						return true;
					}
					return false;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT: {
					if (IsSheetEditFieldMode()) {

						if ((getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart()) == 0) {
							EditorController.getInstance().setMode(5);
							EditorController.getInstance().resume();
							return true;
						}
					}
					if (getMainFunctionEditText(SheetEditorFragment.this).getSelectionStart() == 0) {
						return true;
					}
					return false;
				}
				// Up and down are consumed only in edit-field mode; otherwise the edit text
				// handles them.
				case KeyEvent.KEYCODE_DPAD_UP: {
					if (IsSheetEditFieldMode()) {
						EditorController.getInstance().setMode(4);
						EditorController.getInstance().resume();
						return true;
					}

					return false;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					if (IsSheetEditFieldMode()) {
						EditorController.getInstance().setMode(2);
						EditorController.getInstance().resume();
						return true;
					}

					return false;
				}
				// Every branch returns true, so the Enter key itself never reaches the edit text.
				case KeyEvent.KEYCODE_ENTER: {
					setProcessingEnterKey(SheetEditorFragment.this, false);
					if (hasFormula()) {
						EditorController.getInstance().setMode(0);
						onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0 , 0 , 0, 0);
						setEditMode(1,true);
						callSetDoneButtonEnable(SheetEditorFragment.this, false);
						mGarroZoMenu.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
						onSheetTabBarEvent(SheetTabEvent.REFRESH);
						return true;
					}else if ( IsSheetEditFieldMode() ) {

							commitFunctionEditTextByKeyPad();
							return true;
					}else {
						// A failure to move the caret is only logged; focus and mode are still set
						// after it.
						try {
							getMainFunctionEditText(SheetEditorFragment.this).setSelection(0 , 0 );
						} catch (Exception e) {
							CMLog.e("SheetEditorFragment", "Error occurred : " + e.getMessage());
						}

						getMainFunctionEditText(SheetEditorFragment.this).requestFocus();

						EditorController.getInstance().resume();
						setEditMode(4, false);
					}

					return true;
				}
				// Delete keys only set flags and return false, so the edit text still deletes and
				// the resulting onTextChanged reads the flags.
				case KeyEvent.KEYCODE_DEL: {

					if (hasFormula()) {
						setDeleteType(SheetEditorFragment.this, DeleteType.BackDelete);
						callSetDeletedBackSpace(SheetEditorFragment.this, true);
					}
					return false;
				}
				case KeyEvent.KEYCODE_FORWARD_DEL: {
					if (hasFormula()) {
						setDeleteType(SheetEditorFragment.this, DeleteType.Delete);
						callSetDeletedBackSpace(SheetEditorFragment.this, true);
					}
					return false;
				}
				}
			}

			return false;
		}
	};

	private final DialogInterface.OnClickListener mMoveLastMemoListener = new DialogButtonClickListener(8);
	private final DialogInterface.OnClickListener mMoveFirstMemoListener = new DialogButtonClickListener(9);

    /*
     * Clears the function popups when a popup window is dismissed.
     */
    protected PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        
        // Unselects the function button and drops both popups on every dismiss.
        public void onDismiss()
        {
            View v = getFunctionButton(SheetEditorFragment.this);
            if( v != null && v.isSelected() )
            {
                getFunctionButton(SheetEditorFragment.this).setSelected(false);
            }
            clearFunctionMainPopup(SheetEditorFragment.this);
            clearFunctionSubPopup(SheetEditorFragment.this);
        }
    };
    
	private final FunctionPopupListener mFunctionPopupListener = new FunctionPopupListener() {
		@Override
		public void onFunctionSelected(int catCount, boolean isForCopy) {
			// The button's selected state follows isForCopy.
			SheetEditorFragment.getFunctionButton(SheetEditorFragment.this).setSelected(isForCopy);
			SheetEditorFragment.callSetAutoFormula(SheetEditorFragment.this, catCount, isForCopy);
		}
	};


	private final FunctionListPopupListener mFunctionListPopupListener = new SheetEditorCallbacks(this);
	private final DialogInterface.OnClickListener mSheetMergeClickListener = new DialogButtonClickListener(10);
	private final View.OnClickListener mClickListener_RowOutline = new SheetEditorClickListener(this, 6);
	private final View.OnClickListener mClickListener_ColOutline = new SheetEditorClickListener(this, 0);
	private final View.OnClickListener mClickListener_RowOutlineLv = new SheetEditorClickListener(this, 1);
	private final View.OnClickListener mClickListener_ColOutlineLv = new SheetEditorClickListener(this, 3);


	private boolean IsEmptyCell()
	{
		// mFormatInfo must be set before this is called. An id of 0 marks the cell as empty.
		return mFormatInfo.id == 0;
	}

    private boolean IsFunctionPopupShow()
    {
        // Either popup being non-null counts as shown. The clear helpers reset these fields when a
        // popup closes.
        if(mFunctionMainPopup != null || mFunctionSubPopup != null)
        {
            return true;
        }

        return false;
    }

    private boolean IsPivotTableInSheet()
    {
        return m_bExistPivotTableInCurrentSheet;
    }
    
    public boolean hasFormula()
    {
    	boolean isFormula = false;
        if( mMainFunctionEditText != null && mMainFunctionEditText.getText() != null &&
        		(mMainFunctionEditText.getText().toString().startsWith("=") || mMainFunctionEditText.getText().toString().startsWith("+") || mMainFunctionEditText.getText().toString().startsWith("-") )) {
        	isFormula = true;
        }

    	// A format code of 9 makes this return false even when the text starts with "=", "+" or
    	// "-".
    	EV.SHEET_FORMAT_INFO stFormat = EvInterface.getInterface().IGetFormatInfo();
    	if(stFormat.wFormat == 9)
    		return false;
    	
    	return isFormula;
    }

    @Override
    public ActionResult onCommand(String command, Bundle bundle)
    {
        // Every branch still falls through to super.onCommand, so these steps are additions to the
        // base handling, not replacements.
        if(command.equals(CommandIds.CMD_ENGINE_INPUT)) {
            if(mMainFunctionEditText.isFocused()) setInputFromEngine(true);
        } else if(command.equals(CommandIds.CMD_TYPED_EVENT)) {
            int type = bundle.getInt("type");
            if(type == 1001 || type == 1002) mView.requestFocus();
        } else if(command.equalsIgnoreCase(CommandIds.CMD_VIEW_FOCUS) || command.equalsIgnoreCase(CommandIds.CMD_VIEW_REFOCUS)) {
            mView.requestFocus();
        } else if(command.equalsIgnoreCase(CommandIds.CMD_DEFERRED_UPDATE)) {
            // runPendingCommand runs on a later pass of the calling thread's looper, after the
            // current command has returned.
            new Handler().post(() -> requestSurfaceFocus());
        } else if(command.equalsIgnoreCase(CommandIds.CMD_FORWARD_REQUEST)) {
            // The nested call handles CMD_FORWARDED through this same method. That command matches
            // none of the branches above, so it goes straight to super.
            onCommand(CommandIds.CMD_FORWARDED, new Bundle());
        }
        return super.onCommand(command, bundle);
    }

    public boolean hasFormula(String strFunction)
    {
    	boolean isFormula = false;
    	
    	// Null or empty input falls back to checking the edit text and the cell format. Non-empty
    	// input is judged by its first character alone, with no format check, so "-5" counts as a
    	// formula.
    	if(strFunction == null || strFunction.isEmpty()) return hasFormula();
    	
    	if(strFunction.startsWith("+") || strFunction.startsWith("-") || strFunction.startsWith("="))
    	{
    		isFormula = true;
    	}
    	
    	return isFormula;
    }

    /**
     * These static helpers give other classes access to private state and methods of a given
     * fragment instance.
     */
    public static int getErrMsgId(SheetEditorFragment fragment) {
	    return fragment.m_nErrMsgId;
    }

    public static boolean isFormulaInputByInternalProcess(SheetEditorFragment fragment) {
	    return fragment.mbFormulaInputByInternalProcess;
    }

    public static void setEndSelPosition(SheetEditorFragment fragment, int position) {
	    fragment.mEndSelPosition = position;
    }

    public static void clearFunctionMainPopup(SheetEditorFragment fragment) {
	    fragment.mFunctionMainPopup = null;
    }

    public static void handleTotalLoadComplete(SheetEditorFragment fragment) {
	    fragment.requestSurfaceFocusOnLoad();
    }

    public static void clearFunctionSubPopup(SheetEditorFragment fragment) {
	    fragment.mFunctionSubPopup = null;
    }

    public static void callDataValidationItemSelected(String[] items, int which) {
	    onDataValidationItemSelected(items, which);
    }

    public static void setForceReturn(SheetEditorFragment fragment, boolean forceReturn) {
	    fragment.mIsForceReturn = forceReturn;
    }

    public static boolean onEnterKeyEvent(SheetEditorFragment fragment, int keyCode, KeyEvent event) {
	    return fragment.onEditorKey(keyCode, event);
    }

    public static void clearLineFeed(SheetEditorFragment fragment) {
	    fragment.mIsLineFeed = false;
    }

    public static void onAutoFilterMenuCommand(SheetEditorFragment fragment, String key, Bundle bundle) {
	    fragment.onAutoFilterMenuResult(key, bundle);
    }

    public static void setStartSelPosition(SheetEditorFragment fragment, int position) {
	    fragment.mStartSelPosition = position;
    }

    public static void callTableTotalsRowItemSelected(int which) {
	    onTableTotalsRowSelected(which);
    }

    public static void setCheckEnterKeyTextChanged(SheetEditorFragment fragment, boolean checkEnterKeyTextChanged) {
	    fragment.m_bCheckEnterKeyTextChanged = checkEnterKeyTextChanged;
    }

    public static void onOutlineButtonClickA(SheetEditorFragment fragment, View view) {
	    fragment.onRowOutlineLevelClick(view);
    }

    public static void setExitFunctionProcessing(SheetEditorFragment fragment, boolean exit) {
	    fragment.m_bExitFunctionProcessing = exit;
    }

    public static boolean onCreatedViewTouch(SheetEditorFragment fragment, View view) {
	    return fragment.onFunctionEditTouch(view);
    }

    public static void setProcessingEnterKey(SheetEditorFragment fragment, boolean processingEnterKey) {
	    fragment.m_bIsProcessingEnterKey = processingEnterKey;
    }

    public static void onSyncEngineBitmapDone(SheetEditorFragment fragment) {
	    fragment.refreshImm();
    }

    public static void setDeleteType(SheetEditorFragment fragment, DeleteType type) {
	    fragment.m_eDeleteType = type;
    }

    public static void onDialogOk(DialogInterface dialog, int which) {
	    onConfirmDialogClick(dialog, which);
    }

    public static void clearFormulaInputByInternalProcess(SheetEditorFragment fragment) {
	    fragment.mbFormulaInputByInternalProcess = false;
    }

    public static void onValidationErrorDialog(SheetEditorFragment fragment, DialogInterface dialog, int which) {
	    fragment.onDataValidationErrorAnswer(dialog, which);
    }

    public static void callCheckMenu(SheetEditorFragment fragment) {
	    fragment.checkMenu();
    }

    public static void onOutlineLevelClick(SheetEditorFragment fragment, View view) {
	    fragment.onColumnOutlineToggleClick(view);
    }

    public static void callEnableFunctionButton(SheetEditorFragment fragment, CharSequence sequence) {
	    fragment.enableFunctionButton(sequence);
    }

    public static void onDialogCancel(DialogInterface dialog, int which) {
	    onConfirmAltDialogClick(dialog, which);
    }

    public static boolean callGetDeletedBackSpace(SheetEditorFragment fragment) {
	    return fragment.getDeletedBackSpace();
    }

    public static void onColOutlineLevelClick(SheetEditorFragment fragment, View view) {
	    fragment.onColumnOutlineLevelClick(view);
    }

    public static boolean callIsInputEnterKey(SheetEditorFragment fragment, CharSequence sequence) {
	    return fragment.isInputEnterKey(sequence);
    }

    public static void runPendingUpdate(SheetEditorFragment fragment) {
	    fragment.requestSurfaceFocus();
    }

    public static void callOnChangeImm(SheetEditorFragment fragment, boolean show) {
	    fragment.onChangeImm(show);
    }

    public static void refreshOutLine(SheetEditorFragment fragment) {
	    fragment.drawOutLine();
    }

    public static void callRunFunctionHelperController(SheetEditorFragment fragment, String function) {
	    fragment.runFunctionHelperController(function);
    }

    public static void onDialogDismissed(DialogInterface dialog, int which) {
	    onMergeConfirmClick(dialog, which);
    }

    public static void callSetAutoFormula(SheetEditorFragment fragment, int type, boolean enable) {
	    fragment.setAutoFormula(type, enable);
    }

    public static void onFxToolBarCommand(SheetEditorFragment fragment, String text) {
	    fragment.appendFunctionText(text);
    }

    public static void callSetDeletedBackSpace(SheetEditorFragment fragment, boolean deleted) {
	    fragment.setDeletedBackSpace(deleted);
    }

    public static void onDrawBitmapDone(SheetEditorFragment fragment) {
	    fragment.updateUndoRedoActionBar();
    }

    public static void callSetDoneButtonEnable(SheetEditorFragment fragment, boolean enable) {
	    fragment.setDoneButtonEnable(enable);
    }

    public static void onOutlineButtonClickB(SheetEditorFragment fragment, View view) {
	    fragment.onRowOutlineToggleClick(view);
    }

    public static void callSetMainFunctionEditTextMaxLine(SheetEditorFragment fragment) {
	    fragment.setMainFunctionEditTextMaxLine();
    }

    public static void onFunctionButtonClick(SheetEditorFragment fragment, View view) {
	    fragment.onFunctionButtonClick(view);
    }

    public static void callShowFxToolBar(SheetEditorFragment fragment) {
	    fragment.showFxToolBar(true);
    }

    public static void callRedrawEngine() {
	    redrawEngine();
    }

    public static String getLineSeparator() {
	    return LINE_SEPARATOR;
    }

    public static void onActivityEventDone(SheetEditorFragment fragment) {
	    fragment.changeScreenFirstActionBar();
    }

    private void addButton(int index, boolean isRowOutline, boolean isPlus, int outlineLv, int position)
    {
        Button newButton = new Button(getContext());
        newButton.setText(isPlus ? "+" : "-");
        newButton.setTextSize(Utils.isPhone(getActivity()) ? 12 : 15);
        newButton.setTextColor(Color.BLACK);
        newButton.setGravity(Gravity.CENTER);
        newButton.setIncludeFontPadding(false);

        newButton.setBackgroundResource(R.drawable.p7_ed_sheet_group_selector);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(mOutlineBtnSize, mOutlineBtnSize );
        newButton.setLayoutParams(newParams);
        // Buttons whose position lies within one button size of the strip start are built but
        // never attached or listed, so they do not appear.
        if(position < mOutlineBtnSize) return;

        if(isRowOutline) {
            // Row buttons step right by one button per outline level and are centered vertically
            // on position. With a size of 40, level 2 and position 200, the button sits at x=40,
            // y=180.
            newButton.setX((outlineLv - 1) * mOutlineBtnSize);
            newButton.setY(position - mOutlineBtnSize / 2f);
            // The view id is the outline entry index, which the click handlers can read back with
            // getId().
            newButton.setId(index);
            newButton.setOnClickListener(mClickListener_RowOutline);
            mDocLeftLayout.addView(newButton);
            mRowBtnList.add(newButton);
        } else {
            newButton.setX(position - mOutlineBtnSize / 2f);
            newButton.setY((outlineLv - 1) * mOutlineBtnSize);
            newButton.setId(index);
            newButton.setOnClickListener(mClickListener_ColOutline);
            mDocTopLayout.addView(newButton);
            mColBtnList.add(newButton);
        }
    }

    private void checkMenu()
    {
        // Menus are enabled only for a selected cell in an unprotected sheet with no pivot table.
        // While the edit text is focused, or is null, neither enable nor disable is called, so the
        // menu keeps its previous state.
        if(IsCellSelected() && !IsProtectSheet() && !IsPivotTableInDoc() ) {
            if(mMainFunctionEditText != null && !mMainFunctionEditText.isFocused()) menuEnable();
        } else {
            menuDisable();
        }
    }

    private void applyFormulaColor() {
        if(mMainFunctionEditText != null) {
            Editable functionText = mMainFunctionEditText.getText();

            if(functionText != null) {
                String strLowerText = functionText.toString();
                // Only text starting with "=" is colored, although hasFormula also accepts a
                // leading "+" or "-".
                if(!strLowerText.startsWith("=")) {
                    CMLog.i("SheetEditorFragment", "[applyFormulaColor] functionEditText : [" + strLowerText + "]");
                    return;
                }

                int selectionEnd  = functionText.length();
                // Old color spans are removed first, so repeated calls recolor from scratch
                // instead of stacking spans.
                ForegroundColorSpan[] spans = functionText.getSpans(0, selectionEnd, ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans) {
                    functionText.removeSpan(span);
                }

                // cell references such as A1, $B$2 or A1:C3, up to column XFD and row 1048576
                String funcRegex = "(\\$?\\b([a-zA-Z]{1,2}|[a-wA-W][a-zA-Z]{2}|[xX][a-eA-E][a-zA-Z]|[xX][fF][a-dA-D])\\$?([1-9][0-9]{0,5}|10[0-3][0-9]{4}|104[0-7][0-9]{3}|1048[0-4][0-9]{2}|10485[0-6][0-9]|104857[0-6])(:\\$?([a-zA-Z]{1,2}|[a-wA-W][a-zA-Z]{2}|[xX][a-eA-E][a-zA-Z]|[xX][fF][a-dA-D])\\$?([1-9][0-9]{0,5}|10[0-3][0-9]{4}|104[0-7][0-9]{3}|1048[0-4][0-9]{2}|10485[0-6][0-9]|104857[0-6]))?\\b)";

                Pattern regex = Pattern.compile(funcRegex);
                Matcher athMatcher = regex.matcher(strLowerText);
                int i = 0;
                int max = strLowerText.length();

                while(athMatcher.find()) {
                    int start = athMatcher.start();
                    int end = athMatcher.end();

                    StringBuilder debugString = new StringBuilder();
                    debugString.append("[applyFormulaColor] start : ").append(start).append(", end : ").append(end).append(", max : ").append(max).append(", [").append(strLowerText.substring(start, end)).append("]");
                    CMLog.i("SheetEditorFragment", debugString.toString());

                    // A match preceded by "!" is a sheet-qualified reference. It is kept only when
                    // the qualifier is the current sheet's name. For "=Sheet1!A1" the match "A1"
                    // starts at 8, and "sheet1!" is 7 long, so start moves back to 1. References
                    // to other sheets are left uncolored.
                    if(strLowerText.substring(start > 0 ? start - 1 : start, end).startsWith("!")) {
                        String matchString = strLowerText.toLowerCase();

                        String sheetName;
                        if(mCurrentSheetName != null && !mCurrentSheetName.isEmpty())
                            sheetName = mCurrentSheetName.toLowerCase();
                        else
                        {
                            sheetName = getCurrentSheetInfo().name;
                            if(sheetName == null) sheetName = "";
                        }

                        sheetName += "!";

                        // the colored range also covers the "sheet!" prefix
                        start -= sheetName.length();
                        // matchString is lower-cased, so the sheet-name comparison ignores case.
                        // When the prefix would start before index 0, start is negative and
                        // startsWith returns false, so the match is skipped.
                        if(!matchString.startsWith(sheetName, start)) {
                            CMLog.w("SheetEditorFragment", "[applyFormulaColor] startsWith ! continue");
                            continue;
                        } else {
                            CMLog.i("SheetEditorFragment", "[applyFormulaColor] startsWith true");
                        }
                    }

                    // A match directly followed by "!" is itself a sheet name, such as "AB1" in
                    // "=AB1!C2". It is not colored as a reference. The end + 1 bound keeps the
                    // substring inside the text when the match ends at the last character.
                    if (strLowerText.substring(start, end < max ? end + 1 : end).endsWith("!")) {
                        CMLog.w("SheetEditorFragment", "[applyFormulaColor] endsWith ! continue");
                        continue;
                    }

                    // Only colored matches advance i, so consecutive references cycle through the
                    // first seven entries of mFormulaColorTable. The table must hold at least
                    // seven colors.
                    functionText.setSpan(
                            new ForegroundColorSpan(mFormulaColorTable[i % 7]),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    i++;
                }
            }
        }
    }

    private void checkFormulaErrorInfo() {
        // Without an anchor, or outside edit mode 1, the highlight rectangle is cleared with (0,
        // null). Otherwise the anchor value must be a CellInfo, and its bounds are passed along.
        if( mCurCellInfo.anchor.t <= 0 || mView.getGestureProc().getEditMode() != 1 ) {
            mView.getGestureProc().onRectChanged(0, null);
        } else {
            mView.getGestureProc().onRectChanged(mCurCellInfo.anchor.t, new Rect(((CellInfo)mCurCellInfo.anchor.v).left, ((CellInfo)mCurCellInfo.anchor.v).top, ((CellInfo)mCurCellInfo.anchor.v).right, ((CellInfo)mCurCellInfo.anchor.v).bottom));
        }
    }

    private void checkEditBarMenu() {
        // Formula selection or function mode combined with a formula hides the line-break button
        // and enables Done. The action bar is hidden only on phones. Otherwise the action bar is
        // shown again only when it is hidden and the text holds a formula.
        if((!isFormulaSelection() && !IsGarroZoMode()) || !hasFormula()) {
            if(!isFormulaSelection() && (!getMainActionBar().isAppBarVisible()) && !IsSheetEditFieldMode() && hasFormula()) {
                getMainActionBar().showAppBar();
                mLineBreakButton.setVisibility(View.VISIBLE);
                setDoneButtonEnable(false);
            }
        } else {
            if(Utils.isPhone(getActivity())) {
                getMainActionBar().hideAppBar();
            }

            mLineBreakButton.setVisibility(View.GONE);
            setDoneButtonEnable(true);
        }
        // Message 256 is sent on every call, whichever branch ran.
        mEventHandler.sendEmptyMessage(256);
    }

    private void drawOutLine()
    {
        EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE colOutLineLine = EvInterface.getInterface().EV().createOutlineFullLine();
        EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE rowOutLineLine = EvInterface.getInterface().EV().createOutlineFullLine();
        EV.SHEET_OUTLINE_GRP_RENDERING_DOT colOutLineDot = EvInterface.getInterface().EV().createOutlineDot();
        EV.SHEET_OUTLINE_GRP_RENDERING_DOT rowOutLineDot = EvInterface.getInterface().EV().createOutlineDot();

        EvInterface.getInterface().IGetOutlineGroupInfo(colOutLineLine, rowOutLineLine, colOutLineDot, rowOutLineDot);

        ArrayList<int[]> rowLineDataList = new ArrayList<int[]>();
        ArrayList<int[]> rowLineDotDataList = new ArrayList<int[]>();
        ArrayList<int[]> colLineDotDataList = new ArrayList<int[]>();
        ArrayList<int[]> colLineDataList = new ArrayList<int[]>();

        // With no outline data on either side, both strips are hidden and nothing is rebuilt.
        if (rowOutLineLine.nSize == 0 && colOutLineLine.nSize == 0) {
            mDocLeftLayout.setVisibility(View.GONE);
            mDocTopLayout.setVisibility(View.GONE);
            return;
        }

        // Levels are zero-based in the engine, so the button count is the highest level plus one.
        // It indexes eight-entry id arrays, so the highest level must not exceed 7.
        int maxRowOutlineLv = rowOutLineLine.nHighestOutlineLv + 1;
        int maxColOutlineLv = colOutLineLine.nHighestOutlineLv + 1;

        // Data from rowOutLineLine drives the top strip and column-side views. colOutLineLine
        // drives the left strip.
        if (rowOutLineLine.nSize != 0) {
            // Previous buttons are removed before new ones are added, so a redraw does not
            // duplicate them.
            for (int index = 0; index < mColBtnList.size(); index++) {
                mDocTopLayout.removeView(mColBtnList.get(index));
            }
            mColBtnList.clear();

            for (int index = 0; index < maxRowOutlineLv; index++) {
                mColOutLineButtonView.findViewById(mColOutlineBtnID[index]).setVisibility(View.VISIBLE);
                mColOutLineButtonView.findViewById(mColOutlineBtnID[index]).setOnClickListener(mClickListener_ColOutlineLv);
                if (rowOutLineLine.nSize > index) {
                    if (rowOutLineLine.bRenderLine[index]) {
                        colLineDataList.add(new int[]{rowOutLineLine.nOutlineLv[index], rowOutLineLine.nStartPos[index], rowOutLineLine.nEndPos[index]});
                    }

                    if (rowOutLineLine.bRenderButton[index]) {
                        addButton(index, false, rowOutLineLine.bPlus[index], rowOutLineLine.nOutlineLv[index], rowOutLineLine.nEndPos[index]);
                    }
                }
            }

            for (int i = 0; i < rowOutLineDot.nSize; i++) {
                colLineDotDataList.add(new int[]{rowOutLineDot.nOutlineLv[i], rowOutLineDot.nPos[i]});
            }
        }

        if (colOutLineLine.nSize != 0) {
            rowLineDotDataList.clear();
            for (int index = 0; index < mRowBtnList.size(); index++) {
                mDocLeftLayout.removeView(mRowBtnList.get(index));
            }
            mRowBtnList.clear();

            for (int index = 0; index < maxColOutlineLv; index++) {
                mRowOutLineButtonView.findViewById(mRowOutlineBtnID[index]).setVisibility(View.VISIBLE);
                mRowOutLineButtonView.findViewById(mRowOutlineBtnID[index]).setOnClickListener(mClickListener_RowOutlineLv);
                if (colOutLineLine.nSize > index) {
                    if (colOutLineLine.bRenderLine[index]) {
                        rowLineDataList.add(new int[]{colOutLineLine.nOutlineLv[index], colOutLineLine.nStartPos[index], colOutLineLine.nEndPos[index]});
                    }

                    if (colOutLineLine.bRenderButton[index]) {
                        addButton(index, true, colOutLineLine.bPlus[index], colOutLineLine.nOutlineLv[index], colOutLineLine.nEndPos[index]);
                    }
                }
            }

            for (int i = 0; i < colOutLineDot.nSize; i++) {
                rowLineDotDataList.add(new int[]{colOutLineDot.nOutlineLv[i], colOutLineDot.nPos[i]});
            }
        }

        mRowOutLineView.setOutlineData(rowLineDataList, rowLineDotDataList);
        mColOutLineView.setOutlineData(colLineDataList, colLineDotDataList);

        LinearLayout.LayoutParams mDocTopLayoutParams = (LinearLayout.LayoutParams) mDocTopLayout.getLayoutParams();
        // The top strip holds one button row per level. With a size of 40 and three levels it is
        // 120 tall.
        mDocTopLayoutParams.height = mOutlineBtnSize * maxRowOutlineLv;
        mDocTopLayout.setLayoutParams(mDocTopLayoutParams);
        mDocTopLayout.setVisibility(View.VISIBLE);

        // mDocLeftLayout must sit in a ConstraintLayout and mDocTopLayout in a LinearLayout, or
        // these casts throw.
        ViewGroup.MarginLayoutParams mDocLeftLayoutParams = (ConstraintLayout.LayoutParams) mDocLeftLayout.getLayoutParams();
        mDocLeftLayoutParams.width = mOutlineBtnSize * maxColOutlineLv;
        // The top margin equals the top strip height, so the left strip starts just below it.
        mDocLeftLayoutParams.topMargin = mOutlineBtnSize * maxRowOutlineLv;
        mDocLeftLayout.setLayoutParams(mDocLeftLayoutParams);
        mDocLeftLayout.setVisibility(View.VISIBLE);
    }

    private void enableFunctionButton(CharSequence sequence) {
        if(mFunctionButton == null) {
            return;
        }

        // Enabled for empty text, or for text that starts with '=' while in edit-field,
        // formula-selection or function mode. Text such as "12" in any mode disables it, and a
        // protected sheet always disables it.
        boolean enabled =
                sequence.length() == 0 ||
                        (sequence.length() > 0 &&
                                sequence.charAt(0) == '=' &&
                                (IsSheetEditFieldMode() ||
                                        isFormulaSelection() || IsGarroZoMode()));
        setFunctionButtonEnable(enabled && !IsProtectSheet());
    }

    // Static bridges used by listeners outside this class.
    public static void dispatchFxToolBarButtonClick(SheetEditorFragment fragment, View view) {
        fragment.onFxToolBarButtonClick(view);
    }

    private String[] getAutoFilterIconPath(TypedArray ta) {
        String[] iconPath = new String[ta.length()];

        File dir = new File(mDocInfo.getTempPath());
        if(!dir.exists()) {
            if (!dir.mkdirs()) {
                CMLog.e("SheetEditorFragment", dir.getAbsolutePath() + " does not exist.");
                // Callers get null, not a partial array, when the temp dir cannot be created.
                return null;
            }
        }
        for(int i = 0 ; i < ta.length() ; i++) {
            String resname = getResources().getResourceEntryName(ta.getResourceId(i, 0));
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            try {
                File file = new File(dir, resname+".png");
                // The path is stored before the write, so the entry still holds a path if decoding
                // or writing later throws.
                iconPath[i] = file.getAbsolutePath();
                // An icon file that already exists is reused by name and never rewritten, so each
                // resource is written to a temp dir only once.
                if(file.exists()) {
                    continue;
                }
                fos = new FileOutputStream(file);
                bitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(i, 0));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch(Exception e) {
                CMLog.trace(e.getStackTrace());
            } finally {
                if(bitmap != null) {
                    // Once compressed to the file, the decoded pixels are no longer needed, so
                    // they are released at once.
                    bitmap.recycle();
                }
                if(fos != null) {
                    // Close failures are caught on their own, so one bad stream does not stop the
                    // loop over the other icons.
                    try {
                        fos.close();
                    } catch(Exception e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }
        }
        return iconPath;
    }

    private boolean getDeletedBackSpace() {
        return this.m_bDeleteBackSpace;
    }

    public static void dispatchFunctionCommitClick(SheetEditorFragment fragment, View view) {
        fragment.onFunctionCommitClick(view);
    }

    public static QuadHolder getAutoFilterContext(SheetEditorFragment fragment) {
        return fragment.mAutoFilterContext;
    }

    private void initFxToolBar() {
        if (mSheetFxToolBar != null) {
            return;
        }

        FragmentActivity activity = getActivity();
        RelativeLayout layout = (RelativeLayout) findViewById(ResourceIds.id.fx_tool_bar);

        SheetEditorCallbacks callbacks = new SheetEditorCallbacks(this);
        FormulaKeypad keypad = new FormulaKeypad();
        keypad.actionBarType = 2;
        keypad.alternateLayout = false;
        PopupTouchListener popupTl = new PopupTouchListener(1, keypad);
        ToolbarFlingListener toolbarFl = new ToolbarFlingListener(keypad);
        keypad.keypadState = new AnimationCallback(0, keypad);
        ClickDispatcher cl = new ClickDispatcher(4, keypad);

        keypad.host = activity;
        keypad.root = layout;
        keypad.sheetDocument = callbacks;
        keypad.topBar = (LinearLayout) layout.findViewById(ResourceIds.id.fx_btn_container);
        keypad.bottomBar = (LinearLayout) layout.findViewById(ResourceIds.id.fx_btn_container_next);
        keypad.key1 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_01);
        keypad.key2 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_02);
        keypad.key3 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_03);
        keypad.key4 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_04);
        keypad.key5 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_05);
        keypad.key6 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_06);
        keypad.key7 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_07);
        keypad.key8 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_08);
        keypad.key9 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_09);
        keypad.key0 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_10);
        keypad.key1Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_01);
        keypad.key2Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_02);
        keypad.key3Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_03);
        keypad.key4Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_04);
        keypad.key5Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_05);
        keypad.key6Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_06);
        keypad.key7Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_07);
        keypad.key8Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_08);
        keypad.key9Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_09);
        keypad.key0Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_10);
        keypad.setKeypadPage(keypad.actionBarType);
        keypad.gestureDetector = new GestureDetector(activity, toolbarFl);
        // With long press off, a finger held still and then moved still gives scroll and fling
        // events to the toolbar detector.
        keypad.gestureDetector.setIsLongpressEnabled(false);

        // click
        keypad.key1.setOnClickListener(cl);
        keypad.key2.setOnClickListener(cl);
        keypad.key3.setOnClickListener(cl);
        keypad.key4.setOnClickListener(cl);
        keypad.key5.setOnClickListener(cl);
        keypad.key6.setOnClickListener(cl);
        keypad.key7.setOnClickListener(cl);
        keypad.key8.setOnClickListener(cl);
        keypad.key9.setOnClickListener(cl);
        keypad.key0.setOnClickListener(cl);
        keypad.key1Alt.setOnClickListener(cl);
        keypad.key2Alt.setOnClickListener(cl);
        keypad.key3Alt.setOnClickListener(cl);
        keypad.key4Alt.setOnClickListener(cl);
        keypad.key5Alt.setOnClickListener(cl);
        keypad.key6Alt.setOnClickListener(cl);
        keypad.key7Alt.setOnClickListener(cl);
        keypad.key8Alt.setOnClickListener(cl);
        keypad.key9Alt.setOnClickListener(cl);
        keypad.key0Alt.setOnClickListener(cl);

        // The same touch listener sits on both bars and on every key, so a touch that starts on
        // any of them reaches one handler.
        keypad.topBar.setOnTouchListener(popupTl);
        keypad.bottomBar.setOnTouchListener(popupTl);
        keypad.key1.setOnTouchListener(popupTl);
        keypad.key2.setOnTouchListener(popupTl);
        keypad.key3.setOnTouchListener(popupTl);
        keypad.key4.setOnTouchListener(popupTl);
        keypad.key5.setOnTouchListener(popupTl);
        keypad.key6.setOnTouchListener(popupTl);
        keypad.key7.setOnTouchListener(popupTl);
        keypad.key8.setOnTouchListener(popupTl);
        keypad.key9.setOnTouchListener(popupTl);
        keypad.key0.setOnTouchListener(popupTl);
        keypad.key1Alt.setOnTouchListener(popupTl);
        keypad.key2Alt.setOnTouchListener(popupTl);
        keypad.key3Alt.setOnTouchListener(popupTl);
        keypad.key4Alt.setOnTouchListener(popupTl);
        keypad.key5Alt.setOnTouchListener(popupTl);
        keypad.key6Alt.setOnTouchListener(popupTl);
        keypad.key7Alt.setOnTouchListener(popupTl);
        keypad.key8Alt.setOnTouchListener(popupTl);
        keypad.key9Alt.setOnTouchListener(popupTl);
        keypad.key0Alt.setOnTouchListener(popupTl);

        // Assigned only after every key and listener is wired, so the null guard at the top skips
        // only a toolbar that is fully built.
        mSheetFxToolBar = keypad;
    }

    /**
     * Returns false when the bar already exists and true only when this call built it.
     */
    private boolean initSheetTabBar() {
        if (mSheetTabBar != null) {
            return false;
        }

        SheetTabBar bar = new SheetTabBar(this);
        bar.clickListener = new ClickDispatcher(8, bar);
        bar.keyListener = new EnterKeyListener();
        bar.textWatcher = new SheetTabNameWatcher(bar);
        bar.editorActionListener = new SheetTabMoveListener(0, bar);
        bar.dragHandler = new unnamed.DialogClickListener(bar);
        bar.scrollHandler = new CancelCallback(0, bar);
        bar.focusListener = new FocusChangeHandler(0, bar);
        bar.sheetEditor = this;
        bar.tabWidth = bar.activity.getResources().getDimensionPixelSize(ResourceIds.dimen.sheet_tab_button_width);

        SheetTabGestureListener gestureListener = new SheetTabGestureListener(bar);
        bar.gestureDetector = new GestureDetector(bar.activity, gestureListener);
        bar.gestureDetector.setOnDoubleTapListener(gestureListener);
        bar.tabScrollView.setOnTouchListener(new ViewTouchListener(bar, 0));
        // Posted, so the task runs on a later UI loop pass and not inside this call.
        bar.tabLayout.post(new TaskRunnable(16, bar));

        mSheetTabBar = bar;
        return true;
    }

    /**
     * Formula range drawing is turned on before the range colours are handed to the engine.
     */
    private void initializeSheetEngine() {
        ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetDrawFormulaRange(true, false);

        // A missing or non-colour entry becomes 0. The array is recycled as soon as the colours
        // are copied out.
        TypedArray colors = getResources().obtainTypedArray(ResourceIds.array.sheet_formula_color);
        int[] result = new int[colors.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.getColor(i, 0);
        }

        colors.recycle();
        ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetFormulaRangeColor(result);
    }

    private boolean isEditingCell() {
        return this.mIsCellEditing;
    }

    private boolean isFunctionMenuVisible() {
        return mGarroZoMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the single character "\n" counts, so "a\n" or "\n\n" return false.
     */
    private boolean isInputEnterKey(CharSequence sequence) {
        if (sequence.length() != 1) {
            return false;
        }

        return sequence.charAt(0) == '\n';
    }

    private boolean isLineFeedByKeypad() {
        CMLog.d("SheetEditorFragment", "isLineFeed:[" + mIsLineFeed + "]");
        return mIsLineFeed;
    }

    public static SelectionPair getCurCellInfo(SheetEditorFragment fragment) {
        return fragment.mCurCellInfo;
    }

    public static int getEndSelPosition(SheetEditorFragment fragment) {
        return fragment.mEndSelPosition;
    }

    public static ImageButton getFunctionButton(SheetEditorFragment fragment) {
        return fragment.mFunctionButton;
    }

    /**
     * Negative sends 1 and positive sends 0 to the engine. Other buttons, such as neutral, send
     * nothing.
     */
    private void onDataValidationErrorAnswer(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            mEvInterface.ISheetDataValidationAnswerError((short) 1);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            mEvInterface.ISheetDataValidationAnswerError((short) 0);
        }
    }

    private static void onDataValidationItemSelected(String[] items, int index) {
        // A negative index means nothing was picked and is ignored. An index past the end of items
        // throws.
        if (index >= 0) {
            EditorController controller = EditorController.getInstance();
            String item = items[index];
            ((SheetEditorBridge) controller).evInterface.ISheetDataValidationDropDownInput(item);
        }
    }

    private static void onTableTotalsRowSelected(int index) {
        EvInterface.getInterface().ISheetTableTotalsRow(index);
    }

    /**
     * The text is rebuilt and appended so the caret ends after the new text. For example, "=SUM("
     * plus "A1" gives "=SUM(A1" with the caret at 7. A null Editable throws here.
     */
    private void appendFunctionText(String text) {
        Editable current = mMainFunctionEditText.getText();
        Objects.requireNonNull(current);
        String newText = current + text;
        mMainFunctionEditText.getText().clear();
        mMainFunctionEditText.append(newText);
        mMainFunctionEditText.setSelection(newText.length());
    }

    private static void onConfirmDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EvCommandRegistry.getInstance().sendCommand(CommandIds.CONFIRMED_DIALOG_COMMAND, new Bundle());
        }
    }

    private static void onConfirmAltDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EvCommandRegistry.getInstance().sendCommand(CommandIds.CONFIRMED_DIALOG_COMMAND_ALT, new Bundle());
        }
    }

    private static void onMergeConfirmClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.ISheetMerge();
        }
    }

    /**
     * Row outline expand or collapse. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onRowOutlineToggleClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = null;
        for (int i = 0 ; i < mRowBtnList.size() ; i++) {
            if (mRowBtnList.get(i).getId() == view.getId()) {
                btn = mRowBtnList.get(i);
                break;
            }
        }

        boolean isHidden = false;
        if (btn != null) {
            // A button labelled "+" counts as collapsed, and any other label counts as expanded.
            // If no button in the list has the clicked id, nothing is sent to the engine.
            isHidden = TextUtils.equals(btn.getText().toString(), "+");
        }

        if (btn != null) {
            // The tap point is the button's centre, its top Y plus half of mOutlineBtnSize (top
            // 120 with size 40 sends 140). true marks a row group, and isHidden is true when the
            // button shows "+".
            EvInterface.getInterface().ISheetHideShowOutlineGroup(1, (int) btn.getY() + (mOutlineBtnSize / 2), 0, true, isHidden);
        }
    }

    /**
     * Column outline expand or collapse. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onColumnOutlineToggleClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = null;
        for (int i = 0 ; i < mColBtnList.size() ; i++) {
            if (mColBtnList.get(i).getId() == view.getId()) {
                btn = mColBtnList.get(i);
                break;
            }
        }

        boolean isHidden = false;
        if (btn != null) {
            isHidden = TextUtils.equals(btn.getText().toString(), "+");
        }

        if (btn != null) {
            // Same call as the row toggle, but the centre is taken on X and false marks a column
            // group.
            EvInterface.getInterface().ISheetHideShowOutlineGroup(1, (int) btn.getX() + (mOutlineBtnSize / 2), 0, false, isHidden);
        }
    }

    /**
     * Row outline level button. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onRowOutlineLevelClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = (Button) view;
        // The button label must be a plain integer level, or parseInt throws
        // NumberFormatException. Mode 3 applies the level to every row group, so no position is
        // needed.
        int level = Integer.parseInt(btn.getText().toString());
        EvInterface.getInterface().ISheetHideShowOutlineGroup(3, 0, level, true, false);
    }

    /**
     * Column outline level button. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onColumnOutlineLevelClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = (Button) view;
        // Same as the row level click, but false applies the level to column groups.
        int level = Integer.parseInt(btn.getText().toString());
        EvInterface.getInterface().ISheetHideShowOutlineGroup(3, 0, level, false, false);
    }

    /**
     * The menu key is always consumed. In function mode other keys return false and fall through
     * to default handling.
     */
    private boolean onEditorKey(int keyCode, KeyEvent event) {
        boolean retValue = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if(!IsGarroZoMode()) {
            mView.requestFocus();
            // Back clears the stored selection range and resets the controller mode before edit
            // mode 1 is set.
            if( keyCode == KeyEvent.KEYCODE_BACK ){
                mEndSelPosition = 0;
                mStartSelPosition = 0;
                EditorController.getInstance().setMode(0);
            }
            setEditMode(1, true);
            retValue = true;
            onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
        }

        return retValue;
    }

    private void onFunctionButtonClick(View view) {
        // Phones open a full screen activity with request code 75, and other devices show the
        // drop-down popup and hide the keypad.
        if(Utils.isPhone(getApplicationContext())) {
            startActivityForResult(new Intent(getActivity(), GarroZoMainActivity.class), 75);
        } else {
            makeFunctionPopup();
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
        }
    }

    private void onFunctionCommitClick(View view) {
        commitFunctionEditText();
    }

    private void onFxToolBarButtonClick(View view) {
        // The button's selected state tracks whether the fx toolbar is shown, and each click flips
        // both.
        if(mFxToolBarBtn.isSelected()) {
            mFxToolBarBtn.setSelected(false);
            showFxToolBar(false);
        } else {
            mFxToolBarBtn.setSelected(true);
            showFxToolBar(true);
        }
    }

    private boolean onFunctionEditTouch(View view) {
        if(view.getId() == ResourceIds.id.sheet_function_edit_def) {
            mMainFunctionEditText.requestFocus();
        }
        // Returns false so the touch still reaches the edit text's own handling after focus moves.
        return false;
    }

    private void requestSurfaceFocus() {
        mSurfaceView.requestFocus();
    }

    private void refreshImm() {
        onChangeImm(true);
    }

    private static void redrawEngine() {
        EvInterface.getInterface().IReDraw();
    }

    private void updateUndoRedoActionBar() {
        if(getMainActionBar() != null) {
            getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO);
        }
    }

    private void onAutoFilterMenuResult(String tag, Bundle data) {
        // Only the "auto_filter" tag is forwarded, as a successful result for request 79 with an
        // empty intent. Other tags are ignored.
        if(tag.equals("auto_filter")) {
            onActivityResult(79, Activity.RESULT_OK, new Intent());
        }
    }

    private void changeScreenFirstActionBar() {
        getMainActionBar().executeCommand(ViewAction.CHANGE_SCREEN_FIRST);
    }

    private void requestSurfaceFocusOnLoad() {
        mSurfaceView.requestFocus();
    }

    public static AlphabeticTextUtil getFunctionHelperController(SheetEditorFragment fragment) {
        return fragment.mFunctionHelperController;
    }

    /**
     * The popup and its listeners are set up once, and the function button is marked selected only
     * on that first build. Every call shows the popup under the button.
     */
    private void makeFunctionPopup() {
        if(mFunctionMainPopup == null) {
            FunctionPopup popup = new FunctionPopup(getApplicationContext());
            mFunctionMainPopup = popup;
            popup.functionListener = mFunctionPopupListener;
            popup.setOnDismissListener(mDismissListener);
            mFunctionButton.setSelected(true);
        }
        mFunctionMainPopup.showAsDropDown(mFunctionButton, 0, 0);
    }

    /**
     * functionIdx is used only when the popup is first built. Later calls reuse that popup as it
     * is and only show it again.
     */
    private void makeSelectedFunctionPopup(int functionIdx) {
        if(mFunctionSubPopup == null) {
            SubPopup popup = new SubPopup(functionIdx, getApplicationContext());
            mFunctionSubPopup = popup;
            popup.functionListListener = mFunctionListPopupListener;
            popup.setOnDismissListener(mDismissListener);
        }
        mFunctionSubPopup.showAsDropDown(mFunctionButton, 0, 0);
    }

    public static ImageButton getFxToolBarBtn(SheetEditorFragment fragment) {
        return fragment.mFxToolBarBtn;
    }

    /**
     * Static accessors let other classes read this fragment's private editing flags.
     */
    public static boolean isCellEditing(SheetEditorFragment fragment) {
        return fragment.mIsCellEditing;
    }

    /**
     * Shows or hides the soft keyboard on the formula field when it has focus, otherwise on the
     * screen view. Hiding uses the window token of that same view.
     */
    private void onChangeImm(boolean show){

        if( null == mImm )
            mImm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        if (show){
                if( null != mMainFunctionEditText &&  mMainFunctionEditText.isFocused() ) {
                    KeyboardUtils.showKeyboard(mMainFunctionEditText, mMainFunctionEditText );
                }else {
                    EvBaseView view = mView;
                    KeyboardUtils.showKeyboard( view, view );
                }

            // On phones the ribbon panel is hidden whenever the keyboard is shown.
            if(Utils.isPhone(getActivity())){
                if(mRibbonPanel!= null){
                    mRibbonPanel.setRibbonPanelVisibility(false, true);
                }
            }

        }else{
                if( null != mMainFunctionEditText &&  mMainFunctionEditText.isFocused() ) {
                    KeyboardUtils.hideKeyboard( getActivity(), mMainFunctionEditText.getWindowToken() );
                }else {
                    KeyboardUtils.hideKeyboard( getActivity(), mView.getWindowToken() );
                }

        }

    }
    /**
     * Re-reads colors and drawables from resources after a UI mode change. Views that already
     * exist keep their old resources until they are set again here. Each view or popup is
     * null-checked because it may not have been created yet.
     */
    private void onUiModeChanged() {
        if(mGarroZoMenu!=null){
            mGarroZoMenu.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_fx_toolbar));
        }
        if(mFunctionButton!=null){
            mFunctionButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sheet_fx_selector, getApplicationContext()));
        }
        View view = getView();
        if(view!=null){
            View firstView = view.findViewById(R.id.sheet_function_separator_first);
            if(firstView!= null){
                firstView.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_function_separator));
            }
            View secondView = view.findViewById(R.id.sheet_function_separator_second);
            if(secondView!= null){
                secondView.setBackgroundColor(getApplicationContext().getColor(R.color.sheet_function_separator));
            }
        }
        if(mMainFunctionEditText!=null){
            mMainFunctionEditText.setTextColor(getApplicationContext().getColor(R.color.cm_edit_text_normal));

        }
        if(mLineBreakButton!=null){
            mLineBreakButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.btn_input_return, getApplicationContext()));
        }
        if(mDoneButton!=null){
            mDoneButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.title_ico_ok_selector, getApplicationContext()));
        }
        if(mQuickFunctionBar!=null){
            mQuickFunctionBar.setBackgroundColor(getApplicationContext().getColor( R.color.sheet_fx_toolbar));
        }


        setQuickFunctionResource(mTvQFSum);
        setQuickFunctionResource(mTvQFAverage);
        setQuickFunctionResource(mTvQFCount);
        setQuickFunctionResource(mTvQFNumberCount);
        setQuickFunctionResource(mTvQFMaxValue);
        setQuickFunctionResource(mTvQFMinValue);

        if(mSheetTabBar!=null) {
            mSheetTabBar.tabLayout.setBackground(DrawableUtils.getDrawable(R.drawable.sheet_tab_background, mSheetTabBar.activity));
            Drawable drawable = DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mSheetTabBar.activity);
            mSheetTabBar.hideButton.setBackground(drawable);
            mSheetTabBar.hideButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_sheet_tab, mSheetTabBar.activity));
            // Every tab button gets a new background drawable, so tab buttons do not share one
            // drawable state.
            for (SheetTabItem tabItem : mSheetTabBar.tabs) {
                tabItem.label.setTextColor(mSheetTabBar.activity.getColorStateList(R.color.sheet_tab_text_color_selector));
                Drawable newDrawable = DrawableUtils.getDrawable(R.drawable.sheet_tab_btn_background, mSheetTabBar.activity);
                tabItem.label.setBackground(newDrawable);
            }
            if (mSheetTabBar.renameEditText != null) {
                mSheetTabBar.renameEditText.setTextColor(mSheetTabBar.activity.getColor(R.color.sheet_tab_edit_text));
                mSheetTabBar.renameEditText.setHighlightColor(mSheetTabBar.activity.getColor(R.color.text_selection));
            }
            if (mSheetTabBar.addButton != null) {
                mSheetTabBar.addButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sheet_tab_btn_add, mSheetTabBar.activity));
            }
        }
        if(mFunctionSubPopup!=null){

            if(mFunctionSubPopup.contentView!=null){
                mFunctionSubPopup.contentView.setBackground(mFunctionSubPopup.context.getDrawable(R.drawable.p7_popover_bg_02));
            }
            if(mFunctionSubPopup.searchEdit!=null){
                mFunctionSubPopup.searchEdit.setTextColor(mFunctionSubPopup.context.getColor( R.color.sheet_function_search_text));
            }
            if(mFunctionSubPopup.searchEdit!=null){
                mFunctionSubPopup.searchEdit.setHintTextColor(mFunctionSubPopup.context.getColor( R.color.sheet_function_search_text_hint ));
            }
            if(mFunctionSubPopup.searchEdit!=null){
                mFunctionSubPopup.searchEdit.setBackgroundTintList(mFunctionSubPopup.context.getColorStateList(R.color.sheet_popover_edit_text_selector));
            }
            if(mFunctionSubPopup.searchEdit!=null){
                mFunctionSubPopup.searchEdit.refreshColors();
            }
            if(mFunctionSubPopup.emptyView!=null){
                mFunctionSubPopup.emptyView.setTextColor(mFunctionSubPopup.context.getColor(R.color.sheet_function_search_text));
            }
            if(mFunctionSubPopup.adapter!=null){
                // Forces the list rows to rebind so they pick up the new colors.
                mFunctionSubPopup.adapter.notifyDataSetChanged();
            }

        }
        if(mFunctionMainPopup!=null){
            if(mFunctionMainPopup.contentView!=null){
                mFunctionMainPopup.contentView.setBackground(mFunctionMainPopup.context.getDrawable(R.drawable.p7_popover_bg_02));
            }
            if(mFunctionMainPopup.divider!=null){
                mFunctionMainPopup.divider.setBackgroundColor(mFunctionMainPopup.context.getColor(R.color.sheet_function_divider));
            }
            if(mFunctionMainPopup.sumButton!=null){
                mFunctionMainPopup.sumButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxsum, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.avgButton!=null){
                mFunctionMainPopup.avgButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxavg, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.countButton!=null){
                mFunctionMainPopup.countButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxcount, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.maxButton!=null){
                mFunctionMainPopup.maxButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxmax, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.minButton!=null){
                mFunctionMainPopup.minButton.setImageDrawable(DrawableUtils.getDrawable( R.drawable.p7_rb_btn_fxmin, mFunctionMainPopup.context));
            }
            if(mFunctionMainPopup.sumButton!=null){
                mFunctionMainPopup.sumButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.avgButton!=null){
                mFunctionMainPopup.avgButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.countButton!=null){
                mFunctionMainPopup.countButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.maxButton!=null){
                mFunctionMainPopup.maxButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.minButton!=null){
                mFunctionMainPopup.minButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
            }
            if(mFunctionMainPopup.adapter!=null){
                // Same reason: rows already on screen rebind with the new resources.
                mFunctionMainPopup.adapter.notifyDataSetChanged();
            }

        }
    }

    public static boolean isForceReturn(SheetEditorFragment fragment) {
        return fragment.mIsForceReturn;
    }

    public static boolean isInputFromEngine(SheetEditorFragment fragment) {
        return fragment.mIsInputFromEngine;
    }

    public static boolean isLineFeed(SheetEditorFragment fragment) {
        return fragment.mIsLineFeed;
    }

    /**
     * Pair with resetTextChangeListener so text set by code does not reach mTextListener.
     */
    private void removeTextChangeListener() {
        mMainFunctionEditText.removeTextChangedListener(mTextListener);
    }

    /**
     * addTextChangedListener appends to a list, so calling this without a prior
     * removeTextChangeListener registers mTextListener twice.
     */
    private void resetTextChangeListener() {
        mMainFunctionEditText.addTextChangedListener(mTextListener);
    }

    /**
     * Builds the suggestion and guide popups on the first call, adds both to docViewLayout hidden,
     * then on every call updates them from the current formula text. The guide shows the matched
     * function's argument template with the current argument in bold.
     */
    private void runFunctionHelperController(String text){
        if(mFunctionHelperController==null){
            // 수식 자동완성 Popup과 수식 가이드 Popup을 만든다
            AlphabeticTextUtil helperController = new AlphabeticTextUtil();
            HelperEventDispatcher eventDispatcher = new HelperEventDispatcher(6, helperController);
            helperController.sheetFragment = this;
            helperController.editText = (ExEditText) findViewById(R.id.sheet_function_edit_def);

            unnamed.FunctionPopup sheetFuncPopupController = new unnamed.FunctionPopup(getActivity());
            sheetFuncPopupController.selectedIndex = -1;				// No selected item
            sheetFuncPopupController.editorFragment = this;
            sheetFuncPopupController.fragmentManager = getActivity();
            sheetFuncPopupController.functionNames = getResources().getStringArray(R.array.sheet_function_all);
            sheetFuncPopupController.functionArgs = getResources().getStringArray(R.array.sheet_function_all_sub);
            ArrayList<StringPair> arFunctionNamesListData 	= new ArrayList<StringPair>();
            sheetFuncPopupController.suggestions = arFunctionNamesListData;
            View area = View.inflate(sheetFuncPopupController.fragmentManager, R.layout.popover_function_auto_complete, null);
            sheetFuncPopupController.anchorView = area;
            sheetFuncPopupController.listView = (ListView) area.findViewById(R.id.function_list);
            FunctionItemAdapter functionItemAdapter = new FunctionItemAdapter(sheetFuncPopupController, sheetFuncPopupController.fragmentManager, R.layout.listitem_function_auto_complete, arFunctionNamesListData);
            sheetFuncPopupController.popupAdapter = functionItemAdapter;
            sheetFuncPopupController.listView.setAdapter(functionItemAdapter);
            // set the item click listener
            sheetFuncPopupController.listView.setOnItemClickListener(sheetFuncPopupController);

            sheetFuncPopupController.popupLayout = (RelativeLayout) findViewById(R.id.docViewLayout);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            sheetFuncPopupController.popupLayout.addView(sheetFuncPopupController.anchorView, lp);

            // Hidden right after being added, so the list appears only once some text matches.
            sheetFuncPopupController.hidePopup();

            helperController.spanStateHolder = sheetFuncPopupController;

            // 하단 수식 Sub Popup관련 View 생성
            SheetPopup cellStateHolder = new SheetPopup();
            cellStateHolder.sheetFragment = this;
            cellStateHolder.columnNames = getResources().getStringArray(R.array.sheet_function_all);
            cellStateHolder.rowNames = getResources().getStringArray(R.array.sheet_function_all_sub);
            area = View.inflate(getActivity(), R.layout.popover_function_guide, null);
            cellStateHolder.view = area;
            cellStateHolder.label = (TextView)area.findViewById( R.id.textview_guide );
            cellStateHolder.label.setOnClickListener(new ClickDispatcher(3, cellStateHolder));

            ViewGroup popupLayout = (RelativeLayout)findViewById(R.id.docViewLayout);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLayout.addView(cellStateHolder.view, lp2);

            // hide
            cellStateHolder.hide();
            helperController.cellStateHolder = cellStateHolder;

            cellStateHolder.resourceManager = eventDispatcher;
            mFunctionHelperController = helperController;
        }
        // The helper objects are built even in view mode, but nothing is shown or updated there.
        if(!isViewMode()){

            AlphabeticTextUtil helperController 	= mFunctionHelperController;
            unnamed.FunctionPopup funcPopup = helperController.spanStateHolder;
            if(funcPopup!= null) {
                SheetEditorFragment sheetFragment = helperController.sheetFragment;
                // A formula is required, and a lone "=" (length 1) never opens the suggestion
                // list.
                if (sheetFragment.hasFormula() && text.length() > 1) {
                    String checkText = null;                    // 수식의 일부분만을 이용해서 수식 후보를 결정

                    // 화면에 보여지는 수식 보조 위치를 찾음
                    Rect rect = new Rect();
                    SheetPopup guidePopup = helperController.cellStateHolder;
                    if (guidePopup != null && guidePopup.isVisible()) {
                        guidePopup.view.getGlobalVisibleRect( rect);
                        rect.bottom -= rect.top;
                    } else if (helperController.editText.isFocused()) {
                        helperController.editText.getGlobalVisibleRect(rect);
                        // While the formula field has focus, the suggestion list is placed at
                        // topMargin 0, at the field's left edge.
                        rect.bottom = 0;
                    } else {
                        // When neither the guide nor the field is in use, the list is placed at
                        // the current cell. If there is no cell info, rect stays all zero.
                        SelectionPair cellInfo = sheetFragment.getCellInfo();
                        if (cellInfo != null) {
                            CellInfo cellRect = cellInfo.end;
                            if (cellRect != null) {
                                rect.top = cellRect.top;
                                rect.left = cellRect.left;
                                rect.bottom = cellRect.bottom;
                                rect.right = cellRect.right;
                            }
                        }
                    }


                    if (text.length() == 0) {
                        checkText = text;
                    } else {
                        int iPos;

                        // Only the text from findLetterSuffixStart onward is matched, not the
                        // whole formula.
                        iPos = AlphabeticTextUtil.findLetterSuffixStart(text);
                        checkText = text.substring(iPos);
                    }
                    int i;

                    if (funcPopup.suggestions != null) {
                        funcPopup.suggestions.clear();

                        // ====================== 수식 목록 popup 설정 ==================================
                        // 소문자로 변환해야 됨..
                        if (checkText.startsWith("=")) checkText = checkText.substring(1);    // "=" 삭제되게
                        // An empty check text adds no suggestions, so the list stays empty and the
                        // popup is hidden at 385.
                        if (!checkText.equals("")) {
                            for (i = 0; i < funcPopup.functionNames.length; i++) {
                                // Matching is a case-insensitive prefix test. mFunctionNames and
                                // mFunctionArgs are read as parallel arrays, and index i pairs a
                                // name with its argument text.
                                if (funcPopup.functionNames[i].toLowerCase().startsWith(checkText.toLowerCase())) {
                                    String functionName = funcPopup.functionNames[i];
                                    String argument = funcPopup.functionArgs[i];

                                    StringPair pair = new StringPair();
                                    pair.key = functionName;
                                    pair.value = argument;

                                    funcPopup.suggestions.add(pair);
                                }
                            }
                        }

                        if (funcPopup.popupAdapter != null) {
                            funcPopup.popupAdapter.notifyDataSetChanged();
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) funcPopup.anchorView.getLayoutParams();

                        lp.leftMargin = rect.left;
                        lp.topMargin = rect.bottom;
                        funcPopup.anchorView.setLayoutParams(lp);

                        if (funcPopup.suggestions.size() == 0) {
                            funcPopup.hidePopup();
                        } else {
                            if (funcPopup.anchorView != null && funcPopup.suggestions.size() > 0) {
                                funcPopup.anchorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    funcPopup.hidePopup();
                }
            }


            SheetPopup cellStateHolder = helperController.cellStateHolder;
            if (cellStateHolder != null) {

                // 지금 수식편집창이 켜져있는 상태여야 하고, 1개 이상의 문자가 편집됐을 때에만 동작하며 그 외에는 전부 숨김
                if (helperController.sheetFragment.hasFormula()
                        && helperController.editText.hasFocus()
                        && text.length() > 1) {

                    // 화면에 보여지는 수식 보조 위치를 찾음
                    Rect rect = new Rect();
                    ExEditText editText = helperController.editText;
                    editText.getGlobalVisibleRect( rect);

                    if (cellStateHolder.label != null) {
                        // Strips the leading "=" so the name before '(' can be compared with the
                        // function names.
                        if (text.startsWith("=")) {
                            text = text.substring(1);
                        }
                        int iPosStart = text.indexOf('(');            // 함수와 함수 내용부 시작 색인
                        if (text.length() != 0 && iPosStart != -1) {
                            String formulaString = text.substring(0, iPosStart);

                            if (!TextUtils.isEmpty(formulaString)) {
                                String leftString = null;
                                int functionIndex = -1;
                                for (int i = 0; i < cellStateHolder.columnNames.length; i++) {
                                    // Only an exact, case-insensitive match of the name before '('
                                    // counts, and the first match wins.
                                    if (cellStateHolder.columnNames[i].equalsIgnoreCase(formulaString)) {
                                        leftString = cellStateHolder.rowNames[i];
                                        functionIndex = i;
                                        break;
                                    }
                                }

                                if (-1 != functionIndex) {
                                    int[] posArr = cellStateHolder.sheetFragment.onGetFormulaFieldSelection();
                                    // The guide is positioned only when the caret is past the
                                    // opening parenthesis and the selection end fits inside the
                                    // text. Otherwise the whole template is shown with nothing
                                    // bold. iPosStart counts from the text after the leading "="
                                    // was removed at 412.
                                    if (iPosStart < posArr[0] && posArr[1] <= text.length()) {
                                        int commaCount = 0;

                                        // The commas between '(' and the selection end give the
                                        // index of the argument being edited: zero commas is the
                                        // first argument, one comma is the second. This relies on
                                        // posArr[0] <= posArr[1], because substring throws when
                                        // the end is before iPosStart.
                                        String substr = text.substring(iPosStart, posArr[1]);            // 구두점을 포함한 수식 매개 변수의 문자열
                                        for (int i = 0; i < substr.length(); i++) {
                                            if (substr.charAt(i) == ',') {
                                                commaCount += 1;
                                            }
                                        }

                                        // 굵게 표시할 인수의 시작과 끝 색인을 찾음
                                        int iPosEnd = iPosStart + 1;
                                        int argStart = iPosEnd;
                                        boolean argFound = commaCount == 0;
                                        int arg = 0;
                                        // This scans the argument template, not the typed text,
                                        // and treats each comma as an argument separator and ')'
                                        // as its end. Example with a template "x(a,b,c)" and one
                                        // comma typed: arg reaches 1 at index 3, so argStart is 4;
                                        // the next comma at index 5 sets iPosEnd to 5, and "b" is
                                        // bolded.
                                        for (int index = 0; index < leftString.length(); index++) {
                                            char c = leftString.charAt(index);
                                            if (c == ',') {
                                                if (argFound) {
                                                    iPosEnd = index;
                                                    break;
                                                }

                                                arg += 1;
                                                if (arg == commaCount) {
                                                    argStart = index + 1;
                                                    argFound = true;
                                                }

                                            } else {
                                                if (argFound && c == ')') {
                                                    iPosEnd = index;
                                                    break;
                                                }
                                            }
                                        }

                                        cellStateHolder.title = leftString;
                                        // More commas were typed than the template has separators,
                                        // so bold is set to the empty range 0..0 and no argument
                                        // is highlighted.
                                        if (arg < commaCount) {
                                            cellStateHolder.columnIndex = 0;
                                            cellStateHolder.rowIndex = 0;
                                        } else {
                                            cellStateHolder.columnIndex = argStart;
                                            cellStateHolder.rowIndex = iPosEnd;
                                        }
                                    } else {
                                        cellStateHolder.title = leftString;
                                        cellStateHolder.columnIndex = 0;
                                        cellStateHolder.rowIndex = 0;
                                    }

                                    cellStateHolder.label.setText(cellStateHolder.title, TextView.BufferType.EDITABLE);
                                    // clearSpans drops the bold from the previous call before the
                                    // new argument is marked.
                                    cellStateHolder.label.getEditableText().clearSpans();
                                    StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
                                    // A span is set only for a forward range. An equal start and
                                    // end gives an empty span, so nothing is bolded.
                                    if (cellStateHolder.columnIndex <= cellStateHolder.rowIndex) {
                                        cellStateHolder.label.getEditableText().setSpan(span, cellStateHolder.columnIndex, cellStateHolder.rowIndex, 0);
                                    }
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cellStateHolder.view.getLayoutParams();
                                    lp.leftMargin = rect.left;
                                    cellStateHolder.view.setLayoutParams(lp);

                                    if (cellStateHolder.view != null) {
                                        cellStateHolder.view.setVisibility(View.VISIBLE);

                                        // Call event callback
                                        if (cellStateHolder.resourceManager != null) {
                                            cellStateHolder.resourceManager.releaseResources();
                                        }
                                    }
                                    // Returns once the guide is shown, which skips the hide calls
                                    // below.
                                    return;
                                }
                            }
                        }
                        // Reached when the name before '(' is empty, there is no '(', or no
                        // function matches; the guide is hidden.
                        cellStateHolder.hide();
                    }
                    return;
                }
                // The guide stays hidden unless a formula is being edited in the focused field
                // with more than one character.
                cellStateHolder.hide();
            }
        }

    }

    public static ImageButton getLineBreakButton(SheetEditorFragment fragment) {
        return fragment.mLineBreakButton;
    }


	private void setAutoFormula( int nIconIndex, boolean bIsModified ) {
		if ( bIsModified )
    	{
			makeSelectedFunctionPopup( nIconIndex );
    	}
	else {
    		// Function mode and the auto-function flag are set before the switch, so they stay set
    		// even when an index outside 1..5 returns without pausing.
    		setEditMode(16, false);
    		
    		mAutoFunction = true;
    		
    		switch( nIconIndex )
    		{
	    		// Icon indexes 1..5 map to engine values 0, 3, 4, 1 and 2 in that order, not
	    		// one-to-one.
	    		case 1: ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetAutoFormula( 0 );		break;
	    		case 2: ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetAutoFormula( 3 );		break;
	    		case 3: ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetAutoFormula( 4 );		break;
	    		case 4: ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetAutoFormula( 1);		break;
	    		case 5: ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetAutoFormula( 2 );		break;
	    		default: return;
	    	}

	    	EditorController.getInstance().pause();
    	}
	}
	

	private void setDeletedBackSpace( boolean bBackSpace )
	{
		m_bDeleteBackSpace = bBackSpace;
	}

	
	private void setDoneButtonEnable( boolean a_bEnable )
	{
		if ( mDoneButton != null)
			mDoneButton.setEnabled( a_bEnable  );
	}

	private void setFormulaFieldText( String strText )
	{
		CMLog.d( "SheetEditorFragment", "[setFormulaFieldText] text : " + strText );

		if ( strText.equals( "" ) )
		{
			mMainFunctionEditText.setText( "" );
			return;
		}

		try
		{
			if (strText.length() > 0) {
				// CellEdit, SheetEdit 상태별 모드 설정
				if (this.isEditingCell()) {
					if (this.hasFormula(strText)) {
						this.setEditMode(16, false);
					} else {
						if (this.mMainFunctionEditText.isFocused()) {
							this.setEditMode(4, false);
						} else {
							this.setEditMode(8, false);
						}
					}
				}

				// Raised before the text is replaced so that text-change handling can tell
				// engine-supplied text from user typing. The finally block lowers it again on
				// every exit path, including exceptions.
				setInputFromEngine( true );
				mMainFunctionEditText.selectAllText(); // Select All
				mMainFunctionEditText.replaceText( strText, 0, strText.length() );
			}
			else {
				// clear 필요
				removeTextChangeListener();
				mMainFunctionEditText.setText("");
				resetTextChangeListener();
			}

		} catch (Exception e) {
			CMLog.trace( e.getStackTrace() );
			return;
		}
		finally
		{
			setInputFromEngine( false );
		}
	}

	private void setFunctionButtonEnable( boolean bEnable )
	{
		if ( mFunctionButton != null)
			mFunctionButton.setEnabled( bEnable  );
	}


	private void setFunctionMenuVisibility( int nVisibility )
	{
		mGarroZoMenu.setVisibility( nVisibility );
		mMainFunctionEditText.setVisibility( nVisibility );

		// Focus is dropped when the field is hidden so that a hidden field cannot keep receiving
		// input.
		if ( nVisibility != View.VISIBLE)
			mMainFunctionEditText.clearFocus();
	}


	private void setInputFromEngine(boolean isInputFromEngine) {
		AppUtils.logDebugBool("[setInputFromEngine] fromEngine : ", "SheetEditorFragment", isInputFromEngine );
		mIsInputFromEngine = isInputFromEngine;
	}

	private void setLineBreakButtonEnable( boolean bEnable )
	{
		if ( mLineBreakButton != null)
			mLineBreakButton.setEnabled( bEnable  );
	}

	private void setMainFunctionEditTextMaxLine() {
		if (mMainFunctionEditText == null) return;

		// Four lines are used only when the config allows it and the device is in portrait.
		// Landscape stays at one line but is not forced single-line.
		if (B2BConfig.USE_SHEET_FOUR_LINE_EDIT()) {
			if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				mMainFunctionEditText.setMaxLines(4);

			} else {
				mMainFunctionEditText.setMaxLines(1);
			}
			mMainFunctionEditText.setSingleLine(false);

		} else {
			mMainFunctionEditText.setMaxLines(1);
			mMainFunctionEditText.setSingleLine(true);
		}
	}

	private void setQuickFunctionResource( TextView tvQuickFunction )
	{
		if ( tvQuickFunction == null )
			return;

		tvQuickFunction.setTextColor( getApplicationContext().getColor( ResourceIds.color.sheet_quick_function_text ) );

		final Context context = this.getApplicationContext();
		Drawable bg = DrawableUtils.getDrawable( ResourceIds.drawable.quick_function_button_shape, context );
		tvQuickFunction.setBackground( bg );
	}

	private void showFxToolBar(boolean isShow) {
		// The toolbar is created on first use, so callers need not initialize it first.
		if(mSheetFxToolBar == null) {
			this.initFxToolBar();
		}

		if (mSheetFxToolBar.root != null) {
			mSheetFxToolBar.root.setVisibility( isShow ? View.VISIBLE : View.GONE );
		}

		// alternateLayout selects the bottom bar instead of the top bar. Hiding changes only the
		// root, and the bars keep their last visibility.
		if (isShow) {
			if ( mSheetFxToolBar.topBar != null ) {
				mSheetFxToolBar.topBar.setVisibility( mSheetFxToolBar.alternateLayout ? View.GONE : View.VISIBLE );
			}

			if ( mSheetFxToolBar.bottomBar != null ) {
				mSheetFxToolBar.bottomBar.setVisibility( mSheetFxToolBar.alternateLayout ? View.VISIBLE : View.GONE );
			}
		}
	}
	
	/**
	 * These static accessors expose the fragment's private edit state to code outside the class.
	 */
	public static SheetExEditText getMainFunctionEditText(SheetEditorFragment fragment) {
		return fragment.mMainFunctionEditText;
	}

	public static int getStartSelPosition(SheetEditorFragment fragment) {
		return fragment.mStartSelPosition;
	}

	public static boolean isCheckEnterKeyTextChanged(SheetEditorFragment fragment) {
		return fragment.m_bCheckEnterKeyTextChanged;
	}

	public static boolean isDeleteBackSpace(SheetEditorFragment fragment) {
		return fragment.m_bDeleteBackSpace;
	}
	
	public static boolean isExitFunctionProcessing(SheetEditorFragment fragment) {
		return fragment.m_bExitFunctionProcessing;
	}
	
	public static boolean isProcessingEnterKey(SheetEditorFragment fragment) {
		return fragment.m_bIsProcessingEnterKey;
	}

	public static DeleteType getDeleteType(SheetEditorFragment fragment) {
		return fragment.m_eDeleteType;
	}


	public boolean CanInsertTable() {
		int nCellType;

		// Status 3 or any table inside the selection blocks insertion. Otherwise only cell types
		// 1, 11 and 12 allow it.
		if( mDocInfo.openInfo.status == 3 || 
				( (TableEditHandler) ItemStateController.getInstance() ).evInterface.IGetTableCntInSelection() > 0 )
			return false;
		else
		{
			nCellType = EvInterface.getInterface().IGetCellType();
			return ( nCellType == 1 ||
					nCellType == 11 ||
					nCellType == 12 );
		}
	}
	
	
	@Deprecated
	public boolean IsA1Selected()
	{
		CellInfo CellInfo;
		CellInfo = ( DocumentStateProvider.getInstance()).getSlideState().start;
		return CellInfo.startCol == 0 && CellInfo.startRow == 0;
	}

	public boolean IsCanMergeCell() {
		// A merged range can be merged again even when it is a single cell, so this check must
		// stay ahead of IsSingleCell().
		if( IsMergeCells() ) return true;
		if( IsSingleCell() ) return false;
		if( IsCellSelected() == false ) return false;

		return true;
	}

	@Deprecated
	public boolean IsCanSort() {
		if( IsEmptyCell() ) return false;
		if( IsCellSelected() == false ) return false;
		if( IsSingleCell() ) return false;
		if( IsProtectSheet() ) return false;
		if( IsPivotTableInDoc() ) return false;

		SheetSelectionSource SelectionState;
		int nCellType;
		
		SelectionState = (SheetSelectionSource) DocumentStateProvider.getInstance();
		nCellType = SelectionState.evInterface.IGetCellType();
		
		return nCellType == 512;
	}

	public boolean IsCellSelected() {
		// A startRow of -1 means no cell has been selected yet.
		return (mCurCellInfo != null && mCurCellInfo.end.startRow != -1);
	}

	public boolean IsIncludeCustomXML() {
		return m_bIncludeCustomXML;
	}

	public boolean IsMergeCells() {
		long mergeCellStyle = 0x20L;
		// The id of -1 has every bit set, including 0x20, so the explicit -1 check is what keeps
		// that value from reading as a merged cell.
		return ((mFormatInfo.id & mergeCellStyle) != 0 && mFormatInfo.id != -1);
	}

	public boolean IsPivotTableInDoc() {
		return m_bExistPivotTableInDocument;
	}
	
	public boolean IsPossiblePivotTableInDoc()
	{
		return m_bExistPivotTableInDocumentPossible;
	}

	public boolean IsProtectSheet() {

		NamedIndex namedIndex = EditorController.getInstance().getState();
		// The listener is re-registered whenever the current sheet name is null or differs from
		// the state's name, compared case-insensitively. A nonzero index then means the sheet is
		// protected.
		if (this.mCurrentSheetName == null || !this.mCurrentSheetName.equalsIgnoreCase(namedIndex.name)) {
			EditorController.getInstance().setListener(namedIndex);
		}
		
		return ( 0 != namedIndex.index );
	}
	
	public boolean IsSheetEditCellMode()
	{
		return ((mEditMode & 8) != 0);
	}

	@Override
	public boolean IsSheetEditFieldMode()
	{
		return ((mEditMode & 4) != 0);
	}

	public boolean IsSheetEditMode()
	{
		// Any of the mode bits 4, 8 or 16 makes this true. The values 0 and 1 count as not
		// editing.
		return (mEditMode > 1);
	}

	@Override
	public boolean IsGarroZoMode()
	{
		return ((mEditMode & 16) != 0);
	}

	public boolean IsSingleCell() {
		// 시작 셀과 끝 셀이 같으면 셀 하나를 선택하고 있다는 것을 뜻한다.
		// startRow 값이 -1 일 때는 아직 셀을 선택하지 않았다는 뜻이다.
		return	mCurCellInfo.end.startRow != -1 &&
				(mCurCellInfo.end.startCol == mCurCellInfo.end.endCol &&
						mCurCellInfo.end.startRow == mCurCellInfo.end.endRow) || mCurCellInfo.isSameRange();
	}

	public boolean IsSingleMergeCell()  {
		return IsMergeCells() && mCurCellInfo.isSameRange();
	}

	public boolean IsTableCell() {
		return ItemStateController.getInstance().getItemState().selected;
	}

	
	@Override
	public void OnFlickingEnd() {
		mEvInterface.IReDraw();
	}
	
	@Override
	public String OnGetAuthor() {
		return B2BConfig.Get_MemoAuthor( this.getContext() );
	}

	@Override
	public String OnGetShortDateFormatString() {
		// Returns a locale-specific pattern string, not a formatted date.
		SimpleDateFormat sdf = new SimpleDateFormat(
				DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"), Locale.getDefault());

		return sdf.toPattern();
	}
	
	@Override
	public void OnInsertImageResult(int nCellSuccess) {
		// Only these two result codes show the error dialog, and any other code is ignored.
		switch (nCellSuccess) {
		case -10630002:
		case -10630001:
			onDialog(ActionType.SHEET_INSERT_IMAGE_ERROR);
			break;
		}
	}

	@Override
	public void OnSheetCellCannotEdit(int a_nCellCannotEditType, boolean a_bMouseDblClk) {
		CMLog.d( "SheetEditorFragment", "[OnSheetCellCannotEdit] a_nCellCannotEditType : " + a_nCellCannotEditType + ", a_bMouseDblClk: " + a_bMouseDblClk );

		switch( a_nCellCannotEditType )
		{
		// Warning : cell is protected
		case 1:
			ToastManager.shared.show( getApplicationContext(), ResourceIds.string.sheet_cannot_modified_protect );
			break;

			default:
			break;
		}
	}

	@Override
	public void OnSheetCellEndEdit() {
		CMLog.d( "SheetEditorFragment", "[OnSheetCellEndEdit]" );
		mIsCellEditing = false;

		if (mSheetTabBar != null){
			// Adding a sheet is enabled only while the keyboard is hidden.
			boolean bEnable = !isKeyboardShown();
			if (mSheetTabBar.addButton != null)
				mSheetTabBar.addButton.setEnabled(bEnable);
		}
	}

	@Override
	public void OnSheetCellStartEdit() {
		CMLog.d( "SheetEditorFragment", "[OnSheetCellStartEdit]" );
		mIsCellEditing = true;
	}

	
	@Override
	public void OnSheetDataValidationAnswerError(int a_nErrorVal) {
		AppUtils.logDebugInt( a_nErrorVal, "[OnSheetDataValidationAnswerError] result : ", "SheetEditorFragment" );

		switch( a_nErrorVal )
		{
		// 2 re-opens the keypad and resumes the editor for another attempt, and 3 hides the
		// keypad. Other values are ignored.
		case 2:
		{
			mDataValidationRetry = true;
			this.onShowKeypad();
			EditorController.getInstance().resume();
		}
			break;

		case 3:
			onActivityEvent( PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
			break;

		default:break;
		}
	}

	
	@Override
	public void OnSheetDataValidationDropDownInput(int a_nResultInput) {
		AppUtils.logDebugInt( a_nResultInput, "[OnSheetDataValidationDropDownInput] result : ", "SheetEditorFragment" );
	}

	
	@Override
	public void OnSheetDataValidationError(short a_nStyle, String a_StrTitle, String a_StrMessage) {
		CMLog.d( "SheetEditorFragment", "[OnSheetDataValidationError] errorStyle : " + a_nStyle + ", title : " + a_StrTitle + ", message : " + a_StrMessage );

		Object[] nParam = new Object[1];
		nParam[0] = new app.dialog.listener.DialogClickListener(8, this );

		onDialog(ActionType.SHEET_DATA_VALIDATION_ERROR, nParam);
	}

	
	@Override
	public void OnSheetDataValidationMenu(final String[] a_StrTitles, int[] a_nTitlePos, int a_nSelectedIndex ) {
		TraceLog.appendAndLog(new StringBuilder("[OnSheetDataValidationMenu] titleString : ").append(Arrays.toString(a_StrTitles))
				.append(", cellPosition : ").append(Arrays.toString(a_nTitlePos)).append(", selectedIndex : "),
				a_nSelectedIndex, "SheetEditorFragment" );
		
		// 펜 모드에서는 목록을 띄우지 않는다.
		boolean bPenMode;
		// The drop-down list is suppressed in all pen modes and in view mode.
		switch (this.getActionMode()) {
			case PEN_DRAW:
			case PEN_HIGHLIGHT:
			case PEN_RULER:
			case PEN_ERASE:
			case PEN_LASSO:
				bPenMode = true;
				break;
			default:
				bPenMode = false;
				break;
		}

		if (!bPenMode && !isViewMode()) {
			if (isKeyboardShown()) {
				onActivityEvent( PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);  // Keypad 가 보이고 있으면 감춘다.
			}

			hideInlineMenu();

			// Any list already open is dismissed before a new one is built, so at most one
			// validation list is shown at a time.
			if (mDataValidationListPopupWindow != null && mDataValidationListPopupWindow.isShowing()) {
				mDataValidationListPopupWindow.dismiss();
				mDataValidationListPopupWindow = null;
			}

			Rect selectedCellRect = new Rect();
			// If the button range is unavailable, the method stops with the keypad hidden and the
			// old list dismissed, and no new list is shown.
			if (!mEvInterface.IGetDataValidationListButtonRange(selectedCellRect)) {
				CMLog.e("SheetEditorFragment", "[OnSheetDataValidationMenu] IGetDataValidationListButtonRange is null.");
				return;
			}

			mDataValidationListPopupWindow = new InlinePopupListWindow(getActivity(), a_StrTitles,
					a_nSelectedIndex, new ItemClickAdapter(14, a_StrTitles));

            int[] actionLayerLocation = new int[2];
            getScreenView().getLocationOnScreen(actionLayerLocation);
            int actionLayerY = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics() );
            int actionLayerX = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics() );
            // The popup's right edge sits 4dp right of the list button's right edge, converted to
            // screen coordinates by adding the screen view's on-screen offset. For example, right
            // 300, view x 0, popup width 200 and density 2 (4dp = 8px) give left 108.
            int left = selectedCellRect.right + actionLayerLocation[0] - mDataValidationListPopupWindow.getWidth() + actionLayerX;
            // The popup sits 8dp below the button. For example, bottom 400, view y 100 and density
            // 2 (8dp = 16px) give top 516.
            int top = selectedCellRect.bottom + actionLayerLocation[1] + actionLayerY;

            mDataValidationListPopupWindow.showAtLocation( getSurfaceView(), Gravity.NO_GRAVITY, left, top );
        }
	}

	
	@Override
	public void OnSheetDeleteTableRowCol(int a_nRetDeleteTableRowColState) {
		AppUtils.logDebugInt( a_nRetDeleteTableRowColState, "[OnSheetDeleteTableRowCol] result : ", "SheetEditorFragment" );
		// Only 1 counts as success, and any other result shows the error toast.
		if (a_nRetDeleteTableRowColState != 1) {
			ToastManager.shared.show(this.getApplicationContext(), ResourceIds.string.sheet_delete_table_rowcol_error);
		}
	}

	@Override
	public void OnSheetInsertDeleteCellResult(int nCellSuccess) {
		AppUtils.logDebugInt( nCellSuccess, "[OnSheetInsertDeleteCellResult] result : ", "SheetEditorFragment" );

		switch (nCellSuccess) {
		// Only results 3 and 4 produce a dialog. All other results, including success, are silent.
		case 3:
			onDialog(ActionType.SHEET_MOVE_TABLE_ERR);
			break;
		case 4:
			onDialog(ActionType.SHEET_DELETE_ROW_ERR);
			break;
		}
	}

	
	@Override
	public void OnSheetInsertTableRowCol(int a_nRetInsertTableRowColState) {
		AppUtils.logDebugInt( a_nRetInsertTableRowColState, "[OnSheetInsertTableRowCol] result : ", "SheetEditorFragment" );
		if (a_nRetInsertTableRowColState != 1) {
			ToastManager.shared.show(this.getApplicationContext(), ResourceIds.string.sheet_insert_table_rowcol_error);
		}
	}

	@Override
	public void OnSheetPivotFilterMenu(int nHandleId, String a_StrTitle, int a_nCount, String[] a_StrCategory,
			boolean[] a_bCheckCategory, boolean[] a_bHideDetail, int a_nSubTotalColIndex, int[] a_SubTotalColID) {
		CMLog.d( "SheetEditorFragment", "[OnSheetPivotFilterMenu] nHandleId : " + nHandleId );

		// No filter menu is opened here. The only effect is a warning toast when the sheet is
		// protected.
		if ( IsProtectSheet() == true )
			ToastManager.shared.show( getApplicationContext(), ResourceIds.string.sheet_filter_warning );
	}

	
	@Override
	public void OnSheetStatusBarFuncData(String a_StrAverage, int a_nCount, int a_nNumCount, String a_StrMin, String a_StrMax, String a_StrSum) {
		CMLog.d( "SheetEditorFragment",
				"[OnSheetStatusBarFuncData] aStrAverage = " + a_StrAverage +
				" aCount = " + a_nCount +
				" aNumCount = " + a_nNumCount +
				" aStrMin = " + a_StrMin +
				" aStrMax = " + a_StrMax +
				" aStrSum = " + a_StrSum );

		String StrTemp = getResources().getString( ResourceIds.string.ribbon_formula_function_sum ) + " : " + a_StrSum;
		mTvQFSum.setText( StrTemp );

		StrTemp = getResources().getString( ResourceIds.string.ribbon_formula_function_avg ) + " : " + a_StrAverage;
		mTvQFAverage.setText( StrTemp );

		StrTemp = getResources().getString( ResourceIds.string.sheet_table_totals_row_count ) + " : " + a_nCount;
		mTvQFCount.setText( StrTemp );

		StrTemp = getResources().getString( ResourceIds.string.ribbon_formula_function_count ) + " : " + a_nNumCount;
		mTvQFNumberCount.setText( StrTemp );

		StrTemp = getResources().getString( ResourceIds.string.ribbon_formula_function_max ) + " : " + a_StrMax;
		mTvQFMaxValue.setText( StrTemp );

		StrTemp = getResources().getString( ResourceIds.string.ribbon_formula_function_min ) + " : " + a_StrMin;
		mTvQFMinValue.setText( StrTemp );

		// The quick function bar is allowed only when more than one cell is counted. The labels
		// are still refreshed for a count of 0 or 1.
		if ( a_nCount > 1 )
		{
			mCanShowQuickFunctionBar = true;
		}
		else
		{
			mCanShowQuickFunctionBar = false;
		}
	}

	@Override
	public void OnSheetTableTotalsRow(int a_nRetSheetTableTotalsRowState) {
		AppUtils.logDebugInt( a_nRetSheetTableTotalsRowState, "[OnSheetTableTotalsRow] result : ", "SheetEditorFragment" );
	}


    @Override
    public void OnSheetTableTotalsRowMenu(Rect rect, int selectedIndex) {
        TraceLog.appendAndLog(TraceLog.format(selectedIndex, "[OnSheetTableTotalsRowMenu] selectedIndex : ", ", cellPosition : "),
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
                    this.mTableTotalsRowPopupWindow = new InlinePopupListWindow(getActivity(), items, selectedIndex, new ItemClickAdapter(1, null));
                    int[] location = new int[2];
                    getScreenView().getLocationOnScreen(location);
                    // The dp offsets are converted to pixels and truncated. For example, 8dp at
                    // density 2.0 gives 16px and 4dp gives 8px.
                    int offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
                    int offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());
                    // NO_GRAVITY makes x and y absolute screen coordinates, so the view's screen
                    // origin is added to the button rectangle. The popup's right edge lines up
                    // with the button's right edge plus offsetX. Example: right 500, origin x 0,
                    // width 300, offsetX 8 gives x 208. The popup sits offsetY below the button.
                    this.mTableTotalsRowPopupWindow.showAtLocation(getSurfaceView(), Gravity.NO_GRAVITY,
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
        switch (mGestureCtrl.helper.getObjectType()) {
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
                getMainActionBar().refreshMenu();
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
            // The setter is called only when the
            // visibility actually changes.
            if (this.mGarroZoMenu.getVisibility() == View.GONE) {
                setFunctionMenuVisibility(View.VISIBLE);
            }
        } else if (this.mGarroZoMenu.getVisibility() == View.VISIBLE) {
            setFunctionMenuVisibility(View.GONE);
        }
    }

    public SelectionPair getCellInfo() {
        return this.mCurCellInfo;
    }

    @Override
    public String getCellText() {
        return this.mMainFunctionEditText.getText().toString();
    }

    public NamedIndex getCurrentSheetInfo() {
        NamedIndex sheetInfo = EditorController.getInstance().getState();
        // The sheet name is cached. The first call (name still null) or a changed name pushes the
        // sheet to the controller and refreshes the tab bar.
        if (this.mCurrentSheetName != null && this.mCurrentSheetName.equals(sheetInfo.name)) {
            return sheetInfo;
        }
        EditorController.getInstance().setListener(sheetInfo);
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
            SheetContextMenu menu = new SheetContextMenu(this, this.mView);
            menu.sheetEditorFragment = this;
            this.mEditorInlineMenu = menu;
        }
        return this.mEditorInlineMenu;
    }

    @Override
    public boolean getInlineMenuEnable(EditAction menuAction) {
        switch (menuAction) {
            case RUN_SHEET_HYPERLINK:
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
            case EDIT_HYPERLINK:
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
        // On a phone in landscape the function menu is hidden to make
        // room for the calculator.
        if (Utils.isPhone(getActivity()) && !isViewMode() && getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            functionMenuShow(false);
        }
    }

    public void insertFunction(String funcName) {
        // The flag is set before the insert command runs, so handlers triggered by the command see
        // it.
        this.mAutoFunction = true;
        setEditMode(16, false);
        mView.getGestureProc().resetInput();
        Bundle bundle = new Bundle();
        bundle.putString("type", funcName);
        onCommand(CommandIds.INSERT_FUNCTION, bundle);
    }

    @Override
    public void insertTableCell() {
        showCellEventDialog(59);
    }

    public boolean isCellProtectionLocked() {
        return EvInterface.getInterface().IGetFormatInfo().bProtectionLocked == 1;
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
        ActionType actionType = ActionType.SHEET_MERGE;
        // Unmerged, non-empty selections whose cell type is not 256 get the merge dialog, and so
        // does cell type 512. Everything else is merged directly.
        if (!(isCellMerged || IsEmptyCell() || ((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.IGetCellType() == 256)) {
            onDialog(actionType, this.mSheetMergeClickListener);
        } else if (((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.IGetCellType() == 512) {
            onDialog(actionType, this.mSheetMergeClickListener);
        } else {
            ((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.ISheetMerge();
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
                getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 0);
                ((TableEditHandler) ItemStateController.getInstance()).evInterface.IResizeTable(this.mResizeTableId, this.mResizeTableRange);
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
                    getMainActionBar().refreshMenu();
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


	@Override
	public void onCreateExtension() {
		// 메뉴 컨트롤러 초기화.
		setMainActionBar(new DocViewMenuController(requireContext()));
	}

	@Override
	public void onCreateFeature(final Bundle bundle) {
		bundle.putBoolean("key_feature_ai", B2BConfig.USE_AI());
		super.onCreateFeature(bundle);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		mStyleType = GUIStyleInfo.StyleType.eSheet;

		final View root = LayoutInflaterFactory.wrap(inflater, SheetEditorFragment.this).inflate(R.layout.main_sheet,
				container, false);
		if (!(root instanceof OfficeRootFrameLayout)) {
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		}
		((OfficeRootFrameLayout) root).setOnDispatchTouchEvent(this);

		if (B2BConfig.USE_SheetOutLine()) {
			// Apply the themed factory to the activity's inflater as well.
			LayoutInflaterFactory.wrap(LayoutInflater.from(getActivity()), SheetEditorFragment.this);

			mDocLeftLayout = (RelativeLayout) root.findViewById(R.id.docViewLayoutLeft);
			mRowOutLineButtonView = root.findViewById(R.id.rowbuttonlayout);
			mRowOutLineView = (RowOutLineView) root.findViewById(R.id.rowoutlineview);
			mDocTopLayout = (RelativeLayout) root.findViewById(R.id.docViewLayoutTop);
			mColOutLineButtonView = root.findViewById(R.id.colbuttonlayout);
			mColOutLineView = (ColOutLineView) root.findViewById(R.id.coloutlineview);

			mOutlineBtnSize = Utils.getOutlineBtnSize(getApplicationContext());
		}

		if (Utils.isTablet(getApplicationContext())) {
			DrawerLayout drawerLayout = (DrawerLayout) root.findViewById(R.id.main_drawer);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		return root;
	}

	@Override
	public void onCreateBase() {
		mSurfaceView = (EvBaseView) findViewById(R.id.EvBaseView);
		mView = (EvBaseView) mSurfaceView;
		onCreateBaseExt();

		/* Trigger set */
		mDocFunction = new DocEditFunction(SheetEditorFragment.this);

		/* Event set */
		final DocumentViewPresenter presenter = new DocumentViewPresenter((DocumentFragment) SheetEditorFragment.this);
		SheetEditGesture sheetGesture = new SheetEditGesture(SheetEditorFragment.this, getSurfaceView());
		sheetGesture.freeformShapePending = false;
		sheetGesture.sheetEditor = SheetEditorFragment.this;
		sheetGesture.lastTouchY = 0;
		sheetGesture.lastTouchX = 0;
		sheetGesture.hyperlinkRunDisabled = false;
		sheetGesture.gestureHandler.setEnabled(true);
		presenter.gestureHandler = sheetGesture;
		sheetGesture.setInlineMenu(getInlineMenu());

		presenter.setupPresenter();
		mGestureCtrl = presenter;

		mPrintHelper = new DocumentPrinter(this);
	}

	@Override
	public int onActivityMsgProc(final int msgId, final int msgType, final int nParam1, final int nParam2, final int nParam3,
			final Object Param1) {
		switch (msgId) {
			case 10:
				showTitleBar();
				if (IsSheetEditMode()) {
					if (IsGarroZoMode()) {
						EditorController.getInstance().setMode(1);
						getMainActionBar().collapseMenu();
					} else {
						EditorController.getInstance().setMode(6);
					}
					onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
					setDoneButtonEnable(false);
					mLineBreakButton.setVisibility(View.VISIBLE);
					mEventHandler.sendEmptyMessage(256);
					onSheetTabBarEvent(SheetTabEvent.REFRESH);
					return 1;
				}
				return 1;
			case 1:
				if (!setErrMsg(0) && !isPenDrawMode() && !IsGarroZoMode()) {
					onShowKeypad();
					setMainFunctionEditTextMaxLine();
					enableFunctionButton(mMainFunctionEditText.getText().toString());
					onSheetTabBarEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
				}
				return 1;
			case 70:
				m_bSkipSurfaceChanged = true;
				m_nIsLand = msgType;
				m_nScreenWidth = nParam1;
				m_nScreenHeight = nParam2;
				return 1;
			case 5:
				if (IsSheetEditCellMode()) {
					if (mSheetTabBar != null && null != mSheetTabBar.addButton) {
						mSheetTabBar.addButton.setEnabled(false);
					}
				}
				return super.onActivityMsgProc(msgId, msgType, nParam1, nParam2, nParam3, Param1);
			case 4:
				if (IsGarroZoMode()) {
					setEditMode(16, false);
				} else {
					setEditMode(2, false);
				}

				if (!IsTableCell() && getActionMode() != ActionMode2.SHEET_CHART_DATA_RANGE) {
					EvInterface.getInterface().IHIDAction(4, msgType, nParam1, 0, nParam2, nParam3);
				}
				return 1;
			case 3:
				if (hasFormula() || getActionMode() != ActionMode2.INSERT_FREEFORM_SHAPES) {
					if (IsSheetEditFieldMode()) {
						commitFunctionEditText();
						return 1;
					}
					super.onActivityMsgProc(msgId, msgType, nParam1, nParam2, nParam3, Param1);
				}
				return 1;
			default:
				int gestureStatus = mView.getGestureProc().gestureState;
				if ((gestureStatus == 5 || gestureStatus == 6 || gestureStatus == 15) && !mEvInterface.IIsSheetEditingObject()
						&& mEvInterface.IGetCaretInfo_Editor().bCaret == 0
						&& getActionMode() != ActionMode2.FIND
						&& getActionMode() != ActionMode2.PAGE_MOVE) {
					if (mSheetTabBar == null || !mSheetTabBar.hasRenameLayout()) {
						onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
					}
				}
				return super.onActivityMsgProc(msgId, msgType, nParam1, nParam2, nParam3, Param1);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 17:
			case 18:
				mDocFunction.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
				break;
			case 76:
				Bundle ruleValueResult = data.getBundleExtra("result");
				String type = ruleValueResult.getString("type");
				String category;
				switch (type) {
					case "bottom-ten-items":
					case "bottom-ten-percent":
					case "top-ten-items":
					case "top-ten-percent":
						category = CommandIds.CF_TOP_BOTTOM_RULE;
						break;
					case "greater-than":
					case "between":
					case "less-than":
					case "equal-to":
					case "contain-text":
						category = CommandIds.CF_CELL_VALUE_RULE;
						break;
					default:
						category = "";
						break;
				}
				onCommand(category, ruleValueResult);
				break;
			case 75:
				Bundle result = data.getExtras();
				if (result != null) {
					if (result.getBoolean("is_list_item")) {
						String formula = result.getString("title");
						insertFunction(formula);
					} else {
						int index = result.getInt("item_index");
						setAutoFormula(index, false);
					}
				}
				break;
			case 78:
				mSelectedItemPosition = data.getIntExtra("selected_position", -1);
				onCfRuleScopeChangeStart();
				break;
			case 79:
				getInlineMenu().repostEnabled = true;
				break;
			case 80:
				onCommand(CommandIds.CF_DIALOG_RESULT, data.getExtras());
				break;
			default:
				break;
		}
	}

	/**
	 * Back key Event 처리
	 */
	@Override
	public void onBackPressed() {
		if (getActionMode() == null) {
			super.onBackPressed();
			return;
		}

		switch (getActionMode()) {
			case SHEET_CHART_DATA_RANGE:
				onSheetChartDataRangeEnd();
				break;
			case SHEET_RESIZE_TABLE:
				getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 0);
				break;
			case SHEET_CF_SCOPE_CHANGE:
				onCfRuleScopeChangeEnd();
				break;
			default:
				boolean isSheetTextBox = ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetIsTextBox();
				if (isSheetTextBox) {
					mEvInterface.ISheetSetEditorFocus(true);
					mEvInterface.ISheetCellFocus(true);
					EditorController.getInstance().setMode(1);
				} else {
					if (IsSheetEditMode()) {

						if (Utils.isPhone(getActivity()) && getMainActionBar() != null) {
							getMainActionBar().collapseMenu();
						}

						if (IsGarroZoMode()) {
							EditorController.getInstance().setMode(1);
							getMainActionBar().collapseMenu();
						} else {
							EditorController.getInstance().setMode(6);
						}

						onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
						setDoneButtonEnable(false);
						mLineBreakButton.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						onSheetTabBarEvent(SheetTabEvent.REFRESH);
					} else if (mSheetTabBar != null && mSheetTabBar.hasRenameLayout()) {
						onSheetTabBarEvent(SheetTabEvent.REFRESH);
					} else {
						super.onBackPressed();
					}
				}
				break;
		}
	}

	@Override
	public void onBackStageMenuTouched() {
		if (((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetIsTextBox()) {
			mEvInterface.ISheetSetEditorFocus(true);
			mEvInterface.ISheetCellFocus(true);
			EditorController.getInstance().setMode(1);
		} else if (IsSheetEditMode()) {
			onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
			EditorController.getInstance().setMode(6);
			getMainActionBar().collapseMenu();
			onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
			setDoneButtonEnable(false);
			mLineBreakButton.setVisibility(View.VISIBLE);
			mEventHandler.sendEmptyMessage(256);
			onSheetTabBarEvent(SheetTabEvent.REFRESH);
		}
		super.onBackStageMenuTouched();
	}

	@Override
	public void onBeforeRibbonCollapse() {
		if (Utils.isPhone(getActivity())) {
			getMainActionBar().collapseMenu();
		}
		super.onBeforeRibbonCollapse();
	}

	@Override
	public void onCalculatorDismiss() {
		super.onCalculatorDismiss();
		if (Utils.isPhone(getActivity()) && !isViewMode() && !isFunctionMenuVisible()) {
			functionMenuShow(true);
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (IsSheetEditFieldMode() || hasFormula() && isFormulaSelection()) {
			if (Utils.isPhone(getActivity())) {
				getMainActionBar().refreshMenu();
			}
		}

		if (mFunctionHelperController != null) {
			if (mFunctionHelperController.spanStateHolder != null && mFunctionHelperController.spanStateHolder.anchorView != null
					&& mFunctionHelperController.spanStateHolder.anchorView.getVisibility() == View.VISIBLE) {
				mFunctionHelperController.spanStateHolder.hidePopup();
			}
			if (mFunctionHelperController.cellStateHolder != null && mFunctionHelperController.cellStateHolder.isVisible()) {
				mFunctionHelperController.cellStateHolder.hide();
			}
		}

		if (mDataValidationListPopupWindow != null && mDataValidationListPopupWindow.isShowing()) {
			mDataValidationListPopupWindow.dismiss();
		}

		if (mFormulaErrorPopup != null) {
			mFormulaErrorPopup.dismiss();
		}

		if (mSheetTabBar != null) {
			if (mSheetTabBar.editWatcher != null) {
				mSheetTabBar.editWatcher.dismissPopup();
			}
			if (mSheetTabBar.dragging) {
				mSheetTabBar.removeDragView();
				EditorController mgr = EditorController.getInstance();
				int start_index = mSheetTabBar.startDragIndex;
				int cur_index = mSheetTabBar.curDragIndex;
				if (cur_index > start_index) {
					cur_index++;
				}
				mgr.setPageMetrics(4, start_index, 1, cur_index, 0, null);
				mSheetTabBar.dragging = false;
			}
		}

		if (getActionMode() != ActionMode2.FIND) {
			setMainFunctionEditTextMaxLine();
		}
		int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (mUiMode != currentNightMode && B2BConfig.USE_DarkMode()) {
			mUiMode = currentNightMode;
			onUiModeChanged();
		}
	}
	
	@Override
	public boolean onChangeEditMode(final boolean bEditMode) {
		// DO NOT EDIT MODE FOR CUSTOMXML
		if (!B2BConfig.USE_EditModeInCustomXml() && IsIncludeCustomXML()) {
			return false;
		}

		if (IsPivotTableInDoc() || IsPivotTableInSheet()) {
			return false;
		}

		if (mDocInfo.isHasLayout() && bEditMode) {
			return false;
		}

		if (((DocumentViewInfo) mDocInfo).isTemplateOrMacroFile) {
			return false;
		}
		onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
		return true;
	}

	public void onCfRuleScopeChangeStart() {
		mQuickFunctionBar.setVisibility(View.GONE);
		chartDataRangeLinear.setVisibility(View.VISIBLE);
		functionMenuShow(false);
		setRibbonVisibility(View.GONE);
		setActionMode(ActionMode2.SHEET_CF_SCOPE_CHANGE);
		getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 5);
		hideChildActionBar();
	}

	public void onCfRuleScopeChangeEnd() {
		setActionMode(ActionMode2.NORMAL);
		getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 0);
		mEvInterface.IRangeInputStop();
		if (mSelectedItemPosition < 0) {
			return;
		}
		// Apply the new range to the edited rule.
		EV.SHEET_EDIT_CFS_INFO info = mEvInterface.EV().getSheetEditCfsInfo();
		info.nCfListSize = 1;
		info.nEditOption = 2;
		info.bDisplayRuleInfoByWholeSheet = false;
		info.pCFList[0].pRangeText = mResizeTableRange;
		mEvInterface.ISetSheetEditCF(info);
		Bundle bundle = new Bundle();
		onCommand(CommandIds.CF_SCOPE_CHANGE_END, bundle);
		chartDataRangeLinear.setVisibility(View.GONE);
		chartDataRangeEdit.setText(null);
		functionMenuShow(true);
		setRibbonVisibility(View.VISIBLE);
	}

	@Override
	public void onAfterSaved(final int saveResult) {
		super.onAfterSaved(saveResult);

		int width = mSurfaceView.getWidth();
		int height = mSurfaceView.getHeight();
		if (width >= 0 && height >= 0) {
			int isLand = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0;
			EvInterface.getInterface().IChangeScreen(isLand, width, height, 0);
		}
	}

	@Override
	public void onClickActionBarMenu() {
		super.onClickActionBarMenu();

		if (IsSheetEditFieldMode()) {
			EditorController.getInstance().setMode(0);
		}
	}

	@Override
	public boolean onBTKey(final View v, final int keyCode, final KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (mView.getInputOnKeyProc() != null) {
				mView.getInputOnKeyProc().onKeyUp(keyCode, event);
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		if (mSheetTabBar != null) {
			mSheetTabBar.release();
		}
		if (mMainFunctionEditText != null) {
			mMainFunctionEditText.setOnLongClickListener(null);
			mMainFunctionEditText.setOnKeyPreImeListener(null);
			mMainFunctionEditText.setOnFocusChangeListener(null);
			mMainFunctionEditText.setOnEditorActionListener(null);
			mMainFunctionEditText.removeTextChangedListener(mTextListener);
			mMainFunctionEditText.setOnKeyListener(null);
			mMainFunctionEditText.setOnClickListener(null);
			mMainFunctionEditText = null;
		}
		if (chartDataRangeEdit != null) {
			chartDataRangeEdit = null;
		}
		if (mLineBreakButton != null) {
			mLineBreakButton = null;
		}
		if (mDoneButton != null) {
			mDoneButton = null;
		}
		if (mFunctionButton != null) {
			mFunctionButton = null;
		}
		if (mKeyPreImeListener != null) {
			mKeyPreImeListener = null;
		}
		if (mFocusChangeListener != null) {
			mFocusChangeListener = null;
		}
		if (mEditorActionListener != null) {
			mEditorActionListener = null;
		}
		if (mTextListener != null) {
			mTextListener = null;
		}
		if (mEditTextOnKeyListener != null) {
			mEditTextOnKeyListener = null;
		}
		if (mClickListener_funcEdit != null) {
			mClickListener_funcEdit = null;
		}
		super.onDestroy();
	}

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
            mSurfaceView.disableFirstDraw();
        }

        // The flag is cleared before the gesture handler is called, so the stored orientation and
        // size are forwarded once per set.
        if(m_bSkipSurfaceChanged) {
            m_bSkipSurfaceChanged = false;
            ((SheetEditGesture) (mView.getGestureProc())).onViewportChanged(m_nIsLand, m_nScreenWidth, m_nScreenHeight);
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
                    if(mSheetTabBar.tabScrollView != null) {
                        mSheetTabBar.tabScrollView.fullScroll(View.FOCUS_RIGHT);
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
                if (mSheetTabBar != null && mSheetTabBar.isTabBarVisible()) {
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
                requireActivity().runOnUiThread(new SheetEditorTask(this, 0));
            }
        }

        super.onDrawBitmap(width, height, left, top, slideNoteRect, bSlideMode);

        // Events 46, 50 and -1 skip the posted follow-up task. Event 44 also reports a background
        // change before it.
        if(width != 46 && width != 50 && width != -1) {
            if(width == 44)
                onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0,0,0,0,0);
            (new Handler()).post(new SheetEditorTask(this, 4));
        }
    }

    /**
     * Builds a new two-element array on each call, as {start, end}.
     */
    @Override
    public int[] onGetFormulaFieldSelection() {
        int[] formulaSelection = {mStartSelPosition, mEndSelPosition};
        TraceLog.appendAndLog(new StringBuilder("[onGetFormulaFieldSelection] mStartSelPosition : ").append(mStartSelPosition)
                .append(", mEndSelPosition : "), mEndSelPosition, "SheetEditorFragment");
        return formulaSelection;
    }

    @Override
    public String onGetFormulaFieldText() {
        CMLog.d("SheetEditorFragment", "[onGetFormulaFieldText]");
        // requireNonNull throws a NullPointerException if the editable is null, instead of
        // returning a string.
        String mCellText = Objects.requireNonNull(mMainFunctionEditText.getText()).toString();
        TraceLog.log("[onGetFormulaFieldText] mCellText : ", mCellText, "SheetEditorFragment");
        return mCellText;
    }

    @Override
    public void onSetFormulaFieldSelection(int start, int end) {
        TraceLog.logPair(start, "[onSetFormulaFieldSelection] start : ", end, ", end : ", "SheetEditorFragment");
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
    public void onInlineMenuEvent(EditAction eEventID) {
        Bundle paramBundle;

        switch (eEventID) {
            case RUN_SHEET_HYPERLINK: {
                paramBundle = KeyboardUtils.createCommand("run");
                String command = CommandIds.HYPERLINK;
                Bundle bl = getProperties(command);
                paramBundle.putAll(bl);
                // Link type 32 opens directly through the hyperlink command. Any other type, or a
                // missing key (default 0), opens the dialog.
                if(bl.getInt("hyperlink-link-type", 0) == 32) {
                    onCommand(command, paramBundle);
                } else {
                    onCommand(CommandIds.HYPERLINK_DIALOG, paramBundle);
                }
                break;
            }
            case EDIT_HYPERLINK: {
                Bundle bl = getProperties(CommandIds.HYPERLINK);
                // The same link type picks the bookmark or the url page of the edit dialog.
                if(bl.getInt("hyperlink-link-type", 0) == 32) {
                    paramBundle = KeyboardUtils.createCommand("bookmark");
                } else {
                    paramBundle = KeyboardUtils.createCommand("url");
                }
                paramBundle.putAll(bl);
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
            case FORMAT_PASTE:
                EditAPI.getInstance().applyFormatPaste();
                break;
            case PASTE_FORMAT:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-sheet-format", null, false));
                break;
            case PASTE_FORMULA:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommand("paste-formula"));
                break;
            case PASTE_VALUE:
                if (setErrMsg(0))
                    return;

                onCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommand("paste-value"));
                break;
            case SELECT_ALL:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.SELECT_ALL, new Bundle());
                break;
            case INSERT_CELL:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.INSERT_CELLS, new Bundle());
                break;
            case DELETE_CELL:
                EvCommandRegistry.getInstance().executeCommand(CommandIds.DELETE_CELLS, new Bundle());
                break;
            case CELL_VALIDATION:
                showCellEventDialog(14);
                break;
            case INSERT_CHECKBOX:
                showCellEventDialog(19);
                break;
            case INSERT_NOTE:
                showCellEventDialog(58);
                break;
            case TABLE_RESIZE:
                startResizeTable();
                break;
            case FREEZE_PANES:
                ((SheetSelectionSource)DocumentStateProvider.getInstance()).evInterface.ISetViewMode(0x05);
                break;
            case SPLIT:
                onCommand(CommandIds.SPLIT_WINDOW, new Bundle());
                break;
            case MERGE:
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
        // && binds tighter than ||, so the CSV-editor check applies only to isCsvFormat(); the
        // other two formats always show the tab bar on phones. Tablets always show it.
        if (!Utils.isTablet(getActivity())) {
            if (mDocInfo != null
                    && (mDocInfo.isTemplateFormat() || mDocInfo.isMacroFormat() || mDocInfo.isCsvFormat() && !B2BConfig.USE_CSVEditor())) {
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
            autoFilterContext.first = new CellInfo();
            autoFilterContext.second = new CellInfo();
            autoFilterContext.third = new CellInfo();
            autoFilterContext.fourth = new CellInfo();
            EV.SHEET_AUTOFILTER_CONTEXT context = EvInterface.getInterface().EV().getSheetAutoFilterContext();
            autoFilterContext.first = bridge.convertRange(context.tFilterRange);
            autoFilterContext.second = bridge.convertRange(context.tIndexRange);
            autoFilterContext.third = bridge.convertRange(context.tDataRange);
            autoFilterContext.fourth = bridge.convertRange(context.tStartRange);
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
                        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                    }

                    getInlineMenu().repostEnabled = false;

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

                    final SheetEditorCallbacks listener = new SheetEditorCallbacks(this);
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
                        FragmentTransaction ft = AppUtils.createBackStackRecord(fm, fm);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.add(containerId, dialog, null);
                        ft.addToBackStack(null);
                        ft.commit();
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
        this.getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 0);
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
            mView.setRangeInputRects(nCount, aRangeRect, aCurRect);
        } else {
            mView.setRangeInputRects(0, null, null);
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
            mView.setFormulaRangeRects(nCount, aRangeRect, aCurRect);
        } else {
            mView.setFormulaRangeRects(0, null, null);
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
            mSheetTabBar.selectTab(Index);
        } else {
            ToastManager.shared.show(getApplicationContext(), getResources().getString(R.string.cm_input_error));
        }
    }

    @Override
    public void onSheetIncludeCustomXml() {
        CMLog.d("SheetEditorFragment", "[onSheetIncludeCustomXml]");
        m_bIncludeCustomXML = true;
        ((DocumentViewInfo)getDocInfo()).isCustomXml = m_bIncludeCustomXML;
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
        this.onDialog(ActionType.MEMO_NEXT, mMoveFirstMemoListener, 2);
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
        ((DocumentViewInfo)getDocInfo()).flagO = bCurrentSheet;
        ((DocumentViewInfo)getDocInfo()).flagP = bAllSheet;
        m_bExistPivotTableInDocument = bCurrentSheet;
        m_bExistPivotTableInCurrentSheet = bAllSheet;

        // The keypad is hidden and the change-mode action is removed only when the first flag is
        // true.
        if (bCurrentSheet) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
            this.getMainActionBar().executeCommand(ViewAction.REMOVE_ACTIONBAR_CHANGE_MODE);
        }
    }

    @Override
    public void onSheetPivotTableInDocumentPossible() {
        m_bExistPivotTableInDocumentPossible = true;
    }

    @Override
    public void onSheetPrevCommentSearchFinish() {
        // The previous-search end dialog is paired with the move-last listener.
        this.onDialog(ActionType.MEMO_PREV, mMoveLastMemoListener, 2);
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
            this.onDialog(ActionType.SHEET_RESIZE_TABLE_ERR);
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

    private static final String TAG = "SheetEditorFragment";

    @Override
    public void onSheetTabBarEvent(SheetTabEvent event) {
        int index;
        switch (event) {
            // A protected document or view mode ignores the add request completely.
            case CLICK_ADD_BUTTON:
                if (mDocInfo.isProtectedDocument() || isViewMode() == true) // Add sheet.
                {
                    break;
                }
                // Multi-select is ended before inserting, so the new sheet does not inherit that
                // selection state.
                if(getActionMode() == ActionMode2.MULTI_SELECT) {
                    onCommand(CommandIds.L0, new Bundle());
                    setActionMode(ActionMode2.NORMAL);
                }

                if (getActionMode() != ActionMode2.FIND) {
                    Decoder.unlockRotation(requireActivity());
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
            case CLICK_TAB_BUTTON:
                hideInlineMenu();
                // In crop mode a delete only ends cropping and returns early, so no sheet delete
                // follows.
                if (getActionMode() == ActionMode2.CROP) {
                    setEndCropMode();
                    return;
                } else if (getActionMode() == ActionMode2.MULTI_SELECT) {
                    onCommand(CommandIds.L0, new Bundle());
                    setActionMode(ActionMode2.NORMAL);
                }
                break;
            case REQUEST_FOCUS_SURFACE_VIEW:
                mView.requestFocus();
                break;

            case REQUEST_FOCUS_CURRENT_SHEET_TAB:
                // Focus is requested twice, once for key focus and once in touch mode.
                mView.requestFocus();
                if (mSheetTabBar.tabLayout != null) {
                    if (mSheetTabBar.tabLayout.getChildCount()
                            > mSheetTabBar.selectedIndex) {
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
                    mSheetTabBar.sheetTabLayout.setVisibility(View.VISIBLE);
                }
                break;

            case HIDE:
                if (mSheetTabBar != null) {
                    mSheetTabBar.sheetTabLayout.setVisibility(View.GONE);
                }
                break;

            case REFRESH:
                if (mSheetTabBar != null) {
                    // The refresh is posted rather than run inline, so it happens on a later pass
                    // of the bar view's message loop.
                    mSheetTabBar.sheetTabLayout.post(new TaskRunnable(16, mSheetTabBar));
                }
                break;

            case CLEAR_FOCUS_CURRENT_SHEET_TAB:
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

        mDocFunction.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL);
        mDocHandler.post(new SheetEditorTask(this, 3));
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
                    .runOnUiThread(new SheetEditorTask(this, 0));
        }

        // This runnable runs 500 ms after load completion, not right away.
        mDocHandler.postDelayed(new SheetEditorTask(this, 1), 500);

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
        } else if (id.equalsIgnoreCase(CommandIds.CELL_SIZE_INPUT)) {
            String type = args.getString("type");
            if (type.equals("cell-row-height")) {
                onCommand(CommandIds.CELL_ROW_HEIGHT, args);
            } else if (type.equals("cell-column-width")) {
                onCommand(CommandIds.CELL_COLUMN_WIDTH, args);
            }
        } else if (id.equalsIgnoreCase(CommandIds.SHEET_CELL_MERGE)) {
            onDialog(ActionType.SHEET_MERGE, mSheetMergeClickListener);
        } else if (id.equalsIgnoreCase(CommandIds.SHEET_CHART_EDIT)) {
            setActionMode(ActionMode2.SHEET_CHART_DATA_RANGE);
            getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 4);
            chartDataRangeLinear.setVisibility(View.VISIBLE);

            BaseBundle properties = getProperties(CommandIds.SHEET_CHART_DATA_RANGE);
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
                onCommand(CommandIds.SHEET_CHART_DATA_RANGE, chartArgs);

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
                boolean visibleResult = mSheetTabBar.sheetTabLayout != null
                        ? mSheetTabBar.sheetTabLayout.getVisibility() == View.VISIBLE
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
            params.putBoolean("view_mode", mDocFunction.isViewMode());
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
            int cursorType = mView.getGestureProc().getEditMode();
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

        setFunctionMenuVisibility(mode ? View.GONE : View.VISIBLE);

        if (!mode && mGestureCtrl != null) {
            int ret = mGestureCtrl.helper.getObjectType();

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
        mView.getLocationOnScreen(screenPosition);
        // x and y are relative to the screen view and are shifted to screen coordinates. For x =
        // 40 with the view at screen x 100, the popup is placed at 140.
        x_pos = x + screenPosition[0];
        y_pos = y + screenPosition[1];

        mFormulaErrorPopup.showAtLocation(getSurfaceView(), Gravity.NO_GRAVITY, x_pos, y_pos);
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
        getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, 3);

        // 시트 탭 바 숨김
        onSheetTabBarEvent(SheetTabEvent.HIDE);

        // 크기 변경 셀 정보 보관
        mResizeTableId = ItemStateController.getInstance().getItemState().row;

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

