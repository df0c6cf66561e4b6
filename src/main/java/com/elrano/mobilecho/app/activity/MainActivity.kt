/*
 * Runs the screen that hosts the folder browser. initViewModels inflates the layout, fits the
 * floating button and details panel to the window insets, and subscribes the activity to event
 * streams from many lazily resolved view models. It also builds the breadcrumb bar as the
 * toolbar's custom view and places the list fragment. Most subscriptions route to a handler object
 * chosen by an index, so much of the behaviour lives outside this class. Fragment navigation pairs
 * the fragment manager's back stack with backStackHolder, which navigateToFragment,
 * setCurrentBackStackId and handleBackPressed read and write together. Share intents, permission
 * and picker results, and an onResume check that blocks or restores the sync interval complete the
 * flow.
 */
package com.elrano.mobilecho.app.activity

import listener.MainListener
import app.browser.NodeActionsViewModel
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import androidx.fragment.app.DialogFragment
import java.io.File
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.ui.UiHelpers
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import result.StartActivityForLaunchResult
import androidx.room.L
import ui.breadcrumb.BreadcrumbLayout as AccessActionBar
import app.device.PreviewNodeData
import app.crash.AppHelper as MultiCallback
import app.sharing.DispatchingClickListener as ClickHandler
import app.clipboardui.ClipboardTimer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLSetting
import com.elrano.mobilecho.abl.core.JavaSettings
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardView
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardController
import kotlinx.coroutines.CoroutineScope
import app.node.MainViewModel
import app.node.NotificationViewModel
import app.navigation.NodeFragmentFactory
import app.dialogs.AlertMessageDialog as ConfirmationDialogFragment
import app.settings.SettingsHost
import com.elrano.mobilecho.app.dialog.ConfirmationDialog
import async.dispatch.Event
import async.dispatch.EventObserver
import app.common.AppUtils
import app.camera.AppInfo
import app.enrollment.PresenterFragment
import app.clipboard.ClipboardSessionViewModel
import app.clipboard.ClipboardOperationsViewModel
import abl.sync.ConflictDialogType
import abl.sync.ActionResult
import app.files.ops.CustomActivityState
import app.files.ops.FileTransferState
import app.settings.SettingsViewModel as CommandsViewModel
import app.camera.ActivityResultHandler
import app.camera.RootLayoutListener
import app.camera.WindowInsetsListener
import app.camera.FunctionObserver
import app.camera.MainActionHandler as MainActivityEventAction
import app.camera.DialogHandler
import app.camera.ViewModelFactory
import app.camera.ActionHandler as MainActivityStateAction
import app.camera.PermissionReason
import app.camera.HiltComponentActivity
import app.camera.MenuController
import app.enrollment.presenter.LinkHandler
import app.enrollment.presenter.SyncViewModel
import com.elrano.mobilecho.app.activity.interfaces.OnPasswordChangedListener
import app.files.ops.OfficeSession
import viewmodel.ManagementViewModel
import app.tree.DrawerState
import app.tree.ToggleExpand
import app.tree.TreePresenter
import app.camera.SelectionHandler
import app.device.NodeType
import app.edit.EditManager
import com.elrano.mobilecho.R

/**
 * All setup runs in the initViewModels override after the superclass has done its own, so members
 * read there must be ready by then.
 */
class MainActivity : HiltComponentActivity(0), MainListener, SettingsHost, OnPasswordChangedListener,
    ConfirmationDialog.ConfirmationListener, app.callback.FileNameDialogCallback, app.dialog.ConfirmListener {
    /**
     * Assigned while initViewModels builds the breadcrumb bar; the toolbar setup that follows uses
     * it as the action bar's custom view, so that order must stay.
     */
    lateinit var accessActionBar: AccessActionBar
    /**
     * Set from the layout near the end of initViewModels; updateFabVisibility reads it, so a
     * navigation call made before then throws UninitializedPropertyAccessException.
     */
    lateinit var fab: FloatingActionButton
    /**
     * Uptime in milliseconds of the last back press nobody handled; at 0 the first such press
     * always shows the toast. Example: a press at 10 000 stores 10 000, and one at 11 500 is 1 500
     * later, under the 2 000 limit, so the activity finishes.
     */
    var lastBackPressTime: Long = 0
    @JvmField
    var stateFlag: Boolean = false
    /**
     * Set when the storage permission for request 102 is refused; onResume then shows the
     * rationale dialog once and clears it.
     */
    var pendingPermissionOrigin: PermissionReason? = null
    /**
     * Read in getOriginalIntent for the management server address; like the other lateinit fields
     * below, it throws if read before it is set.
     */
    lateinit var javaSettings: JavaSettings
    lateinit var takePictureHelper: MultiCallback
    lateinit var coroutineScope: CoroutineScope
    /**
     * Created if missing during initViewModels and emptied by onActivityResult for request 104.
     */
    lateinit var polarisDir: File
    lateinit var branoVex: OfficeSession
    lateinit var polarisSecureFileImpl: FileTransferState
    lateinit var polarisUserCustomActivityImpl: CustomActivityState
    /**
     * Built together with the clipboard bar's callbacks at the end of initViewModels.
     */
    lateinit var clipboardController: ClipboardController

    /**
     * Created with the activity; initViewModels puts it into main_content, and toggleSidePanel
     * swaps it with mainFragment.
     */
    val contentFragment = app.sidemenu.NodeListFragment()
    /**
     * Resolved on first read through the mainFragment getter; toggleSidePanel may add it to a
     * details panel.
     */
    val mainFragmentLazy = lazy(ViewModelFactory(this, 6))
    /**
     * Result launchers must be registered before the activity reaches STARTED, which is why they
     * are property initializers rather than calls made later.
     */
    val permissionLauncher = registerForActivityResult(StartActivityForLaunchResult(), ActivityResultHandler(this, 2))
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), ActivityResultHandler(this, 3)::onActivityResult)

    init {
        registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 0)::onActivityResult)
    }

    /**
     * The TakePicture launcher's result goes to the handler with index 1.
     */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ActivityResultHandler(this, 1)::onActivityResult)

    // Back stack state: stacks per id, current id, previous id, history of pushed entries
    val backStackHolder = BackStackHolder()
    /**
     * Each view model is built on first read by ViewModelFactory with its own index; the typed
     * getters further down cast the values.
     */
    val navControllerLazy = lazy(ViewModelFactory(this, 0))
    val mainViewModelAltLazy = lazy(ViewModelFactory(this, 1))
    val listViewModelLazy = lazy(ViewModelFactory(this, 2))
    val searchViewModelLazy = lazy(ViewModelFactory(this, 3))
    /**
     * Exposed as a plain field so Java code can read the lazy holder directly.
     */
    @JvmField
    val nodeEventDispatcher = lazy(ViewModelFactory(this, 4))
    val mainCoordinatorLazy = lazy(ViewModelFactory(this, 7))
    val intentViewModelLazy = lazy(ViewModelFactory(this, 8))
    val commandsViewModelLazy = lazy(ViewModelFactory(this, 9))
    val suggestionsViewModelLazy = lazy(ViewModelFactory(this, 10))
    val breadcrumbViewModelLazy = lazy(ViewModelFactory(this, 11))
    val notificationViewModelLazy = lazy(ViewModelFactory(this, 12))

    companion object {
        // Resolves to this class's package plus ".IncomingFileHandlerActivity", e.g.
        // "com.elrano.mobilecho.app.activity.IncomingFileHandlerActivity"; the !! throws only for
        // a class without a package.
        @JvmField
        val INCOMING_FILE_HANDLER_ACTIVITY: String =
            MainActivity::class.java.`package`!!.name + ".IncomingFileHandlerActivity"

        // The three actions that may carry files to import; initViewModels and onNewIntent test
        // intents against this set.
        @JvmField
        val INCOMING_ACTIONS: HashSet<String> = hashSetOf(
            "android.intent.action.VIEW",
            "android.intent.action.SEND",
            "android.intent.action.SEND_MULTIPLE"
        )
    }

    /**
     * The superclass call comes first, and setContentView must precede every findViewById below,
     * which otherwise return null.
     */
    override fun initViewModels(bundle: Bundle?) {
        super.initViewModels(bundle)

        setContentView(R.layout.activity_main)

        // The button's bottom margin is read from the layout before any insets arrive, 0 when the
        // params carry no margins, and is handed to the listener as its base.
        findViewById<View>(R.id.fab)?.let { view ->
            val origBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(origBottom))
        }

        findViewById<View>(R.id.details_panel)?.let { panel ->
            ViewCompat.setOnApplyWindowInsetsListener(panel) { view, insets ->
                // Keep the content clear of the bottom inset; only the bottom padding is replaced
                // and the insets go on unconsumed to the child views.
                val bottom = insets.getInsets(647).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                insets
            }
        }

        L.addOnBackCallback(this, ViewModelFactory(this, 5))
        // finish() only schedules the close, so the rest of this method still runs and sets up
        // observers and fragments.
        if (getIntent().getBooleanExtra("CLOSE_APP", false)) {
            finish()
        }
        // In demo mode a confirmation screen opens on top, except when the launch came from a
        // successful enrollment.
        if (BaseApplication.getControl().isDemoMode() &&
            !getIntent().getBooleanExtra("extra.enroll.success", false)
        ) {
            startActivity(Intent(this, ContinueDemoConfirmMessageActivity::class.java))
        }

        // mkdirs also creates missing parents; its result is not checked.
        polarisDir.let {
            if (!it.exists()) {
                Log.d("a", "[makePolarisDirectory]")
                val file = it
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
        }

        // Hands the activity to the custom-activity state object, which has no activity until this
        // line runs.
        polarisUserCustomActivityImpl.activity = this

        // Each stream is observed with this activity as lifecycle owner, so values arrive only
        // while it is started and observers go away on destroy. The index given to each handler
        // object selects the action it performs.
        mainViewModelAlt.editSingle.observe(this, EventObserver(MainActivityEventAction(this, 0)))
        mainViewModelAlt.editMulti.observe(this, EventObserver(MainActivityEventAction(this, 11)))
        mainViewModelAlt.shareNode.observe(this, EventObserver(MainActivityEventAction(this, 22)))
        mainViewModelAlt.shareNodes.observe(this, EventObserver(MainActivityStateAction(this, 3)))
        mainViewModelAlt.shareLinks.observe(this, EventObserver(MainActivityStateAction(this, 13)))
        mainViewModelAlt.syncEvent.observe(this, EventObserver(MainActivityStateAction(this, 14)))
        mainViewModelAlt.bookmarkEvent.observe(this, EventObserver(MainActivityStateAction(this, 15)))
        mainViewModelAlt.confirmDelete.observe(this, EventObserver(MainActivityStateAction(this, 16)))
        mainViewModelAlt.renameEvent.observe(this, EventObserver(MainActivityStateAction(this, 17)))
        mainViewModelAlt.noteEvent.observe(this, EventObserver(MainActivityEventAction(this, 1)))
        mainViewModelAlt.loadEvent.observe(this, EventObserver(MainActivityStateAction(this, 18)))
        mainViewModelAlt.editModeEvents.observe(this, EventObserver(MainActivityEventAction(this, 2)))
        mainViewModelAlt.multiSelectEvents.observe(this, EventObserver(MainActivityEventAction(this, 3)))
        mainViewModelAlt.checkoutAction.observe(this, EventObserver(MainActivityEventAction(this, 4)))
        mainViewModelAlt.selectedNodeEvents.observe(this, EventObserver(MainActivityEventAction(this, 5)))

        breadcrumbViewModel.dialogLiveData.observe(this, EventObserver(MainActivityEventAction(this, 6)))

        mainCoordinator.settingsEvent.observe(this, EventObserver(MainActivityEventAction(this, 7)))
        // Plain values rather than Event wrappers; navigateToFragment also reads this Boolean
        // directly to decide on the button.
        mainCoordinator.settingsMenuState.observe(this, FunctionObserver(MainActivityEventAction(this, 8), 0))

        breadcrumbViewModel.rootLiveData.observe(this, EventObserver(MainActivityEventAction(this, 9)))
        breadcrumbViewModel.breadcrumbsContainer.liveData.observe(this, FunctionObserver(MainActivityEventAction(this, 10), 0))
        breadcrumbViewModel.resultLiveData.observe(this, EventObserver(MainActivityEventAction(this, 12)))
        breadcrumbViewModel.closeLiveData.observe(this, EventObserver(MainActivityEventAction(this, 13)))

        (commandsViewModelLazy.value as CommandsViewModel).commandsEvent
            .observe(this, EventObserver(MainActivityEventAction(this, 14)))
        (commandsViewModelLazy.value as CommandsViewModel).errorState
            .observe(this, EventObserver(MainActivityEventAction(this, 15)))
        (commandsViewModelLazy.value as CommandsViewModel).messageState
            .observe(this, EventObserver(MainActivityEventAction(this, 16)))

        (suggestionsViewModelLazy.value as ManagementViewModel).loadingState
            .observe(this, EventObserver(MainActivityEventAction(this, 17)))
        (suggestionsViewModelLazy.value as ManagementViewModel).resultState
            .observe(this, EventObserver(MainActivityEventAction(this, 18)))

        listViewModel.events.observe(this, EventObserver(MainActivityEventAction(this, 19)))
        // Notifications are observed as plain values, like settingsMenuState.
        listViewModel.notifications.observe(this, FunctionObserver(MainActivityEventAction(this, 20), 0))

        searchViewModel.progress.observe(this, EventObserver(MainActivityEventAction(this, 21)))
        // An upload from the device has ended: the open folder lists what landed in it.
        searchViewModel.loadingState.observe(this, EventObserver { _: Any? -> mainCoordinator.dataSourceManager.refreshCurrent() })

        // Its latest value is also read in onResume to reopen the page it names.
        mainCoordinator.dataSourceState.observe(this, EventObserver(MainActivityEventAction(this, 23)))

        (nodeEventDispatcher.value as TreePresenter).progressEvents
            .observe(this, EventObserver(MainActivityEventAction(this, 24)))

        breadcrumbViewModel.progressLiveData.observe(this, EventObserver(MainActivityEventAction(this, 25)))
        breadcrumbViewModel.refreshLiveData.observe(this, EventObserver(MainActivityEventAction(this, 26)))
        breadcrumbViewModel.navigationLiveData.observe(this, EventObserver(MainActivityEventAction(this, 27)))
        breadcrumbViewModel.shareLiveData.observe(this, EventObserver(MainActivityEventAction(this, 28)))
        breadcrumbViewModel.errorLiveData.observe(this, EventObserver(MainActivityEventAction(this, 29)))
        breadcrumbViewModel.menuLiveData.observe(this, EventObserver(MainActivityStateAction(this, 0)))

        mainCoordinator.settingsMenuItems.observe(this, EventObserver(MainActivityStateAction(this, 1)))
        mainCoordinator.createActionEvent.observe(this, EventObserver(MainActivityStateAction(this, 2)))
        mainCoordinator.networkActionEvent.observe(this, EventObserver(MainActivityStateAction(this, 4)))

        (notificationViewModelLazy.value as NotificationViewModel).deviceInfoEvents
            .observe(this, EventObserver(MainActivityStateAction(this, 5)))
        (notificationViewModelLazy.value as NotificationViewModel).bookmarkDialogEvents
            .observe(this, EventObserver(MainActivityStateAction(this, 6)))
        (notificationViewModelLazy.value as NotificationViewModel).crashReportingEvents
            .observe(this, EventObserver(MainActivityStateAction(this, 7)))
        (notificationViewModelLazy.value as NotificationViewModel).conflictEvents
            .observe(this, EventObserver(MainActivityStateAction(this, 8)))

        mainCoordinator.syncNodes.observe(this, EventObserver(MainActivityStateAction(this, 9)))
        mainCoordinator.pendingSync.observe(this, EventObserver(MainActivityStateAction(this, 10)))
        mainCoordinator.navigation.observe(this, EventObserver(MainActivityStateAction(this, 11)))
        mainCoordinator.success.observe(this, EventObserver(MainActivityStateAction(this, 12)))

        // Bound only after every observer above is registered.
        navController.bind(this)

        // The click target is onBreadcrumbClick on this MainViewModel; "(II)V" is its JVM
        // descriptor, taking two ints and returning nothing.
        breadcrumbViewModel.let { coordinator ->
            val breadcrumbCallback = SelectionHandler(2, coordinator, MainViewModel::class.java, "onBreadcrumbClick", "onBreadcrumbClick(II)V", 0, 0)

            // The layout is inflated with the new bar as root, so its children attach to the bar
            // directly.
            AccessActionBar(this).let {
                (getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.breadcrumb_bar, it)
                // isInEditMode is true only inside a layout editor, where these lookups are
                // skipped; both views must exist, or the !! throws.
                if (!it.isInEditMode) {
                    it.logo = it.findViewById<LinearLayout>(R.id.logo_container)!!
                    it.breadcrumbsContainer = it.findViewById<LinearLayout>(R.id.breadcrumbs_container)!!
                    it.logo.setOnClickListener(ClickHandler(11, it))
                }

                // Breadcrumb clicks on the bar go through this handler.
                it.breadcrumbHelper = breadcrumbCallback

                accessActionBar = it
            }
        }

        // The toolbar becomes the support action bar; title and up arrow are hidden so only the
        // breadcrumb bar shows.
        findViewById<Toolbar>(R.id.toolbar).let {
            setSupportActionBar(it)
            // A missing action bar after setSupportActionBar stops setup with a RuntimeException.
            val ab = supportActionBar ?: throw RuntimeException("No action bar!")
            ab.setDisplayHomeAsUpEnabled(false)
            ab.setDisplayShowTitleEnabled(false)
            ab.setCustomView(accessActionBar)
            // After setCustomView the bar's parent is the toolbar, which the cast below relies on;
            // zeroing its insets and padding lets the breadcrumbs run edge to edge.
            ab.setDisplayShowCustomEnabled(true)

            (accessActionBar.parent as Toolbar).let { breadCrumbToolbar ->
                breadCrumbToolbar.setContentInsetsAbsolute(0, 0)
                breadCrumbToolbar.setContentInsetsRelative(0, 0)
                breadCrumbToolbar.setPadding(0, 0, 0, 0)
            }
            // The bar reports to this activity as its listener.
            accessActionBar.setListener(this)

            // The listener runs on every global layout pass of the whole window.
            window.decorView.let { decorView ->
                decorView.viewTreeObserver.addOnGlobalLayoutListener(RootLayoutListener(this, decorView))
            }
        }

        (intentViewModelLazy.value as LinkHandler).handleIntent(intent, false)

        // Sync starts only when the extra is present and the extras bundle can be read, whether
        // its value is true or false.
        if (getIntent().hasExtra("extra.enroll.success")) {
            // getExtras() can be null even when hasExtra succeeded only if no bundle exists, in
            // which case nothing starts.
            val extras = getIntent().extras
            if (extras != null) {
                mainCoordinator.let {
                    it.syncManager.startSync()
                }
                // requestSync then asks crash reporting for consent, both only on this enrollment
                // path.
                requestSync()
                (notificationViewModelLazy.value as NotificationViewModel).askCrashReporting()
            }
        }

        // The list fragment replaces main_content with no back stack entry; commit runs
        // asynchronously.
        supportFragmentManager.beginTransaction().let { ft ->
            ft.replace(R.id.main_content, contentFragment, null)
            ft.commit()
        }

        // A non-null bundle means recreation, for example after rotation. The shared files were
        // handled on first creation, so they are not imported again. A link to a server's file
        // (mobilecho:) is the link handler's, not a file to import.
        if (bundle == null && getIntent().action in INCOMING_ACTIONS && getIntent().scheme != "mobilecho") {
            // The URIs are handed to the clipboard operations view model for import.
            searchViewModel.paste(L.getIntentUris(getIntent()))
        }

        // The button is required in the layout; its click goes to handler index 13 with this
        // activity.
        findViewById<FloatingActionButton>(R.id.fab)!!.let {
            fab = it
            it.setOnClickListener(ClickHandler(13, this))
        }

        // The clipboard bar's callbacks are chained: one built from resources is wrapped by
        // another and given to the controller with a timer-based item factory, while a separate
        // callback listens for the bar's own events.
        findViewById<ClipboardView>(R.id.clipboard_bar)!!.let {
            val listener = MultiCallback(8, this)
            val layoutCallback = MultiCallback(11, resources)
            val viewHolderCallback = MultiCallback(12, layoutCallback)
            val itemFactory = ClipboardTimer(0)
            val controller = ClipboardController(it, viewHolderCallback, itemFactory)
            it.setListener(listener)
            clipboardController = controller
        }
    }

    /**
     * Returns null while no management server address is set; TextUtils.isEmpty treats null and ""
     * alike.
     */
    override fun getOriginalIntent(): Intent? {
        val settings = javaSettings
        if (TextUtils.isEmpty(settings.managementServerAddr)) {
            return null
        }
        return super.getOriginalIntent()
    }

    fun onSecondaryAction() {}

    /** The network folder form shown over this screen has closed: the list is read again. */
    override fun onConfirm() {
        mainCoordinator.dataSourceManager.refreshCurrent()
        mainCoordinator.menuManager.startEnumeration()
    }

    /**
     * The superclass is called first so fragment-issued requests are still dispatched there.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Cancelled or failed results leave the directory untouched.
        if (i2 == Activity.RESULT_OK) {
            // For request 104 only the directory's direct entries are deleted; File.delete fails
            // on a non-empty subdirectory, which then stays, and listFiles gives null when the
            // directory is missing or unreadable.
            if (i == 104) {
                polarisDir.let {
                    Log.d("a", "[clearDirs]")
                    val listFiles = it.listFiles()

                    if (listFiles != null) {
                        for (file in listFiles) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * On a large screen with mainFragment visible the navigation controller closes first; reading
     * mainFragment creates it if it was not yet created.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (mainFragment.isVisible &&
            UiHelpers.isLargeScreen(this)
        ) {
            navController.close()
        }

        // The controller always receives the new configuration, whether or not it was closed.
        navController.onConfigurationChanged(this, configuration)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intentViewModelLazy.value as LinkHandler).handleIntent(intent, true)

        // For share actions getIntent() keeps the previous intent. Only other intents replace it.
        // A link to a server's file (mobilecho:) is the link handler's, not a file to import.
        if (intent.action in INCOMING_ACTIONS) {
            if (intent.scheme != "mobilecho") searchViewModel.paste(L.getIntentUris(intent))
        } else {
            setIntent(intent)
        }

        // Unlike initViewModels, which only tests for the extra's presence, this path needs the
        // value true and refreshes the menu rather than starting a sync.
        if (intent.getBooleanExtra("extra.enroll.success", false)) {
            mainCoordinator.let {
                it.menuManager.refresh()
            }
        }

        // Closing is checked last, after the intent has been handled.
        if (intent.getBooleanExtra("CLOSE_APP", false)) {
            finish()
        }
    }

    /**
     * Only the settings item is handled; any other returns false so it goes on to the fragments.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (!navController.isOpen()) {
            navController.close()
        }
        if (menuItem.itemId != R.id.menu_main_settings) {
            return false
        }

        mainCoordinator.let {
            // Posting Event(true) reaches the settingsEvent observer registered in initViewModels
            // with index 7.
            it.settingsEvent.value = Event(true)
        }

        return true
    }

    /**
     * Only a pause that ends the activity hides the drawer state and closes navigation; an
     * ordinary pause keeps both.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            updateAccessState(false)
            navController.close()
        }
    }

    /**
     * The state is SHOWN only when navigation is open and z is true; open with z false gives
     * HIDDEN. setState runs only on change, so an equal state sends nothing.
     */
    fun updateAccessState(z: Boolean) {
        val presenter = nodeEventDispatcher.value as TreePresenter
        val state = if (navController.isOpen() && z) DrawerState.SHOWN else DrawerState.HIDDEN
        if (presenter.state != state) {
            presenter.setState(state)
        }
    }

    /**
     * Only request codes 102 and 103 are expected; any other raises AssertionError and crashes.
     */
    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        if (i != 102 && i != 103) {
            throw AssertionError("Unhandled request code: $i")
        }

        // all is true on an empty array, so an empty grantResults, as delivered when the request
        // is interrupted, counts as granted.
        val permissionsResult = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        when (i) {
            // 103 opens the file picker on grant; a refusal does nothing.
            103 -> {
                if (permissionsResult) {
                    openFilePicker()
                }
            }

            // 102 on refusal leaves the rationale for onResume; on grant it sends the storage
            // request result, whose argument is always 1 inside this branch.
            102 -> {
                if (!permissionsResult) {
                    pendingPermissionOrigin = PermissionReason.FROM_COMMAND
                }
                if (permissionsResult) {
                    sendRequest(
                        ConflictDialogType.REQUEST_READ_STORAGE_PERMISSION,
                        ActionResult(if (!permissionsResult) 2 else 1)
                    )
                }
            }
        }
    }

    /**
     * navController hears about the resume before any page is reopened.
     */
    override fun onResume() {
        super.onResume()
        navController.onResume()

        // When isAccessAppMissing() is false, the page held by the latest dataSourceState event is
        // opened again, cast to PreviewNodeData, without changing the button.
        if (!AppUtils.isAccessAppMissing()) {
            (mainCoordinator.dataSourceState.value as Event<*>?)?.content?.let { entry ->
                navigateToFragment(NodeFragmentFactory.create((entry as PreviewNodeData).nodeInfo), dontTouchFab = true)
            }
        }

        // The rationale goes into a non-cancelable confirmation dialog through its arguments
        // bundle with request id 1, then the pending reason is cleared so it shows once.
        pendingPermissionOrigin?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")

            val rationaleMessage = getString(R.string.storage_permission_rationale, "Sample Cloud Files")
            val okText = getString(R.string.dialog_ok)
            val cancelText = getString(R.string.dialog_cancel)

            val bundle = Bundle()
            bundle.putString("message", rationaleMessage)
            bundle.putString("title", null)
            bundle.putString("positive_button_text", okText)
            bundle.putString("negative_button_text", cancelText)
            bundle.putBoolean("cancelable", false)
            bundle.putInt("request_id", 1)
            bundle.putSerializable("extra", null)
            val dialog = ConfirmationDialogFragment()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "dialog_confirmation")
            pendingPermissionOrigin = null
        }

        // Undoes an earlier block: the remembered interval, 0 if none was stored, is written back
        // under the pref_autoSyncInterval key and the flag is cleared.
        if (!AppUtils.isAccessAppMissing() &&
            L.getSettingsPreferences().getBoolean("SYNC_WAS_BLOCKED", false)) {
            getResources().getString(R.string.pref_autoSyncInterval).let {
                ABLSetting.setInt(
                    it,
                    L.getSettingsPreferences().getInt(
                        "SYNC_REMEMBERED_POLICY",
                        0
                    )
                )
            }
            L.putBooleanSetting(
                "SYNC_WAS_BLOCKED",
                false
            )
        }

        mainCoordinator.let {
            // Bound to showInstallNewAppActivity on this class, taking no arguments.
            val showDialog = DialogHandler(
                0,
                this,
                MainActivity::class.java,
                "showInstallNewAppActivity",
                "showInstallNewAppActivity()V",
                0,
                0
            )

            // The interval is stored before the flag is set, and not again while it is set, so the
            // restore above finds the user's value. The setting is then forced to -1.
            if (AppUtils.isAccessAppMissing()) {
                // Demo mode never has its sync interval blocked.
                if (!BaseApplication.getControl().isDemoMode()) {
                    if (!L.getSettingsPreferences().getBoolean("SYNC_WAS_BLOCKED", false)) {
                        // The current interval is remembered only on the first block, so repeated
                        // resumes do not overwrite it with -1.
                        L.putIntSetting(BaseApplication.getSettings().autoSyncInterval, "SYNC_REMEMBERED_POLICY")
                    }
                    getResources().getString(R.string.pref_autoSyncInterval).let {
                        ABLSetting.setInt(
                            it,
                            -1
                        )
                    }
                    L.putBooleanSetting(
                        "SYNC_WAS_BLOCKED",
                        true
                    )
                    return
                }
            } else if (AppInfo.PACKAGE_NAME == "com.example.access") {
                showDialog.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The drawer's current state decides the first value of the emitted ToggleExpand; the
        // second is always false here.
        val tutorialViewModel = nodeEventDispatcher.value as TreePresenter
        // Re-emitted on every start so observers get the drawer state after each return to the
        // foreground.
        tutorialViewModel.stateEvents.value = Event(ToggleExpand(
            tutorialViewModel.state == DrawerState.SHOWN,
            false))
    }

    /**
     * These getters cast the lazy values to their types; a factory returning another type would
     * throw ClassCastException on first read.
     */
    val breadcrumbViewModel: MainViewModel
        get() { return breadcrumbViewModelLazy.value as MainViewModel }

    val mainFragment: Fragment
        get() { return mainFragmentLazy.value as Fragment }

    val mainViewModelAlt: NodeActionsViewModel
        get() { return mainViewModelAltLazy.value as NodeActionsViewModel }

    val listViewModel: ClipboardSessionViewModel
        get() { return listViewModelLazy.value as ClipboardSessionViewModel }

    /**
     * Returns the top fragment of the list kept for the current back stack id, or null when that
     * list is missing or empty; with no current id the !! throws.
     */
    val currentFragment: Fragment?
        get() {
            val t = backStackHolder
            val stacks = t.first as LongSparseArray<*>
            val id = t.second as Long?
            val list = stacks.get(id!!) as List<*>?
            if (list != null && !list.isEmpty()) {
                return list[list.size - 1] as Fragment
            }
            return null
        }

    val navController: MenuController
        get() { return navControllerLazy.value as MenuController }

    val searchViewModel: ClipboardOperationsViewModel
        get() { return searchViewModelLazy.value as ClipboardOperationsViewModel }

    val mainCoordinator: SyncViewModel
        get() { return mainCoordinatorLazy.value as SyncViewModel }

    /**
     * The syncer stops first, and the menu is refreshed afterwards so it reflects the stop.
     */
    fun syncDisabled() {
        mainCoordinator.let {
            it.syncManager.javaControl.stopSyncer()
            it.menuManager.refresh()
        }
    }

    /**
     * tag defaults to the fragment's class name. A fragment shown as a dialog goes over the current
     * screen; any other one replaces the content, on a back stack entry of its own when it was
     * asked for as a dialog.
     */
    fun showFragment(fragment: Fragment, showAsDialog: Boolean = false, tag: String = fragment.javaClass.name) {
        if (showAsDialog && fragment is DialogFragment) {
            fragment.show(supportFragmentManager, tag)
        } else {
            navigateToFragment(fragment, isNewBackStack = showAsDialog, tag = tag)
        }
    }

    /**
     * The selection is cleared first, then the container fragment is replaced, the fragment is
     * optionally recorded in the current id's list, and the button is updated last.
     */
    fun navigateToFragment(
        fragment: Fragment,
        isNewBackStack: Boolean = false,
        virtual: Boolean = false,
        tag: String = fragment.javaClass.name,
        dontTouchFab: Boolean = false
    ) {
        // The button stays hidden unless the settings menu state allows it below.
        var showFab = false
        if (!dontTouchFab) {
            // Skipped when dontTouchFab is set, as on the onResume path, so reopening a page keeps
            // the selection.
            val coordinator = breadcrumbViewModel.editManager
            val toggleSidePaneOn = coordinator.selectedNodes.isNotEmpty()
            // The selection is dropped even when empty, and the close event is sent only if one
            // was pending.
            coordinator.selectedNodes.clear()
            if (toggleSidePaneOn) {
                coordinator.postMultiSelect(false)
            }
        }

        supportFragmentManager.beginTransaction().let { ft ->
            val current = supportFragmentManager.findFragmentById(R.id.container)
            // A departing presenter fragment keeps its presenter; handleBackPressed sets
            // retainPresenter to false on the fragment it brings back.
            if (current is PresenterFragment<*>) {
                current.retainPresenter = true
            }
            ft.replace(R.id.container, fragment, tag)

            // A new back stack clears the current id, which also appends a history entry, and adds
            // a fragment manager entry; each such entry is undone by the pop path of
            // handleBackPressed.
            if (isNewBackStack) {
                setCurrentBackStackId(null)
                ft.addToBackStack(null)
            }

            ft.commit()
        }

        // A virtual page is appended to the current id's list so back presses walk through it;
        // with no current id nothing is recorded, and a missing list for the id throws on the
        // cast.
        if (virtual) {
            val currentId = backStackHolder.second as Long?
            if (currentId != null) {
                ((backStackHolder.first as LongSparseArray<*>).get(currentId) as MutableList<Any?>).add(fragment)
            }
        }

        // The button is shown only on this path and only when settingsMenuState holds true; null
        // counts as false.
        if (dontTouchFab) {
            val visible = mainCoordinator.settingsMenuState.value as Boolean?
            if (visible ?: false) {
                showFab = true
            }
        }
        // Usually called with false, which hides the button on small screens.
        updateFabVisibility(showFab)
    }

    /**
     * The previous id is saved only when moving from a non-null id to a different one. Example:
     * current 5, set null, gives previous 5, current null and history [null]; a back press that
     * empties history later restores 5.
     */
    fun setCurrentBackStackId(id: Long?) {
        val holder = backStackHolder
        val current = holder.second as Long?
        if (current != null && current != id) {
            holder.third = holder.second as Long?
        }
        holder.second = id
        if (id == null) {
            (holder.fourth as ArrayList<Any?>).add(id)
        }
    }

    /**
     * A back press first walks the current id's fragment list, then pops the fragment manager, and
     * otherwise asks for a second press to leave.
     */
    fun handleBackPressed() {
        val holder = backStackHolder
        val currentId = holder.second as Long?
        var removedNode: Any? = null
        val currentFragmentList: MutableList<Any?>? = if (currentId != null) {
            (holder.first as LongSparseArray<*>).get(currentId) as MutableList<Any?>?
        } else {
            null
        }
        // first: the press was handled; second: the browser is to be reset.
        val result: Pair<Boolean, Boolean>
        // Example: with list [A, B, C], C is dropped and B is shown again with FROM_BACK_PRESSED
        // set in a fresh arguments bundle that replaces B's earlier arguments.
        if (currentFragmentList != null && currentFragmentList.size > 1) {
            val size = currentFragmentList.size
            val fragment = currentFragmentList[size - 2]!! as Fragment
            currentFragmentList.removeAt(size - 1)
            val bundle = Bundle()
            bundle.putBoolean("FROM_BACK_PRESSED", true)
            fragment.arguments = bundle
            val ft = supportFragmentManager.beginTransaction()
            if (fragment is PresenterFragment<*>) {
                // The returning fragment does not keep its presenter, unlike the fragment left by
                // navigateToFragment.
                fragment.retainPresenter = false
            }
            // No back stack entry is added, so the fragment manager's stack is unchanged by this
            // step.
            ft.replace(R.id.container, fragment, null)
            ft.commit()
            result = Pair(true, true)
        } else {
            val fm = supportFragmentManager
            // Each fragment manager entry has a matching history entry from
            // setCurrentBackStackId(null); removeAt on an empty history throws, so that pairing
            // must hold.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
                val history = holder.fourth as ArrayList<Any?>
                history.removeAt(history.lastIndex)
                // Once all new back stacks are gone, the id saved before the first one becomes
                // current again.
                if (history.isEmpty()) {
                    holder.second = holder.third as Long?
                }
                result = Pair(true, false)
            } else {
                result = Pair(false, false)
            }
        }

        val handled = result.first
        // Two unhandled presses less than 2 000 ms apart close the activity; a slower second press
        // restarts the timer.
        if (!handled) {
            val uptimeMillis = SystemClock.uptimeMillis()
            if (uptimeMillis - lastBackPressTime < 2000L) {
                finish()
            } else {
                lastBackPressTime = uptimeMillis
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_LONG).show()
            }
        }

        // Only the fragment-list path asks for the browser to be reset; a fragment manager pop
        // leaves it as is.
        if (handled && result.second) {
            val state = mainCoordinator.dataSourceManager
            // The left page comes off the browser's page stack too, so the parent is current again,
            // and its rows are listed afresh and posted to the page shown.
            state.currentState().bind()
            // The folder now current is reported refreshed, and its breadcrumbs are posted to the
            // bar.
            state.onNodeRefreshed(state.currentFolder().nodeInfo)
            val items = state.currentFolder().breadcrumbs
            state.breadcrumbs.liveData.value = items
            // The paste bar compares its clipboard with the folder now shown, as on the
            // presenter's other moves.
            state.refreshClipboards()
            // The last history entry equal to the current folder's node is found in the loop and
            // removed afterwards, which avoids changing the list while iterating it.
            val history = state.history
            for (item in history) {
                if (item == state.currentFolder().node) {
                    removedNode = item
                }
            }
            if (removedNode != null) {
                history.remove(removedNode)
            }
            // Every EditManager listener drops its selection, since the rows it pointed to were
            // replaced.
            for (listener in state.listeners) {
                if (listener is EditManager) {
                    listener.selectedNodes.clear()
                }
            }
        }
    }

    /**
     * When isAccessAppMissing() is true, the button stays only at the top level on a root child
     * whose type is 8; any other case hides it and returns. On a large screen the button is
     * otherwise left unchanged.
     */
    fun updateFabVisibility(z: Boolean) {
        if (AppUtils.isAccessAppMissing()) {
            val state = mainCoordinator.dataSourceManager
            val node: ABLDeviceNode? = if (state.currentState().getPreviewData().type == NodeType.TOP_LEVEL) {
                state.fileHandler.findChildNodeInRoot(state.currentNodeId())
            } else {
                null
            }
            if (node == null || node.type != 8) {
                fab.hide()
                return
            }
        }
        if (!UiHelpers.isLargeScreen(this)) {
            if (z) {
                fab.show()
            } else {
                fab.hide()
            }
        }
    }

    /**
     * Used after a successful enrollment in initViewModels.
     */
    fun requestSync() {
        mainCoordinator.syncManager.startSync()
    }

    /**
     * With z true the list is hidden and mainFragment shown, added on first use to the tablet or
     * phone panel by screen size; with z false the list returns.
     */
    fun toggleSidePanel(z: Boolean) {
        val fm = supportFragmentManager
        fm.beginTransaction().let { ft ->
            val content = contentFragment
            if (z) {
                ft.hide(content)
                if (mainFragment.isAdded) {
                    ft.show(mainFragment)
                } else {
                    if (UiHelpers.isLargeScreen(this)) {
                        ft.add(R.id.details_panel_tablet, mainFragment, null)
                    } else {
                        ft.add(R.id.details_panel, mainFragment, null)
                    }
                    // Shown as it is added: a hide asked for before that would leave it hidden.
                    ft.show(mainFragment)
                }

                // The drawer state follows the navigation controller, and the controller is told
                // again to open or close.
                if (navController.isOpen()) {
                    updateAccessState(true)
                    navController.open()
                } else {
                    updateAccessState(false)
                    navController.close()
                }
            } else {
                ft.hide(mainFragment)
                ft.show(content)
            }
            // All hide, show and add steps go out in this one commit.
            ft.commit()
        }
    }

    /**
     * The configuration is marked not connected before the picker opens.
     */
    fun openFilePicker() {
        AcronisAccessApplication.getInstance().configuration.connected = false
        filePickerLauncher.launch("*/*")
    }
}
