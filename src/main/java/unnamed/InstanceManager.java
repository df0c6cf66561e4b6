/*
 * Lazily created, process-wide singleton that holds the popup state and the current snackbar item.
 */
package unnamed;

import popup.PopupState;

public final class InstanceManager {

    public PopupState dataManager;
    /** The snackbar shown first, once the document is open (DocumentFragment.onTotalLoadComplete). */
    public snackbar.SnackBarItem currentSnackBar;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile InstanceManager instance = null;

    public static InstanceManager getInstance() {
        if(instance == null) {
            synchronized (InstanceManager.class) {
                // The second check under the lock stops two racing threads from each creating an
                // instance.
                if(instance == null) {
                    instance = new InstanceManager();
                }
            }
        }
        return instance;
    }
}
