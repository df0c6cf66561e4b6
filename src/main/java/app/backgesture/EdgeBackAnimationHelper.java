/*
 * Animates a side-anchored view through a predictive back gesture, using three pixel limits read
 * from dimension resources. updateBackProgress2 scales the view and counter-scales its children
 * from a progress value and the swiped edge. finishBackProgress slides the view off toward its
 * anchored side, then ShrinkAnimatorListener resets translation and re-applies progress 0.
 * cancelBackProgress2 animates the scales back to 1. The view, the backEvent field, the
 * interpolator and the durations come from the superclass.
 */
package app.backgesture;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.backevent.BackEventData;
import app.interpolation.PresetInterpolator;
import app.math.AnimationMath;
import com.elrano.mobilecho.R;

public final class EdgeBackAnimationHelper extends BackAnimationHelper {

    // Fields

    public final float maxWidthOffset;
    public final float maxTranslationX;
    public final float maxHeightOffset;

    // Constructor

    public EdgeBackAnimationHelper(final View view)
    {

        super(view);

        final var resources = view.getResources();

        // These are absolute pixel distances; updateBackProgress2 divides them by the view's
        // current size to turn them into scale fractions.
        this.maxWidthOffset = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxTranslationX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxHeightOffset = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);

    }

    public final void cancelBackProgress2()
    {
        if (this.backEvent == null)
        {
            Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }

        // The event is cleared before animating, so a second cancel logs the warning and returns
        // without starting another animation.
        final var lastEvent = this.backEvent;
        this.backEvent = null;

        if (lastEvent == null)
        {
            return;
        }

        final var animatorSet =  new AnimatorSet();
        final var view = this.view;

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.00f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.00f)
        );

        // Each child's Y scale is animated back alongside the container.
        if (view instanceof ViewGroup)
        {

            final var viewGroup = (ViewGroup) view;
            View child;

            for (var index = 0; index < viewGroup.getChildCount(); index++)
            {
                child = viewGroup.getChildAt(index);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.00f));
            }
        }

        animatorSet.setDuration(this.cancelDuration);
        animatorSet.start();

    }

    public final void finishBackProgress(
            final BackEventData event,
            final int gravity,
            final AnimatorListenerAdapter listener,
            final ValueAnimator.AnimatorUpdateListener animUpdater)
    {

        // Edge 0 is treated as the left edge; the flag is passed to ShrinkAnimatorListener for the
        // final reset.
        boolean isLeft = event.edge == 0;
        final var view = this.view;

        // True when the gravity, resolved against the layout direction, includes LEFT, meaning the
        // view is anchored on the left.
        final boolean isPercolated = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;

        final var scaledWidth = view.getWidth() * view.getScaleX();
        var margin = 0;

        final var layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
        {
            final var marginLayout = (ViewGroup.MarginLayoutParams) layoutParams;
            // Only the margin on the anchored side is counted, so the slide also covers that gap.
            margin = isPercolated ? marginLayout.leftMargin : marginLayout.rightMargin;
        }

        final var totalWidth = scaledWidth + margin;
        // Example: width 300, scaleX 0.9 and leftMargin 16 with left gravity give 270 + 16 = 286,
        // so the view slides to -286. Right gravity uses rightMargin and a positive value.
        final var translation = isPercolated ? -totalWidth : totalWidth;
        final var objAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translation);

        if (animUpdater != null)
        {
            objAnim.addUpdateListener(animUpdater);
        }

        objAnim.setInterpolator(new PresetInterpolator(1));
        // Duration is derived by AnimationMath.scaledDuration from maxDuration, the event's
        // progress and duration.
        objAnim.setDuration(AnimationMath.scaledDuration(this.maxDuration, event.progress, this.duration));
        // ShrinkAnimatorListener is added before the caller's listener; when the slide ends it
        // zeroes translation and re-applies the progress-0 scales.
        objAnim.addListener(new ShrinkAnimatorListener(this, isLeft, gravity));
        objAnim.addListener(listener);
        objAnim.start();

    }

    public final void updateBackProgress2(float progress, final boolean isLeft, final int gravity)
    {

        final var interpolatedProgress = this.interpolator.getInterpolation(progress);
        final var view = this.view;

        // Uses the same left-anchor test as finishBackProgress; isDifferent is true when the
        // gesture comes from the side opposite the anchor.
        final boolean isPercolated = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        final boolean isDifferent = isLeft != isPercolated;

        final var width = view.getWidth();
        final var height = view.getHeight();

        // Before layout the size is zero; returning here also avoids dividing the limits by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }

        // Limits become fractions of the current size; for example, width 400 and maxWidthOffset
        // 20 give 0.05.
        final var translationXAmount = this.maxWidthOffset / width;
        final var translationXProgress = this.maxTranslationX / width;
        final var scaleYProgress = this.maxHeightOffset / height;

        // The pivot sits on the anchored edge, so scaling keeps that edge in place.
        view.setPivotX(isPercolated ? 0.00f : width);

        // The lerp target is negative when isDifferent, so the view narrows, and positive
        // otherwise, so it widens, in both cases by interpolated progress.
        final var scaleXAmount = AnimationMath.lerp(0.00f, isDifferent ? -translationXAmount : translationXProgress, interpolatedProgress);
        final float newScaleX = 1.00f + scaleXAmount;
        final float newScaleY = 1.00f - AnimationMath.lerp(0.00f, scaleYProgress, interpolatedProgress);

        // A NaN scale is never applied; the view keeps its previous scales.
        if (Float.isNaN(newScaleX) || Float.isNaN(newScaleY))
        {
            return;
        }

        view.setScaleX(newScaleX);
        view.setScaleY(newScaleY);

        if (view instanceof ViewGroup) {

            final var viewGroup = (ViewGroup) view;

            float pivotX;
            float scaledPivotX;
            float scaledSX;

            for (int index = 0; index < viewGroup.getChildCount(); index++) {

                final var child = viewGroup.getChildAt(index);

                if (isPercolated)
                {
                    // With left anchoring the child pivot lands at width - child.getLeft(), the
                    // container's right edge in child coordinates; otherwise it lands at the
                    // container's left edge.
                    scaledPivotX = width - child.getRight();
                    pivotX = scaledPivotX + child.getWidth();
                } else
                {
                    pivotX = -child.getLeft();
                }

                child.setPivotX(pivotX);
                // Pivot Y sits at the container's top edge, in child coordinates.
                child.setPivotY(-child.getTop());

                // Children keep an X scale of 1 when isDifferent; otherwise they cancel the added
                // amount with 1 - scaleXAmount.
                scaledSX = isDifferent ? 1.00f : 1.00f - scaleXAmount;
                // Child Y scale is newScaleX / newScaleY times the child X scale, so the combined
                // Y scale (newScaleY times it) equals the combined X scale (newScaleX times
                // scaledSX) and children keep their proportions. A zero newScaleY falls back to 1.
                scaledPivotX = newScaleY != 0.00f ? newScaleX / newScaleY * scaledSX : 1.00f;

                if (!Float.isNaN(scaledSX) && !Float.isNaN(scaledPivotX))
                {
                    child.setScaleX(scaledSX);
                    child.setScaleY(scaledPivotX);
                }

            }
        }

    }

}
