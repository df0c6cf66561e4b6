/*
 * Drives the navigation menu as a DrawerLayout drawer and leaves the open or closed state to the
 * layout itself. bind looks up the layout and the menu view, then registers a DrawerListener built
 * from the activity and this controller. open, close, isOpen and setSwipeEnabled read those fields
 * and throw UninitializedPropertyAccessException if bind has not run. open and close ask the
 * layout to slide the drawer, and isOpen asks the layout whether the drawer is open.
 */
package app.camera;

import android.content.res.Configuration;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.node.NodeEventHandler;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerMenuController implements MenuController {

    public final NodeEventHandler callback;

    public View menuContainer;

    public DrawerLayout drawerLayout;

    public DrawerMenuController(NodeEventHandler nodeEventHandler) {
        this.callback = nodeEventHandler;
    }

    @Override
    public final void open() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            View view = this.menuContainer;
            if (view != null) {
                // The layout handles the sliding itself, so no state is kept here.
                drawerLayout.openDrawer(view);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }

    @Override
    public final boolean isAnimated() {
        // Reports false, the opposite of AnimatedMenuController.
        return false;
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            // Disabling locks the drawer closed, so a swipe cannot open it; enabling unlocks it,
            // so it can be swiped open and closed again.
            drawerLayout.setDrawerLockMode(!enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
    }

    @Override
    public final void close() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            View view = this.menuContainer;
            if (view != null) {
                // Passing true asks for an animated close.
                drawerLayout.closeDrawer(view, true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }

    @Override
    public final void onConfigurationChanged(MainActivity mainActivity, Configuration configuration) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final boolean isOpen() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            View view = this.menuContainer;
            if (view != null) {
                // The answer comes from the layout, so it stays correct when the user swipes the
                // drawer.
                return drawerLayout.isDrawerOpen(view);
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        throw null;
    }

    @Override
    public final void bind(MainActivity activity) {
        // Both views come from the activity's current layout, so bind must run after
        // setContentView, or the lookup yields null and the check below throws.
        this.drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        this.menuContainer = activity.findViewById(R.id.navigation_container);
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        DrawerListener drawerListener = new DrawerListener(activity, this);
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            // setDrawerListener replaces any earlier listener, so calling bind twice leaves only
            // the newest one.
            drawerLayout2.setDrawerListener(drawerListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
    }
}
