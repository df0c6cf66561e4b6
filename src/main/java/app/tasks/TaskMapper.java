package app.tasks;

import app.executor.FirstRunFragment;

/** Turns one task's result into the next task (the tasks API's SuccessContinuation). */
public interface TaskMapper {
    FirstRunFragment mapResult(Object result);
}
