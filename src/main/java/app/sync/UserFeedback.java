package app.sync;

/**
 * Feedback that FeedbackDispatcher.handleFeedback shows to the user (an error toast or a dialog).
 */
public interface UserFeedback {
}
