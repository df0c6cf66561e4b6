/*
 * Builds and maintains one ribbon toggle button view whose layout is chosen by its
 * RibbonControlStyle. Callers set the icon, text, drawable, click listener and start-done flag
 * first, then call createRibbonControl, which inflates the layout for the style, fills in the icon
 * and label, and wires a click listener. Later calls such as setText, setTypeface, onUiModeChanged
 * and onLocaleChanged find parts of that inflated view by id. With no custom listener, a click
 * sends the command with an "on" flag set to the opposite of the view's selected state. For pen
 * width presets, createPenWidthPresetDrawable swaps the image for a two-state drawable whose
 * circle layer is colored and sized per state.
 */
package com.privenex.polariswidget.ribbon.controls;

import com.privenex.util.Dimensions;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/**
 * One toggle control on the ribbon. mRibbonControlView stays null until createRibbonControl runs;
 * the setText, setTypeface and onLocaleChanged overrides check for that null, but onUiModeChanged
 * and createPenWidthPresetDrawable do not.
 */
@SuppressWarnings("ConstantConditions")
public class RibbonToggleButton extends RibbonControl {
    /**
     * Constructor
     */
    public RibbonToggleButton(){ }

    /**
     * Stores the style that later decides which layout createRibbonControl inflates and which
     * branch every style switch below takes.
     */
    public RibbonToggleButton(RibbonControlStyle ribbonControlStyle){
        mRibbonControlStyle = ribbonControlStyle;
    }

    /**
     * Factory that gives the same result as the style constructor.
     */
    public static RibbonToggleButton createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonToggleButton(ribbonControlStyle);
    }

    //
    // 리본툴바의 버튼을 보여주기 위한 설정
    //
    /** 클릭 이벤트 */
    private View.OnClickListener mOnClickListener = null;
    /** 시작 위치 done 버튼 사용 여부 */
    private boolean mStartDoneButton = false;
    /**
     * Icon used only when mIconResourceId is -1, in the PANEL, PANEL_SMALL_ICON and PANEL_ENCODE
     * styles; other styles ignore it.
     */
    private Drawable mImageViewDrawable = null;
    //
    // DM
    //
    private boolean mExcludeTextColorOnDarkMode = false;
    /**
     * Layer-list resource for the pen width preset image; the two preset helpers cast its circle
     * layer to GradientDrawable.
     */
    private final int PEN_WIDTH_PRESET_DRAWABLE_ID = R.drawable.ribbon_pen_width_preset_button_layer_list;
    /**
     * Layer id of the circle inside that layer list, used with findDrawableByLayerId.
     */
    private final int PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID = R.id.ribbonPenWidthPresetCircle;

    /**
     * Static entry point so code outside this class can run the private default click handling on
     * a given button.
     */
    public static void handleClick(RibbonToggleButton button, View view) {
        button.handleClick(view);
    }

    /**
     * Default click handling: dismiss any open drop-down, tell the click listener, then send the
     * command. It does not change the view's selected state itself; the "on" value is only what is
     * being asked for.
     */
    private void handleClick(View view) {
        if(mDropDownDismissListener != null)
            mDropDownDismissListener.onDismissRibbonDropDown();

        if(mRibbonControlClickListener != null)
            mRibbonControlClickListener.onRibbonControlClick();

        // Example: if the view is not selected, "on" is true, so the command asks to switch the
        // toggle on. mListener and mCommand are read as they are, with no null check.
        Bundle param = newCommandArgs();
        param.putBoolean("on", !view.isSelected());
        mListener.onCommand(mCommand, param);
    }

    /**
     * Icon and listener must be set before createRibbonControl, because it reads mIconResourceId
     * and mOnClickListener while building the view. A null CommandListener is passed because
     * clicks go to the given listener, and the finished control is then registered with the
     * compound control group.
     */
    public void createBatchToggleButton(Context context, int iconResourceId, View.OnClickListener listener, RibbonCompoundControls controls) {
        setIconResource(iconResourceId);
        setOnClickListener(listener);
        createRibbonControl(context, (ViewGroup) controls.getView(), null);
        controls.addRibbonControl(this);
    }

    /**
     * Works only when the root view is an AppCompatImageView; for other styles it does nothing. A
     * -1 size leaves the circle at the size defined in the layer list.
     */
    public final void createPenWidthPresetDrawable(int ovalWidthPx, int ovalHeightPx) {
        Drawable normalDrawable;
        Drawable selectedDrawable = null;

        if(mRibbonControlView instanceof AppCompatImageView) {
            Resources resources = mContext.getResources();

            // mutate() gives this copy its own state, so recoloring and resizing the circle does
            // not change other users of the same resource.
            normalDrawable = resources.getDrawable(PEN_WIDTH_PRESET_DRAWABLE_ID, mContext.getTheme()).mutate();
            getPresetNormalDrawable(normalDrawable, ovalWidthPx, ovalHeightPx);

            if(normalDrawable != null) {
                // The selected copy is cloned from the normal drawable after the normal changes
                // are made, then mutated so its own recolor does not touch the normal one.
                selectedDrawable = normalDrawable.getConstantState().newDrawable().mutate();
                getPresetSelectedDrawable(selectedDrawable, ovalWidthPx, ovalHeightPx);
            }

            // Order matters: StateListDrawable uses the first state that matches, so the selected
            // entry must come before the empty catch-all entry. This order also puts the selected
            // drawable at child index 0 and the normal one at index 1, which onUiModeChanged
            // depends on.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
            stateListDrawable.addState(new int[] {}, normalDrawable);

            ((AppCompatImageView)mRibbonControlView).setBackgroundDrawable(null);
            ((AppCompatImageView)mRibbonControlView).setImageDrawable(stateListDrawable);
        }
    }

    /**
     * Paints the circle layer with the preset oval color and, unless either size is -1, resizes
     * it. The Dimensions.applyDimension results are truncated to int. Drawables that are not
     * LayerDrawables are left unchanged.
     */
    private void getPresetNormalDrawable(Drawable drawable, int ovalWidthPx, int ovalHeightPx) {
        Resources resources = mContext.getResources();

        if(drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            GradientDrawable gradientDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID);
            // The color is read again on each call, so calling this from onUiModeChanged picks up
            // the value for the current mode.
            gradientDrawable.setColor(resources.getColor(R.color.ribbon_preset_oval_color, null));

            if(ovalWidthPx != -1 && ovalHeightPx != -1) {
                gradientDrawable.setSize((int) Dimensions.applyDimension(mContext, 1, (float) ovalWidthPx), (int) Dimensions.applyDimension(mContext, 1, (float) ovalHeightPx));
            }
        }
    }

    /**
     * Same as getPresetNormalDrawable, except the circle takes the theme's colorAccent, looked up
     * through the resource id of that attribute, so the selected preset follows the theme.
     */
    private void getPresetSelectedDrawable(Drawable drawable, int ovalWidthPx, int ovalHeightPx) {
        Resources resources = mContext.getResources();

        TypedValue mTypedValue = new TypedValue();
        // Passing true resolves references, so resourceId points to the final color resource that
        // getColor reads below.
        mContext.getTheme().resolveAttribute(R.attr.colorAccent, mTypedValue, true);

        if(drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            GradientDrawable gradientDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(PEN_WIDTH_PRESET_DRAWABLE_CIRCLE_ITEM_ID);
            gradientDrawable.setColor(resources.getColor(mTypedValue.resourceId, null));

            if(ovalWidthPx != -1 && ovalHeightPx != -1) {
                gradientDrawable.setSize((int) Dimensions.applyDimension(mContext, 1, (float) ovalWidthPx), (int) Dimensions.applyDimension(mContext, 1, (float) ovalHeightPx));
            }
        }
    }

    /**
     * ToggleButton 객체 생성. 리본툴바 컨트롤 객체 생성과 동시에 초기화가 이루어진다.
     *
     * @param context Context
     * @param rootLayoutView RibbonToggleButton를 담을 ViewGroup
     * @param listener Click 이벤트를 전달할 Listener. 별도로 Listener를 등록할 경우에는 null.
     * @return 생성된 View의 객체
     */
    @Override
    public final View createRibbonControl(Context context, ViewGroup rootLayoutView, CommandListener listener) {
        // Called first; the branches below read mContext, which nothing in this class assigns.
        super.createRibbonControl(context, rootLayoutView, listener);

        switch (mRibbonControlStyle) {
            case BAR:
                // Inflated with attachToRoot false: the view gets layout params from
                // rootLayoutView but is not added to it, so the caller is responsible for adding
                // it.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_toggle_button, rootLayoutView, false);

                // BAR shows only an icon; the text resource becomes the content description so
                // screen readers still have a label.
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);

                if(mTextResourceId != -1)
                    mRibbonControlView.setContentDescription(context.getString(mTextResourceId));

                break;

            case PANEL:
                // PANEL shows an icon, a label and two done markers inside a ConstraintLayout,
                // which changeRibbonControlIconPanel relies on.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button, rootLayoutView, false);

                AppCompatImageView panelToggleButtonIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);
                // Icon priority: resource id, then mImageViewDrawable, otherwise the icon is
                // hidden.
                if(mIconResourceId != -1)
                    setIconSelector(panelToggleButtonIcon, mIconResourceId, false);
                else if(mImageViewDrawable != null) {
                    setIconSelector(panelToggleButtonIcon, mImageViewDrawable, false);
                } else {
                    panelToggleButtonIcon.setVisibility(View.GONE);
                }

                AppCompatTextView panelToggleButtonText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                // Label priority: resource id, then non-empty mText. If neither is set, the layout
                // is rearranged so the icon takes the label's space.
                if(mTextResourceId != -1) {
                    panelToggleButtonText.setText(mTextResourceId);
                } else if(TextUtils.isEmpty(mText)) {
                    changeRibbonControlIconPanel(panelToggleButtonIcon, panelToggleButtonText);
                } else {
                    panelToggleButtonText.setText(mText);
                }

                // Besides setting the custom typeface, the font padding is turned off so the text
                // is not padded further.
                if(mTypeface != null) {
                    panelToggleButtonText.setTypeface(mTypeface);
                    panelToggleButtonText.setIncludeFontPadding(false);
                }

                // start done button보이기 설정에 따른 아이콘 보이기 설정
                View startDoneButton = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonStartDone);
                // Only PANEL calls the done-marker visibility helper, so mStartDoneButton must be
                // set before this point.
                View endDoneButton = mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonEndDone);
                onDoneControlVisibilitySetting(startDoneButton, endDoneButton);

                break;

            case PANEL_SMALL_ICON:
                // The root of this layout is itself the image view, so it is cast directly rather
                // than found by id.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_small_icon, rootLayoutView, false);

                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                else if(mImageViewDrawable != null)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mImageViewDrawable, true);

                if(mTextResourceId != -1)
                    mRibbonControlView.setContentDescription(context.getString(mTextResourceId));
                break;

            case QAT:
                // QAT uses the same layout and setup as BAR.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_toggle_button, rootLayoutView, false);
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);

                if(mTextResourceId != -1)
                    mRibbonControlView.setContentDescription(context.getString(mTextResourceId));
                break;

            case PANEL_ENCODE:
                // Same icon and label rules as PANEL, but with no typeface and no done-marker
                // visibility step.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_encode, rootLayoutView, false);

                AppCompatImageView panelToggleButtonEncodeIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);
                if(mIconResourceId != -1) {
                    setIconSelector(panelToggleButtonEncodeIcon, mIconResourceId, false);
                } else if(mImageViewDrawable != null) {
                    setIconSelector(panelToggleButtonEncodeIcon, mImageViewDrawable, false);
                }else{
                    panelToggleButtonEncodeIcon.setVisibility(View.GONE);
                }

                AppCompatTextView panelToggleButtonEncodeText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);

                if(mTextResourceId != -1) {
                    panelToggleButtonEncodeText.setText(mTextResourceId);
                }else if(TextUtils.isEmpty(mText)) {
                    changeRibbonControlIconPanel(panelToggleButtonEncodeIcon, panelToggleButtonEncodeText);
                } else {
                    panelToggleButtonEncodeText.setText(mText);
                }

                break;

            case PANEL_MIDDLE_ICON:
                // Middle and large icon styles set only the icon; they have no label or content
                // description.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_middle_icon, rootLayoutView, false);
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case PANEL_LARGE_ICON:
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_large_icon, rootLayoutView, false);
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case PANEL_LARGE_ICON_TEXT:
                // Unlike PANEL, a missing text resource id falls back to mText even when it is
                // empty, and the layout is not changed.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_toggle_button_large_text_icon, rootLayoutView, false);

                AppCompatImageView panelToggleButtonLargeTextIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_image);
                if(mIconResourceId != -1)
                    setIconSelector(panelToggleButtonLargeTextIcon, mIconResourceId, true);

                AppCompatTextView panelToggleButtonLargeTextText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
                if(mTextResourceId != -1)
                    panelToggleButtonLargeTextText.setText(mTextResourceId);
                else
                    panelToggleButtonLargeTextText.setText(mText);

                if(mTypeface != null) {
                    panelToggleButtonLargeTextText.setTypeface(mTypeface);
                }

                break;

            case PANEL_BORDER_PRESET:
                // Border preset item: the icon and label are filled the same way as
                // PANEL_LARGE_ICON_TEXT.
                mRibbonControlView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_border_preset_item, rootLayoutView, false);

                AppCompatImageView panelBorderPresetItemIconImage = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_icon_image);
                if(mIconResourceId != -1)
                    setIconSelector(panelBorderPresetItemIconImage, mIconResourceId, true);

                AppCompatTextView panelBorderPresetItemText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_text);
                if(mTextResourceId != -1)
                    panelBorderPresetItemText.setText(mTextResourceId);
                else
                    panelBorderPresetItemText.setText(mText);
                break;

            default:
                // An unhandled style returns null before any click listener is wired, and
                // mRibbonControlView keeps its previous value.
                return null;
        }

        // 등록된 클릭 리스너가 없으면 initOnClickListener()로 생성하고, 그래도 없으면 기본 클릭 이벤트를 사용한다.
        if(mOnClickListener == null) {
            // The result is stored, so a non-null listener from initOnClickListener is reused if
            // the view is created again.
            mOnClickListener = initOnClickListener();
        }

        // An explicit or initOnClickListener listener replaces the default handleClick behavior
        // entirely, so dismissing the drop-down and sending the command become that listener's
        // job.
        if(mOnClickListener == null)
            mRibbonControlView.setOnClickListener(this::handleClick);
        else
            mRibbonControlView.setOnClickListener(mOnClickListener);

        return mRibbonControlView;
    }

    /**
     * Used when a panel button has no label: hides the label and lets the icon stretch toward the
     * view the label used to end against.
     */
    private void changeRibbonControlIconPanel(View panelToggleButtonIcon, View panelToggleButtonText) {
        // The text view's layout params must be ConstraintLayout's. Its endToStart must name a view inside
        // mRibbonControlView, or subText is null and the next lines throw.
        mShowLabel = false;

        // A width of 0 is ConstraintLayout's match-constraint size, and a zero weight keeps the
        // label from taking space in a weighted chain.
        ConstraintLayout.LayoutParams layoutParamsText = (ConstraintLayout.LayoutParams) panelToggleButtonText.getLayoutParams();
        layoutParamsText.width = 0;
        layoutParamsText.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsText.horizontalWeight = 0.f;
        panelToggleButtonText.setLayoutParams(layoutParamsText);

        // subText is the view the label's end was constrained to; its start is moved to the icon's
        // end so it lines up next to the icon.
        View subText = mRibbonControlView.findViewById(layoutParamsText.endToStart);
        ConstraintLayout.LayoutParams subTextLayoutParams = (ConstraintLayout.LayoutParams) subText.getLayoutParams();
        subTextLayoutParams.startToEnd = panelToggleButtonIcon.getId();
        subText.setLayoutParams(subTextLayoutParams);

        // The icon takes over the label's end constraint. matchConstraintDefaultWidth 1 is
        // ConstraintLayout's MATCH_CONSTRAINT_WRAP, so the icon wraps its content up to the space
        // allowed, and FIT_START keeps the image at the start edge.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) panelToggleButtonIcon.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.endToStart = layoutParamsText.endToStart;
        layoutParams.matchConstraintDefaultWidth = 1;
        panelToggleButtonIcon.setLayoutParams(layoutParams);
        ((AppCompatImageView)panelToggleButtonIcon).setScaleType(ImageView.ScaleType.FIT_START);
    }

    /**
     * Re-reads backgrounds, icons and colors from resources after a light/dark switch so the new
     * mode's values take effect. It assumes createRibbonControl has already set
     * mRibbonControlView.
     */
    @Override
    public void onUiModeChanged() {
        switch(mRibbonControlStyle) {
            case BAR:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case QAT:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                if(mIconResourceId != -1)
                    setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case PANEL:
                // The done markers are reloaded because their selector drawable can differ per
                // mode, even though only one of them is visible.
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_panel_background_selector, mContext));

                AppCompatImageView panelToggleButtonStartDoneIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonStartDone);
                AppCompatImageView panelToggleButtonEndDoneIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonEndDone);
                panelToggleButtonStartDoneIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_panel_toggle_button_selector, mContext));
                panelToggleButtonEndDoneIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_panel_toggle_button_selector, mContext));

                AppCompatImageView panelToggleButtonIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonIcon);
                // This passes true as the third argument, while createRibbonControl passed false
                // for the PANEL icon, and the icon is refreshed only when it came from a resource
                // id.
                if(mIconResourceId != -1)
                    setIconSelector(panelToggleButtonIcon, mIconResourceId, true);

                // Leaving here skips only the label color; the background, done markers and icon
                // above are already refreshed.
                if(mExcludeTextColorOnDarkMode) break;

                AppCompatTextView panelToggleButtonText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.ribbon_control_panel_text_color_selector, null);
                panelToggleButtonText.setTextColor(colorStateList);

                break;

            case PANEL_SMALL_ICON:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                if(mIconResourceId != -1) {
                    setIconSelector((AppCompatImageView) mRibbonControlView, mIconResourceId, true);
                }
                else{
                    // Without a resource id, the image may be the preset StateListDrawable from
                    // createPenWidthPresetDrawable; its layers are recolored in place rather than
                    // rebuilt.
                    AppCompatImageView panelToggleButtonSmallIcon = (AppCompatImageView)mRibbonControlView;
                    Drawable drawable = panelToggleButtonSmallIcon.getDrawable();
                    if(drawable instanceof StateListDrawable) {
                        StateListDrawable stateListDrawable = (StateListDrawable) drawable;
                        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
                        // Index 1 is the normal drawable and index 0 the selected one, matching
                        // the addState order in createPenWidthPresetDrawable. Sizes of -1 keep the
                        // current circle sizes.
                        Drawable []children = drawableContainerState.getChildren();
                        getPresetNormalDrawable(children[1], -1, -1);
                        getPresetSelectedDrawable(children[0], -1, -1);

                        // The same drawable is set again so the view shows the recolored layers.
                        panelToggleButtonSmallIcon.setBackgroundDrawable(null);
                        panelToggleButtonSmallIcon.setImageDrawable(stateListDrawable);
                    }
                }
                break;

            case PANEL_ENCODE:
                // Only the background, label color and end done marker are refreshed here; the
                // icon is left as it is.
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_panel_background_selector, mContext));

                AppCompatTextView panelToggleButtonEncodeText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                ColorStateList panelToggleButtonEncodeTextColorStateList = mContext.getResources().getColorStateList(R.color.ribbon_control_panel_text_color_selector, null);
                panelToggleButtonEncodeText.setTextColor(panelToggleButtonEncodeTextColorStateList);

                AppCompatImageView panelToggleButtonEncodeEndDoneIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonEndDone);
                panelToggleButtonEncodeEndDoneIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_panel_toggle_button_selector, mContext));
                break;

            case PANEL_MIDDLE_ICON:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                if(mIconResourceId != -1) setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case PANEL_LARGE_ICON:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                if(mIconResourceId != -1) setIconSelector((AppCompatImageView)mRibbonControlView, mIconResourceId, true);
                break;

            case PANEL_LARGE_ICON_TEXT:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                AppCompatImageView largeTextIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_image);
                if(mIconResourceId != -1)
                    setIconSelector(largeTextIcon, mIconResourceId, true);

                AppCompatTextView largeTextText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
                // This style gets a single color rather than a state list, so its label does not
                // change color with the selected state.
                int largeTextTextColor = mContext.getResources().getColor(R.color.ribbon_control_text_color, null);
                largeTextText.setTextColor(largeTextTextColor);
                break;

            case PANEL_BORDER_PRESET:
                mRibbonControlView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));

                AppCompatImageView borderItemIcon = (AppCompatImageView)mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_icon_image);
                if(mIconResourceId != -1)
                    setIconSelector(borderItemIcon, mIconResourceId, true);

                AppCompatTextView borderItemText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_border_preset_item_text);
                // Border preset labels use their own state-list color, separate from the panel
                // label selector.
                ColorStateList borderItemTextCSL = mContext.getResources().getColorStateList(R.color.ribbon_panel_border_preset_item_text_color_selector, null);
                borderItemText.setTextColor(borderItemTextCSL);
                break;
        }
    }

    /**
     * 엔진마다 리본툴바의 클릭 이벤트를 정의하기 위해서 클릭 이벤트 최초 등록 시에 호출되는 함수.
     *
     * @return 리턴값이 null경우 기본 클릭 이벤트를 정의한다.
     */
    public View.OnClickListener initOnClickListener() {
        // Hook for subclasses: a non-null return becomes the click listener, replacing
        // handleClick. Because createRibbonControl stores the result, it is used only while no
        // listener has been set.
        return null;
    }

    /**
     * Must be called before createRibbonControl to take effect; afterwards it only updates the
     * field and does not rewire the view.
     */
    public final void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Takes effect only at the next createRibbonControl, and only when no icon resource id is set.
     */
    public final void setIconDrawable(Drawable iconDrawable) {
        mImageViewDrawable = iconDrawable;
    }

    /**
     * 상태 텍스트를 설정하기 위한 함수
     *
     * @param text 상태 표시 텍스트
     */
    @Override
    public void setText(String text) {
        // The value is stored by the superclass first, so a view created later still gets it.
        // Returning early while no view exists is therefore safe.
        super.setText(text);

        if(mRibbonControlView == null)
            return;

        AppCompatTextView textView = null;
        // Only PANEL and PANEL_LARGE_ICON_TEXT have a label to update. Styles not listed, such as
        // PANEL_MIDDLE_ICON, leave textView null and hit the null check below.
        switch (mRibbonControlStyle) {
            case BAR:
                // BAR 타입의 경우에는 Text를 표현하지 않기 때문에 return
                return;

            case QAT:
                // QAT 타입의 경우에는 Text를 표현하지 않기 때문에 return
                return;

            case PANEL_SMALL_ICON:
                return;

            case PANEL:
                textView = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                break;

            case PANEL_ENCODE:
                return;

            case PANEL_LARGE_ICON_TEXT:
                textView = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
                break;

            case PANEL_BORDER_PRESET:
                return;
        }

        // Covers unlisted styles and layouts where findViewById finds nothing.
        if(textView == null)
            return;

        textView.setText(text);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Same rule as setText: stored by the superclass first, and applied now only to styles
        // that have a label. Unlike createRibbonControl, font padding is not changed here.
        super.setTypeface(typeface);

        if(mRibbonControlView == null)
            return;

        AppCompatTextView textView = null;
        switch (mRibbonControlStyle) {
            case BAR:
                // BAR 타입의 경우에는 Text를 표현하지 않기 때문에 return
                return;

            case QAT:
                // QAT 타입의 경우에는 Text를 표현하지 않기 때문에 return
                return;

            case PANEL_SMALL_ICON:
                return;

            case PANEL:
                textView = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                break;

            case PANEL_ENCODE:
                return;

            case PANEL_LARGE_ICON_TEXT:
                textView = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
                break;

            case PANEL_BORDER_PRESET:
                return;
        }

        if(textView == null)
            return;

        textView.setTypeface(typeface);
    }

    @Override
    public void onLocaleChanged() {
        // Reloads string resources for the new locale. Text set through setText without a resource
        // id is not applied again, and BAR and PANEL_BORDER_PRESET are not refreshed.
        if(mRibbonControlView == null) return;

        switch(mRibbonControlStyle) {
            case PANEL:
                AppCompatTextView textView = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);
                if(mTextResourceId != -1)
                    textView.setText(mTextResourceId);
                break;

            case PANEL_SMALL_ICON:
                // For icon-only styles the localized string goes into the content description
                // instead of visible text.
                if(mContext != null && mTextResourceId != -1)
                    mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
                break;

            case PANEL_ENCODE:
                AppCompatTextView panelToggleButtonEncodeText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbonPanelToggleButtonText);

                if(mTextResourceId != -1)
                    panelToggleButtonEncodeText.setText(mTextResourceId);
                break;

            case PANEL_LARGE_ICON_TEXT:
                AppCompatTextView panelToggleButtonLargeTextText = (AppCompatTextView)mRibbonControlView.findViewById(R.id.ribbon_panel_toggle_button_large_text_icon_text);
                if(mTextResourceId != -1)
                    panelToggleButtonLargeTextText.setText(mTextResourceId);
                break;

            case QAT:
                if(mContext != null && mTextResourceId != -1)
                    mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
                break;
        }
    }
    /**
     * 시작 위치 버튼을 start done button으로 표시할지 설정하는 함수
     */
    public final void startDoneButton(boolean start) {
        // Read only when createRibbonControl builds a PANEL view; changing it afterwards does not
        // update an existing view.
        mStartDoneButton = start;
    }

    /**
     * start done button 설정에 따라 시작/끝 done 버튼의 표시 여부를 설정하는 함수
     */
    public void onDoneControlVisibilitySetting(View startDown, View endDown) {
        // Exactly one of the two markers is visible: the start one when the flag is set, otherwise
        // the end one.
        if(mStartDoneButton) {
            startDown.setVisibility(View.VISIBLE);
            endDown.setVisibility(View.GONE);
        } else {
            startDown.setVisibility(View.GONE);
            endDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect at the next onUiModeChanged, and only for the PANEL style.
     */
    public void setExcludeTextColorOnDarkMode(boolean exclude) {
        mExcludeTextColorOnDarkMode = exclude;
    }

    /**
     * Only for styles whose root view is an image view; CENTER shows the image at its own size
     * without scaling, centered in the view.
     */
    public final void setScaleType() {
        if(mRibbonControlView instanceof AppCompatImageView) {
            ((AppCompatImageView)mRibbonControlView).setScaleType(ImageView.ScaleType.CENTER);
        }
    }
}
