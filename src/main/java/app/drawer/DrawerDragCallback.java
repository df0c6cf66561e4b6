package app.drawer;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drag callback of one drawer edge (AndroidX DrawerLayout's ViewDragCallback): gravity is the
 * edge (3 left, 5 right), dragHelper drags the drawer there, childrenCanceled records that the
 * content got its cancel event when the drawer began to peek.
 */
public abstract class DrawerDragCallback {
    public int gravity;
    public ViewDragHelper dragHelper;
    public DrawerLayout drawerLayout;
    public boolean childrenCanceled;

    /** The drawer child whose absolute horizontal gravity is gravity, or null. */
    public final View findDrawer(int gravity) {
        int direction = drawerLayout.getLayoutDirection();
        for (int i = 0, count = drawerLayout.getChildCount(); i < count; i++) {
            View child = drawerLayout.getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }
}
