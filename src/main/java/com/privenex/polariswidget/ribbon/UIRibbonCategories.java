/*
 * Builds and drives a ribbon tab strip made of a fixed document tab plus category tabs that
 * callers add by id, each tab holding a label view and a shortcut view. Labels are kept in an
 * id-to-view map, and selection goes through changeCategory, which clears the normal, modal and
 * contextual tabs before selecting one; user actions then notify the tab-change listener. Alt
 * toggles a shortcut overlay, and typed letters or digits go to runShortcutKey, which narrows
 * two-character shortcuts one key at a time. Configuration changes reload tab text for a new
 * locale and rebuild colors and backgrounds when the night mode changes while dark.
 */
package com.privenex.polariswidget.ribbon;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UIRibbonCategories extends ConstraintLayout {
    /**
     * Name of the document tab's string resource, resolved at runtime with getIdentifier in the
     * constructor and again after a locale change.
     */
    private final String DOCUMENT_TAB_TEXT_RESOURCE_NAME = "slide_ani_frame_document";

    private Context mContext;

    /**
     * Maps each category id to its label view and is filled only by addCategory. It is created
     * only in the attribute constructor, so with the one-argument constructor it stays null and
     * lookups return null.
     */
    private Map<String, View> mNames;
    private LinearLayout mCategoriesContainer;
    private View mFileMenuShortcut;
    private View mDocumentTab;
    /**
     * Last tab chosen through changeCategory; showContextualCategory and showModalCategory do not
     * update it.
     */
    private View mSelectedCategory;
    /**
     * Modal and contextual tabs recorded by the show methods. changeCategory only deselects them;
     * they keep their reference and visibility until the matching hide method sets them to null.
     */
    private View mModalCategory;
    private View mContextualCategory;

    /**
     * Set only at the end of revealShortcut, so it always reflects the last reveal or hide.
     */
    private boolean mIsShortCutReveal;
    /**
     * Locale whose strings are on the tabs, compared with each new configuration to detect a
     * language change.
     */
    private Locale mLocale = Locale.getDefault();
    /**
     * Night-mode bits last restyled for; starting at 0, the first dark configuration seen triggers
     * a restyle.
     */
    private int mUiMode = 0;

    private RibbonBar.OnTabChangeListener mTabChangeListener;

    public UIRibbonCategories(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Inflates the strip into this layout and caches its views. The document tab is tagged "F" and
     * shares the category key handler, so Alt, arrow and letter keys also work while it has focus.
     */
    public UIRibbonCategories(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        mNames = new HashMap<>();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.ribbon_categories, this, true);

        mCategoriesContainer = findViewById(R.id.ribbonCategoryListContainer);
        mFileMenuShortcut = findViewById(R.id.shortcut);
        mDocumentTab = findViewById(R.id.documentTab);
        mDocumentTab.setTag("F");
        mDocumentTab.setOnKeyListener((v, keyCode, event) -> onKeyEvent(v, keyCode, event));
        // getIdentifier returns 0 when no string has this name.
        final int strId = mContext.getResources().getIdentifier(DOCUMENT_TAB_TEXT_RESOURCE_NAME, "string", mContext.getPackageName());
        ((AppCompatTextView) mDocumentTab).setText(strId);
    }

    /**
     * Returns null for a missing map or an unknown id; every caller treats null as nothing to do.
     */
    private View findCategoryById(String id) {
        if (mNames == null) {
            return null;
        }
        return mNames.get(id);
    }

    /**
     * Attached to each category label in addCategory.
     */
    class RibbonCategoryClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            onCategoryClick(v);
        }
    }

    /** The click of a category tab (the merged listener's case 0). */
    public static void handleCategoryClick(UIRibbonCategories categories, View v) {
        // Runs the same path as RibbonCategoryClickListener: overlay closed, tab selected,
        // listener notified.
        categories.onCategoryClick(v);
    }

    /**
     * A click ends shortcut mode first. The view's tag is the category id set in addCategory.
     */
    private void onCategoryClick(View v) {
        if (isShortcutRevealed() == true) {
            revealShortcut(false);
        }

        changeCategory((String) v.getTag());

        if (mTabChangeListener != null) {
            mTabChangeListener.onTabChanged((String) v.getTag());
        }
    }

    /**
     * Finds the container tab whose label tag equals the focused view's tag and, if that label is
     * visible, re-selects it and notifies the listener. Each container child is a tab root with
     * the label at index 0 and the shortcut at index 1. The document tab's tag "F" matches no
     * category unless an id is "F".
     */
    private void moveCategory(View view) {
        int repeatCount = mCategoriesContainer.getChildCount();

        for (int index = 0; index < repeatCount; index++) {
            AppCompatTextView category = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(index)).getChildAt(0);

            if (view.getTag().equals(category.getTag())) {
                category = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(index)).getChildAt(0);

                if (category.getVisibility() == VISIBLE) {
                    String tag = (String) category.getTag();

                    changeCategory(tag);
                    mTabChangeListener.onTabChanged(tag);
                }

                break;
            }
        }
    }

    /**
     * Shared key handler for the document and category tabs. Returning true consumes the event,
     * while false lets default focus navigation run.
     */
    private boolean onKeyEvent(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // Releasing Alt without Ctrl toggles the overlay. The break then reaches the letter
            // check below, which rejects Alt's key code, so false is returned.
            case KeyEvent.KEYCODE_ALT_LEFT:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCtrlPressed()) {
                    revealShortcut(!isShortcutRevealed());
                }

                break;
            // Up and down only close the overlay and never consume the key.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && isShortcutRevealed()) {
                    revealShortcut(false);
                }

                return false;
            // On release with the overlay open, the overlay closes and the key passes on.
            // Otherwise the tab matching this view is selected and the key-up is consumed.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (isShortcutRevealed()) {
                        revealShortcut(false);
                    } else {
                        moveCategory(view);
                        return true;
                    }
                }

                return false;
        }

        // Only letter and digit releases reach the shortcut logic, and only while the overlay is
        // open.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && isShortcutRevealed() && (((keyCode >= KeyEvent.KEYCODE_A) && (keyCode <= KeyEvent.KEYCODE_Z)) ||
                ((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9)))) {
            // keyCodeToString gives names like "KEYCODE_H" or "KEYCODE_7", so after splitting on
            // "_" index 1 holds the letter or digit.
            final String keyCodeName = KeyEvent.keyCodeToString(keyCode);
            String[] keyCodeList = keyCodeName.split("_");

            // runShortcutKey returns true only after a one-character shortcut selected a tab, and
            // that ends the overlay here.
            if (runShortcutKey(keyCodeList[1])) {
                revealShortcut(false);
            }
        }

        return false;
    }

    /**
     * Builds a label background keyed on state. Contextual and modal ids get the contextual layer
     * lists, recolored from theme attributes; other ids get the normal layer lists.
     */
    private void setBackgroundSelector(AppCompatTextView view, String id) {

        Resources res = mContext.getResources();
        Resources.Theme theme = mContext.getTheme();
        StateListDrawable sel = new StateListDrawable();

        Drawable normal, selected, disable;

        if (id.startsWith("contextual") || id.startsWith("modal")) {
            // associated with "ribbon_category_contextual_tab_layer_list.xml" and "ribbon_category_contextual_tab_selected_layer_list.xml"
            normal = mContext.getResources().getDrawable(R.drawable.ribbon_category_contextual_tab_layer_list, theme);
            selected = mContext.getResources().getDrawable(R.drawable.ribbon_category_contextual_tab_selected_layer_list, theme);

            TypedValue typedValue = new TypedValue();

            LayerDrawable selectedLayerDrawable = (LayerDrawable) selected;

            // Both layers are found by layer id and filled with colors resolved from theme
            // attributes. The same TypedValue is reused, and its resourceId must name a color
            // resource.
            GradientDrawable selectedTopBorder = (GradientDrawable) selectedLayerDrawable.findDrawableByLayerId(R.id.rbn_ctx_tab_top_border);
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTbSelectedColor, typedValue, true);
            selectedTopBorder.setColor(res.getColor(typedValue.resourceId, null));

            GradientDrawable selectedBackground = (GradientDrawable) selectedLayerDrawable.findDrawableByLayerId(R.id.rbn_ctx_tab_background);
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxBgSelectedColor, typedValue, true);
            selectedBackground.setColor(res.getColor(typedValue.resourceId, null));
        } else {
            // associated with "ribbon_category_normal_tab_layer_list.xml".
            normal = mContext.getResources().getDrawable(R.drawable.ribbon_category_normal_tab_layer_list, theme);
            // associated with "ribbon_category_normal_tab_selected_layer_list.xml".
            selected = mContext.getResources().getDrawable(R.drawable.ribbon_category_normal_tab_selected_layer_list, theme);
        }

        // The disabled look is a separate mutated copy of normal, so its alpha does not change
        // normal. An alpha of 77 out of 255 is about 30% opacity.
        disable = normal.getConstantState().newDrawable().mutate();
        int disableAlpha = 77;
        disable.setAlpha(disableAlpha);

        // StateListDrawable uses the first matching state set, so selected outranks
        // pressed-and-disabled, and the empty set added last is the fallback.
        sel.addState(new int[]{android.R.attr.state_selected}, selected);
        sel.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_enabled}, disable);
        sel.addState(new int[]{}, normal);

        view.setBackgroundDrawable(sel);
    }

    /**
     * Selected text uses a theme color chosen by id prefix, pressed and disabled text share one
     * color, and everything else uses the normal color.
     */
    private void setTextSelector(AppCompatTextView view, String id) {
        // ColorStateList matches rows in order, so the empty row must stay last, and each entry in
        // colors lines up by index with a row here.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{},
        };

        TypedValue typedValue = new TypedValue();
        int selectedColor;

        if (id.startsWith("contextual") || id.startsWith("modal")) {
            mContext.getTheme().resolveAttribute(R.attr.ribbonCtxTextSelectedColor, typedValue, true);
            selectedColor = mContext.getColor(typedValue.resourceId);
        } else {
            mContext.getTheme().resolveAttribute(R.attr.ribbonControlTextSelectedColor, typedValue, true);
            selectedColor = mContext.getColor(typedValue.resourceId);
        }

        int colors[] = new int[]{
                selectedColor,
                mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_disable_pressed),
                mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_disable_pressed),
                mContext.getColor(R.color.ribbon_category_popover_default_item_text_color_normal),
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        view.setTextColor(colorStateList);
    }

    /**
     * add new ribbon category.
     *
     * @param id       The category id, used as tag and lookup key.
     * @param name     The category name, used to look up the tab text.
     * @param shortcut The shortcut text of the category.
     */
    public void addCategory(String id, String name, String shortcut) {
        // set button
        final View viewRibbonCategoryTab = LayoutInflater.from(mContext).inflate(R.layout.ribbon_category_tab, mCategoriesContainer, false);
        // The inflated tab is not attached yet and is added to the container only at the end. If
        // the layout lacks either the label or the shortcut view, the tab is dropped and never
        // registered.
        final AppCompatTextView category = viewRibbonCategoryTab.findViewById(R.id.category);
        final AppCompatTextView textShortcut = viewRibbonCategoryTab.findViewById(R.id.shortcut);

        if (category == null || textShortcut == null) {
            return;
        }

        // getStringResourceId returns 0 for unknown names, and setText(0) then throws; the
        // exception is swallowed, so the label keeps the layout's default text.
        try {
            category.setText(getStringResourceId(name));
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        // Both views carry the id. Clicks and moveCategory read the label's tag, while
        // revealShortcut and runShortcutKey read the shortcut's tag.
        category.setTag(id);
        textShortcut.setTag(id);
        textShortcut.setText(shortcut);

        // Colors and backgrounds are chosen by the id prefix, but the hiding below is decided by
        // the name prefix.
        setTextSelector(category, id);
        setBackgroundSelector(category, id);

        category.setOnClickListener(new RibbonCategoryClickListener());
        category.setOnKeyListener((view, keyCode, keyEvent) -> onKeyEvent(view, keyCode, keyEvent));

        // Contextual and modal tabs start hidden until a show method or changeCategory makes them
        // visible.
        if (name.startsWith("contextual") || name.startsWith("modal")) {
            category.setVisibility(GONE);
        }

        // A duplicate id replaces the map entry, but both tabs stay in the container.
        if (mNames != null) {
            mNames.put(id, category);
        }
        if (mCategoriesContainer != null) {
            mCategoriesContainer.addView(viewRibbonCategoryTab);
        }
    }

    /**
     * change selected category.
     *
     * @param id Category id.
     */
    public void changeCategory(String id) {
        // Clearing all three tracked tabs keeps a single label selected. Modal and contextual
        // references are kept, so those tabs stay visible.
        if (mSelectedCategory != null) {
            mSelectedCategory.setSelected(false);
        }
        if (mModalCategory != null) {
            mModalCategory.setSelected(false);
        }
        if (mContextualCategory != null) {
            mContextualCategory.setSelected(false);
        }

        // The chosen tab is also made visible, which can reveal a hidden contextual or modal tab.
        // An unknown id leaves every tab deselected and mSelectedCategory still pointing at the
        // old tab.
        View category = findCategoryById(id);
        if (category != null) {
            category.setVisibility(View.VISIBLE);
            category.setSelected(true);
            mSelectedCategory = category;
        }
    }

    public View getContextualCategory() {
        return mContextualCategory;
    }

    /**
     * Looks the document tab up by id again rather than returning the cached field.
     */
    public View getDocumentButton() {
        return findViewById(R.id.documentTab);
    }

    /**
     * Puts an underscore between a lowercase letter and the uppercase run that follows it, then
     * lowercases everything. For example, "pageLayout" becomes "page_Layout" and then
     * "ribbon_category_tab_page_layout". Returns 0 when no string has that name.
     */
    public int getStringResourceId(String name) {
        int resId;
        String resStr = "ribbon_category_tab_";

        String tmp = name.replaceAll("([a-z])([A-Z]+)", "$1_$2");
        resStr += tmp.toLowerCase();

        resId = mContext.getResources().getIdentifier(resStr, "string", mContext.getPackageName());
        return resId;
    }

    /**
     * Deselects, hides and forgets the contextual tab; mSelectedCategory is left alone.
     */
    public void hideContextualCategory() {
        if (mContextualCategory != null) {
            mContextualCategory.setSelected(false);
            mContextualCategory.setVisibility(View.GONE);
            mContextualCategory = null;
        }
    }

    public void hideModalCategory() {
        if (mModalCategory != null) {
            mModalCategory.setSelected(false);
            mModalCategory.setVisibility(View.GONE);
            mModalCategory = null;
        }
    }

    public boolean isShortcutRevealed() {
        return mIsShortCutReveal;
    }

    /**
     * True only when a contextual tab is recorded and currently visible.
     */
    public boolean isVisibleContextual() {
        if (mContextualCategory != null && mContextualCategory.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Two independent checks run on each change: language first, then night mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 0) 언어 변경 상태 체크
        if (mLocale.toLanguageTag().equalsIgnoreCase(newConfig.getLocales().get(0).toLanguageTag()) == false) {
            // The first locale in newConfig is the primary one.
            mLocale = newConfig.getLocales().get(0);

            // 1) "로컬 언어에 맞게 문자열 변경"
            // 1-1) Document 탭 교체
            if (mDocumentTab != null) {
                final int strId = mContext.getResources().getIdentifier(DOCUMENT_TAB_TEXT_RESOURCE_NAME, "string", mContext.getPackageName());
                ((AppCompatTextView) mDocumentTab).setText(strId);
            }

            // 1-2) Home, Insert 등의 탭 교체
            Set<Map.Entry<String, View>> set = mNames.entrySet();
            // Labels are reloaded from each map key, which is the category id, not the name given
            // to addCategory. Unlike addCategory, nothing here catches the exception from a 0
            // resource id.
            Iterator<Map.Entry<String, View>> iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry item = (Map.Entry) iterator.next();
                String key = (String) item.getKey();
                AppCompatTextView category = (AppCompatTextView) item.getValue();

                int resId = getStringResourceId(key);

                category.setText(resId);
            }
        }

        // 2) "다크모드 상태 변경"
        // 2-1) UI Mode가 다른 경우 && Dark 상태인 경우
        int UiModestatus = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // The night bits come from the context's current resources, not from newConfig. A restyle
        // happens only when they differ from mUiMode and Utils reports dark, and mUiMode is
        // updated only then, so a switch to light restyles nothing.
        if (mUiMode != UiModestatus && Utils.Companion.isDark()) {
            mUiMode = UiModestatus;

            // 2-2) Home, Insert 등의 탭 교체
            Set<Map.Entry<String, View>> set = mNames.entrySet();
            Iterator<Map.Entry<String, View>> iterator = set.iterator();

            // Rebuilding both selectors makes each tab re-read its theme-resolved colors under the
            // new mode.
            while (iterator.hasNext()) {
                Map.Entry item = (Map.Entry) iterator.next();
                String key = (String) item.getKey();
                AppCompatTextView category = (AppCompatTextView) item.getValue();

                // 2-2-1) Ribbon Category TextColor
                setTextSelector(category, key);

                // 2-2-2) Ribbon Category Background
                setBackgroundSelector(category, key);
            }
            // 2-3) Document Button TextColor
            ((AppCompatTextView) mDocumentTab).setTextColor(mContext.getResources().getColorStateList(R.color.ribbon_control_text_color_selector, null));

            // 2-4) Document Button Background
            mDocumentTab.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_tab_document_button_background_layer_list, mContext));

            // 2-5) Ribbon Categories Background
            mCategoriesContainer.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_normal_tab_layer_list, mContext));
        }
    }

    /**
     * Shows or hides the file shortcut and each tab's shortcut. Every shortcut's text is reset
     * from RibbonShortcutHelper by id, which undoes any narrowing done by runShortcutKey.
     */
    public void revealShortcut(boolean status) {
        int visibility;
        visibility = status ? View.VISIBLE : View.GONE;

        mFileMenuShortcut.setVisibility(visibility);

        int repeatCount = mCategoriesContainer.getChildCount();

        for (int index = 0; index < repeatCount; index++) {
            AppCompatTextView shortcut = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(index)).getChildAt(1);

            String id = (String) shortcut.getTag();
            shortcut.setText(RibbonShortcutHelper.getRibbonCategoryShortcut(id));

            // An empty id never shows a shortcut. Contextual and modal shortcuts show only for the
            // currently recorded tab of that kind.
            if (id.isEmpty()) {
                shortcut.setVisibility(GONE);
            } else if (id.startsWith("contextual")) {
                if (mContextualCategory != null && mContextualCategory.getTag().equals(shortcut.getTag())) {
                    shortcut.setVisibility(visibility);
                } else {
                    shortcut.setVisibility(GONE);
                }
            } else if (id.startsWith("modal")) {
                if (mModalCategory != null && mModalCategory.getTag().equals(shortcut.getTag())) {
                    shortcut.setVisibility(visibility);
                } else {
                    shortcut.setVisibility(GONE);
                }
            } else {
                shortcut.setVisibility(visibility);
            }
        }

        mIsShortCutReveal = status;
    }

    /**
     * Handles one step of shortcut typing and returns true only when a tab gets selected, which
     * tells onKeyEvent to close the overlay.
     */
    public boolean runShortcutKey(String key) {
        // "F" opens the document tab only while the file shortcut is still visible, that is, as
        // the first key. It returns false because the overlay is already closed.
        if (key.equals("F") && mFileMenuShortcut.getVisibility() == View.VISIBLE) {
            mDocumentTab.performClick();
            mDocumentTab.requestFocus();
            revealShortcut(false);

            return false;
        }

        // Any other key hides the file shortcut, so a later "F" is matched against category
        // shortcuts instead.
        mFileMenuShortcut.setVisibility(GONE);
        boolean isValid = false;
        int repeatCount = mCategoriesContainer.getChildCount();

        // Visible shortcuts are scanned in container order. For example, with "H" and "PA" shown,
        // key "P" hides "H" and shortens "PA" to "A", and the overlay stays open; the next key "A"
        // selects that tab.
        for (int index = 0; index < repeatCount; index++) {
            AppCompatTextView shortcut = (AppCompatTextView) ((ConstraintLayout) mCategoriesContainer.getChildAt(index)).getChildAt(1);

            if (shortcut.getVisibility() == VISIBLE) {
                String id = (String) shortcut.getTag();
                String KeyString = shortcut.getText().toString();

                if (KeyString.length() == 2) {
                    String firstLetter = KeyString.substring(0, 1);

                    if (firstLetter.equals(key)) {
                        KeyString = KeyString.substring(1, 2);

                        shortcut.setText(KeyString);
                        isValid = true;
                    } else {
                        shortcut.setText("");
                        shortcut.setVisibility(GONE);
                    }
                } else if (KeyString.length() == 1) {
                    // The first visible one-character match returns at once, so tabs after it are
                    // left unchanged.
                    if (key.equals(KeyString)) {
                        changeCategory(id);
                        mTabChangeListener.onTabChanged(id);

                        return true;
                    } else {
                        shortcut.setText("");
                        shortcut.setVisibility(GONE);
                    }
                }
            }
        }

        // When no two-character prefix matched, the overlay closes and every shortcut text is
        // restored.
        if (isValid == false) {
            revealShortcut(false);
        }

        return false;
    }

    /**
     * The listener is called from clicks, arrow moves and shortcut selection. moveCategory and
     * runShortcutKey call it without a null check, so it must be set before keyboard use.
     */
    public void setTabChangeListener(RibbonBar.OnTabChangeListener listener) {
        mTabChangeListener = listener;
    }

    /**
     * show contextual category using category id.
     *
     * @param id Contextual category id.
     */
    public void showContextualCategory(String id) {
        // Deselects the normal tab and hides any previous contextual tab, so only one contextual
        // tab is visible. No listener is notified.
        View category = findCategoryById(id);

        if (category != null) {
            if (mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }
            if (mContextualCategory != null) {
                mContextualCategory.setVisibility(View.GONE);
                mContextualCategory.setSelected(false);
            }

            category.setVisibility(View.VISIBLE);
            category.setSelected(true);
            mContextualCategory = category;
        }
    }

    /**
     * show modal category using category id.
     *
     * @param id Modal category id.
     */
    public void showModalCategory(String id) {
        // The previous modal tab is hidden before the new one is shown.
        View category = findCategoryById(id);
        // Modal tabs are tracked apart from contextual ones, so one of each can be visible at
        // once. No listener is notified.
        if (category != null) {
            if (mSelectedCategory != null) {
                mSelectedCategory.setSelected(false);
            }
            if (mModalCategory != null) {
                mModalCategory.setVisibility(View.GONE);
                mModalCategory.setSelected(false);
            }
            category.setVisibility(View.VISIBLE);
            category.setSelected(true);
            mModalCategory = category;
        }
    }
}
