package styleables;

/** Attribute arrays the views read from styles (obtainStyledAttributes wants them in ascending order). */
public final class StyleableArrays {
    /** A text appearance's sizes: 2 is android:lineHeight, 4 is the app's lineHeight. */
    public static final int[] textAppearance = {
            android.R.attr.textSize,
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            android.R.attr.textFontWeight,
            com.google.android.material.R.attr.lineHeight
    };

    private StyleableArrays() {
    }
}
