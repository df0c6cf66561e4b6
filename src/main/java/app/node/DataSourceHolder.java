/*
 * Wraps one non-null NodeBrowserPresenter so it can be passed around as its own type.
 */
package app.node;

import app.device.NodeBrowserPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DataSourceHolder {
    public final NodeBrowserPresenter dataSourceManager;

    public DataSourceHolder(NodeBrowserPresenter nodeBrowserPresenter, int i) {
        // Both branches null-check and store the presenter the same way, so i does not change the
        // outcome.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
                this.dataSourceManager = nodeBrowserPresenter;
                return;
            default:
                Intrinsics.checkNotNullParameter(nodeBrowserPresenter, "dataSourceManager");
                this.dataSourceManager = nodeBrowserPresenter;
                return;
        }
    }
}
