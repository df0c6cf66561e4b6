/*
 * Single-method handle, implemented by DisposableFutureHandle by cancelling its future.
 */
package app.scheduling;

public interface DisposableHandle {
    void dispose();
}
