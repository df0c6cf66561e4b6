/*
 * Acts on one of two kinds of target when a view animation runs, chosen by type. With type 0 the
 * target is a FormulaKeypad: its keys are made unclickable when the animation starts and clickable
 * again when it ends, so taps are ignored while it runs. With any other type the target is an
 * AbstractThumbnailPanel, and both its portrait and landscape root layouts are set to GONE when
 * the animation ends.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.animation.Animation;

public final class AnimationCallback implements Animation.AnimationListener {

    public final int type;

    /**
     * Its runtime class must match type, because each branch casts it; a mismatch throws
     * ClassCastException on the first callback.
     */
    public final Object target;

    public AnimationCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void handleAnimation(Animation animation) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                ((FormulaKeypad) this.target).setAllKeysClickable(true);
                return;
            default:
                // Only this branch checks its argument, so a null animation throws here, while
                // type 0 ignores it.
                Intrinsics.checkNotNullParameter(animation, "animation");
                AbstractThumbnailPanel panel = (AbstractThumbnailPanel) this.target;
                panel.getPortRootLayout().setVisibility(View.GONE);
                panel.getLandRootLayout().setVisibility(View.GONE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                ((FormulaKeypad) this.target).setAllKeysClickable(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }
}
