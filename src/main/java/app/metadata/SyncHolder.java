package app.metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.CancellableRequest;

/**
 * A session's custom keys waiting to be written (SwitchRunnable case 7): ref holds the keys,
 * marked while they have changes not yet written; pendingRef the queued write; request the
 * session whose listener and key they go to; tag whether the keys are the reporter's own.
 */
public class SyncHolder {
    public final AtomicReference<Object> pendingRef = new AtomicReference<>();
    public final AtomicMarkableReference<Object> ref = new AtomicMarkableReference<>(new MapHolder(), false);
    public final CancellableRequest request;
    public final boolean tag;

    public SyncHolder(CancellableRequest request, boolean tag) {
        this.request = request;
        this.tag = tag;
    }
}
