package app.actionmode;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Listens to the show/hide animation of one view for an action mode. The end and start handlers
 * cast it to ActionBarContextView, so they fit only an instance built from the second constructor.
 */
public final class ActionModeHider implements ViewPropertyAnimatorListener {

    public final View view;
    public boolean canceled;
    public int finalVisibility;
    
    public ActionModeHider(FloatingActionButton floatingActionButton) {
        this.view = floatingActionButton;
        this.canceled = false;
        finalVisibility = 0;
    }
    
    /**
     * finalVisibility keeps Java's default of 0 (VISIBLE) here.
     */
    public ActionModeHider(ActionBarContextView actionBarContainer) {
        this.view = actionBarContainer;
        this.canceled = false;
    }

    @Override
    public void onAnimationEnd(View animatedView) {
        // After a cancel, the end leaves the container alone until the next start clears the flag.
        if (canceled) return;
        final ActionBarContextView container = ((ActionBarContextView) this.view);
        container.setVisibility(this.finalVisibility);
    }

    @Override
    public void onAnimationCancel(View animatedView) {
        this.canceled = true;
    }

    @Override
    public void onAnimationStart(View animatedView) {
        ((ActionBarContextView) this.view).setVisibility(View.VISIBLE);
        this.canceled = false;
    }
}
