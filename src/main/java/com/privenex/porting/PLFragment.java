/*
 * A base fragment that gives its subclasses activity-like behavior. It protects the host window
 * with the secure flag and registers itself with ActFragManager for its lifetime. It also tracks
 * orientation and locale so it can pass changes on to an optional action-bar controller.
 * onActivityCreated takes mOrientation and mLocaleType from the current configuration.
 * onConfigurationChanged then compares against these values, so the onOrientationChanged and
 * onLocaleChanged hooks run only when a value really changes. If the layout has a status-bar
 * spacer view, that view is sized from the window insets and tinted with the theme's
 * colorPrimaryDark.
 */
package com.privenex.porting;


import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.L;

import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

import unnamed.AbstractDocActionBarController;

public class PLFragment extends CustomFragment {

	private AbstractDocActionBarController mActionBar;
	private int mLocaleType;
	private int mOrientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Unless the config allows screen capture, FLAG_SECURE is set on the host activity's
		// window, which blocks screenshots of it. When the fragment is not attached, getWindow
		// returns null and no flag is set.
		if(!B2BConfig.USE_ScreenCapture() && getWindow() != null) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}

		// For one configured company value, a restore from saved state kills the whole process
		// instead of going on to recreate the fragment.
		if(B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.AIRWATCH_OFFICE && savedInstanceState != null){
			Process.killProcess(Process.myPid());
		}

		super.onCreate(savedInstanceState);


		// This registration is paired with removeCurrentActivity in onDestroy.
		ActFragManager.getInstance().setCurrentActivity(this);

	}

	static public WindowInsetsCompat applyStatusBarInset(View v, WindowInsetsCompat sysInsets) {
		return applyStatusBarInsetHeight(v, sysInsets);
	}

	static private WindowInsetsCompat applyStatusBarInsetHeight(View v, WindowInsetsCompat insets) {
		// Reads the top inset for the inset type mask 129. When that height is 0 the view is
		// hidden; otherwise its height is set to exactly that value. The insets are returned
		// unchanged, so they are not consumed.
		int statusBarHeight = insets.getInsets(129).top;

		v.setVisibility(statusBarHeight > 0 ? View.VISIBLE : View.GONE);

		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.height = statusBarHeight;
		v.setLayoutParams(lp);

		return insets;
	}

	public void setStatusBarOnCreate(int statusBarBackground) {
		View statusBarContainer = getView().findViewById(ResourceIds.id.status_bar_for_edge);
		if (statusBarContainer != null) {
			statusBarContainer.setBackgroundColor(statusBarBackground);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Orientation is handled before locale, and both before super. Each field is stored before
		// its hook runs, so the hooks and getOrientation see the new value.
		if(mOrientation != newConfig.orientation) {
			Utils.setScreenMode(getWindow(), newConfig.orientation);
			mOrientation = newConfig.orientation;
			onOrientationChanged(mOrientation);
		}

		int localeType = Utils.getLocaleType(newConfig);
		if(mLocaleType != localeType) {
			mLocaleType = localeType;
			onLocaleChanged(mLocaleType);
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		B2BConfig.USE_NotifyUserInteraction();

		super.onResume();
	}

	@Override
	public void onDestroy() {

		ActFragManager.getInstance().removeCurrentActivity(this);

		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// These starting values are the baseline that onConfigurationChanged compares against.
		Configuration config = getResources().getConfiguration();
		mLocaleType = Utils.getLocaleType(config);
		mOrientation = config.orientation;
		Utils.setScreenMode(getWindow(), mOrientation);
		// Both the inset listener and the status-bar color need the status_bar_for_edge view;
		// setStatusBarOnCreate looks it up again and does nothing if it is missing.
		View statusBarContainer = getView().findViewById(ResourceIds.id.status_bar_for_edge);
		if(statusBarContainer != null)
			ViewCompat.setOnApplyWindowInsetsListener(statusBarContainer, PLFragment::applyStatusBarInset);
		Context context = getContext();
		int statusBarColor = L.getColorFromAttr(ResourceIds.attr.colorPrimaryDark, context);
		setStatusBarOnCreate(statusBarColor);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(getMainActionBar() != null) {
			getMainActionBar().createActionBarMenu(menu, inflater);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	public AbstractDocActionBarController getMainActionBar() {
		return mActionBar;
	}

	public void setMainActionBar(AbstractDocActionBarController actionBar) {
		mActionBar = actionBar;
	}

	public void onOrientationChanged(int orientation) {
		if(getMainActionBar() != null)
			getMainActionBar().setViewMode(orientation);
	}

	public int getOrientation() {
		return mOrientation;
	}

	public void onLocaleChanged(int localeType) {
		if(getMainActionBar() != null)
			getMainActionBar().refreshMenu();
	}

	/**
	 * This does nothing in this class.
	 */
	public void finish() {

	}

	public Window getWindow() {
		// Returns null when the fragment is detached; onCreate checks for this before setting
		// window flags.
		return getActivity() == null ? null : getActivity().getWindow();
	}

}
