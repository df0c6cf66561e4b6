package com.privenex.document.baseframe

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import app.ui.theme.CalculatorDialogFragment
import app.ui.theme.CalculatorListener
import com.privenex.common.config.RuntimeConfig
import com.privenex.common.progress.ProgressType
import com.privenex.common.toast.ToastManager
import com.privenex.office.ActionMode2
import com.privenex.office.PhBaseDefine
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.porting.B2BConfig
import com.privenex.porting.PLFile
import com.privenex.sdk.IUserCustomDialog
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.FileUtils
import com.privenex.util.Utils
import app.ui.anim.OnNavigationItemSelectedListener
import permission.PermissionRequester
import app.editor.StaticTaskRunner
import unnamed.ActionResult
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.AppUtils
import unnamed.BitmapRenderer
import unnamed.CommandIds
import unnamed.CommandStateChecker
import unnamed.DocViewPresenter
import unnamed.DocumentPrinter
import unnamed.EditAction
import unnamed.FragmentActionRouter
import unnamed.GestureController
import unnamed.KeyboardUtils
import unnamed.PhSurfaceView
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import unnamed.UiObserver

/**
 * Base fragment for a document view. Command enablement is split between ".Ui" commands, routed
 * through the UI router, and engine commands, routed through the engine registry.
 */
abstract class DocumentFragment : CommonFragment(),
    ResStringProvider,
    BitmapRenderer,
    OpenInfoInterface,
    ActivityMessageListener,
    CommandListener,
    RibbonListener,
    AltKeyListener,
    RibbonDropDownListener,
    CalculatorListener,
    OnNavigationItemSelectedListener {

    //###################################### Member ######################################
    protected var mIsBitmapReady = false
    protected var mEvCommandManager: EvCommandRegistry? = null
    protected var mUiCommandManager: FragmentActionRouter? = null
    protected var mSurfaceView: PhSurfaceView? = null
    protected var mDocFunction: DocViewPresenter? = null
    protected var mPrintHelper: DocumentPrinter? = null
    protected var mDocInfo: PhDocViewInfo? = null
    protected var mGestureCtrl: GestureController? = null
    protected var mUiObserver: UiObserver? = null

    protected var mRibbonPanel: RibbonPanel? = null
    protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null

    protected var mCommandEnableRule: CommandStateChecker? = null

    protected var mIsContentSearch = false

    protected var mIsActionbarExitEvent = false

    protected var mStartTime = 0L

    protected var mIsOfficeFocus = false

    private var mGrantedRunnable: Runnable? = null

    protected val requestPermissionLauncher: PermissionRequester

    //##############################################################
    // Override
    //##############################################################
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config?, bSurface: Boolean): Bitmap? {
        // The engine bitmap is synced only once, on the first request that is not for the surface.
        // Later calls skip the sync until mIsBitmapReady is reset. mSurfaceView must already
        // exist.
        if (!bSurface && !mIsBitmapReady) {
            mIsBitmapReady = true
            onSyncEngineBitmap()
        }
        return mSurfaceView!!.obtainBitmap(width, height, config, false)
    }

    override fun getDocInfo(): PhDocViewInfo? {
        return mDocInfo
    }

    override fun getEnabled(command: String): Boolean {
        // In fragment mode, every command reads as disabled until the fragment is resumed and the
        // engine is initialised.
        if (B2BConfig.USE_FRAGMENT() && (!isResumed || !EvInterface.getInterface().isInit)) {
            CMLog.e("DocumentFragment", "[getEnabled] command : [$command]")
            return false
        }

        // A disabled state of 2 from the rule checker overrides whatever the command handlers
        // would report.
        if (TextUtils.isEmpty(command) || mCommandEnableRule != null && mCommandEnableRule!!.getDisabledState(command) == 2) {
            return false
        }
        var result = ActionResult.none()
        if (command.contains(".Ui")) {
            if (mUiCommandManager != null && mRibbonUpdateHelper != null && mGestureCtrl != null) {
                val sheetFlag: Int = mRibbonUpdateHelper!!.sheetFlag
                val controlType = mGestureCtrl!!.helper.controlType
                val fetcher = mUiCommandManager!!.getHandler(command)
                result = if (fetcher != null) {
                    fetcher.canUse(sheetFlag, controlType)
                } else {
                    // A ".Ui" command with no registered handler is reported as code 2, so it goes
                    // through the rule-checker fallback below instead of being disabled outright.
                    ActionResult.withCode(2)
                }
            }
        } else {
            if (mEvCommandManager != null && mRibbonUpdateHelper != null && mGestureCtrl != null) {
                result = mEvCommandManager!!.checkCommandUsable(
                    command, mRibbonUpdateHelper!!.sheetFlag, mGestureCtrl!!.helper.controlType
                )
            }
        }
        val code = result.code
        if (code == 0) {
            return true
        }
        // Code 2 is not a plain refusal. The command counts as enabled only when a rule checker
        // exists and its command state is not 2. Every other non-zero code disables.
        return if (code == 2) {
            if (mCommandEnableRule != null && mCommandEnableRule!!.getCommandState(command) != 2) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun getSelected(command: String): Boolean {
        if (TextUtils.isEmpty(command)) {
            return false
        }
        // The ribbon toggle's selected state comes from the helper's enabled flag, not from either
        // command manager.
        if (mRibbonUpdateHelper != null && command == CommandIds.RIBBON_TOGGLE) {
            return mRibbonUpdateHelper!!.enabled
        }
        var result = ActionResult.none()
        if (command.contains(".Ui")) {
            if (mUiCommandManager != null && mRibbonUpdateHelper != null) {
                result = mUiCommandManager!!.query(command)
            }
        } else {
            if (mEvCommandManager != null) {
                result = mEvCommandManager!!.queryCommandState(command)
            }
        }
        // Only result code 3 means selected. Null managers leave the default result, which reads
        // as not selected.
        return if (result.code == 3) {
            true
        } else {
            false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch events are never consumed here.
        return false
    }

    open fun doChangeActionMode(isEditMode: Boolean) {}

    open fun debugLifecycle(tag: String, tabName: String, event: String) {
        try {
            CMLog.e(tag, "[" + tabName + "] " + event + " - getLifecycle : "
                + lifecycle.currentState + ", getViewLifecycleOwner : " +
                viewLifecycleOwner.lifecycle.currentState)
        } catch (e: IllegalStateException) {
            // viewLifecycleOwner throws IllegalStateException when there is no view, so this
            // fallback logs only the fragment lifecycle.
            CMLog.e(tag,
                "[" + tabName + "] " + event + " - getLifecycle : " + lifecycle.currentState)
        }
        CMLog.e(tag, "[" + tabName + "] " + event + " - isResumed : " + isResumed
            + ", isFinishing : " + isFinishing + ", isDocClosed : " + isDocClosed()
            + ", isAdded : " + isAdded + ", isDetached : " + isDetached
            + ", isVisible : " + isVisible)
        CMLog.e(tag, "[" + tabName + "] " + event + " - isInit : " + EvInterface.getInterface().isInit)
    }

    open fun documentHandleMessage(msg: Message?) {
        // msg must not be null.
        when (msg!!.what) {
            // Clears the surface view background
            2 -> {
                if (mSurfaceView != null) {
                    mSurfaceView!!.background = null
                }
            }
            else -> {}
        }
    }

    open fun checkCameraPermission(requestCode: Int, isHCR: Boolean?) {
        val granted = requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // The preference defaults to true and is cleared before the first system prompt. After
        // that, a denied camera permission shows the app's own dialog instead of prompting again.
        val cameraRequest = RuntimeConfig.getInstance().getBooleanPreference(requireContext(), "key_first_request_camera_pemission", true)
        if (!granted) {
            if (cameraRequest) {
                RuntimeConfig.getInstance().setBooleanPreference(requireContext(),
                    "key_first_request_camera_pemission", false)
                // The pending action is stored before the launch, carrying the request code and
                // HCR flag.
                mGrantedRunnable = DispatchRunnable(requestCode, 0, this, isHCR)
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                showCameraPermissionDialog()
            }
        } else {
            cameraStart(requestCode, isHCR)
        }
    }

    open fun displayInk() {
        // With the pen frame shown, pen type and draw mode go to "none" and the options to
        // defaults before ink display is reset. Otherwise ink display is turned on.
        if (EvInterface.getInterface().IsPenDrawFrameShow()) {
            val args = AppUtils.createStringBundle("type", "none")
            onCommand(CommandIds.PEN_TYPE, args)
            onCommand(CommandIds.PEN_DRAW_MODE, args)
            onCommand(CommandIds.PEN_OPTION, KeyboardUtils.createDefaultBundle())
            onCommand(CommandIds.INK_DISPLAY, KeyboardUtils.createDefaultBundle())
        } else {
            onCommand(CommandIds.INK_DISPLAY, KeyboardUtils.createShowBundle())
        }
    }
    //##############################################################
    // MobileView
    //##############################################################
    open fun checkKeypadButtonEnable() {
        if (Utils.isPhone(activity)) {
            if (mRibbonPanel != null) {
                mRibbonPanel!!.setEnabledKeypadShowHideView(isEnableKeypadButton())
            }
        }
    }

    open fun doMobileView() {
        // The ribbon is hidden in mobile view and shown again when leaving it.
        setMobileView(!isMobileView())
        if (isMobileView()) {
            setRibbonVisibility(View.GONE)
        } else {
            setRibbonVisibility(View.VISIBLE)
        }
    }

    //##############################################################
    // ActionBar
    //##############################################################
    open fun doSlideShow() {
        // Pen drawing ends before the slide show starts at page 0.
        endPenDraw()
        val args = Bundle()
        args.putInt("slide-page", 0)
        onCommand(CommandIds.SLIDE_SHOW, args)
    }

    open fun doPenDraw() {
        startPenDraw()
    }

    open fun endPenDraw() {
        val args = AppUtils.createStringBundle("type", "none")
        // Order matters here. The UI result, the UI router and the engine draw mode are all set to
        // "none" before the ribbon contextual tabs are switched.
        onUiCommandResult(CommandIds.PEN_TYPE, args)
        if (mUiCommandManager != null) {
            mUiCommandManager!!.fire(CommandIds.PEN_TYPE, args) // ui command 동기화
            mUiCommandManager!!.fire(CommandIds.PEN_OPTION, KeyboardUtils.createDefaultBundle()) // ui command 동기화
        }
        if (mEvCommandManager != null) { // ev 명령 동기화
            mEvCommandManager!!.executeCommand(CommandIds.PEN_DRAW_MODE, args)
        }
        if (mRibbonPanel != null && mDocInfo != null) {
            if (mDocInfo!!.isFormat1 || mDocInfo!!.isFormat29) {
                mRibbonPanel!!.showContextual("qatCaret")
            } else if (mDocInfo!!.isFormatNone) {
                mRibbonPanel!!.showContextual("qatNone")
            } else if (mDocInfo!!.isFormat2) {
                mRibbonPanel!!.showContextual("qatCell")
            }
            // "home" is always shown last, after the format-specific quick-access contextual.
            mRibbonPanel!!.showContextual("home")
        }
    }

    open fun doExit() {
        if (Utils.isPhone(activity)) {
            // Only on phones is the back press marked as coming from the action bar's exit.
            mIsActionbarExitEvent = true
        }
        onBackPressed()
    }

    open fun hideChildActionBar(): Boolean {
        if (mainActionBar != null && mainActionBar.isShowing) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)
            // Returns false only when a child bar could not be hidden. In that case the child
            // action bar is reported as still on.
            if (!mainActionBar.tryHideChild()) {
                val commandResult = AppUtils.createBooleanBundle("on", true)
                onUiCommandResult(CommandIds.CHILD_ACTION_BAR, commandResult)
                return false
            }
        }
        return true
    }

    open fun handleRibbonTabChangeCommand(bundle: Bundle): Boolean {
        val oldTabId = bundle.getString("oldTabId")
        val newTabId = bundle.getString("newTabId")
        // Leaving the pen tab for a different tab ends pen drawing. Reselecting it
        // (case-insensitive) is not handled. Entering the pen tab shows its quick-access bar.
        if ("pen".equals(oldTabId, ignoreCase = true)) {
            if (!oldTabId!!.equals(newTabId, ignoreCase = true)) {
                endPenDraw()
                return true
            }
        } else if ("pen".equals(newTabId, ignoreCase = true)) {
            if (mRibbonPanel != null) {
                mRibbonPanel!!.showContextual("qatPen")
            }
            return true
        }
        return false
    }

    open fun hideCalculator(): Boolean {
        if (isShowingCalculator()) {
            showTitleBar()
            // The child fragment is looked up by the Class.toString() text, so it must have been
            // added under the same tag.
            removeChildFragment(CalculatorDialogFragment::class.java.toString())
            return true
        }
        return false
    }

    fun getIsOfficeFocused(): Boolean {
        return mIsOfficeFocus
    }

    fun getActionbarHeight(): Int {
        var height = 0
        if (mainActionBar != null && mainActionBar.docMode != null) {
            height = mainActionBar.docMode.height
        }
        return height
    }

    fun getSurfaceView(): PhSurfaceView? {
        return mSurfaceView
    }

    fun getDocFunction(): DocViewPresenter? {
        return mDocFunction
    }

    fun getUiObserver(): UiObserver? {
        return mUiObserver
    }

    fun getStartTime(): Long {
        return mStartTime
    }

    fun getInterfaceHandle(): Long {
        return EvInterface.getInterface().nativeInterfaceHandle
    }

    fun getActionMode(): ActionMode2? {
        return if (mSurfaceView == null) null else mSurfaceView!!.actionMode
    }

    fun exportPdfForOfficeAPI(path: String?): Boolean {
        if (mDocInfo != null && !mDocInfo!!.isHasLayout) {
            if (mDocInfo!!.isConverted &&
                !mDocInfo!!.isModified &&
                !mDocInfo!!.isCanEdit
            ) {
                if ((mDocFunction == null || !mDocFunction!!.isPasswordShown)
                    && FileUtils.getFileExt(path).compareTo("pdf") == 0
                    && isSupportExportPdf(mDocInfo!!.getPath())
                ) {
                    val isWebMode = EvInterface.getInterface().IsWebMode() == 1
                    val isPathPDF = path!!.endsWith(".pdf")
                    // The export is skipped only when all three hold: format 1 or 29, web mode on,
                    // and the path ends in ".pdf". Any other combination exports.
                    if ((!mDocInfo!!.isFormat1 && !mDocInfo!!.isFormat29) || !isWebMode || !isPathPDF) {
                        // Setting isCanEdit to true means the !isCanEdit check above now fails, so
                        // a second call on the same document returns false without exporting
                        // again.
                        mDocInfo!!.isCanEdit = true
                        mDocInfo!!.setEmbedded(true)
                        mDocInfo!!.setEncryptionKey(path)
                        onProgress(ProgressType.PDF_EXPORT, mDocInfo!!.docTypeCode, mDocInfo)
                        val temp = IntArray(1)
                        EvInterface.getInterface().IExportPDF(path, 0, temp, 2, 2)
                        return true
                    }
                }
            } else {
                CMLog.e(
                    "DocumentFragment",
                    "[exportPdfForOfficeAPI] isTotalLoadComplete : " + mDocInfo!!.isConverted + ", isDocClosed() : " + mDocInfo!!.isModified + ", isSaving() : " + mDocInfo!!.isCanEdit
                )
            }
        }
        return false
    }

    fun getCellText(): String {
        return ""
    }

    fun getObjectType(): Int {
        return mGestureCtrl!!.helper.getObjectType()
    }

    fun getInlineMenuEnable(editAction: EditAction): Boolean {
        when (editAction) {
            EditAction.COPY -> {
                val bundle = getProperties(CommandIds.HYPERLINK)
                // Copy is allowed for link types 1 and 5–9. Type 2 URLs are lowercased and need an
                // http, https, file or mailto scheme, or any "://" when custom schemes are
                // enabled. Otherwise it falls through to false.
                when (bundle.getInt("hyperlink-link-type", 0)) {
                    1, 5, 6, 7, 8, 9 -> return true
                    2 -> {
                        val url = bundle.getString("hyperlink-url", "").toLowerCase()
                        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("mailto:")) {
                            return true
                        } else if (B2BConfig.USE_CustomScheme() && url.contains("://")) {
                            return true
                        }
                    }
                    else -> return false
                }
            }
            EditAction.OPEN -> {
                val bundle = getProperties(CommandIds.HYPERLINK)
                when (bundle.getInt("hyperlink-link-type", 0)) {
                    1, 5, 6, 7, 8, 9 -> return true
                    // A missing "hyperlink-auto" key counts as automatic, so Open stays hidden for
                    // that link.
                    2 -> return !bundle.getBoolean("hyperlink-auto", true)
                    else -> return false
                }
            }
            else -> return false
        }
        return false
    }

    /**
     * Returns 0 when the feature is off, -1 on any lifecycle, format, page or timing problem, and
     * 1 once the text request has been issued.
     */
    fun extractText(startPage: Int, lastPage: Int): Int {
        if (!B2BConfig.USE_ExtractText()) {
            CMLog.e("DocumentFragment", "[extractText] Not supported.")
            return 0
        }
        if (isFinishing || !isResumed || !EvInterface.getInterface().isInit ||
            isDocClosed()) {
            CMLog.e("DocumentFragment", "[extractText] Lifecycle issue.")
            return -1
        }
        if (mDocInfo == null) {
            CMLog.e("DocumentFragment", "[extractText] Error.")
            return -1
        }
        val docType = mDocInfo!!.formatCode
        // Only format codes 2 and 6 support text extraction.
        if (docType != 2 && docType != 6) {
            CMLog.e("DocumentFragment", "[extractText] Unsupported document format.")
            return -1
        }
        // Pages are limited to 1..1000 and must be in order. The total-page check below also
        // applies, so 3..5 in a 4-page document returns -1.
        if (startPage > lastPage || startPage == 0 || lastPage == 0 || startPage > 1000 || lastPage > 1000) {
            CMLog.e("DocumentFragment", "[extractText] There is a problem with the page number.")
            return -1
        }
        val config = EvInterface.getInterface().IGetConfig()
        val totalPages: Int = config.nTotalPages
        if (startPage > totalPages || lastPage > totalPages) {
            CMLog.e("DocumentFragment", "[extractText] There is a problem with the page number.")
            return -1
        }
        // Conversion must be complete, or the engine's page text would cover only part of the
        // document.
        if (!mDocInfo!!.isConverted) {
            CMLog.e("DocumentFragment", "[extractText] There is a problem with the timing.")
            return -1
        }
        EvInterface.getInterface().IGetPageText(startPage, lastPage, false)
        return 1
    }

    open fun doPrint() {
        B2BConfig.USE_NotifyPrintClick()

        // mDocInfo must be set before printing.
        val docType = mDocInfo!!.getDocTypeCode()
        // Printing is unavailable for these document types while in web (reflow) mode
        if (docType == 1 || docType == 5 || docType == 7 || docType == 10) {
            if (EvInterface.getInterface().IsWebMode() == 1) {
                ToastManager.shared.show(this, R.string.toast_disable_print_for_reflow_text)
                return
            }
        }

        // If the custom dialog factory returns null, the built-in printer is used instead.
        if (B2BConfig.USE_UserPrintDialog()) {
            val delegate = ActionRunnable(this, 3)
            val runner = StaticTaskRunner(4)
            val dialog = InterfaceManager.getInstance().sdkInterface.mIUserCustomDialog.getCustomDialog(
                IUserCustomDialog.CUSTOM_DIALOG_TYPE.PRINT, activity, delegate, runner
            )
            if (dialog != null) {
                dialog.show()
                return
            }
        }
        mPrintHelper!!.doPrint()
    }

    override fun finishByMultipleLauncher(intCmd: Int) {
        val intent = Intent().apply {
            action = "com.privenex.branovex.CLOSE"
            putExtra("INTCMD", intCmd)
        }
        // The close broadcast carries INTCMD and is sent before this fragment finishes.
        sendBroadcast(intent)
        finish()
    }

    override fun finish() {
        CMLog.i("DocumentFragment", "[In][finish]")
        mIsContentSearch = false
        // Listeners are detached first, so the surface stops calling back while the fragment
        // finishes.
        if (mSurfaceView != null) {
            mSurfaceView!!.detachListeners()
        }
        if (B2BConfig.USE_FRAGMENT()) {
            onStopProgress(ProgressType.OPEN)
        }

        // The previous-path file is removed only for non-read-only documents. Outside library
        // mode, its string preference is cleared and the current path's int preference is set to
        // -1.
        if (mDocInfo == null || mDocInfo!!.isReadOnlyFile || mDocInfo!!.getPreviousPath() == null) {
        } else {
            val file = PLFile(mDocInfo!!.getPreviousPath())
            if (file.exists()) {
                file.delete()
                if (!B2BConfig.isLibraryMode) {
                    RuntimeConfig.getInstance()
                        .setStringPreference(activity, mDocInfo!!.getPreviousPath(), null)
                    RuntimeConfig.getInstance()
                        .setIntPreference(activity, mDocInfo!!.getPath(), -1)
                }
            }
        }
        if (B2BConfig.USE_Notification()) {
            if (mDocInfo != null) {
                B2BConfig.USE_NotifyDocEditStatus(mDocInfo!!.isReadOnlyOpen())
            }
        }
        // The superclass finish runs only after the cleanup above.
        super.finish()
        CMLog.i("DocumentFragment", "[Out][finish]")
    }

    open fun changeStatusBar(isEditMode: Boolean, colorResId: Int) {
        var tempIsEditMode = isEditMode
        // A colour resource of 0 makes this a no-op.
        if (colorResId == 0) {
            return
        }
        // In read mode the caller's flag is ignored. Edit mode then follows the tablet action
        // bar's edit state.
        if (isReadMode()) {
            tempIsEditMode = !(mainActionBar.tabletMode != null &&
                mainActionBar.tabletMode.isEditMode)
        }
        if (window == null) {
            return
        }
        val decorView = window.decorView
        // In light mode, edit mode uses the given colour with light status-bar icons. The viewer
        // uses primary-dark with dark icons. Night mode always uses the given colour with light
        // icons.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> if (tempIsEditMode) {
                // Below Android 15 the window's status bar colour is used. From Android 15 the
                // window is edge-to-edge, so a view behind the status bar is painted instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.statusBarColor = resources.getColor(colorResId, null)
                    decorView.systemUiVisibility = 0
                } else {
                    a_2.S(window, false)
                    val statusBar: View? = findViewById(R.id.status_bar_for_edge)
                    // Colouring is skipped when the fragment is detached, because resources are
                    // unavailable then. The status-bar view itself must exist, or this throws.
                    if (isAdded && context != null) {
                        statusBar!!.setBackgroundColor(resources.getColor(colorResId, null))
                    }
                    val insetsController = window.insetsController
                    insetsController?.setSystemBarsAppearance(
                        0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = resources.getColor(
                    R.color.office_theme_viewer_color_primary_dark, null
                )
            } else {
                val statusBar: View? = findViewById(R.id.status_bar_for_edge)
                if (isAdded && context != null) {
                    statusBar!!.setBackgroundColor(
                        resources.getColor(
                            R.color.office_theme_viewer_color_primary_dark, null
                        )
                    )
                }
                val insetsController = window.insetsController
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            Configuration.UI_MODE_NIGHT_YES ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.statusBarColor = resources.getColor(colorResId, null)
                    decorView.systemUiVisibility = 0
                } else {
                    val statusBar: View? = findViewById(R.id.status_bar_for_edge)
                    if (isAdded && context != null) {
                        statusBar!!.setBackgroundColor(resources.getColor(colorResId, null))
                    }
                    val insetsController = window.insetsController
                    insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
            else -> {
            }
        }
    }

    open fun drawingCancel() {
        // The pen type is read before the drawing modes are reset. Types 1, 5 and 8 then refresh
        // the ink, highlighter or ruler settings. Other types refresh nothing.
        val penType = EvInterface.getInterface().IGetPenType()
        EvInterface.getInterface().ISetInfraPenDrawMode(0)
        EvInterface.getInterface().ISetPenMode(0, false)
        EvInterface.getInterface().ISetInfraPenShow(true)
        when (penType) {
            1 -> {
                updatePenSetting("ink")
            }
            5 -> {
                updatePenSetting("highlighter")
            }
            8 -> {
                updatePenSetting("ruler")
            }
            else -> {
            }
        }
    }
}
