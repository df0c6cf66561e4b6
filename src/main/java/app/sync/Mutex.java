package app.sync;

/** kotlinx.coroutines.sync.Mutex under the name the code uses. */
public interface Mutex extends kotlinx.coroutines.sync.Mutex {
}
