package popup;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A one-line text tag over the document (page number, zoom ratio, object angle), shown as a
 * Material Snackbar. view is the snackbar's own layout, whose position the callers set; timeout is
 * the snackbar duration (Snackbar.LENGTH_*, or milliseconds) that show() uses.
 */
public final class MessagePopup {
    public final Snackbar snackbar;
    public final View view;
    /** Marks the tag as on screen in menu.MenuController while it shows. */
    public final PopupEntry item = new PopupEntry();
    public int timeout;

    private MessagePopup(Snackbar snackbar, int timeout) {
        this.snackbar = snackbar;
        this.view = snackbar.getView();
        this.timeout = timeout;
        snackbar.addCallback(item);
    }

    /** A tag shown over the screen that holds anchor. */
    public static MessagePopup make(View anchor, CharSequence text, int timeout) {
        return new MessagePopup(Snackbar.make(anchor, text, timeout), timeout);
    }

    public void setText(CharSequence text) {
        snackbar.setText(text);
    }

    public void show() {
        snackbar.setDuration(timeout);
        snackbar.show();
    }

    /** Hides the tag. The callers pass 3, the manual dismissal that Snackbar.dismiss reports. */
    public void dismiss(int event) {
        snackbar.dismiss();
    }
}
