package requests;

import app.component.ConnectionHolder;
import app.request.NetworkResponse;

import com.elrano.mobilecho.abl.core.ABLNetworkOp;

/** One core network operation on its way: the operation, its response and its connection. */
public final class PendingRequest extends ConnectionHolder {
    public final ABLNetworkOp op;
    public final long opId;
    public final NetworkResponse response;
    public final RequestManager manager;

    public PendingRequest(ABLNetworkOp op, NetworkResponse response, RequestManager manager) {
        this.op = op;
        this.opId = response.id;
        this.response = response;
        this.manager = manager;
        response.request = this;
    }
}
