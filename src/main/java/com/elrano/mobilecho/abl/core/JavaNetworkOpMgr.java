/*
 * Delivers network responses to their ABLNetworkOp, found by the response's id. completeRequest
 * copies any response bytes into the operation's buffer, flushes it and then calls
 * processResponse. responseBufferFull copies and flushes only, returning the flush result.
 */
package com.elrano.mobilecho.abl.core;

import app.request.NetworkResponse;

import java.nio.ByteBuffer;
import java.util.Objects;

public class JavaNetworkOpMgr implements JavaCoreService {

    public void completeRequest(NetworkResponse response, int requestType, int cleanup_from) {
        Objects.toString(Thread.currentThread());
        ABLNetworkOp op = ABLNetworkOp.dequeueOperation(response.id);
        // Responses whose id finds no operation are dropped without notice.
        if (op == null) {
            return;
        }
        if (response.pendingId != null) {
            op.setPendingID(response.pendingId);
        }
        // Buffer errors are swallowed so that processResponse below still runs.
        try {
            ByteBuffer buf = op.responseBuffer();
            if (buf != null && response.buffer != null) {
                buf.put(response.buffer);
                op.flushResponseBuffer(requestType);
            }
        } catch (Exception e) {
            /* Ignore */
        }
        // A null status message is passed on as an empty string.
        op.processResponse(response.statusMessage == null ? "" : response.statusMessage, response.statusCode, cleanup_from);
    }

    public boolean responseBufferFull(NetworkResponse response, int requestType) {
        ABLNetworkOp op;
        op = ABLNetworkOp.dequeueOperation(response.id);
        // Any exception, including a null op from the lookup or too little room in the buffer,
        // yields false.
        try {
            op.responseBuffer().put(response.buffer);
            return op.flushResponseBuffer(requestType);
        } catch (Exception exception) {
            return false;
        }
    }

    private static final String EMPTY_STRING = "";


    public static final String TAG = JavaNetworkOpMgr.class.getSimpleName();

}
