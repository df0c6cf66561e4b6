/*
 * Base Activity that finishes itself with a cancelled result when external media is unmounted. It
 * also tracks orientation and locale across configuration changes and shows dialogs and progress
 * fragments by key. mSdReceiver being non-null marks the storage receiver as registered: it is
 * registered in onCreate or onStart and released in onStop or onDestroy. onConfigurationChanged
 * compares the new values with cached ones and calls the onOrientationChanged and onLocaleChanged
 * hooks only when a value differs. mProgress tracks at most one progress at a time.
 */
package com.privenex.document.baseframe;

import app.dialog2.BaseAlertDialogFragment;
import app.dialog2.DialogKey;
import app.dialog2.ActionType;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.ProgressFactory;
import com.privenex.common.progress.ProgressFactory.ProgressKey;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import unnamed.AccessoryActivity;
import unnamed.SdCardActionListener;
import unnamed.SdCardReceiver;

public abstract class BaseActivity extends AccessoryActivity implements SdCardActionListener{

	private final String LOG_CAT 		= "BaseActivity";

    private BaseAlertDialogFragment		mDialog;
    private PhBaseProgress			mProgress;
    /**
     * Locale code from Utils.getLocaleType, cached so onConfigurationChanged can tell when it
     * changes.
     */
    private int 					mLocaleType;
    private int						mOrientation;
    /**
     * Set to null only after unregisterReceiver returns without throwing.
     */
    private SdCardReceiver			mSdReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

		// Registered here, before super.onCreate, and again in onStart after onStop released it.
		// The second release in onDestroy is skipped because the field is null by then.
		mSdReceiver = new SdCardReceiver();
		mSdReceiver.listener = this;
		this.registerReceiver(mSdReceiver, getSdcardIntentFilter());

		super.onCreate(savedInstanceState);
		
		CMLog.v(LOG_CAT, "[onCreate] start : " + System.currentTimeMillis());
		
		// init Configuration
		Configuration configInfo = getResources().getConfiguration();
		mLocaleType = Utils.getLocaleType(configInfo);
		mOrientation = configInfo.orientation;

		// Sets the screen mode for the starting orientation; later it is reapplied only when the
		// orientation changes.
		Utils.setScreenMode(getWindow(), mOrientation);
    }

	public final IntentFilter getSdcardIntentFilter()
	{
		IntentFilter f = new IntentFilter();
		// Matching also needs the file data scheme, because an IntentFilter with no scheme rejects
		// intents that carry a data URI, and media broadcasts carry one.
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addDataScheme("file");
		return f;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStop released the receiver, so returning to the foreground registers a new one; on the
		// first start the onCreate registration makes this a no-op.
		if(mSdReceiver == null){
			mSdReceiver = new SdCardReceiver();
			mSdReceiver.listener = this;
			this.registerReceiver(mSdReceiver, getSdcardIntentFilter());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterSdcardReceiver();
	}

	public final void unregisterSdcardReceiver()
	{
		// Exceptions are logged and swallowed so teardown goes on; the field then stays non-null.
		try {
			if(mSdReceiver != null){
				this.unregisterReceiver(mSdReceiver);
				mSdReceiver = null;
			}
		} catch (Exception e) {
			CMLog.trace(e.getStackTrace());
		}
	}

    @Override
	public void onDestroy() {
    	CMLog.v(LOG_CAT, "[onDestroy] end : " + System.currentTimeMillis());

    	unregisterSdcardReceiver();

		mDialog = null;
		mProgress = null;

		super.onDestroy();
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		// For example, rotating from portrait to landscape reapplies the screen mode and fires
		// onOrientationChanged once, while a change of language alone skips this block.
		if( mOrientation != newConfig.orientation )
		{
			Utils.setScreenMode(getWindow(), newConfig.orientation);

			mOrientation = newConfig.orientation;
			onOrientationChanged(mOrientation);
		}
		
		int localeType = Utils.getLocaleType(newConfig);
		// Fires onLocaleChanged only when the locale code differs from the cached one, and updates
		// the cache first.
		if(mLocaleType != localeType)
		{
			mLocaleType = localeType;
			onLocaleChanged(mLocaleType);
		}
		
		super.onConfigurationChanged(newConfig);
    }
    
    /**
     * 화면이 회전될때 전체적으로 적용해야 할 화면에 대한 처리.
     */
    @Override
    public void onOrientationChanged(int orientation)
    {
    }

    /**
     * 시스템에서 언어 변경이 되었을때 처리.
     */
	@Override
	public void onLocaleChanged(int localeType)
	{
		//Activity에서 필요할경우 override로 처리!
	}
    
    public void onDialog(DialogKey nKey, Object ...args)
    {
    	// Each call replaces mDialog and tags the dialog with the key's ActionType string; the
    	// cast throws ClassCastException if nKey is not an ActionType.
    	mDialog = nKey.createDialog(args);
		mDialog.show(getSupportFragmentManager(), ((ActionType) nKey).toString());
    }
    
    public void onProgress(ProgressKey nKey, Object ...args)
    {
    	// While a progress is tracked, later calls are ignored even for a different key, until
    	// onStopProgress clears the slot.
    	if(mProgress == null)
    	{
    		mProgress = ProgressFactory.create(nKey,args);
    		mProgress.show(getSupportFragmentManager(), nKey.tag());
    	}
    }
    
    public void onStopProgress(ProgressKey nKey)
    {
    	// The lookup uses nKey.toString(); mProgress is cleared even when no fragment is found, so
    	// the next onProgress can show again.
    	PhBaseProgress dialogfragment = (PhBaseProgress)getSupportFragmentManager().findFragmentByTag(nKey.toString());
    	if(dialogfragment!=null)
    		dialogfragment.dismissAllowingStateLoss();
    	mProgress = null;
    }

	@Override
	public void isSdCardAction(String action) {
		// Whatever the action string, the Activity closes with RESULT_CANCELED and the extra
		// SdCardUnMounted=true, so the caller can tell this apart from an ordinary cancel.
		Intent data = new Intent();
		data.putExtra("SdCardUnMounted", true);
		setResult(RESULT_CANCELED, data);
		finish();
	}
}
