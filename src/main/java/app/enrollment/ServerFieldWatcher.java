/*
 * Copies server detail edits into the ServerDetailsFragment's edit state: code 0 stores the
 * display name, and any other code stores the address as originalAddress.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;

import app.coroutine.ServerEditState;

public final class ServerFieldWatcher extends BaseTextWatcher {
    public final ServerDetailsFragment fragment;
    /**
     * Shadows the base type field, which super(0) sets to 0; this value alone picks the branch.
     */
    public final int type;

    public ServerFieldWatcher(ServerDetailsFragment serverDetailsFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = serverDetailsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                // The state is read at each edit, not captured at construction, so it follows
                // whatever inflateView assigned.
                ServerEditState serverEditState = this.fragment.viewModel;
                if (serverEditState != null) {
                    String displayName = editable.toString();
                    Intrinsics.checkNotNullParameter(displayName, "<set-?>");
                    serverEditState.displayName = displayName;
                    return;
                }
                // A null state throws the Kotlin uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                ServerEditState serverEditState2 = this.fragment.viewModel;
                if (serverEditState2 != null) {
                    String address = editable.toString();
                    Intrinsics.checkNotNullParameter(address, "<set-?>");
                    serverEditState2.originalAddress = address;
                    // Unlike the credentials watcher, this watcher refreshes no other control
                    // after an edit.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
        }
    }
}
