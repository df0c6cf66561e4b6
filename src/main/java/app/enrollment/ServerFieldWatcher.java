package app.enrollment;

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
                W6.j_2.f("s", editable);
                ServerEditState serverEditState = this.fragment.viewModel;
                if (serverEditState != null) {
                    String obj = editable.toString();
                    W6.j_2.f("<set-?>", obj);
                    serverEditState.displayName = obj;
                    return;
                }
                // viewModel is set in inflateView. Reaching this point without it ends in a throw.
                W6.j_2.k("addEditServerViewModel");
                throw null;
            default:
                W6.j_2.f("s", editable);
                ServerEditState serverEditState2 = this.fragment.viewModel;
                if (serverEditState2 != null) {
                    String obj2 = editable.toString();
                    W6.j_2.f("<set-?>", obj2);
                    serverEditState2.originalAddress = obj2;
                    return;
                }
                W6.j_2.k("addEditServerViewModel");
                throw null;
        }
    }
}
