package app.tasks;

import app.executor.Task;

/** Turns one task's result into the next task (the tasks API's SuccessContinuation). */
public interface TaskMapper {
    Task mapResult(Object result);
}
