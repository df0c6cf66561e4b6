/*
 * Wraps a native network operation that is identified by a pointer value and a raw-pointer flag.
 * The static dequeueOperation returns an instance for an operation ID, and the instance's native
 * methods read and update the operation's request and response data. Finalization hands the
 * pointer back to native code.
 */
package com.elrano.mobilecho.abl.core;

import java.nio.ByteBuffer;

public class ABLNetworkOp {
    /**
     * Both fields are set only in the constructor and are read by no Java method shown.
     */
    private final long nativePointerId;
    private final boolean rawPointer;

    public ABLNetworkOp(final long nativePointerId, final boolean isRawPointer) {
        this.nativePointerId = nativePointerId;
        rawPointer = isRawPointer;
    }

    public static native ABLNetworkOp dequeueOperation(final long opID);

    public native byte[] bodyData();

    public native int contentLength();

    public native String contentType();

    /**
     * The superclass finalize runs first, then releasePointer. The release happens only when the
     * garbage collector finalizes the object, at some unpredictable time after the last reference
     * is dropped, and never if the object is never finalized.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        releasePointer();
    }

    public native boolean flushResponseBuffer(int bytesWritten);

    public native String httpMethod();

    public native boolean ignoreCertificateWarnings();

    public native boolean isAllowsAuthToken();

    public native long opID();

    public native void processResponse(final String pendingID,final int dirtyWorkspaceHint,
                                       final int errors);

    public native long requestingNodeID();

    public native ByteBuffer responseBuffer();

    public native String serverAddress();

    public native void setPendingID(final String pendingID);

    public native boolean untrustedCertsAreAllowed();

    public native String uri();

    public native String username();

    public native boolean warnOnUntrustedCerts();

    private native void releasePointer();

}
