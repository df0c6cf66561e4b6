/*
 * Holds the quick access toolbar: a LinearLayout inflated from its own layout, plus the list of
 * controls placed in it in the order they were added. createQAT must run first, because it creates
 * both the list and the view. Configuration changes, state updates, back presses and scripted
 * clicks are passed on to the stored controls. A night-mode change swaps the toolbar background.
 */
package com.privenex.polariswidget.ribbon;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RibbonQAT {
    private Context mContext;
    private LinearLayout mRibbonQATView;
    private List<RibbonControl> mControls;

    private String mId;
    private String mName;
    /**
     * Night-mode bits recorded at the last restyle; it starts undefined so that it differs from
     * the first value read.
     */
    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    public void addRibbonControl(RibbonControl control) {
        mControls.add(control);
        mRibbonQATView.addView(control.getView());
    }

    /**
     * Separators are neither tracked in mControls nor tagged, so they are not recolored when the
     * night mode changes.
     */
    public void addSeparator() {
        mRibbonQATView.addView(LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonQATView, false));
    }

    public void createQAT(Context context, ViewGroup container) {
        mContext = context;
        mControls = new ArrayList<>();

        // Inflated with a null root, so container is not used here and the caller must attach
        // getQATView() itself.
        mRibbonQATView = (LinearLayout) View.inflate(mContext, R.layout.ribbon_qat, null);
    }

    public String getId() {
        return mId;
    }

    public View getQATView() {
        return mRibbonQATView;
    }

    /**
     * Stops at the first drop-down that reports handling the back press, and returns true only in
     * that case.
     */
    public boolean onBackPressedDropDown(boolean isBackKey) {
        boolean isDimiss = false;

        for(RibbonControl control : mControls) {
            if(control instanceof RibbonDropDown) {
                RibbonDropDown dropDown = (RibbonDropDown) control;

                if(dropDown.onBackPressed(isBackKey)) {
                    isDimiss = true;
                    break;
                }
            }
        }

        return isDimiss;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for(RibbonControl control : mControls) {
            control.onConfigurationChanged(newConfig);
        }

        int nightMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only the background is redrawn, and mUiMode changes only when this branch runs.
        if(mUiMode != nightMode && Utils.Companion.isDark()) {
            mUiMode = nightMode;
            mRibbonQATView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_qat_layer_list, mContext));
        }
    }

    /**
     * Returns the clicked view's X offset within its parent, unlike the panel box, which returns
     * Y; it returns 0 when no simple class name matches.
     */
    public int performControlClick(String controlName) {
        for(RibbonControl control : mControls) {
            if(control.getClass().getSimpleName().equalsIgnoreCase(controlName)) {
                View view = control.getView();
                view.performClick();
                return (int) view.getX();
            }
        }
        return 0;
    }

    public void setId(String id) {
        mId = id;
    }

    public void updateControls() {
        for(RibbonControl ribbonControl : mControls) {
            ribbonControl.updateState();
        }
    }
}
