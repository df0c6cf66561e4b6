/*
 * Adapts the shared editor fragment to plain-text documents: it builds the view, gesture
 * presenter, inline menu and print helper, relays engine messages and drawing callbacks, and
 * applies the stored text theme and font size once a document opens. Back handling, message
 * processing, stop and destroy each end or exit text-to-speech mode through the main action bar
 * before falling back to base behaviour.
 */
package com.privenex.document.text.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonStyle;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomDialog;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import app.editor.TextEditorTask;

import unnamed.CommandIds;
import unnamed.DocCommandFilter;
import unnamed.DocEditFunction;
import unnamed.DocumentNavigationController;
import unnamed.DocumentPrinter;
import unnamed.DocumentViewPresenter;
import unnamed.EditAction;
import unnamed.ActionBarMenuManager;
import unnamed.EditorEventListener;
import unnamed.EngineGatedPresenter;
import unnamed.KeyboardUtils;
import unnamed.LayoutInflaterFactory;
import unnamed.MainInlineMenu;
import unnamed.TextEditorMenu;
import unnamed.ViewAction;

public class TextEditorFragment extends EvBaseEditorFragment implements EditorEventListener {

	@Override
	public void onBackPressed() {
		// Back first leaves TTS mode and stops there; otherwise it closes a showing inline menu,
		// and only when neither applies does the base back handling run.
		if(this.getActionMode() == ActionMode2.TTS && getMainActionBar() != null){
			getMainActionBar().executeCommand(ViewAction.EXIT_TTS);
			return;
		}

		if (getInlineMenu().isShowing()) {
			getInlineMenu().dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreateBase() {
		mSurfaceView = (EvBaseView) findViewById(ResourceIds.id.EvBaseView);
		mView = (EvBaseView) mSurfaceView;

		onCreateBaseExt();
		mDocFunction = new DocEditFunction(this);
		DocumentViewPresenter gestureCtrl = new DocumentViewPresenter((DocumentFragment) this);
		// The gated presenter gets its gesture handler enabled and the inline menu set before
		// being attached, setupPresenter runs only once the view presenter holds it, and
		// mGestureCtrl is assigned last.
		EngineGatedPresenter gConverter = new EngineGatedPresenter(this, getSurfaceView(), 2);
		gConverter.gestureHandler.setEnabled(true);
		gestureCtrl.gestureHandler = gConverter;
		gConverter.setInlineMenu(getInlineMenu());
		gestureCtrl.setupPresenter();
		mGestureCtrl = gestureCtrl;
		mPrintHelper = new DocumentPrinter(this);
	}

	@Override
	public void doChangeActionMode(boolean isTextAssist) {
		if (getMainActionBar() != null) {
			ActionBarMenuManager editMenu = getMainActionBar().menuManager;
			// Switching happens only when the menu manager has edit items enabled; isTextAssist
			// true means edit mode, so it calls setViewMode(false).
			if (editMenu != null && editMenu.areEditItemsEnabled()) {
				setViewMode(!isTextAssist);
				changeStatusBar(isTextAssist, ResourceIds.color.word_statusbar_color);
			}
		}
	}

	@Override
	public void doPrint() {
		int color = getResources().getColor(ResourceIds.color.black, getContext().getTheme());
		EvInterface.getInterface().ISetEnvText(color, Color.WHITE, 0, 0);

		B2BConfig.USE_NotifyPrintClick();
		// The user print dialog is tried only when configured; a null dialog falls through to the
		// built-in print helper below, and the dialog's cancel callback does nothing.
		if(B2BConfig.USE_UserPrintDialog()) {
			Dialog d = InterfaceManager.getInstance().getSdkInterface().mIUserCustomDialog.getCustomDialog(IUserCustomDialog.CUSTOM_DIALOG_TYPE.PRINT,
					getActivity(), new TextEditorTask(this, 1), () -> {});

			if (d != null) {
				d.show();
				return;
			}
		}

		mPrintHelper.doPrint();
	}

	@Override
	public MainInlineMenu getInlineMenu() {
		// Created on first use; while canMakeInlineMenu is false it stays null, this returns null,
		// and the next call tries again.
		if (mEditorInlineMenu == null) {
			if (canMakeInlineMenu()) {
				TextEditorMenu menu = new TextEditorMenu(this, mView, 1);
				menu.textEditor = this;
				mEditorInlineMenu = menu;
			}
		}
		return mEditorInlineMenu;
	}

	@Override
	public boolean getInlineMenuEnable(EditAction v) {
		// Two edit actions, identified by ordinal, are always disabled here
		switch (v.ordinal()) {
			case 9:
			case 14:
				return false;
			default:
				return super.getInlineMenuEnable(v);
		}
	}

	@Override
	public Bundle getProperties(String type) {
		// Font size comes from the stored preference and is null when none was saved; every other
		// type goes to the base.
		if (type.equalsIgnoreCase(CommandIds.TEXT_FONT_SIZE)) {
			return getTextFontSizePreference();
		}
		return super.getProperties(type);
	}

	@Override
	public boolean hasClipboardData() {
		return ((DocEditFunction) mDocFunction).hasClipboardContent();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// If base setup throws DocumentRuntimeException, the host is finished and focus, open-type
		// reset and command filter creation are skipped.
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (DocumentFragment.DocumentRuntimeException e) {
			finish();
			return;
		}

		mView.requestFocus();
		mView.requestFocusFromTouch();

		if (mDocInfo.getOpenType() == 1)
			mDocInfo.resetOpenType();

		mCommandEnableRule = new DocCommandFilter(mGestureCtrl, mDocInfo, 2);
	}

	@Override
	public void onActivityEvent(PhBaseDefine.ActivityMsg event, int param1, int param2, int param3, int param4,
			Object... data) {

		// Cursor redraw requests stop here: the surface redraws only while focused, and the base
		// never receives this event.
		if (event == PhBaseDefine.ActivityMsg.ON_NEED_TO_CURSOR_DRAW) {
			if (mSurfaceView.isFocused()) {
				mSurfaceView.drawSurface();
			}
			return;
		}

		super.onActivityEvent(event, param1, param2, param3, param4, data);
	}

	@Override
	public int onActivityMsgProc(int cmd, int param1, int param2, int param3, int param4, Object oValue) {
		switch (cmd) {
			// Command 5 in TTS mode on a non-mobile view first sets engine view mode 1; the base
			// then always runs, but 1 is returned whatever it reports.
			case 5:
				if (getActionMode() == ActionMode2.TTS) {
					if (!isMobileView()) {
						EvInterface.getInterface().ISetViewMode(1);

					}
				}
				super.onActivityMsgProc(cmd, param1, param2, param3, param4, oValue);
				return 1;
			case 12:
				// True when the param1-to-param2 ordering differs from the param3-to-param4 one;
				// for example 800, 600, 600, 800 gives true versus false, so speech ends in TTS
				// mobile view.
				boolean isNavigateChanged = ( param1 > param2 ) != ( param3 > param4 );

				if( getActionMode() == ActionMode2.TTS && isMobileView() && isNavigateChanged &&
						getMainActionBar() != null)
				{
					getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
				}
				super.onActivityMsgProc(cmd, param1, param2, param3, param4, oValue);
				return 1;
		}
		return super.onActivityMsgProc(cmd, param1, param2, param3, param4, oValue);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 15 reapplies the stored text theme, if any, before the base handles the
		// result; resultCode is not checked.
		if(requestCode == 15) {
			Bundle bundle = getTextThemePreference();
			if(bundle != null)
				onCommand(CommandIds.TEXT_THEME, bundle);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAssertTOC(boolean enabled) {

	}

	@Override
	public Bitmap onGetRulerBarBitmap(int width, int height) {
		return null;
	}

	@Override
	public String onGetCalcDateTime(String format) {
		return null;
	}

	@Override
	public void onOpenComplete() {
		super.onOpenComplete();

		// Base completion runs first; the theme is then applied before the font size, each only
		// when its preference key exists.
		Bundle themeBundle = getTextThemePreference();
		if(themeBundle != null) {
			onCommand(CommandIds.TEXT_THEME, themeBundle);
		}

		Bundle fontSizeBundle = getTextFontSizePreference();
		if(fontSizeBundle != null) {
			onCommand(CommandIds.TEXT_FONT_SIZE, fontSizeBundle);
		}

		CMLog.endTimeTrace("onOpenComplete", mStartTime);
	}

	@Override
	public void onMemoResult(int nSuccess, int nItemIdx) {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflaterFactory.wrap(inflater, this).inflate(ResourceIds.layout.main_txt, container, false);

		// Touch dispatch is routed back to this fragment through the root view, so any other root
		// type fails at once with an exception.
		if (!(view instanceof OfficeRootFrameLayout)) {
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		}

		((OfficeRootFrameLayout) view).setOnDispatchTouchEvent(this);
		if(Utils.isTablet(getApplicationContext())){
			DrawerLayout mainDrawer = view.findViewById(ResourceIds.id.main_drawer);
			mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		return view;
	}

	@Override
	public void onCreateExtension(){
		setMainActionBar(new DocumentNavigationController(requireContext()));
	}


	@Override
	public void onDrawBitmap(int width, int height, int opt, int maxpage, int[] pBmp, boolean bAsyncExecute) {
		// For opt 2 a raised FPS flag on the surface is lowered, so this branch runs at most once
		// until the flag is raised again.
		if (opt == 2 && mSurfaceView.getFPS().flag == true) {
			mSurfaceView.getFPS().flag = false;
			long endTime = System.currentTimeMillis();
		}

		super.onDrawBitmap(width, height, opt, maxpage, pBmp, bAsyncExecute);

		// Any of bits 0, 1 or 4 in the engine edit status (mask 0x13) refreshes the undo/redo
		// buttons; for example 0x10 triggers it, while 0x04 alone does not.
		long flags =  EditAPI.getInstance().getEditStatus();
		if (((flags & (1 << 1)) == (1 << 1))
				|| ((flags & (1 << 0)) == (1 << 0))
				|| ((flags & (1 << 4)) != 0)) {
			getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO);
		}

	}

	@Override
	public void onDestroy() {
		if(getActionMode() == ActionMode2.TTS) {
			if (getMainActionBar() != null)
				getMainActionBar().executeCommand(ViewAction.EXIT_TTS);
		}
		super.onDestroy();
	}

	@Override
	public void onRefNote(int noteType) {}

	@Override
	public void onStop() {
		// Speech ends only while the device is interactive, so a stop with the screen off leaves
		// TTS running, while one with the screen on ends it.
		if(getActionMode() == ActionMode2.TTS && ((PowerManager)getSystemService(Context.POWER_SERVICE)).isInteractive()){
			if(getMainActionBar() != null)
				getMainActionBar().executeCommand(ViewAction.END_TEXT_SPEECH);
		}
		super.onStop();
	}

	@Override
	public void onSyncEngineBitmap() {
		super.onSyncEngineBitmap();

		// After the base sync, landscape sets an engine zoom of 6000 and any other orientation
		// sets view mode 1; the TextEditorTask is posted to mDocHandler, so it runs later on that
		// handler.
		if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
			EvInterface.getInterface().ISetZoom(0, 6000, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		} else {
			EvInterface.getInterface().ISetViewMode(1);
		}

		mDocHandler.post(new TextEditorTask(this, 0));
	}

	@Override
	public void onTableCellSeparate(int rows, int columns) {

	}

	@Override
	public void onTextToSpeechString(String message) {
		if(getMainActionBar() != null)
			getMainActionBar().executeCommand(ViewAction.SPEAK_TEXT_SPEECH_STRING, message);
	}

	@Override
	public void onPaperLayoutMode() {

	}

	@Override
	public void setViewMode(boolean viewMode) {
		// Entering view mode hides the keyboard for the focused window; both directions reset the
		// ribbon to the simple style before the document command switches mode.
		if (viewMode && getCurrentFocus() != null) {
			IBinder token = getCurrentFocus().getWindowToken();
			KeyboardUtils.hideKeyboard(getActivity(), token);
		}

		setRibbonStyle(RibbonStyle.RIBBON_SIMPLE_STYLE);
		mDocFunction.onDocumentCommand(viewMode ? DocCommand.CHANGE_VIEW_MODE : DocCommand.CHANGE_EDIT_MODE);
	}

	@Override public void onTrackReviewModeInfo(int nTrackReviewMode) {}

	@Override
	public void onUiCommandResult(String type, Bundle param) {
		// Empty types are dropped and a null bundle becomes an empty one, so neither the base nor
		// the TTS branch receives null.
		if (TextUtils.isEmpty(type))
			return;

		if (param == null)
			param = new Bundle();

		if (!type.equals(CommandIds.TEXT_TO_SPEECH)) {
			super.onUiCommandResult(type, param);
			return;
		}

		// While TalkBack runs, the built-in TTS is not started; read-from-here passes true to
		// initTTS, read-all passes false, and any other type is ignored.
		if (!Utils.isUsingTalkBackService(getApplicationContext())) {
			String speechType = param.getString("type");
			if (!TextUtils.isEmpty(speechType)) {
				if (speechType.equals("read-from-here")) {
					initTTS(true);
				} else if (speechType.equals("read-all")) {
					initTTS(false);
				}
			}
		}
	}

	@Override public void setEngineListener()      { EvInterface.getInterface().ISetWordListener(this, this, mDocFunction); }

	@Override public void setEngineClearListener() { EvInterface.getInterface().ISetWordListener(null, null, null); }

	/** The steps app.editor.TextEditorTask runs: kind 0 after an engine bitmap sync, 1 on print confirm. */
	public static void callChangeScreenFirst(TextEditorFragment fragment) {
		fragment.getMainActionBar().executeCommand(ViewAction.CHANGE_SCREEN_FIRST);
	}

	public static void callPrintHelper(TextEditorFragment fragment) {
		// Prints with the helper built in onCreateBase, without the user-dialog check that doPrint
		// makes.
		fragment.mPrintHelper.doPrint();
	}

	private Bundle getTextThemePreference() {
		// Only the background key is checked; the font colour is then read with default 0 even if
		// it was never stored.
		if(RuntimeConfig.getInstance().containPreference(getContext(), "key_text_theme_background_color") == false)
			return null;

		Bundle bundle = new Bundle();
		bundle.putInt("theme-bg-color", RuntimeConfig.getInstance().getIntPreference(getContext(), "key_text_theme_background_color", 0));
		bundle.putInt("theme-font-color", RuntimeConfig.getInstance().getIntPreference(getContext(), "key_text_theme_font_color", 0));
		return bundle;
	}

	private Bundle getTextFontSizePreference() {
		if(RuntimeConfig.getInstance().containPreference(getContext(), "key_text_font_size") == false)
			return null;

		Bundle bundle = new Bundle();
		bundle.putInt("font-size", RuntimeConfig.getInstance().getIntPreference(getContext(), "key_text_font_size", 10));
		return bundle;
	}

}
