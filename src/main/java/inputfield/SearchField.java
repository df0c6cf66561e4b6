package inputfield;

import android.widget.EditText;

/**
 * A text input with a clear button: DropdownClickListener kind 3 (the button's click) empties
 * input and then calls refresh, where the field brings its own state up to date. No input of this
 * kind is created in the tree yet, so the class leaves refresh to the one that will be.
 */
public abstract class SearchField {
    public EditText input;

    public abstract void refresh();
}
