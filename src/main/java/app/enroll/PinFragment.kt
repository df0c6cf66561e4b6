/*
 * Asks for a PIN during first run, then opens EnrollFragment for a management server. The PIN
 * travels with the address and pending credentials held on FirstRunActivity. A non-empty
 * EXTRA_PRECONFIGURED_PIN argument is put in the field and submitted at once, without showing the
 * keyboard. Going back first runs an UnmanageCommand, then the normal back handling.
 */
package app.enroll

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import abl.sync.NoopListener
import abl.sync.OperationManager
import abl.sync.UnmanageCommand
import app.viewmodel.ServerViewModel
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.FirstRunActivity

class PinFragment : BindingHiltFragment<ServerViewModel>() {
    /**
     * Filled from the arguments in onViewReady. An empty value means the user has to type the PIN.
     */
    @JvmField
    var presetPin: String = ""

    // app.enroll.BaseEditFragment
    override fun isProgressScreen(): Boolean {
        return true
    }

    // app.enroll.BaseEditFragment
    override fun createPresenter(): ServerViewModel {
        return ServerViewModel()
    }

    // app.enroll.BaseEditFragment
    override fun onBackPressed() {
        presenter!!
        // The UnmanageCommand is executed with a NoopListener, so its outcome is not acted on
        // here.
        OperationManager.instance.execute(UnmanageCommand(null), NoopListener())
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: the keyboard starts in capital letters, and the AllCaps
        // filter uppercases text that is typed or pasted.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        val allCaps = InputFilter.AllCaps()
        editText.filters = arrayOf<InputFilter>(allCaps)
    }

    // app.enroll.BaseEditFragment
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presetPin = arguments?.getString("EXTRA_PRECONFIGURED_PIN", "") ?: ""
        // A preset PIN skips the keyboard: it is placed in the field and onContinue runs straight
        // away.
        if (presetPin.length > 0) {
            editText.setText(presetPin)
            onContinue()
            return
        }
        (requireActivity().getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
    }

    // app.enroll.BaseEditFragment
    override fun getFooterText(): String {
        return getString(R.string.AppMessage_PinRequired)
    }

    // app.enroll.BaseEditFragment
    override fun onContinue() {
        val activity = activity as FirstRunActivity
        // The PIN is used exactly as typed. No trimming or empty check happens here.
        val pinText = editText.text.toString()
        val serverAddress = activity.managementServerAddress
        val pendingUserName = activity.pendingUserName ?: ""
        val pendingPassword = activity.pendingPassword ?: ""
        val pendingCertName = activity.pendingClientCertName ?: ""
        val autoEnroll = activity.autoEnrollFlag
        val enrollFragment = EnrollFragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_SERVER_ADDRESS", serverAddress)
        bundle.putString("EXTRA_PRECONFIGURED_USERNAME", pendingUserName)
        bundle.putString("EXTRA_PRECONFIGURED_PASSWORD", pendingPassword)
        bundle.putString("EXTRA_PRECONFIGURED_CERT_NAME", pendingCertName)
        bundle.putBoolean("EXTRA_IS_LAUNCHED_FROM_CHANGE_CREDENTIALS", false)
        bundle.putLong("EXTRA_CHANGE_CREDENTIALS_NODE_ID", 0L)
        // This is always a management-server enrollment, like the flag-free path of branch 3 in
        // FirstRunActionHandler.
        bundle.putBoolean("EXTRA_IS_MANAGEMENT_SERVER", true)
        bundle.putString("EXTRA_PIN", pinText)
        bundle.putBoolean("EXTRA_AUTO_ENROLL", autoEnroll)
        enrollFragment.arguments = bundle
        activity.showFragment(enrollFragment)
    }
}
