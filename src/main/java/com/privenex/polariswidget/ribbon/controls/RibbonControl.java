package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.PanelStateChangeListener;
import com.privenex.polariswidget.ribbon.RibbonControlClickListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.utils.Utils;

import java.util.Locale;

/**
 * Base of every ribbon control (button, toggle, drop-down, palette, spin, ...). A control holds
 * the command it sends to its CommandListener, its label and icon, and the view it builds in
 * createRibbonControl. Subclasses name their command, style, icon and label through the init*
 * methods, which fill in whatever was not set before the control was created.
 */
public abstract class RibbonControl {
    protected Context mContext;
    protected View mRibbonControlView;
    /** The view the control is built in (the tab, panel box or compound group). */
    protected ViewGroup mContainerView;
    protected CommandListener mListener;
    protected String mCommand;
    /** Fixed values the control sends with its command (null: none). */
    protected Bundle mCommandArgs;
    protected RibbonControlStyle mRibbonControlStyle;

    /** -1: none. */
    protected int mTextResourceId = -1;
    protected int mIconResourceId = -1;
    protected String mText;
    protected Typeface mTypeface;
    protected boolean mShowLabel = true;
    protected boolean mIsRibbonBar = false;

    protected PanelStateChangeListener mPanelStateChangeListener;
    protected RibbonControlClickListener mRibbonControlClickListener;
    protected DropDownDismissListener mDropDownDismissListener;
    protected DropDownPopBackStackListener mDropDownPopBackStackListener;

    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    private Locale mLocale;

    public RibbonControl() {
    }

    public RibbonControl(RibbonControlStyle style) {
        mRibbonControlStyle = style;
    }

    // ---- what a subclass names for itself ----

    public String initCommand() {
        return null;
    }

    public RibbonControlStyle initRibbonControlStyle() {
        return mIsRibbonBar ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    public int initIconResource() {
        return -1;
    }

    public int initTextResource() {
        return -1;
    }

    /**
     * Takes the context, container and listener, and fills in the command, style, icon and label
     * not set yet. Subclasses call this first, then build mRibbonControlView; the base builds none.
     */
    public View createRibbonControl(Context context, ViewGroup container, CommandListener listener) {
        mContext = context;
        mContainerView = container;
        if (listener != null) mListener = listener;
        if (mCommand == null) mCommand = initCommand();
        if (mRibbonControlStyle == null) mRibbonControlStyle = initRibbonControlStyle();
        if (mIconResourceId == -1) mIconResourceId = initIconResource();
        if (mTextResourceId == -1 && mText == null) mTextResourceId = initTextResource();

        Configuration configuration = context.getResources().getConfiguration();
        mUiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        mOrientation = configuration.orientation;
        mLocale = configuration.getLocales().get(0);
        return mRibbonControlView;
    }

    public View getView() {
        return mRibbonControlView;
    }

    // ---- state from the document ----

    /** Reads the command's state from the listener: enabled, on (selected), then the rest (updateSelected). */
    public void updateState() {
        if (mListener == null || TextUtils.isEmpty(mCommand) || mRibbonControlView == null) return;
        setEnabled(mListener.getEnabled(mCommand));
        setSelected(mListener.getSelected(mCommand));
        updateSelected(mListener.getProperties(mCommand));
    }

    /** Shows the command's other properties; nothing by default. */
    public void updateSelected(Bundle bundle) {
    }

    public void setEnabled(boolean enabled) {
        if (mRibbonControlView != null) mRibbonControlView.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return mRibbonControlView != null && mRibbonControlView.isEnabled();
    }

    public void setVisibility(int visibility) {
        if (mRibbonControlView != null) mRibbonControlView.setVisibility(visibility);
    }

    public void setSelected(boolean selected) {
        if (mRibbonControlView != null) mRibbonControlView.setSelected(selected);
    }

    // ---- configuration ----

    /** Restyles on a day/night change (when dark mode is in use), relabels on a locale change, relays a rotation. */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mRibbonControlView == null) return;
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != mUiMode && Utils.Companion.isDark()) {
            mUiMode = uiMode;
            onUiModeChanged();
        }
        Locale locale = newConfig.getLocales().get(0);
        if (!locale.equals(mLocale)) {
            mLocale = locale;
            onLocaleChanged();
        }
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged();
        }
    }

    public void onOrientationChanged() {
    }

    public void onUiModeChanged() {
    }

    public void onLocaleChanged() {
        if (mRibbonControlView != null && mContext != null && mTextResourceId != -1) {
            mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
        }
    }

    // ---- label and icon ----

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        if (mTextResourceId != -1 && mContext != null) return mContext.getString(mTextResourceId);
        return mText;
    }

    public void setTextResource(int textResourceId) {
        mTextResourceId = textResourceId;
    }

    public int getTextResource() {
        return mTextResourceId;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public void setIconResource(int iconResourceId) {
        mIconResourceId = iconResourceId;
    }

    public int getIconResource() {
        return mIconResourceId;
    }

    public void setShowLabel(boolean showLabel) {
        mShowLabel = showLabel;
    }

    /** Puts the icon in the view; {@code applyTint} colours it with the control's state colours. */
    protected void setIconSelector(AppCompatImageView imageView, int iconResourceId, boolean applyTint) {
        if (imageView == null || iconResourceId == -1) return;
        setIconSelector(imageView, ContextCompat.getDrawable(mContext, iconResourceId), applyTint);
    }

    protected void setIconSelector(AppCompatImageView imageView, Drawable drawable, boolean applyTint) {
        if (imageView == null || drawable == null) return;
        imageView.setImageDrawable(drawable);
        imageView.setImageTintList(applyTint ? mContext.getColorStateList(R.color.ribbon_control_icon_color_selector) : null);
    }

    // ---- command and listeners ----

    public void setCommand(String command) {
        mCommand = command;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommandArgs(Bundle args) {
        mCommandArgs = args;
    }

    /** A fresh bundle with the control's fixed values, for one send of its command. */
    protected final Bundle newCommandArgs() {
        return mCommandArgs != null ? new Bundle(mCommandArgs) : new Bundle();
    }

    public void setCommandListener(CommandListener listener) {
        mListener = listener;
    }

    public void setRibbonControlStyle(RibbonControlStyle style) {
        mRibbonControlStyle = style;
    }

    public RibbonControlStyle getRibbonControlStyle() {
        return mRibbonControlStyle;
    }

    public void setIsRibbonBar(boolean isRibbonBar) {
        mIsRibbonBar = isRibbonBar;
    }

    public boolean isRibbonBar() {
        return mIsRibbonBar;
    }

    public void setPanelStateChangeListener(PanelStateChangeListener listener) {
        mPanelStateChangeListener = listener;
    }

    public void setRibbonControlClickListener(RibbonControlClickListener listener) {
        mRibbonControlClickListener = listener;
    }

    public void setDropDownDismissListener(DropDownDismissListener listener) {
        mDropDownDismissListener = listener;
    }

    public void setDropDownPopBackStackListener(DropDownPopBackStackListener listener) {
        mDropDownPopBackStackListener = listener;
    }
}
