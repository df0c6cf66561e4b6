package app.backgesture;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.motion.MotionUtils;

import app.backevent.BackEventData;

/**
 * Base of the back-gesture animations of one view: the progress interpolator and durations from
 * the theme's motion attributes, and the gesture's last event.
 */
public abstract class BackAnimationHelper {
    public final View view;
    public final TimeInterpolator interpolator;
    public final int maxDuration;
    public final int duration;
    public final int cancelDuration;
    public BackEventData backEvent;

    public BackAnimationHelper(View view) {
        this.view = view;
        android.content.Context context = view.getContext();
        this.interpolator = MotionUtils.resolveThemeInterpolator(context,
                com.google.android.material.R.attr.motionEasingStandardDecelerateInterpolator,
                PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.maxDuration = MotionUtils.resolveThemeDuration(context, com.google.android.material.R.attr.motionDurationMedium2, 300);
        this.duration = MotionUtils.resolveThemeDuration(context, com.google.android.material.R.attr.motionDurationShort3, 150);
        this.cancelDuration = MotionUtils.resolveThemeDuration(context, com.google.android.material.R.attr.motionDurationShort2, 100);
    }

    /** The gesture starts: keeps its first event. */
    public void startBackProgress(BackEventData event) {
        this.backEvent = event;
    }

    /** The gesture moves on: keeps the event and draws its progress. */
    public void updateBackProgress(BackEventData event) {
        this.backEvent = event;
        applyProgress(event.progress);
    }

    /** The animator that brings the view back to its rest state. */
    public AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                android.animation.ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f),
                android.animation.ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        return animatorSet;
    }

    /** Draws the gesture's progress (0..1) on the view. */
    public void applyProgress(float progress) {
    }
}
