package locations;

/** The coroutine scope the components hand the presenters (see storage.StorageFactory). */
public interface StorageLocator extends concurrency.TaskScope, app.host.Host {
}
