package standin;

import com.elrano.mobilecho.abl.core.ABLNetworkOp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native side of ABLNetworkOp (library "ablcore"): a handle's nativePointerId is
 * the id of a Core.Op, the request the core stand-in hands to the app's transport. The transport
 * reads the request from it, fills responseBuffer and flushes it, and processResponse ends the op
 * (its message, the status the transport mapped and the byte count).
 */
@Implements(ABLNetworkOp.class)
public class ShadowABLNetworkOp {
    @RealObject
    ABLNetworkOp real;

    Core.Op op() {
        return Core.ops.get((Long) ReflectionHelpers.getField(real, "nativePointerId"));
    }

    @Implementation
    protected static ABLNetworkOp dequeueOperation(long opID) {
        return Core.ops.containsKey(opID) ? new ABLNetworkOp(opID, false) : null;
    }

    @Implementation
    protected byte[] bodyData() {
        return op().body;
    }

    @Implementation
    protected int contentLength() {
        return op().body.length;
    }

    @Implementation
    protected String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Implementation
    protected boolean flushResponseBuffer(int bytesWritten) {
        Core.Op op = op();
        op.response.write(op.buffer.array(), 0, bytesWritten);
        op.buffer.clear();
        return true;
    }

    @Implementation
    protected String httpMethod() {
        return "POST";
    }

    @Implementation
    protected boolean ignoreCertificateWarnings() {
        return op().ignoreCert;
    }

    @Implementation
    protected boolean isAllowsAuthToken() {
        return op().token;
    }

    @Implementation
    protected long opID() {
        return op().id;
    }

    @Implementation
    protected void processResponse(String message, int status, int byteCount) {
        Core.Op op = op();
        op.message = message;
        op.status = status;
        op.done.countDown();
    }

    @Implementation
    protected long requestingNodeID() {
        return op().node;
    }

    @Implementation
    protected ByteBuffer responseBuffer() {
        return op().buffer;
    }

    @Implementation
    protected String serverAddress() {
        return op().address;
    }

    @Implementation
    protected void setPendingID(String pendingID) {
    }

    @Implementation
    protected boolean untrustedCertsAreAllowed() {
        return Core.flag("allowUntrustedCerts");
    }

    @Implementation
    protected String uri() {
        return op().uri;
    }

    @Implementation
    protected String username() {
        return op().user;
    }

    @Implementation
    protected boolean warnOnUntrustedCerts() {
        return Core.flag("warnOnUntrustedCerts");
    }

    @Implementation
    protected void releasePointer() {
    }
}
