/*
 * Builds one vertical panel of ribbon controls, separators and subtitles inside an inflated
 * LinearLayout. The controls are also kept in a list, so state updates, configuration changes,
 * back presses and scripted clicks can be passed on to each of them. createPanelBox must run
 * first, because it creates both the list and the layout that every add method writes to. Visible
 * separators and subtitles get rising integer tags from two counters, and onUiModeChanged walks
 * those tags to recolor them. Lookups by name compare a control's simple class name, ignoring
 * case, and stop at the first match.
 */
package com.privenex.polariswidget.ribbon;

import com.privenex.util.Dimensions;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonCompoundControls;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonGrid;
import com.privenex.polariswidget.ribbon.controls.RibbonSpin;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerView;
import com.privenex.polariswidget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RibbonPanelBox {
    private Context mContext;
    private LinearLayout mPanelBoxView;
    private List<RibbonControl> mControls;

    private String mId;
    private String mName;

    /**
     * Next tag for a visible separator; tags start at 1000 and rise by one per visible separator.
     */
    private int mSeparatorViewId = 1000;
    /**
     * Next tag for a subtitle text view, starting at 100 and rising by one per subtitle.
     */
    private int mSubTitleViewId = 100;

    /**
     * Night-mode bits recorded at the last restyle; it starts undefined so that it differs from
     * the first value read.
     */
    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    /**
     * Set by createPanelBox and pushed into every control added afterwards.
     */
    private Boolean mIsRibbonBar;

    public void addListView(RecyclerView listView) {
        mPanelBoxView.addView(listView);
    }

    public void addRibbonControl(RibbonControl control) {
        control.setIsRibbonBar(mIsRibbonBar);
        mControls.add(control);
        mPanelBoxView.addView(control.getView());
    }

    public View addSeparator(boolean invisible) {
        // The panel is passed as parent only to supply layout params; with attachToRoot false the
        // view is attached once, by the explicit addView below.
        View separatorView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_box_separator, mPanelBoxView, false);
        // Invisible separators get no tag, so onUiModeChanged never finds them and they stay
        // transparent.
        if(invisible) {
            separatorView.setBackgroundResource(android.R.color.transparent);
        } else {
            separatorView.setBackgroundResource(R.color.ribbon_control_separator_color);
            separatorView.setTag(mSeparatorViewId++);
        }
        mPanelBoxView.addView(separatorView);

        return separatorView;
    }

    public View addSubtitle(String title) {
        View viewSubtitle = LayoutInflater.from(mContext).inflate(R.layout.ribbon_subtitle, mPanelBoxView, false);

        AppCompatTextView subTitle = viewSubtitle.findViewById(R.id.ribbonSubTitleFirst);
        // TextUtils.isEmpty covers both null and "", so either kind of missing title ends up as
        // empty text.
        if (!TextUtils.isEmpty(title)) {
            subTitle.setText(title);
        } else {
            subTitle.setText("");
        }

        // The tag goes on the inner text view rather than the inflated wrapper, which is what lets
        // onUiModeChanged treat the tag lookup result as an AppCompatTextView.
        subTitle.setTag(mSubTitleViewId++);
        mPanelBoxView.addView(viewSubtitle);
        return viewSubtitle;
    }

    public void adjustLayoutMargin() {
        // Only the last added control decides the padding; with no controls the padding is left as
        // it is.
        if (mControls.size() == 0) return;

        RibbonControl control = mControls.get(mControls.size() - 1);
        if ((control instanceof RibbonCompoundControls || control instanceof RibbonSpin || control instanceof RibbonColorPalette)) {
            // 16 dp is converted to pixels and used as bottom padding; setPadding also sets left,
            // top and right to zero.
            int marginBottom = (int) Dimensions.applyDimension(mContext, TypedValue.COMPLEX_UNIT_DIP, 16.f);
            mPanelBoxView.setPadding(0,0,0,marginBottom);
        }
    }

    /**
     * The null checks let this run before createPanelBox; afterwards the same list and layout are
     * emptied and can be refilled.
     */
    public void clear() {
        if(mControls != null) {
            mControls.clear();
        }
        if(mPanelBoxView != null) {
            mPanelBoxView.removeAllViews();
        }
    }

    /**
     * Must be called before any add method; the box is inflated against parent without being
     * attached, so the caller adds getBoxView() itself.
     */
    public void createPanelBox(Context context, ViewGroup parent, boolean isRibbonBar) {
        mContext = context;
        mControls = new ArrayList<>();

        mIsRibbonBar = isRibbonBar;
        mPanelBoxView = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_box, parent, false);
        if (mIsRibbonBar) {
            mPanelBoxView.setBackgroundColor(context.getResources().getColor(R.color.ribbon_panel_box_tablet_color, null));
        }
    }

    /**
     * Only drop-down controls are asked to dismiss their drop-downs; every other control type is
     * skipped.
     */
    public void dismissRibbonFragment() {
        for(RibbonControl control : mControls) {
            if(control instanceof RibbonDropDown) {
                ((RibbonDropDown) control).dismissAllDropDown();
            }
        }
    }

    public View getBoxView() {
        return mPanelBoxView;
    }

    public String getId() {
        return mId;
    }

    /**
     * Clears selection state: compound controls reinitialise their toggles, toggle buttons are
     * deselected, and palettes and grids drop their selected item. For each control only the first
     * matching instanceof branch runs, and other types are left alone.
     */
    public void initRibbonControls() {
        for(RibbonControl control : mControls) {
            if(control instanceof RibbonCompoundControls) {
                RibbonCompoundControls compound = (RibbonCompoundControls) control;

                compound.initToggleButtonControlState();
            } else if(control instanceof RibbonToggleButton) {
                RibbonToggleButton toggleButton = (RibbonToggleButton) control;
                toggleButton.getView().setSelected(false);
            } else if(control instanceof RibbonColorPalette) {
                ((RibbonColorPalette)control).clearSelectedItem();
            } else if(control instanceof RibbonGrid) {
                ((RibbonGrid)control).clearSelectedItem();
            } else if(control instanceof RibbonGridRecyclerView) {
                ((RibbonGridRecyclerView)control).clearSelectedItem();
            }
        }
    }

    public boolean onBackPressedDropDown(boolean isBackKey) {
        // At most one drop-down consumes the back press; the loop stops at the first that reports
        // handling it, and true is returned only then.
        boolean isDimiss = false;

        for(RibbonControl control : mControls) {
            if(control instanceof RibbonDropDown) {
                RibbonDropDown dropDown = (RibbonDropDown) control;
                if(dropDown.onBackPressed(isBackKey)) {
                    isDimiss = true;
                    break;
                }
            }
        }

        return isDimiss;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for(RibbonControl control : mControls) {
            control.onConfigurationChanged(newConfig);
        }

        // The night bits are read from the context's current resources, not from newConfig, after
        // every control has already seen the new configuration.
        int nightMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // mUiMode is updated only inside this branch, so when Utils does not report dark, a later
        // call can still trigger the restyle.
        if(mUiMode != nightMode && Utils.Companion.isDark()) {
            mUiMode = nightMode;
            onUiModeChanged();
        }
    }

    public void onUiModeChanged() {
        // Returns quietly when createPanelBox has not built the layout yet.
        if(mPanelBoxView == null) return;

        if(mIsRibbonBar) {
            mPanelBoxView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_dialog_fragment_background_layer_list, mContext));
        } else {
            mPanelBoxView.setBackgroundColor(mContext.getResources().getColor(R.color.ribbon_panel_box_color, null));
        }

        // The counter holds the next unused tag, so the inclusive range covers every tag handed
        // out; after three visible separators it checks 1000 to 1003, and 1003 finds nothing.
        for(int i = 1000; i <= mSeparatorViewId; i++) {
            View separator = mPanelBoxView.findViewWithTag(i);
            if(separator != null) {
                separator.setBackgroundColor(mContext.getResources().getColor(R.color.ribbon_control_separator_color, null));
            }
        }

        // Same scheme for subtitles from 100; the view found is the tagged text view itself.
        for(int i = 100; i <= mSubTitleViewId; i++) {
            AppCompatTextView subtitle = mPanelBoxView.findViewWithTag(i);
            if(subtitle != null) {
                subtitle.setTextColor(mContext.getResources().getColor(R.color.ribbon_subtitle_text_color, null));
            }
        }
    }

    /**
     * Clicks the first control whose simple class name matches and returns its view's Y offset
     * within its parent, truncated to int; 0 comes back both when nothing matches and for a
     * control at the top.
     */
    public int performControlClick(String controlName) {
        for(RibbonControl control : mControls) {
            if(control.getClass().getSimpleName().equalsIgnoreCase(controlName)) {
                View view = control.getView();
                view.performClick();
                return (int) view.getY();
            }
        }
        return 0;
    }

    /**
     * Considers only drop-down controls and opens the drop-down instead of clicking; the return
     * value follows the same rule as performControlClick.
     */
    public int performDropdown(String dropdownName) {
        for(RibbonControl control : mControls) {
            if(control instanceof RibbonDropDown && control.getClass().getSimpleName().equalsIgnoreCase(dropdownName)) {
                View view = control.getView();
                ((RibbonDropDown)control).performDropDown(view);
                return (int) view.getY();
            }
        }
        return 0;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void updateControls() {
        for(RibbonControl ribbonControl : mControls) {
            ribbonControl.updateState();
        }
    }
}
