/*
 * Turns horizontal flings on the formula keypad into keypad page changes. An accepted fling steps
 * the owner's actionBarType through 1, 2 and 3 and shows that page. It then swaps which of the top
 * and bottom bars is visible, with a slide animation whose direction follows the swipe. The
 * owner's alternateLayout flag records which bar is showing, and both animations report to the
 * owner's keypadState listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privenex.branovex.ResourceIds;

public final class ToolbarFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final FormulaKeypad owner;

    public ToolbarFlingListener(FormulaKeypad owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        boolean animDirection;

        // Both the horizontal speed and the horizontal distance must exceed 50. A quick but short
        // flick, or a long slow drag, returns false and changes nothing.
        if (Math.abs(velocityX) > 50.0F
                && Math.abs(e2.getX() - e1.getX()) > 50.0F) {
            Animation miniKeypadInAnimation;
            Animation miniKeypadOutAnimation;
            // The flag flips on every accepted fling in either direction, so two flings in a row
            // bring the same bar back.
            this.owner.alternateLayout = !this.owner.alternateLayout;

            // A start point right of the end point is a leftward swipe: 1 goes to 2, 2 to 3, and 3
            // wraps to 1. A rightward swipe reverses this. With any other value the type stays as
            // it is, but the page is still set and the bars still swap.
            if (e1.getX() > e2.getX()) {
                animDirection = true;

                if (this.owner.actionBarType == 1)
                    this.owner.actionBarType = 2;
                else if (this.owner.actionBarType == 2)
                    this.owner.actionBarType = 3;
                else if (this.owner.actionBarType == 3)
                    this.owner.actionBarType = 1;
            } else {
                animDirection = false;

                if (this.owner.actionBarType == 1)
                    this.owner.actionBarType = 3;
                else if (this.owner.actionBarType == 2)
                    this.owner.actionBarType = 1;
                else if (this.owner.actionBarType == 3)
                    this.owner.actionBarType = 2;
            }

            this.owner.setKeypadPage(this.owner.actionBarType);

            if (animDirection) {
                miniKeypadInAnimation = AnimationUtils.loadAnimation(
                        owner.host,
                        ResourceIds.anim.sheet_fx_toolbar_left_in);
                miniKeypadOutAnimation = AnimationUtils.loadAnimation(
                        owner.host, ResourceIds.anim.sheet_fx_toolbar_left_out);
            } else {
                miniKeypadInAnimation = AnimationUtils.loadAnimation(
                        this.owner.host, ResourceIds.anim.sheet_fx_toolbar_right_in);
                miniKeypadOutAnimation = AnimationUtils.loadAnimation(
                        this.owner.host, ResourceIds.anim.sheet_fx_toolbar_right_out);
            }

            miniKeypadOutAnimation.setAnimationListener(this.owner.keypadState);
            miniKeypadInAnimation.setAnimationListener(this.owner.keypadState);

            // The visibility changes take effect at once, and the animations play over them: the
            // bar being hidden slides out while the other slides in.
            if (this.owner.alternateLayout) {
                this.owner.topBar.startAnimation(miniKeypadOutAnimation);
                this.owner.bottomBar.startAnimation(miniKeypadInAnimation);
                this.owner.topBar.setVisibility(View.GONE);
                this.owner.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.owner.bottomBar.startAnimation(miniKeypadOutAnimation);
                this.owner.topBar.startAnimation(miniKeypadInAnimation);
                this.owner.bottomBar.setVisibility(View.GONE);
                this.owner.topBar.setVisibility(View.VISIBLE);
            }

            return true;
        } else {
            return false;
        }
    }
}
