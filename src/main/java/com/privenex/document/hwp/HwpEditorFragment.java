/*
 * Hosts the editor screen for HWP and HWPX documents on top of a native document engine reached
 * through EvInterface, mEvInterface and EditAPI. Engine callbacks for drawing, memos, reference
 * notes, spell checking, table cells, bookmarks and speech text are turned into UI commands,
 * toasts and toolbar actions. Switches among view, edit, read and mobile-view modes, and the ruler
 * and gridlines follow each mode change. setEngineListener registers this fragment with the engine
 * and setEngineClearListener removes it again. Several steps are posted to mDocHandler or a
 * Handler, so they run after the current callback returns. The gridline on/off state is kept in a
 * preference so it can be applied again when the document opens.
 */
package com.privenex.document.hwp;

import app.dialog2.ActionType;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.DocCommand;
import com.privenex.office.EventCategory;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.RulerView;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.BookmarkPopup;
import unnamed.CommandIds;
import unnamed.DocCommandFilter;
import unnamed.DocEditFunction;
import unnamed.DocumentPrinter;
import unnamed.DocumentTouchController;
import unnamed.DocumentViewInfo;
import unnamed.DocumentViewPresenter;
import unnamed.EditAction;
import unnamed.EditorEventListener;
import unnamed.HwpContextMenuController;
import unnamed.KeyboardUtils;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;
import unnamed.PhoneToolbarController;
import unnamed.EngineSpellCheckListener;
import unnamed.InputEventQueue;
import unnamed.TableCellEqualListener;
import unnamed.ViewAction;

public class HwpEditorFragment extends EvBaseEditorFragment implements EditorEventListener, EngineSpellCheckListener, TableCellEqualListener {

	/**
	 * Holds the runtime class name, so log lines show the concrete class.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Stays null until onActivityCreated finds the view, and again after onDestroy, so every use
	 * outside the mode-switch paths checks for null first.
	 */
	private RulerView mRulerView;
	/**
	 * Created only in onTotalLoadComplete, when the engine reports a bookmark page above zero; it
	 * is dismissed and dropped in onDestroy.
	 */
	private BookmarkPopup mRecentBookmarkPopup;

	/**
	 * Releases the ruler, closes the bookmark popup and leaves text-to-speech mode before the base
	 * class tears down, so none of them outlives the fragment.
	 */
	@Override
	public void onDestroy() {

		if(mRulerView != null) {
			mRulerView.release();
			mRulerView = null;
		}

		if(mRecentBookmarkPopup != null) {
			mRecentBookmarkPopup.dismiss();
			mRecentBookmarkPopup = null;
		}

		if( getActionMode() == ActionMode2.TTS && getMainActionBar() != null)
			getMainActionBar().executeCommand(ViewAction.EXIT_TTS);

		super.onDestroy();
	}

	/**
	 * Sends the engine VIEW_MODE on or off first, then shows or hides the ribbon, then stores the
	 * flag and lets the toolbar refresh. Entering read mode also ends pen drawing.
	 */
	@Override
	public void changeReadMode(boolean bReadMode) {
		super.changeReadMode(bReadMode);

		if (bReadMode) {
			onCommand(CommandIds.VIEW_MODE, KeyboardUtils.onParam());
			endPenDraw();
			setRibbonVisibility(View.GONE);
		} else {
			onCommand(CommandIds.VIEW_MODE, KeyboardUtils.offParam());
			setRibbonVisibility(View.VISIBLE);
		}

		setReadMode(bReadMode);
		getMainActionBar().executeCommand(ViewAction.CHANGE_READ_MODE);
	}

	/**
	 * The base class toggles the mobile-view state first, so isMobileView() already holds the new
	 * value. Leaving mobile view sends PAGE_VIEW rather than turning MOBILE_VIEW_UPDATE off.
	 */
	@Override
	public void doMobileView() {
		super.doMobileView();
		if (isMobileView()) {
			onCommand(CommandIds.MOBILE_VIEW_UPDATE, KeyboardUtils.onParam());
			endPenDraw();
		} else {
			onCommand(CommandIds.PAGE_VIEW, KeyboardUtils.onParam());
		}
	}

	/**
	 * The AI flag is put into the bundle before the base class reads it.
	 */
	@Override
	public void onCreateFeature(Bundle kFeatureValue) {
		kFeatureValue.putBoolean("key_feature_ai", B2BConfig.USE_AI());
		super.onCreateFeature(kFeatureValue);
	}

	// MsgProc Override ********************************************************************* //

	@Override	// Extension 객체 생성
	public void onCreateExtension() {
		// requireContext throws if the fragment is not attached, so the toolbar controller never
		// gets a null context.
		Context kContext = requireContext();
		Intrinsics.checkNotNullExpressionValue(kContext, "context");
		setMainActionBar(new PhoneToolbarController(kContext));
	}

	@Override
	public void onAssertTOC(boolean bAssert) {}

	/**
	 * In landscape the engine gets a zoom call, otherwise view mode 1. A page thumbnail is then
	 * requested, and the ruler and toolbar update is posted so it runs after this callback
	 * returns.
	 */
	@Override
	public void onSyncEngineBitmap() {
		super.onSyncEngineBitmap();
		// Set View Only First
		if( getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
			EvInterface.getInterface().ISetZoom(0, 6000, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		else
			EvInterface.getInterface().ISetViewMode(1);
		mDocFunction.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL);
		mDocHandler.post(this::handleSyncBitmap);
	}

	/**
	 * Both handled messages still pass through to the base class, but the base class result is
	 * ignored and 1 is returned. Every other message returns whatever the base class returns.
	 */
	@Override
	public int onActivityMsgProc(int msg, int lParam1, int lParam2, int lParam3, int lParam4, Object objParam) {
		switch (msg) {
		case 5:
			if( getActionMode() == ActionMode2.TTS && !isMobileView() )
				EvInterface.getInterface().ISetViewMode(1);

			super.onActivityMsgProc(msg, lParam1, lParam2, lParam3, lParam4, objParam);
			break;

		case 12:
			// landscape/portrait of the two sizes differs
			if( getActionMode() == ActionMode2.TTS && isMobileView()
					&& (lParam1 > lParam2) != (lParam3 > lParam4) && getMainActionBar() != null )
				getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
			// Example: lParam1-4 of 1080, 1920, 1920, 1080 give false != true, so speech ends
			// while in TTS mode with mobile view on.
			super.onActivityMsgProc(msg, lParam1, lParam2, lParam3, lParam4, objParam);
			break;

		default:
			return super.onActivityMsgProc(msg, lParam1, lParam2, lParam3, lParam4, objParam);
		}

		return 1;
	}

	@Override
	public void onActivityEvent(PhBaseDefine.ActivityMsg eMsg, int nSubParam0, int nSubParam1, int nSubParam2, int nSubParam3, Object... objParam) {

		if (eMsg == PhBaseDefine.ActivityMsg.ON_NEED_TO_CURSOR_DRAW) {
			if( mSurfaceView.isFocused() )
				mSurfaceView.drawSurface();
		} else {
			super.onActivityEvent(eMsg, nSubParam0, nSubParam1, nSubParam2, nSubParam3, objParam);
		}
	}

	/**
	 * Only RESULT_OK results are handled. Request 83 is posted to a Handler on the current thread,
	 * so handleActivityResult and its finish() run after this callback has returned. Requests 17
	 * and 18 go to the document function as an ACTIVITY_RESULT event.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 8:	onResultInsertBookmarkActivity(data);	break;
			case 83:new Handler().post(() -> handleActivityResult(data));	break;

			case 17:
			case 18:
				mDocFunction.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
				break;
			}
		}
	}
	// ChangeActionMode Override ******************************************************************** //

	@Override
	public boolean onChangeEditMode(boolean bEditMode) {
		// Returning false tells doChangeActionMode to force view mode. Documents with a layout,
		// and template or macro files, can never enter edit mode here.
		if( mDocInfo.isHasLayout() && bEditMode == true )
			return false;

		if( ((DocumentViewInfo)mDocInfo).isTemplateOrMacroFile )
			return false;

		if(bEditMode) {
			// The ruler comes back only when the RULER command query returns code 3. Gridlines are
			// asked for on each time edit mode is entered.
			boolean bVisibleRuler = mUiCommandManager.query(CommandIds.RULER).code == 3;
			showRuler(bVisibleRuler);
			showGridlines(true);
		} else {
			showRuler(false);
			showGridlines(false);
		}
		return true;
	}

	/**
	 * Nothing changes unless the toolbar exists and its edit items are enabled. A refused edit
	 * request still runs setViewMode(true) and the status bar update with edit set to false.
	 */
	@Override
	public void doChangeActionMode(boolean bEditMode) {
		if(getMainActionBar() != null && getMainActionBar().menuManager != null
				&& getMainActionBar().menuManager.areEditItemsEnabled()) {
			if(!onChangeEditMode(bEditMode))
				bEditMode = false;
			setViewMode(!bEditMode);
			changeStatusBar(bEditMode, R.color.word_statusbar_color);
		}
	}

	/**
	 * mRulerView must be non-null here, since this method does no null check of its own.
	 */
	private void showRuler(boolean show) {
		if(show)	mRulerView.show();
		else		mRulerView.hide();
	}

	/**
	 * Turning gridlines on only sends the command when the GRIDLINES property "value" is already
	 * true. Turning them off sends "on" false together with the engine's current grid show flag as
	 * "value". Either way the preference that setGridlines reads on open is updated.
	 */
	private void showGridlines( boolean show ) {
		if( show ) {
			if( getProperties(CommandIds.GRIDLINES).getBoolean("value") ) {
				onCommand(CommandIds.GRIDLINES, KeyboardUtils.onParam());
				// 보기/쓰기 변경 후에도 눈금선 표시 유지.
				RuntimeConfig.getInstance().setBooleanPreference( getApplicationContext(),"key_word_gridlines", true);
			}
		} else {
			Bundle onOffValue = AppUtils.createBooleanBundle("on", false);
			EV.BWPGRID bwpGrid = EvInterface.getInterface().EV().createBWPGRID();
			EvInterface.getInterface().IGetGridGuides(bwpGrid);
			onOffValue.putBoolean("value", bwpGrid.bShow);
			onCommand(CommandIds.GRIDLINES, onOffValue);
			// 보기/쓰기 변경 후에도 눈금선 표시 유지.
			RuntimeConfig.getInstance().setBooleanPreference( getApplicationContext(),"key_word_gridlines", false);
		}
	}

	/**
	 * Applies the stored gridline preference to the engine on open. It defaults to hidden when no
	 * value has been saved yet.
	 */
	private void setGridlines() {
		// 보기/쓰기 변경 후에도 눈금선 표시 유지.
		boolean show = RuntimeConfig.getInstance().getBooleanPreference( getApplicationContext(),"key_word_gridlines", false);
		mEvInterface.ISetGridGuides( show, false , 0 );
	}

	// Activity Result ********************************************************************** //
	private void onResultInsertBookmarkActivity( Intent data ) {
		// Only mode 1 reaches the bookmark editor; a missing extra gives -1 and is ignored.
		int nType = data.getIntExtra( "bookmark_mode", -1 );
		if( nType == 1 ) {
			String strBookmarkName = data.getStringExtra( "bookmark_name" );
			mEvInterface.IBookmarkEditor( nType, strBookmarkName );
		}
	}

	@Override
	public void onTextToSpeechString(String strText) {
		if(getMainActionBar() != null)
			getMainActionBar().executeCommand(ViewAction.SPEAK_TEXT_SPEECH_STRING, strText);
	}


	/**
	 * Long date style in the device's default locale. onGetCalcDateTime casts the result to
	 * SimpleDateFormat to read its weekday names.
	 */
	private DateFormat getDateInstance() {
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
	}

	@Override	// 날짜 계산 처리.
	public String onGetCalcDateTime( String strDateTime ) {
		// The trailing Z is matched as a literal, so the text is read in the device's default time
		// zone. Text that does not parse returns the empty-property string.
		String strFrom = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		SimpleDateFormat formatterFrom = new SimpleDateFormat(strFrom, Locale.getDefault());
		Date date;
		try {
			date = formatterFrom.parse( strDateTime );
		} catch (ParseException e) {
			CMLog.trace( e.getStackTrace() );
			return getResources().getString(R.string.fm_property_empty);
		}

		Calendar inputCal = Calendar.getInstance();
		Calendar nowCal = Calendar.getInstance();
		inputCal.setTime( date );
		nowCal.setTime( new Date( System.currentTimeMillis() ) );

		// Each difference is taken field by field, not from elapsed time, so a single difference
		// can be negative even when the input is earlier than now.
		int nYearDiff = nowCal.get( Calendar.YEAR ) - inputCal.get( Calendar.YEAR );		// 년도차이
		int nMonthDiff = nowCal.get( Calendar.MONTH ) - inputCal.get( Calendar.MONTH );		// 월차이
		int nDayDiff = nowCal.get( Calendar.DAY_OF_MONTH ) - inputCal.get( Calendar.DAY_OF_MONTH );			// 일차이
		int nHourDiff = nowCal.get( Calendar.HOUR_OF_DAY ) - inputCal.get( Calendar.HOUR_OF_DAY );			// 시차이
		int nMinuteDiff = nowCal.get( Calendar.MINUTE ) - inputCal.get( Calendar.MINUTE );		// 분차이

		// Falls back to a full date when the year or month differs, or when the day gap exceeds
		// the calendar's largest WEEK_OF_MONTH (6 for the Gregorian calendar). Example: input 10
		// March and now 20 March gives a day gap of 10, so a long date is shown.
		if( nYearDiff > 0 || nMonthDiff > 0 ||  nDayDiff > inputCal.getMaximum( Calendar.WEEK_OF_MONTH ) ) {
			DateFormat dateFormat = getDateInstance();
			// 지난달 날짜라도 며칠 전이면 "(요일표시)" 표시
			if( nMonthDiff == 1 && nDayDiff < 0 && ( nowCal.get( Calendar.DAY_OF_MONTH ) + inputCal.getActualMaximum( Calendar.DAY_OF_MONTH ) - inputCal.get( Calendar.DAY_OF_MONTH ) ) <= inputCal.getMaximum( Calendar.WEEK_OF_MONTH ) ) {
				StringBuilder result = new StringBuilder(32);
				result.append("(").append(((SimpleDateFormat)dateFormat).getDateFormatSymbols().getWeekdays()[inputCal.get(Calendar.DAY_OF_WEEK)]).append(")");
				return result.toString();
			}
			return dateFormat.format( date );
		} else if( nDayDiff > 0 ) {
			// A day gap of 1 gives the yesterday string. Gaps of 2 to 6 give the input's weekday
			// name, e.g. input 17 March and now 20 March gives the weekday of the 17th.
			SimpleDateFormat dateFormat = (SimpleDateFormat)getDateInstance();
			if( nDayDiff == 1 )
				return getString(R.string.string_memo_before_yesterday);
			else	// day of week
				return dateFormat.getDateFormatSymbols().getWeekdays()[inputCal.get(Calendar.DAY_OF_WEEK)];
			// 1시간
		} else if( nHourDiff > 0 ) {
			// Handles crossing the hour boundary. Example: input 10:50 and now 11:05 gives hour
			// gap 1 and minute gap -45, so (59 - 50) + (5 + 1) = 15 minutes is returned instead of
			// 1 hour.
			if( nHourDiff == 1 && nMinuteDiff < 0 )
				return getString(R.string.string_memo_before_minute, (inputCal.getMaximum(Calendar.MINUTE)-inputCal.get(Calendar.MINUTE)) + (nowCal.get(Calendar.MINUTE)+1) );
			else
				return getString(R.string.string_memo_before_hour, nHourDiff );
			// min
		} else if( nMinuteDiff > 0 ) {
			return getString(R.string.string_memo_before_minute, nMinuteDiff );
			// second
		} else {
			// Reached when all differences are zero or the input lies ahead of now.
			return getString(R.string.string_memo_before_second);
		}
	}

	@Override	// 그리기를 시작한다.
	public void onDrawBitmap(int eDrawDir, int startX, int startY, int nOverlap, int pAlphaMap[], boolean bPunch) {

		// Direction 2 clears the surface's FPS flag before the frame is drawn.
		if(eDrawDir == 2 && mSurfaceView.getFPS().flag) {
			mSurfaceView.getFPS().flag = false;
		}

		if(mRulerView != null && mRulerView.isShown())
			mRulerView.refresh();

		super.onDrawBitmap(eDrawDir, startX, startY, nOverlap, pAlphaMap, bPunch);

		// Bits 0x2, 0x1 and 0x10 of the edit status are read as the undo, redo and save-file
		// flags. If any of them is set, the toolbar refreshes its undo and redo state after each
		// draw.
		long nEditStatus = EditAPI.getInstance().getEditStatus();
		boolean bUndoReserved = ((nEditStatus & 2L) == 2L);
		boolean bRedoReserved = ((nEditStatus & 1L) == 1L);
		boolean bSaveFileReserved = ((nEditStatus & 0x10L) == 0x10L);

		if(bUndoReserved || bRedoReserved || bSaveFileReserved)
			getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO);
	}

	/**
	 * Returns null when the ruler is not yet created or has been released.
	 */
	@Override
	public Bitmap onGetRulerBarBitmap(int nWidth, int nHeight) {
		if(mRulerView != null)
			return mRulerView.getRulerBitmap(nWidth, nHeight);
		return null;
	}

	@Override
	public void onTotalLoadComplete() {
		super.onTotalLoadComplete();

		// The popup appears only when the engine reports a bookmark page greater than zero. Its
		// top margin is status bar + toolbar height + the notification margin, e.g. 24 + 56 + 8 =
		// 88 px; a toolbar that is not created yet counts as 0.
		if(EvInterface.getInterface().IBookmarkInfo().nPage > 0) {
			int statusBarHeight = Utils.getStatusBarHeight(getWindow());
			int actionBarHeight = 0;

			View toolbarView = getMainActionBar().toolbar;
			if(toolbarView != null) {
				actionBarHeight = toolbarView.getHeight();
			}

			int orgMargin = statusBarHeight + actionBarHeight;
			int margin = orgMargin + getResources().getDimensionPixelSize(R.dimen.common_notification_top_margin);

			mRecentBookmarkPopup = new BookmarkPopup(getActivity(), findViewById(android.R.id.content), margin);
			mRecentBookmarkPopup.showAtLocation(mRecentBookmarkPopup.anchorView, Gravity.TOP | Gravity.END, 0, mRecentBookmarkPopup.anchorOffset);
		}
	}

	@Override
	public void onPaperLayoutMode() {}

	/**
	 * Codes 0 and 3 refresh the edit view, reset the caret and post a caret move. Code -1 is only
	 * logged, and any other code is ignored.
	 */
	@Override	// 참조 노트 처리.
	public void onRefNote(int nError) {
		switch( nError ) {
		case 0:
		case 3:
			// UI 갱신한다.
			Bundle parameter = AppUtils.createBooleanBundle("on", true);
			onCommand( CommandIds.EDIT_REFRESH, parameter );
			// 캐럿 위치 초기화
			if(mInputProc != null)
				mInputProc.updateCaretPos();

			if(mDocHandler != null) {
				mDocHandler.post(this::handleRefNote);
			}
			break;
		case -1:
			CMLog.e(TAG, "[onRefNote] eEV_REF_NOTE_NOT_EXIST");
			break;
		}
	}

	@Override
	public void onSpellCheck(String strWord, int nParam1, int nParam2, int nParam3, int nParam4, int nParam5, int nParam6, int nParam7, int nParam8) {
		if(mbSpellCheck) {
			mSpellCheckMgr = InputEventQueue.getInstance();
			mSpellCheckMgr.context = getActivity();
			mSpellCheckMgr.postEvent(strWord, nParam1, nParam2, nParam3, nParam4, nParam5, nParam6, nParam7, 0);
		}
	}

	@Override
	public ActionResult onCommand(String kCid, Bundle kParameter) {
		// The view-mode task is posted before the base class runs the command, so it runs after
		// EDIT_MODE has been applied. After UNDO or REDO the input editable is cleared so it does
		// not keep text from before the change.
		if (CommandIds.EDIT_MODE.equals(kCid)) {
			if (kParameter != null &&
					kParameter.getBoolean("on",false) &&
					mDocHandler != null) {
				mDocHandler.post(this::handleCommandMode);
			}
		}

		ActionResult eRet = super.onCommand(kCid, kParameter);

		if (CommandIds.UNDO.equalsIgnoreCase(kCid) ||
				CommandIds.REDO.equalsIgnoreCase(kCid)) {
			if (mInputProc != null) {
				mInputProc.clearEditable();
			}
		}

		return eRet;
	}

	/*******************************
	 * List For ContextMenu items
	 ******************************
	 */
	@Override
	public MainInlineMenu getInlineMenu() {
		// Built once, on first request, and only when canMakeInlineMenu allows it, so callers may
		// get null. It needs mView to be set already.
		if(mEditorInlineMenu == null && canMakeInlineMenu()) {
			HwpContextMenuController editorInlineMenu = new HwpContextMenuController(this, mView, 2);
			editorInlineMenu.hwpEditor = this;
			mEditorInlineMenu = editorInlineMenu;
		}
		return mEditorInlineMenu;
	}

	@Override
	public boolean hasClipboardData() {
		return ((DocEditFunction)mDocFunction).hasClipboardContent();
	}

	/******************************************************************
	 * ActionBar 이벤트 처리
	 ******************************************************************/
	@Override
	public void onActionBarEvent(int nSubId, Object... arrayObj) {

		// Event 1 toggles between page view and mobile view; entering mobile view also ends pen
		// drawing and hides the ribbon. Event 2 toggles read mode, and all other events go to the
		// base class.
		switch (nSubId) {
		case 1:
			if(isMobileView()) {
				onCommand(CommandIds.PAGE_VIEW, KeyboardUtils.onParam());
				setRibbonVisibility(View.VISIBLE);
			} else {
				onCommand(CommandIds.MOBILE_VIEW, KeyboardUtils.onParam());
				endPenDraw();
				setRibbonVisibility(View.GONE);
			}
			break;

		case 2:	// 읽기 모드 변환
			toggleReadMode();
			break;

		default:
			super.onActionBarEvent(nSubId, arrayObj);
			break;
		}
	}
	/******************************************************************
	 * ContextMenu 이벤트 처리
	 ******************************************************************/
	@Override
	public void onInlineMenuEvent(EditAction eAction) {

		switch( eAction ) {
		case ANNOTATION:
		{
			Bundle commentProps = new Bundle();
			onCommand(CommandIds.ANNOTATION, commentProps);
			break;
		}
		case INSERT_MEMO:
		{
			// Memo command 9 is run with id -1 before the MEMO command opens, with the configured
			// author name.
			EV.MEMO_CMD_DATA pData = mEvInterface.getMemoCmdData();
			pData.nMemoId = -1; // 빈 메모 생성
			mEvInterface.IMemoCommand( 9, pData);

			Bundle memoProps = new Bundle();
			memoProps.putString("memo-author", B2BConfig.Get_MemoAuthor(getContext()));
			onCommand(CommandIds.MEMO, memoProps);
			break;
		}
		case EDIT_HYPERLINK:
		{
			// Link type 1 opens the dialog as a bookmark link and any other type as a URL, with
			// the current link properties copied in.
			Bundle props = getProperties(CommandIds.HYPERLINK);
			int type = props.getInt("hyperlink-link-type", 0);
			Bundle param;
			if(type == 1) {
				param = KeyboardUtils.typeParam("bookmark");
			} else {
				param = KeyboardUtils.typeParam("url");
			}
			KeyboardUtils.copyProperties(param, props);
			onCommand(CommandIds.HYPERLINK_DIALOG, param); // Hyperlink 창을 연다
			break;
		}
		case RUN_HYPERLINK:
		{
			// Type 1 runs the link directly and type 2 opens the dialog; any other type does
			// nothing.
			Bundle param = KeyboardUtils.typeParam("run");
			Bundle props = getProperties(CommandIds.HYPERLINK);
			KeyboardUtils.copyProperties(param, props);

			int type = props.getInt("hyperlink-link-type", 0);
			if(type == 1) {
				onCommand(CommandIds.HYPERLINK, param); // Hyperlink를 실행한다
			} else if(type == 2) {
				onCommand(CommandIds.HYPERLINK_DIALOG, param);	// Hyperlink 창을 연다
			}
			break;
		}
		default:
			super.onInlineMenuEvent(eAction);
		}
	}

	@Override
	public void onMemoResult(int nError, int nId) {
		switch(nError) {
		case 0:
		case 2: {
			Bundle edit = AppUtils.createBooleanBundle("on", true);
			onCommand(CommandIds.EDIT_REFRESH, edit);
			// 캐럿 위치 초기화
			if( mInputProc != null )
				mInputProc.updateCaretPos();
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onTableCellEqual(boolean bValid, int pCellCount) {

		// The sheet-table error toast is shown only for a count of 7.
		if(pCellCount == 7)
			ToastManager.shared.show(this, R.string.toastpopup_sheet_table_error);

	}

	@Override
	public void onTableCellSeparate(int nError, int nValue) {
		Resources res = getApplicationContext().getResources();
		String msg;
		switch(nError) {
		case 3:
			msg =	res.getString(R.string.dm_value_field_err);
			ToastManager.shared.show(getApplicationContext(), String.format(msg, 1, nValue));
			break;
		case 2:
			msg =	res.getString(R.string.toastpopup_word_table_cell_separate_wrong_row_value);
			ToastManager.shared.show(getApplicationContext(), String.format(msg, nValue));
			break;
		}
	}

	@Override	// 화면 전환/홈 버튼 클릭/리턴키를 실행시 TTS 중지.
	public void onStop() {
		// 화면이 켜져 있는 경우, END TTS mode
		if( getActionMode() == ActionMode2.TTS && ((PowerManager)getSystemService(Context.POWER_SERVICE)).isScreenOn() && getMainActionBar() != null)
			getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
		super.onStop();
	}

	@Override
	public void onCreateBase() {
		// mView must be set before getInlineMenu is called below, because the context-menu
		// controller is built from it.
		mSurfaceView 	= (EvBaseView)findViewById( R.id.EvBaseView );
		mView 			= (EvBaseView) mSurfaceView;

		onCreateBaseExt();
		mDocFunction	= new DocEditFunction(this);

		// DocumentFragment extension initialize
		DocumentViewPresenter gestureController = new DocumentViewPresenter((DocumentFragment) this);
		// The touch controller is enabled and given the inline menu before the presenter is set
		// up, and the presenter then becomes mGestureCtrl.
		DocumentTouchController gestureHandler = new DocumentTouchController(
				this, getSurfaceView(), 1);
		gestureHandler.gestureHandler.setEnabled(true);
		gestureController.gestureHandler = gestureHandler;
		gestureHandler.setInlineMenu(getInlineMenu());
		gestureController.setupPresenter();

		mGestureCtrl	= gestureController;
		mPrintHelper	= new DocumentPrinter( this );

		// For HWPX files with the pass-app option, the fragment view stays hidden until the
		// convert dialog's negative button shows it again.
		if( mDocInfo != null && mDocInfo.isHwpxFormat() && B2BConfig.USE_isPassApp() )
			findViewById(R.id.fragment).setVisibility(View.INVISIBLE);
	}

	@Override	// 화면 생성.
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The wrapped inflater lets this fragment take part in view creation. A root that is not
		// an OfficeRootFrameLayout is rejected at once, since touch dispatch is routed through it.
		LayoutInflater factoryInflater = LayoutInflaterFactory.wrap(inflater, this);
		View root = factoryInflater.inflate(R.layout.main_word, container, false);
		if(root instanceof OfficeRootFrameLayout) {
			((OfficeRootFrameLayout)root).setOnDispatchTouchEvent(this);
		} else {
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		}

		if (Utils.isTablet(getApplicationContext())) {
			// On tablets the drawer is locked closed.
			DrawerLayout drawerLayout = (DrawerLayout)root.findViewById(R.id.main_drawer);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		return root;
	}

	@Override	// Activity 가 생성된 후 초기화.
	public void onActivityCreated(Bundle savedInstanceState) {
		// If the base class cannot set up the document, the screen finishes at once. The ruler and
		// command filter are then never created, which is why later ruler uses check for null.
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (DocumentFragment.DocumentRuntimeException kException) {
			finish();
			return;
		}

		mRulerView	= (RulerView)findViewById(R.id.ruler_view);
		// The ruler is attached to the parent of the document view layout.
		mRulerView.attach((View) findViewById(R.id.docViewLayout).getParent());

		if( B2BConfig.COMPANY != B2BConfig.COMPANY_LIST.HYUNDAI_IT) {
			mView.requestFocus();
			mView.requestFocusFromTouch();
		}

		// Open type 1 is reset right after creation so later code does not see it again.
		if( mDocInfo.getOpenType() == 1 ) {
			mDocInfo.resetOpenType();
		}

		mCommandEnableRule = new DocCommandFilter( mGestureCtrl, mDocInfo, 2 );
	}

	/**
	 * The author name is set and the saved gridline state is applied after the base class finishes
	 * opening. HWPX files with the pass-app option then get the convert dialog.
	 */
	@Override // Document File Open Complete
	public void onOpenComplete() {
		super.onOpenComplete();
		EvInterface.getInterface().ISetDocAuthor( B2BConfig.Get_DocumentAuthor( getContext() ));

		setGridlines();

		CMLog.endTimeTrace("onOpenComplete", mStartTime);

		if( mDocInfo != null && mDocInfo.isHwpxFormat() && B2BConfig.USE_isPassApp() ) {
			onDialog( ActionType.HWPX_CONVERT,
					(DialogInterface.OnClickListener) this::handleOpenCompleteDialog,
					(DialogInterface.OnKeyListener) this::handleOpenCompleteKey);
		}
	}

	@Override
	public void onTrackReviewModeInfo(int nMode) {
		mEvInterface.ISetTrackChangesMode(mEvInterface.IGetTrackChangesModeInfo().bTrackEnabled, nMode);
	}

	@Override
	public void setEngineListener() {
		// set document listener fot action bar
		EvInterface.getInterface().ISetWordListener(this, this, mDocFunction);
		EvInterface.getInterface().ISetSpellCheckListener(this);
		EvInterface.getInterface().ISetTableCellListener(this);
	}

	@Override
	public void setEngineClearListener() {
		EvInterface.getInterface().ISetWordListener(null, null, null ); // 문서 종료시 리스너 제거.
		EvInterface.getInterface().ISetSpellCheckListener(null);
		EvInterface.getInterface().ISetTableCellListener(null);
	}

	/**
	 * An empty command id is ignored, and a null bundle is swapped for an empty one so the boolean
	 * reads fall back to false.
	 */
	@Override
	public void onUiCommandResult(String kCid, Bundle kData) {
		if( TextUtils.isEmpty(kCid))
			return;

		if( kData == null )
			kData = new Bundle();

		if(kCid.equals(CommandIds.TEXT_TO_SPEECH)) {
			// Reading aloud is skipped while TalkBack is running. Only the "read-from-here" and
			// "read-all" types start speech.
			if (Utils.isUsingTalkBackService(getApplicationContext())) {
				return;
			}
			String type = kData.getString("type");

			if( TextUtils.isEmpty(type) )
				return;

				switch(type) {
					case "read-from-here":
						initTTS(true);
						break;
					case "read-all":
						initTTS(false);
						break;
				}
			return;
		}

		if(kCid.equals(CommandIds.RULER)) {
			showRuler( kData.getBoolean("on", false) );
			return;
		}

		if(kCid.equals(CommandIds.SPELL_CHECK)) {
			mbSpellCheck = kData.getBoolean("on");
			return;
		}

		super.onUiCommandResult(kCid, kData);
	}

	/**
	 * With no action mode the base class handles back. Otherwise TTS is exited first, then an open
	 * inline menu is dismissed, and only then does the base class handle it.
	 */
	@Override
	public void onBackPressed() {

		if(getActionMode() == null) {
			super.onBackPressed();
			return;
		}

		if( getActionMode() == ActionMode2.TTS && getMainActionBar() != null) {
			getMainActionBar().executeCommand(ViewAction.EXIT_TTS);
		} else if(getInlineMenu().isShowing()) {
			getInlineMenu().dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void setRibbonVisibility(int visibility) {
		super.setRibbonVisibility(visibility);
		if (isMobileView() && visibility == View.VISIBLE
				&& !Utils.isTablet(getActivity())) {
			if (mRibbonPanel != null) {
				mRibbonPanel.getView().setVisibility(View.GONE);
			}
		}
	}

	/**************************************************************************
	 Helper Method
	/*************************************************************************/

	private void handleActivityResult( Intent data ) {
		String filename =  data.getStringExtra( "key_filename" );

		Context context = getApplicationContext();
		RuntimeConfig config = RuntimeConfig.getInstance();
		config.setStringPreference(context, "key_hwpx_convert", filename);

		finish();
	}

	/** The posted handling of an HWPX conversion result (app.dialog.listener.DispatchRunnable case 0). */
	public static void applyResultIntent(HwpEditorFragment fragment, Intent data) {
		fragment.handleActivityResult(data);
	}

	/** The HWPX conversion dialog's buttons (app.dialog.listener.DialogClickListener case 0). */
	public static void runOpenCompleteDialogAction(HwpEditorFragment fragment, DialogInterface dialog, int which) {
		fragment.handleOpenCompleteDialog(dialog, which);
	}

	/**
	 * The positive button replaces the extension with ".hwp", e.g. "/docs/a.hwpx" becomes
	 * "/docs/a.hwp", so the path must contain a dot. The document is marked as a new file with no
	 * URI, and the result goes through onActivityResult with request 12, which the base class
	 * handles.
	 */
	private void handleOpenCompleteDialog(DialogInterface dialog, int which) {
		switch(which) {
			case DialogInterface.BUTTON_NEGATIVE:
			{
				findViewById(R.id.fragment).setVisibility(View.VISIBLE);
				break;
			}
			case DialogInterface.BUTTON_POSITIVE:
			{
				String path = mDocInfo.getFilePath();
				String name = path.substring(0, path.lastIndexOf("."));
				path = name + ".hwp";
				mDocInfo.setUri((Uri) null);
				mDocInfo.setNewFile(true);
				Intent data = new Intent();
				data.putExtra("key_new_file", path);
				onActivityResult(12, Activity.RESULT_OK, data);
				break;
			}
		}
	}

	/**
	 * Back on key release closes the screen; all other keys fall through to the dialog.
	 */
	private boolean handleOpenCompleteKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			finish();
			return true;
		}
		return false;
	}

	/** The open-complete dialog's key handling as app.dialog.listener.DialogKeyListener (kind 0) runs it. */
	public static boolean onDialogKeyEvent(HwpEditorFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
		return fragment.handleOpenCompleteKey(dialog, keyCode, event);
	}

	/** The posted steps as app.dialog.listener.HwpEditorAction runs them (kinds 0, 1, 2). */
	public static void runPostedTask(HwpEditorFragment fragment) {
		fragment.handleCommandMode();
	}

	public static void runPostedUpdate(HwpEditorFragment fragment) {
		fragment.handleRefNote();
	}

	public static void runPostedCleanup(HwpEditorFragment fragment) {
		fragment.handleSyncBitmap();
	}

	/**
	 * The engine interface may be gone by the time the posted task runs, hence the null check.
	 */
	private void handleCommandMode() {
		if( mEvInterface != null )
			mEvInterface.ISetViewMode( 1 );
	}

	/**
	 * Caret move 5 is sent to the engine after a reference-note change.
	 */
	private void handleRefNote() {
		if( mEvInterface != null )
			mEvInterface.ICaretMove(5, 0);
	}
	/**
	 * The ruler follows the RULER query only outside view mode. The toolbar always receives
	 * CHANGE_SCREEN_FIRST.
	 */
	private void handleSyncBitmap() {
		if(!isViewMode()) {
			boolean visible =
					mUiCommandManager.query(CommandIds.RULER).code == 3;
			showRuler(visible);
		}
		getMainActionBar().executeCommand(ViewAction.CHANGE_SCREEN_FIRST);
	}
}
