package app.sync;

/** kotlinx.coroutines' mutex (Mutex(locked)) under the name the code uses. */
public class MutexImpl extends kotlinx.coroutines.sync.MutexImpl implements Mutex {
    public MutexImpl(boolean locked) {
        super(locked);
    }
}
