/*
 * Hosts the Word editor screen and connects the document engine's callbacks to Android views, the
 * action bar and stored preferences. onCreateBase builds the shared view, edit function, gesture
 * presenters and printer, and onActivityCreated then adds the ruler and a command filter built on
 * that gesture presenter, so the two must run in that order. setEngineListener registers this
 * fragment with EvInterface for word, spell-check and table-cell events, and
 * setEngineClearListener removes the same three registrations. Engine events become onCommand
 * calls, toasts, dialogs or action-bar commands. Switches between edit, read and mobile view keep
 * the ruler, gridlines and ribbon in step, and some follow-up work is posted to mDocHandler as
 * FragmentRunnable tasks.
 */
package com.privenex.document.word;

import tasks.FragmentRunnable;

import app.dialog2.ActionType;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.EventCategory;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.RulerView;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ActionResult;
import unnamed.DocEditFunction;
import unnamed.DocumentPrinter;
import unnamed.CommandIds;
import unnamed.TableCellEqualListener;
import unnamed.DocumentViewInfo;
import unnamed.KeyboardUtils;
import unnamed.EditorEventListener;
import unnamed.MainInlineMenu;
import unnamed.DocumentViewPresenter;
import unnamed.InsertDragPresenter;
import unnamed.EditAction;
import unnamed.ActionBarMenuManager;
import unnamed.BookmarkPopup;
import unnamed.LayoutInflaterFactory;
import unnamed.WordContextMenu;
import unnamed.InputEventQueue;
import unnamed.DocCommandFilter;
import unnamed.ViewAction;
import unnamed.AppUtils;
import unnamed.EngineSpellCheckListener;
import unnamed.TabletToolbarController;

public class WordEditorFragment extends EvBaseEditorFragment	implements EditorEventListener, EngineSpellCheckListener, TableCellEqualListener
{
	/**
	 * Built from the runtime class, so a subclass logs under its own name.
	 */
	private final	String TAG = getClass().getSimpleName();
	/**
	 * Set in onActivityCreated and released and nulled in onDestroy. showRuler does not null-check
	 * it, so ruler commands must arrive between those two calls.
	 */
	private	RulerView   mRulerView;

	/**
	 * Created only when the engine reports a bookmark page above zero at total load. It is
	 * dismissed and dropped in onDestroy.
	 */
	private BookmarkPopup mRecentBookmarkPopup;

	/**
	 * Builds the editing objects that later lifecycle steps rely on. mGestureCtrl is read by the
	 * DocCommandFilter in onActivityCreated.
	 */
	@Override
	public void onCreateBase()
	{

		// Both fields point to the same EvBaseView instance, so drawing and editing go through one
		// view.
		mSurfaceView = mView = (EvBaseView)findViewById(R.id.EvBaseView);

		onCreateBaseExt();

		mDocFunction = new DocEditFunction(this);

		// The cast throws ClassCastException unless this fragment is also a DocumentFragment.
		DocumentViewPresenter fileGesture = new DocumentViewPresenter((DocumentFragment) this);

		// The insert presenter must be attached to the gesture presenter before setupPresenter() runs.
		InsertDragPresenter insertMenu = new InsertDragPresenter(this, this.getSurfaceView(), 2);
		insertMenu.gestureHandler.setEnabled(true);
		fileGesture.gestureHandler = insertMenu;
		// getInlineMenu creates the WordContextMenu on first use. It can return null when
		// canMakeInlineMenu refuses.
		insertMenu.setInlineMenu(getInlineMenu());
		fileGesture.setupPresenter();
		mGestureCtrl = fileGesture;

		mPrintHelper = new DocumentPrinter(this);
	}

	/**
	 * requireContext throws if the fragment is not attached, so the toolbar controller always gets
	 * a live context.
	 */
	@Override
	public void onCreateExtension()
	{
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		setMainActionBar(new TabletToolbarController(context));
	}

	/**
	 * Inflates main_word through the LayoutInflaterFactory wrapper. The root must be an
	 * OfficeRootFrameLayout so that touch dispatch reaches this fragment. Any other root type
	 * throws IllegalArgumentException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = LayoutInflaterFactory.wrap(inflater, this).inflate(R.layout.main_word, container, false);
		if (rootView instanceof OfficeRootFrameLayout)
			((OfficeRootFrameLayout)rootView).setOnDispatchTouchEvent(this);
		else
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		if(Utils.isTablet(getApplicationContext()))
		{
			DrawerLayout drawerLayout = (DrawerLayout) rootView.findViewById(R.id.main_drawer);
			// On tablets the drawer is locked closed, so a swipe cannot open it.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		return rootView;
	}

	@Override
	public void onCreateFeature(Bundle args)
	{
		// The AI flag is written before the superclass reads args, and args must not be null.
		args.putBoolean("key_feature_ai", B2BConfig.USE_AI());
		super.onCreateFeature(args);
	}

	/**
	 * Runs after the document opens. It sets the document author, applies the stored gridline
	 * setting, and in day mode reapplies a saved comfort-screen colour.
	 */
	@Override
	public void onOpenComplete()
	{
		super.onOpenComplete();
		EvInterface.getInterface().ISetDocAuthor(B2BConfig.Get_DocumentAuthor(getContext()));
		setGridlines();

		Configuration config = getResources().getConfiguration();

		// Runs only when night mode is explicitly off. Night and undefined modes skip the saved
		// colour.
		if((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
			Bundle color = getComfortScreenViewColorPreference();
			if(color != null) {
				onCommand(CommandIds.COMFORT_SCREEN_VIEW, color);
			}
		}

		CMLog.endTimeTrace("onOpenComplete", mStartTime);
	}
	@Override
	public void onPaperLayoutMode()
	{

	}

	/**
	 * When the engine's bookmark info holds a page above zero, a popup is pinned at the top end of
	 * the content view. Its offset clears the status bar, the toolbar and a margin.
	 */
	@Override
	public void onTotalLoadComplete()
	{
		super.onTotalLoadComplete();
		if(0 < EvInterface.getInterface().IBookmarkInfo().nPage)
		{
			// Example: a status bar of 63 px, a toolbar of 147 px and a margin of 21 px give an
			// offset of 231 px. A toolbar that is not yet created adds 0.
			int mAnchorHeight = Utils.getStatusBarHeight(getWindow());

			View actionBarView = getMainActionBar().toolbar;
			mAnchorHeight += (actionBarView != null ? actionBarView.getHeight() : 0);

			mAnchorHeight += getResources().getDimensionPixelSize(R.dimen.common_notification_top_margin);
			mRecentBookmarkPopup = new BookmarkPopup(getActivity(), findViewById(android.R.id.content), mAnchorHeight);
			mRecentBookmarkPopup.showAtLocation(mRecentBookmarkPopup.anchorView, Gravity.TOP|Gravity.END, 0, mRecentBookmarkPopup.anchorOffset);
		}
	}

	@Override
	public void onTrackReviewModeInfo(int nMode)
	{
		// Keeps the current track-changes enabled flag and changes only the review mode.
		mEvInterface.ISetTrackChangesMode(mEvInterface.IGetTrackChangesModeInfo().bTrackEnabled, nMode);
	}

	/**
	 * Returns null when no colour is stored. Otherwise it returns a bundle with on=true and the
	 * colour. A stored value of -1 cannot be told apart from an unset one.
	 */
	private Bundle getComfortScreenViewColorPreference() {
		Bundle bundle = new Bundle();
		RuntimeConfig config = RuntimeConfig.getInstance();
		int color = config.getIntPreference(getContext(), "key_word_comfort_screen_view_color", -1);
		if(color == -1) {
			return null;
		}

		bundle.putBoolean("on", true);
		bundle.putInt("color",color);
		return bundle;
	}

	/**
	 * Cursor-draw requests are handled here and never reach the superclass. The surface redraws
	 * only while it has focus, which onActivityCreated requests.
	 */
	@Override
	public void onActivityEvent(PhBaseDefine.ActivityMsg eMsg, int wParam, int lParam, int lParam2, int lParam3, Object... oParam)
	{
		if (eMsg == PhBaseDefine.ActivityMsg.ON_NEED_TO_CURSOR_DRAW)
		{
			if ( mSurfaceView.isFocused() )
				mSurfaceView.drawSurface();
			return;
		}

		super.onActivityEvent(eMsg, wParam, lParam, lParam2, lParam3, oParam);
	}

	/**
	 * Messages 5 and 12 run extra TTS handling before delegating. They return 1 whatever the
	 * superclass returns, and all other messages return the superclass result.
	 */
	@Override
	public int onActivityMsgProc(int msg, int wparam, int lparam, int lparam2, int lparam3, Object object)
	{
		switch (msg)
		{
			case 5:
			{
				// In TTS mode outside mobile view, the engine view mode is set to 1 before the
				// superclass handles the message.
				if (getActionMode() == ActionMode2.TTS && !isMobileView())
					EvInterface.getInterface().ISetViewMode(1);
				super.onActivityMsgProc(msg, wparam, lparam, lparam2, lparam3, object);
				return 1;
			}
			case 12:
			{
				if (getActionMode() == ActionMode2.TTS && isMobileView())
				{
					// Stop speaking when the two ranges are no longer ordered the same way
					boolean isAnchorInSelection = wparam > lparam;
					// Example: wparam 10 and lparam 4 give true, while lparam2 3 and lparam3 8
					// give false. The two results differ, so speech ends.
					boolean isCursorInSelection = lparam2 > lparam3;
					if (isAnchorInSelection != isCursorInSelection && getMainActionBar() != null)
						getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
				}
				super.onActivityMsgProc(msg, wparam, lparam, lparam2, lparam3, object);
				return 1;
			}
		}

		return super.onActivityMsgProc(msg, wparam, lparam, lparam2, lparam3, object);
	}

	/**
	 * Returns false to refuse a mode change. Documents that have a layout cannot enter edit mode,
	 * and template or macro files refuse both directions. On success the ruler and gridlines
	 * follow the mode.
	 */
	@Override
	public boolean onChangeEditMode(boolean isEditMode)
	{
		if (mDocInfo.isHasLayout() && isEditMode)
			return false;
		// mDocInfo must be a DocumentViewInfo, or the cast throws.
		if (((DocumentViewInfo)mDocInfo).isTemplateOrMacroFile)
			return false;

		if(isEditMode)
		{
			// The ruler is shown only when the RULER command state reports code 3.
			showRuler(mUiCommandManager.query(CommandIds.RULER).code == 3 ? true : false);
			showGridlines(true);
		}
		else
		{
			showRuler(false);
			showGridlines(false);
		}
		return true;
	}

	/**
	 * Entering read mode sends READ_MODE on, stops pen drawing and hides the ribbon. Leaving it
	 * sends READ_MODE off and shows the ribbon. Both paths then record the mode and refresh the
	 * action bar, which must not be null here.
	 */
	@Override
	public void changeReadMode(boolean isReadMode)
	{
		super.changeReadMode(isReadMode);
		if (isReadMode)
		{
			onCommand(CommandIds.READ_MODE, KeyboardUtils.createOnBundle());
			endPenDraw();
			setRibbonVisibility(View.GONE);
		}
		else
		{
			onCommand(CommandIds.READ_MODE, KeyboardUtils.createOffBundle());
			setRibbonVisibility(View.VISIBLE);
		}
		setReadMode(isReadMode);
		getMainActionBar().executeCommand(ViewAction.CHANGE_READ_MODE);
	}

	/**
	 * Does nothing without an action bar, or when its menu manager is missing or disallows mode
	 * changes.
	 */
	@Override
	public void doChangeActionMode(boolean isEditMode)
	{
		if (getMainActionBar() == null)
			return;

		ActionBarMenuManager menuManager = getMainActionBar().menuManager;
		if (menuManager == null || !menuManager.isModeChangeEnabled())
			return;

		// A refused edit request falls back to view mode, and setViewMode receives the inverse of
		// the edit flag.
		if (!onChangeEditMode(isEditMode))
			isEditMode = false;
		setViewMode(!isEditMode);
		changeStatusBar(isEditMode, R.color.word_statusbar_color);
	}

	/**
	 * After the superclass toggles mobile view, the command name alone sets the direction. Both
	 * branches send the same on-bundle, and entering mobile view also ends pen drawing.
	 */
	@Override
	public void doMobileView()
	{
		super.doMobileView();

		if(isMobileView())
		{
			onCommand(CommandIds.MOBILE_VIEW_ON, KeyboardUtils.createOnBundle());
			endPenDraw();
		}
		else
		{
			onCommand(CommandIds.MOBILE_VIEW_OFF, KeyboardUtils.createOnBundle());
		}
	}

	/**
	 * Lazily creates a WordContextMenu once and caches it in mEditorInlineMenu.
	 */
	@Override
	public MainInlineMenu getInlineMenu()
	{
		if(mEditorInlineMenu == null && canMakeInlineMenu())
		{
			WordContextMenu contextMenu = new WordContextMenu(this, mView);
			contextMenu.editorFragment = this;
			mEditorInlineMenu = contextMenu;
		}
		return mEditorInlineMenu;
	}

	@Override
	public boolean hasClipboardData()
	{
		// Relies on mDocFunction being the DocEditFunction created in onCreateBase.
		return ((DocEditFunction)mDocFunction).hasClipboardContent();
	}

	/**
	 * If the superclass throws DocumentRuntimeException, the fragment finishes and returns early.
	 * The ruler and command filter then stay unset.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		try{
			super.onActivityCreated(savedInstanceState);
		} catch (DocumentFragment.DocumentRuntimeException e) {
			finish();
			return;
		}
		mRulerView	= (RulerView)findViewById(R.id.ruler_view);
		// The ruler attaches to the parent of docViewLayout, not to the document layout itself.
		mRulerView.attach((View)findViewById(R.id.docViewLayout).getParent());

		// Focus is requested in both ways because cursor-draw events redraw only a focused
		// surface.
		mView.requestFocus();
		mView.requestFocusFromTouch();

		if (mDocInfo.getPageIndex() == 1) {
			mDocInfo.markConverted();
		}

		// Uses mGestureCtrl from onCreateBase, so onCreateBase must have run first.
		mCommandEnableRule = new DocCommandFilter(mGestureCtrl, mDocInfo, 2);
	}

	/**
	 * Checks in order. With no action mode the default back runs. In TTS mode with an action bar,
	 * TTS exits. A showing inline menu is dismissed. Anything else takes the default back.
	 */
	@Override
	public void onBackPressed() {
		if (getActionMode() == null) {
			super.onBackPressed();
		} else if (getActionMode() == ActionMode2.TTS && getMainActionBar() != null) {
			getMainActionBar().executeCommand(ViewAction.EXIT_TTS);
		} else if (getInlineMenu().isShowing()) {
			getInlineMenu().dismiss();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The ruler and bookmark popup are released, and TTS is exited, before the superclass is
	 * destroyed.
	 */
	@Override
	public void onDestroy()
	{
		if (null != mRulerView)
		{
			mRulerView.release();
			mRulerView = null;
		}

		if (null != mRecentBookmarkPopup)
		{
			mRecentBookmarkPopup.dismiss();
			mRecentBookmarkPopup = null;
		}

		if (getActionMode() == ActionMode2.TTS && getMainActionBar() != null) {
			getMainActionBar().executeCommand(ViewAction.EXIT_TTS);
		}

		super.onDestroy();
	}

	/**
	 * VIEW_MODE_RESET with on=true posts follow-up work before the superclass handles the command,
	 * so that work runs after this call returns. Input reset and restart commands also clear the
	 * input processor's editable after the superclass acts. The superclass result is returned
	 * unchanged.
	 */
	@Override
	public ActionResult onCommand(String action, Bundle bundle)
	{
		if(CommandIds.VIEW_MODE_RESET.equalsIgnoreCase(action))
		{
			boolean isOn = false;
			if(bundle != null)
				isOn = bundle.getBoolean("on", false);

			if(isOn && mDocHandler != null)
			{
				mDocHandler.post(new FragmentRunnable(this, 2));
			}
		}

		ActionResult ret = super.onCommand(action, bundle);

		if( CommandIds.INPUT_RESET.equalsIgnoreCase(action) || CommandIds.INPUT_RESTART.equalsIgnoreCase(action))
		{
			if (mInputProc != null)
				mInputProc.clearEditable();
		}

		return ret;
	}

	/**
	 * Static entry points that forward to private instance steps. ref must not be null.
	 */
	public static void invokeSyncEngineBitmap(WordEditorFragment ref) {
		ref.refreshRulerAndActionBar();
	}

	public static void invokeViewModeChange(WordEditorFragment ref) {
		ref.setViewModeNormal();
	}

	public static void invokeRefNoteCaretMove(WordEditorFragment ref) {
		ref.moveCaretToReference();
	}

	/**
	 * Skipped when the engine interface is not set.
	 */
	private void setViewModeNormal() {
		if(mEvInterface!=null) mEvInterface.ISetViewMode(1);
	}

	private void moveCaretToReference() {
		if(mEvInterface!=null) mEvInterface.ICaretMove(5, 0);
	}

	/**
	 * The ruler is updated only outside view mode, but the action bar always receives
	 * CHANGE_SCREEN_FIRST and must not be null.
	 */
	private void refreshRulerAndActionBar() {
		if (!isViewMode()) {
			showRuler(mUiCommandManager.query(CommandIds.RULER).code == 3 ? true : false);
		}

		getMainActionBar().executeCommand(ViewAction.CHANGE_SCREEN_FIRST);
	}

	/**
	 * After the superclass syncs, the engine's zoom or view mode is set, a page thumbnail is
	 * requested and follow-up work is posted. mDocHandler is not null-checked here.
	 */
	@Override
	public void onSyncEngineBitmap()
	{
		super.onSyncEngineBitmap();
		// Landscape uses a zoom setting, portrait switches the view mode
		if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
			EvInterface.getInterface().ISetZoom(0, 6000, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		else
			EvInterface.getInterface().ISetViewMode(1);

		mDocFunction.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL);
		mDocHandler.post(new FragmentRunnable(this, 0));
	}

	/**
	 * Results other than RESULT_OK are ignored. Request 8 inserts a bookmark, and requests 17 and
	 * 18 go to the edit function as activity-result events.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != Activity.RESULT_OK)
			return;

		switch(requestCode)
		{
			case 8: {
				onResultInsertBookmarkActivity(data);
				break;
			}
			case 17:
			case 18: {
				mDocFunction.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
				break;
			}
		}
	}

	/**
	 * Only bookmark mode 1 reaches the engine. A missing mode extra reads as -1 and does nothing.
	 */
	private void onResultInsertBookmarkActivity(Intent data)
	{
		int nModeType = data.getIntExtra("bookmark_mode", -1);
		switch(nModeType)
		{
		case 1:
			String strBookmark = data.getStringExtra("bookmark_name");
			mEvInterface.IBookmarkEditor(nModeType, strBookmark);
			break;
		}
	}

	/**
	 * Applies the stored gridline preference to the engine. When nothing is stored it defaults to
	 * off.
	 */
	private void setGridlines() {
		RuntimeConfig config = RuntimeConfig.getInstance();
		boolean isGridLines = config.getBooleanPreference(getApplicationContext(), "key_word_gridlines", false);
		mEvInterface.ISetGridGuides( isGridLines, false, 0 );
	}

	/**
	 * Showing turns gridlines on only if the GRIDLINES property value is true, and only then
	 * stores true. Hiding always sends on=false together with the engine's current grid visibility
	 * as "value", and stores false.
	 */
	private void showGridlines(boolean isShow)
	{
		if (isShow) {
			if (getProperties(CommandIds.GRIDLINES).getBoolean("value")) {
				onCommand(CommandIds.GRIDLINES, KeyboardUtils.createOnBundle());

				RuntimeConfig config = RuntimeConfig.getInstance();
				config.setBooleanPreference(getApplicationContext(), "key_word_gridlines", isShow);
			}
		} else {
			Bundle command = AppUtils.createBooleanBundle("on", false);
			EV.BWPGRID pGrid = EvInterface.getInterface().EV().getGridInfo();
			EvInterface.getInterface().IGetGridGuides(pGrid);
			command.putBoolean("value", pGrid.bShow);
			onCommand(CommandIds.GRIDLINES, command);

			RuntimeConfig config = RuntimeConfig.getInstance();
			config.setBooleanPreference(getApplicationContext(), "key_word_gridlines", isShow);
		}
	}

	/**
	 * mRulerView must not be null, so this can run only between onActivityCreated and onDestroy.
	 */
	private void showRuler(boolean isShow)
	{
		if (isShow)
			mRulerView.show();
		else
			mRulerView.hide();
	}

	@Override
	public void onStop()
	{
		// In TTS mode, speech ends only if the screen is still on. A stop caused by the screen
		// turning off leaves speech running.
		if (getActionMode() == ActionMode2.TTS) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if ( pm.isScreenOn() && getMainActionBar() != null )
				getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
		}

		super.onStop();
	}

	/**
	 * Type 1 toggles mobile view. Leaving it shows the ribbon, and entering it ends pen drawing
	 * and hides the ribbon. Type 2 toggles read mode, and other types go to the superclass.
	 */
	@Override
	public void onActionBarEvent(int type, Object...objects)
	{
		switch(type) {
			case 1: {
				if ( isMobileView() ) {
					onCommand(CommandIds.MOBILE_VIEW_OFF, KeyboardUtils.createOnBundle());
					setRibbonVisibility(View.VISIBLE);
				} else {
					onCommand(CommandIds.MOBILE_VIEW_SWITCH, KeyboardUtils.createOnBundle());
					endPenDraw();
					setRibbonVisibility(View.GONE);
				}
				break;
			} case 2: {
				toggleReadMode();
				break;
			} default:
				super.onActionBarEvent(type, objects);
		}
	}

	/**
	 * Results 0 and 2 open the memo input box and resync the caret. Result 3 sets the memo author
	 * from B2BConfig. Other results are ignored.
	 */
	@Override
	public void onMemoResult(int nResult, int nIndex)
	{
		switch (nResult)
		{
			case 0:
			case 2: {
				Bundle memoInputBox = AppUtils.createBooleanBundle("on", true);
				onCommand(CommandIds.INPUT_BOX, memoInputBox);
				if (mInputProc != null)
					mInputProc.updateCaretPos();
				break;
			} case 3: {
				Bundle author = new Bundle();
				author.putString("memo-author", B2BConfig.Get_MemoAuthor(getContext()));
				onCommand(CommandIds.MEMO_AUTHOR, author);
				break;
			}
		}
	}

	/**
	 * Note types 0 and 3 open the input box, resync the caret and post follow-up work when a
	 * handler exists. Type -1 is only logged.
	 */
	@Override
	public void onRefNote(int noteType) {
		switch (noteType)
		{
			case 0:
			case 3:
			{
				Bundle memoInputBox = AppUtils.createBooleanBundle("on", true);
				onCommand(CommandIds.INPUT_BOX, memoInputBox);
				if (mInputProc != null)
					mInputProc.updateCaretPos();

				if (mDocHandler != null)
					mDocHandler.post(new FragmentRunnable(this, 1));
				break;
			}
			case -1: {
				CMLog.e(TAG, "[onRefNote] eEV_REF_NOTE_NOT_EXIST");
				break;
			}
		}
	}

	@Override
	public void onTableCellEqual(boolean result, int msg)
	{
		// Only message 7 is reported, and result is not read.
		if (msg == 7)
		{
			ToastManager.INSTANCE.show(this, R.string.toastpopup_sheet_table_error);
		}
	}

	/**
	 * Message 2 formats the wrong-row toast with nRowCount. Message 3 formats its string with 1
	 * and nRowCount, so a count of 4 passes 1 and 4. Other messages show nothing.
	 */
	@Override
	public void onTableCellSeparate(int msg, int nRowCount)
	{
		Resources res = getApplicationContext().getResources();
		switch (msg)
		{
			case 2:
			{
				String strToast = res.getString(R.string.toastpopup_word_table_cell_separate_wrong_row_value);
				ToastManager.INSTANCE.show(getApplicationContext(), String.format(strToast, nRowCount));
			} break;
			case 3:
			{
				String strAutoCountUnit = res.getString(R.string.dm_value_field_err);
				ToastManager.INSTANCE.show(getApplicationContext(), String.format(strAutoCountUnit, 1, nRowCount));
			} break;
		}
	}

	@Override
	public void onAssertTOC(boolean result)
	{
		// The dialog appears only when the check fails.
		if (!result)
		{
			onDialog(ActionType.WORD_ASSERT_TOC);
		}
	}

	/**
	 * Edit-link uses the link type to choose a bookmark or URL command, copies the hyperlink
	 * properties into it and sends HYPERLINK_ACTION. Run-link sends link type 1 to HYPERLINK and
	 * type 2 to HYPERLINK_ACTION, and does nothing for any other type, including the default 0.
	 * Insert-memo sends memo command 9 with id -1 and then sets the author.
	 */
	@Override
	public void onInlineMenuEvent(EditAction command)
	{
		switch(command)
		{
		case EDIT_HYPERLINK:
			Bundle Hyperlinkah = getProperties(CommandIds.HYPERLINK);
			Bundle hlCommand = null;
			if (Hyperlinkah.getInt("hyperlink-link-type", 0) == 1){
				hlCommand = KeyboardUtils.createTypeBundle("bookmark");
			} else {
				hlCommand = KeyboardUtils.createTypeBundle("url");
			}
			KeyboardUtils.copyProperties(hlCommand, Hyperlinkah);
			onCommand(CommandIds.HYPERLINK_ACTION, hlCommand);
			break;
		case RUN_HYPERLINK:
			Bundle hlDocCommand = KeyboardUtils.createTypeBundle("run");
			Bundle docHyperLinkInfo = getProperties(CommandIds.HYPERLINK);
			KeyboardUtils.copyProperties(hlDocCommand, docHyperLinkInfo);
			int nLinkType = docHyperLinkInfo.getInt("hyperlink-link-type", 0);
			if (nLinkType == 1){
				onCommand(CommandIds.HYPERLINK, hlDocCommand);
			}
			else if (nLinkType == 2){
				onCommand(CommandIds.HYPERLINK_ACTION, hlDocCommand);
			}
			break;
		case INSERT_MEMO:
			EV.MEMO_CMD_DATA info = mEvInterface.getMemoCmdData();
			info.nMemoId = -1;
			mEvInterface.IMemoCommand(9, info);
			Bundle author = new Bundle();
			author.putString("memo-author", B2BConfig.Get_MemoAuthor(getContext()));
			onCommand(CommandIds.MEMO_AUTHOR, author);
			break;
		case REVIEW_ACCEPT:
			Bundle bundle = new Bundle();
			onCommand(CommandIds.REVIEW_ACCEPT, bundle);
			break;
		default:
			super.onInlineMenuEvent(command);
			break;
		}
	}

	@Override
	public void onSpellCheck(String message, int paraId, int start, int nocc, int count, int loop_cnt, int offset, int flag, int selflag)
	{
		// mbSpellCheck is set through the SPELL_CHECK UI result.
		if (mbSpellCheck == false)
		{
			return;
		}

		mSpellCheckMgr = InputEventQueue.getInstance();
		mSpellCheckMgr.context = getActivity();
		// The shared queue gets the current activity as its context. selflag is not forwarded, and
		// 0 is passed in its place.
		mSpellCheckMgr.postEvent(message, paraId, start, nocc, count, loop_cnt, offset, flag, 0);
	}

	@Override
	public void onTextToSpeechString(String aStr)
	{
		// Dropped when no action bar exists.
		if (getMainActionBar() != null)
			getMainActionBar().executeCommand(ViewAction.SPEAK_TEXT_SPEECH_STRING, aStr);
	}

	@Override
	public void onDrawBitmap(int type, int left, int top, int bitmapSize, int[] rect, boolean bitmapRenew)
	{
		// For type 2 the surface's FPS flag is cleared once it is set.
		if (type == 2)
		{
			if (mSurfaceView.getFPS().flag)
			{
				System.currentTimeMillis();

				mSurfaceView.getFPS().flag = false;
			}
		}
		// The ruler refreshes only while it is shown.
		if (mRulerView != null && mRulerView.isShown())
			mRulerView.refresh();

		super.onDrawBitmap(type, left, top, bitmapSize, rect, bitmapRenew);

		// Refresh undo/redo only when one of these edit status bits is set
		long lUpdate = EditAPI.getInstance().getEditStatus();
		// Example: status 0x12 has bit 0x2 set, so undo and redo refresh. Status 0x4 has none of
		// the three bits, so the method returns. The action bar must not be null.
		if( (lUpdate & 2L) != 2L
				&& (lUpdate & 1L) != 1L
				&& (lUpdate & 0x10L) != 0x10L )
		{
			return;
		}

		getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO);
	}

	@Override
	public Bitmap onGetRulerBarBitmap(int bitmapType, int seekPoint)
	{
		if (mRulerView != null)
		{
			return mRulerView.getBitmap(bitmapType, seekPoint);
		}
		return null;
	}

	/**
	 * An empty action is ignored, and a null bundle is replaced by an empty one so that reads fall
	 * back to defaults. TTS starts only while TalkBack is not in use. "read-from-here" starts at
	 * the caret, and "read-all" starts from the whole document.
	 */
	@Override
	public void onUiCommandResult(String strAction, Bundle bundle)
	{
		if (TextUtils.isEmpty(strAction))
			return;

		if (bundle == null)
			bundle = new Bundle();

		if (strAction.equals(CommandIds.TEXT_TO_SPEECH))
		{
			if (Utils.isUsingTalkBackService(getApplicationContext()) == false)
			{
				String strType = bundle.getString("type");
				if (!TextUtils.isEmpty(strType))
				{
					if (strType.equals("read-from-here"))
					{
						initTTS(true);
					}
					else if (strType.equals("read-all"))
					{
						initTTS(false);
					}
				}
			}
		}
		else if (strAction.equals(CommandIds.RULER))
		{
			showRuler(bundle.getBoolean("on", false));
		}
		else if (strAction.equals(CommandIds.SPELL_CHECK))
		{
			// A bundle without "on" reads as false, which disables spell checking.
			mbSpellCheck = bundle.getBoolean("on");
		}
		else
		{
			super.onUiCommandResult(strAction, bundle);
		}
	}

	/**
	 * On phones in mobile view, a request to show the ribbon still hides the ribbon panel's view
	 * after the superclass has run.
	 */
	@Override
	public void setRibbonVisibility(int a_nvisibility) {
		super.setRibbonVisibility(a_nvisibility);
		if(isMobileView() && a_nvisibility == View.VISIBLE && !Utils.isTablet(getActivity()))
		{
			if(mRibbonPanel != null) {
				mRibbonPanel.getView().setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void setViewMode(boolean isEdit) {
		// These document formats are always opened in view mode
		int format = mDocInfo.getFormatCode();
		if( format == 7 || format == 8 || format == 32 )
			isEdit = true;

		super.setViewMode(isEdit);
	}

	@Override
	public void setEngineListener()
	{
		EvInterface.getInterface().ISetWordListener(this, this, mDocFunction);
		EvInterface.getInterface().ISetSpellCheckListener(this);
		EvInterface.getInterface().ISetTableCellListener(this);
	}

	@Override
	public void setEngineClearListener()
	{
		EvInterface.getInterface().ISetWordListener(null, null, null);
		EvInterface.getInterface().ISetSpellCheckListener(null);
		EvInterface.getInterface().ISetTableCellListener(null);
	}

	/**
	 * Turns a document timestamp into a relative label: seconds, minutes, hours, yesterday, a
	 * weekday name or a long date. Each field is subtracted on its own, not as elapsed time.
	 */
	@Override
	public String onGetCalcDateTime(String strDocDateTime)
	{
		boolean bIsYesterDay = false;
		DateFormat defaultFormat = null;

		// The trailing Z is matched as a literal, so the time is read in the device's default time
		// zone. A string that cannot be parsed returns the empty-property text.
		SimpleDateFormat dSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
		Date date = null;
		try
		{
			date = dSdf.parse(strDocDateTime);
		}
		catch (ParseException e)
		{
			CMLog.trace(e.getStackTrace());
		}

		if (date == null) {
			return getResources().getString(R.string.fm_property_empty);
		}
		Calendar objDocTime = Calendar.getInstance();
		Calendar objNowTime = Calendar.getInstance();
		objDocTime.setTime(date);
		objNowTime.setTime(new Date(System.currentTimeMillis()));

		int nCalcYear = objNowTime.get(Calendar.YEAR) - objDocTime.get(Calendar.YEAR);
		int nCalcMonth = objNowTime.get(Calendar.MONTH) - objDocTime.get(Calendar.MONTH);
		int nCalcDay = objNowTime.get(Calendar.DAY_OF_MONTH) - objDocTime.get(Calendar.DAY_OF_MONTH);
		int nCalcHour = objNowTime.get(Calendar.HOUR_OF_DAY) - objDocTime.get(Calendar.HOUR_OF_DAY);
		int nCalcMin = objNowTime.get(Calendar.MINUTE) - objDocTime.get(Calendar.MINUTE);

		defaultFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());

		// Applies when the year and month differences are both zero or below. A day gap up to the
		// maximum week-of-month count, 6 on a Gregorian calendar, gives yesterday for 1 or a
		// weekday for 2 to 6. Gaps of 0 or less fall through to hours and minutes, and larger gaps
		// fall to the long date.
		if (nCalcYear <= 0 && nCalcMonth <= 0)
		{
			if (nCalcDay <= objDocTime.getMaximum(Calendar.WEEK_OF_MONTH))
			{
				if (nCalcDay > 0)
				{
					if (nCalcDay == 1)
					{
						bIsYesterDay = true;
					}
					else
					{
						// DateFormatSymbols weekday names are indexed by Calendar DAY_OF_WEEK, so
						// index 0 is not used.
						return ((SimpleDateFormat)defaultFormat).getDateFormatSymbols().getWeekdays()[objDocTime.get(Calendar.DAY_OF_WEEK)];
					}
				}
				else
				{
					if (nCalcHour > 0)
					{
						if (nCalcHour == 1 && nCalcMin < 0)
							return getString(R.string.string_memo_before_minute, objDocTime.getMaximum(Calendar.MINUTE) - objDocTime.get(Calendar.MINUTE) + objNowTime.get(Calendar.MINUTE) + 1);
						else
							return getString(R.string.string_memo_before_hour, nCalcHour);
					}
					else
					{
						if (nCalcMin > 0)
						{
							return getString(R.string.string_memo_before_minute, nCalcMin);
						}
						return getString(R.string.string_memo_before_second);
					}
				}
			}
		}
		else
		{
			// Only the previous month with a negative day difference is checked. A December to
			// January change gives a year difference of 1 and a month difference of -11, so it
			// falls to the long date.
			if (nCalcMonth == 1 && nCalcDay < 0)
			{
				// The days left in the document's month are counted against that month's length.
				// Example: document on 28 June, now 2 July gives 30 - 28 = 2, and 2 + 2 = 4 is
				// within the week limit, so the weekday is shown in parentheses.
				nCalcDay = objDocTime.getActualMaximum(Calendar.DAY_OF_MONTH) - objDocTime.get(Calendar.DAY_OF_MONTH);
				if (objNowTime.get(Calendar.DAY_OF_MONTH) + nCalcDay <= objDocTime.getMaximum(Calendar.WEEK_OF_MONTH))
				{
					SimpleDateFormat simpleformat = (SimpleDateFormat) defaultFormat;
					DateFormatSymbols symbols = simpleformat.getDateFormatSymbols();
					return AppUtils.appendAndGet(new StringBuilder("("), symbols.getWeekdays()[objDocTime.get(Calendar.DAY_OF_WEEK)], ")");
				}
			}
		}

		if (bIsYesterDay)
		{
			return getString(R.string.string_memo_before_yesterday);
		}
		// Used for all remaining cases, formatted as a long date in the default locale.
		return defaultFormat.format(date);
	}

}
