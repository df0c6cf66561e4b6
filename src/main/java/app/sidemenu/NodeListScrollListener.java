package app.sidemenu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The node list's scroll listener: pull-to-refresh is offered only while the list stands at its
 * top, so a downward drag in the middle of the list scrolls it instead of starting a reload.
 */
public final class NodeListScrollListener extends RecyclerView.OnScrollListener {
    public final NodeMenuFragment fragment;

    public NodeListScrollListener(NodeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.pullToRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
    }
}
