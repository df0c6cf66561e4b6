/*
 * Lazy supplier that gives ServerDetailsFragment the host activity's view model store, creation
 * extras or factory, so the server edit state it gets is scoped to the activity and not the
 * fragment.
 */
package app.enrollment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditServerActivityOwnerSource extends Lambda implements Function0 {
    public final int type;
    public final ServerDetailsFragment fragment;

    public EditServerActivityOwnerSource(ServerDetailsFragment serverDetailsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = serverDetailsFragment;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 3 give the store, 1 and 4 the extras, and 2, 5 or any other code the
        // factory; each call requires the fragment to be attached.
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
