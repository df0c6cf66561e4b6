package app.menu;

import android.content.DialogInterface;

/** A built dialog's key listener. */
public interface MenuKeyHandler extends DialogInterface.OnKeyListener {
}
