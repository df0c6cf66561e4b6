package app.animation;

import android.animation.ValueAnimator;

/** Follows the system's animator duration scale for the animation handler (API 33+). */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler handler;

    public DurationScaleListener(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        handler.durationScale = scale;
    }
}
