package app.node;

import app.sync.FeedbackDispatcher;

/**
 * The view model the node screens' device-info feedback reaches: it takes the feedback
 * dispatcher's dialog feedback and posts each node it reports as a device-info event.
 */
public final class NodeFeedbackHandler extends NotificationViewModel {
    public final FeedbackDispatcher feedbackDispatcher;

    public NodeFeedbackHandler(FeedbackDispatcher feedbackDispatcher) {
        this.feedbackDispatcher = feedbackDispatcher;
        feedbackDispatcher.dialogFeedback = new NodeEventHandler(1, this, NotificationViewModel.class, "onFeedback",
                "onFeedback(Lcom/elrano/mobilecho/app/sync/SyncFeedback;)V", 0, 1);
    }
}
