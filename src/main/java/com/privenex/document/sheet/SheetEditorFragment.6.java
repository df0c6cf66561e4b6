package com.privenex.document.sheet;

import compat.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.dialog2.ActionType;
import app.dialog.listener.DialogClickListener;
import logging.TraceLog;
import popup.ItemClickAdapter;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.DocumentStateProvider;
import unnamed.EditorController;
import unnamed.FormulaKeypad;
import unnamed.InlinePopupListWindow;
import unnamed.ItemStateController;
import unnamed.NamedIndex;
import unnamed.PositionInfo;
import unnamed.SelectionPair;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabBar;
import unnamed.TableEditHandler;

public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {
	
	public enum DeleteType{
		None,
		Delete,
		BackDelete
	}
	
	private String						mCurrentSheetName;

	private SheetTabBar					mSheetTabBar = null;
	private SelectionPair				mCurCellInfo;

	private FormulaKeypad mSheetFxToolBar = null;
	private ImageButton	mDoneButton;
	private ImageButton mFunctionButton;
	private ImageButton mLineBreakButton;
	private SheetExEditText	mMainFunctionEditText;
	private PositionInfo				mFormatInfo = null;
	private LinearLayout mGarroZoMenu;
	private TextView			mTvQFSum;
	private TextView			mTvQFAverage;
	private TextView			mTvQFCount;
	private TextView			mTvQFNumberCount;
	private TextView			mTvQFMinValue;
	private TextView			mTvQFMaxValue;
	private InlinePopupListWindow	mDataValidationListPopupWindow = null;

	private boolean				mDataValidationRetry = false;
	private boolean				m_bDeleteBackSpace = false;
	private boolean				m_bCheckEnterKeyTextChanged = false;
	private boolean				m_bIsProcessingEnterKey = true;
	private boolean				m_bExitFunctionProcessing = false;
	private boolean				m_bExistPivotTableInDocument = false;
	private boolean				m_bExistPivotTableInDocumentPossible = false;
	private boolean				m_bIncludeCustomXML = false;
	private boolean				mCanShowQuickFunctionBar = false;
	private boolean				mIsCellEditing = false;
	private boolean mIsInputFromEngine = false;
	private int					mStartSelPosition = 0;
	private int					mEditMode = 0;
	private DeleteType			m_eDeleteType = DeleteType.None;

	private boolean mAutoFunction = false;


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
		if( mDocInfo.getStatus() == 3 || 
				( (TableEditHandler) ItemStateController.getInstance() ).evInterface.IGetTableCntInSelection() > 0 )
			return false;
		else
		{
			nCellType = getScreenView().getCellState().cellType;
			return ( nCellType == 1 ||
					nCellType == 11 ||
					nCellType == 12 );
		}
	}
	
	
	@Deprecated
	public boolean IsA1Selected()
	{
		CellInfo CellInfo;
		CellInfo = ( DocumentStateProvider.getInstance()).getSlideState().selection;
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
		return ItemStateController.getInstance().getItemState().isTable;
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
			ToastManager.global.show( getApplicationContext(), ResourceIds.string.sheet_cannot_modified_protect );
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
		nParam[0] = new DialogClickListener(8, this );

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
			ToastManager.global.show(this.getApplicationContext(), ResourceIds.string.sheet_delete_table_rowcol_error);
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
			ToastManager.global.show(this.getApplicationContext(), ResourceIds.string.sheet_insert_table_rowcol_error);
		}
	}

	@Override
	public void OnSheetPivotFilterMenu(int nHandleId, String a_StrTitle, int a_nCount, String[] a_StrCategory,
			boolean[] a_bCheckCategory, boolean[] a_bHideDetail, int a_nSubTotalColIndex, int[] a_SubTotalColID) {
		CMLog.d( "SheetEditorFragment", "[OnSheetPivotFilterMenu] nHandleId : " + nHandleId );

		// No filter menu is opened here. The only effect is a warning toast when the sheet is
		// protected.
		if ( IsProtectSheet() == true )
			ToastManager.global.show( getApplicationContext(), ResourceIds.string.sheet_filter_warning );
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

}
