package app.di;


import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application component's scoped bindings: binding index of ServiceFactory, wrapped so its
 * first result is kept (Dagger's DoubleCheck.provider(new SwitchingProvider(component, index))).
 */
public final class ScopedBindings {
    private ScopedBindings() {
    }

    public static Provider provider(AppComponent component, int index) {
        return DoubleCheck.provider(new ServiceFactory(component, index));
    }
}
