/*
 * Image view that can paint a filled horizontal bar over its image, in pointer_red or in a color
 * given to setColor. The bar is placed for a 36 dp square box and recentered in views that are not
 * square. setColor and setMarker only change fields, so their effect appears at the next draw.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.branovex.R;
import com.privenex.util.Utils;

public class MarkerModeImageView extends AppCompatImageView {

	public Paint paint = null;
	public Rect bounds = null;
	public boolean markerVisible = false;

	public MarkerModeImageView(Context context) {
		super(context, null);
		init();
	}

	public MarkerModeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarkerModeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public final void init() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getContext().getColor(R.color.pointer_red));
		bounds = new Rect();
		// The bar spans 6 to 32 dp across and 29.33 to 30.67 dp down, a strip 26 dp wide and about
		// 1.33 dp tall near the bottom of a 36 dp box.
		bounds.set(
				Utils.dipToPixel(getContext(), 6f),
				Utils.dipToPixel(getContext(), 29.33f),
				Utils.dipToPixel(getContext(), 32f),
				Utils.dipToPixel(getContext(), 30.67f));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (markerVisible)
			canvas.drawRect(bounds, paint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only sizes that are not square are offset: the rect is reset and moved by half the
		// difference from 36 dp. For example, at density 1 a 56 by 36 view gives dx 10 and dy 0,
		// so the bar runs from 16 to 42. Square views keep the placement from init.
		if (bounds != null && w != h) {
			int d = Utils.dipToPixel(getContext(), 36f);
			int dx = Math.round((w - d) / 2.0f);
			int dy = Math.round((h - d) / 2.0f);
			bounds.set(
					Utils.dipToPixel(getContext(), 6f),
					Utils.dipToPixel(getContext(), 29.33f),
					Utils.dipToPixel(getContext(), 32f),
					Utils.dipToPixel(getContext(), 30.67f));
			bounds.offset(dx, dy);
		}
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setMarker(boolean markerVisible) {
		this.markerVisible = markerVisible;
	}
}
