package app.dialog;

import android.net.Uri;
import android.util.Pair;

import app.common.ValueTriple;
import app.device.BrowserListener;
import app.device.NodeBrowserPresenter;
import app.menu.MenuController;
import app.menu.NodeOpener;
import app.node.DataSourceHolder;
import app.sync.BookmarkExecutor;
import app.sync.FeedbackDispatcher;
import app.sync.UserFeedbackError;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A link to a node of the app's servers (as the node menus share them). Once the node list is
 * ready it opens the link's root node and walks down its path, as a bookmark does; with open set
 * it then opens the file the link names (or goes into the folder), else it only selects it. It
 * runs once: the node list runs its request after every listing.
 */
public final class FileLinkRequest implements DataSource, BrowserListener {
    public final Uri uri;
    public final boolean open;
    public final JavaFileHandler fileHandler;
    public final ValueTriple nodesMenuManager;
    public final DataSourceHolder navigationContainer;
    public final FeedbackDispatcher feedback;
    public final DialogState navigator;
    public final JavaSettings settings;
    public final NodeBrowserPresenter dataSourceManager;
    public boolean done;
    public BookmarkExecutor walk;
    public String target;

    public FileLinkRequest(Uri uri, LinkType linkType, boolean open, JavaFileHandler fileHandler, ValueTriple nodesMenuManager, DataSourceHolder navigationContainer, FeedbackDispatcher feedback, DialogState navigator, JavaSettings settings, NodeBrowserPresenter dataSourceManager) {
        this.uri = uri;
        this.open = open;
        this.fileHandler = fileHandler;
        this.nodesMenuManager = nodesMenuManager;
        this.navigationContainer = navigationContainer;
        this.feedback = feedback;
        this.navigator = navigator;
        this.settings = settings;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public void execute() {
        if (done) {
            return;
        }
        done = true;
        if (!settings.canOpenLinks()) {
            return;
        }
        Pair<ABLDeviceNode, String> link = fileHandler.getRootNodeContainingLink(uri.toString());
        if (link == null || link.first == null) {
            // A file handed in by another app (content:, file: or none) is imported by the file
            // list's paste, not reached through a server.
            String scheme = uri.getScheme();
            if (scheme == null || "content".equals(scheme) || "file".equals(scheme)) {
                return;
            }
            feedback.handleFeedback(new UserFeedbackError(R.string.link_target_not_found, 10, null, null));
            return;
        }
        List<String> names = pathNames(link.second);
        if (!open || names.isEmpty()) {
            walk(navigator, link.first, names);
            return;
        }
        // The folders are walked as a bookmark's are; the listing of the last one opens the target.
        target = names.get(names.size() - 1);
        dataSourceManager.listeners.add(this);
        walk = walk(navigator, link.first, names.subList(0, names.size() - 1));
    }

    @Override
    public void onRefreshed() {
        if (walk != null && dataSourceManager.listeners.contains(walk)) {
            return;
        }
        dataSourceManager.listeners.remove(this);
        // A folder of the path is missing or the user went elsewhere: the walk has ended it.
        if (walk != null && walk.index < walk.targetPath.size()) {
            return;
        }
        ABLDeviceNode node = fileHandler.findChildNodeWithNameInParent(target, dataSourceManager.currentNodeId());
        if (node == null) {
            feedback.handleFeedback(new UserFeedbackError(R.string.link_target_not_found, 10, null, null));
        } else if (node.isFolder()) {
            NodeBrowserPresenter navigationSource = navigationContainer.dataSourceManager;
            navigationSource.currentState().select(node.nodeId);
            navigationSource.publishState();
        } else {
            NodeOpener.open((MenuController) nodesMenuManager.first, node, false);
        }
    }

    @Override
    public void onLoadFailed(Exception exception, ABLDeviceNode node) {
    }

    @Override
    public void onLoadStarted() {
    }

    /** The names below the link's root node, e.g. "/a/b.docx" gives [a, b.docx]. */
    static List<String> pathNames(String path) {
        List<String> names = new ArrayList<>();
        if (path != null) {
            for (String name : path.split("/")) {
                if (!name.isEmpty()) {
                    names.add(Uri.decode(name));
                }
            }
        }
        return names;
    }

    /** Opens root and, as it lists, selects names one below the other (none: just the root). */
    static BookmarkExecutor walk(DialogState navigator, ABLDeviceNode root, List<String> names) {
        BookmarkExecutor walk = null;
        NodeBrowserPresenter browser = navigator.dataSourceManager;
        if (!names.isEmpty()) {
            walk = new BookmarkExecutor(new ArrayList<>(names), navigator.fileHandler, browser, root, navigator.feedback, navigator.navigationListener);
            browser.listeners.add(walk);
        }
        browser.openNode(root.nodeId, false);
        return walk;
    }
}
