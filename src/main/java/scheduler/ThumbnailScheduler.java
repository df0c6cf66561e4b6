package scheduler;

import java.util.concurrent.BlockingQueue;

/**
 * The sign-in client the components give AuthResultHandler: the connection opener and executor
 * its requests use, the authorization service built on them, and the one-element queues through
 * which the service's answers come back to the waiting thread.
 */
public final class ThumbnailScheduler {
    public Object connectionBuilder;
    public Object executor;
    public Object service;
    public BlockingQueue incoming;
    public BlockingQueue outgoing;
}
