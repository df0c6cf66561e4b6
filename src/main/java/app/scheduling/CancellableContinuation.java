package app.scheduling;

/** A continuation that can be canceled (kotlinx.coroutines.CancellableContinuation). */
public interface CancellableContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);

    /** Resumes without dispatching when already running on the given dispatcher. */
    void resumeOn(kotlinx.coroutines.CoroutineDispatcher dispatcher);
}
