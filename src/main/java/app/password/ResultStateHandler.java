/*
 * Maps a command result onto a view: onHide when attached, then onShow on success, or onReset on a
 * null or failed result.
 */
package app.password;

import abl.sync.CommandResult;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.contract.ViewLifecycleContract;

public final class ResultStateHandler extends SimpleCallback {
    public ResultStateHandler(ViewLifecycleContract viewLifecycleContract) {
        super(viewLifecycleContract);
    }

    @Override
    public final void deliver(CallbackOwner callbackOwner, Object result) {
        ViewLifecycleContract viewLifecycleContract = (ViewLifecycleContract) callbackOwner;
        CommandResult commandResult = (CommandResult) result;
        // A null result goes down the same reset path as a failed one.
        if (commandResult == null || !commandResult.success) {
            viewLifecycleContract.onReset();
        } else {
            viewLifecycleContract.onShow();
        }
    }

    @Override
    public final void onAttach(CallbackOwner callbackOwner) {
        ((ViewLifecycleContract) callbackOwner).onHide();
    }
}
