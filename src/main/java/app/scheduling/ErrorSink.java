package app.scheduling;

/** Receives the errors of a coroutine or task. */
public interface ErrorSink {
    void onError(Throwable throwable);
}
