package com.privenex.document.sheet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.EventCategory;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.ColOutLineView;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.RowOutLineView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.ExEditText;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;
import unnamed.AlphabeticTextUtil;
import unnamed.BluetoothKeyListener;
import unnamed.CommandIds;
import unnamed.DocEditFunction;
import unnamed.DocViewMenuController;
import unnamed.DocumentPrinter;
import unnamed.DocumentViewInfo;
import unnamed.DocumentViewPresenter;
import unnamed.EditorController;
import unnamed.InlinePopupListWindow;
import unnamed.LayoutInflaterFactory;
import unnamed.SheetEditGesture;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.ToolPopupWindow;
import unnamed.ViewAction;

/**
 * Sheet Editor Fragment
 *
 */
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener,
		SheetModeListener {
	private ImageButton mDoneButton;
	private ImageButton mFunctionButton;
	private ImageButton mLineBreakButton;
	private SheetExEditText mMainFunctionEditText;
	private HorizontalScrollView mQuickFunctionBar;
	private SheetTabBar mSheetTabBar = null;
	private boolean m_bSkipSurfaceChanged = false;
	private int m_nScreenWidth = 0;
	private int m_nScreenHeight = 0;
	private int m_nIsLand = 0;
	private LinearLayout chartDataRangeLinear = null;
	private EditText chartDataRangeEdit = null;
	private RelativeLayout mDocLeftLayout = null;
	private RelativeLayout mDocTopLayout = null;
	private RowOutLineView mRowOutLineView = null;
	private ColOutLineView mColOutLineView = null;
	private String mResizeTableRange;

	private int mOutlineBtnSize = 0;
	private AlphabeticTextUtil mFunctionHelperController = null;

	private int mSelectedItemPosition;
	private InlinePopupListWindow mDataValidationListPopupWindow = null;
	private ToolPopupWindow mFormulaErrorPopup = null;

	private View mColOutLineButtonView = null;
	private View mRowOutLineButtonView = null;
	private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
	private ExEditText.OnKeyPreImeListener mKeyPreImeListener = new SheetKeyPreImeListener(this);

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
		sheetGesture.popUpEditField = false;
		sheetGesture.sheetModeListener = SheetEditorFragment.this;
		sheetGesture.emptyCellToggle = 0;
		sheetGesture.skipMoveCursor = 0;
		sheetGesture.enableAutoScroll = false;
		sheetGesture.gestureHandler.setEnabled(true);
		presenter.gestureEvent = sheetGesture;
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
				int gestureStatus = getScreenView().getGestureProc().getGestureStatus();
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
				getInlineMenu().keepOpen = true;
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
			if (mSheetTabBar.mEditWatcher != null) {
				mSheetTabBar.mEditWatcher.dismissPopup();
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
				mView.getInputOnKeyProc().onKey(keyCode, event);
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		if (mSheetTabBar != null) {
			mSheetTabBar.destroy();
		}
		if (mMainFunctionEditText != null) {
			mMainFunctionEditText.setOnLongClickListener(null);
			mMainFunctionEditText.setOnKeyPreImeListener(null);
			mMainFunctionEditText.setOnFocusChangeListener(null);
			mMainFunctionEditText.setOnEditorActionListener(null);
			mMainFunctionEditText.addTextChangedListener(null);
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
}
