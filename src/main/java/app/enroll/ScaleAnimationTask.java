/*
 * Shrinks the target view vertically and the welcome header horizontally by the same factor in a
 * single 1100 ms animation. The factor is derived from a start height and a reference view's
 * current height.
 */
package app.enroll;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.animation.AnimationListener;
import com.elrano.mobilecho.R;

public final class ScaleAnimationTask implements Runnable {
    public final View targetView;
    public final float startHeight;
    public final View sizeReferenceView;
    public final WelcomeFragment fragment;

    public ScaleAnimationTask(View targetView, float startHeight, View sizeReferenceView, WelcomeFragment fragment) {
        this.targetView = targetView;
        this.startHeight = startHeight;
        this.sizeReferenceView = sizeReferenceView;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View v = targetView;
        // Pivots at the top-left corner, so the view shrinks toward its top and left edges.
        v.setPivotY(0.0F);
        v.setPivotX(0.0F);
        // Share of the start height left once the reference view's height is taken away
        float scale = (startHeight - (float)sizeReferenceView.getHeight()) * 100 / startHeight * 0.01F;
        Fragment frag = fragment;
        // requireView throws if the fragment has no view when the task runs.
        View authHeader = frag.requireView().findViewById(R.id.welcome_header);
        ObjectAnimator heightAnim = ObjectAnimator.ofFloat(v, "scaleY", new float[]{scale});
        ObjectAnimator widthAnim = ObjectAnimator.ofFloat(authHeader, "scaleX", new float[]{scale});
        AnimatorSet anim = (new AnimatorSet()).setDuration(1100L);
        AnimatorSet anim2 = anim;
        anim2.playTogether(new Animator[]{(Animator)heightAnim, (Animator)widthAnim});
        // Listener selector 10 with the fragment runs when the animation set ends or changes
        // state.
        anim2.addListener((Animator.AnimatorListener)(new AnimationListener(10, frag)));
        anim.start();
    }
}
