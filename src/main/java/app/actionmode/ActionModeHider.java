package app.actionmode;

import R.ActionModeCallback;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Wraps one view for an action mode. dismiss and resume cast it to ActionBarContextView, so they
 * fit only an instance built from the second constructor.
 */
public final class ActionModeHider implements ActionModeCallback {

    public final View view;
    public boolean hidden;
    public int hideDuration;
    
    public ActionModeHider(FloatingActionButton floatingActionButton) {
        this.view = floatingActionButton;
        this.hidden = false;
        hideDuration = 0;
    }
    
    /**
     * hideDuration keeps Java's default of 0 here.
     */
    public ActionModeHider(ActionBarContextView actionBarContainer) {
        this.view = actionBarContainer;
        this.hidden = false;
    }

    @Override
    public void dismiss() {
        // While suspended, dismiss leaves the container alone until resume clears the flag.
        if (hidden) return;
        final ActionBarContextView container = ((ActionBarContextView) this.view);
        container.setVisibility(this.hideDuration);
    }

    @Override
    public void suspend() {
        this.hidden = true;
    }

    @Override
    public void resume() {
        ((ActionBarContextView) this.view).setVisibility(View.VISIBLE);
        this.hidden = false;
    }
}
