package app.ui.appbar;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;

import app.camera.VideoServer;
import app.ui.TaskRunnable;

import com.elrano.mobilecho.web.server.HttpSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A Runnable whose behaviour is selected by kind: 4 serves one connection of the local video
 * server (owner the server's accept loop, target the socket, value its input stream), 7 hands a
 * command's progress to its observer, 8 its result.
 */
public final class NotifyTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object value;

    public NotifyTask(Object owner, Object target, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.value = value;
    }

    /**
     * The boolean only selects this overload.
     */
    public NotifyTask(Object owner, Object target, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // Requests are served until the client closes the connection or a read times out.
                VideoServer server = (VideoServer) ((TaskRunnable) owner).payload;
                Socket socket = (Socket) target;
                InputStream in = (InputStream) value;
                OutputStream out = null;
                try {
                    out = socket.getOutputStream();
                    HttpSession session = new HttpSession(server, in, out);
                    while (!socket.isClosed()) {
                        session.execute();
                    }
                } catch (Exception e) {
                    // The connection ends here.
                } finally {
                    VideoServer.closeQuietly(out);
                    VideoServer.closeQuietly(in);
                    VideoServer.closeQuietly(socket);
                    server.removeSocket(socket);
                }
                return;
            }
            case 7:
                ((CommandObserver) owner).onProgress((Command) target, value);
                return;
            case 8:
                ((CommandObserver) owner).run((Command) target, (CommandResult) value);
                return;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
