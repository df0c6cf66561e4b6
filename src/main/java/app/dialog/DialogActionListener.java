/*
 * Click handler whose mode chooses the action on its FolderEditFragment: 0 saves the folder, 1
 * dismisses the fragment and then notifies its ConfirmListener, and any other value dismisses the
 * fragment's dialog.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DialogActionListener implements View.OnClickListener {

    public final int mode;
    public final FolderEditFragment owner;

    public DialogActionListener(FolderEditFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                owner.requireDialog().dismiss();
                break;
            case 0:
                owner.saveFolder();
                break;
            case 1:
                FolderEditFragment save = owner;
                // Dismissal comes first, so onConfirm runs with the fragment already dismissed.
                save.dismiss();
                ConfirmListener listener = save.listener;
                // An unset listener throws Kotlin's uninitialized-property exception rather than
                // skipping the callback.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.onConfirm();
                break;
        }
    }
}
