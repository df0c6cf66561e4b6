/*
 * User feedback that carries only a message id, set at construction.
 */
package app.editor;

import app.sync.UserFeedback;

public final class MessageAction implements UserFeedback {

    public final int messageId;

    public MessageAction(int messageId) {
        this.messageId = messageId;
    }
}
