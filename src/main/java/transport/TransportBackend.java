package transport;

import app.crash.AppHelper;

/** The events backend client: its read timeout and the encoder of request payloads. */
public final class TransportBackend {
    public final int readTimeout;
    public final AppHelper encoder;

    public TransportBackend(int readTimeout, AppHelper encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
