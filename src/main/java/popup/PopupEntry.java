package popup;

import com.google.android.material.snackbar.Snackbar;

import menu.MenuController;

/**
 * A tag's entry in menu.MenuController: marked shown while its snackbar is on screen, so the
 * page indicator can tell whether its own tag is still up.
 */
public final class PopupEntry extends Snackbar.Callback {
    @Override
    public void onShown(Snackbar snackbar) {
        MenuController controller = MenuController.getInstance();
        synchronized (controller.lock) {
            controller.setShown(this, true);
        }
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        MenuController controller = MenuController.getInstance();
        synchronized (controller.lock) {
            controller.setShown(this, false);
        }
    }
}
