package app.enroll

import androidx.lifecycle.MutableLiveData
import abl.sync.CommandOutcome
import abl.sync.OperationManager
import abl.sync.PinEnrollCommand
import abl.sync.SessionTokenCommand
import app.clientcert.AndroidClientCertManager
import app.clientcert.SslBackend
import app.clientcert.SslBackendSelector
import app.command.handlers.ContinuationResultHandler
import app.command.handlers.ExecutorListenerPair
import app.dialog.ErrorMessage
import app.office.events.OfficeEventAdapter
import async.dispatch.Event
import async.dispatch.Failure
import async.dispatch.Loading
import async.dispatch.Result
import async.dispatch.Success
import app.common.LiveDataEvents
import app.dialog.Reportable
import app.dialog.ErrorCodes
import com.elrano.mobilecho.app.fragment.firstrun.EnrollClientCertException
import com.elrano.mobilecho.app.fragment.firstrun.usecase.AddServerForAdhocUserException
import kotlin.coroutines.suspendCoroutine

/**
 * Client certificate step of enrollment (CertificateFragment): the user picks a certificate of the
 * Android key chain, and enrolling switches the TLS backend to it and enrolls with the management
 * server (PIN enrollment) or adds the ad-hoc server.
 */
class FirstRunViewModel(private val enrollService: ExecutorListenerPair, private val adhocService: ExecutorListenerPair,
                        private val sslBackendSelector: SslBackendSelector, private val certManager: AndroidClientCertManager,
                        commandExecutor: OperationManager) : EnrollViewModelBase() {
    /** Whether a usable certificate is chosen; each resume posts it to serverValidation. */
    @JvmField var certChosen = false
    /** The subject of the chosen certificate. */
    @JvmField val mutableCertInfo = MutableLiveData<Event<String>>()
    @JvmField val certInfo = mutableCertInfo
    /** The alias the user picked can't be read from the key chain. */
    @JvmField val mutableSelectError = MutableLiveData<Event<String>>()
    @JvmField val selectError = mutableSelectError
    /** No certificate is chosen. */
    @JvmField val mutableNoCert = MutableLiveData<Event<Any>>()
    @JvmField val noCert = mutableNoCert
    /** Asks the fragment to open the key chain chooser, preselecting the alias (empty: none). */
    @JvmField val mutableAlias = MutableLiveData<Event<String>>()
    @JvmField val alias = mutableAlias
    /** Whether enrolling could switch to the chosen certificate (false: none is usable). */
    @JvmField val mutableEnableResult = MutableLiveData<Event<Boolean>>()
    @JvmField val enableResult = mutableEnableResult

    /** Shows the chosen certificate, or posts noCert when there is none. */
    suspend fun fetchCertInfo(alias: String?) {
        val name = certManager.certificateName()
        if (name == null) {
            certChosen = false
            if (alias == null) {
                mutableNoCert.value = Event(Unit)
            } else {
                mutableSelectError.value = Event(alias)
            }
        } else {
            certChosen = true
            mutableCertInfo.value = Event(name)
        }
        mutableServerValidation.value = Event(certChosen)
    }

    /** Keeps the alias the user picked and shows its certificate. */
    suspend fun selectCert(alias: String) {
        certManager.selectAlias(alias)
        fetchCertInfo(alias)
    }

    /** Switches the TLS backend to the chosen certificate and enrolls with it. */
    suspend fun enableClientCert() {
        if (!certManager.hasCertificate()) {
            certChosen = false
            mutableEnableResult.value = Event(false)
            mutableServerValidation.value = Event(false)
            return
        }
        sslBackendSelector.backend = SslBackend.SYSTEM
        sslBackendSelector.prefs.edit().putString(SslBackendSelector.KEY_SSL_BACKEND, SslBackend.SYSTEM.name).apply()
        sslBackendSelector.sslSocketFactory = null
        mutableEnableResult.value = Event(true)
        showProgress()
        if (getEnrollParams().isManagementServer) enrollClientCert(this) else addAdhocServer(this)
    }

    companion object {
        /**
         * On opening the step: a certificate name given with the launch (preconfigured) is
         * chosen as the alias, then the chosen certificate is shown.
         */
        @JvmStatic
        suspend fun checkServerCert(viewModel: FirstRunViewModel, alias: String?) {
            val preset = alias ?: viewModel.getEnrollParams().preconfiguredCertName
            if (preset.isNotEmpty()) {
                viewModel.certManager.selectAlias(preset)
            }
            viewModel.fetchCertInfo(null)
        }

        /** PIN enrollment with the management server over the client certificate. */
        @JvmStatic
        suspend fun enrollClientCert(viewModel: FirstRunViewModel) {
            val ep = viewModel.getEnrollParams()
            val service = viewModel.enrollService
            val result = suspendCoroutine<Result> { k ->
                service.executor.execute(PinEnrollCommand(service.listener, ep.serverAddress, ep.pin),
                    ContinuationResultHandler(k, 4))
            }
            viewModel.hideProgress()
            when (result) {
                is Success<*> -> viewModel.handleResult(result.value as CommandOutcome)
                is Failure -> {
                    val exception = result.exception
                    if (exception is EnrollClientCertException) {
                        viewModel.handleResult(exception.result)
                    } else {
                        viewModel.handleResult(CommandOutcome(exception))
                    }
                }
                is Loading -> {}
            }
        }

        /** Adds the ad-hoc server reached over the client certificate. */
        @JvmStatic
        suspend fun addAdhocServer(viewModel: FirstRunViewModel) {
            val ep = viewModel.getEnrollParams()
            val service = viewModel.adhocService
            val result = suspendCoroutine<Result> { k ->
                service.executor.execute(SessionTokenCommand(service.listener, ep.serverAddress),
                    ContinuationResultHandler(k, 6))
            }
            viewModel.hideProgress()
            when (result) {
                is Failure -> {
                    val exception = result.exception as AddServerForAdhocUserException
                    var report: Reportable? = ErrorCodes.codes.get(exception.errorCode)
                    if (report == null) {
                        val message = ErrorMessage()
                        report = message
                        message.errorCode = exception.errorCode
                    }
                    report.reportTo(OfficeEventAdapter(viewModel))
                }
                is Success<*> -> LiveDataEvents.setEvent(Unit, viewModel.mutableSucceeded)
                is Loading -> {}
            }
        }
    }
}
