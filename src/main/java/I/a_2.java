package I;

import androidx.core.graphics.ColorUtils;

/**
 * androidx.core.graphics.ColorUtils under the obfuscated name the code calls: d sets a colour's
 * alpha, b composites a colour over another, a is the per-thread XYZ buffer.
 */
public final class a_2 {
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    private a_2() {
    }

    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int d(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
