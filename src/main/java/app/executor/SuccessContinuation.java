package app.executor;

/** Turns a task's result into the next task (the tasks API's SuccessContinuation). */
public interface SuccessContinuation {
    PendingTask continueWith(Object result) throws Exception;
}
