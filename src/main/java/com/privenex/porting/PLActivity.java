/*
 * Base activity that ties each lifecycle step to shared bookkeeping, and to an SDK activity-event
 * callback when running in library mode. onCreate registers the activity with ActFragManager, may
 * block screen capture, and pads the content view for the system bars. onResume and onPause move
 * the activity in and out of the office list, and onDestroy unregisters it. Configuration changes
 * reach subclasses as two callbacks, onOrientationChanged and onLocaleChanged, which fire only
 * when the value actually changed. On newer platform levels, setStatusBarForEdge sizes and colors
 * a dedicated status-bar view.
 */
package com.privenex.porting;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.privenex.branovex.ResourceIds;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.Utils;

import unnamed.BaseAppCompatActivity;

/**
 * Activity custom for detect rotate mode and Lanuage change
 */
public class PLActivity extends BaseAppCompatActivity
{
    /**
     * Values from the last configuration seen; onConfigurationChanged compares against them so the
     * callbacks fire only on a change.
     */
    private int mOrientation;
    private int mLocaleType;

    /**
     * Occurs when orientation is changed
     *
     * @param orientation orientation value
     */
    public void onOrientationChanged( int orientation ) { }

    /**
     * Occurs when Localed is changed
     *
     * @param localeType Locale type
     */
    public void onLocaleChanged( int localeType ) { }

    public @Override
    void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When capture is not allowed, FLAG_SECURE keeps the window out of screenshots and screen
        // recordings.
        if( B2BConfig.USE_ScreenCapture() == false )
        {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The SDK callback is optional: it is called only in library mode and only when one has
        // been set.
        if ( B2BConfig.isLibraryMode && InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null )
        {
            InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onCreate( this );
        }
        // Registration is skipped if an activity of the same class is already listed.
        ActFragManager.getInstance().setCurrentActivity( this );

        // Taken after super.onCreate so the first configuration change has a baseline to compare
        // with.
        mOrientation = getResources().getConfiguration().orientation;
        mLocaleType = Utils.getLocaleType( getResources().getConfiguration() );

        // The content root is re-padded on every insets pass.
        View content = findViewById( android.R.id.content );
        ViewCompat.setOnApplyWindowInsetsListener( content, PLActivity::applySystemBarPadding );
    }

    @Override
    public void onDestroy() {
        // Unregisters this instance before super.onDestroy runs.
        ActFragManager.getInstance().removeCurrentActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if ( B2BConfig.isLibraryMode && InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null ) {
            InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onPause(this);
        }
        // Removes this instance from the office list; resumeActivity adds it back.
        ActFragManager.getInstance().pauseActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( B2BConfig.isLibraryMode && InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null ) {
            InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onResume(this);
        }
        ActFragManager.getInstance().resumeActivity(this);
    }


    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        // Orientation
        if( mOrientation != newConfig.orientation )
        {
            mOrientation = newConfig.orientation;
            onOrientationChanged( newConfig.orientation );
        }

        // LanguageType
        int newLocale = Utils.getLocaleType( newConfig );
        // Example: switching to a different locale type updates mLocaleType and calls
        // onLocaleChanged once, while a repeated identical configuration does nothing.
        if( mLocaleType != newLocale )
        {
            mLocaleType = newLocale;
            onLocaleChanged( mLocaleType );
        }

        // The subclass callbacks run before the superclass handles the change.
        super.onConfigurationChanged( newConfig );
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On the levels where Utils.isAboveU is true, receivers registered through this
        // two-argument form get RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach
        // them. Older levels use the plain call.
        if (Utils.isAboveU()) {
            return registerReceiver( receiver, filter, Context.RECEIVER_NOT_EXPORTED );
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Left empty, so removal requests are ignored and providers stay registered.
     */
    @Override
    public void removeMenuProvider(MenuProvider provider) {
    }

    /**
     * Sizes the status-bar view to the top inset: height 0 and GONE when there is no top inset,
     * otherwise VISIBLE at that height, so a 96-pixel inset gives a 96-pixel view. The color is
     * set only while the activity is neither finishing nor destroyed, and the insets are returned
     * as received.
     */
    public final WindowInsetsCompat applyStatusBarInsets(int color, View view, WindowInsetsCompat insets) {
        // status bars and display cutout
        int top = insets.getInsets(129).top;
        view.setVisibility(top > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = top;
        view.setLayoutParams(layoutParams);
        if (!isFinishing() && !isDestroyed()) {
            view.setBackgroundColor(color);
        }
        return insets;
    }

    public static WindowInsetsCompat applySystemBarPadding(View view, WindowInsetsCompat insets) {
        // system bars, display cutout and IME
        Insets bars = insets.getInsets(655);
        // Top padding stays 0, while the left, right and bottom insets become padding; where
        // setStatusBarForEdge runs, its status-bar view occupies the top.
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return insets;
    }

    /**
     * Only on API 35 and later: the window stops fitting system windows, so content draws behind
     * the bars, and the status_bar_for_edge view, if the layout has one, gets the insets listener
     * with the given color. On lower levels, or when that view is absent, nothing changes.
     */
    public void setStatusBarForEdge(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            View statusBar = findViewById( ResourceIds.id.status_bar_for_edge );

            if (statusBar != null) {
                // Applies the system insets to the Status Bar view.
                ViewCompat.setOnApplyWindowInsetsListener(
                        statusBar,
                        (v, insets) -> applyStatusBarInsets(color, v, insets)
                );

                // requestApplyInsets runs once now and once more after the next layout; then the
                // listener removes itself.
                statusBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ViewCompat.requestApplyInsets(statusBar);
                        statusBar.removeOnLayoutChangeListener(this);
                    }
                });

                ViewCompat.requestApplyInsets(statusBar);
            }
        }
    }
}
