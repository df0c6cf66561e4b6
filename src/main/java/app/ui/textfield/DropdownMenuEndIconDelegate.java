package app.ui.textfield;

import android.widget.AutoCompleteTextView;

/**
 * The drop-down end icon of a text field (Material's DropdownMenuEndIconDelegate, package-private
 * there): autoCompleteTextView its field, dropdownPopupDirty whether its pop-up was showing;
 * setEndIconChecked updates its icon state.
 */
public abstract class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public abstract void setEndIconChecked(boolean checked);
}
