/*
 * Fragment counterpart of BaseActivity: it closes on media unmount and shows dialogs and progress
 * fragments by key. It adds two behaviours. For the OPEN progress it reports show and hide to an
 * SDK progress callback when B2BConfig.USE_ProgressCallback() is enabled. A SAVE progress stays
 * visible for at least one second. onStopProgress works out the delay and posts hideProgress on a
 * Handler, and hideProgress dismisses the tagged fragment and clears mProgress.
 * isShowingAnyDialogsToPreventAutoSave reports whether either tracked dialog is still added.
 */
package com.privenex.document.baseframe;

import app.dialog2.BaseAlertDialogFragment;
import app.dialog2.DialogKey;
import app.dialog2.ActionType;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.privenex.common.event.AccessoryFragment;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.ProgressFactory;
import com.privenex.common.progress.ProgressFactory.ProgressKey;
import com.privenex.common.progress.ProgressType;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IProgressCallback;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;

import unnamed.SdCardActionListener;
import unnamed.SdCardReceiver;

public abstract class BaseFragment extends AccessoryFragment implements SdCardActionListener {

	private final String LOG_CAT 		= "BaseFragment";

    private BaseAlertDialogFragment		mDialog;
    private PhBaseProgress				mProgress;
    private SdCardReceiver				mSdReceiver;
    /**
     * Time in milliseconds when the current SAVE progress was shown; 0 means none is pending.
     */
    private long						mOpenDialogTime = 0;

    private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter f = new IntentFilter();
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addDataScheme("file");
		return f;
	}

    private void unregisterSdcardReceiver()
	{
		try
        {
            if(mSdReceiver != null){
                unregisterReceiver(mSdReceiver);
                mSdReceiver = null;
            }
        }
        catch (Exception ignored)
        {
        	CMLog.trace(ignored.getStackTrace());
        }
	}

    /**
     * True if the fragment manager holds a fragment tagged with the key, or if mDialog carries the
     * key's ActionType tag. Without a fragment manager only the mDialog check can succeed.
     */
    public boolean isCreatedDialog(DialogKey dialogKay){
        BaseAlertDialogFragment dialog = null;
        if(getFragmentManager() != null){
            dialog = (BaseAlertDialogFragment)getFragmentManager().findFragmentByTag(dialogKay.toString());
        }

        if(mDialog != null){
            String tag = mDialog.getTag();
            // The ActionType cast runs only when mDialog is set, and it throws for a key of
            // another type.
            if(TextUtils.isEmpty(tag) == false && tag.equals(((ActionType) dialogKay).toString())){
                return true;
            }
        }

        return dialog != null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
    	// Registered here and again in onStart after a stop, released in onStop, with a guarded second release in onDestroy.
    	mSdReceiver= new SdCardReceiver();
		mSdReceiver.listener = this;
		registerReceiver(mSdReceiver, getSdcardIntentFilter());

        super.onActivityCreated(savedInstanceState);
                
        CMLog.v(LOG_CAT, "[onActivityCreated] start : " + System.currentTimeMillis());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if(mSdReceiver == null){
            mSdReceiver= new SdCardReceiver();
            mSdReceiver.listener = this;
            registerReceiver(mSdReceiver, getSdcardIntentFilter());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

		unregisterSdcardReceiver();
    }

    @Override
    public void onDestroy()
    {
        CMLog.v(LOG_CAT, "[onDestroy] end : " + System.currentTimeMillis());

	    unregisterSdcardReceiver();

        mDialog = null;
        mProgress = null;

		super.onDestroy();
    }
    
    public void onDialog(DialogKey nKey, Object ...args)
    {
        mDialog = nKey.createDialog(args);
        // getParentFragmentManager throws IllegalStateException when the fragment is not attached.
        mDialog.show(getParentFragmentManager(), ((ActionType) nKey).toString());
    }

    public void onProgress(ProgressKey nKey, Object ...args)
    {
    	// For OPEN, the SDK is told "shown" before the mProgress check, so this fires even when
    	// another progress is already tracked.
    	if(B2BConfig.USE_ProgressCallback() && nKey.equals(ProgressType.OPEN)) {
			InterfaceManager im = InterfaceManager.getInstance();
			im.getSdkInterface().mIProgressCallback.onProgressCallback(IProgressCallback.CALLBACK_PROGRESS_TYPE.OPEN, true);
		}

    	if(mProgress == null)
    	{
    		mProgress = ProgressFactory.create(nKey,args);
			// When there is no fragment manager, the progress is kept in mProgress without being
			// shown, and it blocks later onProgress calls until onStopProgress.
			if( getFragmentManager() != null )
			{
				mProgress.show(getFragmentManager(), nKey.tag());
			}
    		if (nKey == ProgressType.SAVE)
    			mOpenDialogTime = System.currentTimeMillis();
    	}
    }
    
	public boolean isShowingAnyDialogsToPreventAutoSave() {
		// isAdded turns false once a dialog is dismissed, so a reference that is still held but
		// dismissed does not block auto-save.
		if(mDialog != null && mDialog.isAdded()) {
			return true;
		}
		if(mProgress != null && mProgress.isAdded()) {
			return true;
		}
		return false;
	}

    public void onStopProgress(ProgressKey nKey)
    {
		// In fragment mode, OPEN progress is hidden at once, skipping both the delay and the SAVE
		// timing.
		if( B2BConfig.USE_FRAGMENT() && ProgressType.OPEN.equals(nKey) )
		{
			hideProgress(nKey);
			return;
		}

		long nTime = 0;
		// A SAVE progress shown at t=5000 and stopped at t=5300 gets nTime 1000-(5300-5000)=700
		// ms. One stopped at t=6000 or later gets 0.
		if (nKey ==ProgressType.SAVE && mOpenDialogTime != 0)
		{
			long time = System.currentTimeMillis();
			if ( time < mOpenDialogTime + 1000)
				nTime = 1000 - (time- mOpenDialogTime);
			// Reset so the next SAVE is timed only from its own start.
			mOpenDialogTime = 0;
		}

	    // 라이브러리 모드에서는 다이얼로그가 바로 사라지도록 지연 없이 처리
	    long ntime = B2BConfig.isLibraryMode ? 0 : nTime;
    	// new Handler() binds to the calling thread's Looper and throws on a thread that has none.
    	Handler h = new Handler();
		h.postDelayed(() -> hideProgress(nKey), ntime);
    }

	/** The delayed hide of a progress (app.dialog.listener.DispatchRunnable case 19). */
	public static void hideProgressOn(BaseFragment fragment, ProgressKey nKey) {
		fragment.hideProgress(nKey);
	}

	private void hideProgress(ProgressKey nKey)
	{
		PhBaseProgress dialogfragment = null;
		if(getFragmentManager() != null){
			dialogfragment = (PhBaseProgress)getFragmentManager().findFragmentByTag(nKey.toString());
		}
		if(dialogfragment != null)
			dialogfragment.dismissAllowingStateLoss();

		// The SDK is told "hidden" for OPEN even when no progress fragment was found.
		if(B2BConfig.USE_ProgressCallback() && ProgressType.OPEN.equals(nKey))
		{
			InterfaceManager im = InterfaceManager.getInstance();
			im.getSdkInterface().mIProgressCallback.onProgressCallback(IProgressCallback.CALLBACK_PROGRESS_TYPE.OPEN, false);
		}

		mProgress = null;
	}

	@Override
	public void isSdCardAction(String action) {
		Intent data = new Intent();
		data.putExtra("SdCardUnMounted", true);
		// Whatever the action string, the fragment closes with RESULT_CANCELED and
		// SdCardUnMounted=true.
		setResult(Activity.RESULT_CANCELED, data);
		finish();
	}
}
