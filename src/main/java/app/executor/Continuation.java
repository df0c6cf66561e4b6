package app.executor;

/** Turns a completed task into the next result or task (the tasks API's Continuation). */
public interface Continuation {
    Object then(Task task) throws Exception;
}
