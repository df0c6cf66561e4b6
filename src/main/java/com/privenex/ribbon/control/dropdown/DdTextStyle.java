/*
 * Ribbon drop-down showing a three-column grid of text style thumbnails and applying the clicked
 * style. When laid out, it first asks the listener to render thumbnails at the device density and
 * a converted 80 by 18 size. It then reads back parallel lists of style indices, labels and
 * bitmaps and hands them to the grid. A click closes the drop-down and sends the item's index as
 * the integer "type". updateDropDownState selects the grid item whose index matches the listener's
 * current "type".
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerView;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerViewAdapter;
import com.privenex.util.CMLog;

import java.util.ArrayList;

import unnamed.CommandIds;
import com.privenex.util.Dimensions;

public class DdTextStyle extends RibbonDropDown implements RibbonGridRecyclerViewAdapter.ItemClickListener
{
    /**
     * Parallel lists refilled by getTextStyleThumbnailList: the style index strings used as grid
     * item values, and their labels. They are kept as fields so updateDropDownState can map a type
     * back to an item.
     */
    private final ArrayList<String> mTextStylePropertyList = new ArrayList<String>();
    private final ArrayList<String> mTextStyleStringResourceList = new ArrayList<String>();

    private RibbonGridRecyclerView mGridTextStyle;

    public DdTextStyle()
    {
        super();
    }

    public DdTextStyle(RibbonControlStyle controlStyle)
    {
        super(controlStyle);
    }

    public static DdTextStyle createInstance(RibbonControlStyle controlStyle)
    {
        return new DdTextStyle(controlStyle);
    }

    /**
     * Two-step exchange: onCommand sends the render parameters, then getProperties on the same
     * command id collects the results. The caller's lists are cleared and refilled in place, and
     * the drawables are returned. If the bitmap array is missing, the method logs and returns null
     * with the lists already filled.
     */
    private ArrayList<Drawable> getTextStyleThumbnailList(ArrayList<String> indexList, ArrayList<String> stringList)
    {
        Bundle bundle = new Bundle();
        bundle.putFloat("density", mContext.getResources().getDisplayMetrics().density);
        bundle.putInt("density-dpi", mContext.getResources().getDisplayMetrics().densityDpi);
        // Width and height are converted through Dimensions.applyDimension and truncated to int
        // pixels.
        bundle.putInt("width", (int) Dimensions.applyDimension(mContext, 1, 80.0F));
        bundle.putInt("height", (int) Dimensions.applyDimension(mContext, 1, 18.0F));
        mListener.onCommand(CommandIds.TEXT_STYLE_THUMBNAIL, bundle);

        bundle = mListener.getProperties(CommandIds.TEXT_STYLE_THUMBNAIL);
        indexList.clear();
        stringList.clear();
        indexList.addAll(bundle.getStringArrayList("style-thumbnail-index-list"));
        stringList.addAll(bundle.getStringArrayList("style-thumbnail-string-list"));

        Parcelable[] thumbnailList = bundle.getParcelableArray("style-thumbnail-bitmap-list");
        if(thumbnailList == null)
        {
            CMLog.e(getClass().getName(), "[getTextStyleThumbnailList] STYLE_THUMBNAIL_BITMAP_LIST is null");
            return null;
        }

        ArrayList<Drawable> resourceList = new ArrayList<Drawable>();
        // Each Parcelable is cast to Bitmap and wrapped in order, so position i lines up with
        // entry i of the index and label lists.
        for(Parcelable bitmap : thumbnailList)
            resourceList.add(new BitmapDrawable(mContext.getResources(), (Bitmap) bitmap));

        return resourceList;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box)
    {
        ArrayList<Drawable> resourceList = getTextStyleThumbnailList(mTextStylePropertyList, mTextStyleStringResourceList);

        // The grid receives the index list as item values, the drawables and the labels;
        // resourceList is null when no bitmap array came back.
        mGridTextStyle = RibbonGridRecyclerView.createInstance(RibbonControlStyle.PANEL_TEXT_STYLE);
        mGridTextStyle.setIsRibbonBar(mIsRibbonBar);
        mGridTextStyle.setItemClickListener(this);
        mGridTextStyle.setRibbonGridRecyclerViewSpanCount(3);
        mGridTextStyle.setGridPropertyList(mTextStylePropertyList);
        mGridTextStyle.setGridResourceList(resourceList);
        mGridTextStyle.setGridStringResourceList(mTextStyleStringResourceList);
        mGridTextStyle.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mGridTextStyle);
    }

    @Override
    public String initCommand()
    {
        return CommandIds.TEXT_STYLE;
    }

    @Override
    public int initDropDownWidth()
    {
        return 360;
    }

    @Override
    public int initIconResource()
    {
        return ResourceIds.drawable.ribbon_big_ico_wordartstyle;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle()
    {
        if(mIsRibbonBar)
            return RibbonControlStyle.BAR;
        else
            return RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource()
    {
        return ResourceIds.string.ribbon_style;
    }

    @Override
    public void onItemClicked(String value)
    {
        // The drop-down closes first, then the style is sent. value is an index string from
        // mTextStylePropertyList, parsed back to an int.
        dismissDropDown(initDropDownTag());
        Bundle bundle = new Bundle();
        bundle.putInt("type", Integer.parseInt(value));
        mListener.onCommand(mCommand, bundle);
    }

    @Override
    public void onPanelControlClick(View view)
    {
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view)
    {
        createDropDown(view);
    }

    @Override
    public void updateDropDownState()
    {
        Bundle bundle = mListener.getProperties(mCommand);
        if(bundle == null)
            return;

        // The type is converted to its string form to search the property list; for example, type
        // 4 looks for "4", and a missing key reads as 0. A type not in the list leaves the grid
        // selection unchanged.
        int index = mTextStylePropertyList.indexOf(Integer.toString(bundle.getInt("type")));
        if(index < 0)
            return;
        mGridTextStyle.setSelectedItem(mTextStylePropertyList.get(index));
        mGridTextStyle.notifyGridListDataSetChanged();
    }
}
