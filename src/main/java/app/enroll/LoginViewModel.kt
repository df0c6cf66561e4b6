/*
 * Holds the state of the login step of enrolment and runs the login. finishLogin reads the
 * username and password fields and either stores changed credentials for an existing node directly
 * or launches one of two server steps. Each step bridges an executor command into a coroutine
 * through suspendCoroutine and ContinuationResultHandler, then hides progress and posts success or
 * shows an error. UI reactions go out as one-shot Event values on paired mutable and read-only
 * LiveData streams.
 */
package app.enroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrano.mobilecho.abl.core.CredentialsManager
import com.elrano.mobilecho.abl.core.JavaFileHandler
import com.elrano.mobilecho.abl.core.JavaSettings
import com.elrano.mobilecho.app.fragment.firstrun.EnrollUserPassException
import com.elrano.mobilecho.app.fragment.firstrun.usecase.AddServerForAdhocUserException
import abl.sync.OperationManager
import abl.sync.PinAuthCommand
import abl.sync.ServerSetupCommand
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import app.command.handlers.ContinuationResultHandler
import app.command.handlers.ExecutorListenerPair
import app.clientcert.SslBackend
import app.clientcert.SslBackendSelector
import app.common.LiveDataEvents
import app.dialog.ErrorMessage
import app.dialog.Reportable
import app.dialog.ErrorCodes
import app.office.events.OfficeEventAdapter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * enrollService carries management-server logins and adhocService carries ad hoc server setup;
 * each pairs an executor with the listener handed into its command.
 */
class LoginViewModel(private val enrollService: ExecutorListenerPair, private val adhocService: ExecutorListenerPair,
                     private val sslContextProvider: SslBackendSelector, commandExecutor: OperationManager, private val javaFileHandler: JavaFileHandler, private val javaSettings: JavaSettings) : EnrollViewModelBase() {
    var autoLogin = false;
    var username = "";
    var password = "";
    /**
     * Each stream is a mutable LiveData the model posts to, plus a read-only view of the same
     * object for observers.
     */
    val savePasswordOptionEvents = MutableLiveData<Event<Unit>>()
    val savePasswordOptionEventsExposed : LiveData<Event<Unit>> = savePasswordOptionEvents
    val focusUsernameEvents = MutableLiveData<Event<Unit>>();
        val focusUsernameEventsExposed : LiveData<Event<Unit>> =  focusUsernameEvents
        val focusPasswordEvents = MutableLiveData<Event<Unit>>();
        val focusPasswordEventsExposed : LiveData<Event<Unit>> = focusPasswordEvents;
        val usernameTextEvents = MutableLiveData<Event<String>>();
        val usernameTextEventsExposed : LiveData<Event<String>> = usernameTextEvents;
        val passwordTextEvents = MutableLiveData<Event<String>>();
        val passwordTextEventsExposed: LiveData<Event<String>> = passwordTextEvents
    val hideKeyboardEvents = MutableLiveData<Event<Unit>>()
    val hideKeyboardEventsExposed : LiveData<Event<Unit>> = hideKeyboardEvents

    private suspend fun enrollAdhocUser() {
        val ep = this.enrollParams;
        val username = this.username;
        val password = this.password;
        val autoLogin = this.autoLogin;
        // Suspends until ContinuationResultHandler resumes the continuation with the command's
        // Result; the executor call runs inside the block.
        val result = suspendCoroutine<Result> { k ->
            adhocService.executor.execute(
                ServerSetupCommand(adhocService.listener, ep.serverAddress, username, password, autoLogin),
                ContinuationResultHandler(k, 7));
        }
        // Progress is hidden on every outcome before the result is examined.
        this.hideProgress();
        when (result) {
            is Failure -> {
                // A failure carrying another exception type makes this cast throw.
                val exception = result.exception as AddServerForAdhocUserException
                this.showError(exception.errorCode)
            }
            is Success<*> -> LiveDataEvents.setEvent(Unit, mutableSucceeded)
            is Loading -> {}
        }

    }

    /**
     * Management-server login: sends the server address, the credentials and the pin from
     * enrollParams as a PinAuthCommand and waits for its Result.
     */
    private suspend fun enrollUserPass() {
        val ep: EnrollParams = this.enrollParams;
        val username = this.username;
        val password = this.password;
        val pin = enrollParams.pin;
        val result = suspendCoroutine<Result> { k ->
            enrollService.executor.execute(
                PinAuthCommand(ep.serverAddress, username, password, pin, enrollService.listener),
                ContinuationResultHandler(k, 5));
        }
        this.hideProgress();
        when (result) {
            is Failure -> {
                // The failure is expected to be an EnrollUserPassException; its error code picks
                // the message shown.
                this.showError((result.exception as EnrollUserPassException).result.errorCode);
            }
            is Success<*> ->  {

                LiveDataEvents.setEvent(Unit, mutableSucceeded);
            }
            is Loading -> {}
        }
    }

    /**
     * First switches SSL to the no-client-certificate backend, both in memory and in preferences,
     * and clears the cached socket factory, then asks the view to hide the keyboard.
     */
    fun finishLogin() {
        this.sslContextProvider.backend = SslBackend.NO_CLIENT_CERT;
        this.sslContextProvider.prefs.edit().putString("KEY_SSL_BACKEND", "NO_CLIENT_CERT").apply()
        this.sslContextProvider.sslSocketFactory = null;
        hideKeyboardEvents.value = Event(Unit);
        // Changing credentials for an existing node saves them locally and ends synchronously with
        // mutableEnrollResult, with no server call and no progress indicator.
        if (enrollParams.isChangeCredentials) {
            val ep1 = this.enrollParams;
            val usernameObject = username;
            val handler = this.javaFileHandler;
            val id = ep1.changeCredentialsNodeId;
            handler.setUsernameForNode(usernameObject, id);
            handler.setPasswordForNode(this.password, id);
            // The node's own server address wins. An empty one falls back to the management server
            // address, and if that is empty too, AssertionError is thrown. For example, a node
            // with no stored address under a configured management server has its credentials
            // saved against the management address.
            var serverAddress = handler.getServerInfoAddressForNode(id);
            if (serverAddress.length == 0) {
                serverAddress = javaSettings.getManagementServerAddr();
                if (serverAddress.length == 0) {
                    throw AssertionError("Server address is not found for nodeId = $id");
                }
            }
            CredentialsManager.saveCredentialsAndErase(serverAddress, username, password.toCharArray());
            LiveDataEvents.setEvent(Unit, mutableEnrollResult);
            return;
        }
        // Progress shown here is hidden by whichever step runs, once its Result arrives.
        showProgress();
        viewModelScope.launch {
            // Management servers use the pin-based user/pass step; any other server uses ad hoc
            // setup.
            if (enrollParams.isManagementServer) enrollUserPass() else enrollAdhocUser()
        }
    }

    /** Shows the report registered for errorCode; a code with no known report falls back to a generic ErrorMessage carrying the raw code. */
    private fun showError(errorCode: Int) {
        var report: Reportable? = ErrorCodes.codes.get(errorCode)
        if (report == null) {
            val message = ErrorMessage()
            report = message
            message.errorCode = errorCode
        }
        report.reportTo(OfficeEventAdapter(this))
    }

    fun updateLoginEnabled() {
        // Login needs a username and, only on a management server, a password too; for example,
        // username "a" with an empty password enables login on an ad hoc server but not on a
        // management server.
        val loginEnabled = this.username.length > 0 && (!this.enrollParams.isManagementServer || this.password.length > 0);
        mutableServerValidation.value = Event(loginEnabled);
    }

    companion object {
        /** The two enrolment steps as the Java continuations (StepOne/StepTwoContinuation) re-enter them. */
        @JvmStatic
        suspend fun enrollAdhocUser(viewModel: LoginViewModel) = viewModel.enrollAdhocUser()

        @JvmStatic
        suspend fun enrollUserPass(viewModel: LoginViewModel) = viewModel.enrollUserPass()
    }
}
