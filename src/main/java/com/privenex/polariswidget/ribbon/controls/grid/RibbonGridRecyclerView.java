/*
 * Shows a ribbon panel as a grid of items in a RecyclerView, either as one flat list or split into
 * titled sections. The setters only store lists, sizes and flags, and createRibbonControl reads
 * them once to inflate the view, pick a column width, configure the grid manager and choose the
 * adapter. Selection is stored in mSelectedValue and mIsCallClearSelectedItems and is applied to
 * the visible children in onLayoutComplete, which the manager calls back after each layout.
 * Methods that use the adapter or the manager (selection, notify and the change callbacks) need
 * createRibbonControl to have run first.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import com.privenex.util.Dimensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.LayoutCompleteListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonSectionedGridRecyclerViewAdapter.Section;

import java.util.ArrayList;

/**
 * Implements LayoutCompleteListener so that createRibbonControl can register this object with
 * mGridRecyclerViewManager and have its selection state redrawn after each layout pass.
 */
public class RibbonGridRecyclerView extends RibbonControl implements LayoutCompleteListener {

    /**
     * Passed to the adapter together with mResourceList when the adapter is built, and again on
     * each notifyGridListDataSetChanged.
     */
    private ArrayList<String>                       mPropertyList;
    private ArrayList<Drawable>                     mResourceList;
    private ArrayList<String>                       mStringResourceList;
    /**
     * Starts empty and reaches the adapter only through notifyGridListDataSetChanged, not through
     * createRibbonControl.
     */
    private ArrayList<Boolean>                      mEnableList = new ArrayList<Boolean>();
    /**
     * Must be set before createRibbonControl when the sectioned layout is enabled, because that
     * path reads its size.
     */
    private ArrayList<Section>                      mSections;
    private RibbonSectionedGridRecyclerViewAdapter  mSectionedGridRecyclerViewAdapter;
    private RibbonGridRecyclerViewAdapter           mGridRecyclerViewAdapter;
    private RibbonGridRecyclerViewAdapter.ItemClickListener mListener;
    private RibbonGridRecyclerViewManager           mGridRecyclerViewManager;

    private int                         mColumnWidth;
    /**
     * Compared case-insensitively with each child's tag in onLayoutComplete; null matches nothing.
     */
    private String                      mSelectedValue;

    private final int                   DEFAULT_SPAN_COUNT = 1;
    private int                         mSpanCount = DEFAULT_SPAN_COUNT;
    /**
     * createRibbonControl forces this to false whenever the span count is not 1.
     */
    private boolean                     mIsAutoFit = true;
    private boolean                     mIsLayoutGravityCenter = false;

    private boolean                     mIsSectionedGridRecyclerView = false;
    /**
     * When true, the next onLayoutComplete deselects every visible child and then resets the flag.
     */
    private boolean                     mIsCallClearSelectedItems = false;

    private ArrayList<String>           mRecentPropertyList = new ArrayList<String>();
    private ArrayList<Drawable>         mRecentResourceList = new ArrayList<Drawable>();
    /**
     * Guards addRecentSection so the recent section is inserted and the other sections are shifted
     * only once.
     */
    private boolean                     mAddedRecentSection = false;
    private int                         mRecentListSubtitle;

    /**
     * Stays -1 until setIconSize is called. For the custom style createRibbonControl later
     * overwrites both fields with their converted values.
     */
    private int                         mIconWidth = -1;
    private int                         mIconHeight = -1;

    public static RibbonGridRecyclerView createInstance(RibbonControlStyle ribbonControlStyle) {
        return new RibbonGridRecyclerView(ribbonControlStyle);
    }

    public RibbonGridRecyclerView() {
    }

    public RibbonGridRecyclerView(RibbonControlStyle ribbonControlStyle) {
        super();
        mRibbonControlStyle = ribbonControlStyle;
    }

    /**
     * Recent List 관련 함수 [ start ]
     */
    private void addRecentSection() {

        // Both recent lists must hold items. Otherwise the section list is left as it is.
        boolean bHasRecentList = (mRecentPropertyList.size() > 0) && (mRecentResourceList.size() > 0);
        if(!mAddedRecentSection && bHasRecentList) {
            ArrayList<Section> sections = new ArrayList<Section>();
            // The recent section goes first at position 0, and every existing Section object is
            // moved 6 positions down in place. For example, sections starting at 0 and 12 become 6
            // and 18.
            sections.add(new Section(0, mRecentListSubtitle));
            for (int i = 0; i < mSections.size(); i++) {
                Section section = mSections.get(i);
                section.mFirstPosition += 6;
                sections.add(section);
            }
            mSections = sections;
            mAddedRecentSection = true;
        }
    }
    /**
     * Recent List 관련 함수 [ end ]
     */

    public void clearSelectedItem() {

        // Also sets the flag that makes the next onLayoutComplete clear every visible child, not
        // only the adapter's selection.
        mIsCallClearSelectedItems = true;
        mSelectedValue = null;

        mGridRecyclerViewAdapter.setSelectedPosition(null);
    }

    @Override
    public View createRibbonControl(Context context, ViewGroup root, CommandListener listener) {
        // mContext and mIsRibbonBar, used below, are base-class fields that are read after this
        // base setup.
        super.createRibbonControl(context, root, listener);

        // Every size in this method goes through the same Dimensions.applyDimension conversion.
        // This one is the gap between grid cells.
        int dividerSize = (int) Dimensions.applyDimension(mContext, 1, 8.0F);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRibbonControlView = inflater.inflate(PolarisResources.layout.ribbon_panel_recycler_grid, root, false);

        // Column width depends on the style. For the custom style it uses mIconWidth as given to
        // setIconSize, because the in-place conversion happens further down.
        switch (mRibbonControlStyle) {
            case PANEL_SMALL_ICON:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, 48.0F);
                break;
            case PANEL_LARGE_ICON:
            case PANEL_LARGE_ICON_CHART:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, 76.0F);
                break;
            case PANEL_LARGE_ICON_SLIDE:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, 104.0F);
                break;
            case PANEL_CUSTOM_SIZE_ICON:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, (float) mIconWidth);
                break;
            case PANEL_TEXT_STYLE:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, 102.0F);
                break;
            default:
                mColumnWidth = (int) Dimensions.applyDimension(mContext, 1, 48.0F);
                break;
        }

        // Starts with mSpanCount columns in a vertical, non-reversed layout.
        mGridRecyclerViewManager = new RibbonGridRecyclerViewManager(mContext, mSpanCount, RecyclerView.VERTICAL, false);
        mGridRecyclerViewManager.setLayoutCompleteListener(this);

        // Any explicit span count other than 1 means a fixed column count, so auto-fit by column
        // width is skipped. For example, span 4 keeps four columns.
        if (mSpanCount != 1) {
            mIsAutoFit = false;
        }

        if (mIsAutoFit) {
            // Each auto-fit column includes one divider. For example, PANEL_LARGE_ICON becomes 76
            // + 8 before conversion to a width.
            mColumnWidth += dividerSize;
            mGridRecyclerViewManager.setColumnWidth(mColumnWidth);
        } else {
            if (mRibbonControlStyle == RibbonControlStyle.PANEL_CUSTOM_SIZE_ICON) {

                // Assumes the inflated view has margin layout params, and removes its bottom
                // margin for custom-sized icons.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRibbonControlView.getLayoutParams();
                params.bottomMargin = 0;
                mRibbonControlView.setLayoutParams(params);

                ((RecyclerView) mRibbonControlView).addItemDecoration(new RibbonGridRecyclerViewItemDecoration(mContext, mIsRibbonBar, mColumnWidth, dividerSize));

            } else if (mRibbonControlStyle == RibbonControlStyle.PANEL_TEXT_STYLE) {
                ((RecyclerView) mRibbonControlView).addItemDecoration(new RibbonGridRecyclerViewItemDecoration(mContext, mIsRibbonBar, mColumnWidth, dividerSize));
            }
            // Wrap-content width lets the parent center the grid instead of stretching it.
            if (mIsLayoutGravityCenter) {
                ViewGroup.LayoutParams lp = mRibbonControlView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRibbonControlView.setLayoutParams(lp);
            }
        }

        ((RecyclerView) mRibbonControlView).setHasFixedSize(true);
        ((RecyclerView) mRibbonControlView).setLayoutManager(mGridRecyclerViewManager);

        // Recent lists take priority. When both recent lists hold items, mStringResourceList is
        // not passed to the adapter.
        boolean haveRecentList = (mRecentPropertyList.size() > 0) && (mRecentResourceList.size() > 0);
        boolean haveStringResource = (mStringResourceList != null && mStringResourceList.size() > 0);

        if (haveRecentList) {
            mGridRecyclerViewAdapter = new RibbonGridRecyclerViewAdapter(mContext, mPropertyList, mResourceList, mRecentPropertyList, mRecentResourceList);
        } else if (haveStringResource) {
            mGridRecyclerViewAdapter = new RibbonGridRecyclerViewAdapter(mContext, mPropertyList, mResourceList, mStringResourceList);
        } else {
            mGridRecyclerViewAdapter = new RibbonGridRecyclerViewAdapter(mContext, mPropertyList, mResourceList);
        }

        // Converts the icon size in place, so mIconWidth and mIconHeight hold the converted values
        // from here on.
        if (mRibbonControlStyle == RibbonControlStyle.PANEL_CUSTOM_SIZE_ICON) {
            mIconWidth = (int) Dimensions.applyDimension(mContext, 1, (float) mIconWidth);
            mIconHeight = (int) Dimensions.applyDimension(mContext, 1, (float) mIconHeight);
            mGridRecyclerViewAdapter.setIconSize(mIconWidth, mIconHeight);
        }

        mGridRecyclerViewAdapter.setOnItemClickedListener(mListener);
        mGridRecyclerViewAdapter.setRibbonControlStyle(mRibbonControlStyle);

        // In sectioned mode the grid adapter is wrapped by the sectioned adapter, which is the one
        // attached to the view.
        if (mIsSectionedGridRecyclerView) {
            mGridRecyclerViewAdapter.setMarginStart(true);

            if (haveRecentList) {
                addRecentSection();
            }

            // The array is sized to match, so toArray fills it directly.
            Section[] dummy = new Section[mSections.size()];
            mSectionedGridRecyclerViewAdapter = new RibbonSectionedGridRecyclerViewAdapter(mContext, (RecyclerView) mRibbonControlView, mGridRecyclerViewAdapter);
            mSectionedGridRecyclerViewAdapter.setSections(mSections.toArray(dummy));
            ((RecyclerView) mRibbonControlView).setAdapter(mSectionedGridRecyclerViewAdapter);
        } else {
            ((RecyclerView) mRibbonControlView).setAdapter(mGridRecyclerViewAdapter);
        }
        return mRibbonControlView;
    }

    public final void setGridPropertyList(ArrayList<String> propertyList) {
        mPropertyList = propertyList;
    }

    public final void setGridStringResourceList(ArrayList<String> arrayList) {
        mStringResourceList = arrayList;
    }

    public void setGridResourceList(ArrayList<Drawable> resourceList) { this.mResourceList = resourceList; }

    /**
     * Takes effect only on the next notifyGridListDataSetChanged.
     */
    public void setEnableList(ArrayList<Boolean> enableList) { this.mEnableList = enableList; }

    public final void setIconSize(int width, int height) {
        mIconWidth = width;
        mIconHeight = height;
    }

    public void setItemClickListener(RibbonGridRecyclerViewAdapter.ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Pushes the currently stored lists into the existing adapter and redraws every item, without
     * building a new adapter or layout manager.
     */
    public void notifyGridListDataSetChanged() {

        mGridRecyclerViewAdapter.setGridPropertyList(mPropertyList);
        mGridRecyclerViewAdapter.setGridResourceList(mResourceList);
        mGridRecyclerViewAdapter.setEnableList(mEnableList);

        boolean bHasRecentList = mRecentResourceList.size() > 0 && mRecentPropertyList.size() > 0;
        if(bHasRecentList) {
            mGridRecyclerViewAdapter.setRecentGridPropertyList(mRecentPropertyList);
            mGridRecyclerViewAdapter.setRecentGridResourceList(mRecentResourceList);
        }
        // Re-applies mSpanCount so that a change made through setRibbonGridRecyclerViewSpanCount
        // after creation shows up.
        mGridRecyclerViewManager.setSpanCount(mSpanCount);
        if (mIsSectionedGridRecyclerView) {
            mSectionedGridRecyclerViewAdapter.notifyItemRangeChanged(0,mSectionedGridRecyclerViewAdapter.getItemCount());
        } else {
            mGridRecyclerViewAdapter.notifyItemRangeChanged(0, mGridRecyclerViewAdapter.getItemCount());
        }

        // the recent section only exists in the sectioned layout
        if(mIsSectionedGridRecyclerView && !mAddedRecentSection && bHasRecentList) {
            // Recent lists set after creation get their section here, and then the shifted
            // sections are handed to the sectioned adapter.
            addRecentSection();
            Section[] dummy = new Section[mSections.size()];
            mSectionedGridRecyclerViewAdapter.setSections(mSections.toArray(dummy));
            mGridRecyclerViewAdapter.notifyItemRangeChanged(0,mSectionedGridRecyclerViewAdapter.getItemCount());
        }
    }

    public void setLayoutGravityCenter(boolean layoutGravityCenter) {
        mIsLayoutGravityCenter = layoutGravityCenter;
    }

    public final void setRecentGridPropertyList(ArrayList<String> propertyList) {
        mRecentPropertyList = propertyList;
    }

    public void setRecentGridResourceList(ArrayList<Drawable> resourceList) {

        mRecentResourceList = resourceList;
    }

    /**
     * Resets the clear flag so the next onLayoutComplete marks children whose tag matches this
     * value.
     */
    public void setSelectedItem(String tag) {

        mIsCallClearSelectedItems = false;
        mSelectedValue = tag;

        mGridRecyclerViewAdapter.setSelectedPosition(tag);
    }

    public final void setRibbonGridRecyclerViewSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    public final void setSectionedGridRecyclerView(boolean enable) {
        mIsSectionedGridRecyclerView = enable;
    }

    public final void setSections(ArrayList<Section> sections) {
        mSections = sections;
    }

    public final void setRecentListSubtitle(int subtitle) {
        mRecentListSubtitle = subtitle;
    }

    @Override
    public void onOrientationChanged() {

        // Refreshes only the inner grid adapter, even in sectioned mode.
        mGridRecyclerViewAdapter.notifyItemRangeChanged(0, mGridRecyclerViewAdapter.getItemCount());
    }

    @Override
    public void onUiModeChanged() {
        if (mIsSectionedGridRecyclerView) {
            mSectionedGridRecyclerViewAdapter.notifyItemRangeChanged(0,mSectionedGridRecyclerViewAdapter.getItemCount());
        } else {
            mGridRecyclerViewAdapter.notifyItemRangeChanged(0, mGridRecyclerViewAdapter.getItemCount());
        }
    }

    @Override
    public void onLocaleChanged() {
        if (mIsSectionedGridRecyclerView) {
            mSectionedGridRecyclerViewAdapter.notifyItemRangeChanged(0,mSectionedGridRecyclerViewAdapter.getItemCount());
        } else {
            mGridRecyclerViewAdapter.notifyItemRangeChanged(0, mGridRecyclerViewAdapter.getItemCount());
        }
    }

    @Override
    public void onLayoutComplete() {

        // A pending clear wins over matching: visible children are deselected and the method
        // returns without matching or requesting a layout.
        if (mIsCallClearSelectedItems) {
            mIsCallClearSelectedItems = false;
            for (int i = 0; i < mGridRecyclerViewManager.getItemCount(); i++) {
                // findViewByPosition returns null for positions that are not laid out, so only
                // visible children change.
                View child = mGridRecyclerViewManager.findViewByPosition(i);
                if(child == null) {
                    continue;
                }
                child.setSelected(false);
            }
            return;
        }
        for (int i = 0; i < mGridRecyclerViewManager.getItemCount(); i++) {
            View child = mGridRecyclerViewManager.findViewByPosition(i);
            if(child == null || child.getTag() == null) {
                continue;
            }
            // Selects a child only when its tag text equals mSelectedValue, ignoring case. With
            // mSelectedValue null, equalsIgnoreCase returns false, so every child is deselected.
            child.setSelected(child.getTag().toString().equalsIgnoreCase(mSelectedValue));
        }
        // Requests one more layout after the selected states have changed.
        mGridRecyclerViewManager.requestLayout();
    }
}
