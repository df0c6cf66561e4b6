package com.elrano.mobilecho.app.activity

import actionbar.ActionBarListener
import actions.MainActionsViewModel
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.J_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.n0_2
import androidx.room.L
import appbar.AccessActionBar
import browser.DeviceEntry
import callbacks.MultiCallback
import clicks.ClickHandler
import clipboard.ClipboardItemFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLSetting
import com.elrano.mobilecho.abl.core.JavaSettings
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardView
import commands.CommandListener
import coordinator.MainCoordinator
import coordinator.NotificationViewModel
import devices.DeviceFragments
import dialogs.ConfirmationDialogFragment
import dialogs.ConfirmationDialogListener
import async.dispatch.Event
import async.dispatch.EventObserver
import flavor.FlavorConfig
import fragments.BackResult
import fragments.NavigableFragment
import app.editor2.StateHolder
import host.RefreshHost
import host.ScreenHost
import identity.AppIdentity
import insets.SystemInsetsListener
import listing.ListingHost
import menu.MenuEntry
import models.BrowseViewModel
import models.IncomingFilesViewModel
import nodes.BrowseNode
import panels.ContentFragment
import panels.SidePanelFragment
import permissions.PermissionRequest
import permissions.PermissionResult
import placement.ClipboardPlacement
import polaris.PolarisSession
import polaris.PolarisUserCustomActivityImpl
import policy.CommandsViewModel
import app.camera2.ActivityResultHandler
import screens.DecorViewLayoutListener
import screens.FabInsetsListener
import app.camera2.FunctionObserver
import app.camera2.MainActionHandler as MainActivityEventAction
import screens.MainActivityFunctionReference
import screens.MainActivityInitializer
import app.camera2.ActionHandler as MainActivityStateAction
import screens.PermissionRequestOrigin
import screens.SecureActivity
import screens.SidePanelController
import search.IntentViewModel
import search.SearchViewModel
import sidepanel.SidePanelHost
import sources.RemoteSource
import storage.PolarisDirectory
import suggestions.SuggestionsViewModel
import sync.SyncStateListener
import tracking.EventTracker
import tutorial.TutorialStatus
import tutorial.TutorialUiState
import tutorial.TutorialViewModel

class MainActivity : SecureActivity(0), SyncStateListener, ActionBarListener, ScreenHost, RefreshHost,
    CommandListener, SidePanelHost, ListingHost, ConfirmationDialogListener {
    lateinit var accessActionBar: AccessActionBar
    lateinit var fab: FloatingActionButton
    var lastBackPressTime: Long = 0
    var stateFlag: Boolean = false
    var pendingPermissionOrigin: PermissionRequestOrigin? = null
    lateinit var javaSettings: JavaSettings
    lateinit var multiCallback: MultiCallback
    lateinit var eventTracker: EventTracker
    lateinit var sharedState: StateHolder
    lateinit var polarisDir: PolarisDirectory
    lateinit var polarisUserCustomActivityImpl: PolarisUserCustomActivityImpl
    lateinit var polarisSession: PolarisSession
    lateinit var clipboardController: StateHolder

    val contentFragment = ContentFragment()
    val mainFragmentLazy = lazy(MainActivityInitializer(this, 6))
    /**
     * Launchers must be registered as fields or in init, before the activity is created. AndroidX
     * keys results by registration order, so reordering these four can send a result pending
     * across recreation to the wrong callback.
     */
    val permissionLauncher = registerForActivityResult(f0_2(5), ActivityResultHandler(this, 2))
    val filePickerLauncher = registerForActivityResult(f0_2(2), ActivityResultHandler(this, 3))

    init {
        // The launcher is not kept, but its callback is still registered and receives results.
        registerForActivityResult(f0_2(1), ActivityResultHandler(this, 0))
    }

    val intentLauncher = registerForActivityResult(f0_2(6), ActivityResultHandler(this, 1))

    // Back stack state: stacks per id, current id, previous id, history of pushed entries
    val backStackHolder = StateHolder(14)
    val navControllerLazy = lazy(MainActivityInitializer(this, 0))
    val mainViewModelAltLazy = lazy(MainActivityInitializer(this, 1))
    val mainViewModelLazy = lazy(MainActivityInitializer(this, 2))
    val listViewModelLazy = lazy(MainActivityInitializer(this, 3))
    val tutorialViewModelLazy = lazy(MainActivityInitializer(this, 4))
    val searchViewModelLazy = lazy(MainActivityInitializer(this, 7))
    val intentViewModelLazy = lazy(MainActivityInitializer(this, 8))
    val commandsViewModelLazy = lazy(MainActivityInitializer(this, 9))
    val suggestionsViewModelLazy = lazy(MainActivityInitializer(this, 10))
    val mainCoordinatorLazy = lazy(MainActivityInitializer(this, 11))
    val notificationViewModelLazy = lazy(MainActivityInitializer(this, 12))

    companion object {
        @JvmField
        val INCOMING_FILE_HANDLER_ACTIVITY: String =
            MainActivity::class.java.`package`!!.name + ".IncomingFileHandlerActivity"

        // Intent actions treated as files shared into the app rather than ordinary launches.
        @JvmField
        val INCOMING_ACTIONS: HashSet<String> = hashSetOf(
            "android.intent.action.VIEW",
            "android.intent.action.SEND",
            "android.intent.action.SEND_MULTIPLE"
        )
    }

    override fun onCreateSecure(bundle: Bundle?) {
        super.onCreateSecure(bundle)

        // Must precede every findViewById below, which return null until the layout is set.
        setContentView(2131492902)

        findViewById<View>(2131296764)?.let { view ->
            val origBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ViewCompat.setOnApplyWindowInsetsListener(view, FabInsetsListener(origBottom))
        }

        findViewById<View>(2131296713)?.let { panel ->
            ViewCompat.setOnApplyWindowInsetsListener(panel, SystemInsetsListener(29))
        }

        L.F(this, MainActivityInitializer(this, 5))
        if (getIntent().getBooleanExtra("CLOSE_APP", false)) {
            // finish() only schedules the close. The rest of onCreate still runs, so everything
            // below must tolerate an activity that is about to end.
            finish()
        }
        // The demo confirmation is skipped when this launch comes from enrollment, even a failed
        // one, because only the extra's presence is tested.
        if (BaseApplication.getControl().isDemoMode() &&
            !getIntent().getBooleanExtra("extra.enroll.success", false)
        ) {
            startActivity(Intent(this, ContinueDemoConfirmMessageActivity::class.java))
        }

        polarisDir.let {
            // Created on first run only. Existing contents are left alone here and cleared in
            // onActivityResult.
            if (!it.getDirectory().exists()) {
                Log.d("a", "[makePolarisDirectory]")
                val file = it.getDirectory()
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
        }

        polarisUserCustomActivityImpl.activity = this

        mainViewModelAlt.actionTypeEvent.e(this, EventObserver(MainActivityEventAction(this, 0)))
        mainViewModelAlt.openFileEvent.e(this, EventObserver(MainActivityEventAction(this, 11)))
        mainViewModelAlt.modeEvent.e(this, EventObserver(MainActivityEventAction(this, 22)))
        mainViewModelAlt.choiceListEvent.e(this, EventObserver(MainActivityStateAction(this, 3)))
        mainViewModelAlt.messageResEvent.e(this, EventObserver(MainActivityStateAction(this, 13)))
        mainViewModelAlt.resultEvent.e(this, EventObserver(MainActivityStateAction(this, 14)))
        mainViewModelAlt.jobEvent.e(this, EventObserver(MainActivityStateAction(this, 15)))
        mainViewModelAlt.shareEvent.e(this, EventObserver(MainActivityStateAction(this, 16)))
        mainViewModelAlt.actionModeEvent.e(this, EventObserver(MainActivityStateAction(this, 17)))
        mainViewModelAlt.errorMessageEvent.e(this, EventObserver(MainActivityStateAction(this, 18)))
        mainViewModelAlt.progressEvent.e(this, EventObserver(MainActivityEventAction(this, 1)))
        mainViewModelAlt.folderPathEvent.e(this, EventObserver(MainActivityEventAction(this, 2)))
        mainViewModelAlt.renameEvent.e(this, EventObserver(MainActivityEventAction(this, 3)))
        mainViewModelAlt.questionEvent.e(this, EventObserver(MainActivityEventAction(this, 4)))
        mainViewModelAlt.fileSizeEvent.e(this, EventObserver(MainActivityEventAction(this, 5)))

        listViewModel.importEvent.e(this, EventObserver(MainActivityEventAction(this, 6)))

        searchViewModel.syncTimeEvent.e(this, EventObserver(MainActivityEventAction(this, 7)))
        searchViewModel.fabVisible.e(this, FunctionObserver(MainActivityEventAction(this, 8), 0))

        mainCoordinator.appBarEvent.e(this, EventObserver(MainActivityEventAction(this, 9)))
        mainCoordinator.breadcrumbs.path.e(this, FunctionObserver(MainActivityEventAction(this, 10), 0))
        mainCoordinator.browserState.resetEvent.e(this, EventObserver(MainActivityEventAction(this, 12)))
        mainCoordinator.statusEvent.e(this, EventObserver(MainActivityEventAction(this, 13)))

        (commandsViewModelLazy.value as CommandsViewModel).commandsEvent
            .e(this, EventObserver(MainActivityEventAction(this, 14)))
        (commandsViewModelLazy.value as CommandsViewModel).policyChangeEvent
            .e(this, EventObserver(MainActivityEventAction(this, 15)))
        (commandsViewModelLazy.value as CommandsViewModel).removeEvent
            .e(this, EventObserver(MainActivityEventAction(this, 16)))

        (suggestionsViewModelLazy.value as SuggestionsViewModel).focusEvent
            .e(this, EventObserver(MainActivityEventAction(this, 17)))
        (suggestionsViewModelLazy.value as SuggestionsViewModel).suggestionsEvent
            .e(this, EventObserver(MainActivityEventAction(this, 18)))

        mainViewModel.versionsEvent.e(this, EventObserver(MainActivityEventAction(this, 19)))
        mainViewModel.browsableData.e(this, FunctionObserver(MainActivityEventAction(this, 20), 0))

        listViewModel.copyListEvent.e(this, EventObserver(MainActivityEventAction(this, 21)))

        searchViewModel.deviceChangedEvent.e(this, EventObserver(MainActivityEventAction(this, 23)))

        (tutorialViewModelLazy.value as TutorialViewModel).tutorialEvent
            .e(this, EventObserver(MainActivityEventAction(this, 24)))

        mainCoordinator.usageCategoryEvent.e(this, EventObserver(MainActivityEventAction(this, 25)))
        mainCoordinator.titleEvent.e(this, EventObserver(MainActivityEventAction(this, 26)))
        mainCoordinator.placeEvent.e(this, EventObserver(MainActivityEventAction(this, 27)))
        mainCoordinator.countEvent.e(this, EventObserver(MainActivityEventAction(this, 28)))
        mainCoordinator.uriEvent.e(this, EventObserver(MainActivityEventAction(this, 29)))
        mainCoordinator.commitEvent.e(this, EventObserver(MainActivityStateAction(this, 0)))

        searchViewModel.pathEvent.e(this, EventObserver(MainActivityStateAction(this, 1)))
        searchViewModel.messageEvent.e(this, EventObserver(MainActivityStateAction(this, 2)))
        searchViewModel.syncStartEvent.e(this, EventObserver(MainActivityStateAction(this, 4)))

        (notificationViewModelLazy.value as NotificationViewModel).infoEvent
            .e(this, EventObserver(MainActivityStateAction(this, 5)))
        (notificationViewModelLazy.value as NotificationViewModel).errorToastEvent
            .e(this, EventObserver(MainActivityStateAction(this, 6)))
        (notificationViewModelLazy.value as NotificationViewModel).categoryEvent
            .e(this, EventObserver(MainActivityStateAction(this, 7)))
        (notificationViewModelLazy.value as NotificationViewModel).sessionEvent
            .e(this, EventObserver(MainActivityStateAction(this, 8)))

        searchViewModel.pushEvent.e(this, EventObserver(MainActivityStateAction(this, 9)))
        searchViewModel.codeEvent.e(this, EventObserver(MainActivityStateAction(this, 10)))
        searchViewModel.headerEvent.e(this, EventObserver(MainActivityStateAction(this, 11)))
        searchViewModel.emptyEvent.e(this, EventObserver(MainActivityStateAction(this, 12)))

        navController.attach(this)
        n0_2.R = true

        mainCoordinator.let { coordinator ->
            val breadcrumbCallback = coordinator::onBreadcrumbClick

            AccessActionBar(this).let {
                it.breadcrumbsEnabled = true

                (getSystemService("layout_inflater") as LayoutInflater).inflate(2131492892, it)
                // Child lookups and the click handler are skipped in the layout editor.
                if (!it.isInEditMode) {
                    it.logo = it.findViewById(2131296989)
                    it.breadcrumbContainer = it.findViewById(2131296452)
                    it.logo.setOnClickListener(ClickHandler(11, it))
                }

                it.breadcrumbClickListener = breadcrumbCallback

                accessActionBar = it
            }
        }

        findViewById<Toolbar>(2131297809).let {
            setSupportActionBar(it)
            // supportActionBar is only non-null after setSupportActionBar, so this must stay after
            // that call.
            val ab = supportActionBar ?: throw RuntimeException("No action bar!")
            ab.q()
            ab.p()
            ab.l(accessActionBar)
            ab.o()

            (accessActionBar.parent as Toolbar).let { breadCrumbToolbar ->
                breadCrumbToolbar.setContentInsetsAbsolute(0, 0)
                breadCrumbToolbar.setContentInsetsRelative(0, 0)
                breadCrumbToolbar.setPadding(0, 0, 0, 0)
            }
            accessActionBar.setListener(this)

            window.decorView.let { decorView ->
                decorView.viewTreeObserver.addOnGlobalLayoutListener(DecorViewLayoutListener(this, decorView))
            }
        }

        (intentViewModelLazy.value as IntentViewModel).handleIntent(intent, false)

        // Sync starts only when the extra is present and the extras bundle can be read. Its value,
        // true or false, is stored either way.
        if (getIntent().hasExtra("extra.enroll.success")) {
            val extras = getIntent().extras
            if (extras != null) {
                val success = extras.getBoolean("extra.enroll.success")
                searchViewModel.let {
                    it.enrollment.enrollSuccess = success
                    it.syncManager.start()
                }
                requestSync()
            }
        }

        androidx.fragment.app.a_2(supportFragmentManager).let { ft ->
            ft.e(2131297064, contentFragment, null)
            ft.i()
        }

        // A non-null bundle means recreation, for example after rotation. The shared files were
        // handled on first creation, so they are not imported again.
        if (bundle == null && getIntent().action in INCOMING_ACTIONS) {
            listViewModel.handleIncomingFiles(L.s(getIntent()))
        }

        // Same view as the insets target above. The listener is set even if that lookup returned
        // null, so the id must exist in the layout.
        findViewById<FloatingActionButton>(2131296764).let {
            fab = it
            it.setOnClickListener(ClickHandler(13, this))
        }

        findViewById<ClipboardView>(2131296573).let {
            val listener = MultiCallback(8, this)
            val layoutCallback = MultiCallback(11, resources)
            val viewHolderCallback = MultiCallback(12, layoutCallback)
            val itemFactory = ClipboardItemFactory(0)
            val controller = StateHolder()
            controller.first = it
            controller.second = viewHolderCallback
            controller.third = itemFactory
            controller.fourth = ClipboardPlacement.DEFAULT
            it.setListener(listener)
            clipboardController = controller
        }
    }

    override fun getStartupIntent(): Intent? {
        val settings = javaSettings
        // TextUtils.isEmpty is true for both null and "". Without a management server address, no
        // startup intent is produced.
        if (TextUtils.isEmpty(settings.managementServerAddr)) {
            return null
        }
        return super.getStartupIntent()
    }

    override fun onSecondaryAction() {}

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // -1 is Activity.RESULT_OK. Cancelled or failed results leave the directory untouched.
        if (i2 == -1) {
            if (i == 104) {
                polarisDir.let {
                    Log.d("a", "[clearDirs]")
                    // listFiles() returns null when the path is not a readable directory. Only
                    // direct children are deleted, and File.delete() fails on a non-empty
                    // subdirectory.
                    val listFiles = it.getDirectory().listFiles()

                    if (listFiles != null) {
                        for (file in listFiles) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (mainFragment.isVisible &&
            android.support.v4.media.session.a_2.H(this)
        ) {
            navController.setOpen(false)
        }

        // The panel is closed before the controller sees the new configuration.
        navController.onConfigurationChanged(this, configuration)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intentViewModelLazy.value as IntentViewModel).handleIntent(intent, true)

        // For share actions getIntent() keeps the previous intent. Only other intents replace it.
        if (intent.action in INCOMING_ACTIONS) {
            listViewModel.handleIncomingFiles(L.s(intent))
        } else {
            setIntent(intent)
        }

        // Unlike onCreate, only a true extra counts here, and it refreshes sync status rather than
        // starting sync.
        if (intent.getBooleanExtra("extra.enroll.success", false)) {
            searchViewModel.let {
                it.enrollment.enrollSuccess = true
                it.syncStatus.refresh()
            }
        }

        if (intent.getBooleanExtra("CLOSE_APP", false)) {
            finish()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (!navController.isOpen()) {
            navController.close()
        }
        if (menuItem.itemId != 2131296345) {
            return false
        }

        searchViewModel.let {
            it.feedbackEvent.j(Event(true))
            val list = ArrayList<Any?>()
            val title = it.contextHolder.context.getString(2131887474)
            list.add(MenuEntry(title, -1))
            it.menuItems.liveData.j(list)
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Runs only on final teardown, not on every pause, so the panel state is reset once.
        if (isFinishing) {
            updateAccessState(false)
            navController.close()
        }
    }

    fun updateAccessState(z: Boolean) {
        // Open is recorded only when the controller is open and the caller asks for open.
        mainCoordinator.sidePanelOpen = navController.isOpen() && z
        // The event fires only on a change. Repeating the same state sends nothing.
        if (navController.wasOpen() != z) {
            mainCoordinator.panelStateEvent.j(Event(Unit))
        }
    }

    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // Only these two request codes are expected. Any other throws.
        if (i != 102 && i != 103) {
            throw AssertionError("Unhandled request code: $i")
        }

        val permissionsResult = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        when (i) {
            103 -> {
                if (permissionsResult) {
                    openFilePicker()
                }
            }

            102 -> {
                if (!permissionsResult) {
                    // The explanatory dialog is deferred to onResume. There it is shown once, and
                    // the field is cleared.
                    pendingPermissionOrigin = PermissionRequestOrigin.FROM_COMMAND
                }
                if (permissionsResult) {
                    handlePermissionResult(
                        PermissionRequest.REQUEST_READ_STORAGE_PERMISSION,
                        PermissionResult(if (!permissionsResult) 2 else 1)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        navController.onResume()

        if (!FlavorConfig.isPolicyMode()) {
            (searchViewModel.deviceChangedEvent.d() as Event?)?.content?.let { entry ->
                navigateToFragment(DeviceFragments.create((entry as DeviceEntry).device), dontTouchFab = true)
            }
        }

        pendingPermissionOrigin?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")

            val string2 = getString(2131886374, "Sample Cloud Files")
            val string3 = getString(2131887601)
            val string4 = getString(2131886203)

            val bundle = Bundle()
            bundle.putString("message", string2)
            bundle.putString("title", null)
            bundle.putString("positive_button_text", string3)
            bundle.putString("negative_button_text", string4)
            bundle.putBoolean("cancelable", false)
            bundle.putInt("request_id", 1)
            bundle.putSerializable("extra", null)
            val dialog = ConfirmationDialogFragment()
            dialog.arguments = bundle
            dialog.listener = null
            dialog.show(supportFragmentManager, "dialog_confirmation")
            pendingPermissionOrigin = null
        }

        // Pairs with the policy branch below. The remembered interval is restored, defaulting to 0
        // if none was stored, and the flag is cleared so this runs once.
        if (!FlavorConfig.isPolicyMode() &&
            L.u().getBoolean("SYNC_WAS_BLOCKED", false)) {
            getResources().getString(2131887681).let {
                ABLSetting.setInt(
                    it,
                    L.u().getInt(
                        "SYNC_REMEMBERED_POLICY",
                        0
                    )
                )
            }
            L.H(
                "SYNC_WAS_BLOCKED",
                false
            )
        }

        searchViewModel.let {
            val showDialog = MainActivityFunctionReference(
                0,
                this,
                MainActivity::class.java,
                "showInstallNewAppActivity",
                "showInstallNewAppActivity()V",
                0,
                0
            )

            // The interval is stored before the flag is set, so the restore above always finds a
            // saved value. The setting is then forced to -1.
            if (FlavorConfig.isPolicyMode()) {
                if (!BaseApplication.getControl().isDemoMode()) {
                    L.I(BaseApplication.getSettings().autoSyncInterval, "SYNC_REMEMBERED_POLICY")
                    getResources().getString(2131887681).let {
                        ABLSetting.setInt(
                            it,
                            -1
                        )
                    }
                    L.H(
                        "SYNC_WAS_BLOCKED",
                        true
                    )
                    // Returns from onResume. No code follows this block.
                    return
                }
            } else if (FlavorConfig.isStoreFlavor() && AppIdentity.applicationId == "com.example.access") {
                showDialog.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val tutorialViewModel = tutorialViewModelLazy.value as TutorialViewModel
        // Re-emitted on every start so observers get the tutorial state after each return to the
        // foreground.
        tutorialViewModel.tutorialState.j(Event(TutorialUiState(
            tutorialViewModel.tutorialStatus == TutorialStatus.SHOWN,
            false)))
    }

    val mainViewModel: BrowseViewModel
        get() { return mainViewModelLazy.value as BrowseViewModel }

    val mainFragment: SidePanelFragment
        get() { return mainFragmentLazy.value as SidePanelFragment }

    val mainViewModelAlt: MainActionsViewModel
        get() { return mainViewModelAltLazy.value as MainActionsViewModel }

    val listViewModel: IncomingFilesViewModel
        get() { return listViewModelLazy.value as IncomingFilesViewModel }

    /**
     * Last entry of the list for the current back stack id. The !! throws when no id is current,
     * so callers must set one first.
     */
    val currentFragment: J_2?
        get() {
            val t = backStackHolder
            val stacks = t.first as LongSparseArray<*>
            val id = t.second as Long?
            val list = stacks.get(id!!) as List<*>?
            if (list != null && !list.isEmpty()) {
                return list[list.size - 1] as J_2
            }
            return null
        }

    val navController: SidePanelController
        get() { return navControllerLazy.value as SidePanelController }

    val searchViewModel: SearchViewModel
        get() { return searchViewModelLazy.value as SearchViewModel }

    val mainCoordinator: MainCoordinator
        get() { return mainCoordinatorLazy.value as MainCoordinator }

    override fun syncDisabled() {
        searchViewModel.let {
            it.syncScheduler.cancel()
            it.syncStatus.refresh()
        }
    }

    /**
     * tag defaults to the fragment's class name. dontTouchFab both skips the side panel reset and
     * keeps the FAB's current visibility.
     */
    fun navigateToFragment(
        fragment: J_2,
        isNewBackStack: Boolean = false,
        virtual: Boolean = false,
        tag: String = fragment.javaClass.name,
        dontTouchFab: Boolean = false
    ) {
        // Stays false unless dontTouchFab is set and the FAB is currently visible. Every other
        // call hides it.
        var showFab = false
        if (!dontTouchFab) {
            val coordinator = mainCoordinator
            val toggleSidePaneOn = coordinator.sidePanelRequested
            // The request is consumed even when false, and the close event is sent only if one was
            // pending.
            coordinator.sidePanelRequested = false
            if (toggleSidePaneOn) {
                coordinator.sidePanelEvent.j(Event(false))
            }
        }

        androidx.fragment.app.a_2(supportFragmentManager).let { ft ->
            val current = supportFragmentManager.D(2131296611)
            if (current is NavigableFragment) {
                // Marks the outgoing fragment so it can tell a navigation replace apart from other
                // removals. Back navigation clears the flag again.
                current.replacedByNavigation = true
            }
            ft.e(2131296611, fragment, tag)

            if (isNewBackStack) {
                // The id must be cleared before the transaction is added to the back stack. Each
                // such entry then pairs with one history entry, which handleBackPressed pops.
                setCurrentBackStackId(null)
                ft.c(null)
            }

            ft.i()
        }

        // Virtual pages go only into the current id's list. With no current id, the page is shown
        // but not recorded.
        if (virtual) {
            val currentId = backStackHolder.second as Long?
            if (currentId != null) {
                ((backStackHolder.first as LongSparseArray<*>).get(currentId) as MutableList<Any?>).add(fragment)
            }
        }

        if (dontTouchFab) {
            val visible = searchViewModel.fabVisible.d() as Boolean?
            if (visible ?: false) {
                showFab = true
            }
        }
        updateFabVisibility(showFab)
    }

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
     * Order of fallbacks: step back inside the current virtual list, then pop the fragment
     * manager's back stack, then treat the press as unhandled.
     */
    fun handleBackPressed() {
        val holder = backStackHolder
        val currentId = holder.second as Long?
        var removedNode: BrowseNode? = null
        val currentFragmentList: MutableList<Any?>? = if (currentId != null) {
            (holder.first as LongSparseArray<*>).get(currentId) as MutableList<Any?>?
        } else {
            null
        }
        val result: BackResult
        // Example: list [A, B, C] shows B and leaves [A, B]. A single-entry list falls through to
        // the fragment manager.
        if (currentFragmentList != null && currentFragmentList.size > 1) {
            val size = currentFragmentList.size
            val fragment = currentFragmentList[size - 2]!! as J_2
            currentFragmentList.removeAt(size - 1)
            val bundle = Bundle()
            // Replaces any previous arguments entirely. The returning fragment sees only this
            // flag.
            bundle.putBoolean("FROM_BACK_PRESSED", true)
            fragment.arguments = bundle
            val ft = androidx.fragment.app.a_2(supportFragmentManager)
            if (fragment is NavigableFragment) {
                fragment.replacedByNavigation = false
            }
            ft.e(2131296611, fragment, null)
            ft.i()
            result = BackResult(true, true)
        } else {
            val fm = supportFragmentManager
            if (fm.H() > 0) {
                fm.T()
                val history = holder.fourth as ArrayList<Any?>
                // Assumes one history entry per back stack entry. When history empties, the id
                // saved in third becomes current again.
                history.removeAt(history.lastIndex)
                if (history.isEmpty()) {
                    holder.second = holder.third as Long?
                }
                result = BackResult(true, false)
            } else {
                result = BackResult(false, false)
            }
        }

        val handled = result.handled
        if (!handled) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // uptimeMillis is monotonic, so clock changes cannot trigger this. Example: a press at
            // 10,000 ms arms it, and a second at 11,500 (gap 1,500 < 2,000) finishes. At 12,500
            // the gap is too large, so it re-arms instead.
            if (uptimeMillis - lastBackPressTime < 2000L) {
                finish()
            } else {
                lastBackPressTime = uptimeMillis
                android.support.v4.media.session.a_2.f0(2131889161, this)
            }
        }

        // Only stepping back inside a virtual list sets resetBrowser. Popping the fragment manager
        // does not.
        if (handled && result.resetBrowser) {
            val state = mainCoordinator.browserState
            state.searching = false
            state.currentSource().reload()
            val items = state.currentLocation().items
            state.itemStore.liveData.j(items)
            val history = state.history
            for (item in history) {
                // Keeps the last history entry equal to the current node. Only that one entry is
                // removed.
                if (item == state.currentLocation().node) {
                    removedNode = item
                }
            }
            if (removedNode != null) {
                history.remove(removedNode)
                state.notifyHistoryChanged()
            }
            // Selections are cleared so nothing stays selected from the page that was left.
            for (listener in state.listeners) {
                listener.selection.clear()
            }
        }
    }

    fun updateFabVisibility(z: Boolean) {
        // In policy mode the FAB is hidden unless the current source is remote and its node has
        // type 8.
        if (FlavorConfig.isPolicyMode()) {
            val state = mainCoordinator.browserState
            val node: ABLDeviceNode? = if (state.currentSource() is RemoteSource) {
                state.deviceTree.findChildNodeInRoot(state.currentPath)
            } else {
                null
            }
            if (node == null || node.nodeType != 8) {
                fab.d(true)
                return
            }
        }
        // When this check is true, the FAB is left as it is whatever z says.
        if (!android.support.v4.media.session.a_2.H(this)) {
            if (z) {
                fab.f(true)
            } else {
                fab.d(true)
            }
        }
    }

    override fun requestSync() {
        searchViewModel.syncManager.start()
    }

    fun toggleSidePanel(z: Boolean) {
        val fm = supportFragmentManager
        androidx.fragment.app.a_2(fm).let { ft ->
            val content = contentFragment
            if (z) {
                ft.n(content)
                // The main fragment is added once and later only shown. It stays in whichever
                // container it was first added to.
                if (mainFragment.isAdded) {
                    ft.r(mainFragment)
                } else {
                    if (android.support.v4.media.session.a_2.H(this)) {
                        ft.d(2131296712, mainFragment, null, 1)
                    } else {
                        ft.d(2131296713, mainFragment, null, 1)
                    }
                }

                // Re-applies the controller's current state so the coordinator matches it.
                if (navController.isOpen()) {
                    updateAccessState(true)
                    navController.open()
                } else {
                    updateAccessState(false)
                    navController.close()
                }
            } else {
                ft.n(mainFragment)
                ft.r(content)
            }
            ft.i()
        }
    }

    fun openFilePicker() {
        // Cleared before launch() so the flag is already off when the picker comes to the front.
        AcronisAccessApplication.getInstance().appLock.lockRequired = false
        filePickerLauncher.launch("*/*")
    }
}
