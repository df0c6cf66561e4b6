package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.enroll.WelcomeFragment;

import com.elrano.mobilecho.R;

/** An animator listener whose action at the end is picked by kind. */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 10: {
                // The welcome intro has collapsed: the button holder shows and the pager fills the
                // space above it, as WelcomeFragment lays it out when the intro was shown before.
                WelcomeFragment fragment = (WelcomeFragment) target;
                fragment.introShown = true;
                View root = fragment.getView();
                if (root == null) return;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ABOVE, R.id.next_button_holder_uc);
                root.findViewById(R.id.intro_viewpager).setLayoutParams(params);
                root.findViewById(R.id.next_button_holder_uc).setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }
}
