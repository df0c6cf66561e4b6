/*
 * Writes credential field edits into the AddEditServerFragment's edit state: code 0 stores the
 * password, and any other code stores the username and refreshes the save-password controls.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;

import app.coroutine.ServerEditState;

public final class CredentialsWatcher extends BaseTextWatcher {
    public final AddEditServerFragment fragment;
    /**
     * Shadows the base class type, which super(0) sets to 0, so this value alone selects the
     * branch.
     */
    public final int type;

    public CredentialsWatcher(AddEditServerFragment addEditFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = addEditFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                AddEditServerFragment addEditServerFragment = this.fragment;
                ServerEditState serverEditState = addEditServerFragment.viewModel;
                if (serverEditState != null) {
                    String password = editable.toString();
                    Intrinsics.checkNotNullParameter(password, "<set-?>");
                    serverEditState.password = password;
                    return;
                }
                // A null state throws the Kotlin uninitialized-property exception instead of
                // dropping the edit.
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                AddEditServerFragment addEditServerFragment2 = this.fragment;
                ServerEditState serverEditState2 = addEditServerFragment2.viewModel;
                if (serverEditState2 != null) {
                    String username = editable.toString();
                    Intrinsics.checkNotNullParameter(username, "<set-?>");
                    serverEditState2.username = username;
                    // The refresh can clear the password field, which fires the separate code-0
                    // watcher on that field; e.g. deleting the whole username leaves the state
                    // with an empty username and an empty password.
                    addEditServerFragment2.updateSaveButton();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
        }
    }
}
