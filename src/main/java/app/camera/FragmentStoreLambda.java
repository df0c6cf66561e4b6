/*
 * Supplies ViewModel pieces for a fragment, chosen by caseId. Cases 0 and 3 return the host
 * activity's ViewModelStore, 1 and 4 its default creation extras, and 2 and 5 its default factory.
 * Case 6 and any other value return the fragment itself. requireActivity throws
 * IllegalStateException when the fragment is detached, so cases 0 to 5 must run after attachment.
 */
package app.camera;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Fragment fragment;

    public FragmentStoreLambda(Fragment fragment, int i) {
        // Arity 0 matches Function0's invoke with no arguments.
        super(0);
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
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
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
