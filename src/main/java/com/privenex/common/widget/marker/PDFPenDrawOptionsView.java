/*
 * Provides the pen and highlighter option panel: it inflates a layout with a thickness wheel, five
 * preset thickness buttons and twelve color swatches, and keeps a separate color and thickness for
 * pencil and for highlighter. Input arrives through the preset and swatch click listeners, or as a
 * main-thread Handler message with code 1 posted by the wheel. Each change is written into the
 * field for the current drawType, and the matching Runnable is then run. Both Runnables run
 * without a null check, so setChangeListeners has to come before setup, setInitStyle or any user
 * input. refreshPresetViews links the wheel to the handler.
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
import com.privenex.branovex.ResourceIds;

import java.util.Locale;

//PDF 전자펜 스타일 적용, 핸들러를 사용하여 적용하는 형태의 뷰클레스
public class PDFPenDrawOptionsView extends LinearLayout {

    /** 그리기 타입 정의 */
    public static enum DrawType {
        PENCIL, HIGHLIGHTER;
    }

    public WheelButton thicknessWheel = null;
    public ImageView[] thicknessButtons = null;
    public AppCompatImageView[] colorButtons = null;

    /**
     * Picks which pair of fields (pencil or highlighter) a thickness or color change is written
     * into, and which Runnable is run afterwards.
     */
    public DrawType drawType = DrawType.PENCIL;
    /**
     * Working thickness being edited; onThicknessChanged copies it into pencilThickness or
     * highlighterThickness.
     */
    public int thickness = 1;
    public int color = Color.RED;
    public int pencilColor;
    public int pencilThickness = 1;
    public int highlighterColor;
    public int highlighterThickness = 9;
    public final Context context;

    /**
     * One value per preset button, stored as each button's tag in initViews; all lie inside the
     * wheel's 1 to 12 range.
     */
    public final int[] presetThicknesses = {1, 4, 7,10,12};
    public Runnable pencilChangeListener;
    public Runnable highlighterChangeListener;

    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

	public PDFPenDrawOptionsView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PDFPenDrawOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * The tag is the Integer set in initViews, so a click on the third preset passes 7.
	 */
	public final View.OnClickListener thicknessClickListener = view -> setThickness((int)view.getTag());

	/**
	 * Moves the wheel without animation before propagating, so the wheel and the preset highlight
	 * show the same value.
	 */
	private void setThickness(int thickness) {
        this.thickness = thickness;
        thicknessWheel.setSelectionAnimated(thickness, false);
        onThicknessChanged();
    }

	/**
	 * PDF 전자펜 Handler 초기화
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Code 1 is the value registered with setHandler2 in refreshPresetViews; any other
			// code is ignored.
			switch (msg.what) {
			case 1: // 펜 굵기 선택 핸들러
				thickness = thicknessWheel.getIntData();
				onThicknessChanged();
				break;
			}

		}
	};

    /**
     * Highlights only the preset whose tag equals thickness; a wheel value such as 5 leaves every
     * preset unselected. It returns early while the buttons are not built yet, and in that case no
     * listener runs.
     */
    public final void onThicknessChanged() {
        if (thicknessButtons == null) return;

        for (ImageView button : thicknessButtons) {
            button.setSelected(thickness == (int)button.getTag());
        }

        switch (drawType) {
	        case HIGHLIGHTER:
	        	highlighterThickness = thickness;
	        	highlighterChangeListener.run();
	        	break;
	        case PENCIL:
	        	pencilThickness = thickness;
	        	pencilChangeListener.run();
	        	break;
        }
    }

	public final void initViews() {
		// The layout is inflated without a parent and then added as this view's child, so
		// findViewById below searches it.
		addView(LayoutInflater.from(context).inflate( ResourceIds.layout.common_pendraw_options, null));
		
        thicknessWheel = findViewById( ResourceIds.id.pen_drawing_seekbar);
        thicknessWheel.setupWheel( context, 2, 7);
        thicknessWheel.setRange(1, 12, 13, 1, 1);

        thicknessButtons = new ImageView[5];
        for (int i=0; i<thicknessButtons.length; i++) {
            // Buttons are looked up by name, so the layout has to define pen_size_1 to pen_size_5.
            int id = getResources().getIdentifier(String.format(Locale.ROOT, "pen_size_%d", (i + 1)), "id", context.getPackageName());
            thicknessButtons[i] = findViewById(id);
            thicknessButtons[i].setOnClickListener(thicknessClickListener);
            thicknessButtons[i].setTag(presetThicknesses[i]);
        }
        // The palette is read once; its first twelve entries are matched by index to the twelve
        // swatches, so it needs at least twelve colors.
        TypedArray array = getResources().obtainTypedArray( ResourceIds.array.palette_slideshow_presentation);
        int[] colors = new int[array.length()];
        for (int i=0; i<colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();

        colorButtons = new AppCompatImageView[12];
        for (int i=0; i<colorButtons.length; i++) {
            // %02d gives names pen_draw_color_01 to pen_draw_color_12.
            int id = getResources().getIdentifier(String.format(Locale.ROOT, "pen_draw_color_%02d", (i + 1)), "id", context.getPackageName());
            colorButtons[i] = findViewById(id);
            colorButtons[i].setOnClickListener(colorClickListener);
            applyColorBackground(colorButtons[i], colors[i]);
        }

        // Starting colors per mode; setup and setInitStyle replace them.
        pencilColor = getResources().getColor( ResourceIds.color.pen_color06, context.getTheme());
        highlighterColor = getResources().getColor(ResourceIds.color.pen_color07, context.getTheme());

        setFocusable(true);
	}

    /**
     * Order matters: setOtherColor clears every swatch, and syncThicknessAndColor then reselects
     * the swatch matching the new color and runs the current mode's listener.
     */
    public void setup(DrawType type, int thickness, int color) {
        drawType = type;
        this.thickness = thickness;
        setOtherColor(color);
        syncThicknessAndColor();
        refreshPresetViews();
    }

    public final View.OnClickListener colorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The previous swatch is found by the old color before color is overwritten; otherwise
			// it could not be deselected.
			View selected = getColorView();
			if (selected != null)
			    selected.setSelected(false);

		    view.setSelected(true);
		    color = (int) view.getTag();

		    setCurrentColor(color);

		    switch (drawType) {
		    	case HIGHLIGHTER:
		    		highlighterColor = color;
		    		highlighterChangeListener.run();
		    		break;
		    	case PENCIL:
		    		pencilColor = color;
		    		pencilChangeListener.run();
		    		break;
		    }

		}
    };

    /**
     * Stores the color for the current mode only, without running any listener.
     */
    public final void setCurrentColor(int color) {
        switch (drawType) {
        case HIGHLIGHTER:
            highlighterColor = color;
            break;
        case PENCIL:
            pencilColor = color;
            break;
        }
    }

    /**
     * Icon sizes come from 4 * (i < 2 ? i + 1 : i + 2) dp, giving 4, 8, 16, 20 and 24 for the five
     * presets; width and height are equal, so the ovals are circles.
     */
    public final void refreshPresetViews() {
        if (thicknessButtons == null) return;

        for (int i=0; i<thicknessButtons.length; i++) {
            applyThicknessIcon(thicknessButtons[i], ResourceIds.drawable.ribbon_pen_width_preset_button_layer_list,
            		ResourceIds.id.ribbonPenWidthPresetCircle, 4 * ((1 < i) ? 2 + i : 1 + i), 4 * ((1 < i) ? 2 + i : 1 + i));
        }

        thicknessWheel.setStyleType(styleType);
        thicknessWheel.setPadding(0, 0, 0, 0);
        // Code 1 here is the case handled in handleMessage.
        thicknessWheel.setHandler2( handler, 1);
        thicknessWheel.clearGallery();
    }

	public void setChangeListeners(Runnable pencilChanger, Runnable highlighterChanger) {
		pencilChangeListener = pencilChanger;
		highlighterChangeListener = highlighterChanger;
	}
	
	/**
	 * Rebuilds the preset icons with the same sizes, so a changed theme accent is resolved again;
	 * thicknessButtons is set by initViews in both constructors.
	 */
	public void refreshStyle() {
		for (int i=0; i<thicknessButtons.length; i++) {
            applyThicknessIcon(thicknessButtons[i], ResourceIds.drawable.ribbon_pen_width_preset_button_layer_list,
            		ResourceIds.id.ribbonPenWidthPresetCircle, 4 * ((1 < i) ? 2 + i : 1 + i), 4 * ((1 < i) ? 2 + i : 1 + i));
        }
		thicknessWheel.refreshButtonImages();
	}

	/**
	 * The tag keeps the color so getColorView and colorClickListener can read it back. The pressed
	 * state is drawn at alpha 0x4d (about 30%). The empty state set must be added last, because a
	 * StateListDrawable uses the first state that matches.
	 */
	public final void applyColorBackground(AppCompatImageView view, int color) {
		view.setTag(color);

		StateListDrawable stateListDrawable = new StateListDrawable();

		ColorDrawable selectedDrawable = new ColorDrawable(color);
		ColorDrawable enabledDrawable = new ColorDrawable(color);
		enabledDrawable.setAlpha(0x4d);

		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, enabledDrawable);
		stateListDrawable.addState(new int[] {}, selectedDrawable);
		
		view.setBackground(stateListDrawable);
	}

    /**
     * Linear search by color tag: the first matching swatch is returned, and null is returned when
     * the color is not in the palette.
     */
    private AppCompatImageView getColorView() {
        if (colorButtons == null) return null;

        for (AppCompatImageView view : colorButtons) {
            if (color == (int)view.getTag()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Clears every swatch so that callers can select only the one matching the new color.
     */
    private void setOtherColor(int color) {
		this.color = color;
		setCurrentColor(color);

        clearColorSelection();
	}

	/**
	 * wPx and hPx are given in dp and converted to pixels. Both state drawables start from the
	 * same resource: the unselected copy is tinted with ribbon_preset_oval_color, and the selected
	 * copy is tinted with the theme's colorAccent.
	 */
	public final void applyThicknessIcon(ImageView imageView, final int drawableId, final int ovalId, final int wPx, final int hPx) {
		if (null == imageView) {
			return;
		}
		Resources resources = context.getResources();
		TypedValue typeValue = new TypedValue();

		// background drawable tinting by resolved theme color
		final int oriWPx = wPx;
		final int oriHPx = hPx;
		final int WPx = (int) Dimensions.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, oriWPx);
		final int HPx = (int) Dimensions.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, oriHPx);

		// 0. Check theme
		context.getTheme().resolveAttribute(ResourceIds.attr.colorAccent, typeValue, true);
		final int color = resources.getColor(typeValue.resourceId, context.getTheme());

		// 1. Load preset drawable
		Drawable backDrawable = getResources().getDrawable(drawableId, context.getTheme()).mutate();

		// 1.1 Tint unselected oval
		if (backDrawable instanceof LayerDrawable) {
			// The layer found by ovalId is cast to GradientDrawable, so the layer-list resource
			// has to use a shape there.
			GradientDrawable oval_preset = (GradientDrawable) ((LayerDrawable) backDrawable).findDrawableByLayerId(ovalId);
			oval_preset.setColor(resources.getColor(ResourceIds.color.ribbon_preset_oval_color, context.getTheme()));
			oval_preset.setSize(WPx, HPx);
		}

		// 2. Set selected background
		Drawable backDrawableSelected = backDrawable.getConstantState().newDrawable().mutate();
		if (backDrawableSelected instanceof LayerDrawable) {
			GradientDrawable oval_preset_selected = (GradientDrawable) ((LayerDrawable) backDrawableSelected).findDrawableByLayerId(ovalId);
			oval_preset_selected.setColor(color);
			oval_preset_selected.setSize(WPx, HPx);
		}

		// 3. Add state drawable and set
		StateListDrawable drawable = new StateListDrawable();
		// state_selected is added before the catch-all empty state, so selected buttons show the
		// accent oval.
		drawable.addState(new int[]{android.R.attr.state_selected}, backDrawableSelected);
		drawable.addState(new int[]{}, backDrawable);

		// Clearing the background leaves only the state image visible.
		imageView.setBackground(null);
		imageView.setImageDrawable(drawable);
	}

	public final void clearColorSelection() {
        if (colorButtons == null) return;
        
        for (AppCompatImageView view : colorButtons) {
            view.setSelected(false);
        }
    }
	
	/**
	 * Sets the wheel, propagates the thickness (running the current listener), then marks the
	 * swatch whose tag equals color, if there is one.
	 */
	public final void syncThicknessAndColor() {
		thicknessWheel.setSelectionAnimated(thickness, false);
        onThicknessChanged();

        View colorView = getColorView();
        if (colorView != null) {
            colorView.setSelected(true);
        }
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
	 * Reads the wheel directly. For HIGHLIGHTER the value is stored in highlighterThickness; for
	 * PENCIL it is stored in thickness.
	 */
	public int getThickness() {
		switch (drawType) {
	        case HIGHLIGHTER:
	        	highlighterThickness = thicknessWheel.getIntData();
	        	return highlighterThickness;
	        case PENCIL:
	        	thickness = thicknessWheel.getIntData();
	        	return thickness;
        }
		return thickness;
	}

	public DrawType getType() {
		return drawType;
	}

	/**
	 * Restores the stored thickness and color of the chosen mode; setThickness runs that mode's
	 * listener, and the swatch is then reselected by color.
	 */
	public void setInitStyle(DrawType type) {
        drawType = type;
        if(drawType == DrawType.HIGHLIGHTER){
            setThickness(highlighterThickness);
            setOtherColor(highlighterColor);
        }
        else{
            setThickness(pencilThickness);
            setOtherColor(pencilColor);
        }
        View colorView = getColorView();
        if (colorView != null) {
            colorView.setSelected(true);
        }
	}
	
	public void setStyleType(GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
	}
	
	/**
	 * Each time the view becomes visible, the wheel is asked to lay out again; other visibility
	 * values only pass through.
	 */
	@Override
	public void setVisibility(int visibility) {
		
		super.setVisibility(visibility);
		if(visibility != VISIBLE)
			return;
		
		if (thicknessWheel != null) {
			thicknessWheel.requestLayout();
		}
	}
}
