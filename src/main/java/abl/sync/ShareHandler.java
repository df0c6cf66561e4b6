/*
 * Imports shared URIs into a destination folder. The constructor queues a syncer resume, then an
 * upload of the batch URIs. When the upload reports its files, each file name is looked up in the
 * special folder from FileTypeIcons, the nodes found are collected, and a copy of those names to
 * the batch destination is queued. A finished copy returns an empty PlainResult, and any other
 * failed step returns that failure. Outgoing progress starts with the node list and then wraps
 * each CommandProgress.
 */
package abl.sync;

import android.content.Context;
import android.util.Pair;

import app.camera.FileTypeIcons;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;

public final class ShareHandler extends AbstractSyncCommand {
    public final UriImportBatch params;
    public boolean initialSent;
    /**
     * Filled while the upload result is handled, and handed by reference to ListProgressSource as
     * the first progress value.
     */
    public final ArrayList nodes = new ArrayList();

    public ShareHandler(Dispatcher dispatcher, Context context, UriImportBatch batch) {
        super(dispatcher, false);
        this.params = batch;
        enqueue(new ResumeSyncerCommand(null));
        enqueue(new UriUploadSequence(dispatcher, context, batch.uris));
    }

    @Override
    public final CommandResult finish(CommandResult result) {
        return new PlainResult(result);
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result, boolean flag, long requestId) {
        // Checked before success, so the resume's result is ignored even when it failed.
        if (command instanceof ResumeSyncerCommand) {
            return null;
        }
        if (!result.success) {
            return new PlainResult(result);
        }
        if (command instanceof UriUploadSequence) {
            ArrayList arrayList = new ArrayList();
            // Each pair's second element is taken as the file name; a file with no matching node
            // in the special folder is left out of both the node list and the copy.
            for (Pair pair : ((FileListResult) result).files) {
                String name = (String) pair.second;
                ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(name, FileTypeIcons.findSpecialFolderId());
                if (node != null) {
                    this.nodes.add(node);
                    arrayList.add(name);
                }
            }
            // The copy is given names, not nodes, with the special folder as source and
            // params.destFolderId as target.
            enqueue(new CopyConflictCommand(this.context, new NodeBatch(false, arrayList, FileTypeIcons.findSpecialFolderId(), this.params.destFolderId, false)));
            return null;
        }
        boolean isCopy = command instanceof CopyConflictCommand;
        if (isCopy) {
            return new PlainResult();
        }
        // Only the three commands queued by this class are expected here.
        throw new AssertionError("Unexpected command: " + command);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareHandler)) {
            return false;
        }
        // Equality and hash depend only on the import batch.
        return this.params.equals(((ShareHandler) obj).params);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.params.hashCode();
    }

    @Override
    public final Object transformValue(Command command, Object progress) {
        // The first progress value is the list of found nodes. Every later value wraps the
        // incoming CommandProgress, and the flag is never reset.
        if (!this.initialSent) {
            this.initialSent = true;
            return new ListProgressSource(this.nodes);
        }
        return new ProgressInfoAdapter((CommandProgress) progress);
    }
}
