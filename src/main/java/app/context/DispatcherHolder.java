package app.context;

/** Holds the continuation that a task's completion resumes (kotlinx-coroutines-play-services await). */
public final class DispatcherHolder {
    public final Object continuation;

    public DispatcherHolder(Object continuation) {
        this.continuation = continuation;
    }
}
