/*
 * Abstract base for document viewer fragments that share the single EvInterface engine. onCreate
 * registers the fragment as the current viewer, and onActivityCreated builds the panel slide
 * animations. When the office-resume option is on, a timer polls each second and posts resume and
 * pause callbacks when the number of office activities crosses zero. finish() closes the engine
 * and deletes files according to configuration, and mbFinishCalled ensures this runs once.
 * onDestroy repeats the engine teardown only if finish never ran, then releases the timer, the SDK
 * instance and the snackbar. Subclasses supply the inline menu through getInlineMenu, and it is
 * dismissed on configuration change, locale change and back.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.privenex.PolarisApplication;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.ActFragManager;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AbstractDocActionBarController;
import unnamed.EditorHost;
import unnamed.KeyboardUtils;
import unnamed.PhSurfaceView;
import unnamed.MainInlineMenu;
import unnamed.DocumentViewPresenter;
import unnamed.Marker;
import unnamed.SnackbarManager;
import unnamed.TouchGestureHandler;
import unnamed.ViewAction;

public abstract class EvBaseViewerFragment extends DocumentFragment {
    private final String LOG_CAT = "EvBaseViewerFragment";

    /**
     * Same as getEvBaseView, so it returns mView, which stays null until a subclass assigns it.
     */
    public EvBaseView getScreenView() {
        return getEvBaseView();
    }

    /**
     * A value above zero means a freeform shape insert is ready. isInsertFreeformShapeReady tests
     * exactly this.
     */
    public int mInsertingFreeformShape = 0;
	/**
	 * Taken from the shared engine in the constructor and set to null by finish or onDestroy after
	 * closing. onActivityCreated fetches it again if null, and onInitComplete does the same when
	 * hr is 1.
	 */
	public EvInterface mEvInterface	= null;
	public EvBaseView getEvBaseView() {
		return mView;
	}
    /**
     * Not assigned in this class. A subclass must set it before onActivityCreated, which calls
     * setOpenInfoInterface on it.
     */
    protected EvBaseView mView = null;

	protected MainLinearLayout mMainLinearLayout = null;

	/**
	 * Recorded in onCreate unless the BlackBerry configuration is on, and otherwise left at 0. It
	 * is saved in instance state, and onDestroy compares it with the current id before releasing
	 * InterfaceManager.
	 */
	private long mSdkInterfaceId = 0;
	
	/**
	 * Created with the fragment, so it posts to the looper of the thread that built the fragment.
	 * The timer task uses it to move the office callbacks off the timer thread.
	 */
	private Handler mHandler = new Handler();
	private TimerTask mForeTimer = null;
	private Timer mRunForeTimer = null;
	/**
	 * Records whether the last poll found no office activity. It starts false, so the first poll
	 * with an activity open fires nothing.
	 */
	private boolean mBackground = false;
	/**
	 * Makes the close sequence in finish run once. onDestroy runs its own teardown only while this
	 * is false, and resets it at the very end.
	 */
	protected boolean mbFinishCalled = false;
	
	private boolean mbScroll = true;
	protected MainInlineMenu mViewerInlineMenu = null;

	/**
	 * Portrait panels slide vertically by their own height; the landscape variants slide
	 * horizontally by the parent width.
	 */
	protected TranslateAnimation mPanelShowAnimation = null;
	protected TranslateAnimation mPanelHideAnimation = null;
	protected TranslateAnimation mPanelShowAnimationLand = null;
	protected TranslateAnimation mPanelHideAnimationLand = null;
	/**
	 * Duration in milliseconds for all four panel animations.
	 */
	protected final int	SHOW_ANIMATION_DURATION = 300;

	public EvBaseViewerFragment() {
		mEvInterface = EvInterface.getInterface();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Skipped under the BlackBerry configuration, in which case mSdkInterfaceId keeps 0.
		if(!B2BConfig.USE_BlackBerryApp())
			mSdkInterfaceId = InterfaceManager.getInstance().getSdkInterfaceId();
		super.onCreate(savedInstanceState);

        // Stays registered until finish or onDestroy sets the current viewer back to null.
        ActFragManager.getInstance().setCurrentViewer(this);

		if (B2BConfig.USE_OfficeResume())
			InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The engine may have been dropped by an earlier finish, so it is fetched again before
		// use.
		if(mEvInterface == null)
			mEvInterface = EvInterface.getInterface();
		// isKeyboardShown reads this layout, and it returns false while the layout is null.
		mMainLinearLayout = (MainLinearLayout)findViewById(R.id.mainLayout);
		
		// 메인레이아웃의 애니메이션 TranslateAnimation 설정
		mPanelShowAnimation	= new TranslateAnimation( 	Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, 0.0f,
													 	Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		// Show moves Y from one own-height below to 0, and hide reverses it, so the panel slides
		// up into place and back down.
		mPanelHideAnimation	= new TranslateAnimation( 	Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, 0.0f,
													 	Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
		// The landscape show animation starts one parent width to the left and ends at 0; hide
		// goes from 0 to minus one parent width.
		mPanelShowAnimationLand	= new TranslateAnimation( 	Animation.RELATIVE_TO_PARENT, -1.0f,Animation.RELATIVE_TO_PARENT, 0.0f,
															Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		mPanelHideAnimationLand	= new TranslateAnimation( 	Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, -1.0f,
															Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		mPanelShowAnimation.setDuration(SHOW_ANIMATION_DURATION);
		mPanelHideAnimation.setDuration(SHOW_ANIMATION_DURATION);
		mPanelShowAnimationLand.setDuration(SHOW_ANIMATION_DURATION);
		mPanelHideAnimationLand.setDuration(SHOW_ANIMATION_DURATION);
		// Requires mView to be set by now; a null view throws here.
		mView.setOpenInfoInterface(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass sees every result first. Only RESULT_OK with request code 82 reaches the
		// password handler, and cancelled results or other codes stop here.
		super.onActivityResult(requestCode, resultCode, data);
		// 82: password setting request
		if (resultCode == Activity.RESULT_OK && requestCode == 82)
			OnResultPasswordSetting(data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Dismisses any showing inline menu on rotation or any other configuration change; nothing
		// here shows it again.
		hideInlineMenu();
	}

	@Override
	public void onCreateBase() {
	}

	@Override
	public void onCreateExtension() {
	}

/**
 * Returns true only when it repointed the shared engine at this fragment's handle. For example, if
 * the engine holds handle A and this fragment owns B, it sets B, re-registers listeners and
 * returns true; if it already holds B, it returns false. It also returns false with no engine.
 */
public boolean checkAndSwitchEngine() {
			
		if (mEvInterface == null )
			return false;
			
		long handle = getInterfaceHandle();
			
		if(mEvInterface.getJNIInterfaceHandleValue() == handle ) //current engine handle
			return false;
		else {
			mEvInterface.SetInterfaceHandleAddress( handle );
			// Listeners are re-registered after the handle changes so that engine callbacks for
			// the new handle reach this fragment.
			setEngineListener();
		}

		return true;
	}	
	
	@Override
	public void initDocFunction(){
		if (getMainActionBar() != null) {
			AbstractDocActionBarController mainActionBar = getMainActionBar();
			if (mainActionBar == null)
				throw new IllegalArgumentException();
			// The action bar is linked into mDocFunction only when one exists; otherwise the field
			// keeps its earlier value.
			mDocFunction.actionBarController = mainActionBar;
		}
	}
	
	/**
	 * Installed as the action bar's audio options by initTTS. invalidate ends read-aloud by
	 * returning to NORMAL and showing the ribbon again, and getView reports the fragment's current
	 * action mode.
	 */
	private EditorHost mTTSListener = new EditorHost() {
		@Override
		public void invalidate() {
            mView.setActionModeDeprecated(ActionMode2.NORMAL);
			setRibbonVisibility(View.VISIBLE);
		}

        @Override
        public ActionMode2 getView() {
            return EvBaseViewerFragment.this.getActionMode();
        }
    };
	
	/**
	 * Does nothing while the TalkBack service runs. Otherwise it selects action bar variant 2 when
	 * the flag is true and variant 1 when false, enters TTS mode and hides the ribbon.
	 */
	public void initTTS(boolean isTalkBackEnabled) {
		
		if( Utils.isUsingTalkBackService(getApplicationContext()))
			return;
		
		AbstractDocActionBarController mainActionBar = getMainActionBar();
		if (mTTSListener != null)
			mainActionBar.audioOptions = mTTSListener;
		getMainActionBar().executeCommand(ViewAction.CHANGE_ACTIONBAR, isTalkBackEnabled ? 2 : 1);
		
        mView.setActionModeDeprecated(ActionMode2.TTS);
		setRibbonVisibility(View.GONE);
	}

	/**
	 * True when the shared engine currently points at this fragment's handle. It is false when
	 * there is no engine, matching the cases where checkAndSwitchEngine would not switch.
	 */
	public boolean isEngineOccupied()
	{
		return (mEvInterface != null &&
				mEvInterface.getJNIInterfaceHandleValue() == getInterfaceHandle());
	}

	public boolean isInsertFreeformShapeReady() {
		return mInsertingFreeformShape > 0;
	}

	/**
	 * Static accessors used by the anonymous timer task to read and flip this fragment's
	 * background flag and handler.
	 */
	public static boolean isBackground(EvBaseViewerFragment fragment) {
		return fragment.mBackground;
	}

	public static Handler getFragmentHandler(EvBaseViewerFragment fragment) {
		return fragment.mHandler;
	}

	public static void setBackground(EvBaseViewerFragment fragment, boolean background) {
		fragment.mBackground = background;
	}

	/**
	 * Missing password extras become empty strings. Only a "type" extra equal to
	 * "password_setting_modify" selects modify; any other value, including none, selects open.
	 * Both runners are empty here and are meant for subclasses.
	 */
	private void OnResultPasswordSetting( Intent data ){
    	if( data == null )
    	{
			CMLog.e(LOG_CAT, "[OnResultPasswordSetting] data is null.");
			return;    		
    	}
    	
    	Bundle bundle = data.getExtras();
    	if( bundle == null )
    	{
			CMLog.e(LOG_CAT, "[OnResultPasswordSetting] bundle is null.");
			return;
    	}

    	String strOldPassword = bundle.getString("password_current", "");
		String strNewPassword = bundle.getString("password_new", "");  
		String resultType = data.getStringExtra("type");
		if("password_setting_modify".equals(resultType))
			runModifyPasswordSetting(strOldPassword, strNewPassword);
		else
			runOpenPasswordSetting(strOldPassword, strNewPassword);

	}
	
	 // Foreground Detection 을 위한 부분.
	private void checkForeground() {
		 // The task is created once, so repeated onResume calls do not start more timers.
		 if(mForeTimer == null){
			 mForeTimer = new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread. A count of at least one means the app is in the
					// foreground. The flag turns each transition into a single callback: from
					// background to foreground posts onOfficeResume, and the reverse posts
					// onOfficePause.
					if(ActFragManager.getInstance().getOfficeActivityCount() >= 1){
						if(EvBaseViewerFragment.isBackground(EvBaseViewerFragment.this)){
							getFragmentHandler(EvBaseViewerFragment.this).post(new Runnable() {
	                    		public void run() {
	                    			if (B2BConfig.USE_OfficeResume())
	                    				InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
	                    		}});
							// The flag flips at once on the timer thread, before the posted
							// callback runs, so the next poll one second later already sees the
							// new state.
							setBackground(EvBaseViewerFragment.this, false);		 
						}
					}else{
						if(!isBackground(EvBaseViewerFragment.this)){
							getFragmentHandler(EvBaseViewerFragment.this).post(new Runnable() {
	                    		public void run() {
	                    			if (B2BConfig.USE_OfficeResume())
	                    		    	InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
	                    		}});
							setBackground(EvBaseViewerFragment.this, true);
						}
					}
				}
			 };
			 
			 // The first check runs 500 ms after scheduling and then every 1000 ms, so at 0.5 s,
			 // 1.5 s, 2.5 s and so on.
			 mRunForeTimer = new Timer();
			 // The timer and its task are kept in fields; onDestroy cancels them.
			 mRunForeTimer.schedule(mForeTimer, 500, 1000);
		 }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (B2BConfig.USE_OfficeResume())
			checkForeground();
	}
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Keys the superclass consumes never reach the handling below.
	    if (super.dispatchKeyEvent(event))
	        return true;

	    int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Menu acts on release and opens the right-hand menu. Ctrl plus Up acts on press. Every
        // other key returns false so the event keeps propagating.
        if (action == KeyEvent.ACTION_UP) {
        	if( keyCode ==  KeyEvent.KEYCODE_MENU ) {
                getMainActionBar().executeCommand(ViewAction.CLICK_RIGHT_MENU);
                return true;
        	}
        } else if (action == KeyEvent.ACTION_DOWN){
            if(event.isCtrlPressed() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            	// Ctrl + 위쪽 방향키를 누를 경우 ABM hot key event를 ABM에서 처리 되도록 함.
                getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true);
                return true;
            }
    	}
        return false;
	}	
	
	@Override
	public void finish() {
		CMLog.i(LOG_CAT, "[In][finish]");
		// 문서 오픈 중 오류로 닫기 했을 때.
		if ( mIsNotDocInfoInit )
		{
			super.finish();
			return;
		}
		
		// close command single call.
		if( !mbFinishCalled && mEvInterface != null ) {
			// Published to InterfaceManager too. A second finish call skips this whole block and
			// only records the page and clears the viewer.
			mbFinishCalled = true;
			InterfaceManager.getInstance().setFinishCalled(mbFinishCalled);
			
			if( mViewerInlineMenu != null )
				mViewerInlineMenu.dismiss();
			
			//SaveAndFinish에 대한 처리
			if( mIsSaveAndFinish )
			{
                // Save-and-finish clears the password flag and the mode itself, and takes no
                // thumbnail.
                if(mDocInfo != null)
                    mDocInfo.setHasPassword(false);
				setSaveAndFinish(false);
			}
			else
			{
				// A pen thumbnail is taken only when all of these hold: the file sits in a savable
				// directory, it was not modified, it has no layout, isSourceTypeFour is false, and
				// document info and doc function both exist.
				if( mDocInfo != null && FileUtils.isSavableDirectory(mDocInfo.getPath()) && !EditAPI.getInstance().isDocumentModified()	//수정안됨.
					&& !mDocInfo.isHasLayout() && !mDocInfo.isSourceTypeFour() && mDocFunction != null)
					mDocFunction.onDocumentCommand( DocCommand.GET_PAGE_THUMBNAIL_WITH_PEN );

			}

			if( mEvInterface != null ) {
				// The document is marked closed before the engine is closed and finalized. The
				// path then leaves the opened-file list and the doc function deletes the engine
				// handle. Nulling the reference makes later onInitComplete and onDestroy calls
				// skip engine work.
				setDocClosed( true );
				mEvInterface.IClose();
				mEvInterface.IFinalize();

	            if( mDocInfo != null && mDocInfo.getPath() != null )
	            	mEvInterface.DeleteOpenedFileList( mDocInfo.getPath() );

				if (mDocFunction != null)
					mDocFunction.onDocumentCommand( DocCommand.DELETE_ENGINE_HANDLE );

				mEvInterface = null;
				CMLog.e(LOG_CAT, "[finish] mEvInterface = null" );
			}
				
			// Temporary folders are deleted only when this option is on and no user root path is
			// configured. The app files directory itself is kept in library mode.
			if (B2BConfig.USE_Delete_TempFolder()) {
				if(!B2BConfig.USE_UserOfficeRootPath()) {
					if(mDocInfo != null)
						FileUtils.deleteDirectory(mDocInfo.getTempPath(), true);
					FileUtils.deleteDirectory(CMDefine.OfficeDefaultPath.getUITempPath(), true);
					if(!B2BConfig.isLibraryMode)
						FileUtils.deleteDirectory(getFilesDir(), false);
					
					// Deletes only files in the "po_files" folder that match a filter built from
					// the stored "key_hwpx_convert" preference, which may be null. listFiles can
					// return null, which is checked.
					if (B2BConfig.USE_isPassApp()) {
						PLFile tempFolder =  new PLFile(getFilesDir(), "po_files");
						String hwpxConvText = RuntimeConfig.getInstance().getStringPreference(getApplicationContext(), "key_hwpx_convert", null);
						if(tempFolder.exists()){
							PLFile[] delFiles = tempFolder.listFiles(new FileNameFilter(hwpxConvText));     
							if (delFiles != null) {				     
								for(PLFile delFile: delFiles)
									delFile.delete();
							}
						}
					}
					
					if( mDocInfo != null) {
						FileUtils.deleteDirectory(mDocInfo.getPrintPath(), true);
						FileUtils.deleteDirectory(mDocInfo.getProviderPath(), true);
					}
					
					FileUtils.deleteDirectory(CMDefine.OfficeDefaultPath.getThumbnailRootPath(), true);
				}
			}
			
			if (B2BConfig.USE_DeleteClipboard()) {
				if( mDocInfo != null ) {
					String clipboardPath = mDocInfo.getClipboardPath();
					// Clipboard data is removed through the user-store interface when that option
					// is on, and otherwise from disk.
					if(B2BConfig.USE_UserStoreData())
						InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.deleteFile(clipboardPath);
					else
						FileUtils.deleteDirectory(clipboardPath, true);
				}
			}		
			
		}
		// Runs outside the guarded block, so every finish call in non-library mode stores the
		// current page index with the open info.
		if (!B2BConfig.isLibraryMode) {
			if( mDocInfo != null ) {
				int pageIndex = mDocInfo.getPageIndex();
				((PolarisApplication)getApplication()).setOpeninfoItem( null, 0, pageIndex);
			}
		}
		
		// The viewer is unregistered before super.finish.
		ActFragManager.getInstance().setCurrentViewer(null);
		super.finish();
		CMLog.i(LOG_CAT, "[Out][finish]");
	}
	
	/**
	 * Needs mDocInfo to be set. No keyboard is shown for documents that have a layout.
	 */
	public void ShowIme() {
    	if( !mDocInfo.isHasLayout() )
    		KeyboardUtils.showKeyboard(mView, getEvBaseView());
	}
	
	@Override
	public void onShowKeyboard(View view) {
		// With the AI option on, the superclass decides how to show the keyboard; otherwise it is
		// shown at once.
		if (B2BConfig.USE_AI())
			super.onShowKeyboard(view);
		else
			KeyboardUtils.showKeyboard(view, getEvBaseView());
	}
	
	@Override
	public void onInitComplete( int hr ) {
		// The engine is fetched again only when hr is 1. Once finish has run, the superclass never
		// sees the result.
		if ( mEvInterface == null )
		{
			CMLog.e(LOG_CAT, "[onInitComplete] mEvInterface == null" );
			if ( hr == 1 )
			{
				mEvInterface = EvInterface.getInterface();
			}
			
		}
    	if( mbFinishCalled )
    		return;

		super.onInitComplete(hr);
	}
    
    @Override
    public void onUpdateGesture() {
      // Refreshes the touch handler's config from the engine only when the gesture controller is a
      // Marker; it is then cast to DocumentViewPresenter to reach its handler.
      if(mGestureCtrl instanceof Marker) {
    	  TouchGestureHandler handler = ((DocumentViewPresenter)(Marker) mGestureCtrl).gestureHandler;
    	  handler.configInfo = EvInterface.getInterface().EV().getConfigInfo();
      }
    }

    @Override
    public void onLocaleChanged( int iApplyLocale )
    {
    	// The menu is hidden before its labels are reloaded, so no open menu keeps old-language
    	// text.
    	hideInlineMenu();
    	changeLocaleInlineMenu();
    	super.onLocaleChanged(iApplyLocale);
    }
    
    public abstract MainInlineMenu getInlineMenu();
    
    /**
     * Reloads the label array through the menu's own activity resources, so the labels follow the
     * new locale. It does nothing when the subclass has no menu.
     */
    public void changeLocaleInlineMenu()
    {
    	MainInlineMenu inlineMenu = getInlineMenu();
    	if( inlineMenu != null )
    		inlineMenu.menuLabels = inlineMenu.activity.getResources().getStringArray(R.array.inlineMenu);
    }
	
	public boolean isKeyboardShown() {
		return mMainLinearLayout != null ? mMainLinearLayout.isKeyboardShown() : false;
	}
	
    /**
     * MainInlineMenu is a PopupWindow, so its showing state is read directly. It returns false
     * when there is no menu.
     */
    public boolean isShowingInlineMenu()  {
        PopupWindow menu = getInlineMenu();
        if( menu != null )
        {
            return menu.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Returns true only when a visible menu was actually dismissed.
     */
    public boolean hideInlineMenu()  {
        MainInlineMenu menu = getInlineMenu();
        if( menu != null )
        {
            if( menu.isShowing()) {
                menu.dismiss();
                return true;
            }
        }
        return false;
    }

    public boolean isFinishCalled()  {
        return mbFinishCalled;
    }

    @Override
    public void onBackPressed()  {

		CMLog.i(LOG_CAT, "[In][onBackPressed]");

    	// Back is ignored once the document is closed. While the inline menu shows, back only
    	// closes the menu.
    	if( isDocClosed() )
    		return;
    	
        if (isShowingInlineMenu()) {
            hideInlineMenu();
            return;
        }

        super.onBackPressed();
		CMLog.i(LOG_CAT, "[Out][onBackPressed]");
    }

    @Override
    public void onDestroy() {
		CMLog.i(LOG_CAT, "[In][onDestroy]");
		// Cleared first, so isKeyboardShown reports false during teardown.
		mMainLinearLayout = null;
		super.onDestroy();
		// After a failed open, only the superclass teardown runs.
		if ( mIsNotDocInfoInit )
		{
			return;
		}
		
		// Fallback teardown for when finish never ran. Unlike finish, it also deletes the native
		// handle and resets it to 0. It dereferences mDocInfo without a check, so document info
		// must exist here.
		if( !mbFinishCalled && mEvInterface != null ) {
			super.setDocClosed( true );
			mEvInterface.IClose();
			mEvInterface.IFinalize();
       	
			mEvInterface.DeleteOpenedFileList( mDocInfo.getPath() );
			long hNativeHandle = mEvInterface.getNativeInterfaceHandle();
			if( hNativeHandle != 0) {
				mEvInterface.deleteInterfaceHandle( hNativeHandle );
				mEvInterface.setNativeInterfaceHandle( 0 );
			}			
			mEvInterface = null;
			CMLog.e(LOG_CAT, "[onDestroy] mEvInterface = null" );
		}
		
    	// Both the task and its Timer are cancelled; cancelling the Timer also stops its
    	// background thread.
    	if (B2BConfig.USE_OfficeResume()) {
            if (mForeTimer != null)
            	mForeTimer.cancel();
            if (mRunForeTimer != null)
            	mRunForeTimer.cancel();
    	}

		//b2b sdk가 아닌경우만 아카이빙 처리.
    	if (!B2BConfig.isLibraryMode && !mbFinishCalled ) {
    		// Records the page here only when finish did not already do it, and only outside
    		// library mode.
    		int pageIndex = mDocInfo.getPageIndex();
    		((PolarisApplication)getApplication()).setOpeninfoItem( null, 0, pageIndex );
		}	    	
		// The inline menu is released and dropped, so a later canMakeInlineMenu check can build a
		// fresh one.
		if( mViewerInlineMenu != null ) {
			mViewerInlineMenu.release();
			mViewerInlineMenu = null;
		}
		
		if( !mbFinishCalled )
			ActFragManager.getInstance().setCurrentViewer(null);
		
		// The SDK instance is released only if its id still equals the one captured in onCreate.
		// For example, onCreate saw id 5 and the current id is 7 after another viewer started, so
		// the instance is kept.
		if (B2BConfig.isLibraryMode) {
			long sdkInterfaceId = InterfaceManager.getInstance().getSdkInterfaceId();

			CMLog.e(LOG_CAT, "[onDestroy] mSdkInterfaceId : " + mSdkInterfaceId + ",  getSdkInterfaceId : " + sdkInterfaceId);
			if ( mSdkInterfaceId == sdkInterfaceId )
				InterfaceManager.releaseInstance();
		}
		if (B2BConfig.USE_OfficeResume())
	    	InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
	
	    if (B2BConfig.USE_BlackBerryApp())
	    	B2BConfig.SET_ICCEvent();
	    
	    // release the snackbar manager instance
	    CMLog.d("SnackbarManager", "[releaseInstance][IN]");
	    // The host is detached before the static instance is cleared, so the old manager no longer
	    // points at this fragment.
	    if (SnackbarManager.instance != null)
	    	SnackbarManager.instance.host = null;
	    SnackbarManager.instance = null;
	    CMLog.i("SnackbarManager", "[releaseInstance][OUT]");
	    // Reset last because the steps above test it to tell whether finish already ran.
	    mbFinishCalled = false;
		CMLog.i(LOG_CAT, "[Out][onDestroy]");
    }
    
	@Override
    public void onSaveInstanceState(Bundle outState) {
        if (mDocInfo != null)
        {
        	// Path and page index are stored under "key_filename" and "INTCMD", and the SDK id
        	// under "bundle_key_Isdk_id"; the path and page are written only when document info
        	// exists.
        	outState.putString("key_filename", mDocInfo.getPath());
        	outState.putInt("INTCMD", mDocInfo.getPageIndex());
        }
    	outState.putLong("bundle_key_Isdk_id", mSdkInterfaceId);
        super.onSaveInstanceState(outState);
    }

	/**
	 * Empty hooks for subclasses. checkAndSwitchEngine calls setEngineListener after switching
	 * handles.
	 */
	@Override
	public void setEngineListener(){};
	
	@Override
	public void setEngineClearListener(){};
	
	public void runModifyPasswordSetting( String strOldPassword,String strNewPassword ) {};
	public void runOpenPasswordSetting( String strOldPassword,String strNewPassword) {};
	
	/**
	 * An inline menu can be built only once the view exists and the fragment is attached to an
	 * activity.
	 */
	public boolean canMakeInlineMenu() {
		return mView != null && getActivity() != null;
	}
	
	public boolean getScroll() {
		return mbScroll;
	}


	
	/**
	 * Number of pointers the view's gesture processor tracks; mView must be non-null.
	 */
	public int getMulticount() {
		return mView.getGestureProc().pointerCount;
	}
	
	/**
	 * Exact string comparison of the absolute path. For example, "/a/./b" and "/a/b" count as
	 * different, and a null path always gives true.
	 */
	private static boolean isNotSamePath(String path, File file) {
		return !file.getAbsolutePath().equals(path);
	}

	public static boolean isOtherFile(File file, String path) {
		return isNotSamePath(path, file);
	}
	
}
