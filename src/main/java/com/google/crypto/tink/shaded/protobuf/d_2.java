package com.google.crypto.tink.shaded.protobuf;

import java.net.URL;

/** The events backend's answer under the name the code uses: status, redirect, wait time. */
public final class d_2 {
    public final int status;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public d_2(int status, URL redirectUrl, long nextRequestWaitMillis) {
        this.status = status;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
