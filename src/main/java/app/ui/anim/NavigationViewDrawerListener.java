/*
 * Reacts to open and close events of a drawer on behalf of one NavigationView. Events for any
 * other drawer view are ignored. Closing unregisters the back callback held in x0 and may reset
 * s0. Opening defers work on x0 to a posted runnable. Slide and state-change events do nothing.
 */
package app.ui.anim;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import app.backgesture.BackCallbackRegistrar;
import app.common.ValueTriple;
import app.dispatch.SwitchRunnable;

import drawer.DrawerEventListener;

public final class NavigationViewDrawerListener implements DrawerEventListener {
    public final NavigationView navigationView;

    public NavigationViewDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView != navigationView) {
            return;
        }
        ValueTriple defaultCommand = navigationView.x0;
        BackCallbackRegistrar backCallbackRegistrar = (BackCallbackRegistrar) defaultCommand.backCallbackRegistrar;
        // Without a registrar there is nothing to unregister, so only the later check runs.
        if (backCallbackRegistrar != null) {
            backCallbackRegistrar.unregisterCallback((NavigationView) defaultCommand.target);
        }
        // The reset and the call to g happen only when t0 is set and s0 is nonzero. A repeated
        // close after a reset returns here.
        if (!navigationView.t0 || navigationView.s0 == 0) {
            return;
        }
        navigationView.s0 = 0;
        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView != navigationView) {
            return;
        }
        ValueTriple defaultCommand = navigationView.x0;
        defaultCommand.getClass();
        // Posting runs the switch code 15 with x0 on the view's message queue after this callback
        // returns, not inside it.
        drawerView.post(new SwitchRunnable(15, defaultCommand));
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
