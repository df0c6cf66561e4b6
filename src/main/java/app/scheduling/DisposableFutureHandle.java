/*
 * Wraps a ScheduledFuture as a DisposableHandle, and disposing cancels that future.
 */
package app.scheduling;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void dispose() {
        // Passing false drops a pending run but lets a run that has already started finish.
        future.cancel(false);
    }

    @Override
    public final String toString() {
        // The result reads DisposableFutureHandle[ followed by the future's string and a closing
        // bracket.
        StringBuilder sb2 = new StringBuilder("DisposableFutureHandle[");
        sb2.append(this.future);
        sb2.append(']');
        return sb2.toString();
    }
}
