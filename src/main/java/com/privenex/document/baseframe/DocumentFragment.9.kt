package com.privenex.document.baseframe

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.Menu
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.theme.CalculatorListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.common.config.RuntimeConfig
import com.privenex.engine.api.edit.EditAPI
import com.privenex.office.DocCommand
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.evengine.EV
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.ResourceIds
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.polariswidget.ribbon.RibbonStyle
import com.privenex.porting.B2BConfig
import com.privenex.sdk.InterfaceManager
import com.privenex.util.Utils
import app.dialog2.ActionType
import app.ui.anim.OnNavigationItemSelectedListener
import unnamed.AbstractDocActionBarController
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.CommandIds
import unnamed.DocViewPresenter
import unnamed.DocumentViewInfo
import unnamed.KeyboardUtils
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import unnamed.ViewAction
import java.lang.ref.WeakReference
import java.util.Objects

abstract class DocumentFragment : CommonFragment()
    , ResStringProvider
    , BitmapRenderer
    , BranoVexOpenInfoInterface.OpenInfoInterface
    , ActivityMessageListener
    , CommandListener
    , RibbonListener
    , AltKeyListener
    , RibbonDropDownListener
    , CalculatorListener
    , OnNavigationItemSelectedListener {

    // Member Variable
    protected var mIsSaveAndFinish: Boolean = false

    // Document Member Variable
    @JvmField protected var mDocInfo: PhDocViewInfo? = null
    @JvmField protected var mDocFunction: DocViewPresenter? = null

    @JvmField protected var mRibbonPanel: RibbonPanel? = null
    @JvmField protected var mRibbonBar: RibbonBar? = null
    @JvmField protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null

    @JvmField protected var mIsEngineNightMode = false
    private var mCanChangeFocus = false
    // Save Click Listener
    private var mSaveCSVClickListener: DialogInterface.OnClickListener? = null
    private var mSaveAsCSVClickListener: DialogInterface.OnClickListener? = null
    private var mSaveBeforeAppCloseClickListener: DialogInterface.OnClickListener? = null

    abstract fun setEngineListener()

    abstract fun setEngineClearListener()

    /**
     * Scales the engine's frame detection area and related margins to the device density.
     */
    fun setDeviceResolution() {
        val frameDetectionArea: EV.FRAME_DETECTION_AREA = EvInterface.getInterface().IGetFrameDetectionArea()

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        frameDetectionArea.m_dDeviceDIP = metrics.density.toDouble()
        // Type code 5 resets the control box margin to 30 before the density scaling below, so it
        // ends up as 30 × density px (60 at density 2.0). Other types scale whatever margin the
        // engine already held.
        if (mDocInfo!!.getDocTypeCode() == 5)
            frameDetectionArea.m_nCtrlBoxMargin = 30
        frameDetectionArea.m_nCtrlBoxMargin =
            (frameDetectionArea.m_nCtrlBoxMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        // getDimension already returns pixels, so the rotation box height is not multiplied by the
        // density like its neighbours.
        frameDetectionArea.m_nRotCtrlBoxHeight =
            applicationContext.resources.getDimension(ResourceIds.dimen.common_figure_rotation_control_box_height)
                .toInt()
        frameDetectionArea.m_nFrameDetectionMargin =
            (frameDetectionArea.m_nFrameDetectionMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        // The sheet margin is always a fixed 30dp and ignores the engine's previous value, unlike
        // the scaled margins around it.
        frameDetectionArea.m_nSheetDetectionMargin = Utils.dipToPx(this, 30f).toInt()
        frameDetectionArea.m_nVMLShapeHandlePosMargin =
            (frameDetectionArea.m_nVMLShapeHandlePosMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        frameDetectionArea.m_nAdjustHandleDetectionMargin =
            (frameDetectionArea.m_nAdjustHandleDetectionMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        // The engine only receives the scaled values here, after every field above has been set.
        EvInterface.getInterface().ISetFrameDetectionArea(frameDetectionArea)

        // The column value is passed twice, then the row value twice; at density 3.0 that is 60,
        // 60, 30, 30.
        val col = Utils.dipToPx(this, 20f).toInt()
        val row = Utils.dipToPx(this, 10f).toInt()
        EvInterface.getInterface().ISetSheetHeaderResizeSelectRange(col, col, row, row)

        EvInterface.getInterface().ISetMarginForMarkingIndicator(
            Utils.dipToPx(this, 30f).toInt(),
            Utils.dipToPx(this, 50f).toInt()
        )
    }

    fun setDocClosed(isClosed: Boolean) {
        if (getDocInfo() != null)
            getDocInfo()!!.setDocClosed(isClosed)

        if (mRibbonUpdateHelper != null)
            mRibbonUpdateHelper!!.docClosed = isClosed
    }

    fun setEnableChangeFocus(canChangeFocus: Boolean) {
        mCanChangeFocus = canChangeFocus
    }

    override fun setMainActionBar(newMainActionBar: AbstractDocActionBarController?) {
        super.setMainActionBar(newMainActionBar)

        if (newMainActionBar != null) {
            setHasOptionsMenu(true)

            val topDockLayout = view!!.findViewById<AppBarLayout>(ResourceIds.id.main_toolbar_layout)
            val navigationView = view!!.findViewById<NavigationView>(ResourceIds.id.main_navigation_view)

            navigationView.setBackgroundColor(
                context!!.resources.getColor(
                    ResourceIds.color.common_popover_bg,
                    null
                )
            )
            navigationView.setItemTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        context!!.resources.getColor(ResourceIds.color.bookmark_edit_text, null),
                        context!!.resources.getColor(ResourceIds.color.bookmark_edit_text_disabled, null)
                    )
                )
            )

            // The replace toolbar is installed first and the main toolbar last, so
            // supportActionBar ends up as the main toolbar's bar, which is the one passed to
            // bindViews.
            var targetToolbar = topDockLayout.findViewById<Toolbar>(ResourceIds.id.replace_toolbar)
            (requireActivity() as AppCompatActivity).setSupportActionBar(targetToolbar)

            val replaceSupportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
            // This throws if the activity still has no support action bar after
            // setSupportActionBar, before the !! below is reached.
            Objects.requireNonNull(replaceSupportActionBar)
            replaceSupportActionBar!!.q()

            targetToolbar = topDockLayout.findViewById<Toolbar>(ResourceIds.id.main_toolbar)
            (requireActivity() as AppCompatActivity).setSupportActionBar(targetToolbar)

            val targetSupportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
            Objects.requireNonNull(targetSupportActionBar)
            targetSupportActionBar!!.q()

            val drawerLayout = view!!.findViewById<DrawerLayout>(ResourceIds.id.main_drawer)
            val drawerToggle = object : ActionBarDrawerToggle(
                activity,
                drawerLayout,
                ResourceIds.string.cm_btn_open,
                ResourceIds.string.cm_exit
            ) {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // This early return also skips super.onDrawerSlide, so the toggle's indicator
                    // does not follow the drawer while the document is modified.
                    if (mDocInfo != null && mDocInfo!!.isModified)
                        return  // Modified 된 이후에는 List를 출력하지 않는다.

                    val menuUpdater = newMainActionBar.navigationMenuUpdater
                    if (menuUpdater != null) {
                        val drawerNavigationView = newMainActionBar.navigationView
                        val menu: Menu? = drawerNavigationView?.menu
                        menuUpdater.updateMenu(newMainActionBar.host, menu)
                    }

                    super.onDrawerSlide(drawerView, slideOffset)
                }
            }
            drawerLayout.a(drawerToggle)
            // This is called after the toggle is attached so the indicator matches the drawer's
            // current open or closed state.
            drawerToggle.syncState()

            navigationView.setNavigationItemSelectedListener(this)

            newMainActionBar.bindViews(
                topDockLayout, navigationView, drawerLayout, targetSupportActionBar,
                getDocInfo(), getDocFunction(), CopyPasteCallback(this)
            )
        }
    }

    fun setMobileView(isMobileView: Boolean) {
        if (getDocInfo() != null)
            (getDocInfo() as DocumentViewInfo).mobileView = isMobileView
    }

    fun setNightModeInDoc(isNightMode: Boolean) {
        var enabledDocumentColorMode = isNightMode
        // When a document color mode is configured for the user, that config replaces the
        // requested isNightMode.
        if (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strDocumentColorMode != null)
            enabledDocumentColorMode = B2BConfig.USE_DocumentColorMode()

        // mIsEngineNightMode changes only after a mode is really applied. This guard therefore
        // skips repeated calls with the same value, and every call while dark mode is off in
        // config.
        if (mIsEngineNightMode == enabledDocumentColorMode || !B2BConfig.USE_DarkMode())
            return

        // Type codes not listed here do nothing and leave mIsEngineNightMode unchanged.
        when (mDocInfo!!.getDocTypeCode()) {
            0, 1, 3, 4, 6, 7, 9, 10 -> {
                val props: EV.PROPERTIES = EvInterface.getInterface().IGetProperties()

                if (enabledDocumentColorMode) {
                    props.bUserConvenienceMode = true
                    props.szBackgroundImagePath = null
                    props.dwEdgeColor = resources.getColor(ResourceIds.color.gray03, null)
                    props.dwBgColor = resources.getColor(ResourceIds.color.dark_bg05, null)

                    // Type code 3 gets only the dark background and edge colours. Its page colour
                    // and font adjustment are left as they were.
                    if (mDocInfo!!.getDocTypeCode() != 3) {
                        props.bAutomaticFontAdjustment = true
                        props.nFontColorHue = 50
                        props.nFontColorSaturation = 0
                        props.nFontColorValue = 69
                        props.dwPageBgColor = resources.getColor(ResourceIds.color.dark_bg04, null)
                    }
                } else {
                    var viewColor = -1
                    // For types 1 and 10, a stored comfort-screen colour replaces the white page
                    // and keeps convenience mode on. -1 is both the default and the "nothing
                    // stored" value.
                    if (mDocInfo!!.getDocTypeCode() == 1 || mDocInfo!!.getDocTypeCode() == 10) {
                        viewColor = RuntimeConfig.getInstance()
                            .getIntPreference(context, "key_word_comfort_screen_view_color", -1)
                        if (viewColor == -1) {
                            props.bUserConvenienceMode = false
                            val defaultWhiteColor = resources.getColor(ResourceIds.color.white, null)
                            props.dwPageBgColor = defaultWhiteColor
                        } else {
                            props.bUserConvenienceMode = true
                            props.dwPageBgColor = viewColor
                        }
                    } else {
                        props.bUserConvenienceMode = false
                        props.dwPageBgColor = resources.getColor(ResourceIds.color.white, null)
                    }
                    props.szBackgroundImagePath = null
                    props.dwEdgeColor = resources.getColor(ResourceIds.color.black, null)
                    props.dwBgColor = resources.getColor(ResourceIds.color.gray13, null)
                }

                EvInterface.getInterface().ISetProperties(props)
                EvInterface.getInterface().IEditPageRedrawBitmap()
                // This is recorded only after the properties are set and the page is redrawn.
                mIsEngineNightMode = enabledDocumentColorMode
            }
            5 -> {
                EvInterface.getInterface().ISetNightModeInPdf(enabledDocumentColorMode)
                EvInterface.getInterface().IEditPageRedrawBitmap()
                mIsEngineNightMode = enabledDocumentColorMode
            }
        }
    }

    fun setReadMode(isReadMode: Boolean) {
        if (getDocInfo() != null)
            getDocInfo()!!.setPasswordProtected(isReadMode)
    }

    fun setRibbonStyle(ribbonStyle: RibbonStyle) {
        if (Utils.isTablet(activity)) {
            if (mRibbonBar != null)
                mRibbonBar!!.setRibbonStyle(ribbonStyle)
        } else {
            if (mRibbonPanel != null && mDocInfo != null) {
                // On phones the panel name depends on the format flags. The checks for other, 5
                // and 7 run first, so they win over isFormat2.
                val ribbon =
                    if (mDocInfo!!.isFormatOther || mDocInfo!!.isFormat5 || mDocInfo!!.isFormat7) "qatNone"
                    else if (mDocInfo!!.isFormat2) "qatCell" else "qatCaret"

                mRibbonPanel!!.setRibbonStyle(ribbonStyle, ribbon)
            }
        }
    }

    fun setRibbonVisibility(visibility: Int) {
        B2BConfig.USE_NotifyUserInteraction()
        if (Utils.isTablet(activity)) {
            if (mRibbonBar != null) {
                mRibbonBar!!.getView().visibility = visibility
            }
        } else {
            if (mRibbonPanel != null) {
                mRibbonPanel!!.view.visibility = visibility
            }
        }
    }

    fun setSaveAndFinish(isSaveAndFinish: Boolean) {
        mIsSaveAndFinish = isSaveAndFinish
    }

    fun setSearchListener(listener: SearchListener?) {
        if (mDocFunction == null)
            return

        mDocFunction!!.subModeListener = listener
    }

    fun setViewMode(isViewMode: Boolean) {
        // Before the engine is initialised nothing changes: no ribbon style, no level, no command
        // and no pen shutdown.
        if (!EvInterface.getInterface().isInit()) return

        if (isViewMode) {
            // The keyboard is hidden only when entering view mode, and only if some view holds
            // focus.
            if (currentFocus != null) {
                val windowToken = currentFocus!!.windowToken
                KeyboardUtils.hideKeyboard(activity, windowToken)
            }
            setRibbonStyle(RibbonStyle.RIBBON_SIMPLE_STYLE)

            if (mRibbonUpdateHelper != null)
                // View mode uses ribbon level 1 and edit mode uses level 0. Both are set before
                // the mode command reaches the presenter.
                mRibbonUpdateHelper!!.level = 1

            if (mDocFunction != null)
                mDocFunction!!.onDocumentCommand(DocCommand.CHANGE_VIEW_MODE)

        } else {
            setRibbonStyle(RibbonStyle.RIBBON_CATEGORY_STYLE)

            if (mRibbonUpdateHelper != null)
                mRibbonUpdateHelper!!.level = 0

            if (mDocFunction != null)
                mDocFunction!!.onDocumentCommand(DocCommand.CHANGE_EDIT_MODE)
        }

        // Pen drawing ends on every switch, in either direction, so pen mode never carries over.
        endPenDraw()
    }

    open fun shouldQuickScrollShow(): Boolean = true

    fun shouldSave(): Boolean {
        // All of these must hold: doc info exists, there is no layout, the document is modified or
        // config forces the save-as popup, the editor is enabled, and the format code is not 31.
        return mDocInfo != null && !mDocInfo!!.isHasLayout &&
                (EditAPI.getInstance().isDocumentModified || B2BConfig.USE_AlwaysShowSaveAsPopup()) &&
                B2BConfig.USE_EDITOR() && mDocInfo!!.getFormatCode() != 31
    }

    fun showCSVSaveAsDialog() {
        onDialog(ActionType.SAVE_CSV, mSaveAsCSVClickListener, ResourceIds.string.dm_save_as)
    }

    fun showCSVSaveDialog() {
        onDialog(ActionType.SAVE_CSV, mSaveCSVClickListener, ResourceIds.string.dm_save)
    }

    fun showSaveDialog(isSaveAs: Boolean): Boolean {
        // The custom save dialog is used only when config enables it and the action bar lacks menu
        // item 1281. When the item is present, the standard dialog is shown. Otherwise the method
        // returns false and shows nothing.
        if (B2BConfig.USE_CustomSaveMenu() && mDocInfo != null && getMainActionBar() != null && !getMainActionBar()!!.hasMenuItem(
                1281
            )
        ) {
            onDialog(
                ActionType.CUSTOM_SAVE,
                DialogClickListener(this, isSaveAs, 0),
                mDocInfo!!.getDocTypeCode()
            )
        } else if (mDocInfo != null && getMainActionBar() != null && getMainActionBar()!!.hasMenuItem(1281)) {
            onDialog(
                ActionType.SAVE,
                DialogClickListener(this, isSaveAs, 1),
                mDocInfo!!.getDocTypeCode(),
                isSaveAs
            )
        } else
            return false
        return true
    }

    fun showSaveDialogBeforeAppClose() {
        // mDocInfo must be set before this is called, or the !! throws.
        onDialog(
            ActionType.SAVE_BEFORE_APP_CLOSE,
            mSaveBeforeAppCloseClickListener,
            mDocInfo!!.getDocTypeCode()
        )
    }

    fun showTitleBar() {
        if (Utils.isPhone(applicationContext) && getMainActionBar() != null)
            getMainActionBar()!!.showTitle()
    }

    /**
     * 펜 그리기 상태로 변경
     */
    fun startPenDraw() {

        // Calling this again while already in pen mode changes nothing.
        if (isPenDrawMode())
            return

        if (Utils.isTablet(activity)) {
            // Without a ribbon, pen mode is not entered at all.
            if (mRibbonBar == null)
                return

            mRibbonBar!!.update("pen")
            // The runnable is posted to the calling thread's looper, so it runs after the ribbon
            // update has finished. Argument 0 is the tablet path and 1 is the phone path.
            Handler().post(ActionRunnable(this, 0))

        } else {

            if (mRibbonPanel == null)
                return

            mRibbonPanel!!.update("pen")
            mRibbonPanel!!.showContextual("qatPen")
            mRibbonPanel!!.setRibbonPanelVisibility(false, false)
            // The phone panel is hidden and the pen contextual tab is shown before the posted
            // action runs.
            Handler().post(ActionRunnable(this, 1))
        }
    }

    fun startRibbonUpdate() {
        if (mRibbonUpdateHelper != null) {
            //리본바 최신 상태 업데이트
            EvInterface.getInterface().IGetObjectPointsObservable().addObserver(mRibbonUpdateHelper!!.updateHandler)
            EvInterface.getInterface().IGetCoreNotifyObservable().addObserver(mRibbonUpdateHelper!!.modalHandler)
        }
    }

    fun stopRibbonUpdate() {
        if (mRibbonUpdateHelper != null) {
            EvInterface.getInterface().IGetObjectPointsObservable().deleteObserver(mRibbonUpdateHelper!!.updateHandler)
            EvInterface.getInterface().IGetCoreNotifyObservable().deleteObserver(mRibbonUpdateHelper!!.modalHandler)
        }
    }

    fun stopTTS() {
        if (getMainActionBar() != null)
            getMainActionBar()!!.executeCommand(ViewAction.END_TEXT_SPEECH)
    }

    fun toggleReadMode() {
        changeReadModeByCommand(isReadMode().not())
    }

    fun updatePenSetting(strTag: String) {
        // Pen settings are applied only when IsWebMode returns 0. The same bundle is sent first as
        // the setting and then as the apply command.
        if (EvInterface.getInterface().IsWebMode() == 0) {
            val bundle = getPenSettingPreference(strTag)
            onCommand(CommandIds.PEN_SETTING, bundle)
            onCommand(CommandIds.PEN_SETTING_APPLY, bundle)
        }
    }

    fun updateRibbon() {
        if (mRibbonUpdateHelper != null)
            mRibbonUpdateHelper!!.update("")
    }

    /**
     *
     *
     * FragmentHandler
     *
     *
     */
    class FragmentHandler(context: DocumentFragment) : Handler(Looper.getMainLooper()) {

        /**
         * The weak reference lets the fragment be collected while messages are still queued.
         * Messages that arrive after that are silently dropped.
         */
        val fragment: WeakReference<DocumentFragment>

        init {
            fragment = WeakReference(context)
        }

        override fun handleMessage(msg: Message) {
            // This always runs on the main looper, whichever thread sent the message.
            fragment.get()?.documentHandleMessage(msg)
        }
    }

    interface SearchListener {
        fun onSearchResult(currentpos: Int, totalpos: Int, startpos: Int, pageNumber: Int)
    }

    class DocumentRuntimeException  // Custom Exception class
    : RuntimeException()
}
