package requests;

/** Runs on the sender's executor: mode 0 performs the request, mode 1 cancels it. */
public final class RequestAction implements Runnable {
    public final PendingRequest request;
    public final int mode;

    public RequestAction(PendingRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            request.manager.perform(request);
        } else {
            request.manager.cancel(request);
        }
    }
}
