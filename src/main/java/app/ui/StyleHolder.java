/*
 * Holds either a view with a two-int array, or a style source with an empty SparseArray and two
 * resource ids; the constructor used decides what data and cache contain.
 */
package app.ui;

import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;

import app.res.StyledAttributes;
import app.style.StyleSource;

public final class StyleHolder {
    public final Object data;
    public final Object cache;
    public int primaryResId;

    public int secondaryResId;

    public StyleHolder(View view) {
        data = new int[2];
        cache = view;
    }

    public StyleHolder(StyleSource data, StyledAttributes command) {
        cache = new SparseArray();
        this.data = data;
        TypedArray attr = (TypedArray) command.value;
        // getResourceId yields 0 for an unset attribute, so 0 here means no resource.
        primaryResId = attr.getResourceId(28, 0);
        secondaryResId = attr.getResourceId(53, 0);
    }
}
