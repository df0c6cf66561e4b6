package locations;

/** The coroutine scope the components hand the presenters (see storage.StorageFactory). */
public interface StorageLocator extends kotlinx.coroutines.CoroutineScope {
}
