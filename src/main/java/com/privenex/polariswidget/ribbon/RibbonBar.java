package com.privenex.polariswidget.ribbon;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Entry class of a ribbon bar's operation.
 */
public class RibbonBar implements RibbonUpdatable, View.OnClickListener {

    private Context        mContext;
    private View           mRbnRootView;
    private View           mRbnTabHostView;
    private UIRibbonCategories mRbnCategoriesView;

    private RibbonListener mRbnListener;
    private CommandListener mCmdListener;

    private final Map<String, RibbonTab>    mRbnTabs = new HashMap<>();
    private RibbonTab               mActiveTab;

    private View           mBtnMinimize;
    private String         mHomeCategoryId;

    /**
     * Id of the last tab shown. It is reported as the old tab on a tab change and restored by the
     * category style.
     */
    private String mRestoreCategoryId = "home";

    private int   mUiMode = 0;
    private Locale mLocale = Locale.getDefault();

    /**
     * The listener of ribbon tab's event.
     */
    public interface OnTabChangeListener {
        void onTabChanged(String categoryId);
    }   // OnTabChangeListener

    /**
     * Creates a ribbon bar to use.
     *
     * @param context
     *         The context of using resource.
     *
     * @param listener
     *        RibbonListener.
     *
     * @param bCommand
     *        CommandListener
     */
    public void createRibbonBar(Context context, RibbonListener listener, CommandListener bCommand) {

        mContext = context;
        mRbnListener = listener;
        mCmdListener = bCommand;

        mRbnRootView = View.inflate(context, R.layout.ribbon_bar, null);
        mRbnCategoriesView = mRbnRootView.findViewById(R.id.ribbonCategoriesContainer);
        mRbnTabHostView = mRbnRootView.findViewById(R.id.ribbonTabFrame);

        mBtnMinimize = mRbnRootView.findViewById(R.id.ribbonBarShowHide);

        mBtnMinimize.setOnClickListener(this);
        mBtnMinimize.setRotation(180);
        mBtnMinimize.setSelected(true);

        mRbnCategoriesView.setTabChangeListener(new RibbonTabEventForwarder(this));

        // Only the night bits are kept, so onConfigurationChanged reacts to a dark or light switch
        // and not to other uiMode changes.
        mUiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The locale list can be empty. In that case the single legacy locale field is used.
        if (!mContext.getResources().getConfiguration().getLocales().isEmpty()) {
            mLocale = mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            mLocale = mContext.getResources().getConfiguration().locale;
        }
    }

    /**
     * Handles a tab change from the categories view: hides the tab shortcuts,
     * notifies the command listener and shows the new tab.
     */
    private void handleTabChanged(String tabId) {
        // Shortcut hints on the outgoing tab are cleared before it is replaced.
        if (mActiveTab != null && mActiveTab.isShortcutRevealed()) {
            mActiveTab.revealShortcut(false);
        }
        Bundle bundle = new Bundle();
        // mRestoreCategoryId still holds the previous tab here, because showTab() updates it only
        // afterwards. The listener must be notified before showTab().
        bundle.putString("oldTabId", mRestoreCategoryId);
        bundle.putString("newTabId", tabId);
        if (mCmdListener != null) {
            mCmdListener.onCommand("UiRibbonTabChanged", bundle);
        }
        showTab(tabId, true);
    }

    /**
     * Static bridge to the private handler. The forwarder given to the categories view in
     * createRibbonBar calls through this.
     */
    public static void runTabChanged(RibbonBar ribbonBar, String tabId){
        ribbonBar.handleTabChanged(tabId);
    }

    /**
     *
     * @return Ribbon views
     */
    public View getView() {
        return mRbnRootView;
    }

    /**
     * Sets a ribbon tab of the attached UI Ribbon Categories.
     *
     * @param tabLabelId
     *          The category id passed to the UI Ribbon Categories.
     *
     * @param categoryId
     *          The key under which the tab is stored.
     *
     * @param tabId
     *          The id passed to the UI Ribbon Categories.
     *
     * @param tab
     *          The ribbon tab's UI and operations.
     */
    public void addRibbonTab(String tabLabelId, String categoryId, String tabId, RibbonTab tab) {
        // The viewMode tab gets no category button. It is still stored below, so setRibbonStyle
        // can show it.
        if (!"viewMode".equalsIgnoreCase(tabLabelId)) { // Simple View Mode 제외
            if( mRbnCategoriesView != null) {
                mRbnCategoriesView.addCategory(tabLabelId, categoryId, tabId);
                mRbnCategoriesView.getDocumentButton().setOnClickListener(this);
            }
        }
        // A repeated categoryId replaces the earlier tab.
        mRbnTabs.put(categoryId, tab);
        // category ID "home"에 대한 tab id를 추후 저장.
        if(tabLabelId.endsWith("home")){
            mHomeCategoryId = categoryId;
        }
    }

    /**
     * Performs drop-down of a ribbon control.
     *
     * @param ctrlId
     *          The id of the drop-down control.
     */
    public void performDropDown(String ctrlId) {
        if(mActiveTab == null) {
            return;
        }
        mActiveTab.performDropdown(ctrlId);
    }

    /**
     * Performs a click on a ribbon control.
     *
     * @param ctrlId
     *          The id of the control to click.
     */
    public void performControlClick(String ctrlId) {
        if(mActiveTab == null) {
            return;
        }

        mActiveTab.performControlClick(ctrlId);
    }

    /**
     * Shows a ribbon tab in the tab host view.
     *
     * @param tabId
     *          The id of the tab to show.
     *
     * @return
     *          true if the tab is shown successfully.
     */
    public boolean showTab(String tabId, boolean scrollToTop) {   //Tab Menu
        if (mRbnTabHostView == null) {
            return false;
        }

        RibbonTab rbnTab = findTabById(tabId);
        if (rbnTab == null) {
            return false;
        }

        // The host is rebuilt only when the tab differs. Showing the same tab again just refreshes
        // its controls.
        if (mActiveTab != rbnTab) {
            ((LinearLayout) mRbnTabHostView).removeAllViews();
            ((LinearLayout) mRbnTabHostView).addView(rbnTab.getTabRootView());
            mRestoreCategoryId = tabId;
            mActiveTab = rbnTab;
        }

        rbnTab.updateControls();

        // The tab view's parent is expected to be the scrolling container.
        if(scrollToTop)
            ((View)rbnTab.getTabView().getParent()).scrollTo(0, 0);

        return true;
    }

    /**
     * Expands the ribbon tab host view if it is collapsed.
     */
    public void showRibbonTabHostView() {
        if (mRbnTabHostView != null) {
            if (mRbnTabHostView.getVisibility() != View.VISIBLE) {
                if (mRbnListener != null) {
                    mRbnListener.onBeforeRibbonExpand();
                }
                // The visibility change is posted on the current thread's looper. It runs after
                // onBeforeRibbonExpand and after this method returns.
                new Handler().post(new RibbonBarRunnable(this, 2));
            }
            // Arrow at 180 degrees and selected means expanded. At 0 and unselected it means
            // collapsed. setRibbonStyle reads the selected state as "expanded".
            mBtnMinimize.animate().rotation(180).setInterpolator(new AccelerateDecelerateInterpolator());
            mBtnMinimize.setSelected(true);
        }
    }

    /**
     * Shows the tab contents view when the ribbon tab host view is expanded.
     */
    private void showTabHostView() {
        mRbnTabHostView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the tab contents view on ribbon collapse state.
     */
    private void hideTabHostView() {
        mRbnTabHostView.setVisibility(View.GONE);
    }

    /**
     * Shows the tab contents view on ribbon expand state.
     */
    private void expandTabHostView() {
        mRbnTabHostView.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        if (mRbnCategoriesView != null && view == mRbnCategoriesView.getDocumentButton()) {
            if (mRbnListener != null) {
                mRbnListener.onBackStageMenuTouched();
            }
        } else if (view == mBtnMinimize) {
            // toggle the tab content visibility after the click is handled
            if (mRbnTabHostView != null) {
                // State is read before the posted change runs. The arrow therefore shows the
                // target state immediately, while visibility updates a moment later.
                boolean isShow = mRbnTabHostView.getVisibility() == View.VISIBLE;

                if (isShow)
                {
                    if( mRbnListener != null ) {
                        mRbnListener.onBeforeRibbonCollapse();
                    }
                    new Handler().post(new RibbonBarRunnable(this, 0));
                }
                else
                {
                    if( mRbnListener != null ) {
                        mRbnListener.onBeforeRibbonExpand();
                    }
                    new Handler().post(new RibbonBarRunnable(this,1));
                }
                mBtnMinimize.animate().rotation(isShow ? 0 : 180).setInterpolator(new AccelerateDecelerateInterpolator());
                mBtnMinimize.setSelected(!isShow);
            }
        }
    }

    /**
     * Static bridges used by the posted runnables to reach the private visibility methods.
     */
    public static void runShowTabHostView(RibbonBar ribbonBar){
        ribbonBar.showTabHostView();
    }

    public static void runExpandTabHostView(RibbonBar ribbonBar){
        ribbonBar.expandTabHostView();
    }


    public static void runHideTabHostView(RibbonBar ribbonBar){
        ribbonBar.hideTabHostView();
    }

    /**
     * Shows or hides the shortcut keys on the UI Ribbon Categories.
     *
     * @param reveal
     *          true to show the shortcut keys.
     */
    public void revealShortcut(boolean reveal) {
        if (mRbnCategoriesView == null) {
            return;
        }
        mRbnCategoriesView.revealShortcut(reveal);
    }

    /**
     * Cancels all of the shortcut keys on categories and tab view.
     */
    public void cancelRevealShortcut() {
        if (mRbnCategoriesView != null) {
            mRbnCategoriesView.revealShortcut(false);
        }
        if (mActiveTab != null) {
            mActiveTab.revealShortcut(false);
        }
    }

    /**
     * Checks if the tab shortcut keys exists on tab view.
     *
     * @return
     *          true if tab shortcut keys are showing.
     */
    public boolean isTabShortcutRevealed() {
        if (mActiveTab == null) {
            return false;
        }
        return mActiveTab.isShortcutRevealed();
    }

    /**
     * Checks if the categoies shortcut keys exists on a UI Ribbon Categories.
     *
     * @return
     *          true if category shortcut keys are showing.
     */
    public boolean isShortcutRevealed() {
        if (mRbnCategoriesView == null) {
            return false;
        }
        return mRbnCategoriesView.isShortcutRevealed();
    }

    /**
     * Runs the drop-down or click of a tab control as the selected shortcut key.
     *
     * @param tabKey
     *          The key for the selected control.
     */
    public void runActiveTabShortCutKey(String tabKey) {
        if (mActiveTab == null) {
            return;
        }
        mActiveTab.runShortcutKey(tabKey);
    }

    /**
     * Runs the category change as the selected shortcut key.
     *
     * @param categoryKey
     *          The key for the selected category.
     */
    public void runShortcutKey(String categoryKey) {
        if (mRbnCategoriesView != null) {

            // When the category shortcut is accepted, hints move from the categories to the active
            // tab, the second level of keyboard navigation.
            if (mRbnCategoriesView.runShortcutKey(categoryKey)) {
                mRbnCategoriesView.revealShortcut(false);
                if (mActiveTab != null) {
                    mActiveTab.revealShortcut(true);
                }
            }
        }
    }

    /**
     * Notifies to a ribbon bar that the configuration changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // The active tab always gets the new configuration. Other tabs get it only on a dark-theme
        // switch, further down.
        if( mActiveTab != null ) {
            mActiveTab.onConfigurationChanged(newConfig);
        }

        if( mContext == null ) {
            return;
        }

        Locale locale = mContext.getResources().getConfiguration().getLocales().get(0);
        // Locales are compared by reference. An equal but new Locale object also triggers
        // onLocaleChanged, which only reloads one string.
        if( mLocale != locale ) {
            mLocale = locale;
            onLocaleChanged(mLocale);
        }

        int uiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // 다크테마에서만 수행하도록 처리
        if ( mUiMode != uiMode && Utils.Companion.isDark()) {
            mUiMode = uiMode;
            if (mRbnRootView != null) {
                // The backgrounds and the arrow image are reloaded so they use the current theme's
                // resources.
                mRbnRootView.findViewById(R.id.ribbon_categories).setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_normal_tab_layer_list, mContext));
                mRbnRootView.findViewById(R.id.ribbonCategories).setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_normal_tab_layer_list, mContext));
            }

            if(mBtnMinimize instanceof AppCompatImageView)
                ((AppCompatImageView)mBtnMinimize).setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_down, mContext));

            if (mRbnTabs != null) {
                for (String key : mRbnTabs.keySet()) {
                    // The active tab is skipped because it already received the configuration
                    // above.
                    if (!key.equals(mActiveTab != null ? mActiveTab.getId() : "")) {
                        RibbonTab tab = mRbnTabs.get(key);
                        if (tab != null) {
                            tab.onConfigurationChanged(newConfig);
                        }
                    }
                }
            }
        }
    }

    private void onLocaleChanged(Locale locale) {
        if( mBtnMinimize != null && mContext != null ) {
            mBtnMinimize.setContentDescription(mContext.getString(R.string.ribbon_menu_show_hide));
        }
    }

    /**
     * Checks that the contextual category is showing.
     *
     * @return
     *          true if the contextual category is visible.
     */
    @Override
    public boolean isContextualShowing() {
        if( mRbnCategoriesView == null ) return false;
        View contextual = mRbnCategoriesView.getContextualCategory();

        return contextual == null ? false : contextual.getVisibility() == View.VISIBLE;
    }

    /**
     * Finds a ribbon tab with the category id.
     *
     * @param categoryId
     *          The id of a ribbon tab category to find.
     */
    private RibbonTab findTabById(String categoryId) {
        if ( mRbnTabs == null) {
            return null;
        }
        return mRbnTabs.get(categoryId);
    }

    /**
     * Refresh ribbon contents.
     *
     * @param layoutChanged
     *          flag for refresh position of ribbon view(set ribbon's position as top).
     *
     * @return
     *          refresh result(success or fail)
     */
    private boolean refreshTab(RibbonTab tab, boolean layoutChanged){
        // Unlike showTab(), this always rebuilds the host and never updates mRestoreCategoryId.
        // Callers set it themselves.
        if(mRbnTabHostView==null || tab== null) return false;

        ((LinearLayout) mRbnTabHostView).removeAllViews();
        ((LinearLayout) mRbnTabHostView).addView(tab.getTabRootView());
        tab.updateControls();
        if(layoutChanged)
            ((View)tab.getTabView().getParent()).scrollTo(0, 0);

        mActiveTab = tab;
        return true;
    }

    @Override
    public String getActiveTabId() {
        if (mActiveTab != null) {
            return mActiveTab.getId();
        } else {
            return null;
        }
    }

    /**
     * Show modal category.
     *
     * @param categoryId
     *          The id of a ribbon tab category to find.
     *
     */
    @Override
    public void showModal(String categoryId) {
        // mRestoreCategoryId changes only when the categories view exists.
        if(refreshTab(findTabById(categoryId), true)){
            if(mRbnCategoriesView!=null) {
                mRbnCategoriesView.showModalCategory(categoryId);
                mRestoreCategoryId = categoryId;
            }
        }
    }

    /**
     * Hide modal category.
     *
     */
    @Override
    public void hideModal() {
        RibbonTab homeTab = findTabById(mHomeCategoryId);
        if(refreshTab(homeTab, true)) {
            if (mRbnCategoriesView != null) {
                mRbnCategoriesView.hideModalCategory();
                mRbnCategoriesView.changeCategory(mHomeCategoryId);
                mRestoreCategoryId = mHomeCategoryId;
            }
        }
    }

    /**
     * Show contextual category.
     *
     * @param categoryId
     *          The id of a ribbon tab category to find.
     *
     */
    @Override
    public void showContextual(String categoryId) {
        if(refreshTab(findTabById(categoryId), true)) {
            if(mRbnCategoriesView!=null) {
                mRbnCategoriesView.showContextualCategory(categoryId);
                mRestoreCategoryId = categoryId;
            }
        }
    }

    /**
     * Hide contextual category.
     *
     */
    @Override
    public void hideContextual() {
        View ctxView = null;
        if( mRbnCategoriesView == null ) return;

        ctxView = mRbnCategoriesView.getContextualCategory();
        // Nothing to do unless the contextual category is currently shown.
        if( ctxView == null || ctxView.getVisibility() != View.VISIBLE ) {
            return;
        }

        // An unselected contextual category is simply hidden. A selected one owns the visible tab,
        // so the home tab is shown first.
        if( ctxView.isSelected() == false ) {
            mRbnCategoriesView.hideContextualCategory();
        }
        else {
            if(refreshTab(findTabById(mHomeCategoryId), true)) {
                mRbnCategoriesView.hideContextualCategory();
                mRbnCategoriesView.changeCategory(mHomeCategoryId);
                mRestoreCategoryId = mHomeCategoryId;
            }
        }
    }

    /**
     * Changes the ribbon style: simple style, category style or hidden category style.
     *
     * @param style
     *          The style to change.
     *
     */
    public void setRibbonStyle(RibbonStyle style) {
        switch (style) {
            case RIBBON_SIMPLE_STYLE: {
                // The simple style hides the categories and forces the tab content visible,
                // whatever the minimize state.
                if (refreshTab(findTabById("viewMode"), true)) {
                    if (mRbnRootView != null) {
                        mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.GONE);
                    }
                    if (mRbnTabHostView != null) {
                        mRbnTabHostView.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            case RIBBON_CATEGORY_STYLE: {
                // Returns to the last shown tab. The content stays hidden if the ribbon was
                // minimized (arrow not selected).
                if (refreshTab(findTabById(mRestoreCategoryId), true)) {
                    if (mRbnRootView != null) {
                        mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.VISIBLE);
                    }
                    if (mBtnMinimize != null && mBtnMinimize.isSelected() != true) {
                        if (mRbnTabHostView != null) {
                            mRbnTabHostView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            break;
            // Only the category strip is hidden. The tab content is left as it is.
            case RIBBON_CATEOGRY_HIDDEN_STYLE: {
                if (mRbnRootView != null) {
                    mRbnRootView.findViewById(R.id.ribbonCategories).setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Runs a ribbon update of category changing.
     *
     * @param categoryId
     *          The changed category's id.
     *
     */
    @Override
    public void update(String categoryId) {
        // An empty id redraws the current tab without scrolling. refreshTab() returns false when
        // no tab is active.
        if (TextUtils.isEmpty(categoryId)) {
            refreshTab(mActiveTab, false);
        } else {
            if (showTab(categoryId, true)) {
                if (mRbnCategoriesView != null) {
                    mRbnCategoriesView.changeCategory(categoryId);
                }
            }
        }
    }

}
