package app.drawer;

import androidx.drawerlayout.widget.DrawerLayout;

/** Layout parameters of a drawer child that record whether the drawer is peeking. */
public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean peeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
