package io;

import java.io.IOException;

/**
 * A pending I/O request and who hears that it failed.
 */
public class IoRequest {
    public interface Listener {
        void onError(int requestId, IOException error);
    }

    public Listener listener;
}
