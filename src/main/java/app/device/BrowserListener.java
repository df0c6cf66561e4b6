/*
 * Callbacks telling a page listener its folder started, failed or refreshed loading.
 */
package app.device;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public interface BrowserListener {
    void onLoadFailed(Exception exception, ABLDeviceNode aBLDeviceNode);

    void onLoadStarted();

    void onRefreshed();
}
