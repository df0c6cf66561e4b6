/*
 * Resets an EdgeBackAnimationHelper's view once its exit slide ends. Translation returns to 0, and
 * updateBackProgress2 runs at progress 0 with the edge and gravity captured in finishBackProgress,
 * re-applying the progress-0 pivots and scales.
 */
package app.backgesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShrinkAnimatorListener extends AnimatorListenerAdapter {

    public final EdgeBackAnimationHelper owner;
    public final boolean isLeft;
    public final int gravity;

    public ShrinkAnimatorListener(
            final EdgeBackAnimationHelper owner,
            final boolean isLeft,
            final int gravity)
    {

        this.owner = owner;
        this.isLeft = isLeft;
        this.gravity = gravity;

    }

    @Override
    public final void onAnimationEnd(final Animator animator)
    {

        final var owner = this.owner;
        owner.view.setTranslationX(0.00f);

        owner.updateBackProgress2(0.00f, this.isLeft, this.gravity);

    }

}
