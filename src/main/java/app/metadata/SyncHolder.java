package app.metadata;

import app.dialog.CancellableRequest;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A key map marked for writing (SwitchRunnable kind 7): ref holds the MapHolder and its mark,
 * pendingRef the queued write, request the listener and key, tag the listener's flag.
 */
public final class SyncHolder {
    public final AtomicReference<Runnable> pendingRef = new AtomicReference<>();
    public final AtomicMarkableReference<MapHolder> ref = new AtomicMarkableReference<>(new MapHolder(), false);
    public final CancellableRequest request;
    public final boolean tag;

    public SyncHolder(CancellableRequest request, boolean tag) {
        this.request = request;
        this.tag = tag;
    }
}
