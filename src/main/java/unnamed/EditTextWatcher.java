package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text watcher for the owner's edit fields.
 *
 * State 0 enables the menu items when the search field is not empty;
 * any other state asks the owner to update its menu state.
 */
public final class EditTextWatcher implements TextWatcher {

    public final int state;
    public final ReplaceBarController owner;

    public EditTextWatcher(final ReplaceBarController owner, final int state) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence b, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence b, int start, int before, int count) {
        // Only onTextChanged reacts; the before and after callbacks are empty.
        switch (state) {
            case 0: {
                ReplaceBarController controller = this.owner;
                AppCompatEditText searchEdit = controller.getFindEditText();
                // When the field or its text is null, the menu items are left as they are.
                if ((searchEdit != null ? searchEdit.getText() : null) != null) {
                    AppCompatEditText currentEdit = controller.getFindEditText();
                    // Non-empty text enables the items, for example "a" gives true and "" gives
                    // false.
                    controller.setMenuItemsEnabled(String.valueOf(currentEdit != null ? currentEdit.getText() : null).length() > 0);
                }
                return;
            }
            default:
                // Every other state hands the update to the owner.
                owner.updateMenuState();
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable b) {
    }
}
