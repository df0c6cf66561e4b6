/*
 * A header view opens a popup list of ribbon categories when tapped and keeps its header text in
 * step with the chosen entry. addRibbonPanelName builds the entries, keys them by category id in
 * mNames, and adds them to a detached container that becomes the popup's content. Picking an entry
 * selects it, notifies the PanelStateChangeListener and dismisses the popup. Contextual and modal
 * entries start hidden and are tracked apart from the ordinary selection. Configuration changes
 * reload entry text when the locale changes, rebuild colours when the night mode changes, and move
 * an open popup after a rotation.
 */
package com.privenex.polariswidget.ribbon;

import com.privenex.util.Dimensions;
import app.common.StringTemplates;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UIRibbonCategoriesPopover extends ConstraintLayout implements View.OnClickListener, View.OnLayoutChangeListener {

    private Context mContext;
    /**
     * Popup content, inflated with no parent. Entry views go into its
     * ribbonCategoryPopoverListContainer, and it is shown only inside mCategoryPopover.
     */
    private View mCategoryContainerView;
    /**
     * Maps category id to entry view. Every key also gets a string resource id in mNameResIds at
     * the same moment, which onConfigurationChanged relies on when it unboxes that id.
     */
    private Map<String, View> mNames;
    private Map<String, Integer> mNameResIds = new HashMap<>();
    /**
     * Entry chosen through changeCategory; show methods track contextual and modal entries in the
     * next two fields instead.
     */
    private View mSelectedCategory;
    private View mContextualCategory;
    private View mModalCategory;

    /**
     * Non-null only while a popup built by onClick exists; its dismiss listener sets this back to
     * null.
     */
    private PopupWindow mCategoryPopover;

    private String mSelectedCategoryId = null;

    /**
     * Locale the entry texts were last loaded for, compared by language tag in
     * onConfigurationChanged.
     */
    private Locale mLocale = Locale.getDefault();

    /**
     * Night-mode bits last applied. Starting undefined means the first configuration with defined
     * night bits counts as a change.
     */
    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    private PanelStateChangeListener mPanelStateChangeListener;

    public UIRibbonCategoriesPopover(Context context) {
        this(context, null);
        mContext = context;
    }

    public UIRibbonCategoriesPopover(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        mNames = new HashMap<>();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Attaches the header layout to this view. The ribbonUiCategoryText and separator lookups
        // through findViewById search this hierarchy, not the popup container.
        inflater.inflate(R.layout.ribbon_categories_popover_dropdow, this, true);


        mCategoryContainerView = View.inflate(mContext, R.layout.ribbon_category_popover_view, null);

        // A click anywhere on the header opens the popup through onClick.
        setOnClickListener(this);
    }

    /**
     * Returns null for an unknown id. Every caller treats null as nothing to do.
     */
    private View findCategoryById(String categoryId) {
        if(mNames == null) {
            return null;
        }

        return mNames.get(categoryId);
    }

    /**
     * Static entry point reached through RibbonCategoryClickListener with action 1, which each
     * entry gets in addRibbonPanelName.
     */
    public static void handlePanelClick(UIRibbonCategoriesPopover popover, View view) {
        popover.onCategoryItemClick(view);
    }

    /**
     * The entry's tag holds its category id, set in addRibbonPanelName. The selection changes
     * before the listener runs, and setPanelChangeListener must have been called before any entry
     * is clicked.
     */
    private void onCategoryItemClick(View view) {
        this.changeCategory((String) view.getTag());
        mPanelStateChangeListener.onPanelBoxChanged((String) view.getTag());
        if(mCategoryPopover != null) {
            mCategoryPopover.dismiss();
        }
    }

    /**
     * Builds a two-state background. Ids with a contextual or modal prefix use the contextual
     * layer lists, and the selected one gets its start-border and background layers recoloured
     * from theme attributes. Other ids use the normal layer list for both states.
     */
    private void setBackgroundSelector(AppCompatTextView textView, String tag) {
        Resources.Theme theme = mContext.getTheme();
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable bg = null;
        Drawable selectedBg = null;
        if (tag.startsWith("contextual") || tag.startsWith("modal")) {
            bg = mContext.getResources().
                    getDrawable(R.drawable.ribbon_category_popover_contextual_item_layer_list, theme);
            selectedBg = mContext.getResources().
                    getDrawable(R.drawable.ribbon_category_popover_contextual_item_selected_layer_list, theme);
            TypedValue typedValue = new TypedValue();

            GradientDrawable selectedLayer = ((GradientDrawable)((LayerDrawable)selectedBg)
                    .findDrawableByLayerId(R.id.ribbon_popover_contextual_item_start_border));
            // resolveAttribute follows references, and the resulting resourceId is read as a
            // colour, so these attributes must point at colour resources.
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTbSelectedColor, typedValue, true);
            selectedLayer.setColor(mContext.getColor(typedValue.resourceId));

            selectedLayer = ((GradientDrawable)((LayerDrawable)selectedBg)
                    .findDrawableByLayerId(R.id.ribbon_popover_contextual_item_background));
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxBgSelectedColor, typedValue, true);
            selectedLayer.setColor(mContext.getColor(typedValue.resourceId));

        } else {
            bg = mContext.getResources().
                    getDrawable(R.drawable.ribbon_category_popover_normal_item_layer_list, theme);

            ((GradientDrawable) ((LayerDrawable) bg.getConstantState()
                    .newDrawable().mutate()).findDrawableByLayerId(R.id.ribbon_popover_normal_item_background))
                    .setColor(mContext.getColor(R.color.ribbon_category_popover_item_background_normal));
            // The selected drawable is a mutated copy, so its state is kept apart from bg inside
            // the StateListDrawable.
            selectedBg = bg.getConstantState()
                    .newDrawable().mutate();
        }
        // StateListDrawable uses the first matching state set, so the selected entry must come
        // before the empty catch-all set.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedBg);
        stateListDrawable.addState(new int[] {}, bg);

        textView.setBackgroundDrawable(stateListDrawable);
    }

    /**
     * The selected colour comes from a theme attribute that differs for contextual and modal ids,
     * while pressed and disabled share one colour. The first matching state wins, so an entry that
     * is both selected and pressed shows the selected colour.
     */
    private void setTextSelector(AppCompatTextView textView, String tag) {
        TypedValue typedValue = new TypedValue();
        int colorId;
        if (tag.startsWith("contextual") || tag.startsWith("modal")) {
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTextSelectedColor, typedValue, true);
            colorId = typedValue.resourceId;
        } else {
            mContext.getTheme().resolveAttribute(R.attr.ribbonControlTextSelectedColor, typedValue, true);
            colorId = typedValue.resourceId;
        }

        final int color = mContext.getColor(colorId);
        final ColorStateList textColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{// color list
                        color,
                        mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_disable_pressed),
                        mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_disable_pressed),
                        mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_normal)
                });
        textView.setTextColor(textColorStateList);
    }

    /**
     * Adds one entry. A name with no matching string resource is skipped silently, so its id never
     * enters mNames and later calls with that id do nothing. The visibility prefix test uses name,
     * while the colour selectors test categoryId.
     */
    public void addRibbonPanelName(String categoryId, String name) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The list container is passed only for layout params; with attachToRoot false, the view
        // is added to the end of the list further down.
        AppCompatTextView textView = (AppCompatTextView) inflater
                .inflate(R.layout.ribbon_category_popover_item,
                        (ViewGroup) mCategoryContainerView.findViewById(R.id.ribbonCategoryPopoverListContainer), false);
        if(textView == null) {
            return;
        }

        // Returns 0 when no string resource matches; see getStringResourceId for how the name is
        // converted.
        int resId = getStringResourceId(name);
        if(resId == 0) {
            return;
        }

        textView.setText(resId);
        textView.setTag(categoryId);
        setTextSelector(textView, categoryId);
        setBackgroundSelector(textView, categoryId);
        // Action 1 routes the click back to handlePanelClick on this popover.
        textView.setOnClickListener(new RibbonCategoryClickListener(this, 1));

        // These entries stay hidden until changeCategory or a show method makes them visible.
        if(name.startsWith("contextual") || name.startsWith("modal")) {
            textView.setVisibility(View.GONE);
        }
        mNames.put(categoryId, textView);
        mNameResIds.put(categoryId, resId);
        ((ViewGroup)mCategoryContainerView.findViewById(R.id.ribbonCategoryPopoverListContainer)).addView(textView);

    }

    @Override
    public void onClick(View view) {
        // While a popup is showing, further clicks are ignored; otherwise a new PopupWindow is
        // built on each click.
        if(mCategoryPopover != null && mCategoryPopover.isShowing()) {
            return;
        }

        mCategoryPopover = new PopupWindow(mCategoryContainerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so the popup takes focus and is dismissed by a touch
        // outside it.
        mCategoryPopover.setFocusable(true);
        mCategoryPopover.setOutsideTouchable(true);
        mCategoryPopover.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[]    pos = new int[2];

        view.getLocationOnScreen(pos);
        int gap = (int) Dimensions.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 4);

        // x is the 4 dp gap passed through Dimensions.applyDimension, and y is the view's screen
        // top plus its measured height. For a view at screen y 100 with height 48, the popup's top
        // is at 148.
        mCategoryPopover.showAtLocation(view, Gravity.NO_GRAVITY, gap, pos[1] + view.getMeasuredHeight());
        // Clearing the field on dismiss lets the next click build a new popup and makes
        // onLayoutChange skip the move.
        mCategoryPopover.setOnDismissListener(() -> {
            mCategoryPopover = null;
        });
    }

    /**
     * Deselects all three tracked entries first, so an unknown id leaves every entry deselected
     * and nothing else changed. A known id is made visible, so this can reveal a contextual or
     * modal entry, but it does not update those fields.
     */
    public void changeCategory(String categoryId) {
        if(mSelectedCategory != null) {
            mSelectedCategory.setSelected(false);
        }

        if(mModalCategory != null) {
            mModalCategory.setSelected(false);
        }

        if(mContextualCategory != null) {
            mContextualCategory.setSelected(false);
        }
        View newView = findCategoryById(categoryId);
        if(newView != null) {
            newView.setVisibility(VISIBLE);
            newView.setSelected(true);
            mSelectedCategory = newView;
            mSelectedCategoryId = categoryId;
            ((AppCompatTextView)findViewById(R.id.ribbonUiCategoryText)).setText(((AppCompatTextView) newView).getText());
        }
    }

    public View getContextualCategory() {
        return mContextualCategory;
    }

    /**
     * An underscore is put between a lower-case letter and the run of capitals after it, then
     * everything is lower-cased. So homeTab becomes home_tab and pageXML becomes page_xml before
     * it is joined to the prefix. getIdentifier returns 0 when this package has no such string.
     */
    public int getStringResourceId(String name) {
        String resourceName = StringTemplates.join("ribbon_category_tab_", name.replaceAll("([a-z])([A-Z]+)", "$1_$2").toLowerCase());
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    /**
     * Only the contextual entry is cleared and hidden. The ordinary selection and the header text
     * are not restored here.
     */
    public void hideContextualCategory() {
        if(mContextualCategory == null) {
            return;
        }

        mContextualCategory.setSelected(false);
        mContextualCategory.setVisibility(GONE);
        mContextualCategory = null;

    }

    public void hideModalCategory() {
        if(mModalCategory == null) {
            return;
        }

        mModalCategory.setSelected(false);
        mModalCategory.setVisibility(GONE);
        mModalCategory = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Locales are compared by language tag. On a change, every entry's text is reloaded from
        // the string resource found when it was added.
        if(!mLocale.toLanguageTag().equalsIgnoreCase(newConfig.getLocales().get(0).toLanguageTag())) {
            mLocale = newConfig.getLocales().get(0);

            for(Map.Entry<String, View> entry : mNames.entrySet()) {
                String key = entry.getKey();
                AppCompatTextView nameView = (AppCompatTextView) entry.getValue();
                // Safe to unbox, because addRibbonPanelName fills mNames and mNameResIds together.
                int id = mNameResIds.get(key);
                nameView.setText(id);
            }
            if(mSelectedCategory != null) {
                ((AppCompatTextView)findViewById(R.id.ribbonUiCategoryText)).setText(((AppCompatTextView) mSelectedCategory).getText());
            }
        }
        // Only the night bits of uiMode are compared, read from the context's current
        // configuration rather than newConfig. The colours are rebuilt, and mUiMode updated, only
        // when the bits differ and Utils.Companion.isDark() is true.
        int uiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if(mUiMode != uiMode && Utils.Companion.isDark()) {
            mUiMode = uiMode;
            ((AppCompatTextView)this.findViewById(R.id.ribbonUiCategoryText))
                    .setTextColor(mContext.getColorStateList(R.color.ribbon_control_text_color_selector));
            this.findViewById(R.id.ribbonUiCategorySeparator)
                    .setBackgroundColor(mContext.getColor(R.color.ribbon_control_separator_color));

            mCategoryContainerView
                    .setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_popover_container_shape, mContext));

            // The selectors are rebuilt for each entry so the theme colours are resolved again.
            for(Map.Entry<String, View> entry : mNames.entrySet()) {
                String key = entry.getKey();
                AppCompatTextView nameView = (AppCompatTextView) entry.getValue();
                setTextSelector(nameView, key);
                setBackgroundSelector(nameView, key);
            }
        }

        // An open popup can only be moved after the new layout exists, so a one-shot layout
        // listener is registered to move it.
        if(mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            if(mCategoryPopover != null && mCategoryPopover.isShowing()) {
                this.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removes itself first so it runs once per rotation. It then applies the same position
        // rule as onClick to this view and keeps the popup's current size.
        removeOnLayoutChangeListener(this);
        if(mCategoryPopover != null) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int gap = (int) Dimensions.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 4);
            mCategoryPopover.update(gap, loc[1] + v.getMeasuredHeight(), mCategoryPopover.getWidth(), mCategoryPopover.getHeight());
        }
    }

    public void setPanelChangeListener(PanelStateChangeListener panelChangeListener) {
        mPanelStateChangeListener = panelChangeListener;
    }

    /**
     * Only one contextual entry is shown at a time; the previous one is hidden and deselected. The
     * ordinary entry is deselected, but mSelectedCategory still refers to it. An unknown id does
     * nothing.
     */
    public void showContextualCategory(String categoryId) {
        View view = findCategoryById(categoryId);

        if(view != null) {
            if(mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }

            if(mContextualCategory != null) {
                mContextualCategory.setVisibility(GONE);
                mContextualCategory.setSelected(false);
            }

            view.setVisibility(VISIBLE);
            view.setSelected(true);
            mContextualCategory = view;
            ((AppCompatTextView)findViewById(R.id.ribbonUiCategoryText)).setText(((AppCompatTextView) view).getText());

        }
    }

    /**
     * A previously shown modal category is hidden. The header text is taken from the entry.
     */
    public void showModalCategory(String catId) {
        // An unknown id does nothing. The ordinary entry is deselected, but mSelectedCategory
        // still refers to it, as in showContextualCategory.
        View view = findCategoryById(catId);

        if(view != null) {
            if(mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }

            if(mModalCategory != null) {
                mModalCategory.setVisibility(GONE);
                mModalCategory.setSelected(false);
            }

            view.setVisibility(VISIBLE);
            view.setSelected(true);

            mModalCategory = view;
            ((AppCompatTextView)findViewById(R.id.ribbonUiCategoryText)).setText(((AppCompatTextView) view).getText());
        }
    }
}
