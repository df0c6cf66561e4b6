/*
 * Builds an elevation StateListAnimator for an AppBarLayout so the bar sits flat while liftable
 * but not lifted, and raised to the given elevation otherwise.
 */
package app.ui.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import com.elrano.mobilecho.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarElevations {

    /**
     * Gives the app bar a state list animator that animates its elevation between zero and the given value.
     */
    public static void setupElevationStates(AppBarLayout appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Checked first: enabled, liftable and not lifted drops to zero; the negative id means
        // that state must be absent.
        int[] firstStates = { android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted };
        stateListAnimator.addState(firstStates, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0F).setDuration(duration));
        int[] enabledStates = { android.R.attr.state_enabled };
        stateListAnimator.addState(enabledStates, ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(duration));
        // The empty set matches any remaining state, such as disabled, and jumps to zero with no
        // animation; it must stay last because earlier matching entries win.
        int[] defaultStates = new int[0];
        stateListAnimator.addState(defaultStates, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0F).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = { android.R.attr.stateListAnimator };

}
