/*
 * Binds parallel lists of property strings and drawables to the cells of a ribbon grid, so each
 * cell shows an icon and carries its property string as a view tag that the click handler passes
 * to an ItemClickListener. An optional recent list puts up to six recent icons ahead of the main
 * items, and an optional label list binds text cells instead. The RibbonControlStyle picks the
 * cell layout in onCreateViewHolder and the icon background in onBindViewHolder. The setters only
 * swap stored references, so the lists at each index must line up with one another when binding
 * runs.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import com.privenex.util.Dimensions;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

import java.util.ArrayList;

public class RibbonGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Context mContext;
    private ArrayList<String> mGridPropertyList;
    private ArrayList<Drawable> mGridResourceList;
    private ArrayList<String> mGridStringResourceList;
    /**
     * Recent items are shown only when both recent lists are non-null and non-empty; index i of
     * one list pairs with index i of the other.
     */
    private ArrayList<String> mRecentGridPropertyList;
    private ArrayList<Drawable> mRecentGridResourceList;
    /**
     * Starts empty, and while it stays empty the enabled state of cells is left untouched; when
     * filled, index i sets whether cell i is enabled.
     */
    private ArrayList<Boolean> mEnableList = new ArrayList<>();
    private RibbonControlStyle mItemStyle = RibbonControlStyle.NONE;
    private ItemClickListener mListener;
    /**
     * Index into mGridPropertyList, not an adapter position; -1 means nothing is selected.
     */
    private int mSelectedPosition = -1;
    /**
     * Used only by the custom-size layout; if setIconSize is never called, -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private int mIconWidth = -1;
    private int mIconHeight = -1;

    /**
     * When true, every bind sets a start margin on the cell's image view.
     */
    private boolean mHasMarginStart;

    /**
     * Lets the holder's click handler reach the listener of the adapter that created it.
     */
    public static ItemClickListener getItemClickListener(RibbonGridRecyclerViewAdapter adapter) {
        return adapter.mListener;
    }

    public RibbonGridRecyclerViewAdapter(Context context, ArrayList<String> gridPropertyList, ArrayList<Drawable> gridResourceList) {
        mContext = context;
        mGridPropertyList = gridPropertyList;
        mGridResourceList = gridResourceList;
    }

    public RibbonGridRecyclerViewAdapter(Context context, ArrayList<String> gridPropertyList, ArrayList<Drawable> gridResourceList, ArrayList<String> gridStringResourceList) {
        mContext = context;
        mGridPropertyList = gridPropertyList;
        mGridResourceList = gridResourceList;
        mGridStringResourceList = gridStringResourceList;
    }

    public RibbonGridRecyclerViewAdapter(Context context, ArrayList<String> gridPropertyList, ArrayList<Drawable> gridResourceList, ArrayList<String> recentGridPropertyList, ArrayList<Drawable> recentGridResourceList) {
        mContext = context;
        mGridPropertyList = gridPropertyList;
        mGridResourceList = gridResourceList;
        mRecentGridPropertyList = recentGridPropertyList;
        mRecentGridResourceList = recentGridResourceList;
    }

    /**
     * Holds the cell's views, and its onClick reports the property string stored as the clicked
     * view's tag.
     */
    public class RibbonGridRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mGridItemView;
        AppCompatImageView mGridItemImageView;
        AppCompatTextView mGridItemTextView;

        public RibbonGridRecyclerViewHolder(View v) {
            super(v);
            // When the inflated root is itself an image view, the root is both the icon and the
            // click target; otherwise the root takes clicks and the icon and label are found by id
            // inside it.
            if (v instanceof  AppCompatImageView) {
                mGridItemImageView = (AppCompatImageView) v;
                mGridItemImageView.setOnClickListener(this);
            } else {
                v.setOnClickListener(this);
                mGridItemView = v;
                mGridItemImageView = v.findViewById(R.id.ribbon_panel_recycler_grid_item_text_style_image_view);
                mGridItemTextView = v.findViewById(R.id.ribbon_panel_recycler_grid_item_text_style_text_view);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the property string set during binding, so a click reports the item's
            // property rather than its position.
            getItemClickListener(RibbonGridRecyclerViewAdapter.this).onItemClicked((String) v.getTag());
        }
    }

    // With a recent list, the first six positions are reserved for recent items.
    @Override
    public int getItemCount() {
        // Example: 10 properties and 2 recent items give 16 positions; positions 0–1 show recent
        // icons, 2–5 are hidden, and 6–15 show properties 0–9.
        return (mRecentGridPropertyList != null && mRecentGridPropertyList.size() > 0 && mRecentGridResourceList != null && mRecentGridResourceList.size() > 0) ? mGridPropertyList.size() + 6 : mGridPropertyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        RibbonGridRecyclerViewHolder grid = (RibbonGridRecyclerViewHolder) recyclerViewHolder;
        AppCompatImageView gridImageView = grid.mGridItemImageView;
        // Recent mode uses the same null and empty checks as getItemCount, so the count and the
        // binding agree on the six-position offset.
        if(mRecentGridPropertyList != null && mRecentGridPropertyList.size() > 0 && mRecentGridResourceList != null && mRecentGridResourceList.size() > 0){
            if (position < 6) {
                // Recent slots past the end of either recent list are set to GONE, which keeps the
                // reserved six positions without showing gaps.
                if (position < mRecentGridPropertyList.size() && position < mRecentGridResourceList.size()) {
                    gridImageView.setVisibility(View.VISIBLE);
                    // A recent cell is marked selected when its property equals the currently
                    // selected main-list property, so the same item can be highlighted in both
                    // sections.
                    gridImageView.setSelected(mSelectedPosition >= 0 && mSelectedPosition < mGridPropertyList.size() && mGridPropertyList.get(mSelectedPosition).equals(mRecentGridPropertyList.get(position)));
                    gridImageView.setImageDrawable(mRecentGridResourceList.get(position));
                    gridImageView.setTag(mRecentGridPropertyList.get(position));
                } else {
                    gridImageView.setVisibility(View.GONE);
                }
            } else {
                // Maps the adapter position back to a main-list index; position 8 binds property
                // 2.
                int temp = position - 6;
                if (temp < mGridPropertyList.size() && temp < mGridResourceList.size()) {
                    gridImageView.setVisibility(View.VISIBLE);
                    gridImageView.setSelected(mSelectedPosition == temp);
                    gridImageView.setImageDrawable(mGridResourceList.get(temp));
                    gridImageView.setTag(mGridPropertyList.get(temp));
                }
            }
        } else if (mGridStringResourceList != null && mGridStringResourceList.size() > 0 && position < mGridStringResourceList.size() && position < mGridResourceList.size() && position < mGridPropertyList.size()) {
            // Text-style branch, used only when a label exists and the position is within all
            // three lists; selection and tag go on the root view, which owns the click listener,
            // rather than on the image.
            View gridView = grid.mGridItemView;
            AppCompatTextView textView = grid.mGridItemTextView;
            textView.setText(mGridStringResourceList.get(position));

            gridImageView.setVisibility(View.VISIBLE);
            gridImageView.setImageDrawable(mGridResourceList.get(position));
            gridView.setSelected(mSelectedPosition == position);
            gridView.setTag(mGridPropertyList.get(position));
        } else {
            // Only the panel icon styles get a selector background here; the other styles keep
            // whatever their layout defines.
            switch (mItemStyle) {
                case PANEL_SMALL_ICON:
                case PANEL_LARGE_ICON:
                    gridImageView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector, mContext));
                    break;
                case PANEL_LARGE_ICON_CHART:
                    gridImageView.setBackground(DrawableUtils.getDrawable(R.drawable.ribbon_control_background_selector_chart, mContext));
                    break;
                default:
                    break;
            }
            gridImageView.setVisibility(View.VISIBLE);
            gridImageView.setSelected(mSelectedPosition == position);
            gridImageView.setTag(mGridPropertyList.get(position));
            // Disabled cells are shown with a faded copy of the icon, while enabled cells use the
            // shared drawable unchanged.
            if (!mEnableList.isEmpty() && position < mEnableList.size() && position < mGridResourceList.size()) {
                gridImageView.setEnabled(mEnableList.get(position));
                if (!mEnableList.get(position)) {
                    // A new drawable from the constant state, then mutate, lets the alpha change
                    // stay on this copy instead of fading every other user of the same drawable.
                    Drawable drawable = mGridResourceList.get(position).getConstantState().newDrawable().mutate();
                    drawable.setAlpha(77);    // 30%
                    gridImageView.setImageDrawable(drawable);
                } else {
                    gridImageView.setImageDrawable(mGridResourceList.get(position));
                }
            } else {
                if (position < mGridResourceList.size()) {
                    gridImageView.setImageDrawable(mGridResourceList.get(position));
                }
            }
        }

        // The layout params are cast to MarginLayoutParams, so this only works for image views
        // placed inside a parent that supplies margin params; the margin comes from
        // Dimensions.applyDimension with the value 8.
        if (mHasMarginStart) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) grid.mGridItemImageView.getLayoutParams();
            lp.setMarginStart((int) Dimensions.applyDimension(mContext, 1, 8.0F));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every cell uses the layout of the current style, and the
        // style has to be set before cells are created.
        View itemView = null;
        switch (mItemStyle) {
            case PANEL_SMALL_ICON:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_small_icon, viewGroup, false);
                break;
            case PANEL_LARGE_ICON:
            case PANEL_LARGE_ICON_CHART:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_large_icon, viewGroup, false);
                break;
            case PANEL_LARGE_ICON_SLIDE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_large_icon_slide, viewGroup, false);
                break;
            case PANEL_CUSTOM_SIZE_ICON:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_custom_size_icon, viewGroup, false);
                // The inflated layout's params are overwritten with the sizes given to
                // setIconSize.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = mIconWidth;
                layoutParams.height = mIconHeight;
                itemView.setLayoutParams(layoutParams);
                break;
            case PANEL_TEXT_STYLE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_text_style, viewGroup, false);
                break;
            default:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_recycler_grid_item_small_icon, viewGroup, false);
                break;
        }
        return new RibbonGridRecyclerViewHolder(itemView);
    }



    /**
     * Like the other setters below, this only swaps the stored list; it does not rebind any views.
     */
    public void setEnableList(ArrayList<Boolean> enableList) {
        mEnableList = enableList;
    }

    public void setGridPropertyList(ArrayList<String> gridPropertyList) {
        mGridPropertyList = gridPropertyList;
    }

    public void setGridResourceList(ArrayList<Drawable> gridResourceList) {
        mGridResourceList = gridResourceList;
    }

    public void setGridStringResourceList(ArrayList<String> gridStringResourceList) {
        mGridStringResourceList = gridStringResourceList;
    }

    public void setIconSize(int iconWidth, int iconHeight) {
        mIconWidth = iconWidth;
        mIconHeight = iconHeight;
    }

    public void setMarginStart(boolean hasMarginStart) {
        mHasMarginStart = hasMarginStart;
    }

    public void setOnItemClickedListener(ItemClickListener listener)
    {
        mListener = listener;
    }

    public void setRecentGridPropertyList(ArrayList<String> recentGridPropertyList) {
        mRecentGridPropertyList  = recentGridPropertyList;
    }

    public void setRecentGridResourceList(ArrayList<Drawable> recentGridResourceList) {
        mRecentGridResourceList = recentGridResourceList;
    }

    public void setRibbonControlStyle(RibbonControlStyle itemStyle) {
        mItemStyle = itemStyle;
    }

    /**
     * Stores the first index of the property in the main list, or -1 when it is absent; duplicate
     * properties resolve to the first match.
     */
    public void setSelectedPosition(String selectedProperty) {
        mSelectedPosition = mGridPropertyList.indexOf(selectedProperty);
    }

    public interface ItemClickListener {
        void onItemClicked(String property);
    }
}
