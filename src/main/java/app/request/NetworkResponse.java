package app.request;

import requests.PendingRequest;

/**
 * The answer to one network operation of the core, filled in by the request sender
 * (HttpResponseReader, NetworkErrorMapper) and handed back through JavaNetworkOpMgr: the status
 * (0 for success, else an HTTP or ABL code), its message, the pending id header and the body bytes.
 */
public final class NetworkResponse {
    /** The core operation's id (ABLNetworkOp.opID). */
    public final long id;
    public PendingRequest request;
    /** What AppHelpers.createAuthHeaders reads to add a bearer token. */
    public String serverAddress;
    public String credentialKey;
    public boolean requiresAuth;
    public volatile boolean isCancelled;
    public int statusCode;
    public String statusMessage;
    public String pendingId;
    /** The body buffer: its first bytes up to the count handed on with it are valid. */
    public byte[] buffer;
    public int bufferFullAt;

    public NetworkResponse(long id) {
        this.id = id;
    }
}
