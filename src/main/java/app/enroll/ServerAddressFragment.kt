/*
 * First-run screen for entering the server address. onContinue rejects blank input and passes the
 * text to the view model's requestServerName. Results come back on three LiveData streams observed
 * in initPresenter, each wrapped in its own EnrollEventHandler. A preconfigured address is
 * submitted without user input. serverManagementAddress, when set, is what FirstRunActionHandler
 * stores instead of the field text, and results for request 100 are passed to the view model's
 * secondary repository.
 */
package app.enroll

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.os.Bundle
import app.ui.UiHelpers
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.browser.ViewModelInitializer
import app.viewmodel.ShareViewModel
import app.viewmodel.SyncViewModel
import async.dispatch.EventObserver
import com.elrano.mobilecho.R

class ServerAddressFragment : BindingHiltFragmentAlt<ShareViewModel>() {

    /**
     * Built lazily by ViewModelInitializer. viewModel casts the value to SyncViewModel on every
     * access, so the initializer must produce one or the cast throws.
     */
    @JvmField
    val viewModelLazy = lazy(ViewModelInitializer(9, this))
    val viewModel: SyncViewModel
        get() = viewModelLazy.value as SyncViewModel

    @JvmField
    var serverManagementAddress: String? = null

    /**
     * Used when something fails: the progress indicator is hidden before the message appears.
     */
    fun showError(messageId: Int) {
        UiHelpers.hideProgress(this)
        UiHelpers.showMessage(this, getString(messageId))
    }


    override fun isProgressScreen(): Boolean {
        return true
    }

    override fun createPresenter(): ShareViewModel {
        return ShareViewModel()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        super.initPresenter(savedInstanceState)

        // Each stream gets its own EnrollEventHandler, told apart by the second argument: 0 for
        // server name, 1 for info, 2 for status.
        viewModel.serverNameLiveData.observe(this, EventObserver(EnrollEventHandler(this, 0)))
        viewModel.infoLiveData.observe(this, EventObserver(EnrollEventHandler(this, 1)))
        viewModel.statusLiveData.observe(this, EventObserver(EnrollEventHandler(this, 2)))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled. Other codes reach only the superclass.
        when (requestCode) {
            100 -> {
                val activity = viewModel
                // A result for request 100 without data ends the sign-in with its failure
                // message; a cancelled one carries data and reaches the repository too.
                if (data == null) {
                    showError(R.string.login_failed)
                    return
                }
                val addEvent = activity.statusResult
                activity.secondaryRepository.execute(data, addEvent)
                return
            }
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the normal back handling leaves this screen.
        val inputMethodService = requireActivity().getSystemService(INPUT_METHOD_SERVICE)
        (inputMethodService as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        super.onBackPressed()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The URI variation asks for a keyboard suited to typing addresses.
        editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        val preconfiguredServerAddress = arguments?.getString("EXTRA_PRECONFIGURED_SERVER_ADDRESS", "") ?: ""
        // A preconfigured address is shown and submitted at once, and the keyboard is never
        // opened.
        if (preconfiguredServerAddress.length > 0) {
            editText.setText(preconfiguredServerAddress)
            onContinue()
            return
        }
        val inputMethodService = requireActivity().getSystemService(INPUT_METHOD_SERVICE)
        (inputMethodService as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun getFooterText(): String {
        return getString(R.string.enter_server_message)
    }

    override fun onContinue() {
        // Trim leading and trailing whitespace to see whether anything was entered
        var trimmingEnd = false
        val text = editText.text.toString()
        // Two-phase scan: start moves right past whitespace, and after the first other character,
        // end moves left the same way. For "  a.b " start stops at 2 and end at 4, giving length
        // 3. Empty or all-whitespace text leaves start past end, giving length 0.
        var end = text.length - 1
        var start = 0
        while (start <= end) {
            // A character counts as whitespace when its code is 32 or less, so space and all
            // control characters qualify.
            val isWhitespace = text[if (!trimmingEnd) start else end].code - 32 <= 0
            if (trimmingEnd) {
                if (!isWhitespace) {
                    break
                }
                end--
            } else if (!isWhitespace) {
                trimmingEnd = true
            } else {
                start++
            }
        }
        val trimmedLength = text.subSequence(start, end + 1).toString().length
        if (trimmedLength == 0) {
            UiHelpers.showMessage(this, R.string.invalid_server_name)
            return
        }
        val inputMethodService = requireActivity().getSystemService(INPUT_METHOD_SERVICE)
        (inputMethodService as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        // The untrimmed text is what goes to requestServerName.
        viewModel.requestServerName(editText.text.toString())
    }

    companion object {
        const val DEFAULT_FLAGS4 = 0
    }
}
