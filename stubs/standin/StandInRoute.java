package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the network between the app and its servers. The setting "standin.route", a system
 * property of pairs "address=host:port" (comma-separated), points a server address such as the
 * code's demo or trial address ("demo-server.example:443") at a server on this machine such as the
 * stand-in server. Every HTTPS connection of the process to a routed address (the app's own
 * address check and the core's transport alike) goes through a tunnel on 127.0.0.1 (an HTTP proxy
 * answering CONNECT) to the address it is pointed at; any other address is reached as before.
 * The core stand-in installs it when it loads; the property is read on each connection.
 */
final class StandInRoute extends ProxySelector {
    final ProxySelector previous;
    final ServerSocket tunnel;

    StandInRoute(ProxySelector previous) throws IOException {
        this.previous = previous;
        tunnel = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        Core.daemon(this::accept).start();
    }

    /** Installs the route once for the process (each Robolectric sandbox loads its own copy of this class). */
    static synchronized void install() {
        ProxySelector current = ProxySelector.getDefault();
        if (current != null && current.getClass().getName().equals(StandInRoute.class.getName())) return;
        try {
            ProxySelector.setDefault(new StandInRoute(current));
        } catch (IOException e) {
            throw new IllegalStateException("No tunnel for standin.route", e);
        }
    }

    /** The address "host:port" is pointed at, or null when the setting does not route it. */
    static String routed(String address) {
        for (String pair : System.getProperty("standin.route", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(address)) return pair.substring(eq + 1).trim();
        }
        return null;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if ("https".equalsIgnoreCase(uri.getScheme()) && routed(uri.getHost() + ":" + (uri.getPort() < 0 ? 443 : uri.getPort())) != null) {
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, tunnel.getLocalSocketAddress()));
        }
        return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        if (previous != null) previous.connectFailed(uri, address, e);
    }

    void accept() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                Core.daemon(() -> relay(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One tunnel: "CONNECT host:port" with its headers, then bytes both ways to the routed address. */
    static void relay(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int c = in.read();
                if (c < 0) return;
                head.append((char) c);
            }
            String target = routed(head.toString().split(" ")[1]);
            if (target == null) {
                client.getOutputStream().write("HTTP/1.1 403 Not routed\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            int colon = target.lastIndexOf(':');
            try (Socket server = new Socket()) {
                server.connect(new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1))));
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread back = Core.daemon(() -> pipe(server, client));
                back.start();
                pipe(client, server);
                back.join();
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // the tunnel ends with either side
        }
    }

    static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }
}
