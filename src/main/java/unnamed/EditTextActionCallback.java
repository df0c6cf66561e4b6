/*
 * An ActionMode callback for an EditText that stops the text-selection action mode from being
 * used.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public final class EditTextActionCallback implements ActionMode.Callback {
    public final EditText editText;

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Collapsing the selection to its start drops the selected range, and returning false
        // tells Android to cancel the action mode, so no selection toolbar appears.
        this.editText.setSelection(this.editText.getSelectionStart());
        return false;
    }

    public EditTextActionCallback(EditText editText) {
        this.editText = editText;
    }
}
