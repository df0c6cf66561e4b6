package com.privenex.document.baseframe

import storage.RoomQueries
import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.UserManager
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.f0_2
import com.google.firebase.crashlytics.internal.common.k_2
import com.privenex.common.capture.MediaCaptureService
import com.privenex.common.config.RuntimeConfig
import com.privenex.common.toast.ToastManager
import com.privenex.office.PhBaseDefine
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.docview.EvBaseView
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.api.OfficeAPI
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.porting.B2BConfig
import com.privenex.porting.PLFile
import com.privenex.util.CMLog
import com.privenex.util.FileUtils
import com.privenex.util.UriUtils
import com.privenex.util.Utils
import app.ui.theme.CalculatorDialogFragment
import app.ui.theme.CalculatorListener
import app.dialog2.ActionType
import app.ui.anim.OnNavigationItemSelectedListener
import ui.password.PasswordDialogFragment
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import unnamed.ActionResult
import unnamed.FragmentActionRouter
import unnamed.DocumentPrinter
import unnamed.ResStringProvider
import unnamed.PhSurfaceView
import unnamed.ActivityMessageListener
import unnamed.BitmapRenderer
import unnamed.CommandIds
import unnamed.OptionFlags
import unnamed.UiObserver
import unnamed.AltKeyListener
import unnamed.ObjectTypeSwitch
import unnamed.GestureController
import unnamed.ViewAction
import unnamed.RibbonUpdateHelper
import unnamed.AppUtils
import unnamed.DocViewPresenter
import unnamed.CommandStateChecker

abstract class DocumentFragment : CommonFragment(), ResStringProvider, BitmapRenderer, BranoVexOpenInfoInterface.OpenInfoInterface, ActivityMessageListener, CommandListener, RibbonListener, AltKeyListener, RibbonDropDownListener, CalculatorListener, OnNavigationItemSelectedListener {

    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive.
     * Once it is collected, messages are dropped. Messages are handled on the main looper.
     */
    class FragmentHandler(fragment: DocumentFragment) : Handler(Looper.getMainLooper()) {
        val fragment: WeakReference<DocumentFragment> = WeakReference(fragment)

        override fun handleMessage(message: Message) {
            val fragment = this.fragment.get()
            fragment?.documentHandleMessage(message)
        }
    }

    protected var mCommandEnableRule: CommandStateChecker? = null
    protected var mDocFunction: DocViewPresenter? = null
    protected var mDocInfo: PhDocViewInfo? = null
    protected var mEvCommandManager: EvCommandRegistry? = null
    protected var mGestureCtrl: GestureController? = null
    protected var mIsBackPressSave: Boolean = false
    protected var mIsBitmapReady: Boolean = false
    protected var mIsContentSearch: Boolean = false
    protected var mIsNotDocInfoInit: Boolean = false
    protected var mIsSaveAndFinish: Boolean = false
    private var mNeedRestoreEditMode: Boolean = false
    protected var mIsUINightMode: Boolean = false
    protected var mPrintHelper: DocumentPrinter? = null
    protected var mRibbonBar: RibbonBar? = null

    //view
    protected var mRibbonPanel: RibbonPanel? = null
    protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null
    protected var mSurfaceView: PhSurfaceView? = null
    protected var mUiCommandManager: FragmentActionRouter? = null

    private val LOG_CAT: String = "DocumentFragment"

    protected var mIsSaveBeforeAppClose: Boolean = false
    protected var mIsEngineNightMode: Boolean = false
    var isTempSave: Boolean = false

    private val MSG_SURFACE_VIEW_BG_CHANGED: Int = 2
    protected var mStartTime: Long = 0

    protected var mIsOfficeFocus: Boolean = false

    /**
     * Starts with neither a show nor a hide request pending.
     */
    protected var mUiObserver: UiObserver = OptionFlags().apply {
        showRequested = false
        hideRequested = false
    }

    private var mGrantedRunnable: Runnable? = null

    private var mSuccessGetWatermarkImage: Boolean = false

    /**
     * 워터마크 이미지 패스를 얻기 위해서 사용된다.
     */
    private var mWatermarkImagePath: String? = null

    /**
     * 슬라이드 배경이미지 패스를 얻기 위해서 사용된다.
     */
    private var mSlideBackgroundImagePath: String? = null
    protected var mIsActionbarExitEvent: Boolean = false;

    // disable ribbon list
    private val mRibbonCategoryDisableList = ArrayList<String>()
    private val mRibbonControlDisableList = HashMap<String, ArrayList<String>>()
    protected var mFingerDrawingPrevPenMode = "ink";

    private var mCanChangeFocus = true

    private val mCommonCameraPicture = 0
    private val mWordDesignCamera = 1
    private val mSlideBackgroundCamera = 2
    private val mSlideCameraVideo = 3
    protected val mSlideBlankCamera = 4
    protected val mSlideBlankVideo = 5

    private var mCalculatorFragment: CalculatorDialogFragment? = null

    protected var mDocHandler: FragmentHandler = FragmentHandler(this)

    /**
     * Only the positive button acts; any other button just dismisses.
     */
    private val mInCompleteFinishClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        finish()
    }

    private val mSaveCSVClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0)
    }

    private val mSaveAsCSVClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
    }

    private var mSurfaceChangedListener: EvBaseView.OnSurfaceChangedListener? = null

    private var mIsChangingReadMode: Boolean = false

    /**
     * Registered during field initialization, because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    protected val requestPermissionLauncher =
        registerForActivityResult(f0_2(4)) { granted: Boolean -> onPermissionGranted(granted) }

    /**
     * The save flags are set before ON_SAVE so the save path finishes the app afterwards. Negative
     * closes every activity without saving, and any other button does nothing.
     */
    private val mSaveBeforeAppCloseClickListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                mIsSaveBeforeAppClose = true
                setBackPressSave(true)
                setSaveAndFinish(true)
                onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0)
            }

            DialogInterface.BUTTON_NEGATIVE -> OfficeAPI.finishAllActivity()
        }
    }

    override fun getProperties(command: String): Bundle {
        return getProperties(command, Bundle())
    }

    /**
     * The caller's bundle is modified: the document, ribbon and gesture type keys are added to it
     * before dispatch, so the caller sees them too. UI-manager commands are answered first;
     * everything else goes to the engine, and an empty bundle comes back when neither manager
     * exists.
     */
    override fun getProperties(command: String, arg: Bundle): Bundle {
        val bundle: Bundle
        if (mDocInfo != null) {
            arg.putInt("doc-type", mDocInfo!!.getDocTypeCode())
            arg.putInt("doc-ext-type", mDocInfo!!.getFormatCode())
        }

        if (mRibbonUpdateHelper != null) {
            arg.putInt("object-type", mRibbonUpdateHelper!!.mode)
            arg.putInt("contextual-object-type", mRibbonUpdateHelper!!.sheetFlag)
        }

        if (mGestureCtrl != null) {
            arg.putInt("ui-object-type", mGestureCtrl!!.helper.getObjectType())
        }

        if (command.equals(CommandIds.DML_STATE, ignoreCase = true)) {
            val helper = mGestureCtrl?.helper
            val info = helper?.zoomInfo
            val isKeepRatio: Boolean = info?.keepRatio ?: false
            arg.putBoolean("dml", isKeepRatio)
        }

        if (mUiCommandManager != null) {
            if (command.equals(CommandIds.WATERMARK_IMAGE, ignoreCase = true)) {
                bundle = mUiCommandManager!!.fetch(command, arg).extras

                // The watermark path is handed out only once: after it is attached, both the path
                // and the success flag are reset, so a second query gets no path.
                if (mSuccessGetWatermarkImage) {
                    bundle.putString("path", mWatermarkImagePath)

                    mWatermarkImagePath = null
                    mSuccessGetWatermarkImage = false
                }
                return bundle
            } else if (command.equals(CommandIds.SLIDE_BACKGROUND_IMAGE, ignoreCase = true) ||
                command.equals(CommandIds.SLIDE_BACKGROUND_IMAGE_FILL, ignoreCase = true)) {
                bundle = mUiCommandManager!!.fetch(command, arg).extras
                // The path is attached even when it is null, then cleared, so each picked
                // background image is delivered to exactly one query.
                bundle.putString("path", mSlideBackgroundImagePath)

                mSlideBackgroundImagePath = null
                return bundle
            } else if (command.equals(CommandIds.SHAPE_ROTATE, ignoreCase = true)) {
                return mUiCommandManager!!.fetch(command, arg).extras
            } else if (command.equals(CommandIds.PDF_HYPERLINK_ADD, ignoreCase = true)) {
                return mUiCommandManager!!.fetch(command, arg).extras
            } else if (command.equals(CommandIds.PDF_HYPERLINK_EDIT, ignoreCase = true)) {
                return mUiCommandManager!!.fetch(command, arg).extras
            } else if (command.equals(CommandIds.COLOR_WHEEL, ignoreCase = true)) {
                bundle = mUiCommandManager!!.fetch(command, arg).extras
                // The caller's arguments are merged over the fetched extras, so on a key collision
                // the caller's value wins.
                bundle.putAll(arg)
                return bundle
            } else if (command.equals(CommandIds.PDF_HYPERLINK, ignoreCase = true)) {
                bundle = Bundle()
                var isTextObject = false
                // Needs the gesture controller to be set. Object modes mapped to 1, 2 or 3 count
                // as text objects, and bookmark hyperlinks are offered only for non-text objects.
                when (ObjectTypeSwitch.`$SwitchMap$unnamed$D6`[mGestureCtrl!!.helper.objectMode.ordinal]) {
                    1, 2, 3 -> isTextObject = true
                }
                bundle.putBoolean("hyperlink-bookmark", !isTextObject)
                return bundle
            }
        }
        return mEvCommandManager?.queryCommand(command, arg)?.extras ?: Bundle()
    }

    /**
     * An empty command id yields none. A ribbon tab change is consumed here, before any parameters
     * are prepared or a manager is called.
     */
    override fun onCommand(commandId: String, args: Bundle?): ActionResult? {
        if (TextUtils.isEmpty(commandId)) {
            return ActionResult.none()
        }

        val data = args ?: Bundle()

        if (handleRibbonTabChangeCommand(data)) {
            return ActionResult.handledEmpty()
        }

        prepareCommandParams(commandId, data)

        var result = ActionResult.none()

        // Routing depends on ".Ui" appearing anywhere in the id: such ids go to the UI manager and
        // all others go to the engine. A missing manager leaves the result as none.
        if (commandId.contains(".Ui")) {
            if (mUiCommandManager != null) {
                result = mUiCommandManager!!.fire(commandId, data)
            }
        } else {
            val manager = mEvCommandManager
            if (manager != null) {
                result = manager.executeCommand(commandId, data)
            }
        }

        // The ribbon is refreshed only for dispatched commands, unless the result extras set
        // skip_ribbon_update.
        if (result != null && result.dispatched) {
            val skipRibbonUpdate = result.extras?.getBoolean("skip_ribbon_update") ?: false
            if (!skipRibbonUpdate) {
                mRibbonUpdateHelper?.update("")
            }
        }

        return result
    }

    /**
     * The consent result comes back through onActivityResult with request code 5096. A missing
     * service, an unresolvable intent or any exception all show the same generic error toast.
     */
    private fun captureImage() {
        val mediaProjectionManager =
            getSystemService("media_projection") as MediaProjectionManager?
        if (mediaProjectionManager == null) {
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
            return
        }

        try {
            val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
            if (!UriUtils.isAvailableIntent(applicationContext, captureIntent)) {
                ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
            } else startActivityForResult(captureIntent, 5096)
        } catch (e: Exception) {
            CMLog.trace(e.getStackTrace())
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    private fun checkChildFragment(tag: String): Boolean {
        return childFragmentManager.findFragmentByTag(tag) != null
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun checkProtectDocument() {
        val status = EvInterface.getInterface().IGetBWPProtectStatusInfo()
        val docInfo = mDocInfo!!
        var dialogType: ActionType? = null
        var needUpdateActionBar = false

        if (status == 0/* UNPROTECTED*/) {
            val protectedfile: File = PLFile(docInfo.getPath())
            if (protectedfile.exists() && !B2BConfig.IsEmulator()) {
                // On scoped storage a path alone cannot show write access, so the original Uri's
                // grant and document flags decide. Without a write grant, or with none of the flag
                // conditions met, the read-only popup is shown.
                if (Utils.isAboveQWithNonStorageLegacy() && docInfo.getOriginalUri() != null) {
                    // 경로만으로는 쓰기 여부를 알 수 없으므로 원 Uri의 권한과 문서 플래그로 확인한다.
                    val accessInfo = k_2.i(applicationContext, docInfo.getOriginalUri())
                    val context = accessInfo.b0 as Context
                    val uri = accessInfo.c0 as Uri
                    if (context.checkCallingOrSelfUriPermission(
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val mime = RoomQueries.queryForString(
                            context,
                            uri,
                            DocumentsContract.Document.COLUMN_MIME_TYPE
                        )

                        // Flags stay 0 when the query fails or returns no row, so none of the
                        // capability tests below can pass.
                        var flags: Long = 0
                        var cursor: Cursor? = null
                        try {
                            cursor = context.contentResolver.query(
                                uri,
                                arrayOf(DocumentsContract.Document.COLUMN_FLAGS),
                                null,
                                null,
                                null
                            )
                            if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                                flags = cursor.getLong(0)
                            }
                        } catch (e: Exception) {
                            Log.w("DocumentFile", "Failed query: $e")
                        } finally {
                            RoomQueries.closeQuietly(cursor)
                        }
                        val docFlag = flags.toInt()
                        // Writable when the document supports delete or write, or is a directory
                        // that supports create. The MIME type must be known in every case.
                        if (!TextUtils.isEmpty(mime) && ((docFlag and DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 ||
                                DocumentsContract.Document.MIME_TYPE_DIR == mime && (docFlag and DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0 ||
                                !TextUtils.isEmpty(mime) && (docFlag and DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0)
                        ) {
                            return
                        }
                    }
                    showReadOnlyPopup()
                } else {
                    // Outside scoped storage, plain file writability decides.
                    if (!protectedfile.canWrite()) {
                        showReadOnlyPopup()
                    }
                }
            }
        } else {
            // Everything after the last dot, e.g. "a/b.docx" gives "docx". With no dot,
            // lastIndexOf returns -1 and the whole path is used.
            val scPassword = docInfo.getPath().substring(docInfo.getPath().lastIndexOf(".") + 1)
            if (B2BConfig.USE_EDITOR_FOR_ENCRYPTED_DOC(scPassword)) {
                if (!PasswordDialogFragment.useSavedPassword) {
                    dialogType = null
                } else {
                    dialogType = ActionType.PROTECT_READ_ONLY
                    needUpdateActionBar = true
                }
            } else {
                // Bit precedence: 0x04 or 0x20 gives read-only, otherwise 0x08 gives
                // write-password, otherwise 0x02 gives read-password. The saved password is
                // discarded when read-only applies without 0x08.
                if ((status and 0x04) == 0x04 || (status and 0x20) == 0x20) {
                    dialogType = ActionType.PROTECT_READ_ONLY
                    needUpdateActionBar = true
                    if ((status and 0x08) != 0x08) PasswordDialogFragment.useSavedPassword = false
                } else if ((status and 0x08) == 0x08) dialogType =
                    ActionType.WRITE_PASSWORD_ONLY
                else if ((status and 0x02) == 0x02) dialogType = ActionType.READ_PASSWORD_ONLY
                // In this branch the action bar is always refreshed, even when no bit matched and
                // no dialog is chosen.
                needUpdateActionBar = true
            }

            if (needUpdateActionBar) {
                docInfo.setHasLayout(true)
                mainActionBar.updateActionBar(ViewAction.UPDATE_ACTIONBAR_PASSWORD)
            }

            // The popup also depends on the device configuration, and it is never stacked on an
            // already open broken-file or RTL-table read-only dialog.
            if (dialogType != null && B2BConfig.USE_ReadOnlyPopup()) {
                if (!B2BConfig.USE_BlackBerryApp() || PasswordDialogFragment.useSavedPassword || !B2BConfig.USE_BinaryDoc(
                        scPassword
                    )) {
                    if (!isCreatedDialog(ActionType.BROKEN_FILE_READ_ONLY)
                        && !isCreatedDialog(ActionType.RTL_TABLE_READ_ONLY)
                    ) {
                        onDialog(dialogType, docInfo.getDocTypeCode())
                    }
                }
            }
        }
    }

    /**
     * Built-in defaults apply only when nothing is stored under "<type>-width" or "<type>-color".
     * An unknown pen type falls back to color 0 and width -1.
     */
    private fun getPenSettingPreference(penType: String): Bundle {
        var color: Long = 0
        var width = -1

        when (penType) {
            "highlighter" -> {
                // parseColor returns a signed ARGB int, and toLong sign-extends it: "#FFFF00" is
                // 0xFFFFFF00, which is -256 as an Int and stays -256 as a Long, not 4294967040.
                color = Color.parseColor("#FFFF00").toLong()
                width = 31
            }

            "ink" -> {
                color = Color.parseColor("#FF0000").toLong()
                width = 31
            }

            "ruler" -> {
                color = Color.parseColor("#000000").toLong()
                width = 5
            }
        }

        val bundle = AppUtils.createStringBundle("type", penType)

        bundle.putInt(
            "width",
            RuntimeConfig.getInstance()
                .getIntPreference(context, "$penType-width", width)
        )
        bundle.putLong(
            "color",
            RuntimeConfig.getInstance().getLongPreference(context, "$penType-color", color)
        )

        return bundle
    }

    /**
     * Codes other than 2, 3, 5 and 9 get the word status bar color.
     */
    private fun getStatusBarColor(docType: Int): Int {
        val res = when (docType) {
            2 -> {
                R.color.sheet_statusbar_color
            }

            3 -> {
                R.color.slide_statusbar_color
            }

            5 -> {
                R.color.pdf_statusbar_color
            }

            9 -> {
                R.color.image_statusbar_color
            }

            else -> R.color.word_statusbar_color
        }
        return res
    }

    /**
     * Only caret states 1 and 2 count as enabled.
     */
    private fun isEnableCaret(): Boolean {
        val objInfo = EvInterface.getInterface().IGetCaretInfo_Editor()
        return objInfo.bCaret == 1 || objInfo.bCaret == 2
    }

    /**
     * Needs the gesture controller to be set. Only the listed object type codes are enabled; every
     * other code is not.
     */
    private fun isEnableObject(): Boolean {
        val nObjType = mGestureCtrl!!.helper.getObjectType()
        val isEnable = nObjType == 1 ||
                nObjType == 4 ||
                nObjType == 15 ||
                nObjType == 96 ||
                nObjType == 196 ||
                nObjType == 512 ||
                nObjType == 6 ||
                nObjType == 7
        return isEnable
    }

    /**
     * Admins are scanned only until the first profile owner is found. The managed-profile check
     * runs regardless, and any exception makes the whole answer false.
     */
    @SuppressLint("NewApi")
    private fun isManagedProfile(): Boolean {
        var packageName: String?
        var isProfileOwnerApp = false
        var isManageProfile = false
        val packageList: MutableList<ComponentName?>?
        try {
            val mgr: DevicePolicyManager =
                getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            packageList = mgr.getActiveAdmins()
            if (packageList != null) {
                var i = 0
                while (i < packageList.size && !isProfileOwnerApp) {
                    val profile = packageList.get(i)
                    packageName = profile?.getPackageName()
                    isProfileOwnerApp = mgr.isProfileOwnerApp(packageName)
                    CMLog.d(
                        LOG_CAT,
                        "[isManagedProfile] packageName :$packageName, isProfileOwnerApp :$isProfileOwnerApp"
                    )
                    i++
                }
            }
            val um: UserManager =
                getSystemService(Context.USER_SERVICE) as UserManager
            isManageProfile = um.isManagedProfile()
            CMLog.d(
                LOG_CAT,
                "[isManagedProfile] isManagedProfile : $isManageProfile"
            )
        } catch (e: Exception) {
            CMLog.trace(e.getStackTrace())
            isManageProfile = false
            isProfileOwnerApp = false
        }

        return isProfileOwnerApp || isManageProfile
    }

    /**
     * The match ignores case using the default locale, and a path without an extension is never
     * exportable.
     */
    private fun isSupportExportPdf(path: String): Boolean {
        val ext = FileUtils.getFileExt(path)
        if (TextUtils.isEmpty(ext)) return false

        val extLower = ext.lowercase(Locale.getDefault())
        return if (extLower.compareTo("doc") == 0) true
        else if (extLower.compareTo("docx") == 0) true
        else if (extLower.compareTo("ppt") == 0) true
        else if (extLower.compareTo("pptx") == 0) true
        else if (extLower.compareTo("xls") == 0) true
        else extLower.compareTo("xlsx") == 0
    }

    /**
     * Runs once per read-mode change: the listener detaches itself and the in-progress flag is
     * cleared.
     */
    private fun onReadModeSurfaceChanged(readMode: Boolean, width: Int, height: Int) {
        val listener = mSurfaceChangedListener
        if (listener != null) {
            (mSurfaceView as EvBaseView).removeOnSurfaceChangedListener(listener)
        }
        mSurfaceChangedListener = null
        mIsChangingReadMode = false
    }

    /**
     * The surface background is cleared after the mode switch so the document rendering shows
     * through.
     */
    private fun applyReadModeByCommand(readMode: Boolean) {
        changeReadMode(readMode)
        mSurfaceView!!.setBackgroundResource(0)
    }

    private fun onCameraPermissionResult(requestCode: Int, granted: Boolean) {
        cameraStart(requestCode, granted)
    }

    private fun runPrint() {
        mPrintHelper!!.doPrint()
    }

    /**
     * The pending action runs only on grant; a denial leaves it unrun.
     */
    private fun onPermissionGranted(granted: Boolean) {
        if (granted) {
            mGrantedRunnable!!.run()
        }
    }

    /**
     * startForegroundService requires API 26 or later, and the service must promote itself to the
     * foreground shortly after it starts. The projection consent result travels under "INTENT".
     */
    private fun startCaptureService(data: Intent) {
        val captureServiceIntent = Intent(
            applicationContext,
            MediaCaptureService::class.java
        )
        captureServiceIntent.setAction("action_start")
        captureServiceIntent.putExtra("INTENT", data)
        applicationContext.startForegroundService(captureServiceIntent)
    }

    companion object {

        private fun noOpPrint() {}

        /**
         * Checks only whether the manifest declares the camera permission, not whether it is
         * granted. Any lookup failure reports false.
         */
        @JvmStatic
        fun isCameraPermissionDeclared(context: Context): Boolean {
            try {
                val pi =
                    context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_PERMISSIONS
                    )
                if (pi.requestedPermissions == null) {
                    return false
                } else {
                    for (p in pi.requestedPermissions!!) {
                        if (Manifest.permission.CAMERA == p) {
                            return true
                        }
                    }
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

    }
}
