package g0;

import android.animation.ValueAnimator;

/** Follows the system's animator duration scale for the animation handler (API 33+). */
public final class a_2 implements ValueAnimator.DurationScaleChangeListener {
    public final c_2 handler;

    public a_2(c_2 handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        handler.g = scale;
    }
}
