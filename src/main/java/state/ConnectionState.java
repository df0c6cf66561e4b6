package state;

/** The sign-in service's connection (AuthService.connection); nothing in the tree sets it yet. */
public final class ConnectionState {
}
