package storage;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import locations.StorageLocator;

/**
 * Makes the coroutine scope of an activity-retained presenter: its jobs run on the main thread,
 * and one failing job does not cancel the others.
 */
public final class StorageFactory {
    private StorageFactory() {
    }

    public static StorageLocator locate(Object module) {
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());
        return () -> context;
    }
}
