/*
 * Lazy supplier that AddEditServerFragment uses to get the three ViewModelProvider inputs from its
 * host activity, so any view model it yields is scoped to the activity.
 */
package app.enrollment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelOwnerSource extends Lambda implements Function0 {
    public final AddEditServerFragment fragment;
    public final int type;

    public ActivityViewModelOwnerSource(AddEditServerFragment addEditServerFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = addEditServerFragment;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 3 give the store, 1 and 4 the creation extras, and any other code the
        // factory; requireActivity throws if the fragment is not attached.
        switch (type) {
            case 0:
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
