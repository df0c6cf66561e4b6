/*
 * Computes a translucent black shadow color once, at construction, by setting the alpha of opaque
 * black to 68 out of 255, about 27 percent opacity.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

    public final int shadowColor;

    public ShadowPaints() {
        new Path();
        Paint shadowClearPaint = new Paint();
        Paint shadowPaint = new Paint();
        // Only the alpha byte is replaced, so the stored value is 0x44000000 (68 is 0x44).
        shadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);

        shadowPaint.setColor(shadowColor);
        shadowClearPaint.setColor(0);

        Paint rectPaint = new Paint(Paint.DITHER_FLAG);
        rectPaint.setStyle(Paint.Style.FILL);

        new Paint(rectPaint);
    }
}
