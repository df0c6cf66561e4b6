/*
 * Groups the objects one device session works with: a connection, a Java file handler, a recipient
 * joiner and two executor queues, one outbound and one inbound. Every field is set in the
 * constructor and is final except deviceNode, which can be replaced later.
 */
package app.sharing;

import connection.AblConnection;

import app.support.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public final class AblDeviceSession {
    public final AblConnection connection;
    public ABLDeviceNode deviceNode;
    public final JavaFileHandler javaFileHandler;
    public final RecipientJoiner bridge;
    public final ExecutorQueue outboundQueue;
    public final ExecutorQueue inboundQueue;

    public AblDeviceSession(AblConnection ablConnection, JavaFileHandler javaFileHandler, RecipientJoiner eventBridge, AppHelpers appHelpers, ExecutorQueue outboundQueue, ExecutorQueue inboundQueue) {
        // Only the file handler is checked for null; the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        this.connection = ablConnection;
        this.javaFileHandler = javaFileHandler;
        this.bridge = eventBridge;
        this.outboundQueue = outboundQueue;
        this.inboundQueue = inboundQueue;
        // The device node starts as ABLDeviceNode.EMPTY rather than null, so code reading it
        // before a real node is assigned sees that value.
        ABLDeviceNode nullNode = ABLDeviceNode.EMPTY;
        Intrinsics.checkNotNullExpressionValue(nullNode, "NULL");
        this.deviceNode = nullNode;
    }
}
