package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * ViewModelLazy under the obfuscated name the code uses: the view model of the given class, taken
 * on first getValue() from the store, factory and creation extras that the producers give.
 */
public final class X<VM extends ViewModel> implements H6.c_2<VM> {
    private final ViewModelLazy<VM> delegate;

    public X(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer,
             Function0<? extends ViewModelProvider.Factory> factoryProducer,
             Function0<? extends androidx.lifecycle.viewmodel.CreationExtras> extrasProducer) {
        this.delegate = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public VM getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
