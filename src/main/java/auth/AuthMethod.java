package auth;

/**
 * How a server node authenticates, as the core stores it per node (value): 3 is a node that signs
 * in with its identity provider's token (ChangeCredentialsCommand reads it so).
 */
public enum AuthMethod {
    ABLAuthenticationPassword(0),
    ABLAuthenticationToken(3);

    public final int value;

    AuthMethod(int value) {
        this.value = value;
    }
}
