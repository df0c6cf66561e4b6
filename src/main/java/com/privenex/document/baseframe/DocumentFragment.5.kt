package com.privenex.document.baseframe

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.privenex.common.capture.MediaCaptureService
import com.privenex.office.DocCommand
import com.privenex.office.EventCategory
import com.privenex.office.PhBaseDefine
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.SaveType
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.api.OfficeView
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.porting.B2BConfig
import com.privenex.sdk.IUserCustomActivity
import com.privenex.sdk.IUserCustomCallBack
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.UriUtils
import com.privenex.util.Utils
import unnamed.ActionBarMenuManager
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.ClipboardCache
import unnamed.ClipboardHelper
import unnamed.DocViewPresenter
import unnamed.DocumentPrinter
import unnamed.FindReplaceBar
import unnamed.FragmentActionRouter
import unnamed.GestureController
import unnamed.KeyboardUtils
import unnamed.PhSurfaceView
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import unnamed.ShareType
import unnamed.ViewAction

/**
 * Base fragment for a document view, receiving engine, activity, ribbon, keyboard and calculator
 * events; subclasses supply onCreateBase and onCreateExtension.
 */
abstract class DocumentFragment : CommonFragment(),
                                        ResStringProvider,
                                        BitmapRenderer,
                                        BranoVexOpenInfoInterface.OpenInfoInterface,
                                        ActivityMessageListener,
                                        CommandListener,
                                        RibbonListener,
                                        AltKeyListener,
                                        RibbonDropDownListener,
                                        Calculator.CalculatorListener,
                                        BackStageMenu.OnNavigationItemSelectedListener {
    protected var mIsNotDocInfoInit: Boolean = false
    internal var isTempSave = false
    private var mSuccessGetWatermarkImage = false
    private var mWatermarkImagePath: String? = null
    private var mSlideBackgroundImagePath: String? = null
    protected var mDocInfo: PhDocViewInfo? = null
    protected var mDocFunction: DocViewPresenter? = null
    protected var mSurfaceView: PhSurfaceView? = null
    protected lateinit var mEvCommandManager: EvCommandRegistry
    protected var mUiCommandManager: FragmentActionRouter? = null
    protected var mGestureCtrl : GestureController? = null
    protected var mRibbonBar: RibbonBar? = null
    protected var mRibbonPanel: RibbonPanel? = null
    protected lateinit var mPrintHelper: DocumentPrinter
    protected lateinit var mRibbonUpdateHelper: RibbonUpdateHelper
    protected var mIsBitmapReady = false

    private var mCalculatorFragment: Calculator.CalculatorDialogFragment? = null
    protected var mDocHandler: FragmentHandler? = null
    protected var mIsActionbarExitEvent = false

    private val mInCompleteFinishClickListener: DialogInterface.OnClickListener

    // Dispatched by the ordinal of the activity message.
    override fun onActivityEvent(msg: PhBaseDefine.ActivityMsg, value1: Int, value2: Int, value3: Int, value4: Int, vararg args: Any?) {
        val rtlTableReadOnly = DialogTypes.ActionType.RTL_TABLE_READ_ONLY
        // Branches are picked by the ordinal of ActivityMsg, so they depend on the enum's
        // declaration order; reordering or inserting constants changes which branch runs for a
        // message.
        when (msg.ordinal) {
            // Marks the bitmap not ready and the document closed before dropping queued engine and
            // UI commands, so later ordinal 29 and 30 events skip drawing through the isDocClosed
            // check.
            5 -> {
                mIsBitmapReady = false
                setDocClosed(true)
                mEvCommandManager.clearCommands()
                // Requires mUiCommandManager to be set; onDestroy nulls it, so this message must
                // not arrive after destruction.
                mUiCommandManager!!.handlerCache.clear()
            }
            0 -> {
                onInitComplete(value1)
            }
            2 -> {
                onOpenComplete()
            }
            3 -> {
                onTotalLoadComplete()
            }
            11, 14 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args)
            }
            10 -> {
                // Expects args[0] to be a SaveType; an empty args array or another type throws
                // here.
                onBeforeSave(args[0] as SaveType)
            }
            15 -> {
                // Expects args[0] to be an Int result code.
                onAfterSaved(args[0] as Int)
            }
            16 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args[0])
            }
            17 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args[0], args[1])
            }
            29, 30 -> {
                if (!isDocClosed()) {
                    mSurfaceView!!.drawSurface()
                }
            }
            34 -> {
                onTitleRename()
            }
            35, 36, 37 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg)
            }
            38 -> {
                setSurfaceViewBackgroundChanged()
            }
            39 -> {
                setSurfaceViewNull()
            }
            8 -> {
                onPageMove(value1, value2, value3)
            }
            41 -> {
                // 현재 뜬 다이얼로그가 없을때만 처리한다.
                val brokenFileReadOnly = DialogTypes.ActionType.BROKEN_FILE_READ_ONLY
                // The broken-file dialog is suppressed while either it or the RTL-table dialog is
                // already up, so only one read-only warning shows at a time.
                if (false == isCreatedDialog(brokenFileReadOnly)
                        && false == isCreatedDialog(rtlTableReadOnly)) {
                    onDialog(brokenFileReadOnly, mDocInfo!!.getDocTypeCode())
                }
            }
            43 -> {
                if (false == isCreatedDialog(rtlTableReadOnly)) {
                    onDialog(rtlTableReadOnly, mDocInfo!!.getDocTypeCode())
                }
            }
            44 -> {
                onUndoOrRedoRibbonUpdate()
            }
            else -> {
            }
        }
    }

    override fun onActivityMsgProc(msgType: Int, cmd: Int, item: Int, param1: Int, param2: Int, data: Any?): Int {
        when (msgType) {
            9 -> mRibbonPanel?.setRibbonPanelVisibility(false, true)
            10 -> mRibbonPanel?.setKeypadShowHideViewSelected(false)
            62 -> {
                getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true)
            }
            71 -> onGenericMotionEvent(data as MotionEvent)
            // Commands 1, 5 and 8 select ink, highlighter and ruler; otherwise the setting resets
            // to "none" only when the item matches the engine's current pen type and is one of
            // those three.
            73 -> {
                if (cmd == 1) {
                    updatePenSetting("ink")
                } else if (cmd == 5) {
                    updatePenSetting("highlighter")
                } else if (cmd == 8) {
                    updatePenSetting("ruler")
                } else if (item == EvInterface.getInterface().IGetPenType()) {
                    if (item == 1 || item == 5 || item == 8) {
                        updatePenSetting("none")
                    }
                }
            }
            74 -> {
                // Pen type 0 means no drawing is in progress, so there is nothing to cancel.
                if (EvInterface.getInterface().IGetPenType() != 0) {
                    drawingCancel()
                }
            }
            else -> {
            }
        }
        // Always returns 0, whatever the message.
        return 0
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Runs for every result, whatever the code, so the password reset and the event dispatch
        // below use the refreshed engine handle and listener.
        super.onActivityResult(requestCode, resultCode, intent)
        mDocFunction!!.onDocumentCommand(DocCommand.UPDATE_ENGINE_HANDLE)
        setEngineListener()
        if (intent != null && intent.getBooleanExtra("SdCardUnMounted", false)) {
            isSdCardAction("android.intent.action.MEDIA_UNMOUNTED")
        }
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; the final else covers any other
        // result code.
        if (resultCode == -1) {
            // Requests 12, 29 and 30 fall through to the dispatch below; 15, 5096 and 1 to 4 are
            // handled here and return without dispatching.
            if (requestCode != 12) {
                if (requestCode == 15) {
                    Utils.setOrientationLock(mPrintHelper.fragment.activity, false)
                    return
                }
                if (requestCode == 5096) {
                    if (Utils.isAboveO()) {
                        // From Android O on, the capture result is handled 250 ms later through
                        // mDocHandler; onDestroy removes pending callbacks, which drops it if the
                        // fragment is destroyed first.
                        mDocHandler!!.postDelayed({ onResultScreenCapture(intent) }, 250L)
                        return
                    }
                    onResultScreenCapture(intent)
                    return
                }
                if (requestCode != 29 && requestCode != 30) {
                    when (requestCode) {
                        1 -> {
                            val mimeTypeFromUri = UriUtils.getMimeTypeFromUri(activity, intent)
                            // An empty mime type returns before the flags or path change, so the
                            // ribbon keeps its previous watermark state.
                            if (TextUtils.isEmpty(mimeTypeFromUri)) {
                                CMLog.e("DocumentFragment", "[onActivityResult] mimeType is empty.")
                                return
                            }
                            mSuccessGetWatermarkImage = true
                            mWatermarkImagePath = UriUtils.getImagePathFromUri(activity, intent, mimeTypeFromUri)
                            mRibbonUpdateHelper.update("")
                        }
                        2 -> {
                            // Unlike request 1, this only sets the flag and keeps any earlier
                            // mWatermarkImagePath.
                            mSuccessGetWatermarkImage = true
                            mRibbonUpdateHelper.update("")
                        }
                        3 -> {
                            val mimeTypeFromUri = UriUtils.getMimeTypeFromUri(activity, intent)
                            if (TextUtils.isEmpty(mimeTypeFromUri)) {
                                CMLog.e("DocumentFragment", "[onActivityResult] mimeType is empty.")
                                return
                            }
                            mSlideBackgroundImagePath = UriUtils.getImagePathFromUri(activity, intent, mimeTypeFromUri)
                            mRibbonUpdateHelper.update("")
                        }
                        4 -> {
                            mRibbonUpdateHelper.update("")
                        }
                    }
                    return
                }
            } else if (mDocInfo!!.isPasswordProtected() && PasswordDialogs.PasswordDialogFragment.useSavedPassword) {
                EvInterface.getInterface().ISetDocumentPassword(PasswordDialogs.PasswordDialogFragment.savedPassword, null, false)
            }
            mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, intent)
            if (B2BConfig.USE_BlackBerryApp()) {
                B2BConfig.SET_ICCEvent()
                if (requestCode == 12) {
                    B2BConfig.SET_SaveBack(false)
                }
            }
        } else if (resultCode == 0) {
            // A cancelled request 12 from a device or link share resets the sharing state so the
            // document is no longer marked as shared.
            if (requestCode == 12 && B2BConfig.USE_isPassApp()
                    && (mDocInfo!!.getShareType() == ShareType.SEND_TO_DEVICE || mDocInfo!!.getShareType() == ShareType.LINK_SHARE)) {
                mDocInfo!!.setSharing(false)
                mDocInfo!!.setShareType(ShareType.NONE)
            }
        } else {
            // A non-OK, non-cancel result for request 2 clears both the watermark flag and its
            // path.
            if (requestCode == 2) {
                mSuccessGetWatermarkImage = false
                mWatermarkImagePath = null
                mRibbonUpdateHelper.update("")
                return
            }
            if (requestCode == 15) {
                Utils.setOrientationLock(mPrintHelper.fragment.activity, false)
                return
            }
            if (requestCode == 5096 && Utils.isAboveO()) {
                val stopIntent = Intent(getApplicationContext(), MediaCaptureService::class.java)
                stopIntent.action = "action_stop"
                getApplicationContext().stopService(stopIntent)
            }
        }
    }

    open fun onAfterSaved(result: Int) {}

    override fun onAltKeyPressed() {
        // Tablets toggle ribbon bar shortcuts; phones open or hide the ribbon panel; each returns
        // quietly when its ribbon view is null.
        if (Utils.isTablet(activity)) {
            if (mRibbonBar == null) {
                return
            }
            if (mRibbonBar!!.isTabShortcutRevealed) {
                mRibbonBar!!.cancelRevealShortcut()
            } else {
                mRibbonBar!!.revealShortcut(!mRibbonBar!!.isShortcutRevealed)
            }
        } else {
            if (mRibbonPanel == null) {
                return
            }
            mRibbonPanel!!.openHidePanelByKeyboard()
        }
    }

    /**
     * Each check below consumes the back press and returns, so their order decides priority: child
     * action bar, phone calculator, action bar state, read mode, open dialog fragments, phone
     * ribbon panel, save flow, then finish.
     */
    open fun onBackPressed() {
        CMLog.i("DocumentFragment", "[In][onBackPressed]")
        val notifyBackKey = B2BConfig.USE_NotifyBackKeyStatus()
        if (getMainActionBar() != null && getMainActionBar().isChildActionBarShown()) {
            hideChildActionBar()
            setRibbonVisibility(View.VISIBLE)
            return
        }
        if (Utils.isPhone(activity) && hideCalculator()) {
            onCalculatorDismiss()
            return
        }
        if (getMainActionBar() != null && !getMainActionBar().isNormalState()) {
            getMainActionBar().restoreNormalState()
            return
        }
        if (isReadMode()) {
            toggleReadMode()
            return
        }
        if (B2BConfig.USE_FRAGMENT() && getParentFragmentManager() != null) {
            for (fragment in getParentFragmentManager().c.f()) {
                if (fragment is DialogFragments.BaseDialogFragment) {
                    getParentFragmentManager().T()
                    return
                }
            }
        }
        if (Utils.isPhone(activity)) {
            // mIsActionbarExitEvent skips the ribbon panel check for one back press and is reset
            // here.
            if (!mIsActionbarExitEvent) {
                val ribbonPanel = mRibbonPanel
                if (ribbonPanel != null && ribbonPanel.isPanelExpanded) {
                    // If the drop-down does not consume the back press, the whole panel is hidden
                    // instead.
                    if (!ribbonPanel.onBackPressedDropDown(false)) {
                        ribbonPanel.setRibbonPanelVisibility(false, false)
                    }
                    return
                }
            } else {
                mIsActionbarExitEvent = false
            }
        }
        if (shouldSave()) {
            val docInfo = mDocInfo
            // While loading is incomplete, the incomplete-finish dialog replaces saving and
            // finishing.
            if (docInfo != null && !docInfo.isLoadComplete()) {
                onDialog(DialogTypes.ActionType.INCOMPLETE_FINISH, mInCompleteFinishClickListener, docInfo.getDocTypeCode())
                return
            }
            if (notifyBackKey || B2BConfig.USE_AutoSaveInExit()) {
                setBackPressSave(true)
                setSaveAndFinish(true)
                mDocFunction?.dispatchEvent(EventCategory.ACTIVITY_EVENT, PhBaseDefine.ActivityMsg.ON_SAVE)
                return
            }
            if (B2BConfig.USE_UserCustomBackActivity()) {
                val customActivity = InterfaceManager.getInstance().sdkInterface.mIUserCustomActivity
                        .getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.BACK)
                if (customActivity != null) {
                    // Request 12 comes back through onActivityResult, which resends a saved
                    // password and, for BlackBerry builds, clears SaveBack.
                    startActivityForResult(customActivity, 12)
                    return
                }
            }
            // A true result means the save dialog took over; finish is only called when it returns
            // false.
            if (showSaveDialog(true)) {
                return
            }
        }
        finish()
        CMLog.i("DocumentFragment", "[Out][onBackPressed]")
    }

    override fun onBackStageMenuTouched() {
        val mainActionBar = getMainActionBar()
        val manager: ActionBarMenuManager? = mainActionBar.menuManager
        if (manager != null) {
            val view: NavigationView? = mainActionBar.navigationView
            var menu: Menu? = null
            if (view != null) {
                menu = view.menu
            }
            // Menu may be null when no navigation view exists; enabled states are refreshed before
            // the drawer opens.
            manager.updateMenuEnabled(mainActionBar.context, menu)
        }
        val drawerLayout = mainActionBar.drawerLayout
        if (drawerLayout != null) {
            drawerLayout.r()
        }
        if (mSurfaceView != null) {
            KeyboardUtils.hideSoftKeyboard(activity, mSurfaceView!!.windowToken)
        }
    }

    ///////////////////////////////////////////////////////////////////
    //
    // Ribbon Listener
    //
    ///////////////////////////////////////////////////////////////////
    override fun onBeforeRibbonCollapse() {
        setSurfaceViewBackgroundChanged()
    }

    override fun onBeforeRibbonExpand() {
        hideCalculator()
        setSurfaceViewBackgroundChanged()
    }

    open fun onBeforeSave(saveType: SaveType) {
        // isTempSave is true only for SAVE_TEMP; onDrawBitmap skips the DOC_BITMAP command while
        // it is set.
        isTempSave = saveType == SaveType.SAVE_TEMP
    }

    override fun onCalculatorDismiss() {
        mCalculatorFragment = null
        if (Utils.isPhone(activity)) {
            // On phones the ribbon and title bar come back only if the ribbon panel is not already
            // showing.
            if (!isShowingRibbonPanel()) {
                setRibbonVisibility(View.VISIBLE)
                showTitleBar()
            }
        }
    }

    open fun onChangeEditMode(oldIsEditMode: Boolean): Boolean {
        return true
    }

    open fun onClickActionBarMenu() {
        hideChildActionBar()
        KeyboardUtils.hideKeyboard(requireActivity(), mSurfaceView!!.windowToken)
    }

    open fun onClickActionBarUndoRedo(type: Int) {
        val windowToken: IBinder? = mSurfaceView!!.windowToken
        KeyboardUtils.hideKeyboard(activity, windowToken)
        EvInterface.getInterface().IRedoUndo(type)
    }

    open fun onClickSaveDialog(isSaveAndFinish: Boolean) {
        val docInfo = mDocInfo
        // 16: CSV document
        if (docInfo != null && docInfo.getDocTypeCode() == 16) {
            showCSVSaveDialog()
            return
        }
        setBackPressSave(isSaveAndFinish)
        setSaveAndFinish(isSaveAndFinish)
        // With SaveBack configured, the save goes through save-as.
        if (B2BConfig.USE_SaveBack()) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
            return
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (Utils.isTablet(activity)) {
            mRibbonBar?.onConfigurationChanged(configuration)
        } else {
            mRibbonPanel?.onConfigurationChanged(configuration)
        }
        // Reads uiMode from the fragment's resources, not the parameter; an undefined night mode
        // calls neither branch.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
            onUiModeChanged(false, configuration)
        } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            onUiModeChanged(true, configuration)
        }
    }

    abstract fun onCreateBase()

    open fun onCreateBaseExt() {
        // Needs the surface view; this fragment becomes its gesture callback.
        mDocInfo = getSurfaceView().docInfo
        getSurfaceView().setGestureCallback(this)
    }

    abstract fun onCreateExtension()

    open fun onCreateFeature(bundle: Bundle?) {}

    override fun onDestroy() {
        CMLog.i("DocumentFragment", "[In][onDestroy]")
        super.onDestroy()
        /** Password, Check Value Reset */
        if (mDocInfo != null) {
            PasswordDialogs.PasswordDialogFragment.savedPassword = null
            PasswordDialogs.PasswordDialogFragment.useSavedPassword = false
        }

        /** Without initialized document info there is nothing of the engine to release */
        if (mIsNotDocInfoInit) {
            return
        }

        /** Handler Message clear */
        mDocHandler!!.removeCallbacksAndMessages(null)
        mDocHandler = null

        /** Engine Fragment Release */
        mDocFunction?.let {
            /** clipboard ext storage clear. */
            if (B2BConfig.USE_ExternalCopyPaste() == false) {
                // Clears the clipboard only when it holds office content, and only when external
                // copy and paste is off.
                if (it.isClipboardEqualToOffice()) {
                    val helper = it.clipboardHelper
                    if (helper != null) {
                        helper.set(null)
                    }
                }

                // With no office clipboard data left, the on-disk clipboard cache is emptied and
                // flushed before the presenter is released.
                if (null == OfficeView.m_ClipBoardData && it.clipboardHelper != null) {
                    val cacheCtrl = ClipboardCache(ClipboardHelper.cacheDir)
                    cacheCtrl.open("set", "")
                    cacheCtrl.clearItems()
                    cacheCtrl.dirty = true
                    cacheCtrl.flush()
                }
            }
            it.release()
            mDocFunction = null
        }

        // FindReplaceBar Listener NULL.
        if (getMainActionBar() != null) {
            val actionBar = getMainActionBar()
            val bar: FindReplaceBar? = actionBar.findReplaceBar
            if (bar != null) {
                bar.buttonClickListener = null
                val p = bar.presenter
                if (p != null) {
                    p.subModeListener = null
                }
                bar.hideToolbar()
                val m = bar.menuManager
                if (m != null) {
                    val search = m.secondaryToolbar
                    if (search != null) {
                        val menu = search.menu
                        if (menu != null) {
                            // Group 101 is removed from the secondary toolbar menu before the find
                            // bar reference is dropped.
                            menu.removeGroup(101)
                        }
                    }
                }
                actionBar.findReplaceBar = null
            }
            if (actionBar.mediaController != null) {
                actionBar.mediaController = null
            }
            setMainActionBar(null)
        }

        if (mSurfaceView != null) {
            mSurfaceView!!.onViewReady()
            mSurfaceView = null
        }
        if (mGestureCtrl != null) {
            mGestureCtrl!!.release()
            mGestureCtrl = null
        }
        setEngineClearListener()
        Utils.unbindDrawables(findViewById(R.id.root_view))
        stopRibbonUpdate()
        // The handler cache is cleared before both it and the router are nulled.
        mUiCommandManager?.let {
            it.handlerCache.clear()
            it.handlerCache = null; mUiCommandManager = null;
        }

        /** Customer Event CallBack */
        if (B2BConfig.USE_CustomCallBack()) InterfaceManager.getInstance().sdkInterface.mICustomCallBack.customCallBack(IUserCustomCallBack.CALLBACK_TYPE.DESTORY)

        CMLog.i("DocumentFragment", "[Out][onDestroy]")
    }

    override fun onDrawBitmap(command: Int, resetMode: Int, par: Int, direction: Int, rect: IntArray, isPaint: Boolean) {
        B2BConfig.USE_NotifyUserInteraction()
        // par values 1 to 4 take the region path below; any other value redraws the whole surface.
        if (par != 1 && par != 2 && par != 3 && par != 4) {
            mSurfaceView!!.clearClipRect()
            // Commands 27 and 61 update quick scroll instead of checking for the DOC_BITMAP
            // request.
            if (command != 27 && command != 61) {
                // Command 262 asks for DOC_BITMAP unless the source is type four, a temp save is
                // running, or the share handler is in watermark mode.
                if (command == 262 && mDocInfo!!.isSourceTypeFour() == false && isTempSave == false) {
                    val docFunction = mDocFunction!!
                    val shareHandler = docFunction.shareHandler
                    if (shareHandler == null || shareHandler.isWatermark == false) {
                        docFunction.onDocumentCommand(DocCommand.DOC_BITMAP)
                    }
                }
            } else if (shouldQuickScrollShow()) {
                mSurfaceView!!.updateQuickScroll()
            }

            val docType = mDocInfo!!.getDocTypeCode()
            when (docType) {
                // Document types 2, 5, 16, 19 and 20 keep the surface alpha unchanged; 16 is CSV.
                2, 5, 16, 19, 20 -> {}
                else -> mSurfaceView!!.setAlpha(isPaint)
            }
            mSurfaceView!!.setGuiCallback(command)
            mSurfaceView!!.drawSurface()

            when (command) {
                44 -> EvInterface.getInterface().IEditPageRedrawBitmap()
                262 -> {
                    synchronized(mSurfaceView!!.bitmapLock) {
                        // Bitmap 사이즈와 surface 사이즈가 틀릴 경우 redraw 한번 더 해 줌.
                        val b: Bitmap? = mSurfaceView!!.getPrivateBitmap()
                        if (null != b) {
                            if (mSurfaceView!!.getWidth() != b.getWidth() || mSurfaceView!!.getHeight() != b.getHeight()) {
                                mSurfaceView!!.postRedraw()
                            }
                        }
                    }
                }
                else -> {
                }
            }
            return
        }
        // Redraw only the clipped region.
        if (direction == 1) {
            // rect must hold at least four values, passed in order as the clip rectangle.
            mSurfaceView!!.updateClipRect(rect[0], rect[1], rect[2], rect[3])
        } else {
            mSurfaceView!!.clearClipRect()
        }
        mSurfaceView!!.drawSurfaceRegion()
        // The clip is cleared after the region draw so the next full draw is not clipped.
        mSurfaceView!!.clearClipRect()
    }

    open fun onFunctionEvent(command: DocCommand) {
        // Does nothing when the presenter is null, as it is after onDestroy.
        val docFunction = this.mDocFunction ?: return
        docFunction.onDocumentCommand(command)
    }
}
