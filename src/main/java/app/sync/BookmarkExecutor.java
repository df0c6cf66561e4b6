/*
 * Walks a bookmarked folder path one name per browser refresh. Each onRefreshed call looks up the
 * name at index under parentNode. A match becomes the new parentNode and is selected in the
 * browser. The listener removes itself from the browser's listeners after the last name, when a
 * name is missing, or when the browser shows a folder other than parentNode. A missing name also
 * resets the selection and posts a path-not-found error to the current folder.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.editor.ErrorData;
import app.editor.FileEditPresenter;
import app.ui.UiHelpers;
import com.elrano.mobilecho.R;

import java.util.List;

public final class BookmarkExecutor implements BrowserListener {
    public final FeedbackDispatcher feedback;
    /**
     * Position in targetPath of the next name to resolve; it starts at 0 and equals
     * targetPath.size() once the walk has completed.
     */
    public int index;
    /**
     * Folder whose children are searched next; it moves down one level with each matched name.
     */
    public ABLDeviceNode parentNode;
    public final FileEditPresenter nodesManager;
    public final JavaFileHandler javaFileHandler;
    public final List targetPath;
    public final NodeBrowserPresenter dataSourceManager;

    public BookmarkExecutor(List targetPath, JavaFileHandler javaFileHandler, NodeBrowserPresenter dataSourceManager, ABLDeviceNode parentNode, FeedbackDispatcher feedback, FileEditPresenter nodesManager) {
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(nodesManager, "nodesManager");
        this.targetPath = targetPath;
        this.javaFileHandler = javaFileHandler;
        this.dataSourceManager = dataSourceManager;
        this.parentNode = parentNode;
        this.feedback = feedback;
        this.nodesManager = nodesManager;
    }

    @Override
    public final void onRefreshed() {
        // Reached only if a refresh arrives after the walk has finished, since every branch that
        // ends the walk removes this listener first.
        if (this.index >= this.targetPath.size()) {
            throw new RuntimeException("This call should not be received any more. Filed to unregister.");
        }
        String name = (String) this.targetPath.get(this.index);
        ABLDeviceNode childNode = this.javaFileHandler.findChildNodeWithNameInParent(name, this.parentNode.nodeId);
        NodeBrowserPresenter focusNode = this.dataSourceManager;
        // Stop walking the path once the browser shows another folder
        if (!Intrinsics.areEqual(focusNode.currentFolder().nodeInfo, UiHelpers.toNodeInfo(this.parentNode))) {
            focusNode.getClass();
            focusNode.listeners.remove(this);
            return;
        }
        if (childNode != null) {
            this.parentNode = childNode;
            int i = this.index + 1;
            this.index = i;
            // Example: with targetPath ["A", "B"], the first match sets index to 1 and keeps
            // listening. The second sets it to 2, which equals the size, so the listener
            // unregisters before B is selected.
            if (i >= this.targetPath.size()) {
                focusNode.getClass();
                focusNode.listeners.remove(this);
            }
            focusNode.currentState().select(childNode.nodeId);
            focusNode.publishState();
            return;
        }
        focusNode.getClass();
        focusNode.listeners.remove(this);
        // The selection is reset to id -1 before the error message is posted.
        focusNode.currentState().select(-1L);
        focusNode.publishState();
        FileEditPresenter fileEditPresenter = this.nodesManager;
        // The error text comes from the FileEditPresenter's context and goes to the list error of
        // the folder shown by that presenter's own browser presenter.
        String string = fileEditPresenter.context.getString(R.string.bookmark_path_not_found);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ErrorData errorData = new ErrorData(string, true);
        NodeBrowserPresenter presenter = fileEditPresenter.dataSourceManager;
        presenter.getClass();
        errorData.toString();
        presenter.currentFolder().listErrorMessage.postValue(errorData);
    }

    @Override
    public final void onLoadFailed(Exception exception, ABLDeviceNode node) {
    }

    @Override
    public final void onLoadStarted() {
    }

    /**
     * Equality and hash cover every constructor field but not index; because parentNode changes
     * during the walk, the hash of one instance changes as well.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BookmarkExecutor)) {
            return false;
        }
        BookmarkExecutor bookmarkExecutor = (BookmarkExecutor) object;
        return Intrinsics.areEqual(this.targetPath, bookmarkExecutor.targetPath) && Intrinsics.areEqual(this.javaFileHandler, bookmarkExecutor.javaFileHandler) && Intrinsics.areEqual(this.dataSourceManager, bookmarkExecutor.dataSourceManager) && Intrinsics.areEqual(this.parentNode, bookmarkExecutor.parentNode) && Intrinsics.areEqual(this.feedback, bookmarkExecutor.feedback) && Intrinsics.areEqual(this.nodesManager, bookmarkExecutor.nodesManager);
    }

    public final int hashCode() {
        return this.nodesManager.hashCode() + ((this.feedback.hashCode() + ((this.parentNode.hashCode() + ((this.dataSourceManager.hashCode() + ((this.javaFileHandler.hashCode() + (this.targetPath.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BookmarkExecutor(targetPath=");
        sb.append(this.targetPath);
        sb.append(", javaFileHandler=");
        sb.append(this.javaFileHandler);
        sb.append(", dataSourceManager=");
        sb.append(this.dataSourceManager);
        sb.append(", parentNode=");
        sb.append(this.parentNode);
        sb.append(", feedback=");
        sb.append(this.feedback);
        sb.append(", nodesManager=");
        sb.append(this.nodesManager);
        sb.append(')');
        return sb.toString();
    }
}
