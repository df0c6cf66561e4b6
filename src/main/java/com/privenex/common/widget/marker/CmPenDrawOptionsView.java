/*
 * Lets the user pick a pen's stroke thickness and color: a wheel and five preset buttons set the
 * thickness, and twelve palette swatches set the color. The pencil and the highlighter each keep
 * their own color and thickness, while the shared type, thickness and color fields mirror
 * whichever pen is current. Every change ends in notifyPenChanged or the color click listener,
 * which store the value for the current type and run pencilListener or highlighterListener. Both
 * Runnables are run without a null check, so setOnPenChangeListeners must come before setPen,
 * setInitStyle or any click. Wheel scrolls arrive as message 1 on messageHandler, which
 * updateThicknessButtons registers.
 */
package com.privenex.common.widget.marker;

import com.privenex.util.Dimensions;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.widget.WheelButton;
import com.privenex.branovex.R;

import java.util.Locale;

public class CmPenDrawOptionsView extends LinearLayout {

	public final Context context;

	public WheelButton wheel = null;
	public ImageView[] thicknessButton = null;
	public AppCompatImageView[] colorButton = null;

	/**
	 * type, thickness and color describe the pen being edited now; the pencil and highlighter
	 * fields keep each type's last values, so switching types can restore them.
	 */
	public PenType type = PenType.PENCIL;
	public int thickness = 1;
	public int color = Color.RED;
	public int pencilColor;
	public int pencilThickness = 5;
	public int highlighterColor;
	public int highlighterThickness = 31;
	public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

	public final OnClickListener colorChangeListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Swatch tags hold their colors (see setColorSwatch). The old swatch is found by the
			// old color and deselected first, so only one swatch stays selected.
			AppCompatImageView selectedView = getColorView();
			if (selectedView != null)
				selectedView.setSelected(false);

			view.setSelected(true);
			color = (int) view.getTag();
			setPenColor(color);
			if (type == PenType.HIGHLIGHTER) {
				highlighterColor = color;
				highlighterListener.run();
				return;
			}
			pencilColor = color;
			pencilListener.run();
		}
	};
	public final OnClickListener thicknessChangeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onThicknessChange(v);
		}
	};
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread. Code 1 is the one
	 * registered in updateThicknessButtons, and the wheel's current integer becomes the thickness.
	 */
	public final Handler messageHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				thickness = wheel.getIntData();
				notifyPenChanged();
			}
		}
	};

	public enum PenType {
		PENCIL,
		HIGHLIGHTER;

		public static PenType[] all() {
			return new PenType[] { PENCIL, HIGHLIGHTER };
		}
	}

	public CmPenDrawOptionsView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CmPenDrawOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * setOtherColor clears every swatch highlight. refreshSelection then moves the wheel, marks
	 * the matching preset, runs the type's listener and reselects the swatch whose color matches.
	 * A color outside the palette leaves no swatch selected.
	 */
	public void setPen(PenType type, int thickness, int color) {
		this.type = type;
		this.thickness = thickness;
		this.setOtherColor(color);
		refreshSelection();
		updateThicknessButtons();
	}

	/**
	 * Restores the stored thickness and color for the given type. setThickness already runs that
	 * type's listener before the color is applied.
	 */
	public void setInitStyle(PenType type) {
		this.type = type;
		int color;
		if (type == PenType.HIGHLIGHTER) {
			this.setThickness(highlighterThickness);
			color = highlighterColor;
		} else {
			this.setThickness(pencilThickness);
			color = pencilColor;
		}
		setOtherColor(color);
		View view = getColorView();
		if (view != null)
			view.setSelected(true);
	}

	// stores the color for the current pen type
	public final void setPenColor(int color) {
		if (type == PenType.HIGHLIGHTER) {
			highlighterColor = color;
			return;
		}
		pencilColor = color;
	}

	public Runnable pencilListener;
	public Runnable highlighterListener;

	public void setOnPenChangeListeners(Runnable pencilListener, Runnable highlighterListener) {
		this.pencilListener = pencilListener;
		this.highlighterListener = highlighterListener;
	}

	/**
	 * The tag carries the color for getColorView and the click listener. While pressed, the swatch
	 * shows the same color at alpha 77 of 255; in every other state it shows the opaque color.
	 */
	public final void setColorSwatch(AppCompatImageView iv, int color) {
		iv.setTag(color);
		StateListDrawable states = new StateListDrawable();
		Drawable colorDrawable = new ColorDrawable(color);
		Drawable bgDrawable = new ColorDrawable(color);
		bgDrawable.setAlpha(77);
		states.addState(new int[] { android.R.attr.state_pressed }, bgDrawable);
		states.addState(new int[] {}, colorDrawable);
		iv.setBackground(states);
	}

	private void setOtherColor(int color) {
		this.color = color;
		setPenColor(color);
		clearColorSelection();
	}

	public final void onThicknessChange(View view) {
		int thickness = (int) view.getTag();
		setThickness(thickness);
	}

	/**
	 * Preset clicks and type switches come through here. A preset tag such as 25 moves the wheel,
	 * and notifyPenChanged then records it for the current type.
	 */
	private void setThickness(int thickness) {
		this.thickness = thickness;
		wheel.setSelectionAnimated(thickness, false);
		notifyPenChanged();
	}

	/**
	 * Returns the first swatch whose tagged color equals color. Returns null before initViews
	 * runs, or when color is not one of the palette colors.
	 */
	private AppCompatImageView getColorView() {
		if (colorButton == null)
			return null;
		for (AppCompatImageView iv : colorButton)
			if (color == (int) iv.getTag())
				return iv;
		return null;
	}

	public final void clearColorSelection() {
		if (colorButton != null)
			for (AppCompatImageView iv : colorButton)
				iv.setSelected(false);
	}

	/**
	 * A preset button is selected only when thickness equals its tag exactly, so a wheel value
	 * such as 12 leaves all five unselected. Before initViews builds the buttons, this returns
	 * early and no listener runs.
	 */
	public final void notifyPenChanged() {
		if (thicknessButton == null)
			return;
		for (ImageView iv : thicknessButton)
			iv.setSelected((thickness == (int) iv.getTag()));
		switch (type) {
		case PENCIL:
			pencilThickness = thickness;
			pencilListener.run();
			break;

		case HIGHLIGHTER:
			highlighterThickness = thickness;
			highlighterListener.run();
			break;

		default:
			break;
		}
	}

	/**
	 * Buttons are looked up by built id names, pen_size_1 to pen_size_5 and pen_draw_color_01 to
	 * pen_draw_color_12. The palette array needs at least twelve colors, taken in order, one per
	 * swatch.
	 */
	public final void initViews() {
		addView(LayoutInflater.from(context).inflate(R.layout.common_pendraw_options, null));

		wheel = findViewById(R.id.pen_drawing_seekbar);
		wheel.setupWheel(context, 2, 7);
		wheel.setRange(1, 50, 51, 1, 1);

		thicknessButton = new ImageView[5];
		for (int i = 0; i < thicknessButton.length; i++) {
			int id = getResources().getIdentifier(String.format(Locale.ROOT, "pen_size_%d", i + 1),
					"id", context.getPackageName());
			thicknessButton[i] = findViewById(id);
			thicknessButton[i].setOnClickListener(thicknessChangeListener);
			// Preset thicknesses follow (1 + 2i) * 5, giving 5, 15, 25, 35 and 45.
			thicknessButton[i].setTag((1 + i * 2) * 5);
		}

		// color resources
		TypedArray typed = getResources().obtainTypedArray(R.array.palette_slideshow_presentation);
		int[] colors = new int[typed.length()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = typed.getColor(i, 0);
		// The colors are copied out first, because the TypedArray can't be read after recycle.
		typed.recycle();

		colorButton = new AppCompatImageView[12];
		for (int i = 0; i < colorButton.length; i++) {
			int id = getResources().getIdentifier(String.format(Locale.ROOT, "pen_draw_color_%02d", i + 1),
					"id", context.getPackageName());
			colorButton[i] = findViewById(id);
			colorButton[i].setOnClickListener(colorChangeListener);
			setColorSwatch(colorButton[i], colors[i]);
		}

		// These defaults hold until setPen or a swatch click replaces them.
		pencilColor = getResources().getColor(R.color.pen_color06, context.getTheme());
		highlighterColor = getResources().getColor(R.color.pen_color07, context.getTheme());
		this.setFocusable(true);
	}

	public final void refreshSelection() {
		wheel.setSelectionAnimated(thickness, false);
		notifyPenChanged();
		View view = getColorView();
		if (view != null)
			view.setSelected(true);
	}

	public void refreshPresets() {
		for (int i = 0; i < thicknessButton.length; i++) {
			// Indicator sizes in dp: i = 0 to 4 gives 4, 8, 16, 20 and 24, because the base jumps
			// from 1 to 2 once i passes 1.
			int s = ((i > 1 ? 2 : 1) + i) * 4;
			styleThicknessButton(thicknessButton[i], R.drawable.ribbon_pen_width_preset_button_layer_list,
					R.id.ribbonPenWidthPresetCircle, s, s);
		}
		wheel.refreshButtonImages();
	}

	public void setStyleType(GUIStyleInfo.StyleType styleType) {
		this.styleType = styleType;
	}

	/**
	 * Reads the wheel's current value and stores it for the current type. For the pencil it also
	 * updates thickness; for the highlighter only highlighterThickness changes.
	 */
	public int getThickness() {
		switch (type) {
		case PENCIL:
			return thickness = pencilThickness = wheel.getIntData();
		case HIGHLIGHTER:
			return highlighterThickness = wheel.getIntData();
		default:
			return thickness;
		}
	}

	public PenType getType() {
		return type;
	}

	public int getHighlighterColor() {
		return highlighterColor;
	}

	public int getHighlighterThickness() {
		return highlighterThickness;
	}

	public int getPencilColor() {
		return pencilColor;
	}

	public int getPencilThickness() {
		return pencilThickness;
	}

	/**
	 * Builds a two-state image. In the unselected copy of the layer-list, the indicator layer is
	 * tinted ribbon_preset_oval_color; in the selected copy it takes the theme's colorAccent.
	 * width and height are in dp and become the indicator's size in pixels. The indicator layer
	 * must be a GradientDrawable, or the cast fails.
	 */
	public final void styleThicknessButton(ImageView imageView, int backgroundId, int indicatorId, int width, int height) {
		if (imageView == null)
			return;
		Resources resources = context.getResources();
		TypedValue typedValue = new TypedValue();
		int diameter = (int) Dimensions.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, width);
		int sideLength = (int) Dimensions.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, height);
		context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
		int primaryColor = resources.getColor(typedValue.resourceId, context.getTheme());
		Drawable ovalDrawable = getResources().getDrawable(backgroundId, context.getTheme()).mutate();
		if (ovalDrawable instanceof LayerDrawable) {
			GradientDrawable ovalCustomDrawable = (GradientDrawable) ((LayerDrawable) ovalDrawable)
					.findDrawableByLayerId(indicatorId);
			ovalCustomDrawable
					.setColor(resources.getColor(R.color.ribbon_preset_oval_color, context.getTheme()));
			ovalCustomDrawable.setSize(diameter, sideLength);
		}
		// A second mutated copy lets the accent tint differ from the unselected tint instead of
		// sharing one drawable state.
		Drawable primaryOvalDrawable = ovalDrawable.getConstantState().newDrawable().mutate();
		if (primaryOvalDrawable instanceof LayerDrawable) {
			GradientDrawable ovalCustomDrawable = (GradientDrawable) ((LayerDrawable) primaryOvalDrawable)
					.findDrawableByLayerId(indicatorId);
			ovalCustomDrawable.setColor(primaryColor);
			ovalCustomDrawable.setSize(diameter, sideLength);
		}
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { android.R.attr.state_selected }, primaryOvalDrawable);
		stateDrawable.addState(new int[] {}, ovalDrawable);

		imageView.setBackground(null);
		imageView.setImageDrawable(stateDrawable);
	}

	/**
	 * Restyles the presets, then registers messageHandler with code 1, the value handleMessage
	 * checks. Wheel scrolls only feed back into the pen after this has run.
	 */
	public final void updateThicknessButtons() {
		if (thicknessButton == null)
			return;
		for (int i = 0; i < thicknessButton.length; i++) {
			int s = ((i > 1 ? 2 : 1) + i) * 4;
			styleThicknessButton(thicknessButton[i], R.drawable.ribbon_pen_width_preset_button_layer_list,
					R.id.ribbonPenWidthPresetCircle, s, s);
		}
		wheel.setStyleType(styleType);
		wheel.setPadding(0, 0, 0, 0);
		wheel.setHandler2(messageHandler, 1);
		wheel.clearGallery();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Asks for the wheel to be laid out again once the view is shown.
		if (visibility == View.VISIBLE && wheel != null)
			wheel.requestLayout();
	}
}
