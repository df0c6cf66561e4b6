package com.elrano.mobilecho.web.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A response of the app's local video server (NanoHTTPD's Response): status, MIME type, body and
 * headers, written to the connection by send.
 */
public final class HttpResponse {
    public ResponseStatus status;
    public String mimeType;
    public InputStream data;
    public Map header = new HashMap();

    public HttpResponse() {
    }

    /** A plain-text response with the given message as its body. */
    public HttpResponse(ResponseStatus status, String message) {
        this.status = status;
        this.mimeType = "text/plain";
        this.data = new ByteArrayInputStream(message == null ? new byte[0] : message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes the status line, the headers (with a Date, and a Content-Length from the body when the
     * response has none) and the body. The body is sent up to its Content-Length.
     */
    public void send(OutputStream out) throws IOException {
        SimpleDateFormat gmt = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (status == null) {
            throw new IllegalStateException("sendResponse(): Status can't be null.");
        }
        PrintWriter pw = new PrintWriter(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8));
        pw.print("HTTP/1.1 " + status.getDescription() + " \r\n");
        if (mimeType != null) {
            pw.print("Content-Type: " + mimeType + "\r\n");
        }
        Map<Object, Object> headers = header == null ? new HashMap<>() : header;
        if (!headers.containsKey("Date")) {
            pw.print("Date: " + gmt.format(new Date()) + "\r\n");
        }
        long pending = data != null ? data.available() : 0;
        Object length = headers.get("Content-Length");
        if (length != null) {
            pending = Long.parseLong(length.toString());
        }
        for (Map.Entry<Object, Object> entry : headers.entrySet()) {
            pw.print(entry.getKey() + ": " + entry.getValue() + "\r\n");
        }
        if (length == null) {
            pw.print("Content-Length: " + pending + "\r\n");
        }
        pw.print("\r\n");
        pw.flush();
        if (data != null) {
            byte[] buffer = new byte[16 * 1024];
            try {
                while (pending > 0) {
                    int read = data.read(buffer, 0, (int) Math.min(pending, buffer.length));
                    if (read <= 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    pending -= read;
                }
            } finally {
                data.close();
            }
        }
        out.flush();
    }
}
