package app.bookmark;

import android.content.DialogInterface;

import com.privenex.branovex.common.ClearEditText;

/**
 * Removes the title watcher when the dialog is dismissed, so later edits no longer run it.
 * Otherwise it would keep the fragment reachable from the edit text.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ClearEditText editText;
    public final TitleTextWatcher watcher;

    public DismissListener(ClearEditText clearEditText, TitleTextWatcher titleTextWatcher) {
        this.editText = clearEditText;
        this.watcher = titleTextWatcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ClearEditText clearEditText = this.editText;
        W6.j_2.f("$editText", clearEditText);
        TitleTextWatcher titleTextWatcher = this.watcher;
        W6.j_2.f("$textChangedListener", titleTextWatcher);
        clearEditText.removeTextChangedListener(titleTextWatcher);
    }
}
