package E6;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager under the name the Hilt activities that
 * app.sharing.ActivityInjector injects implement: Z() is generatedComponent() under the name
 * ActivityInjector calls.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object Z();

    @Override
    default Object generatedComponent() {
        return Z();
    }
}
