/*
 * After the framework applies a text appearance, the view reads a line-height dimension from that
 * same appearance and sets it, unless a boolean theme attribute turns this off. resolveDimension
 * supplies the value and returns -1 when nothing is found, which leaves the line height untouched.
 */
package ui.lineheight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import com.elrano.mobilecho.R;

import styleables.StyleableArrays;

import themeattrs.ThemeAttrs;

/**
 * TextView that applies the line height of a text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {

    /**
     * Returns the first dimension found at the given indices, resolving theme attribute references, or -1.
     */
    public static int resolveDimension(Context context, TypedArray a, int... attrIds) {
        int resId = -1;
        // The loop stops at the first non-negative size; for example, if index 2 yields -1, index
        // 4 is tried next.
        for (int i=0; i<attrIds.length && resId<0; i++) {
            int attrId = attrIds[i];
            TypedValue v = new TypedValue();
            if (a.getValue(attrId, v) && v.type == TypedValue.TYPE_ATTRIBUTE) {
                // A theme attribute reference holds only the attribute id in data, so the size has
                // to be looked up through the theme.
                TypedArray a2 = context.getTheme().obtainStyledAttributes(new int[] { v.data });
                resId = a2.getDimensionPixelSize(0, -1);
                a2.recycle();
            } else {
                resId = a.getDimensionPixelSize(attrId, -1);
            }
        }
        return resId;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Boolean theme attribute checked before the appearance's line height is applied
        if (ThemeAttrs.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray a = context.getTheme().obtainStyledAttributes(resId, StyleableArrays.textAppearance);
            int value = resolveDimension(getContext(), a, 2, 4);
            a.recycle();
            if (value >= 0) setLineHeight(value);
        }
    }

    public LineHeightTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

}
