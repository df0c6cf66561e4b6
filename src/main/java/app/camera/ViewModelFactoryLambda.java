/*
 * Produces the ViewModelProvider.Factory for a fragment's view model. It resolves the store owner
 * through the Lazy ownerProducer and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory. Otherwise, or when that factory is null, it falls back to
 * the fragment's own default factory. Both caseId branches run identical code, so caseId has no
 * effect on the result.
 */
package app.camera;

import kotlin.Lazy;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Fragment fragment;
    /**
     * The owner is produced lazily, so it is not resolved until the first invoke.
     */
    public final Lazy ownerProducer;

    public ViewModelFactoryLambda(Fragment fragment, Lazy lazy, int i) {
        super(0);
        this.caseId = i;
        this.fragment = fragment;
        this.ownerProducer = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Lazy.getValue computes the owner on the first call and returns the same owner on
                // later calls.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProducer.getValue();
                ViewModelProvider.Factory defaultViewModelProviderFactory = null;
                // A plain ViewModelStoreOwner that lacks the interface leaves the factory null
                // here.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                if (hasDefaultViewModelProviderFactory != null) {
                    defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
                }
                if (defaultViewModelProviderFactory == null) {
                    // This fallback needs the fragment to be attached, since its default factory
                    // comes from its host.
                    defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            default:
                // Any caseId other than 0 lands here, and the code matches case 0.
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) this.ownerProducer.getValue();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = null;
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                if (hasDefaultViewModelProviderFactory2 != null) {
                    defaultViewModelProviderFactory2 = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory();
                }
                if (defaultViewModelProviderFactory2 == null) {
                    defaultViewModelProviderFactory2 = this.fragment.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory2;
        }
    }
}
