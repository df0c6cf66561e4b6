/*
 * Gives a PLFragment the Activity-style methods that Activity-based code expects, by forwarding
 * each call to the Activity returned by getActivity(). While getActivity() returns null, the
 * getters return null (isFinishing returns false) and the void methods do nothing. finish() has
 * two modes chosen by B2BConfig.USE_FRAGMENT(): in fragment mode it calls an injected Finishable,
 * and otherwise it finishes the host Activity. setFragmentTransactionInterface must be called
 * before finish() for the fragment mode to have any effect.
 */
package com.privenex.document.baseframe;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;

import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFragment;
import com.privenex.util.Utils;

import unnamed.Finishable;

public class ActivityFragment extends PLFragment
{
	/**
	 * Read only when B2BConfig.USE_FRAGMENT() is true; if it was never set, finish() in that mode
	 * does nothing.
	 */
	private Finishable fragmentTransactionInterface;

	public View findViewById(int id)
	{
		Activity activity = getActivity();
		if (activity == null)
			return null;

		return activity.findViewById(id);
	}

	@Override
	public void finish() {
	    // In fragment mode the host Activity is not touched; only the Finishable is called, and
	    // nothing happens if none was set.
	    if (B2BConfig.USE_FRAGMENT()) {
	        if (fragmentTransactionInterface != null) {
	            fragmentTransactionInterface.finish();
	        }
        } else {
            Activity activity = getActivity();
            if (activity == null)
                return;

            activity.finish();
        }
	}

    public final Application getApplication() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getApplication();
    }

    public Context getApplicationContext() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getApplicationContext();
    }

    public View getCurrentFocus() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getCurrentFocus();
    }

    public PLFile getFilesDir() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        // Wraps the absolute path string in a PLFile instead of returning the platform File
        // object.
        return new PLFile(activity.getFilesDir().getAbsolutePath());
    }

    public Intent getIntent() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getIntent();
    }

    public Object getSystemService(String name) {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getSystemService(name);
    }

    public WindowManager getWindowManager() {
        Activity activity = getActivity();
        if (activity == null)
            return null;

        return activity.getWindowManager();
    }

    public boolean isFinishing() {
        Activity activity = getActivity();
        // When detached this returns false, so callers treat a detached fragment as not finishing.
        if (activity == null)
            return false;

        return activity.isFinishing();
    }

    /*************************************************************************************
     *
     * registerReceiver
     *
     * 최신 Android 버전에서는 registerReceiver() 호출시 flag 지정이 필요하여 분기 처리 함.
     *
     *************************************************************************************/
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (Utils.isAboveU()) {
            // With RECEIVER_NOT_EXPORTED the receiver gets no broadcasts sent by other apps.
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    public void sendBroadcast(Intent intent) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        activity.sendBroadcast(intent);
    }

    /**
     * Passing null makes finish() in fragment mode a no-op.
     */
    public void setFragmentTransactionInterface(Finishable fragmentTransactionInterface) {
        this.fragmentTransactionInterface = fragmentTransactionInterface;
    }

    public final void setResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        // The result is set on the host Activity, so it goes to whatever started that Activity,
        // not to a fragment.
        activity.setResult(resultCode, data);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Unlike BaseFragment's wrapper, this catches nothing; the platform throws
        // IllegalArgumentException for a receiver that is not registered.
        activity.unregisterReceiver(receiver);
    }

}
