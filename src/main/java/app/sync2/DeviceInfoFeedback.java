package app.sync2;

import app.menu.NodeInfo;

/**
 * Feedback carrying a node. FeedbackDispatcher hands it to dialogFeedback.
 */
public final class DeviceInfoFeedback implements AppComponent {
    public final NodeInfo device;

    public DeviceInfoFeedback(NodeInfo nodeInfo) {
        this.device = nodeInfo;
    }
}
