/*
 * Pairs the browser presenter with a device node that stays null until a caller assigns it.
 */
package app.importstate;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.device.NodeBrowserPresenter;

public final class LocationState {

    public final NodeBrowserPresenter dataSourceManager;
    public ABLDeviceNode device;

    public LocationState(NodeBrowserPresenter d) {
        dataSourceManager = d;
    }
}
