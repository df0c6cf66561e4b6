package app.connection;

/** The kind-tagged pair (connection.AblConnection) under the name its users import. */
public class AblConnection extends connection.AblConnection {
    public AblConnection(int kind, Object b0, Object c0) {
        super(kind, b0, c0);
    }
}
