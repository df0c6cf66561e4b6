/*
 * Animation that resizes a view's layout height in a straight line from a start height to an end
 * height. It also writes each step's height into a shared ExpandState.
 */
package sidemenu;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    public HeightAnimation(View view, int startHeight, int endHeight, ExpandState expandState) {
        this.view = view;
        this.startHeight = startHeight;
        this.expandState = expandState;
        this.heightDelta = endHeight - startHeight;
        // The start height is applied at once, before the first frame.
        view.getLayoutParams().height = startHeight;
        view.requestLayout();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        Intrinsics.checkNotNullParameter(transformation, "t");
        super.applyTransformation(interpolatedTime, transformation);
        ExpandState expandState = this.expandState;
        int delta = this.heightDelta;
        int start = this.startHeight;
        View view = this.view;
        // Before the end, height = start + (int)(delta × time): going from 100 to 300, time 0.25
        // gives 150. At time 1, the end height is set exactly, with no cast.
        if (interpolatedTime < 1.0f) {
            int currentHeight = start + ((int) (delta * interpolatedTime));
            view.getLayoutParams().height = currentHeight;
            expandState.currentHeight = currentHeight;
            view.requestLayout();
            return;
        }
        int finalHeight = start + delta;
        view.getLayoutParams().height = finalHeight;
        expandState.currentHeight = finalHeight;
        view.requestLayout();
    }

    public final ExpandState expandState;

    public final int startHeight;

    public final View view;
    public final int heightDelta;

}
