package app.executor;

/** The executors the task code runs listeners on: IMMEDIATE runs them on the calling thread. */
public final class DefaultExecutors {
    public static final DirectOrThreadExecutor IMMEDIATE = new DirectOrThreadExecutor(0);

    private DefaultExecutors() {
    }
}
