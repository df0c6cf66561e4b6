package app.host;

/** kotlinx.coroutines.CoroutineScope under the name ControllerHub keeps its scope by. */
public interface Host extends kotlinx.coroutines.CoroutineScope {
}
