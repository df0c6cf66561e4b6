package animation;

import com.elrano.mobilecho.R;

/**
 * Styleable attribute arrays under the name CircleProgressBar reads them from: indices 0 max,
 * 1 min, 2 progress, 3 stroke width, 4 centre dot size, 5 background colour, 6 progress colour.
 */
public final class ExpandAnimationListener {
    private ExpandAnimationListener() {
    }

    public static final int[] circleProgressBarAttrs = R.styleable.CircleProgressBar;
}
