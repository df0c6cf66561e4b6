package com.elrano.mobilecho.app.common;

/** Which node to reconnect, and whether to reconnect it with its stored credentials enabled. */
public class CredentialsInfo {
    public final long nodeId;
    public final boolean isEnabled;

    public CredentialsInfo(long nodeId, boolean isEnabled) {
        this.nodeId = nodeId;
        this.isEnabled = isEnabled;
    }
}
