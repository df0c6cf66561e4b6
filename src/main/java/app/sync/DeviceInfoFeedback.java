/*
 * User feedback that carries one node's info; FeedbackDispatcher hands it to its dialogFeedback
 * handler.
 */
package app.sync;

import app.menu.NodeInfo;

public final class DeviceInfoFeedback implements UserFeedback {
    public final NodeInfo device;

    public DeviceInfoFeedback(NodeInfo nodeInfo) {
        this.device = nodeInfo;
    }
}
