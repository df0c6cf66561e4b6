/*
 * Watches an OpenFile command for one node and turns its outcome into open parameters for the
 * FileEditPresenter held by the MenuController. On success the opened file is looked up again by
 * name and parent folder, then packed into VideoFileParams or OfficeFileParams. The result is
 * posted as an Event on syncResult. A failed or missing result is reported as a
 * GenericOpenFileError for the original node, and progress updates are forwarded as NodeProgress.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.L;

import app.common.ValuePair;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.app.activity.VideoActivity;

import app.camera.VideoServer;
import app.common.AppUtils;
import app.menu.MenuController;
import app.device.NodeBrowserPresenter;
import app.editor.FileEditPresenter;
import app.fileinfo.GenericOpenFileError;
import app.fileinfo.OfficeFileParams;
import app.fileinfo.VideoFileParams;
import app.menu.NodeInfo;
import app.ui.UiHelpers;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.FileTarget;
import abl.sync.OpenFile;
import abl.sync.OpenedFile;
import abl.sync.OpenProgress;

import async.dispatch.Event;

import unnamed.StringBuilders;

import java.util.Iterator;

public final class FileOpenCommand extends CommandObserver {
    /**
     * When true, the result is posted even if the original node is no longer listed in the current
     * folder; the flag is also passed on in OfficeFileParams.
     */
    public final boolean notifyOnly;
    public final MenuController menuController;
    /**
     * Node the open was requested for; its id tags progress updates, and it is the node searched
     * for in the folder listing once the open succeeds.
     */
    public final ABLDeviceNode originalNode;

    public FileOpenCommand(MenuController menuController, ABLDeviceNode originalNode, boolean notifyOnly) {
        this.menuController = menuController;
        this.originalNode = originalNode;
        this.notifyOnly = notifyOnly;
    }

    @Override // abl.sync.CommandObserver
    public final void run(Command command, CommandResult result) {
        Object openParams;
        Intrinsics.checkNotNullParameter((OpenFile) command, "command");
        FileEditPresenter presenter = (FileEditPresenter) this.menuController.presenter;
        ABLDeviceNode originalNode = this.originalNode;
        presenter.getClass();
        FileEditPresenter syncPresenter = (FileEditPresenter) this.menuController.presenter;
        OpenedFile openedFile = (OpenedFile) result;
        if (openedFile == null || !openedFile.success) {
            syncPresenter.onSyncFinished(new GenericOpenFileError(UiHelpers.toNodeInfo(originalNode)));
            return;
        }
        FileTarget fileParams = openedFile.node;
        Intrinsics.checkNotNullExpressionValue(fileParams, "getParams(...)");
        // The MenuController source is a pair. Its first element is the JavaFileHandler used for
        // the lookup. Its second is the NodeBrowserPresenter whose current node supplies a folder
        // id and write permission.
        ValuePair fileOpenParametersBuilder = (ValuePair) this.menuController.source;
        fileOpenParametersBuilder.getClass();
        Object props = (NodeBrowserPresenter) fileOpenParametersBuilder.second;
        ABLDeviceNode currentNode = ((NodeBrowserPresenter) props).currentNode();
        String fileName = fileParams.fileName;
        Intrinsics.checkNotNullExpressionValue(fileName, "getFileName(...)");
        long lastParentId = fileParams.getLastParentId();
        ABLDeviceNode foundNode = ((JavaFileHandler) fileOpenParametersBuilder.first).findChildNodeWithNameInParent(fileName, lastParentId);
        // The node must exist under the reported parent; if the lookup fails, the whole callback
        // throws instead of reporting an error.
        if (foundNode == null) {
            throw new RuntimeException(StringBuilders.of("Can't find node with filename: ", fileName, " and parentId: ").append(fileParams.getLastParentId()).toString());
        }
        String extension = foundNode.getExtension();
        Intrinsics.checkNotNullExpressionValue(extension, "getExtension(...)");
        VideoServer videoServer = VideoActivity.activePlayer;
        if (L.isSupportedVideoExtension(extension)) {
            String videoExtension = foundNode.getExtension();
            Intrinsics.checkNotNullExpressionValue(videoExtension, "getExtension(...)");
            String name = foundNode.name;
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // Video files carry only id, extension, name and parent folder. The editing rules below
            // apply to every other file.
            openParams = new VideoFileParams(foundNode.nodeId, videoExtension, name, lastParentId);
        } else {
            // The PDF test compares the bare extension, while the office test below adds a leading
            // dot. Both ignore case, so "DOCX" becomes ".DOCX" and matches ".docx".
            boolean isPdf = foundNode.getExtension().equalsIgnoreCase("PDF");
            int accessFlags = foundNode.accessFlags;
            boolean editable;
            if (isPdf) {
                com.elrano.mobilecho.app.AcronisAccessApplication.getInstance();
                // PDFs are editable only when the settings allow annotation and access flag 4 is
                // set; other non-office files need only flag 4.
                editable = BaseApplication.getSettings().getAllowPDFAnnotation() && AppUtils.hasFlag(accessFlags, 4);
            } else {
                String suffix = ".".concat(foundNode.getExtension());
                if (!suffix.equalsIgnoreCase(".doc") && !suffix.equalsIgnoreCase(".docx") && !suffix.equalsIgnoreCase(".xls")
                        && !suffix.equalsIgnoreCase(".xlsx") && !suffix.equalsIgnoreCase(".ppt")
                        && !suffix.equalsIgnoreCase(".pptx")) {
                    editable = AppUtils.hasFlag(accessFlags, 4);
                } else {
                    // Office documents are editable only when the settings allow it
                    editable = BaseApplication.getSettings().getCanEditOfficeFiles() && AppUtils.hasFlag(accessFlags, 4);
                }
            }
            boolean shared = foundNode.isShared();
            boolean hasHost = foundNode.hasHost();
            // Records both the original node id and the browser's current node id, plus that
            // node's write permission and the print setting read at this moment.
            openParams = new OfficeFileParams(foundNode.nodeId, lastParentId, editable, fileName, originalNode.nodeId, currentNode.nodeId, this.notifyOnly, currentNode.canWrite, shared, hasHost, BaseApplication.getSettings().getCanPrintFiles());
        }
        NodeInfo nodeInfo = UiHelpers.toNodeInfo(originalNode);
        syncPresenter.getClass();
        boolean found = false;
        // Matches by NodeInfo rather than node identity, converting each child of the currently
        // shown folder before comparing.
        Iterator it = syncPresenter.dataSourceManager.currentFolder().children.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (nodeInfo.equals(UiHelpers.toNodeInfo((ABLDeviceNode) next))) {
                found = true;
                break;
            }
        }
        // Post the result only while the original node is still listed, unless notifyOnly is set
        if (!found && !this.notifyOnly) {
            return;
        }
        syncPresenter.syncResult.postValue(new Event(openParams));
    }

    @Override // abl.sync.CommandObserver
    public final void onProgress(Command command, Object progress) {
        Intrinsics.checkNotNullParameter((OpenFile) command, "command");
        OpenProgress openProgress = (OpenProgress) progress;
        Intrinsics.checkNotNullParameter(openProgress, "progress");
        MenuController menuController = this.menuController;
        menuController.getClass();
        ((FileEditPresenter) menuController.presenter).onProgressUpdated(new NodeProgress(openProgress.progress, this.originalNode.nodeId, openProgress.totalSize));
    }
}
