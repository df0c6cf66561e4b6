package app.component;

import java.net.URLConnection;

/** Holds the open connection of one request while its response is read. */
public class ConnectionHolder {
    public URLConnection connection;
}
