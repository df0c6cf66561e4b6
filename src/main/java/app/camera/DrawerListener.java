/*
 * Connects DrawerLayout events to a DrawerMenuController, whose open() does not report SHOWN
 * itself, so the report arrives only after the slide finishes.
 */
package app.camera;

import android.view.View;

import com.elrano.mobilecho.app.activity.MainActivity;

import drawer.ActivityAwareDrawerListener;
import app.tree.DrawerState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports SHOWN once the drawer has finished opening. Closing is not reported from here.
 */
public final class DrawerListener extends ActivityAwareDrawerListener {

    public final DrawerMenuController controller;

    public DrawerListener(MainActivity mainActivity, DrawerMenuController drawerMenuController) {
        super(mainActivity);
        // The controller supplies the callback that onDrawerOpened invokes.
        this.controller = drawerMenuController;
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        controller.callback.invoke(DrawerState.SHOWN);
    }
}
