package com.privenex.document.baseframe

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui.theme.CalculatorListener
import com.privenex.common.progress.ProgressType
import com.privenex.engine.api.edit.EditAPI
import com.privenex.office.DocCommand
import com.privenex.office.EventCategory
import com.privenex.office.PhBaseDefine.ActivityMsg
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.api.OfficeView
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.porting.B2BConfig
import com.privenex.sdk.IAddSnackBar
import com.privenex.sdk.IUserCustomMenu
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.Utils
import app.dialog2.ActionType
import menu.MenuController
import app.ui.anim.OnNavigationItemSelectedListener
import app.search.OnlineSearchDialog
import snackbar.SnackBarItem
import java.util.ArrayList
import unnamed.ActionBarMenuManager
import unnamed.AltKeyListener
import unnamed.AppClipboardManager
import unnamed.BitmapRenderer
import unnamed.ClipboardCache
import unnamed.ClipboardHelper
import unnamed.CommandIds
import unnamed.CommandStateChecker
import unnamed.DocViewPresenter
import unnamed.ActivityMessageListener
import unnamed.InstanceManager
import unnamed.KeyboardUtils
import unnamed.MenuCommand
import unnamed.NavigationMenuHelper
import unnamed.PhSurfaceView
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import unnamed.SharedHost
import unnamed.ViewAction

abstract class DocumentFragment :
    CommonFragment(),
    ResStringProvider,
    BitmapRenderer,
    BranoVexOpenInfoInterface.OpenInfoInterface,
    ActivityMessageListener,
    CommandListener,
    RibbonListener,
    AltKeyListener,
    RibbonDropDownListener,
    CalculatorListener,
    OnNavigationItemSelectedListener {
    protected lateinit var mDocFunction: DocViewPresenter
    protected lateinit var mDocInfo: PhDocViewInfo
    protected var mCommandEnableRule: CommandStateChecker? = null
    protected var mRibbonBar: RibbonBar? = null
    protected lateinit var mSurfaceView: PhSurfaceView

    protected var mStartTime: Long = 0
    protected var mIsContentSearch = false
    protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null

    open fun onInlineMenuEvent(command: MenuCommand) {
        when (command) {
            MenuCommand.ID_INLINE_MENU_CUT -> EvInterface.getInterface().IEditDocument(1, 0, null, 0)
            MenuCommand.ID_INLINE_MENU_COPY -> EvInterface.getInterface().IEditDocument(0, 0, null, 0)
            MenuCommand.ID_INLINE_MENU_PASTE -> {
                if(B2BConfig.USE_ClipboardCallBack()) {
                    // With the clipboard callback enabled, paste goes through the SDK's
                    // beforePaste with a CopyPasteCallback instead of the clipboard helper.
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.beforePaste(CopyPasteCallback(this))
                } else {
                    val info: Int = mDocInfo.getDocType()
                    mDocFunction.clipboardHelper?.Instance_Copy(info)
                }
            }
            MenuCommand.ID_INLINE_MENU_DELETE -> EditAPI.getInstance().deleteCurrent()
            MenuCommand.ID_INLINE_MENU_UNSELECT_ALL -> EditAPI.getInstance().selectAll(false)
            MenuCommand.ID_INLINE_MENU_SELECT_ALL -> EditAPI.getInstance().selectAll(true)
            MenuCommand.ID_INLINE_MENU_ONLINE_SEARCH -> {
                val dialog = OnlineSearchDialog()
                val args = Bundle()
                args.putInt("doc-type", mDocInfo.getDocType())
                args.putString("cell_text", getCellText())
                args.putBoolean("view_mode", mDocFunction.isViewMode())
                dialog.setArguments(args)
                dialog.show(parentFragmentManager, null)
            }
            MenuCommand.ID_INLINE_MENU_CALLOUT_SHARE -> SharedHost.getInstance().setup(requireContext(), true)
            else -> {}
        }
    }

    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        // The engine's locale is updated after the base class has handled the change.
        EvInterface.getInterface().ISetLocale(locale)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        B2BConfig.USE_NotifyUserInteraction()
        when (item.itemId) {
            1281 -> if (mDocInfo.isCsv()) {
                showCSVSaveDialog()
            } else {
                onActivityEvent(ActivityMsg.ON_SAVE, 0, 0, 0, 0)
            }
            // Save As uses the CSV dialog only when the CSV editor is enabled, while Save uses it
            // for any CSV document.
            1282 -> if (mDocInfo.isCsv() && B2BConfig.USE_CSVEditor()) {
                showCSVSaveAsDialog()
            } else {
                onActivityEvent(ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
            }
            1284 -> mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 4)
            1285 -> mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 5)
            1286 -> doPrint()
            1287 -> mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 7)
            1288 -> mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 6)
            1289 -> {
                // independentClose is set before doExit() runs.
                getMainActionBar().independentClose = true
                doExit()
            }
        }

        val m: ActionBarMenuManager = getMainActionBar()

        when (item.itemId) {
            // These ids must match the cases handled in the first when. An id added there but not
            // here would also be reported to the custom menu callback.
            1281, 1282, 1284, 1285, 1286, 1287, 1288, 1289 -> {
            }
            // Items not handled above are reported to the custom menu callback by title
            else -> if (m.checkMenuFlag(4097)) {
                val userCustomMenu: IUserCustomMenu = InterfaceManager.getInstance().getSdkInterface().mIUserCustomMenu
                // The title is taken from the navigation menu item that has the same id as the
                // selected item.
                var title: CharSequence? = null
                if (m.menuHelper != null) {
                    val menu: Menu? = m.navigationView?.menu
                    val menuItem: MenuItem? = NavigationMenuHelper.findMenuItem(item.itemId, menu)
                    if (menuItem != null) {
                        title = menuItem.title
                    }
                }
                val idName = title as String
                userCustomMenu.onClickMenu(m.activity, idName)
            }
        }

        val docInfo: PhDocViewInfo? = m.docInfo
        // A pinned drawer stays open after any selection. Otherwise it is closed.
        if (docInfo != null && !docInfo.isDrawerPinned()) {
            m.drawerLayout?.closeDrawers()
        }
        return true
    }

    open fun onOpenComplete() {
        // Rules are initialised before they are updated.
        if (mCommandEnableRule != null) {
            mCommandEnableRule!!.initRules()
            mCommandEnableRule!!.updateRules()
        }
        // Night mode is on when the masked uiMode equals UI_MODE_NIGHT_YES.
        setNightModeInDoc((getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While finishing, the item is consumed without running any action or calling super.
        if (isFinishing()) return true

        B2BConfig.USE_NotifyUserInteraction()

        if (getMainActionBar() != null) {
            val args = Bundle()
            when (item.itemId) {
                1 -> {
                    onClickActionBarUndoRedo(1)
                }
                2 -> {
                    onClickActionBarUndoRedo(0)
                }
                1285 -> {
                    mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 5)
                }
                1288 -> {
                    mDocFunction.sendEvent(EventCategory.ACTIONBAR_EVENT, 6)
                }
                android.R.id.home -> {
                    if (onHomeBtnByActionItemType()) {
                        // Home returns early, which skips the keyboard hiding and the
                        // updateMenuItem call at the end of this method.
                        return super.onOptionsItemSelected(item)
                    }
                }
                258 -> {
                    doPenDraw()
                }
                259 -> {
                    // The checked state is flipped before the action runs, so displayInk sees the
                    // new state.
                    item.setChecked(!item.isChecked)
                    displayInk()
                }
                263 -> {
                    initCalculator()
                }
                264 -> {
                    captureImage()
                }
                5, 6 -> {
                    if (Utils.isTablet(getApplicationContext())) {
                        toggleReadMode()
                    } else {
                        doMobileView()
                    }
                }
                7, 8 -> {
                    doSlideShow()
                }
                9, 16 -> {
                    // Both ids always turn highlighting off and then redraw the surface.
                    args.putBoolean("on", false)
                    onUiCommandResult(CommandIds.HIGHLIGHT, args)
                    getMainActionBar().updateMenuItem(item)
                    mSurfaceView.refresh()
                }
                148 -> {
                    onCommand(CommandIds.WORD_SPACING, Bundle())
                }
                149 -> {
                    val toggleArgs = Bundle()
                    // The checked state is flipped first, so "on" carries the new state of the
                    // toggle.
                    item.setChecked(!item.isChecked)
                    toggleArgs.putBoolean("on", item.isChecked)
                    onCommand(CommandIds.SYNONYMS, toggleArgs)
                }
                150, 152 -> {
                    onCommand(CommandIds.BOOKMARK, Bundle())
                }
                151 -> {
                    val toggleArgs = Bundle()
                    // The checked state is flipped first, so "on" carries the new state of the
                    // toggle.
                    item.setChecked(!item.isChecked)
                    toggleArgs.putBoolean("on", item.isChecked)
                    onCommand(CommandIds.AUTO_CORRECT, toggleArgs)
                }
                else -> {
                }
            }
            // mSurfaceView is lateinit. The guard avoids UninitializedPropertyAccessException when
            // the surface is not set up yet.
            if (this::mSurfaceView.isInitialized) {
                KeyboardUtils.hideKeyboard(activity, mSurfaceView.getWindowToken())
            }
            getMainActionBar().updateMenuItem(item)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        // This applies only on phones while the calculator is shown. Landscape hides the ribbon
        // and the title bar, and portrait restores both.
        if (isShowingCalculator() && Utils.isPhone(getActivity())) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRibbonVisibility(View.GONE)
                hideTitleBarIfLandscape()
            } else {
                setRibbonVisibility(View.VISIBLE)
                showTitleBar()
            }
        }
    }

    open fun onPageMove(direction: Int, prevPageIndex: Int, curPageIndex: Int) {
    }

    override fun onPause() {
        // The recovery timer is paused before the clipboard handling. onResume restarts it.
        mDocFunction.sendActivityEvent(EventCategory.ACTIVITY_EVENT, ActivityMsg.ON_RECOVERY_PAUSE_TIMER)

        if (!B2BConfig.USE_ExternalCopyPaste()) {
            CMLog.e(B2BConfig.COMPANY.toString(), "onPause Not USE_ExternalCopyPaste")
            CMLog.e(
                B2BConfig.COMPANY.toString(),
                "onPause mDocFunction.isEqualToOfficeClipboard() : " + mDocFunction.isEqualToOfficeClipboard()
            )
            CMLog.e(
                B2BConfig.COMPANY.toString(),
                "onPause m_ClipBoardData : " + OfficeView.m_ClipBoardData
            )
            // The helper's text is cleared only while it matches the office clipboard and
            // OfficeView holds no clipboard data.
            if (mDocFunction.isEqualToOfficeClipboard() && OfficeView.m_ClipBoardData == null) {
                mDocFunction.clipboardHelper?.setText(null)
                CMLog.e(B2BConfig.COMPANY.toString(), "onPause mDocFunction.setText(null)")
            }
        }

        val clipboard: AppClipboardManager = AppClipboardManager.getInstance(getApplicationContext())
        // When system string copy is off, the system clipboard is emptied whenever the helper
        // still has copied data.
        if (!B2BConfig.USE_SystemStrExternalCopy() && mDocFunction.clipboardHelper?.hasCopiedData == true) {
            clipboard.clipboardManager?.setText(null)
        }

        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (getMainActionBar() != null) {
            // Menu state is only refreshed while the fragment is resumed and the document is open.
            // finish() is called only if the document is not already closed.
            if (!this.isResumed || isDocClosed()) {
                CMLog.e("DocumentFragment", "[onPrepareOptionsMenu] isResumed() : " + this.isResumed + ", isDocClosed : " + isDocClosed())
                if (!isDocClosed()) {
                    finish()
                }
            } else {
                var item: MenuItem? = menu.findItem(258)
                if (item != null) {
                    item.setEnabled(canEditDraw())
                }

                item = menu.findItem(259)
                if (item != null) {
                    // Checked states are read from the engine each time the menu is prepared, so
                    // they follow changes made elsewhere.
                    item.setChecked(EvInterface.getInterface().IsPenDrawFrameShow())
                }

                item = menu.findItem(261)
                if (item != null) {
                    item.setChecked(EvInterface.getInterface().IGetPDFAnnotationShow())
                }

                item = menu.findItem(151)
                if (item != null) {
                    val bundle = getProperties(CommandIds.AUTO_CORRECT)
                    item.setChecked(bundle.getBoolean("on", false))
                }

                item = menu.findItem(149)
                if (item != null) {
                    val bundle = getProperties(CommandIds.SYNONYMS)
                    item.setChecked(bundle.getBoolean("on", false))
                }
            }
        }
    }

    override fun onProcessRibbonShortcut(keyCode: Int): Boolean {
        if (Utils.isTablet(activity)) {
            if (mRibbonBar != null) {
                var shortcutKey: String?
                if (mRibbonBar!!.isShortcutRevealed && (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)) {
                    mRibbonBar!!.showRibbonTabHostView()
                    val keyString: String = KeyEvent.keyCodeToString(keyCode)
                    // KeyEvent.keyCodeToString returns names such as "KEYCODE_A" or "KEYCODE_7".
                    // Splitting on "_" gives ["KEYCODE", "A"], so index 1 is the bare key, for
                    // example "A" or "7".
                    val stringArray: Array<String> = keyString.split("_".toRegex(), limit = 0).toTypedArray()
                    shortcutKey = stringArray.get(1)
                    mRibbonBar!!.runShortcutKey(shortcutKey)
                    return true
                }
                if (mRibbonBar!!.isTabShortcutRevealed && ((keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9))) {
                    val keyString: String = KeyEvent.keyCodeToString(keyCode)
                    val stringArray: Array<String> = keyString.split("_".toRegex(), limit = 0).toTypedArray()
                    shortcutKey = stringArray.get(1)
                    mRibbonBar!!.runActiveTabShortCutKey(shortcutKey)
                    return true
                }
            }
        }
        return false
    }

    override fun onResume() {
        // Sync the office clipboard with the shared clipboard cache
        run copyPaste@{
            if (this::mDocFunction.isInitialized) {
                if (B2BConfig.USE_ExternalCopyPaste()) {
                    if (B2BConfig.USE_SystemStrExternalCopy()) {
                        return@copyPaste
                    }
                    if (mDocFunction.clipboardHelper?.hasCopiedData != true) {
                        return@copyPaste
                    }
                }
                if (B2BConfig.USE_InternalCopyPaste()) {
                    // When the helper's clipboard already holds text, the shared cache gets an
                    // empty "set" request and is committed. Otherwise the cached "text" entry is
                    // read back into the helper.
                    if (mDocFunction.clipboardHelper?.clipboard?.hasText() == true) {
                        if (mDocFunction.clipboardHelper != null) {
                            val cache: ClipboardCache = ClipboardCache(ClipboardHelper.CACHE_KEY)
                            cache.request("set", "")
                            cache.save()
                            cache.committed = true
                            cache.close()
                        }
                        return@copyPaste
                    }
                    val helper = mDocFunction.clipboardHelper
                    if (helper != null) {
                        val cache: ClipboardCache = ClipboardCache(ClipboardHelper.CACHE_KEY)
                        cache.request("get", "")
                        val key: ByteArray? = cache.read("text")
                        cache.close()
                        if (key != null) {
                            // Kotlin's String(ByteArray) decodes the cached bytes as UTF-8.
                            helper.setText(String(key))
                        }
                    }
                }
            }
        }

        // Without internal copy/paste, the current clip text is written back to the system
        // clipboard. A null clip text is passed on as null.
        if (!B2BConfig.USE_InternalCopyPaste()) {
            val clipboard: AppClipboardManager? = AppClipboardManager.getInstance(getApplicationContext())
            if (clipboard != null) {
                val stringUrl: String? = clipboard.clipText?.toString()
                clipboard.clipboardManager?.setText(stringUrl)
            }
        }

        if (this::mDocFunction.isInitialized) {
            // The engine handle is updated before the listener is set and the surface is
            // refreshed.
            mDocFunction.executeCommand(DocCommand.UPDATE_ENGINE_HANDLE)
        }

        EvInterface.getInterface().setUseExtBitmap(false)
        setEngineListener()
        if (this::mSurfaceView.isInitialized) {
            mSurfaceView.refresh()
        }

        // A missing source ends in an error-exit dialog. It is shown only when mDocInfo is set,
        // because the dialog needs the document type.
        if (this::mDocFunction.isInitialized && !mDocFunction.hasValidSource()) {
            if (this::mDocInfo.isInitialized) {
                onDialog(ActionType.ERROR_EXIT, mDocInfo.getDocType(), R.string.fm_err_src_not_defined)
            }
        }

        if (this::mDocFunction.isInitialized) {
            mDocFunction.sendActivityEvent(EventCategory.ACTIVITY_EVENT, ActivityMsg.ON_RECOVERY_RESUME_TIMER)
        }
        super.onResume()
        // On S and above the surface is resumed after super.onResume().
        if (Utils.isAboveS()) {
            if (this::mSurfaceView.isInitialized) {
                mSurfaceView.resumeSurface()
            }
        }
    }

    override fun onRibbonDropDownDismiss() {
        mSurfaceView.requestFocus()
    }

    override fun onShowKeyboard(edit: View) {
        CMLog.e("DocumentFragment", "[onShowKeyboard] EvBaseViewerFragment`s onShowKeyboard")
    }

    open fun onSyncEngineBitmap() {
        checkProtectDocument()

        setDeviceResolution()

        // During a content search the open progress is left running.
        if (!mIsContentSearch) {
            onStopProgress(ProgressType.OPEN)
        }
    }

    open fun onTotalLoadComplete() {
        if (B2BConfig.USE_UserSnackBar()) {
            val snackBarItem: SnackBarItem? = InterfaceManager.getInstance().getSdkInterface().mIAddSnackBar.addSnackBar(IAddSnackBar.SNACKBAR_ADD_TYPE.OPEN_COMPLETE)
            if (snackBarItem != null) {
                val snackBarQueue = InstanceManager.getInstance()
                CMLog.d("SnackbarManager", "[addToFirstQueue][IN]")
                // The managers list is created on first use. Then this item is added to it and
                // made the current snackbar.
                if (snackBarItem.managers == null) {
                    snackBarItem.managers = ArrayList()
                }
                snackBarItem.managers!!.add(snackBarQueue)
                snackBarQueue.currentSnackBar = snackBarItem
                CMLog.i("SnackbarManager", "[addToFirstQueue][OUT]")
                val showQueue = InstanceManager.getInstance()
                CMLog.d("SnackbarManager", "[show][IN]")
                val current = showQueue.currentSnackBar
                if (current != null) {
                    val mc = MenuController.getInstance()
                    val tag = current.tag
                    // isShowing is read under mc.lock, and the current snackbar is shown only when
                    // its tag is not already showing.
                    val isShowing: Boolean = synchronized(mc.lock) {
                        mc.isShowing(tag)
                    }
                    if (!isShowing) {
                        current.show()
                    }
                }
                CMLog.i("SnackbarManager", "[show][OUT]")
            }
        }

        if (B2BConfig.USE_ProtectedDocCallback()) {
            // With the protected-document callback enabled, the SDK's mISecureFile.onError is
            // called with "normal" once loading completes.
            InterfaceManager.getInstance().getSdkInterface().mISecureFile.onError("normal")
        }

        mDocInfo.setTotalLoadComplete()
        if (mRibbonUpdateHelper != null) {
            mRibbonUpdateHelper!!.update("")
        }
        if (B2BConfig.USE_EditModeInTotalLoadComplete()) {
            // The edit-mode action bar item is enabled only when that option is configured.
            getMainActionBar().updateActionBar(ViewAction.UPDATE_ACTIONBAR_EDIT_MODE_ENABLE, true)
        }
        CMLog.endTimeTrace("onTotalLoadComplete", mStartTime)
    }
}
