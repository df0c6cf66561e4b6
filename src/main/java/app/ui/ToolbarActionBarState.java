package app.ui;

import android.view.Menu;
import android.view.Window;

/**
 * The parts of AppCompat's toolbar action bar (ToolbarActionBar, package-private in the library)
 * that TaskRunnable's menu rebuild (case 7) uses: its window callback and its options menu.
 */
public abstract class ToolbarActionBarState {
    public Window.Callback windowCallback;

    public abstract Menu getMenu();
}
