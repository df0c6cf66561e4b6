package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * The mouse's right-click listeners by view, and the view shown pressed. rightClickListeners has no
 * initializer and stays null until it is assigned.
 */
public final class ItemCache
{
    public HashMap rightClickListeners;
    public View target;
}
