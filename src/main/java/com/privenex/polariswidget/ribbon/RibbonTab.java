/*
 * Builds one ribbon tab: a row of controls, each wrapped together with a hidden shortcut label,
 * and a separate pinned row that appears once its first control is added. Shortcuts work in up to
 * two key steps. revealShortcut shows every label; runShortcutKey then either narrows two-letter
 * labels by their first letter or clicks the control whose one-letter label matches. createTab
 * must run first, because it inflates the views and creates the control list and the click
 * listener given to each tab control. Configuration changes, state updates and scripted clicks
 * reach all stored controls, pinned ones included.
 */
package com.privenex.polariswidget.ribbon;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RibbonTab {
    private Context mContext;
    private LinearLayout mRibbonTabView;
    private LinearLayout mRibbonPinnedTabView;

    private List<RibbonControl> mControls;
    private String mId;
    private View mRibbonTabRootView;
    /**
     * Next separator tag, starting at 0 and rising by one per separator.
     */
    private int mSeparatorViewId;
    private RibbonControlClickListener mRibbonControlClickListener;
    /**
     * True while shortcut labels are shown; set by revealShortcut and by setShortcutRevealed.
     */
    private boolean mIsShortCutReveal;
    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    // Invoked by the click listener created in createTab.
    public static void dismissShortcut(RibbonTab tab) {
        tab.hideRevealedShortcut();
    }

    /**
     * Expects the LinearLayout that holds the control view as its first child; for any other view
     * the control counts as disabled.
     */
    private boolean isEnableRibbonControl(View wrapper) {
        boolean isEnabled = false;
        if (wrapper instanceof LinearLayout) {
            isEnabled = ((LinearLayout)wrapper).getChildAt(0).isEnabled();
        }
        return isEnabled;
    }

    /**
     * Acts only while labels are shown, so repeated calls do nothing.
     */
    private void hideRevealedShortcut() {
        if (isShortcutRevealed()) {
            revealShortcut(false);
        }
    }

    /**
     * Pinned controls get no shortcut label, key listener or click listener, but they join
     * mControls and so are reached by updates and name lookups.
     */
    public void addPinnedRibbonControl(RibbonControl control) {
        mControls.add(control);
        if(mRibbonPinnedTabView.getVisibility() == View.GONE) {
            mRibbonPinnedTabView.setVisibility(View.VISIBLE);
        }
        mRibbonPinnedTabView.addView(control.getView());
    }

    /**
     * The key is stored both as label text and as the label's tag: runShortcutKey rewrites the
     * text as keys are typed, and revealShortcut restores it from the tag.
     */
    public void addRibbonControl(RibbonControl control, String shortcutKey) {
        View content = LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_content, mRibbonTabView, false);
        LinearLayout root = content.findViewById(R.id.tab);
        AppCompatTextView shortcut = content.findViewById(R.id.shortcut);
        shortcut.setTag(shortcutKey);
        shortcut.setText(shortcutKey);
        mControls.add(control);
        root.addView(control.getView());

        // Every tab control shares the same static key handler and the single listener built in
        // createTab.
        control.getView().setOnKeyListener(RibbonTab::handleKeyEvent);
        control.setRibbonControlClickListener(mRibbonControlClickListener);
        mRibbonTabView.addView(content);
    }

    /**
     * Clears focus when left Alt is released without Ctrl, and always returns false so that the
     * event still reaches other handlers.
     */
    static boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if ((keyCode == KeyEvent.KEYCODE_ALT_LEFT) && !event.isCtrlPressed()) {
                view.clearFocus();
            }
        }
        return isHandled;
    }

    public void addSeparator() {
        View separator = LayoutInflater.from(mContext).inflate(R.layout.ribbon_tab_separator, mRibbonTabView, false);
        // Integer tags let onConfigurationChanged find the separators again with findViewWithTag.
        separator.setTag(mSeparatorViewId++);
        mRibbonTabView.addView(separator);
    }

    public void createTab(Context context) {
        mContext = context;
        mRibbonTabRootView = View.inflate(mContext, R.layout.ribbon_tab, null);

        mRibbonTabView = mRibbonTabRootView.findViewById(R.id.ribbon_tab_content);
        mRibbonPinnedTabView = mRibbonTabRootView.findViewById(R.id.ribbon_pinned_tab_content);

        mControls = new ArrayList<>();

        // The listener is given this tab and must exist before addRibbonControl, which hands it to
        // each control.
        mRibbonControlClickListener = new RibbonTabEventForwarder(this);
    }

    public String getId() {
        return mId;
    }

    public View getPinnedTabView() {
        return mRibbonPinnedTabView;
    }

    public View getTabRootView() {
        return mRibbonTabRootView;
    }

    public View getTabView() {
        return mRibbonTabView;
    }

    public boolean isShortcutRevealed() {
        return mIsShortCutReveal;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for(RibbonControl control : mControls) {
            control.onConfigurationChanged(newConfig);
        }

        // The night bits come from the context's resources after the controls have seen newConfig;
        // the restyle and the mUiMode update happen only when the bits changed and Utils reports
        // dark.
        int nightMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if(mUiMode != nightMode && Utils.Companion.isDark()) {
            mUiMode = nightMode;
            mRibbonTabRootView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_category_normal_tab_layer_list, mContext));
            if(mRibbonTabView != null) {
                // The range runs from 0 up to the next unused tag inclusive, so it covers every
                // separator tagged so far.
                for(int i = 0; i <= mSeparatorViewId; i++) {
                    View separator = mRibbonTabView.findViewWithTag(i);
                    if(separator != null) {
                        separator.setBackgroundColor(mContext.getResources().getColor(R.color.ribbon_control_rectangle_bg, null));
                    }
                }
            }
        }
    }

    /**
     * Scrolls the tab frame horizontally to the matched view's x value and then clicks it; only
     * the first match is handled, and nothing happens when no control matches.
     */
    public void performControlClick(String controlName) {
        for(RibbonControl control : mControls) {
            if(control.getClass().getSimpleName().equalsIgnoreCase(controlName)) {
                View view = control.getView();
                View parent = mRibbonTabRootView.findViewById(R.id.ribbon_tab_frame);
                parent.scrollTo((int) view.getX(), 0);
                view.performClick();
                break;
            }
        }
    }

    /**
     * Does the same for drop-down controls only, opening the drop-down instead of clicking.
     */
    public void performDropdown(String dropdownName) {
        for(RibbonControl control : mControls) {
            if(control instanceof RibbonDropDown && control.getClass().getSimpleName().equalsIgnoreCase(dropdownName)) {
                View view = control.getView();
                View parent = mRibbonTabRootView.findViewById(R.id.ribbon_tab_frame);
                parent.scrollTo((int)view.getX(), 0);
                ((RibbonDropDown)control).performDropDown(view);
                break;
            }
        }
    }

    /**
     * Only ConstraintLayout wrappers are handled, so separators are skipped; each label's text is
     * reset from its tag, which undoes any narrowing done by runShortcutKey.
     */
    public void revealShortcut(boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;

        int countRibbonControl = mRibbonTabView.getChildCount();
        for (int i = 0; i < countRibbonControl; i++) {
            View wrapper = mRibbonTabView.getChildAt(i);
            if (wrapper instanceof ConstraintLayout) {
                ConstraintLayout view = (ConstraintLayout) wrapper;
                boolean enable = isEnableRibbonControl(view.getChildAt(0));
                AppCompatTextView shortcut = (AppCompatTextView) view.getChildAt(1);
                String shortcutTag = (String) shortcut.getTag();
                shortcut.setText(shortcutTag);
                shortcut.setVisibility(visibility);
                shortcut.setEnabled(enable);
                // Labels of disabled controls stay visible but are faded to 30% opacity and marked
                // disabled, so the next runShortcutKey hides them.
                shortcut.setAlpha(enable ? 1.f : 0.3f);
            }
        }
        mIsShortCutReveal = isChecked;
    }

    /**
     * Returns true only when a one-letter label equals label and its control was clicked. With
     * labels "H" and "FP", typing "F" hides "H", shortens "FP" to "P" and returns false; typing
     * "P" next clicks that control and hides all labels.
     */
    public boolean runShortcutKey(String label) {
        boolean revealed = false;

        int countRibbonControl = mRibbonTabView.getChildCount();
        for (int i = 0; i < countRibbonControl; i++) {
            View wrapper = mRibbonTabView.getChildAt(i);
            if (wrapper instanceof ConstraintLayout) {
                ConstraintLayout view = (ConstraintLayout) wrapper;
                AppCompatTextView shortcut = (AppCompatTextView) view.getChildAt(1);
                // Disabled labels, as marked by revealShortcut, are hidden at the first key and
                // can never match.
                if (!shortcut.isEnabled()) {
                    shortcut.setText("");
                    shortcut.setVisibility(View.GONE);
                    continue;
                }

                String shortcutKey = shortcut.getText().toString();
                // Labels of any other length are left untouched.
                if (shortcutKey.length() == 1) {
                    if (label.equals(shortcutKey)) {
                        LinearLayout control = (LinearLayout) view.getChildAt(0);
                        int[] location = new int[2];
                        control.getLocationOnScreen(location);
                        // Example: with the frame on screen at x=50 and scrolled by 200, and the
                        // control on screen at x=130, the scroll target is 130 - 50 + 200 = 280.
                        View parent = mRibbonTabRootView.findViewById(R.id.ribbon_tab_frame);
                        int[] parentLocation = new int[2];
                        parent.getLocationOnScreen(parentLocation);
                        // The scroll uses the control's position inside the frame's content.
                        parent.scrollTo(location[0] - parentLocation[0] + parent.getScrollX() /* X-Axis */, 0);
                        // The click goes to the control view itself, the first child of the
                        // wrapper's LinearLayout, and all labels are hidden before returning.
                        control.getChildAt(0).performClick();
                        revealShortcut(false);
                        return true;
                    } else {
                        shortcut.setText("");
                        shortcut.setVisibility(View.GONE);
                    }
                } else if (shortcutKey.length() == 2) {
                    if (shortcutKey.substring(0, 1).equals(label)) {
                        shortcut.setText(shortcutKey.substring(1, 2));
                        revealed = true;
                    } else {
                        shortcut.setText("");
                        shortcut.setVisibility(View.GONE);
                    }
                }
            }
        }
        // If no two-letter label started with the key, every label is hidden and the sequence
        // ends; otherwise the narrowed labels stay shown for the next key.
        if (!revealed) {
            revealShortcut(false);
        }
        return false;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Changes only the flag and leaves the labels' visibility as it is.
     */
    public void setShortcutRevealed(boolean isReveal) {
        mIsShortCutReveal = isReveal;
    }

    public void updateControls() {
        for(RibbonControl ribbonControl : mControls) {
            ribbonControl.updateState();
        }
    }
}
