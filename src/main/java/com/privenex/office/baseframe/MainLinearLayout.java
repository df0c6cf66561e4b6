/*
 * Infers soft-keyboard visibility from how this layout's offered height changes between measure
 * passes. onMeasure caches the display height once per orientation and skips the first pass and
 * any pass right after a rotation. Otherwise it sets keyboardShown when the offered height sits
 * more than 150 pixels below that cached height. isKeyboardShown reads the flag, and onSizeChanged
 * only logs.
 */
package com.privenex.office.baseframe;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.util.CMLog;

public class MainLinearLayout extends LinearLayout {
    public final String TAG = "MainLinearLayout";
    /**
     * Filled lazily from getContext() in onMeasure; it is needed to reach the window service.
     */
    public Context context = null;
    public boolean keyboardShown = false;
    /**
     * Orientation from the previous measure pass, or -1 before the first pass.
     */
    public int lastOrientation = -1;
    /**
     * Display heights are read once per orientation and never refreshed. While a height is still
     * -1 the threshold is negative, so the flag stays false.
     */
    public int portraitHeight = -1;
    public int landscapeHeight = -1;
    /**
     * Output buffer reused by Display.getSize for both orientations.
     */
    public final Point screenSize = new Point();

    public MainLinearLayout(Context context) {
        this(context, null);
    }

    public MainLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (context == null) {
            context = this.getContext();
        }
        if (context == null) {
            CMLog.e("MainLinearLayout", "[onMeasure] context is null.");
            return;
        }
        Configuration newConfig = getResources().getConfiguration();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (portraitHeight == -1) {
                WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    if (display != null) {
                        display.getSize(screenSize);
                        portraitHeight = screenSize.y;
                    }
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeHeight == -1) {
                WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    if (display != null) {
                        display.getSize(screenSize);
                        landscapeHeight = screenSize.y;
                    }
                }
            }
        }
        // Only records the orientation on the first pass and right after a rotation, since
        // getHeight() then still reflects the previous layout.
        if (lastOrientation == -1) {
            lastOrientation = newConfig.orientation;
            return;
        } else if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            return;
        }

        lastOrientation = newConfig.orientation;
        // The MeasureSpec size is the height offered by the parent, compared against the current
        // laid-out height.
        int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int oldHeight = getHeight();

        // Both branches apply the same test, and equal heights leave the flag unchanged. Example
        // with portraitHeight 1920: an offered 1100 is below 1770, so the keyboard counts as
        // shown; growing to 1800 clears it.
        if (oldHeight > newHeight) { // softkeyboard shown.
            if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                keyboardShown = (newHeight < landscapeHeight - 150);
            } else if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                keyboardShown = (newHeight < portraitHeight - 150);
            }
        } else if (oldHeight < newHeight) { // softkeyboard hidden.
            if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                keyboardShown = (newHeight < portraitHeight - 150);
            } else if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                keyboardShown = (newHeight < landscapeHeight - 150);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        CMLog.v("MainLinearLayout", "[onSizeChanged]" + oldh + "->" + h);
    }
}
