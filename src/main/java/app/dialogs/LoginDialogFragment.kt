/*
 * Server login form shown as a non-cancelable dialog that moves from a server address section to
 * an authentication section with username, password and a save-password checkbox. createView
 * prepares the edit state and arguments, inflates and binds every view, and loads stored server
 * data. It then wires click, checkbox and text listeners and subscribes to three SyncViewModel
 * streams for the lifetime of the view. saveCredentials copies the typed credentials into
 * ServerEditState. A result for request code 100 is handed to the view model's repository, and
 * closeDialog refreshes the main activity's data source and menu before dismissing.
 */
package app.dialogs

import android.content.Intent
import android.os.Bundle
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.bookmark.DispatchingTextWatcher
import app.coroutine.ServerController
import app.coroutine.ServerEditState
import app.mvp.BaseController
import app.sharing.SwitchCheckedListener
import app.viewmodel.SyncViewModel
import async.dispatch.EventObserver
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.JavaSettings
import com.elrano.mobilecho.app.activity.MainActivity

open class LoginDialogFragment : GenericHiltFragment<ServerController>() {
    /**
     * Created on first read of presenter; initPresenter forces that read at the start of
     * createView.
     */
    val presenterLazy = lazy(LazyViewModelProvider<ServerEditState>(this, 1))
    /**
     * Created on first read of viewModel, which happens at the latest when createView subscribes
     * to its streams or onActivityResult handles request 100.
     */
    val viewModelLazy = lazy(LazyViewModelProvider<SyncViewModel>(this, 0))
    lateinit var savePasswordCheckbox: CheckBox
    lateinit var username: EditText
    lateinit var password: EditText
    lateinit var serverIp: EditText
    lateinit var authenticationContainer: View
    lateinit var backButton: TextView
    lateinit var cancelButton: TextView
    lateinit var confirmButton: TextView
    lateinit var displayNameError: TextView
    lateinit var displayName: EditText
    lateinit var passwordError: TextView
    lateinit var progressContainer: View
    lateinit var serverAddressContainer: View
    lateinit var serverIpError: TextView
    lateinit var usernameError: TextView
    @JvmField
    var settings: JavaSettings? = null

    val presenter: ServerEditState by presenterLazy
    val viewModel: SyncViewModel by viewModelLazy

    /** The server state the form edits. */
    open fun getEditModel(): ServerEditState = presenter

    /** Reads the fragment arguments into the edit model; the add form has none. */
    open fun readArguments() {
    }

    /** Loads the stored server into the edit model once the fields are bound; subclasses fill the fields from it. */
    open fun populateFields() {
        getEditModel().loadServerInfo()
    }

    open fun initPresenter() {
        // Makes sure the presenter is created before the view is built.
        presenter
    }

    /**
     * Sets the confirm label for the authentication step; showAuthenticationStep calls it, and
     * subclasses can override it to use another label.
     */
    open fun updateConfirmButton() {
        confirmButton.setText(getString(R.string.login))
    }

    /**
     * Hides the address section and its cancel button and shows the credentials section with a
     * back button, then refreshes the label and the checkbox state.
     */
    open fun showAuthenticationStep() {
        serverAddressContainer.visibility = View.GONE
        backButton.visibility = View.VISIBLE
        cancelButton.visibility = View.GONE
        authenticationContainer.visibility = View.VISIBLE
        updateConfirmButton()

        // The checkbox is hidden when settings forbid saved passwords for unmanaged servers, but
        // the call below can still change its checked and enabled state.
        if (!BaseApplication.getSettings().allowSavedPasswordsForUnmanagedServers) {
            savePasswordCheckbox.visibility = View.GONE
        }
        updateSavePasswordState()
    }

    /**
     * Progress is hidden first so that the message replaces the waiting state.
     */
    fun showMessage(messageId: Int) {
        UiHelpers.hideProgressInDialog(this)
        UiHelpers.showMessage(this, getString(messageId))
    }

    /**
     * Writes to presenter, which is also what getEditModel returns unless a subclass overrides it.
     */
    fun saveCredentials() {
        presenter.username = username.text.toString()
        presenter.password = password.text.toString()
        presenter.savePassword = savePasswordCheckbox.isChecked
    }

    /**
     * For example, username "" clears the password, unticks the checkbox and disables it; username
     * "a" enables it again but leaves it unticked.
     */
    fun updateSavePasswordState() {
        if ("" == username.text.toString()) {
            password.setText("")
            savePasswordCheckbox.isChecked = false
            savePasswordCheckbox.isEnabled = false
            return
        }
        savePasswordCheckbox.isEnabled = true
    }

    /**
     * Each call returns a new ServerController; final, so subclasses cannot swap the controller.
     */
    final override fun createModel(): BaseController {
        return ServerController()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes are left to the superclass call above.
        if (requestCode != 100) {
            return
        }
        val value = viewModel
        // A result for request 100 without an intent ends the sign-in with its failure message.
        if (intent == null) {
            showMessage(R.string.login_failed)
            return
        }
        // Hands the returned intent and the view model's status result to its repository.
        value.secondaryRepository.execute(intent, value.statusResult)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // The presenter and arguments are ready before populateFields reads them further down.
        initPresenter()
        readArguments()
        val inflate = inflater.inflate(R.layout.fragment_dialog_server_collapsible, container, false)

        val window = requireDialog().getWindow()
        // requireDialog throws if there is no dialog; createView is reached only when the base
        // class has not turned the dialog off. The title feature must be requested before the
        // window gets its content.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not dismiss the dialog; only the buttons close it.
        isCancelable = false

        serverIp = inflate!!.requireViewById(R.id.new_server_ip)
        serverIpError = inflate.requireViewById(R.id.address_error)
        displayName = inflate.requireViewById(R.id.display_name_text)
        displayNameError = inflate.requireViewById(R.id.display_name_error)
        username = inflate.requireViewById(R.id.username_text)
        usernameError = inflate.requireViewById(R.id.username_error)
        password = inflate.requireViewById(R.id.password_text)
        passwordError = inflate.requireViewById(R.id.password_error)
        confirmButton = inflate.requireViewById(R.id.button_confirm)
        backButton = inflate.requireViewById(R.id.button_back)
        cancelButton = inflate.requireViewById(R.id.dialog_button)
        serverAddressContainer = inflate.requireViewById(R.id.server_address_container)
        authenticationContainer = inflate.requireViewById(R.id.authentication_container)
        progressContainer = inflate.requireViewById(R.id.authentication_progress_container)
        savePasswordCheckbox = inflate.requireViewById(R.id.save_password_checkbox)
        // Runs after every field is bound, because subclass versions write stored values into
        // them.
        populateFields()

        // findViewById with !! throws if the layout lacks the help view, just as requireViewById
        // does above.
        inflate.findViewById<View>(R.id.login_help)!!.setOnClickListener(
            DialogClickListener(
                this,
                0
            )
        )
        // One listener class serves every button; each gets this fragment and its own number.
        cancelButton.setOnClickListener(DialogClickListener(this, 1))
        confirmButton.setOnClickListener(DialogClickListener(this, 2))
        backButton.setOnClickListener(DialogClickListener(this, 3))
        savePasswordCheckbox.setOnCheckedChangeListener(
            SwitchCheckedListener(
                5,
                this
            )
        )

        username.addTextChangedListener(DispatchingTextWatcher(7, this))
        val displayName = displayName
        // The display name and server address watchers are each paired with their own error view,
        // while the username watcher above takes a number.
        displayName.addTextChangedListener(
            DispatchingTextWatcher(
                displayName,
                displayNameError
            )
        )
        val serverIp = serverIp
        serverIp.addTextChangedListener(
            DispatchingTextWatcher(
                serverIp,
                serverIpError
            )
        )

        val loginResult = viewModel.serverNameLiveData
        // Tied to viewLifecycleOwner, so observers stop when the view is destroyed and are not
        // stacked when it is recreated.
        loginResult.observe(viewLifecycleOwner, EventObserver(LoginResultHandler(this, 0)))

        val loginResultB = viewModel.infoLiveData
        loginResultB.observe(viewLifecycleOwner, EventObserver(LoginResultHandler(this, 1)))

        val loginResultC = viewModel.statusLiveData
        loginResultC.observe(viewLifecycleOwner, EventObserver(LoginResultHandler(this, 2)))

        return inflate
    }

    fun closeDialog() {
        // The cast throws if the host is not MainActivity; refreshing happens while the fragment
        // is still attached, before dismiss.
        val coordinator = (activity as MainActivity).mainCoordinator
        coordinator.dataSourceManager.refreshCurrent()
        coordinator.menuManager.refresh()
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
