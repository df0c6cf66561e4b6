/*
 * Maps the animator's current frame onto one view property, with kind picking both the target's
 * type and the value's type, so a wrong pairing throws ClassCastException on the first frame.
 */
package app.ui.anim

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.camera.AnimatedMenuController
import com.google.android.material.animation.AnimationUtils
import inputfield.ClickTimeTracker

/**
 * Animator update listener shared by several animations. [kind] selects the
 * behaviour: 0 fades the drawer scrim, 1 resizes the menu container, any other
 * value fades the tracker's view.
 */
class AnimatorUpdateHandler(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fraction = animation.animatedFraction
                // The alpha runs from CollapseAnimationListener.scrimAlpha at fraction 0 down to 0
                // at fraction 1, rounded to an Int. Only the alpha of the fixed scrim color
                // changes.
                val argb = AnimationUtils.lerp(CollapseAnimationListener.scrimAlpha, 0, fraction)
                (target as DrawerLayout).setScrimColor(ColorUtils.setAlphaComponent(-1728053248, argb))
            }
            1 -> {
                val ctrl = target as AnimatedMenuController
                val lp = ctrl.menuContainer.layoutParams
                // animatedValue must be an Int here and a Float in the last branch.
                val width = animation.animatedValue as Int
                lp.width = width
                ctrl.menuContainer.requestLayout()
            }
            else -> {
                val tracker = target as ClickTimeTracker
                tracker.fadeView.setAlpha(animation.animatedValue as Float)
            }
        }
    }
}
