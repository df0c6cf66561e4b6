/*
 * Builds a panel row with a label and a SwitchCompat; setChecked mirrors the switch's state into
 * the row's selected state. By default a click on the row goes to handleClick, which flips the
 * switch and sends the control's command with an "on" flag. A listener set with setOnClickListener
 * replaces that default. Listeners set before createRibbonControl are stored and applied when the
 * view is inflated, and ones set afterwards go straight to the views.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/** A panel row with a label and an on/off switch; the row's selected state follows the switch. */
public class RibbonSwitch extends RibbonControl {
    private SwitchCompat mSwitchCompat;
    private View.OnClickListener mOnClickListener;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public RibbonSwitch() {
    }

    public RibbonSwitch(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonSwitch createInstance(RibbonControlStyle style) {
        return new RibbonSwitch(style);
    }

    /** The default click: flip the switch and send the command with the new "on" state. */
    public static void handleClick(RibbonSwitch control, View view) {
        // The new state is set on the switch before the command is sent, so the command and the
        // switch agree. Without a CommandListener the switch still flips but nothing is sent.
        boolean on = !control.isChecked();
        control.setChecked(on);
        if (control.mListener != null) {
            Bundle param = control.newCommandArgs();
            param.putBoolean("on", on);
            control.mListener.onCommand(control.mCommand, param);
        }
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        super.createRibbonControl(context, rootLayoutView, listener);
        mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_switch, rootLayoutView, false);
        mSwitchCompat = mRibbonControlView.findViewById(R.id.ribbonPanelSwitch);
        AppCompatTextView text = mRibbonControlView.findViewById(R.id.ribbonPanelSwitchText);
        // -1 marks "no string resource", in which case the plain mText is shown.
        if (mTextResourceId != -1) text.setText(mTextResourceId);
        else text.setText(mText);
        mSwitchCompat.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // The row, not the switch, takes the click. A custom listener fully replaces handleClick,
        // so it has to flip the switch and send the command itself if that is wanted.
        mRibbonControlView.setOnClickListener(mOnClickListener != null ? mOnClickListener : view -> handleClick(this, view));
        return mRibbonControlView;
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        // After creation, passing null leaves the row with no click action at all rather than
        // falling back to handleClick.
        if (mRibbonControlView != null) mRibbonControlView.setOnClickListener(listener);
    }

    public final void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
        if (mSwitchCompat != null) mSwitchCompat.setOnCheckedChangeListener(listener);
    }

    public final SwitchCompat getSwitchCompat() {
        return mSwitchCompat;
    }

    public final void setChecked(boolean checked) {
        // CompoundButton.setChecked also calls the stored OnCheckedChangeListener when the state
        // actually changes.
        if (mSwitchCompat != null) mSwitchCompat.setChecked(checked);
        if (mRibbonControlView != null) mRibbonControlView.setSelected(checked);
    }

    public final boolean isChecked() {
        return mSwitchCompat != null && mSwitchCompat.isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection and checked state are one and the same here, so selecting the row turns the
        // switch on.
        setChecked(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mSwitchCompat != null) mSwitchCompat.setEnabled(enabled);
    }

    @Override
    public void onLocaleChanged() {
        // Text given as a plain string is left as it is; only a resource id can be reloaded in the
        // new language.
        if (mRibbonControlView == null || mTextResourceId == -1) return;
        ((AppCompatTextView) mRibbonControlView.findViewById(R.id.ribbonPanelSwitchText)).setText(mTextResourceId);
    }
}
