package u0;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's EntryPoints under the obfuscated name the code calls: the component behind a holder, as an entry point. */
public final class N_2 {
    private N_2() {
    }

    /** EntryPoints.get: unwraps component managers down to their component, then casts it. */
    public static Object f(Object component, Class entryPoint) {
        if (component instanceof GeneratedComponentManager && !(component instanceof GeneratedComponent)) {
            return f(((GeneratedComponentManager) component).generatedComponent(), entryPoint);
        }
        return entryPoint.cast(component);
    }
}
