/*
 * Turns an incoming Intent into a data source for the node list. handleIntent parses the link type
 * from the intent, picks a request class by the type's ordinal, builds it from the collaborators
 * held by the CancellableRequest in linkFactory, and stores it on menuManager, opening it at once
 * only when asked. The link Uri comes from the intent's data, with Uri.EMPTY used when that is
 * absent.
 */
package app.enrollment.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;

import kotlin.NoWhenBranchMatchedException;

import app.events.EventBridge;

import app.sync.FeedbackDispatcher;
import app.device.NodeBrowserPresenter;
import app.node.DataSourceHolder;
import app.nodes.NodeListViewModel;
import app.dialog.CancellableRequest;
import app.dialog.DialogState;
import app.dialog.DataSourceImpl;
import app.dialog.FileLinkRequest;
import app.dialog.CertificateLinkRequest;
import app.dialog.DataSource;
import app.dialog.LinkType;
import app.mvp.BaseViewModel;
import app.common.ValueTriple;

public final class LinkHandler extends BaseViewModel {
    /**
     * Read here only for the file handler, settings, dialog state and the other objects that each
     * request is built from.
     */
    public final CancellableRequest linkFactory;
    public final NodeListViewModel menuManager;

    public LinkHandler(CancellableRequest cancellableRequest, NodeListViewModel nodeListViewModel) {
        Intrinsics.checkNotNullParameter(nodeListViewModel, "menuManager");
        this.linkFactory = cancellableRequest;
        this.menuManager = nodeListViewModel;
    }

    /**
     * openNow decides whether the new data source is opened at once or only stored.
     */
    public final void handleIntent(Intent intent, boolean openNow) {
        LinkType.Companion.getClass();
        LinkType linkTypeParseLinkType = EventBridge.parseLinkType(intent);
        Uri data = intent.getData();
        // A missing data Uri becomes Uri.EMPTY, so every request constructor receives a non-null
        // Uri.
        Uri uri = data != null ? data : Uri.EMPTY;
        Intrinsics.checkNotNull(uri);
        CancellableRequest cancellableRequest = this.linkFactory;
        cancellableRequest.getClass();
        Intrinsics.checkNotNullParameter(linkTypeParseLinkType, "linkType");
        DataSource fileLinkRequest;
        // Ordinals 0 and 4 both yield the empty request (DataSourceImpl). Ordinals 1 and 2 differ only in the
        // boolean passed to FileLinkRequest. Any ordinal above 4 throws
        // NoWhenBranchMatchedException, so a new LinkType constant needs its own case here.
        int ordinal = linkTypeParseLinkType.ordinal();
        // Ordinal 0 skips reading the collaborators entirely and goes straight to the empty
        // request.
        if (ordinal != 0) {
            // These three collaborators are read once and shared by cases 1 to 3; of them, case 3
            // uses only the dialog state.
            DataSourceHolder dataSourceHolder = (DataSourceHolder) cancellableRequest.dataSourceHolder;
            ValueTriple nodesMenuManager = (ValueTriple) cancellableRequest.nodesMenuManager;
            DialogState dialogState = (DialogState) cancellableRequest.dialogState;
            switch (ordinal) {
                case 1:
                    fileLinkRequest = new FileLinkRequest(uri, linkTypeParseLinkType, true, (JavaFileHandler) cancellableRequest.fileHandler, nodesMenuManager, dataSourceHolder, (FeedbackDispatcher) cancellableRequest.feedbackDispatcher, dialogState, (JavaSettings) cancellableRequest.settings, (NodeBrowserPresenter) cancellableRequest.nodeBrowser);
                    break;
                case 2:
                    fileLinkRequest = new FileLinkRequest(uri, linkTypeParseLinkType, false, (JavaFileHandler) cancellableRequest.fileHandler, nodesMenuManager, dataSourceHolder, (FeedbackDispatcher) cancellableRequest.feedbackDispatcher, dialogState, (JavaSettings) cancellableRequest.settings, (NodeBrowserPresenter) cancellableRequest.nodeBrowser);
                    break;
                case 3:
                    // CertificateLinkRequest takes neither the nodes menu manager nor the data
                    // source holder, and gets the dialog state as its last argument.
                    fileLinkRequest = new CertificateLinkRequest(uri, linkTypeParseLinkType, (JavaFileHandler) cancellableRequest.fileHandler, (FeedbackDispatcher) cancellableRequest.feedbackDispatcher, (JavaSettings) cancellableRequest.settings, (NodeBrowserPresenter) cancellableRequest.nodeBrowser, dialogState);
                    break;
                case 4:
                    fileLinkRequest = new DataSourceImpl();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            fileLinkRequest = new DataSourceImpl();
        }
        // A NULL link type leaves the current data source untouched. Every other type replaces it,
        // even one that maps to the empty request.
        if (linkTypeParseLinkType != LinkType.NULL) {
            NodeListViewModel nodeListViewModel = this.menuManager;
            nodeListViewModel.getClass();
            // Plain field assignment, so a later intent overwrites a request that was stored but
            // never opened.
            nodeListViewModel.dataSource = fileLinkRequest;
            if (openNow) {
                // When openNow is false, the request is stored but not opened.
                nodeListViewModel.openDataSource();
            }
        }
    }
}
