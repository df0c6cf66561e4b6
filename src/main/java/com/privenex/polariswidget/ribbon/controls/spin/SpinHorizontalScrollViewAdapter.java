/*
 * Supplies item views for a list of strings, all built from one layout. Each view has a fixed
 * width and fills its parent's height. setItemViewWidth must be called before views are built,
 * because the width is read when each view is inflated.
 */
package com.privenex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.polariswidget.PolarisResources;

import java.util.ArrayList;

public class SpinHorizontalScrollViewAdapter extends BaseAdapter {

    private ArrayList<String> mSpinList;
    private Context mContext;
    /**
     * Stays 0 until setItemViewWidth is called, which gives zero-width items.
     */
    private int mItemViewWidth = 0;

    public SpinHorizontalScrollViewAdapter(Context c, ArrayList<String> spinList){
        mContext = c;
        mSpinList = spinList;
    }

    @Override
    public int getCount() {
        return mSpinList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A view passed in is returned unchanged, and its text is not replaced.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_panel_spin_item, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(mItemViewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            ((AppCompatTextView)view.findViewById(PolarisResources.id.ribbonPanelSpinItemTextView)).setText(mSpinList.get(position));
        }

        return view;
    }

    public void setItemViewWidth(int itemViewWidth) {
        mItemViewWidth = itemViewWidth;
    }
}
