package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {

    public final int shadowColor;

    public ShadowPaints() {
        new Path();
        Paint shadowClearPaint = new Paint();
        Paint shadowPaint = new Paint();
        // -16777216 is 0xFF000000, opaque black. Only the result for 68 is kept as shadowColor.
        shadowColor = I.a_2.d(-16777216, 68);
        I.a_2.d(-16777216, 20);
        I.a_2.d(-16777216, 0);

        shadowPaint.setColor(shadowColor);
        shadowClearPaint.setColor(0);

        Paint rectPaint = new Paint(Paint.DITHER_FLAG);
        rectPaint.setStyle(Paint.Style.FILL);

        new Paint(rectPaint);
    }
}
