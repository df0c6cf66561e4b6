package app.menu;

import abl.sync.Dispatcher;
import abl.sync.FileTarget;
import abl.sync.OpenFile;
import abl.sync.OperationManager;

import app.sync.FileOpenCommand;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/**
 * Opens a file node of the main screen through a file opener (the MenuController the components
 * build with a source, operation manager, file presenter and dispatcher): the core opens the file
 * in its folder, and FileOpenCommand reports the progress to the presenter and, once the file is
 * open, posts what to show (office document or video). With notifyOnly the result is posted even
 * when the node is no longer listed in the current folder (a file just created).
 */
public final class NodeOpener {
    private NodeOpener() {
    }

    public static void open(MenuController opener, ABLDeviceNode node, boolean notifyOnly) {
        OpenFile command = new OpenFile((Dispatcher) opener.dispatcher, new FileTarget(node.parentNodeId, node.name, false));
        ((OperationManager) opener.operations).addListener(command, new FileOpenCommand(opener, node, notifyOnly));
    }
}
