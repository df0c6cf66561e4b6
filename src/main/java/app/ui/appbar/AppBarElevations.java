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
        // StateListAnimator uses the first state set that matches, so this narrower set must come
        // before the plain enabled set or it would never be chosen. The negative entry means that
        // attribute must be absent.
        int[] firstStates = { android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted };
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[] { 0.0F });
        ObjectAnimator animator2 = animator1.setDuration(duration);
        stateListAnimator.addState(firstStates, animator2);
        int[] enabledStates = { android.R.attr.state_enabled };
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation});
        ObjectAnimator animator4 = animator3.setDuration(duration);
        stateListAnimator.addState(enabledStates, animator4);
        // An empty state set matches every state, so it has to stay last as the fallback. A zero
        // duration snaps the elevation straight to zero.
        int[] defaultStates = new int[0];
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[] { 0.0F });
        ObjectAnimator animator6 = animator5.setDuration(0L);
        stateListAnimator.addState(defaultStates, animator6);
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = { android.R.attr.stateListAnimator };

}
