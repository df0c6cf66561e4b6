/*
 * When the rename dialog is dismissed, detaches the TitleTextWatcher from the title field. Later
 * edits to that field then stop reaching the watcher and the dialog button it toggles.
 */
package app.bookmark;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.privenex.branovex.common.ClearEditText;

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
        Intrinsics.checkNotNullParameter(clearEditText, "$editText");
        TitleTextWatcher titleTextWatcher = this.watcher;
        Intrinsics.checkNotNullParameter(titleTextWatcher, "$textChangedListener");
        // The watcher must be the same instance that was added. Removing a different instance
        // leaves the original one attached.
        clearEditText.removeTextChangedListener(titleTextWatcher);
    }
}
