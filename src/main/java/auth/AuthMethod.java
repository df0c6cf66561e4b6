package auth;

/**
 * How a server node authenticates, as the core stores it per node (value).
 */
public enum AuthMethod {
    ABLAuthenticationPassword(0),
    ABLAuthenticationToken(1);

    public final int value;

    AuthMethod(int value) {
        this.value = value;
    }
}
