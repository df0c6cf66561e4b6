/*
 * Hook that drainQueue calls with the Task for each queued dispatcher.
 */
package app.executor;

public interface Dispatcher {
    void onComplete(Task task);
}
