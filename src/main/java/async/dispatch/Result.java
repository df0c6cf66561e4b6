package async.dispatch;

/**
 * Result of a command as a continuation receives it: Success, Failure or Loading.
 */
public abstract class Result {
}
