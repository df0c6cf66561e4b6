/*
 * CommandResult with an optional device node, set only when a notification failure names one.
 * Every other constructor leaves node null, and the no-argument form is a plain success.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public final class NodeResult extends CommandResult {
    public final ABLDeviceNode node;

    public NodeResult(final ABLNotification notification, final ABLDeviceNode node) {
        super(notification);
        this.node = node;
    }

    public NodeResult(final CommandResult result) {
        super(result);
        node = null;
    }

    public NodeResult(final Exception e) {
        super(e);
        node = null;
    }

    public NodeResult() {
        node = null;
    }
}
