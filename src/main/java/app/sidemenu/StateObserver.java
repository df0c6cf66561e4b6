/*
 * Updates NodeMenuFragment's node list screen from observed values. Loading and error share the
 * message layout: both hide the list and empty view and show the message area, loading with its
 * progress bar and error with its icon. List changes go through the adapter's own items ArrayList
 * and the matching notify calls. The replace and append paths then update the empty state and stop
 * the pull-to-refresh spinner. Every view field must be bound before these run, or the access
 * throws UninitializedPropertyAccessException.
 */
package app.sidemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.filelist.EditData;
import app.filelist.Node;
import app.filelist.NodeListAdapter;
import app.filelist.ProgressData;
import app.filelist.SharePointData;
import app.filelist.ViewMode;
import kotlin.jvm.functions.Function1;
import app.editor.ErrorData;
import app.icon.NodeIconData;
import app.menu.NodeInfo;
import com.elrano.mobilecho.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Observer callback for NodeMenuFragment, chosen by kind. 0 sets the layout mode, 1 shows loading
 * and 2 shows an error. 3 updates one node's progress and 4 reapplies the layout. 5 replaces the
 * list and any other kind appends one node. Every case returns Unit.INSTANCE.
 */
public final class StateObserver implements Function1 {
    /**
     * Selects the branch; values outside 0 to 5 reach the default branch, which casts the value to
     * Node.
     */
    public final int kind;
    public final NodeMenuFragment fragment;

    public StateObserver(NodeMenuFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Position counter used only by the progress search.
        int index = 0;
        NodeMenuFragment inst = this.fragment;
        switch (kind) {
            case 0: {
                // Each branch casts the raw value, so a value of the wrong type throws
                // ClassCastException.
                ViewMode layoutMode = (ViewMode) value;
                // The adapter is fetched before the null check, but nothing on it changes until
                // layoutMode is known to be non-null.
                NodeListAdapter adapter = inst.getNodeAdapter();
                Intrinsics.checkNotNull(layoutMode);
                adapter.getClass();
                // Stored on the adapter before it is applied, so the reapply branch later uses
                // this same mode.
                adapter.layoutType = layoutMode;
                inst.applyLayoutMode(layoutMode);
                return Unit.INSTANCE;
            }
            case 1: {
                // Unboxing a null value throws NullPointerException; a false value leaves every
                // view unchanged.
                boolean showSpinner = ((Boolean) value).booleanValue();
                if (showSpinner) {
                    SwipeRefreshLayout pullToRefresh = inst.pullToRefresh;
                    if (pullToRefresh == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pullToRefresh");
                        throw null;
                    }
                    // Skipped while the pull-to-refresh spinner is showing, so a swipe refresh
                    // keeps the list on screen instead of switching to the message layout.
                    if (!pullToRefresh.isRefreshing()) {
                        View nodesListView = inst.nodesList;
                        if (nodesListView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nodesList");
                            throw null;
                        } else {
                            // Hides the list and the empty view, then shows the message layout
                            // with only the progress bar and the please_wait text visible.
                            nodesListView.setVisibility(View.GONE);
                            View emptyViewView = inst.emptyView;
                            if (emptyViewView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            } else {
                                emptyViewView.setVisibility(View.GONE);
                                View nodeGridMessageLayoutView = inst.nodeGridMessageLayout;
                                if (nodeGridMessageLayoutView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageLayout");
                                    throw null;
                                } else {
                                    nodeGridMessageLayoutView.setVisibility(View.VISIBLE);
                                    View progressBar = inst.progressBar;
                                    if (progressBar == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageProgress");
                                        throw null;
                                    } else {
                                        progressBar.setVisibility(View.VISIBLE);
                                        ImageView loadingIcon = inst.loadingIcon;
                                        if (loadingIcon == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageErrorIcon");
                                            throw null;
                                        } else {
                                            loadingIcon.setVisibility(View.GONE);
                                            TextView loadingText = inst.loadingText;
                                            if (loadingText == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessage");
                                                throw null;
                                            } else {
                                                loadingText.setText(inst.getString(R.string.please_wait));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                ErrorData error = (ErrorData) value;
                // An error value whose hasError is false is ignored; nothing is hidden or cleared.
                if (error.hasError) {
                    View emptyView = inst.emptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    } else {
                        emptyView.setVisibility(View.GONE);
                        View nodesList = inst.nodesList;
                        if (nodesList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("nodesList");
                            throw null;
                        } else {
                            nodesList.setVisibility(View.GONE);
                            View nodeGridMessageLayout = inst.nodeGridMessageLayout;
                            if (nodeGridMessageLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageLayout");
                                throw null;
                            } else {
                                // Mirrors the loading state, except that the message layout shows
                                // the error icon instead of the progress bar and uses error.error
                                // as its text.
                                nodeGridMessageLayout.setVisibility(View.VISIBLE);
                                View progressBar = inst.progressBar;
                                if (progressBar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageProgress");
                                    throw null;
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    ImageView loadingIcon = inst.loadingIcon;
                                    if (loadingIcon == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessageErrorIcon");
                                        throw null;
                                    } else {
                                        loadingIcon.setVisibility(View.VISIBLE);
                                        TextView loadingText = inst.loadingText;
                                        if (loadingText == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("nodeGridMessage");
                                            throw null;
                                        } else {
                                            loadingText.setText(error.error);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                ProgressData progress = (ProgressData) value;
                // A null update throws NullPointerException before the adapter is read.
                Intrinsics.checkNotNullParameter(progress, "it");
                NodeListAdapter adapter = inst.getNodeAdapter();
                adapter.getClass();
                ArrayList items = adapter.items;
                Iterator iterator = items.iterator();
                int indexNode;

                // position of the node this progress update belongs to, or -1
                while (true) {
                    if (!iterator.hasNext()) {
                        indexNode = -1;
                        break;
                    } else {
                        Object elementNode = iterator.next();
                        int nextIndex = index + 1;
                        // Guards against the counter wrapping negative after more than
                        // Integer.MAX_VALUE elements.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        } else {
                            long nodeId = ((Node) elementNode).nodeId;
                            // The first match wins. Example: item nodeIds 10, 42, 7 with
                            // progress.nodeId 42 give indexNode 1 after two iterations.
                            if (progress.nodeId == nodeId) {
                                indexNode = index;
                                break;
                            }

                            index = nextIndex;
                        }
                    }
                }

                if (indexNode != -1) {
                    // The Node is rebuilt with every field copied except progress, which takes the
                    // new ProgressData in the fifth constructor slot. The new Node replaces the
                    // old one at the same index.
                    Node node = (Node) items.get(indexNode);
                    // Keeping the same nodeId lets later progress updates for this node find the
                    // replacement row.
                    long prevId = node.nodeId;
                    NodeInfo nodeInfo = node.nodeInfo;
                    EditData editData = node.editData;
                    SharePointData sharePointData = node.sharePointData;
                    NodeIconData iconData = node.iconData;
                    CharSequence name = node.name;
                    boolean showProgressBar = node.showProgressBar;
                    boolean needsDownload = node.needsDownload;
                    boolean showSize = node.showSize;
                    boolean isBookMark = node.isBookMark;
                    boolean isCheckoutIconVisible = node.isCheckoutIconVisible;
                    items.set(indexNode, new Node(prevId, nodeInfo, editData, showSize, progress, sharePointData, iconData, isBookMark, isCheckoutIconVisible, name, showProgressBar, needsDownload));
                    // Only the changed row is rebound.
                    adapter.notifyItemChanged(indexNode);
                } else {
                    // With no matching node the update is dropped, and the toString result is
                    // discarded.
                    progress.toString();
                }

                return Unit.INSTANCE;
            }
            case 4:
                Intrinsics.checkNotNullParameter((Unit) value, "it");
                // The Unit payload carries nothing; the mode that the layout branch saved on the
                // adapter is applied again.
                inst.applyLayoutMode(inst.getNodeAdapter().layoutType);
                return Unit.INSTANCE;
            case 5: {
                List nodeList = (List) value;
                NodeListAdapter adapter = inst.getNodeAdapter();
                // A null list throws here, before the clear, so the adapter keeps its previous
                // items.
                Intrinsics.checkNotNull(nodeList);
                adapter.getClass();
                ArrayList items = adapter.items;
                // Clearing and refilling the same ArrayList keeps the adapter's reference. An
                // empty list leaves the adapter empty and is passed on to updateEmptyState
                // unchanged.
                items.clear();
                items.addAll(nodeList);
                // The whole list is rebound, since any row may have changed.
                adapter.notifyDataSetChanged();
                inst.updateEmptyState(nodeList);
                SwipeRefreshLayout pullToRefresh = inst.pullToRefresh;
                if (pullToRefresh == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pullToRefresh");
                    throw null;
                } else {
                    // New data ends any swipe refresh in progress.
                    pullToRefresh.setRefreshing(false);
                    return Unit.INSTANCE;
                }
            }
            default: {
                Node node = (Node) value;
                // A null node throws NullPointerException before anything is appended.
                Intrinsics.checkNotNullParameter(node, "it");
                NodeListAdapter adapter = inst.getNodeAdapter();
                // Wrapping the node in a list lets the single item go through the same addAll and
                // range-notify path.
                List list = CollectionsKt.listOf(node);
                adapter.getClass();
                ArrayList items = adapter.items;
                // The insert position is the old size. Example: with three items, startInsertPos
                // is 3 and the range is one, so only the new last row is bound.
                int startInsertPos = items.size();
                items.addAll(list);
                adapter.notifyItemRangeInserted(startInsertPos, list.size());
                // updateEmptyState receives a fresh one-element list holding just the new node,
                // never the full item list.
                inst.updateEmptyState(CollectionsKt.listOf(node));
                SwipeRefreshLayout pullToRefresh2 = inst.pullToRefresh;
                if (pullToRefresh2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pullToRefresh");
                    throw null;
                } else {
                    // Ends the spinner in the same way as the replace branch.
                    pullToRefresh2.setRefreshing(false);
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
