/*
 * Supplies grid buttons from parallel arrays that hold a drawable and a property string per cell.
 * getCount uses the drawable array's length, while getItem and the view tag read the property
 * array, so the property array needs at least as many entries as there are drawables.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.polariswidget.PolarisResources;

public class RibbonGridAdapter extends BaseAdapter {

    Context mContext;
    Drawable[] mResourceSet;
    String[] mProperties;

    public RibbonGridAdapter(Context context, Drawable[] resourceSet, String[] properties) {
        mContext = context;
        mResourceSet = resourceSet;
        mProperties = properties;
    }

    /**
     * Gives the pressed and disabled states a mutated copy of the image at alpha 77, leaving the
     * original at full opacity for the default state.
     */
    private StateListDrawable setImageSelector(Drawable resourceImage) {

        StateListDrawable selector = new StateListDrawable();
        ConstantState state = resourceImage.getConstantState();
        Drawable darkBG = state.newDrawable().mutate();
        darkBG.setAlpha(77); // about 30%, Full alpha = 255

        selector.addState(new int[]{android.R.attr.state_pressed}, darkBG);
        // The minus sign negates the attribute, so this entry matches whenever the view is not
        // enabled.
        selector.addState(new int[]{-android.R.attr.state_enabled}, darkBG);
        selector.addState(new int[]{}, resourceImage);
        return selector;
    }

    @Override
    public int getCount() {
        return mResourceSet.length;
    }

    @Override
    public Object getItem(int position) {
        return mProperties[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        AppCompatImageView iconView;

        if (gridView == null) {
            gridView = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_panel_grid_button, parent, false);
        }
        // The layout's root is cast directly, so it must be an AppCompatImageView or a
        // ClassCastException is thrown.
        iconView = (AppCompatImageView)gridView;
        iconView.setImageDrawable(mResourceSet[position]);
        // Code holding only the view can read from this tag which cell's property it belongs to.
        iconView.setTag(mProperties[position]); // tag 지정

        return gridView;
    }
}
