/*
 * Serves the open video file over HTTP on the device's loopback interface, so a player can read it
 * by byte range. start binds a server socket on port 9090 and runs the listener on a daemon
 * thread. serve turns each parsed request into a partial-content response that holds the bytes
 * from the requested start offset, read through the activity's file handler. stop closes the
 * server socket and every socket still recorded in openSockets, then waits for the listener
 * thread. openSockets is guarded by the instance lock, which stop and removeSocket share.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.webkit.MimeTypeMap;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.app.activity.VideoActivity;
import com.elrano.mobilecho.app.video.ResponseException;
import com.elrano.mobilecho.web.server.HttpResponse;
import com.elrano.mobilecho.web.server.HttpSession;
import com.elrano.mobilecho.web.server.ResponseFactory;
import com.elrano.mobilecho.web.server.ResponseStatus;

import app.bridge.EventBridge;
import app.ui.TaskRunnable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AppUtils;
import kotlin.text.StringsKt;

public final class VideoServer {
    /**
     * The activity supplies the file handler, file handle and extension that serve reads;
     * fileLength is the total size used for the range arithmetic.
     */
    public final VideoActivity activity;
    public ServerSocket serverSocket;
    public final EventBridge serverHelper = new EventBridge();
    public final ResponseFactory responseFactory = new ResponseFactory();
    public Thread listenerThread;
    /**
     * Sockets still open: stop closes each of them and removeSocket drops one, both under the
     * instance lock.
     */
    public final HashSet openSockets = new HashSet();
    public final long fileLength;
    public final int port = 9090;

    public VideoServer(VideoActivity videoActivity, long fileLength) {
        this.activity = videoActivity;
        this.fileLength = fileLength;
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so cleanup paths can call this
     * without handling errors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }

    /**
     * Returns the percent-decoded string, or null if the UTF8 charset is reported unsupported.
     */
    public static String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF8");
            return url;
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    // Answers a request with the requested byte range of the open video file.
    public final HttpResponse serve(HttpSession httpSession) {
        String lowerExtension = null;
        HashMap hashMap = new HashMap();
        int method = httpSession.method;
        // For the two method codes tested here, the body is parsed into hashMap first. An
        // IOException becomes an internal-error response carrying its message, and a
        // ResponseException keeps its own status.
        if (AppUtils.isEqualOrThrow(2, method) || AppUtils.isEqualOrThrow(3, method)) {
            try {
                httpSession.parseBody(hashMap);
            } catch (IOException e) {
                return new HttpResponse(ResponseStatus.INTERNAL_ERROR, "SERVER INTERNAL ERROR: IOException: " + e.getMessage());
            } catch (ResponseException e2) {
                return new HttpResponse(e2.status, e2.getMessage());
            }
        }
        httpSession.parameters.put("NanoHttpd.QUERY_STRING", httpSession.queryParameterString);
        HashMap headers = httpSession.headers;
        VideoActivity videoActivity = this.activity;
        long omit = 0;
        // Only the start of the range is used. For "bytes=100-" or "bytes=100-199", the text
        // between '=' and the first '-' is "100", so omit becomes 100. For "bytes=-500" that text
        // is empty, so reading starts at 0. Any end offset is ignored.
        if (headers.containsKey("range")) {
            String range = (String) headers.get("range");
            Intrinsics.checkNotNull(range);
            String substring = range.substring(StringsKt.indexOf(range, "=", 0, false) + 1, StringsKt.indexOf(range, "-", 0, false));
            omit = substring.trim().isEmpty() ? 0 : Long.parseLong(substring.trim());
        }
        long fileLength = this.fileLength;
        long length = fileLength - omit;
        // The span is capped at 999,999,999 bytes so it fits the int cast and the buffer; a
        // 1000-byte file read from offset 100 gives a size of 900.
        if (length >= 999999999) {
            length = 999999999;
        }
        int size = (int) length;
        byte[] buffer;
        int bytesRead;
        // The whole remaining span is loaded into memory. A start offset past the end makes the
        // size negative, and that, an OutOfMemoryError or a file error all come back as an
        // internal-error response.
        try {
            buffer = new byte[size];
            JavaFileHandler javaFileHandler = videoActivity.fileHandler;
            javaFileHandler.seekInFile(videoActivity.fileHandle, omit);
            JavaFileHandler javaFileHandler2 = videoActivity.fileHandler;
            bytesRead = javaFileHandler2.readFromFile(videoActivity.fileHandle, buffer, size);
        } catch (Exception | OutOfMemoryError e3) {
            return new HttpResponse(ResponseStatus.INTERNAL_ERROR, "SERVER INTERNAL ERROR: " + e3.getMessage());
        }
        // The status is partial content even when no range header was sent.
        ResponseStatus responseStatus = ResponseStatus.PARTIAL_CONTENT;
        VideoServer videoServer = VideoActivity.activePlayer;
        // The extension is lower-cased with Locale.ENGLISH so case mapping does not depend on the
        // device locale; the app's MIME table is checked first, then the platform MimeTypeMap.
        String extension = videoActivity.extension;
        if (extension != null) {
            Locale locale = Locale.ENGLISH;
            lowerExtension = extension.toLowerCase(locale);
        }
        HashMap hashMap2 = MimeTypes.MIME_TYPES;
        String mimeType = hashMap2.containsKey(lowerExtension) ? (String) hashMap2.get(lowerExtension) : MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
        // Only bytesRead bytes are exposed, which can be fewer than size if the read came up
        // short.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer, 0, bytesRead);
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.header = new HashMap();
        httpResponse.status = responseStatus;
        httpResponse.mimeType = mimeType;
        httpResponse.data = byteArrayInputStream;
        String contentLength = "" + bytesRead;
        ((HashMap) httpResponse.header).put("Content-Length", contentLength);
        // Continuing the example, 900 bytes read from offset 100 of 1000 give Content-Length 900
        // and Content-Range "bytes 100-999/1000".
        Object[] objArr = {Long.valueOf(omit), Long.valueOf(bytesRead + omit - 1L), Long.valueOf(fileLength)};
        Object[] copyOf = Arrays.copyOf(objArr, 3);
        ((HashMap) httpResponse.header).put("Content-Range", String.format("bytes %s-%s/%s", copyOf));
        Object[] objArr2 = {Long.valueOf(omit), Long.valueOf(omit + buffer.length), Long.valueOf(fileLength)};
        String.format("bytes %s-%s/%s", Arrays.copyOf(objArr2, 3));
        return httpResponse;
    }

    public final void start() throws IOException {
        this.serverSocket = new ServerSocket();
        // Binding to the loopback address makes the server reachable only from the same device.
        this.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.port));
        Thread thread = new Thread(new TaskRunnable(4, this));
        this.listenerThread = thread;
        // As a daemon thread, the listener does not keep the process alive by itself.
        thread.setDaemon(true);
        this.listenerThread.setName("NanoHttpd Main Listener");
        this.listenerThread.start();
    }

    public final void stop() {
        try {
            // Closing the server socket first makes a blocked accept on it throw a
            // SocketException; the join below then waits for the listener thread to end.
            ServerSocket serverSocket = this.serverSocket;
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException unused) {
                }
            }
            // This uses the same lock as removeSocket, so the set is not changed while it is being
            // iterated.
            synchronized (this) {
                Iterator it = this.openSockets.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    closeQuietly((Socket) next);
                }
            }
            Thread thread = this.listenerThread;
            if (thread != null) {
                thread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops a socket from the set that stop closes, under the same instance lock that stop's loop
     * holds.
     */
    public final synchronized void removeSocket(Socket socket) {
        this.openSockets.remove(socket);
    }
}
