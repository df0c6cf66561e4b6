package concurrency;

/** kotlinx.coroutines.CoroutineScope under the name NodeBrowserPresenter keeps its scope by. */
public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
