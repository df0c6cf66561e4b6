package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import menu.MenuController;

/**
 * A snackbar the host app hands to the office (IAddSnackBar): its text and where it shows. The
 * queues that hold it are kept in managers; tag tells it apart in MenuController while shown.
 */
public final class SnackBarItem {
    public final View anchor;
    public final CharSequence text;
    public final int duration;
    public final Object tag;
    public ArrayList<Object> managers;

    public SnackBarItem(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.text = text;
        this.duration = duration;
        this.tag = this;
    }

    public void show() {
        final MenuController controller = MenuController.getInstance();
        synchronized (controller.lock) {
            controller.setShown(tag, true);
        }
        Snackbar bar = Snackbar.make(anchor, text, duration);
        bar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                synchronized (controller.lock) {
                    controller.setShown(tag, false);
                }
            }
        });
        bar.show();
    }
}
