/*
 * Adds to BaseFragment a receiver for a close broadcast and refreshes the main action bar on
 * orientation and locale changes. The receiver is registered after the base setup in
 * onActivityCreated and released in onDestroy before the base teardown.
 */
package com.privenex.document.baseframe;

import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.CloseReceiver;
import unnamed.EmptyMarker;

public abstract class CommonFragment extends BaseFragment {

	private CloseReceiver mCloseReceiver;
	private EmptyMarker mBTKeyEventListener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Defaults to -1 when the launching intent has no INTCMD extra; the value is handed to the
		// close receiver.
		int command = getIntent().getIntExtra("INTCMD", -1);

		mCloseReceiver = new CloseReceiver();
		mCloseReceiver.command=command;


		IntentFilter filter = new IntentFilter();
		filter.addAction( "com.privenex.branovex.CLOSE" );
		registerReceiver(mCloseReceiver, filter);

		mBTKeyEventListener = new EmptyMarker();
	}

	public EmptyMarker getBTKeyEventListener()
	{
		return mBTKeyEventListener;
	}

	@Override
	public void onDestroy()
	{
        // The field is cleared after unregistering, so a repeated onDestroy does not unregister
        // again.
        if(mCloseReceiver != null){
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
        }
		
		super.onDestroy();
	}

	public boolean onBackEvent()
	{
		return false;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (getMainActionBar() != null) {
			// Skipped when no action bar exists yet; the superclass hook still runs.
			getMainActionBar().setViewMode(orientation);
		}
		super.onOrientationChanged(orientation);
	}

	@Override
    public void onLocaleChanged(int localeType)
    {
		// Unlike onOrientationChanged, this does not call the superclass hook.
		if (getMainActionBar() != null) {
			getMainActionBar().refreshMenu();
		}
    }

	
}
