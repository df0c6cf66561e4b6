/*
 * Supplies either a ViewModelStore or CreationExtras from a store owner that a Lazy resolves.
 * Cases 0 and 2 return the owner's ViewModelStore. Case 1 and any other value return the owner's
 * default creation extras, or CreationExtras.Empty when the owner has no default factory. The
 * owner is resolved only when invoke first reads the Lazy.
 */
package app.camera;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int caseId;
    /**
     * Lazy.getValue computes the owner once, so every case reads the same owner.
     */
    public final Lazy ownerProducer;

    public ViewModelStoreLambda(Lazy lazy, int i) {
        super(0);
        this.caseId = i;
        this.ownerProducer = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProducer.getValue();
                // Every owner has a store, so this case has no fallback.
                return viewModelStoreOwner.getViewModelStore();
            case 1:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) this.ownerProducer.getValue();
                // An owner without HasDefaultViewModelProviderFactory gets CreationExtras.Empty as extras
                // instead of failing.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                // Case 2 matches case 0.
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) this.ownerProducer.getValue();
                return viewModelStoreOwner3.getViewModelStore();
            default:
                // Any caseId above 2 lands here, and the code matches case 1.
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) this.ownerProducer.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner4 : null;
                return hasDefaultViewModelProviderFactory2 != null ? hasDefaultViewModelProviderFactory2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
