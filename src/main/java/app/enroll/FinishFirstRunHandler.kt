/*
 * Callback for a finish-first-run command started from ServerAddressFragment. Attaching it shows
 * the progress indicator, and delivery hides it again. On success it lets FirstRunActivity set its
 * orientation and show its next fragment, then updates the share receiver setting; on failure it
 * shows a generic error. A null result only hides the progress.
 */
package app.enroll

import app.ui.UiHelpers
import app.binding.CallbackOwner
import app.binding.SimpleCallback
import abl.sync.CommandResult
import app.util.AppUtils
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.FirstRunActivity

class FinishFirstRunHandler(owner: CallbackOwner) : SimpleCallback(owner) {

    // app.binding.SimpleCallback
    override fun deliver(owner: CallbackOwner, result: Any?) {
        val fragment = owner as ServerAddressFragment // casting to the owner type
        val finishRunResult = result as CommandResult?
        UiHelpers.hideProgress(fragment)

        if (finishRunResult == null) {
            return
        }
        if (finishRunResult.success) {
            val activity = fragment.getActivity() as FirstRunActivity
            activity.setOrientationAndShowFragment()
            AppUtils.updateShareReceiverEnabled()
        } else {
            UiHelpers.showMessage(fragment, R.string.generic_error)
        }
    }

    // app.binding.SimpleCallback
    override fun onAttach(owner: CallbackOwner?) {
        val fragment = owner as ServerAddressFragment
        UiHelpers.showProgress(fragment)
    }
}
