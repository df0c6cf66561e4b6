/*
 * Holds the NodeBrowserPresenter that dialogs such as RenameNodeFragment reach through this view
 * model to refresh the current listing.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import app.device.NodeBrowserPresenter;
import app.mvp.BaseViewModel;

public final class DataSourceViewModel extends BaseViewModel {

    public final NodeBrowserPresenter dataSourceManager;

    public DataSourceViewModel(NodeBrowserPresenter dataSourceManager) {
        super();

        // A null presenter is rejected here, so the field is never null.
        Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");

        this.dataSourceManager = dataSourceManager;
    }
}
