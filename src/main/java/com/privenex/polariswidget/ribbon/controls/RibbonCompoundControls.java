package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

import java.util.ArrayList;
import java.util.List;

/** A row of ribbon controls (usually toggle buttons) shown as one control; each shares the row's width unless added without weight. */
public class RibbonCompoundControls extends RibbonControl {
    private final List<RibbonControl> mControls = new ArrayList<>();

    public RibbonCompoundControls() {
    }

    public RibbonCompoundControls(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonCompoundControls createInstance(RibbonControlStyle style) {
        return new RibbonCompoundControls(style);
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_compound_controls, rootLayoutView, false);
        return mRibbonControlView;
    }

    /** Adds the (already created) control's view with an equal share of the row. */
    public final void addRibbonControl(RibbonControl control) {
        View view = control.getView();
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        add(control, view);
    }

    /** Adds the (already created) control's view at its own width. */
    public final void addRibbonControlNoWeight(RibbonControl control) {
        View view = control.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setLayoutParams(new LinearLayout.LayoutParams(params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        add(control, view);
    }

    private void add(RibbonControl control, View view) {
        control.setIsRibbonBar(mIsRibbonBar);
        mControls.add(control);
        ((LinearLayout) mRibbonControlView).addView(view);
    }

    /** Centres the row's controls (the default is at the start). */
    public final void setGravity() {
        ((LinearLayout) mRibbonControlView).setGravity(Gravity.CENTER);
    }

    /** Clears the selection of every toggle button of the row. */
    public final void initToggleButtonControlState() {
        for (RibbonControl control : mControls) {
            if (control instanceof RibbonToggleButton) control.getView().setSelected(false);
        }
    }

    @Override
    public void updateState() {
        for (RibbonControl control : mControls) control.updateState();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (RibbonControl control : mControls) control.onConfigurationChanged(newConfig);
    }

    @Override
    public void setIsRibbonBar(boolean isRibbonBar) {
        super.setIsRibbonBar(isRibbonBar);
        for (RibbonControl control : mControls) control.setIsRibbonBar(isRibbonBar);
    }
}
