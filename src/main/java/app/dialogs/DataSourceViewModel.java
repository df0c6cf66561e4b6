package app.dialogs;

import app.device2.NodeBrowserPresenter;
import app.mvp.BaseViewModel;

/**
 * Holds the NodeBrowserPresenter that dialogs reload or refresh after a change. The presenter must
 * not be null.
 */
public final class DataSourceViewModel extends BaseViewModel {

    public final NodeBrowserPresenter dataSourceManager;

    public DataSourceViewModel(NodeBrowserPresenter dataSourceManager) {
        super();

        W6.j_2.f("dataSourceManager", dataSourceManager);

        this.dataSourceManager = dataSourceManager;
    }
}
