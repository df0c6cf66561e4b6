/*
 * Each execute call handles one request: it resets the request state, parses the request line,
 * query and headers, and lets the server build the response. parseBody reads Content-Length and
 * Content-Type from headers, so it must run after execute has filled them. A ResponseException
 * becomes an error response, while an IOException leaves execute and nothing is sent.
 */
package com.elrano.mobilecho.web.server;

import app.camera.VideoServer;

import com.elrano.mobilecho.app.video.ResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request of a connection to the app's local video server (NanoHTTPD's HTTPSession): execute
 * reads the request line and headers, hands the session to VideoServer.serve and sends its
 * response. method is the request method's number (1 GET, 2 PUT, 3 POST, 4 DELETE, 5 HEAD,
 * 6 OPTIONS); header names are kept in lower case.
 */
public final class HttpSession {
    /**
     * A method's number is its index plus 1, so this order fixes the numbering.
     */
    private static final String[] METHODS = {"GET", "PUT", "POST", "DELETE", "HEAD", "OPTIONS"};

    public final VideoServer server;
    public final InputStream inputStream;
    public final OutputStream outputStream;
    public int method;
    public String uri;
    public String queryParameterString;
    public HashMap parameters = new HashMap();
    public HashMap headers = new HashMap();

    public HttpSession(VideoServer server, InputStream inputStream, OutputStream outputStream) {
        this.server = server;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    /** Serves one request; SocketException once the client has closed the connection. */
    public void execute() throws IOException {
        HttpResponse response;
        try {
            String requestLine = readLine();
            // The stream ended before any byte arrived. Only ResponseException is caught below, so
            // this exception leaves execute and no response is sent.
            if (requestLine == null) {
                throw new SocketException("NanoHttpd Shutdown");
            }
            // Fresh maps stop parameters and headers from an earlier request on this session from
            // carrying over.
            parameters = new HashMap();
            headers = new HashMap();
            // For example, "GET /v?id=3 HTTP/1.1" gives parts[0] "GET" and parts[1] "/v?id=3".
            String[] parts = requestLine.trim().split(" ");
            if (parts.length < 2) {
                throw new ResponseException(ResponseStatus.INTERNAL_ERROR, "BAD REQUEST: Syntax error.");
            }
            method = 0;
            // The match ignores case, so "get" gives 1. The names are distinct, so at most one of
            // them matches.
            for (int i = 0; i < METHODS.length; i++) {
                if (METHODS[i].equalsIgnoreCase(parts[0])) {
                    method = i + 1;
                }
            }
            if (method == 0) {
                throw new ResponseException(ResponseStatus.INTERNAL_ERROR, "BAD REQUEST: unknown method " + parts[0]);
            }
            String target = parts[1];
            // The query is split off before decoding, so an encoded %3F stays in uri. For example,
            // "/v?id=3&x" gives uri "/v" and the parameters id "3" and x "".
            int query = target.indexOf('?');
            if (query >= 0) {
                queryParameterString = target.substring(query + 1);
                decodeParameters(queryParameterString);
                uri = VideoServer.decodeUrl(target.substring(0, query));
            } else {
                queryParameterString = null;
                uri = VideoServer.decodeUrl(target);
            }
            String line;
            // Headers end at the first empty line or at the end of the stream. Lines whose colon
            // is missing or comes first are skipped, and a repeated name keeps its last value.
            while ((line = readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    // Names are lowercased with Locale.US, so parseBody's lookups match whatever
                    // case the client sent.
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            response = server.serve(this);
            if (response == null) {
                response = new HttpResponse(ResponseStatus.INTERNAL_ERROR, "SERVER INTERNAL ERROR: Serve() returned a null response.");
            }
        } catch (ResponseException e) {
            response = new HttpResponse(e.status, e.getMessage());
        }
        // The response is written even when it was built from a ResponseException.
        response.send(outputStream);
    }

    /**
     * Reads the request body (Content-Length bytes): form fields of a url-encoded POST go to the
     * parameters, any other body to files under "postData".
     */
    public void parseBody(Map files) throws IOException, ResponseException {
        Object length = headers.get("content-length");
        int size;
        try {
            // With no Content-Length, size is 0 and the body is empty.
            size = length == null ? 0 : Integer.parseInt(length.toString());
        } catch (NumberFormatException e) {
            throw new ResponseException(ResponseStatus.INTERNAL_ERROR, "BAD REQUEST: Content-Length " + length);
        }
        byte[] body = new byte[size];
        int read = 0;
        // read may return fewer bytes than asked for, so the loop continues. If the stream ends
        // early, only the bytes already read become text.
        while (read < size) {
            int n = inputStream.read(body, read, size - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String text = new String(body, 0, read, StandardCharsets.UTF_8);
        Object contentType = headers.get("content-type");
        // Method 3 is POST. startsWith also accepts a type followed by parameters such as ";
        // charset=UTF-8".
        if (method == 3 && contentType != null && contentType.toString().startsWith("application/x-www-form-urlencoded")) {
            decodeParameters(text);
        } else {
            files.put("postData", text);
        }
    }

    private void decodeParameters(String query) {
        for (String pair : query.split("&")) {
            // Empty pairs, as in "a=1&&b=2" or after a trailing "&", are skipped.
            if (pair.isEmpty()) {
                continue;
            }
            // The pair is split at the first '=', so "k=a=b" gives k the value "a=b". Only the key
            // is trimmed.
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                parameters.put(VideoServer.decodeUrl(pair.substring(0, eq)).trim(), VideoServer.decodeUrl(pair.substring(eq + 1)));
            } else {
                parameters.put(VideoServer.decodeUrl(pair).trim(), "");
            }
        }
    }

    /** A line of the request head without its CR LF; null at the end of the stream. */
    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // Reading one byte at a time means nothing past the blank line is consumed, so the body is
        // still on the stream for parseBody.
        while ((c = inputStream.read()) != -1) {
            if (c == '\n') {
                break;
            }
            // A CR is dropped wherever it appears, so lines ending in CRLF and in a bare LF both
            // work.
            if (c != '\r') {
                line.write(c);
            }
        }
        // A null return means the stream ended with nothing read. A last line with no newline is
        // still returned.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }
}
