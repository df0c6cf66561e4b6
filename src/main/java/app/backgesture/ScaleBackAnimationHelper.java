/*
 * Shrinks a bottom-anchored view on both axes as back progress grows, using two pixel limits from
 * dimension resources, and builds the animator that restores it. applyProgress sets the view and
 * child scales directly on each call. createRestoreAnimator returns an unstarted AnimatorSet back
 * to scale 1, which the caller must start.
 */
package app.backgesture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import app.interpolation.PresetInterpolator;
import app.math.AnimationMath;
import com.elrano.mobilecho.R;

public final class ScaleBackAnimationHelper extends BackAnimationHelper
{

    // Fields

    public final float marginX;
    public final float marginY;

    // Constructor

    public ScaleBackAnimationHelper(final View view)
    {

        super(view);

        final var resources = view.getResources();

        this.marginX = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.marginY = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);

    }

    // Overridden methods

    @NonNull
    @Override
    public final AnimatorSet createRestoreAnimator()
    {

        // Animates the container's X and Y scales and each child's Y scale to 1, undoing what
        // applyProgress sets.
        final var animatorSet = new AnimatorSet();
        final var view = this.view;

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.00f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.00f)
                        );

        if (view instanceof ViewGroup)
        {

            final var viewGroup = (ViewGroup) view;
            View child;

            for (var childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++)
            {
                child = viewGroup.getChildAt(childIndex);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.00f));
            }
        }

        // Only the interpolator is set here; duration is left to the caller.
        animatorSet.setInterpolator(new PresetInterpolator(1));
        return animatorSet;
    }

    @Override
    public final void applyProgress(@FloatRange(from = 0.0D, to = 1.0D) final float progress)
    {

        final var interpolatedProgress = this.interpolator.getInterpolation(progress);
        final var view = this.view;

        final float width = view.getWidth();
        final float height = view.getHeight();

        // A view that has not been laid out has zero size; returning avoids dividing the limits by
        // zero.
        if (width <= 0.0f || height <= 0.0f)
        {
            return;
        }

        // Limits become scale fractions of the current size; for example, width 400 and marginX 24
        // give 0.06, the X fraction removed as progress grows.
        final var scaleXInterpolationPx = this.marginX / width;
        final var scaleYInterpolationPx = this.marginY / height;
        final var scaleXProgress = AnimationMath.lerp(0.00f, scaleXInterpolationPx, interpolatedProgress);
        final var scaleYProgress = AnimationMath.lerp(0.00f, scaleYInterpolationPx, interpolatedProgress);

        final float newScaleX = 1.00f - scaleXProgress;
        final float newScaleY = 1.00f - scaleYProgress;

        if (Float.isNaN(newScaleX) || Float.isNaN(newScaleY))
        {
            return;
        }

        view.setScaleX(newScaleX);
        // Pivot Y at the bottom keeps the bottom edge fixed while the view shrinks upward.
        view.setPivotY(height);
        view.setScaleY(newScaleY);

        if (view instanceof ViewGroup)
        {

            final var viewGroup = (ViewGroup) view;
            View child;

            for (var childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++)
            {
                child = viewGroup.getChildAt(childIndex);
                // Children pivot on the container's top edge, in child coordinates.
                child.setPivotY(-child.getTop());
                // A child Y scale of newScaleX / newScaleY makes each child's combined Y scale
                // equal the container's X scale, so content shrinks evenly instead of squashing.
                // For example, X 0.94 and Y 0.97 give about 0.969. A zero newScaleY falls back to
                // 1.
                child.setScaleY(newScaleY != 0.00f ? newScaleX / newScaleY : 1.00f);
            }

        }

    }

}
