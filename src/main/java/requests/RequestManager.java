package requests;

/** Sends the core's network operations: runs and cancels the pending requests it holds. */
public interface RequestManager {
    void perform(PendingRequest request);

    void cancel(PendingRequest request);
}
