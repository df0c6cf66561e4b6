/*
 * Feeds color swatch views to an AdapterView from an int array of colors, one view per entry.
 * getView inflates a layout chosen by the RibbonControlStyle and the hue flag, then gives it a
 * newly built StateListDrawable background. The platform transparent color gets a tiled
 * transparency pattern, hue mode gets tinted layer lists, and every other color gets plain
 * ColorDrawables. The hue flag and color set can be changed after construction, but views already
 * shown keep their old backgrounds until getView runs for them again.
 */
package com.privenex.polariswidget.ribbon.controls.colorpalette;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;

public class ColorPaletteAdapter extends BaseAdapter {

    private RibbonControlStyle mRibbonControlStyle;
    private Context mContext;
    private int[] mColorSet;
    /**
     * Read both when inflating, to choose the layout, and when building backgrounds, so a recycled
     * convertView keeps the layout it was inflated with even if this flag has changed since.
     */
    private boolean mIsMoreColorHue = false;

    public ColorPaletteAdapter(Context context, int[] colorSet, RibbonControlStyle type) {
        mContext = context;
        mColorSet = colorSet;
        mRibbonControlStyle = type;
    }

    /**
     * Builds a new selector on every call, so swatches never share a background instance.
     */
    private StateListDrawable setBackgroundSelector(int hexColor) {
        StateListDrawable selector = new StateListDrawable();
        Drawable bg;
        Drawable darkBG;
        LayerDrawable layerDrawable;

        if (mIsMoreColorHue) {
            // Both layer lists are mutated before tinting so that setting the shape color does not
            // alter other drawables loaded from the same resources.
            bg = mContext.getResources().getDrawable(PolarisResources.drawable.ribbon_color_palette_hue_button_layer_list, mContext.getTheme()).mutate();
            darkBG = mContext.getResources().getDrawable(PolarisResources.drawable.ribbon_color_palette_hue_button_selected_layer_list, mContext.getTheme()).mutate();

            layerDrawable = (LayerDrawable)bg;
            GradientDrawable shapeDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(PolarisResources.id.ribbon_more_color_hue_button_background);
            shapeDrawable.setColor(hexColor);

            layerDrawable = (LayerDrawable)darkBG;
            shapeDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(PolarisResources.id.ribbon_more_color_hue_button_selected_background);
            shapeDrawable.setColor(hexColor);

            // Checked and pressed both show the selected layer; the empty state set goes last
            // because StateListDrawable uses the first matching entry, and listed earlier it would
            // hide the others.
            selector.addState(new int[]{android.R.attr.state_checked}, darkBG);
            selector.addState(new int[]{android.R.attr.state_pressed}, darkBG);
            selector.addState(new int[]{}, bg);
        } else {
            bg = new ColorDrawable(hexColor);
            // Two separate instances are needed so the alpha set below changes only the pressed
            // copy, leaving the normal state fully opaque.
            darkBG = new ColorDrawable(hexColor);

            darkBG.setAlpha(77); // about 30%, Full alpha = 255

            selector.addState(new int[]{android.R.attr.state_pressed}, darkBG);
            selector.addState(new int[]{}, bg);
        }
        return selector;
    }

    private StateListDrawable setTransparentBackgroundSelector() {

        StateListDrawable selector = new StateListDrawable();
        // Renders the transparency layer list into a bitmap of its intrinsic size and tiles it
        // both ways, so the pattern repeats across a view of any size instead of stretching;
        // createBitmap needs that drawable to report a positive width and height.
        Drawable transparentLayers = mContext.getResources().getDrawable(PolarisResources.drawable.ribbon_color_palette_transparent_button_layer_list, mContext.getTheme());

        Canvas tempCanvas = new Canvas();
        Bitmap transparentBitmap = Bitmap.createBitmap(transparentLayers.getIntrinsicWidth(), transparentLayers.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(transparentBitmap);
        transparentLayers.setBounds(0, 0, transparentLayers.getIntrinsicWidth(), transparentLayers.getIntrinsicHeight());
        transparentLayers.draw(tempCanvas);

        BitmapDrawable bg = new BitmapDrawable(transparentBitmap);
        bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The pressed copy comes from the constant state and is mutated so its alpha stays off bg,
        // which draws the same bitmap.
        ConstantState state = bg.getConstantState();
        BitmapDrawable darkBG = (BitmapDrawable) state.newDrawable().mutate();
        darkBG.setAlpha(77); // about 30%, Full alpha = 255

        selector.addState(new int[]{android.R.attr.state_pressed}, darkBG);
        selector.addState(new int[]{}, bg);
        return selector;
    }

    public void isMoreColorHue(boolean isMoreColorHue) {
        mIsMoreColorHue = isMoreColorHue;
    }

    public void setColorSet(int[] colorSet) {
        mColorSet = colorSet;
    }

    @Override
    public int getCount() {
        return mColorSet.length;
    }

    @Override
    public Object getItem(int position) {
        // The int color is boxed to an Integer.
        return mColorSet[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell swatches apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if ( view == null ) {
            switch (mRibbonControlStyle) {
                case COLOR_PALETTE:
                    view = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_color_palette_button, parent, false);
                    break;
                case MORE_COLOR_PALETTE:
                    if (mIsMoreColorHue) {
                        view = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_more_color_hue_button, parent, false);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_more_color_palette_button, parent, false);
                    }
                    break;
                default:
                    view = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_color_palette_button, parent, false);
                    break;
            }
        }

        // The match is by exact ARGB value against the platform transparent color, so another
        // fully transparent value such as 0x00FF0000 takes the plain color path.
        if (mColorSet[position] == mContext.getResources().getColor(android.R.color.transparent)) { // transparent entries get the tiled transparency pattern
            view.setBackground(setTransparentBackgroundSelector());
        } else {
            view.setBackground(setBackgroundSelector(mColorSet[position]));
        }

        return view;
    }
}
