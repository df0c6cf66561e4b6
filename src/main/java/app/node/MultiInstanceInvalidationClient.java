package app.node;

import androidx.room.IMultiInstanceInvalidationService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for Room's multi-instance invalidation client (MultiInstanceInvalidationClient, in the
 * form of a later Room than the one on the class path): stopped is set once the client is stopped,
 * clientId is its id at the service, service the service while it is bound.
 */
public class MultiInstanceInvalidationClient {
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public int clientId;
    public IMultiInstanceInvalidationService service;
}
