package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;

import app.coroutine.ServerEditState;

/**
 * Type 0 writes the field into displayName. Any other type writes it into originalAddress. Neither
 * refreshes other views.
 */
public final class ServerFieldWatcher extends BaseTextWatcher {
    public final ServerDetailsFragment fragment;
    public final int type;

    public ServerFieldWatcher(ServerDetailsFragment serverDetailsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = serverDetailsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                ServerEditState serverEditState = this.fragment.viewModel;
                if (serverEditState != null) {
                    String obj = editable.toString();
                    Intrinsics.checkNotNullParameter(obj, "<set-?>");
                    serverEditState.displayName = obj;
                    return;
                }
                // viewModel is set in inflateView. Reaching this point without it ends in a throw.
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                ServerEditState serverEditState2 = this.fragment.viewModel;
                if (serverEditState2 != null) {
                    String obj2 = editable.toString();
                    Intrinsics.checkNotNullParameter(obj2, "<set-?>");
                    serverEditState2.originalAddress = obj2;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("addEditServerViewModel");
                throw null;
        }
    }
}
