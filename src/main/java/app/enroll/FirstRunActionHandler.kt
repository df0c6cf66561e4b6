/*
 * Handles the result of checking the server address on ServerAddressFragment. onAttach shows
 * progress and deliver hides it, then routes on the result's status code. Through
 * CredentialTypeMap a nonzero status leads to the enroll screen, a shake of the input field, or
 * the enroll or PIN screen for a management server. A zero status with a failed result shows an
 * error message. Before moving on, the chosen address is stored on FirstRunActivity, and the
 * enroll and PIN screens later read it there along with the pending credentials.
 */
package app.enroll

import android.os.Bundle
import app.ui.UiHelpers
import app.binding.CallbackOwner
import app.binding.SimpleCallback
import abl.sync.ValidateServerResult
import common.FlagUtils
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.activity.FirstRunActivity
import unnamed.AppUtils

class FirstRunActionHandler(owner: CallbackOwner) : SimpleCallback(owner) {
    // app.binding.SimpleCallback
    public override fun deliver(owner: CallbackOwner, result: Any?) {
        // Shared by branches 1 and 3. Each branch prefers the fragment's serverManagementAddress
        // and falls back to the field's current text when that is null.
        var address: String?
        val fragment = owner as ServerAddressFragment
        val validateServerResult = result as ValidateServerResult?
        UiHelpers.hideProgress(fragment)
        // A null result stops after hiding the progress indicator.
        if (validateServerResult != null) {
            val status = validateServerResult.statusCode
            // Any nonzero status goes through the branch table, whatever its success flag. Status
            // 0 only shows something when success is false.
            if (status != 0) {
                // Status is an enum stored as its index; map it to the branch number
                when (CredentialTypeMap.ordinalMap[AppUtils.toZeroBased(status)]) {
                    // Branch 1 opens EnrollFragment for a server that is not a management server.
                    // Missing pending username, password or certificate name are sent as empty
                    // strings, the PIN is empty and the change-credentials node id is 0.
                    1 -> {
                        val activity = fragment.getActivity() as FirstRunActivity
                        address = fragment.serverManagementAddress
                        if (address == null) {
                            address = fragment.editText.text.toString()
                        }
                        activity.managementServerAddress = address
                        // The enroll arguments are read back from the activity, which now holds
                        // the address assigned just above.
                        val activity2 = fragment.getActivity() as FirstRunActivity
                        val serverAddress: String = activity2.managementServerAddress
                        val pendingUserName = activity2.pendingUserName
                        val preconfiguredUserName = pendingUserName ?: ""
                        val pendingPassword = activity2.pendingPassword
                        val preconfiguredPassword = pendingPassword ?: ""
                        val pendingCertName = activity2.pendingClientCertName
                        val preconfiguredCertName = pendingCertName ?: ""
                        val autoEnrollFlag = activity2.autoEnrollFlag
                        val enrollFragment = EnrollFragment()
                        val bundle = Bundle()
                        bundle.putString("EXTRA_SERVER_ADDRESS", serverAddress)
                        bundle.putString("EXTRA_PRECONFIGURED_USERNAME", preconfiguredUserName)
                        bundle.putString("EXTRA_PRECONFIGURED_PASSWORD", preconfiguredPassword)
                        bundle.putString("EXTRA_PRECONFIGURED_CERT_NAME", preconfiguredCertName)
                        bundle.putBoolean("EXTRA_IS_LAUNCHED_FROM_CHANGE_CREDENTIALS", false)
                        bundle.putLong("EXTRA_CHANGE_CREDENTIALS_NODE_ID", 0L)
                        bundle.putBoolean("EXTRA_IS_MANAGEMENT_SERVER", false)
                        bundle.putString("EXTRA_PIN", "")
                        bundle.putBoolean("EXTRA_AUTO_ENROLL", autoEnrollFlag)
                        enrollFragment.arguments = bundle
                        activity2.showFragment(enrollFragment)
                    }
                    // Branch 2 stays on this screen: the field shakes and is re-enabled so the
                    // address can be corrected.
                    2 -> {
                        fragment.editText.startAnimation(fragment.shake)
                        fragment.editText.isEnabled = true
                    }
                    // Branch 3 stores the address the same way as branch 1, then checks the
                    // application's management server info.
                    3 -> {
                        val activity = fragment.getActivity() as FirstRunActivity
                        address = fragment.serverManagementAddress
                        if (address == null) {
                            address = fragment.editText.text.toString()
                        }
                        activity.managementServerAddress = address
                        val managementServerInfo = BaseApplication.getControl().managementServerInfo
                        // When FlagUtils finds flag 4 in managementServerInfo, a PinFragment is
                        // shown and the method returns. PinFragment.onContinue opens
                        // EnrollFragment later with the entered PIN.
                        if (FlagUtils.hasFlag(managementServerInfo, 4)) {
                            val activity4 = fragment.getActivity() as FirstRunActivity
                            val title = activity4.getString(R.string.enter_pin)
                            val hint = activity4.getString(R.string.AppMessage_PinRequired)
                            val message = activity4.getString(R.string.enter_pin_message, "Example Docs")
                            val preconfiguredPin = activity4.pendingPin
                            val pin = preconfiguredPin ?: ""
                            val pinFragment = PinFragment()
                            val bundle = Bundle()
                            bundle.putString("extra.title", title)
                            bundle.putString("extra.hint", hint)
                            bundle.putString("extra.message", message)
                            // extra.title, extra.hint and extra.message are the keys
                            // TextInputFragment reads for the toolbar title, the field hint and
                            // the message text.
                            bundle.putBoolean("extra.password", true)
                            // The preconfigured PIN comes from pendingPin; when it is
                            // non-empty, PinFragment submits it without waiting for input.
                            bundle.putString("EXTRA_PRECONFIGURED_PIN", pin)
                            pinFragment.arguments = bundle
                            activity4.showFragment(pinFragment)
                            return
                        }
                        // Without flag 4 enrollment starts directly. Unlike branch 1, this bundle
                        // sets EXTRA_IS_MANAGEMENT_SERVER to true.
                        val activity5 = fragment.getActivity() as FirstRunActivity
                        val serverAddress: String = activity5.managementServerAddress
                        val pendingUserName = activity5.pendingUserName
                        val preconfiguredUserName = pendingUserName ?: ""
                        val pendingPassword = activity5.pendingPassword
                        val preconfiguredPassword = pendingPassword ?: ""
                        val pendingCertName = activity5.pendingClientCertName
                        val preconfiguredCertName = pendingCertName ?: ""
                        val autoEnrollFlag = activity5.autoEnrollFlag
                        val enrollFragment = EnrollFragment()
                        val bundle = Bundle()
                        bundle.putString("EXTRA_SERVER_ADDRESS", serverAddress)
                        bundle.putString("EXTRA_PRECONFIGURED_USERNAME", preconfiguredUserName)
                        bundle.putString("EXTRA_PRECONFIGURED_PASSWORD", preconfiguredPassword)
                        bundle.putString("EXTRA_PRECONFIGURED_CERT_NAME", preconfiguredCertName)
                        bundle.putBoolean("EXTRA_IS_LAUNCHED_FROM_CHANGE_CREDENTIALS", false)
                        bundle.putLong("EXTRA_CHANGE_CREDENTIALS_NODE_ID", 0L)
                        bundle.putBoolean("EXTRA_IS_MANAGEMENT_SERVER", true)
                        bundle.putString("EXTRA_PIN", "")
                        bundle.putBoolean("EXTRA_AUTO_ENROLL", autoEnrollFlag)
                        enrollFragment.arguments = bundle
                        activity5.showFragment(enrollFragment)
                    }
                    // Branch 4 leaves the screen as it is, with only the progress already hidden.
                    4 -> {
                        // Ignored
                    }
                    else -> {
                        // Any other mapped value throws, and the message names the raw status. For
                        // example, status 3 mapping outside 1–4 gives "A 'BAD_CLIENT_VERSION' is
                        // not supported yet". Statuses above 4 are named "null".
                        val name = when (status) {
                            1 -> "SERVER_INVALID"
                            2 -> "INPUT_REQUIRED"
                            3 -> "BAD_CLIENT_VERSION"
                            4 -> "VALIDATE_SERVER_FAILURE"
                            else -> "null"
                        }
                        throw UnsupportedOperationException(
                            StringBuilder().append("A '").append(name).append("' is not supported yet").toString()
                        )
                    }
                }
            } else if (!validateServerResult.success) {
                // Status 0 with a failure shows the result's own message. If that message is null
                // or empty, the server_error_message string is shown instead.
                val errorMessage = validateServerResult.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    UiHelpers.showMessage(fragment, errorMessage)
                } else {
                    val serverErrorMessage = fragment.getString(R.string.server_error_message)
                    UiHelpers.showMessage(fragment, serverErrorMessage)
                }
            }
        }
    }

    // app.binding.SimpleCallback
    public override fun onAttach(owner: CallbackOwner) {
        val fragment = owner as ServerAddressFragment
        UiHelpers.showProgress(fragment)
    }
}
