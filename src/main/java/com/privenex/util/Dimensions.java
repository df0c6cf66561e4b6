package com.privenex.util;

import android.content.Context;
import android.util.TypedValue;

/** Sizes in a unit (dip and the like) converted to pixels on the context's display. */
public final class Dimensions {
    private Dimensions() {
    }

    /** TypedValue.applyDimension with the context's display metrics. */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
