package inputfield;

import android.widget.EditText;

/**
 * A password input with a show/hide button: DropdownClickListener kind 5 (the button's click)
 * swaps passwordView between hidden and plain text, keeps the cursor, and then calls refresh,
 * where the toggle brings its own state up to date. No toggle of this kind is created in the tree
 * yet, so the class leaves refresh to the one that will be.
 */
public abstract class PasswordToggle {
    public EditText passwordView;

    public abstract void refresh();
}
