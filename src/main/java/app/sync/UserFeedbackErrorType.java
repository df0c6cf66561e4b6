package app.sync;

/**
 * How a UserFeedbackError is shown: its own message only, or after the default server error text.
 * FeedbackDispatcher branches on the ordinal: keep the order.
 */
public enum UserFeedbackErrorType {
    NONE,
    SHOW_DEFAULT_SERVER_ERROR_MESSAGE
}
