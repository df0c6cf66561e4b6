package app.command.handlers;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/**
 * A command about one node: the listener that answers the core's questions while it runs
 * (operation) and the node.
 */
public final class DeviceRequest {
    public final Object operation;
    public final ABLDeviceNode node;

    public DeviceRequest(Object operation, ABLDeviceNode node) {
        this.operation = operation;
        this.node = node;
    }
}
