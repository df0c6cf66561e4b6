package async.dispatch;

/**
 * Result of a command as a continuation receives it: Success, Failure or Loading.
 */
public abstract sealed class Result permits Success, Failure, Loading {
}
