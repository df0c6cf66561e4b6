/*
 * Timed task that, when run, asks its CancellableContinuation to resume the stored
 * RecyclerViewAdapter.
 */
package app.scheduling;

public final class ScheduledResumeTask extends TimedTask {
    public final RecyclerViewAdapter continuation;
    public final CancellableContinuation provider;

    public ScheduledResumeTask(RecyclerViewAdapter recyclerViewAdapter, long time, CancellableContinuation lazyProvider) {
        super(time);
        this.continuation = recyclerViewAdapter;
        this.provider = lazyProvider;
    }

    @Override
    public final void run() {
        provider.resumeIn(continuation);
    }

    @Override
    public final String toString() {
        // The result is the TimedTask string followed directly by the provider's string, with no
        // separator.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(super.toString());
        sb2.append(provider);
        return sb2.toString();
    }
}
