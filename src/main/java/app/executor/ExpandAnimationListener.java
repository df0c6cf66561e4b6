package app.executor;

/** Turns a completed task into the next result or task (the tasks API's Continuation). */
public interface ExpandAnimationListener {
    Object then(Task task) throws Exception;
}
