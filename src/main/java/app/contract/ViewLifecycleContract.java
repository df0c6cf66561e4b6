/*
 * Contract for a view that owns callbacks and reacts to being shown, hidden and reset.
 */
package app.contract;

import app.binding.CallbackOwner;

public interface ViewLifecycleContract extends CallbackOwner {
    void onShow();

    void onHide();

    void onReset();
}
