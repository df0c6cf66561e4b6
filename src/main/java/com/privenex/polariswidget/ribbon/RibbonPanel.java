/*
 * Manages a ribbon built from one inflated layout: a vertical scroll host shows one panel box at a
 * time, and a horizontal scroll host shows one quick-access toolbar (QAT) at a time, next to a
 * categories popover and two toggle buttons. Callers run createRibbonPanel first and then register
 * boxes and QATs by id. After that, update, showContextual, showModal and setRibbonStyle switch
 * what is shown through refreshPanel/showPanel and refreshQAT/showQAT, which swap the child of a
 * host and record it in mActivePanelBox or mActiveQAT. Changes to visibility go through posted
 * runnables. Configuration changes are forwarded to the active members first, and to the rest only
 * when the night mode changes under a dark theme.
 */
package com.privenex.polariswidget.ribbon;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RibbonPanel implements RibbonUpdatable{
	
	/**
	 * Set only by createRibbonPanel; adjustPanelHostViewHeight dereferences it, so nothing that
	 * resizes the host may run before that call.
	 */
	private Context mContext;

	/**
	 * One-shot flag: openHidePanelByKeyboard raises it, and the next invokeDeferredFocus or
	 * invokeDeferredBlur acts on it and clears it.
	 */
	private boolean mHandledByKeyboard;
	
	private View 					mPanelRootView;
	private View 					mPanelHostView;
	private UIRibbonCategoriesPopover 		mCategoriesPopover;
	private View 					mPanelShowHideView;
	private View 					mQatHostView;
	private View 					mKeypadShowHideView;
	
	/**
	 * Null until a group id ending in "home" is registered; while null, hideModal and
	 * hideContextual find no panel and change nothing.
	 */
	private String					mHomeCategoryId;
	
	private RibbonPanelBox 				mActivePanelBox;
	private RibbonQAT 					mActiveQAT;
	/**
	 * Keyed by panel id, while mHomeCategoryId holds a group id, so the home lookup finds a box
	 * only if one was registered under a panel id equal to that group id.
	 */
	private Map<String, RibbonPanelBox> mPanelBoxes = new HashMap<String, RibbonPanelBox>();
	private Map<String, RibbonQAT> 		mQATs = new HashMap<String, RibbonQAT>();
	/**
	 * Sent as "oldTabId" in tab-change commands and moved whenever a different category becomes
	 * active.
	 */
	private String 						mRestoreCategoryId = "home";

	private RibbonListener              mRbnListener;
	private CommandListener				mCmdListener;
	private PanelStateChangeListener 	mPanelStateChangeListener;
	/**
	 * mLocale and mUiMode cache the last seen configuration so onConfigurationChanged can tell
	 * what changed; mUiMode keeps only the night-mode bits.
	 */
	private Locale mLocale;
	private int mUiMode;

	public RibbonPanel(){
		mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
		mLocale = Locale.getDefault();
	}
	
	/**
	 * Needs createRibbonPanel first, because the popover is used here. Groups named "viewMode" in
	 * any letter case stay out of the popover, and a repeated panelId replaces the earlier box.
	 */
	public void addPanelBox(String groupId, String panelId, RibbonPanelBox panelBox) {
		if(groupId.equalsIgnoreCase("viewMode") == false)
			mCategoriesPopover.addRibbonPanelName(groupId, panelId);
		mPanelBoxes.put(panelId, panelBox);
		
		// The match is case-sensitive: "mainhome" becomes home, "mainHome" does not. A later
		// matching group overrides an earlier one.
		if (groupId.endsWith("home")) {
			mHomeCategoryId = groupId;
		}
	}

	public void addRibbonQAT(String groupId, String QATId, RibbonQAT ribbonQAT) {
		// groupId is not used; a repeated QATId replaces the earlier toolbar.
		mQATs.put(QATId, ribbonQAT);
	}

	public void createRibbonPanel(Context context, RibbonListener rbnListener, CommandListener cmdListener) {
		mContext = context;
		mRbnListener = rbnListener;
		mCmdListener = cmdListener;
		
		mPanelRootView = View.inflate(mContext, PolarisResources.layout.ribbon_panel, null);
		// Passing a null listener still makes the root clickable, so taps on its empty areas are
		// consumed instead of reaching views beneath it.
		mPanelRootView.setOnClickListener(null);
		mPanelHostView = mPanelRootView.findViewById(PolarisResources.id.ribbonPanelFrame);
		// Ribbon panel view의 높이를 초기에 50%로... 이후엔 Resize처리됨...
		adjustPanelHostViewHeight();
		
		mQatHostView = mPanelRootView.findViewById(PolarisResources.id.ribbonQATFrame);
		mCategoriesPopover = (UIRibbonCategoriesPopover) mPanelRootView.findViewById(PolarisResources.id.ribbonCategoriesPopoverContainer);
		mPanelShowHideView = mPanelRootView.findViewById(PolarisResources.id.ribbonPanelShowHide);
		mKeypadShowHideView = mPanelRootView.findViewById(PolarisResources.id.ribbonKeypadShowHide);
		
		// The two buttons get listeners that carry this panel and distinct codes, 0 and 1.
		mPanelShowHideView.setOnClickListener(new RibbonPanelClickListener(this, 0));
		mKeypadShowHideView.setOnClickListener(new RibbonPanelClickListener(this, 1));
		
		// The popover calls back through this listener. Showing here also asks the listener to
		// hide the keyboard, like the panel button does.
		mPanelStateChangeListener = new PanelStateChangeListener() {
			
			@Override
			public void showRibbonPanel() {
				if(mRbnListener != null)
					mRbnListener.onHideKeyboard(mPanelRootView);
				setRibbonPanelVisibility(true, false);
			}
			
			@Override
			public void onPanelBoxChanged(String panelId) {
				Bundle param = new Bundle();
				// Read before showPanel below updates mRestoreCategoryId, so the command carries
				// the previous tab as old and the requested one as new.
				param.putString("oldTabId", mRestoreCategoryId);
				param.putString("newTabId", panelId);
				
				mCmdListener.onCommand("UiRibbonTabChanged", param);
				showPanel(panelId, true);
			}
			
			@Override
			public void hideRibbonPanel() {
				setRibbonPanelVisibility(false, false);
			}
		};
		mCategoriesPopover.setPanelChangeListener(mPanelStateChangeListener);

		// Only the night bits are kept, so other uiMode changes never trigger the restyle in
		// onConfigurationChanged.
		mUiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if( !mContext.getResources().getConfiguration().getLocales().isEmpty() )
			mLocale = mContext.getResources().getConfiguration().getLocales().get(0);
		else
			mLocale = mContext.getResources().getConfiguration().locale;
	}

	public void dismissRibbonPanel() {
		if(mActivePanelBox != null) {
			mActivePanelBox.dismissRibbonFragment();
		}
	}

	/**
	 * Returns null when no box has been made active yet.
	 */
	@Override
	public String getActiveTabId() {
		if(mActivePanelBox != null) {
			return mActivePanelBox.getId();
		}
		return null;
	}

	public View getHostView() {
		return mPanelHostView;
	}

	public PanelStateChangeListener getPanelStateChangeListener() {
		return mPanelStateChangeListener;
	}
	
	public View getQATHostView() {
		return mQatHostView;
	}

	public View getView() {
		return mPanelRootView;
	}
	
	@Override
	public void hideContextual() {
		// A selected contextual tab is left only after the home panel has loaded, and the popover
		// then returns to home. If home cannot be loaded, the contextual tab stays. An unselected
		// tab is simply hidden.
		if(mCategoriesPopover != null) {
			View contextCategory = mCategoriesPopover.getContextualCategory();
			if(contextCategory != null && contextCategory.getVisibility() == View.VISIBLE) {
				if(contextCategory.isSelected()) {
					if(refreshPanel(findPanelById(mHomeCategoryId), true)) {
						mCategoriesPopover.hideContextualCategory();
						mCategoriesPopover.changeCategory(mHomeCategoryId);
						mRestoreCategoryId = mHomeCategoryId;
					}
				} else {
					mCategoriesPopover.hideContextualCategory();
				}
			}
		}
	}
	
	@Override
	public void hideModal() {
		// The modal category is hidden only once the home panel has been installed at the top.
		if(refreshPanel(findPanelById(mHomeCategoryId), true)) {
			if(mCategoriesPopover != null) {
				mCategoriesPopover.hideModalCategory();
				mCategoriesPopover.changeCategory(mHomeCategoryId);
				mRestoreCategoryId = mHomeCategoryId;
			}
		}
	}
	
	@Override
	public boolean isContextualShowing() {
		// Unlike hideContextual, this has no null check, so it requires createRibbonPanel to have
		// run.
		View contextCategory = mCategoriesPopover.getContextualCategory();
		if(contextCategory != null && contextCategory.getVisibility() == View.VISIBLE)
			return true;
		
		return false;
	}

	public boolean isPanelExpanded() {
		if(mPanelHostView != null && mPanelHostView.getVisibility() == View.VISIBLE)
			return true;
		
		return false;
	}
	
	public boolean onBackPressedDropDown(boolean open) {
		// Both an active box and an active QAT are required. The box is asked first, and when it
		// reports a drop-down the QAT is not consulted.
		if(mActivePanelBox != null && mActiveQAT != null) {
			boolean dropDownShowing = mActivePanelBox.onBackPressedDropDown(open);
			return (dropDownShowing || mActiveQAT.onBackPressedDropDown(open));
		}
		
		return false;
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		// The active members are notified even when mContext is null; only the checks below need
		// it.
		if(mActivePanelBox != null) {
			mActivePanelBox.onConfigurationChanged(newConfig);
		}
		
		if (mActiveQAT != null) {
			mActiveQAT.onConfigurationChanged(newConfig);
		}
		
		if( mContext == null )
			return;

		Locale newLocale = mContext.getResources().getConfiguration().getLocales().get(0);

		// The comparison is by reference, so any new Locale instance counts as a change and
		// reapplies the content descriptions.
		if( mLocale != newLocale ) {
			mLocale = newLocale;
			onLocaleChanged(mLocale);
		}

		int newUimode;
		newUimode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		// mUiMode moves only when the restyle actually runs. If the theme is not dark, the same
		// difference is detected again on the next change.
		if (mUiMode != newUimode && Utils.Companion.isDark()) {
			mUiMode = newUimode;
			((AppCompatImageView) mPanelShowHideView).setImageDrawable(DrawableUtils.getDrawable(PolarisResources.drawable.ribbon_panel_show_hide_selector, mContext));
			((AppCompatImageView) mKeypadShowHideView).setImageDrawable(DrawableUtils.getDrawable(PolarisResources.drawable.ribbon_keypad_show_hide_selector, mContext));
			mPanelRootView.findViewById(PolarisResources.id.ribbonPanel).setBackgroundColor(mContext.getResources().getColor(PolarisResources.color.ribbon_panel_box_color, null));
			mPanelRootView.findViewById(PolarisResources.id.ribbonPanelToolBarFrame).setBackground(DrawableUtils.getDrawable(PolarisResources.drawable.ribbon_panel_toolbar_layer_list, mContext));

			if (mQATs != null) {
				for (String qatName:mQATs.keySet()) {
					// The active QAT already got newConfig above, so it is skipped here; "" stands
					// in when there is none.
					if( !qatName.equals(mActiveQAT != null ? mActiveQAT.getId() : "") ) {
						RibbonQAT qat = mQATs.get(qatName);
						if (qat != null) {
							qat.onConfigurationChanged(newConfig);
						}
					}
				}
			}

			if (mPanelBoxes != null) {
				for (String panelName : mPanelBoxes.keySet()) {
					if( !panelName.equals(mActivePanelBox != null ? mActivePanelBox.getId() : "")) {
						RibbonPanelBox panel = mPanelBoxes.get(panelName);
						if( panel != null)
							panel.onConfigurationChanged(newConfig);
					}
				}
			}
		}
		// Recomputed on every change, since the display height differs between orientations.
		adjustPanelHostViewHeight();
	}

	private void onLocaleChanged(Locale locale) {
		if( mPanelShowHideView != null && mContext != null ) {
			// Strings are fetched again so the accessibility descriptions follow the new locale.
			mPanelShowHideView.setContentDescription(mContext.getString(PolarisResources.string.ribbon_menu_show_hide));
		}
		if( mKeypadShowHideView != null && mContext != null ) {
			mKeypadShowHideView.setContentDescription(mContext.getString(PolarisResources.string.keypad_show_hide));
		}
	}

	public void openHidePanelByKeyboard() {
		// The flag must be set before the click, so the deferred focus or blur triggered by it
		// knows the keyboard started it.
		mHandledByKeyboard = true;
		mPanelShowHideView.performClick();
	}
	
	public void performControlClick(String controlId) {
		final int scrollX = 0;
        // Here the QAT's returned offset is passed as the first scrollTo argument, the horizontal
        // one, because the QAT host is a HorizontalScrollView; the 0 goes to the vertical axis.
        if(mActiveQAT != null && mQatHostView.getVisibility() == View.VISIBLE) {
			int scrollY;
			scrollY = mActiveQAT.performControlClick(controlId);
			mQatHostView.scrollTo(scrollY, scrollX);
		} else if(mActivePanelBox != null) {
			int scrollY;
			scrollY = mActivePanelBox.performControlClick(controlId);
			// The box's returned offset scrolls the panel host vertically.
			mPanelHostView.scrollTo(scrollX, scrollY);
		}
	}

	public void performDropDown(String popupId) {
		final int scrollX = 0;
        // Only the panel box handles drop-downs; the QAT is never asked.
        if(mActivePanelBox != null) {
			int scrollY;
			scrollY = mActivePanelBox.performDropdown(popupId);
			mPanelHostView.scrollTo(scrollX, scrollY);
		}
	}
	
	public void setEnabledKeypadShowHideView(boolean enabled) {
		mKeypadShowHideView.setEnabled(enabled);
	}
	
	public void setKeypadShowHideViewSelected(boolean flag) {
		mKeypadShowHideView.setSelected(flag);
	}

	/** The panel show/hide button: shows the panel (closing the keyboard) or hides it. */
	public static void onPanelButtonClicked(RibbonPanel panel, View view) {
		// The selection is toggled first, and the branch follows the new state.
		view.setSelected(!view.isSelected());
		if(view.isSelected()) {
			if(panel.mRbnListener != null)
				panel.mRbnListener.onHideKeyboard(panel.mPanelRootView);
			panel.setRibbonPanelVisibility(true, false);
		} else {
			panel.setRibbonPanelVisibility(false, false);
		}
	}

	/** The keypad button: shows the keyboard (hiding the panel) or hides it. */
	public static void onKeyboardButtonClicked(RibbonPanel panel, View view) {
		// Selecting passes isFromKeypad true, so onBeforeRibbonCollapse is skipped and the keypad
		// button ends up selected. Deselecting only hides the keyboard and leaves the panel as it
		// is.
		view.setSelected(!view.isSelected());
		if(view.isSelected()) {
			if(panel.mRbnListener != null)
				panel.mRbnListener.onShowKeyboard(panel.mPanelRootView);
			panel.setRibbonPanelVisibility(false, true);
		} else {
			if(panel.mRbnListener != null)
				panel.mRbnListener.onHideKeyboard(panel.mPanelRootView);
		}
	}

	/** After the panel was shown from the keyboard, the categories take the focus. */
	public static void invokeDeferredFocus(RibbonPanel panel) {
		// The popover is selected before it asks for focus; the flag is cleared so later calls do
		// nothing.
		if(panel.mHandledByKeyboard) {
			panel.mCategoriesPopover.setSelected(true);
			panel.mCategoriesPopover.requestFocus();

			panel.mHandledByKeyboard = false;
		}
	}

	/** After the panel was hidden from the keyboard, the categories let go of the focus. */
	public static void invokeDeferredBlur(RibbonPanel panel) {
		if(panel.mHandledByKeyboard) {
			panel.mCategoriesPopover.clearFocus();

			panel.mHandledByKeyboard = false;
		}
	}

	public void setRibbonPanelVisibility(boolean showPanel, boolean isFromKeypad) {
		if(showPanel) {
			// The listener is told synchronously, before any view changes. Keypad-driven changes
			// skip this notice.
			if((mRbnListener != null) && !isFromKeypad)
				mRbnListener.onBeforeRibbonExpand();
			
			// new Handler() binds to the calling thread's Looper, so this must run on a Looper
			// thread; the swap of visibility happens on a later message.
			new Handler().post(new Runnable() {
				
				@Override
				public void run() {
					mQatHostView.setVisibility(View.GONE);
					mPanelHostView.setVisibility(View.VISIBLE);
					mPanelShowHideView.setSelected(true);
					
					// After the swap, a RibbonPanelRunnable with code 0 for show or 1 for hide is
					// queued on the panel host.
					mPanelHostView.post(new RibbonPanelRunnable(RibbonPanel.this, 0));
				}
			});
			
		} else {
			if((mRbnListener != null) && !isFromKeypad)
				mRbnListener.onBeforeRibbonCollapse();
			
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mQatHostView.setVisibility(View.VISIBLE);
					mPanelHostView.setVisibility(View.GONE);
					mPanelShowHideView.setSelected(false);
					
					mPanelHostView.post(new RibbonPanelRunnable(RibbonPanel.this, 1));
				}
			});
		}
		
		// This runs at once, before the posted runnable.
		setKeypadShowHideViewSelected(isFromKeypad);
	}

	public void setRibbonStyle(RibbonStyle style, String categoryId) {
        String rootGroup = null;
        int categoriesVisibility = View.VISIBLE;

        // Example: RIBBON_SIMPLE_STYLE with categoryId "x" overwrites it to "qatViewMode" under
        // root "viewMode" and hides the categories and the keypad button. Any style other than
        // these two returns without changes.
        switch(style) {
            case RIBBON_SIMPLE_STYLE:
                rootGroup = "viewMode";
                categoryId = "qatViewMode";
                categoriesVisibility = View.GONE;
                break;

            case RIBBON_CATEGORY_STYLE:
                if(TextUtils.isEmpty(categoryId))
                    categoryId = "qatCaret";
                rootGroup = mHomeCategoryId;

                // The popover switches to home even if the QAT lookup below fails.
                mCategoriesPopover.changeCategory(rootGroup);
                break;

            default:
                return;
        }

        if(TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(rootGroup))
            return;

        RibbonQAT ribbonQat = findQATById(categoryId);
        // Nothing changes unless the QAT exists. The root panel is then installed, and
        // mRestoreCategoryId moves only if that panel exists too.
        if(refreshQAT(ribbonQat, true)) {
            mQatHostView.setVisibility(View.VISIBLE);
            mPanelHostView.setVisibility(View.GONE);
            mPanelShowHideView.setSelected(false);

            mCategoriesPopover.setVisibility(categoriesVisibility);
            mKeypadShowHideView.setVisibility(categoriesVisibility);

            RibbonPanelBox panel = findPanelById(rootGroup);
            if(refreshPanel(panel, true))
                mRestoreCategoryId = rootGroup;
        }
    }
	
	@Override
	public void showContextual(String categoryId) {
		// Only ids prefixed "contextual" or "qat" are handled. A "qat" id also loads the QAT of
		// the same id, scrolled to the left only when it differs from the active one.
		if(categoryId.startsWith("contextual") || categoryId.startsWith("qat")) {
			RibbonPanelBox panel = findPanelById(categoryId);
			boolean ret = refreshPanel(panel, true);
			if (ret) {
				if(mCategoriesPopover != null) {
					mCategoriesPopover.showContextualCategory(categoryId);
					mRestoreCategoryId = categoryId;
				}
			}
			if (categoryId.startsWith("qat")) {
				RibbonQAT ribbonQat = findQATById(categoryId);
				if (ribbonQat != null) {
					refreshQAT(ribbonQat, ribbonQat == mActiveQAT ? false : true);
				}
			}
		}
	}

	public void showKeypadShowHideView(boolean show) {
		mKeypadShowHideView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showModal(String categoryId) {
		// Ids without the "modal" prefix are ignored.
		if(categoryId.startsWith("modal")) {
			if(refreshPanel(findPanelById(categoryId), true)) {
				if(mCategoriesPopover != null) {
					mCategoriesPopover.showModalCategory(categoryId);
					mRestoreCategoryId = categoryId;
				}
			}
		}
	}
	
	@Override
	public void update(String categoryId) {
		// With an empty id the current box and QAT only refresh their controls in place, with no
		// reset of scrolling. Otherwise the same id selects both a panel and a QAT, and the
		// popover follows only when the panel exists.
		if(TextUtils.isEmpty(categoryId)) {
			refreshPanel(mActivePanelBox, false);
			refreshQAT(mActiveQAT, false);
		} else {
			if(showPanel(categoryId, true)) {
				if (mCategoriesPopover != null)
					mCategoriesPopover.changeCategory(categoryId);
			}
			showQAT(categoryId, true);
		}
	}


	/**
	 * Returns false for a null host or box. With toTop, the active box's fragment is dismissed,
	 * even when it is the same box, before the new view replaces the host's child and scrolling
	 * resets. Without toTop, only the passed box's controls update.
	 */
	private boolean refreshPanel(RibbonPanelBox panel, boolean toTop) {
		if(mPanelHostView == null || panel == null)
			return false;

		if (toTop) {
			if (mActivePanelBox != null) {
				mActivePanelBox.dismissRibbonFragment();
			}
			((ScrollView) mPanelHostView).removeAllViews();
			((ScrollView) mPanelHostView).addView(panel.getBoxView());
			mPanelHostView.scrollTo(0, 0);
			mActivePanelBox = panel;
		}

		panel.updateControls();

		return true;
	}


	/**
	 * The view is re-added and the QAT becomes active whatever the flag says; toLeft only decides
	 * whether scrolling resets.
	 */
	private boolean refreshQAT(RibbonQAT qat, boolean toLeft) {
		if (mQatHostView == null || qat == null)
			return false;

		((HorizontalScrollView)mQatHostView).removeAllViews();
		((HorizontalScrollView)mQatHostView).addView(qat.getQATView());
		qat.updateControls();
		if (toLeft)
			mQatHostView.scrollTo(0, 0);

		mActiveQAT = qat;

		return true;
	}

	private boolean showPanel(String panelId, boolean toTop) {
		if(mPanelHostView == null)
			return false;
		
		RibbonPanelBox findPanel = findPanelById(panelId);
		if(findPanel == null)
			return false;
		
		// A view is swapped only for a different box. Unlike refreshPanel, no fragment is
		// dismissed, and mRestoreCategoryId moves only on a swap.
		if(mActivePanelBox != findPanel) {
			((ScrollView) mPanelHostView).removeAllViews();
			((ScrollView) mPanelHostView).addView(findPanel.getBoxView());

			mRestoreCategoryId = panelId;
			mActivePanelBox = findPanel;
		}
		mActivePanelBox.updateControls();
		
		if(toTop)
			mPanelHostView.scrollTo(0, 0);
		
		return true;
	}
	
	private boolean showQAT(String QATId, boolean toLeft) {
		if(mQatHostView == null)
			return false;
		
		RibbonQAT findQAT = findQATById(QATId);
		if(findQAT == null)
			return false;
		
		if(mActiveQAT != findQAT) {
			((HorizontalScrollView)mQatHostView).removeAllViews();
			((HorizontalScrollView)mQatHostView).addView(findQAT.getQATView());
			// The QAT host is made visible only when a different toolbar is swapped in.
			mQatHostView.setVisibility(View.VISIBLE);
			mActiveQAT = findQAT;

		}
		mActiveQAT.updateControls();

		if(toLeft)
			mQatHostView.scrollTo(0, 0);
		
		return true;
	}
	
	private void adjustPanelHostViewHeight() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		// The cast assumes the host sits in a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPanelHostView.getLayoutParams();
		int ivHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);
		// Half the screen minus 48dp, truncated: heightPixels 2400 at density 3.0 gives 1200 - 144
		// = 1056 pixels.
		layoutParams.height = height/2 - ivHeight;
		mPanelHostView.setLayoutParams(layoutParams);
	}
	
	private RibbonPanelBox findPanelById(String id) {
		if(mPanelBoxes == null)
			return null;
		
		// Unknown ids, and null, which a HashMap accepts as a key, give null.
		RibbonPanelBox panel = mPanelBoxes.get(id);
		return panel;
	}
	
	private RibbonQAT findQATById(String id) {
		if(mQATs == null)
			return null;
		
		RibbonQAT qat = mQATs.get(id);
		return qat;
	}
}
