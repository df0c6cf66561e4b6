package app.net.errors;

import android.net.Uri;

import app.http.RequestHeaders;
import app.request.NetworkResponse;
import app.support.AppHelpers;
import app.transfer.HttpResponseReader;

import com.elrano.mobilecho.abl.core.ABLNetworkOp;
import com.elrano.mobilecho.abl.core.JavaCoreService;
import com.elrano.mobilecho.abl.core.JavaNetworkOpMgr;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import requests.PendingRequest;
import requests.RequestAction;
import requests.RequestManager;

/**
 * The core's network request manager (JavaCoreServiceName.NETWORK_REQUEST_MGR): sends each
 * network operation of the core as an HTTP request on the executor, reads the answer with
 * HttpResponseReader and hands it back to the core through JavaNetworkOpMgr.
 */
public final class RequestCompleter implements JavaCoreService, RequestManager {
    public final JavaNetworkOpMgr manager;
    public final Executor executor;
    public final AppHelpers helpers;
    public final ErrorHandler connections;
    private final Map<Long, PendingRequest> pending = new HashMap<>();

    public RequestCompleter(JavaNetworkOpMgr manager, Executor executor, AppHelpers helpers, ErrorHandler connections) {
        this.manager = manager;
        this.executor = executor;
        this.helpers = helpers;
        this.connections = connections;
    }

    /** Queues the core's operation; its answer comes back through the manager. */
    public synchronized void send(ABLNetworkOp op) {
        NetworkResponse response = new NetworkResponse(op.opID());
        response.serverAddress = op.serverAddress();
        response.credentialKey = op.username();
        response.requiresAuth = op.isAllowsAuthToken();
        PendingRequest request = new PendingRequest(op, response, this);
        pending.put(request.opId, request);
        executor.execute(new RequestAction(request, 0));
    }

    public synchronized PendingRequest findRequest(long opId) {
        return pending.get(opId);
    }

    /** The request is answered: it is no longer pending. */
    public synchronized void complete(PendingRequest request) {
        pending.remove(request.opId);
    }

    @Override
    public void perform(PendingRequest request) {
        NetworkResponse response = request.response;
        ABLNetworkOp op = request.op;
        NetworkErrorMapper errorMapper = new NetworkErrorMapper();
        HttpURLConnection connection = null;
        try {
            // The core says whether the user accepted this server's untrusted certificate.
            connection = connections.open(Uri.parse(op.uri()), op.ignoreCertificateWarnings());
            request.connection = connection;
            connection.setRequestMethod(op.httpMethod());
            RequestHeaders headers = helpers.createAuthHeaders(response);
            for (Object entry : headers.headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            String contentType = op.contentType();
            if (contentType != null && !contentType.isEmpty()) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            byte[] body = op.bodyData();
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            if (e instanceof javax.net.ssl.SSLException) {
                // The handshake ran while the body was sent: answered as when it fails on reading
                // (an untrusted certificate gives 1790).
                new HttpResponseReader(response, errorMapper, this).onIoError((javax.net.ssl.SSLException) e);
                if (connection != null) {
                    connection.disconnect();
                }
                return;
            }
            // The request never reached the server: the mapped error is the answer.
            errorMapper.mapError(e, response);
            if (response.isCancelled) {
                response.statusCode = 1223;
            }
            manager.completeRequest(response, 0, 0);
            complete(request);
            if (connection != null) {
                connection.disconnect();
            }
            return;
        }
        HttpResponseReader reader = new HttpResponseReader(response, errorMapper, this);
        try {
            reader.execute(request);
        } catch (java.io.IOException e) {
            // No answer came (refused, timed out, the certificate was not trusted, ...).
            reader.onIoError(e);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void cancel(PendingRequest request) {
        request.response.isCancelled = true;
        URLConnection connection = request.connection;
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
