/*
 * Builds a ribbon push button's view for its style, shows its icon or picture and its label, and
 * wires its click. createRibbonControl first lets the base fill in command, style, icon and label,
 * then inflates the layout for the style and calls updateIconDrawable and updateTextResource to
 * show them. A click goes to the listener set with setOnClickListener or initOnClickListener, else
 * to handleClick, which closes the drop-down, notifies the click listener and sends the command.
 * Configuration changes from the base call onLocaleChanged and onUiModeChanged to refresh the
 * label, background, icon and text colour.
 */
package com.privenex.polariswidget.ribbon.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/**
 * A ribbon push button: a click sends its command (or goes to the listener set for it). On the
 * bar and in the QAT it is an icon; in the panel an icon with its label; PANEL_PREVIEW shows a
 * picture (setIconDrawable) instead of an icon.
 */
public class RibbonButton extends RibbonControl {
    /**
     * Null means no custom click: createRibbonControl then asks initOnClickListener and, failing
     * that, uses handleClick.
     */
    private View.OnClickListener mOnClickListener = null;
    /**
     * When set, it is shown untinted in place of mIconResourceId.
     */
    private Drawable mIconDrawable = null;
    /** The command is one of the document's UI commands: the drop-down it sits in keeps its state. */
    private boolean mIsUiCommand = false;
    /**
     * Read only in createRibbonControl, for the PANEL_PREVIEW description, so isHeader must be
     * called before the view is built.
     */
    private boolean mIsHeader = true;

    public RibbonButton() {
    }

    public RibbonButton(RibbonControlStyle style) {
        super(style);
    }

    public static RibbonButton createInstance(RibbonControlStyle style) {
        return new RibbonButton(style);
    }

    /** The default click: close the drop-down, tell the click listener, send the command with the button's values. */
    public static void handleClick(RibbonButton button, View view) {
        // Order matters: the drop-down is asked to close before the click listener and the command
        // run, and each absent listener is skipped. The command gets a new copy of the fixed args,
        // so a handler that changes its bundle does not alter mCommandArgs.
        if (button.mDropDownDismissListener != null) button.mDropDownDismissListener.onDismissRibbonDropDown();
        if (button.mRibbonControlClickListener != null) button.mRibbonControlClickListener.onRibbonControlClick();
        if (button.mListener != null) button.mListener.onCommand(button.mCommand, button.newCommandArgs());
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        // Fills mContext, mCommand, mRibbonControlStyle and the icon and label resources before
        // the switch reads the style.
        super.createRibbonControl(context, rootLayoutView, listener);
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (mRibbonControlStyle) {
            case BAR:
            case QAT:
            case PANEL_SMALL_ICON:
            case PANEL_MIDDLE_ICON:
            case PANEL_LARGE_ICON:
                mRibbonControlView = inflater.inflate(R.layout.ribbon_button, rootLayoutView, false);
                updateIconDrawable();
                // Icon-only styles show no label, so the text resource becomes the accessibility
                // description; with no resource, none is set.
                if (mTextResourceId != -1) mRibbonControlView.setContentDescription(context.getString(mTextResourceId));
                break;

            case PANEL_PREVIEW:
                mRibbonControlView = inflater.inflate(R.layout.ribbon_panel_preview_button, rootLayoutView, false);
                mRibbonControlView.setContentDescription(context.getString(mIsHeader ? R.string.ribbon_word_header : R.string.ribbon_word_footer));
                updateIconDrawable();
                break;

            case PANEL_LARGE_ICON_TEXT:
                mRibbonControlView = inflater.inflate(R.layout.ribbon_panel_button_large_text_icon, rootLayoutView, false);
                updateIconDrawable();
                updateTextResource();
                break;

            case PANEL:
            // PANEL and every style not listed above, such as PANEL_LARGE_ICON_SLIDE, get the
            // icon-and-label panel layout.
            default:
                mRibbonControlView = inflater.inflate(R.layout.ribbon_panel_button, rootLayoutView, false);
                updateIconDrawable();
                updateTextResource();
                break;
        }

        // A listener set earlier through setOnClickListener wins; otherwise a subclass may supply
        // one here.
        if (mOnClickListener == null) mOnClickListener = initOnClickListener();
        mRibbonControlView.setOnClickListener(mOnClickListener != null ? mOnClickListener : view -> handleClick(this, view));
        return mRibbonControlView;
    }

    /**
     * Hook for subclasses to replace the default click; returning null keeps handleClick.
     */
    public View.OnClickListener initOnClickListener() {
        return null;
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        // A null listener is stored, but the view keeps its current click handler.
        if (mRibbonControlView != null && listener != null) mRibbonControlView.setOnClickListener(listener);
    }

    /** A picture shown in place of the icon resource (null: back to the icon resource). */
    public final void setIconDrawable(Drawable drawable) {
        // Only stores the picture; call updateIconDrawable to show it on a view that already
        // exists.
        mIconDrawable = drawable;
    }

    /** Shows the current picture or icon in the view. */
    public final void updateIconDrawable() {
        if (mRibbonControlView == null) return;
        // The icon-only layouts may be the image view itself; the panel layouts hold it as the
        // ribbonPanelButtonIcon child.
        AppCompatImageView icon = mRibbonControlView instanceof AppCompatImageView
                ? (AppCompatImageView) mRibbonControlView
                : (AppCompatImageView) mRibbonControlView.findViewById(R.id.ribbonPanelButtonIcon);
        if (icon == null) return;
        // Order of choice: the picture untinted, then the icon resource (tinted except for
        // PANEL_PREVIEW), then a cleared preview picture, then hiding the icon child. When the
        // view is the image itself it is never hidden, since that would hide the whole button; for
        // example, a PANEL button with no icon loses its icon slot and shows only its label.
        if (mIconDrawable != null) {
            setIconSelector(icon, mIconDrawable, false);
            icon.setVisibility(View.VISIBLE);
        } else if (mIconResourceId != -1) {
            setIconSelector(icon, mIconResourceId, mRibbonControlStyle != RibbonControlStyle.PANEL_PREVIEW);
            icon.setVisibility(View.VISIBLE);
        } else if (mRibbonControlStyle == RibbonControlStyle.PANEL_PREVIEW) {
            icon.setImageDrawable(null);
        } else if (icon != mRibbonControlView) {
            icon.setVisibility(View.GONE);
        }
    }

    /** Shows the current label (resource, else text) in the view. */
    public final void updateTextResource() {
        if (mRibbonControlView == null) return;
        AppCompatTextView textView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
        if (textView != null) {
            // A text resource takes precedence over mText.
            if (mTextResourceId != -1) textView.setText(mTextResourceId);
            else textView.setText(mText);
            if (mTypeface != null) textView.setTypeface(mTypeface);
        }
        if (mTextResourceId != -1) mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
        else mRibbonControlView.setContentDescription(mText);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // The resource must be dropped, because updateTextResource would otherwise keep showing it
        // over the new text.
        mTextResourceId = -1;
        updateTextResource();
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        // Plain text does not depend on the locale, so only a resource label is reloaded.
        if (mTextResourceId != -1) updateTextResource();
    }

    @Override
    public void onUiModeChanged() {
        if (mRibbonControlView == null) return;
        // Bar and QAT buttons use the bar background and the others use the panel one. The icon is
        // reapplied so its tint or picture resolves for the new mode.
        mRibbonControlView.setBackgroundResource(mIsRibbonBar || mRibbonControlStyle == RibbonControlStyle.QAT
                ? R.drawable.ribbon_control_background_selector : R.drawable.ribbon_control_panel_background_selector);
        updateIconDrawable();
        AppCompatTextView textView = mRibbonControlView.findViewById(R.id.ribbonPanelButtonText);
        if (textView != null) textView.setTextColor(mContext.getColorStateList(R.color.ribbon_control_panel_text_color_selector));
    }

    @Override
    public void updateState() {
        // UI command buttons skip reading enabled, selected and properties from the listener.
        if (mIsUiCommand) return;
        super.updateState();
    }

    public final void setUiCommand(boolean isUiCommand) {
        mIsUiCommand = isUiCommand;
    }

    /** A header (true) or footer (false) preview. */
    public final void isHeader(boolean isHeader) {
        mIsHeader = isHeader;
    }
}
