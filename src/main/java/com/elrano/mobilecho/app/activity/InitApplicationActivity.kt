/*
 * Runs the startup gate before the app's main screens. It shows a splash layout with lock, wipe
 * and loading panels, then shows the wipe panel, a FormScreen, or queues an app-password open
 * command on OperationManager. Results come back through handleUserRequest, onMessageReceived,
 * onProceed and the observed policies. launchOriginalIntent then forwards to the intent the
 * activity was started for, or to MainActivity or FirstRunActivity, and finishes. The panel views
 * are lateinit and bound in initViewModels, so the methods that toggle them depend on that call
 * having bound them. The dependency component is created lazily under a lock.
 */
package com.elrano.mobilecho.app.activity

import app.settings.ActionDispatcher

import app.camera.BaseSessionActivity
import app.camera.InitActionHandler
import app.camera.InitApplicationLambda
import app.camera.InitApplicationStateBinder
import app.camera.PreDrawListener

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.room.addBackPressedCallback
import androidx.room.L

import app.mvp.BaseController

import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLControl
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.R

import abl.sync.ActionResult
import abl.sync.ConflictDialogType
import abl.sync.OpenCommand
import abl.sync.OperationManager

import app.devicecontrol.ControlSession
import app.enrollment.presenter.AppPolicyViewModel
import app.enrollment.presenter.DeviceEnrollChecker
import app.hilt.ActivityComponentManager
import app.sharing.ActivityInjector
import async.dispatch.ErrorOutcome
import async.dispatch.LoadingOutcome
import async.dispatch.Outcome
import async.dispatch.SuccessOutcome
import app.sharing.DispatchingClickListener
import async.dispatch.EventObserver
import app.hilt.SavedStateHandleHolder

import app.ui.FormScreen
import app.ui.LoadingScreenHost
import app.ui.LockScreenHost
import app.ui.ProceedListener
import app.ui.ResponseListener
import app.ui.WipeScreenHost

import compat.IntentHelper
import dagger.hilt.internal.GeneratedComponentManager
import settings.ABLSettingsPasswordType as OpenMode

import kotlin.NoWhenBranchMatchedException

import unnamed.AppUtils

class InitApplicationActivity : BaseSessionActivity(), LockScreenHost, LoadingScreenHost, ResponseListener, WipeScreenHost, ProceedListener, GeneratedComponentManager<Any> {
    /**
     * This is lateinit and must be assigned before initViewModels, which sets connected on it.
     */
    lateinit var backgroundManager: ControlSession
    /**
     * Both initViewModels and startRouting cast the lazily created value to AppPolicyViewModel.
     */
    @JvmField val viewModelDelegate = lazy(InitApplicationLambda(this, 0))

    /**
     * Only the LOCK_DEVICE request sets this, and nothing in this class clears it.
     */
    @JvmField var deviceLocked = false
    lateinit var lockView: View
    lateinit var wipeView: View
    lateinit var loadingView: View
    private var startupHandled = false
    /**
     * Holds an uptime timestamp. For example, an uptime of 5000 ms at setContentView stores 7000.
     */
    @JvmField var splashDeadline = 0L

    @JvmField var injected = false
    /**
     * Volatile so that an instance created under the lock is visible to threads that read it
     * without locking.
     */
    @Volatile private var componentManager: ActivityComponentManager? = null
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private val componentLock: Any = Any()

    init {
        // Registered in init so the injector runs as soon as a context is available, ahead of the
        // body of onCreate.
        addOnContextAvailableListener(
            ActivityInjector(this, 7)
        )
    }

    /**
     * The first null check skips the lock once the manager exists. The second check, inside the
     * lock, stops two threads from each creating their own manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * The branch comes from AppUtils.toZeroBased(1). Result 1 re-verifies access. Result 0
     * re-verifies if ABLControl is initialized, and otherwise opens with the received response as
     * the password. Any other result throws.
     */
    override fun onMessageReceived(response: String) {
        when (AppUtils.toZeroBased(1)) {
            1 -> {
                verifyAccess(isNavRestore = false)
            }
            0 -> {
                if (ABLControl.isInitialized()) {
                    verifyAccess(isNavRestore = false)
                } else {
                    val stateVM = state as DeviceEnrollChecker
                    val command = OpenCommand(
                        stateVM.getUserRequestListener(),
                        response,
                        OpenMode.ABLSettingsPasswordTypeApp
                    )
                    val handler = InitActionHandler(this, this)
                    val dispatcher = ActionDispatcher(stateVM, handler, 2)
                    OperationManager.instance.addListener(command, dispatcher)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Hides all three panels first. With isNavRestore set, it always queues an open command with
     * the app-password placeholder.
     */
    fun verifyAccess(isNavRestore: Boolean) {
        lockView.visibility = View.GONE
        wipeView.visibility = View.GONE
        loadingView.visibility = View.GONE
        val openMode = OpenMode.ABLSettingsPasswordTypeApp

        if (isNavRestore) {
            val stateVM = state as DeviceEnrollChecker
            val command = OpenCommand(
                stateVM.getUserRequestListener(),
                "<app-password>",
                openMode
            )
            val handler = InitActionHandler(this, this)
            val dispatcher = ActionDispatcher(stateVM, handler, 2)
            OperationManager.instance.addListener(command, dispatcher)
        } else {
            val stateVM = state as DeviceEnrollChecker
            // An initialized control ends this activity, and only a MAIN-action launch is
            // forwarded first. When the control is not initialized, the same open command is
            // queued as in the restore path.
            if (BaseApplication.getControl().isInitialized()) {
                if ("android.intent.action.MAIN" == getIntent().getAction()) {
                    launchOriginalIntent()
                }
                finish()
            } else {
                val command = OpenCommand(
                    stateVM.getUserRequestListener(),
                    "<app-password>",
                    openMode
                )
                val handler = InitActionHandler(this, this)
                val dispatcher = ActionDispatcher(stateVM, handler, 2)
                OperationManager.instance.addListener(command, dispatcher)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val baseFactory = super.defaultViewModelProviderFactory
            // Wraps the default factory through L.getActivityFactory, so view models obtained here
            // go through that wrapper.
            return L.getActivityFactory(this, baseFactory)
        }

    override fun handleUserRequest(request: ConflictDialogType, extras: Bundle) {
        // Lock requests show the lock panel alone, record the lock and answer at once with
        // ActionResult(1). Every other request goes to the base class.
        if (request == ConflictDialogType.LOCK_DEVICE) {
            deviceLocked = true
            lockView.visibility = View.VISIBLE
            wipeView.visibility = View.GONE
            loadingView.visibility = View.GONE
            sendRequest(request, ActionResult(1))
        } else {
            super.handleUserRequest(request, extras)
        }
    }

    override fun createState(): BaseController {
        return DeviceEnrollChecker()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = application
        // The saved-state holder is fetched only when the application provides generated
        // components. Its extras are cleared again in onDestroy.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            // Creation extras are attached only when the holder reports itself invalid. onDestroy
            // clears them again.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.extras = null
    }

    override fun initViewModels(savedInstanceState: Bundle?) {
        super.initViewModels(savedInstanceState)
        // The back callback is registered before the FINISH check, so it is in place even on that
        // early exit.
        addBackPressedCallback(this, InitApplicationLambda(this, 1))
        backgroundManager.connected = true
        // Returns before any view is bound, so the panel lateinit fields stay unassigned on this
        // path.
        if (getIntent().getBooleanExtra("com.elrano.mobilecho.extra.FINISH", false)) {
            finish()
            return
        }
        requestWindowFeature(1)
        val splashScreen = SavedStateHandleHolder(this)
        val theme = theme
        val typedValue = TypedValue()
        // The splash theme is applied only when the attribute resolves to a non-zero resource id.
        if (theme.resolveAttribute(R.attr.appSplashAttr, typedValue, true)) {
            val resId = typedValue.resourceId
            if (resId != 0) {
                setTheme(resId)
            }
        }
        // Below API 33, the decor view gets the hierarchy-change listener taken from
        // splashScreen.extras.
        if (Build.VERSION.SDK_INT < 33) {
            val decorView = window.decorView
            (decorView as ViewGroup).setOnHierarchyChangeListener(splashScreen.extras as ViewGroup.OnHierarchyChangeListener?)
        }
        setContentView(R.layout.screen_init_launch)
        splashDeadline = SystemClock.uptimeMillis() + 2000L
        val view = findViewById<View>(android.R.id.content)!!
        // The pre-draw listener on the content view is given this activity and that view.
        view.getViewTreeObserver().addOnPreDrawListener(PreDrawListener(this, view))
        lockView = findViewById<View>(R.id.screen_lock)!!
        wipeView = findViewById<View>(R.id.screen_init)!!
        loadingView = findViewById<View>(R.id.screen_loading)!!
        val lockTitle = findViewById<TextView>(R.id.txtTitleLockScreen)!!
        val lockDesc = findViewById<TextView>(R.id.txtDescLockScreen)!!
        val appName = findViewById<TextView>(R.id.txtTitleInit)!!
        val subtitle = findViewById<TextView>(R.id.txtDescInit)!!
        lockTitle.setText(getString(R.string.txt_title_app_lock, "Sample Drive"))
        lockDesc.setText(getString(R.string.txt_desc_app_lock, "Sample Drive"))
        appName.setText(getString(R.string.txt_title_app_init, "Sample Drive"))
        subtitle.setText(getString(R.string.txt_desc_app_init, "Sample Drive"))
        val policyVM = viewModelDelegate.value as AppPolicyViewModel
        val policyEvent = policyVM.policies
        // A success or an error outcome both forward through launchOriginalIntent. A loading
        // outcome does nothing.
        policyEvent.observe(this, EventObserver { outcome ->
            when (outcome as Outcome) {
                is SuccessOutcome, is ErrorOutcome -> launchOriginalIntent()
                is LoadingOutcome -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        })

        // The wiped extra takes priority. After it, the app-password setting chooses between the
        // form screen and verifyAccess(true).
        if (intent.getBooleanExtra("hasBeenWiped", false)) {
            showWipeScreen()
        } else {
            val stateVM = state as DeviceEnrollChecker
            if (BaseApplication.getControl().usesAppPassword()) {
                showMainScreen()
            } else {
                verifyAccess(isNavRestore = true)
            }
        }
    }

    /**
     * Hides the panels and adds a new FormScreen into screen_main without a back-stack entry. Each
     * call adds another instance.
     */
    fun showMainScreen() {
        lockView.visibility = View.GONE
        wipeView.visibility = View.GONE
        loadingView.visibility = View.GONE
        val fm = supportFragmentManager
        val screen = FormScreen()
        val transaction = fm.beginTransaction()
        transaction.add(R.id.screen_main, screen, null)
        transaction.commit()
    }

    fun showWipeScreen() {
        lockView.visibility = View.GONE
        loadingView.visibility = View.GONE
        wipeView.visibility = View.VISIBLE
        // The wipe panel's submit button dispatches through DispatchingClickListener with id 12
        // and this activity.
        val btnSubmit = wipeView.findViewById<View>(R.id.btnSubmit)!!
        btnSubmit.setOnClickListener(DispatchingClickListener(12, this))
    }

    fun launchOriginalIntent() {
        val intent = intent
        // Reads the original intent through IntentHelper on API 33 and above, or from the extra
        // otherwise. It is kept only if targetsOwnPackage accepts it.
        val original = ((if (Build.VERSION.SDK_INT >= 33) IntentHelper.getOriginalIntent(intent)
            else intent.getParcelableExtra<Parcelable>("com.acronis.cyberfiles.extra.ORIGINAL_INTENT")) as Intent?)
            ?.takeIf { targetsOwnPackage(it) }
        val componentClass = original?.component?.className
        var newIntent: Intent? = null

        if (original != null) {
            AcronisAccessApplication.getInstance()
            // The original is forwarded as-is when the app mode is non-zero or when it targets
            // FirstRunActivity.
            if (BaseApplication.getSettings().getAppMode() != 0
                || FirstRunActivity::class.java.name == componentClass) {
                newIntent = original
            }
        }

        if (newIntent == null) {
            AcronisAccessApplication.getInstance()
            // Otherwise a fresh intent is built, with any original attached as an extra. For
            // example, mode 0 with an original aimed at MainActivity opens FirstRunActivity
            // carrying that original.
            val targetClass = if (BaseApplication.getSettings().getAppMode() != 0) {
                MainActivity::class.java
            } else {
                FirstRunActivity::class.java
            }
            newIntent = Intent(this, targetClass)
            if (original != null) {
                newIntent.putExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT", original)
            }
        }

        if (original != null) {
            val data = original.getData()
            val clipData = original.getClipData()
            // Data and clip data are copied, and flag 1 is added, only when the original carries
            // at least one of them.
            if (data != null || clipData != null) {
                newIntent.setData(data)
                newIntent.setClipData(clipData)
                newIntent.addFlags(1)
            }
        }

        startActivity(newIntent)
        finish()
    }

    private fun targetsOwnPackage(candidate: Intent): Boolean {
        // Returns false when nothing resolves or when the match lies in another package. On
        // success it pins the intent's component to the resolved activity.
        val resolved = candidate.resolveActivity(packageManager) ?: return false
        if (resolved.packageName != packageName) {
            return false
        }
        candidate.component = resolved
        return true
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun startRouting(activity: InitApplicationActivity) {
            // Unless the launch comes from the background, an enrolled device goes to
            // requestUnlock and returns.
            val boolean = activity.getIntent().getBooleanExtra("comesFromBackground", false)
            if (!boolean) {
                val stateVM = activity.state as DeviceEnrollChecker
                if (ABLControl.isDeviceEnrolled()) {
                    val stateVM2 = activity.state as DeviceEnrollChecker
                    stateVM2.requestUnlock(InitApplicationStateBinder(activity))
                    return
                }
            }

            val policyVM = activity.viewModelDelegate.value as AppPolicyViewModel
            val baseConfig = Unit
            val mutablePolicies = policyVM.mutablePolicies
            // Otherwise the policy provider is executed with Unit and the view model's
            // mutablePolicies.
            policyVM.policyProvider.execute(baseConfig, mutablePolicies)
        }
    }

    override fun onProceed() {
        // Proceeding always leads to the form screen.
        showMainScreen()
    }

    override fun createInitApplicationIntent(): Intent? {
        // Always returns null here.
        return null
    }
}
