/*
 * Base fragment for document screens that connects the ribbon, action bar, drawer and options menu
 * to the document engine reached through EvInterface. Commands go through onCommand: ids
 * containing ".Ui" go to a FragmentActionRouter and all others go to the EvCommandRegistry.
 * getEnabled, getSelected and getProperties answer the ribbon's state queries along the same two
 * paths. Engine callbacks come back through onActivityEvent, onActivityMsgProc and onDrawBitmap,
 * which redraw the surface view and refresh the ribbon. onActivityCreated must run first because
 * it builds the shared state (doc info, surface view, presenter, both command managers, ribbon),
 * and onDestroy releases it again.
 */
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
import androidx.activity.result.contract.ActivityResultContracts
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
import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privenex.office.EventCategory
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface
import com.privenex.sdk.InterfaceManager
import unnamed.SingletonHolder
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import com.privenex.common.progress.ProgressType
import com.privenex.office.ActionMode2
import com.privenex.sdk.IUserCustomDialog
import app.editor.StaticTaskRunner
import unnamed.EditAction
import unnamed.KeyboardUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListView
import com.privenex.document.sheet.SheetEditorFragment
import com.privenex.office.baseframe.EvBaseViewerFragment
import com.privenex.polariswidget.ribbon.RibbonBuilder
import com.privenex.polariswidget.ribbon.RibbonStyle
import logging.TraceLog
import unnamed.DocumentViewInfo
import unnamed.PopoverListAdapter
import android.os.IBinder
import android.view.Menu
import com.google.android.material.navigation.NavigationView
import com.privenex.office.DocCommand
import com.privenex.office.SaveType
import com.privenex.branovex.api.OfficeView
import com.privenex.sdk.IUserCustomActivity
import com.privenex.sdk.IUserCustomCallBack
import unnamed.ActionBarMenuManager
import app.ui.dialog.BaseDialogFragment
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import unnamed.ReplaceBarController
import unnamed.ClipboardCache
import unnamed.ClipboardHelper
import unnamed.ShareType
import com.privenex.branovex.ResourceIds
import android.view.KeyEvent
import android.view.MenuItem
import com.privenex.engine.api.edit.EditAPI
import com.privenex.office.PhBaseDefine.ActivityMsg
import com.privenex.sdk.IAddSnackBar
import com.privenex.sdk.IUserCustomMenu
import menu.MenuController
import app.search.OnlineSearchDialog
import snackbar.SnackBarItem
import unnamed.AppClipboardManager
import unnamed.InstanceManager
import unnamed.SharedHost
import android.content.res.ColorStateList
import app.crash.AppHelper
import com.privenex.office.FindState
import com.privenex.office.evengine.EV
import com.privenex.office.evengine.EvShapeInfoCollector
import unnamed.PrimitiveRegistry
import android.util.DisplayMetrics
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import unnamed.AbstractDocActionBarController
import java.util.Objects

/**
 * Base class of the document fragments.
 *
 * Handles events from the ribbon, commands and the mouse.
 */
/**
 *
 * All Office Fragment.
 *
 */
abstract class DocumentFragment : CommonFragment(), ResStringProvider, BitmapRenderer, BranoVexOpenInfoInterface.OpenInfoInterface, ActivityMessageListener, CommandListener, RibbonListener, AltKeyListener, RibbonDropDownListener, CalculatorListener, OnNavigationItemSelectedListener {

    /**
     * Optional rule set consulted by getEnabled. A disabled state of 2 switches a command off
     * outright, and a command state other than 2 turns an engine result code of 2 back into
     * enabled. onOpenComplete tells it about document and selection changes.
     */
    @JvmField protected var mCommandEnableRule: CommandStateChecker? = null
    /**
     * Presenter for the open document; events, clipboard, view mode and document commands go
     * through it. The abstract initDocFunction must assign it, because onActivityCreated
     * dereferences it right afterwards. onDestroy releases it and sets it to null, so code that
     * can run after destroy has to check it.
     */
    @JvmField protected var mDocFunction: DocViewPresenter? = null
    /**
     * State of the open document, taken from the surface view by onCreateBaseExt. Most handlers
     * dereference it with !!, so it must be set before the later steps of onActivityCreated run. A
     * NullPointerException during creation aborts the open.
     */
    @JvmField protected var mDocInfo: PhDocViewInfo? = null
    /**
     * Runs and queries engine commands, which are the ids without ".Ui". onActivityCreated assigns
     * the registry singleton, and the document-closed event (ordinal 5) clears its commands.
     */
    @JvmField protected var mEvCommandManager: EvCommandRegistry? = null
    /**
     * Gesture controller whose helper reports the selected object type, object mode and selection
     * data used in command arguments and enable checks. onActivityCreated also installs it as the
     * presenter's point array listener, and onDestroy releases it.
     */
    @JvmField protected var mGestureCtrl: GestureController? = null
    /**
     * Set by the save dialogs and exit paths. showSaveDialogChoice and saveDialogClick finish the
     * fragment right after setting it when it became true.
     */
    @JvmField protected var mIsBackPressSave: Boolean = false
    /**
     * Makes onSyncEngineBitmap run only once per open. getBitmap sets it on the first request that
     * is not for the surface, and the document-closed event clears it again.
     */
    @JvmField protected var mIsBitmapReady: Boolean = false
    /**
     * True when the launching intent carries a "search-key" extra. While true, onSyncEngineBitmap
     * leaves the open progress running. finish resets it.
     */
    @JvmField protected var mIsContentSearch: Boolean = false
    /**
     * Set when onActivityCreated fails with a NullPointerException. onDestroy then returns right
     * after resetting the saved password, so nothing of the engine side is released.
     */
    @JvmField protected var mIsNotDocInfoInit: Boolean = false
    /**
     * Read through isSaveAndFinish. The save-and-close paths set it together with
     * mIsBackPressSave.
     */
    @JvmField protected var mIsSaveAndFinish: Boolean = false
    /**
     * Records that entering read mode switched an editable document into view mode, so that
     * leaving read mode switches it back. A document that was already in view mode, or is
     * read-only, keeps its mode in both directions.
     */
    private var mNeedRestoreEditMode: Boolean = false
    /**
     * Last system night-mode state applied to the UI. onUiModeChanged repaints only when the new
     * state differs from it, and then stores the new state.
     */
    @JvmField protected var mIsUINightMode: Boolean = false
    /**
     * Runs printing. Its fragment's activity also gets its orientation lock released when request
     * code 15 returns.
     */
    @JvmField protected var mPrintHelper: DocumentPrinter? = null
    /**
     * Ribbon used on tablets. Phones use mRibbonPanel instead. initRibbonUI builds only one of the
     * two, chosen by Utils.isTablet, and the other methods pick the same one with the same check.
     */
    @JvmField protected var mRibbonBar: RibbonBar? = null

    //view
    @JvmField protected var mRibbonPanel: RibbonPanel? = null
    /**
     * Keeps the ribbon controls in step with the document. update refreshes the controls, mode and
     * sheetFlag feed command arguments and enable checks, and level selects the simple (1) or
     * category (0) ribbon. Between startRibbonUpdate and stopRibbonUpdate it listens to engine
     * notifications.
     */
    @JvmField protected var mRibbonUpdateHelper: RibbonUpdateHelper? = null
    /**
     * View the engine renders into. Drawing, clip regions, action modes and focus all go through
     * it. onDestroy sets it to null.
     */
    @JvmField protected var mSurfaceView: PhSurfaceView? = null
    /**
     * Router for ".Ui" commands. onActivityCreated creates it with an empty handler cache. The
     * cache is cleared when the document closes, and onDestroy drops the router.
     */
    @JvmField protected var mUiCommandManager: FragmentActionRouter? = null

    private val LOG_CAT: String = "DocumentFragment"

    /**
     * Set when the user confirms saving in the app-close dialog, just before the save is started.
     */
    @JvmField protected var mIsSaveBeforeAppClose: Boolean = false
    /**
     * Colour mode last pushed to the engine. setNightModeInDoc returns early when the requested
     * mode equals it, so repeated calls with the same mode do no engine work.
     */
    @JvmField protected var mIsEngineNightMode: Boolean = false
    /**
     * True while the running save is a temporary save, as set by onBeforeSave. While it is set,
     * onDrawBitmap does not ask for the document bitmap on command 262.
     */
    var isTempSave: Boolean = false

    /**
     * Message id that documentHandleMessage handles by clearing the surface background.
     * setSurfaceViewBackgroundChanged sends the same value as the literal 2, 500 ms later.
     */
    private val MSG_SURFACE_VIEW_BG_CHANGED: Int = 2
    /**
     * Open start time from the intent's "key_open_start_time" extra, or 0 when absent. It is used
     * for the timing traces of onCreate and onTotalLoadComplete.
     */
    @JvmField protected var mStartTime: Long = 0

    /**
     * Window focus as last recorded by onWindowFocusChanged. It is only updated while doc info
     * exists and its isModified flag is false.
     */
    @JvmField protected var mIsOfficeFocus: Boolean = false

    /**
     * Observer state before any other is assigned: disabled and not visible.
     */
    @JvmField protected var mUiObserver: UiObserver = OptionFlags().apply {
        enabled = false
        visible = false
    }

    /**
     * Action to run once the camera permission request is granted. checkCameraPermission stores it
     * before launching the request, and onPermissionGranted runs it. A denied request leaves it
     * unused.
     */
    private var mGrantedRunnable: Runnable? = null

    /**
     * Marks that mWatermarkImagePath now holds a picked or captured image. getProperties hands the
     * path out once for the watermark image command and then clears both values.
     */
    private var mSuccessGetWatermarkImage: Boolean = false

    /**
     * 워터마크 이미지 패스를 얻기 위해서 사용된다.
     */
    private var mWatermarkImagePath: String? = null

    /**
     * 슬라이드 배경이미지 패스를 얻기 위해서 사용된다.
     */
    private var mSlideBackgroundImagePath: String? = null
    /**
     * Set by doExit on phones. The next onBackPressed then skips collapsing an expanded ribbon
     * panel, goes on to the save and finish steps, and clears the flag.
     */
    @JvmField protected var mIsActionbarExitEvent: Boolean = false;

    // disable ribbon list
    private val mRibbonCategoryDisableList = ArrayList<String>()
    /**
     * Per-category lists of control ids hidden from the ribbon. Together with
     * mRibbonCategoryDisableList it is rebuilt by initDisableRibbon and handed to RibbonBuilder.
     */
    private val mRibbonControlDisableList = HashMap<String, ArrayList<String>>()
    /**
     * Pen mode name: "highlighter", "ink" or "ruler". isNeedUpdatePenSetting compares it with the
     * surface action mode, and prepareCommandParams sends it with the finger-drawing lock command.
     * Any other value makes isNeedUpdatePenSetting return false.
     */
    @JvmField protected var mFingerDrawingPrevPenMode = "ink";

    /**
     * When false, onWindowFocusChanged does not resize the engine screen. Action bar event 34
     * clears it while the search progress shows, and event 35 sets it again.
     */
    private var mCanChangeFocus = true

    /**
     * Insert-type codes in the order cameraStart uses them: 0 common picture, 1 word design, 2
     * slide background, 3 camera video. cameraStart and the permission calls use the literal
     * numbers rather than these fields, and cameraStart has no case for 4 or 5.
     */
    private val mCommonCameraPicture = 0
    private val mWordDesignCamera = 1
    private val mSlideBackgroundCamera = 2
    private val mSlideCameraVideo = 3
    @JvmField protected val mSlideBlankCamera = 4
    @JvmField protected val mSlideBlankVideo = 5

    /**
     * Calculator created by initCalculator and cleared by onCalculatorDismiss. Whether a
     * calculator is showing is decided by the child fragment tag, not by this field.
     */
    private var mCalculatorFragment: CalculatorDialogFragment? = null

    /**
     * Main-looper handler that holds the fragment weakly. Delayed messages and posted runnables go
     * through it. onDestroy removes all of them before setting it to null.
     */
    @JvmField protected var mDocHandler: FragmentHandler? = FragmentHandler(this)

    /**
     * Handles the dialog shown when back is pressed before loading has completed. Only the
     * positive button finishes; any other button keeps the document open.
     */
    private val mInCompleteFinishClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        finish()
    }

    /**
     * The CSV save dialog's positive button saves through the same ON_SAVE event as the menu.
     * Other buttons do nothing.
     */
    private val mSaveCSVClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0)
    }

    /**
     * Save-as counterpart of the CSV listener above, used by showCSVSaveAsDialog.
     */
    private val mSaveAsCSVClickListener = DialogInterface.OnClickListener { _, which ->
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return@OnClickListener
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
    }

    /**
     * Listener that changeReadMode registers for the next surface change. onReadModeSurfaceChanged
     * unregisters it and ends the read-mode switch.
     */
    private var mSurfaceChangedListener: EvBaseView.SurfaceChangedListener? = null

    /**
     * True from changeReadMode until the surface reports its next change.
     */
    private var mIsChangingReadMode: Boolean = false

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created. The result goes to onPermissionGranted.
     */
    protected val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermissionGranted(granted) }

    /**
     * Handles the dialog shown before the app closes. Positive marks a back-press save that
     * finishes afterwards and starts ON_SAVE. Negative closes every activity without saving. Any
     * other button does nothing.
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

    /**
     * Shortcut that queries with a fresh, empty argument bundle.
     */
    override fun getProperties(command: String): Bundle {
        return getProperties(command, Bundle())
    }

    /**
     * Builds the property bundle the ribbon reads for a command. The arg bundle is filled in place
     * with doc type, format, object type and contextual type. A few commands are then answered by
     * the UI router or computed here. Everything else goes to the engine registry, and a missing
     * registry or missing extras gives an empty Bundle.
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

        // The DML flag reads false when the helper, its zoom info or the isDml value is missing.
        if (command.equals(CommandIds.DML_STATE, ignoreCase = true)) {
            val helper = mGestureCtrl?.helper
            val info = helper?.zoomInfo
            val isKeepRatio: Boolean = info?.isDml ?: false
            arg.putBoolean("dml", isKeepRatio)
        }

        if (mUiCommandManager != null) {
            // The watermark path is handed out only once. After a successful pick or capture it is
            // attached to this answer and then cleared, so a second query returns the router's
            // bundle without a path.
            if (command.equals(CommandIds.WATERMARK_IMAGE, ignoreCase = true)) {
                bundle = mUiCommandManager!!.fetch(command, arg).extras

                if (mSuccessGetWatermarkImage) {
                    bundle.putString("path", mWatermarkImagePath)

                    mWatermarkImagePath = null
                    mSuccessGetWatermarkImage = false
                }
                return bundle
            } else if (command.equals(CommandIds.SLIDE_BACKGROUND_IMAGE, ignoreCase = true) ||
                command.equals(CommandIds.SLIDE_BACKGROUND_IMAGE_FILL, ignoreCase = true)) {
                // The slide background path is attached on every query but cleared afterwards.
                // Later queries carry a null path until a new pick or capture sets it again.
                bundle = mUiCommandManager!!.fetch(command, arg).extras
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
                // putAll copies the caller's arguments over the router's extras, so a key present
                // in both ends up with the caller's value.
                bundle.putAll(arg)
                return bundle
            } else if (command.equals(CommandIds.PDF_HYPERLINK, ignoreCase = true)) {
                // Answered locally. The "hyperlink-bookmark" flag is false only when the object
                // mode maps to 1, 2 or 3 through the generated switch map, which the code treats
                // as a text object.
                bundle = Bundle()
                var isTextObject = false
                when (ObjectTypeSwitch.`$SwitchMap$unnamed$D6`[mGestureCtrl!!.helper.objectMode.ordinal]) {
                    1, 2, 3 -> isTextObject = true
                }
                bundle.putBoolean("hyperlink-bookmark", !isTextObject)
                return bundle
            }
        }
        // Reached for every command not matched above, and for every command while the UI router
        // is missing.
        return mEvCommandManager?.queryCommand(command, arg)?.extras ?: Bundle()
    }

    /**
     * Runs a ribbon or menu command and returns its result. Tab switches into or out of the pen
     * tab are consumed first. Otherwise the arguments are filled by prepareCommandParams, and the
     * id picks the target: ids containing ".Ui" go to the UI router, all others to the engine
     * registry. A missing target leaves the result as none.
     */
    override fun onCommand(commandId: String, args: Bundle?): ActionResult? {
        if (TextUtils.isEmpty(commandId)) {
            return ActionResult.none()
        }

        // A null argument bundle becomes an empty one, so the handlers below can always write into
        // it.
        val data = args ?: Bundle()

        // Tab changes carry "oldTabId" and "newTabId". When handleRibbonTabChangeCommand consumes
        // one, the command itself is not run.
        if (handleRibbonTabChangeCommand(data)) {
            return ActionResult.handledEmpty()
        }

        prepareCommandParams(commandId, data)

        var result = ActionResult.none()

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

        // A dispatched result refreshes the ribbon unless its extras set "skip_ribbon_update". A
        // result that was not dispatched never refreshes it.
        if (result != null && result.dispatched) {
            val skipRibbonUpdate = result.extras?.getBoolean("skip_ribbon_update") ?: false
            if (!skipRibbonUpdate) {
                mRibbonUpdateHelper?.update("")
            }
        }

        return result
    }

    /**
     * Asks the system for screen-capture consent. The answer returns to onActivityResult with
     * request code 5096. There, on Android O and later, onResultScreenCapture runs after 250 ms;
     * on older versions it runs at once. Every failure here only shows the unknown-error toast.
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
            // Checks that some activity can take the intent before starting it, so the user gets a
            // toast instead of an ActivityNotFoundException.
            if (!UriUtils.isAvailableIntent(applicationContext, captureIntent)) {
                ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
            } else startActivityForResult(captureIntent, 5096)
        } catch (e: Exception) {
            CMLog.trace(e.getStackTrace())
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    /**
     * Presence test by tag on the child fragment manager. isShowingCalculator uses it with the
     * calculator class name as the tag.
     */
    private fun checkChildFragment(tag: String): Boolean {
        return childFragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Shows the read-only or password dialog that fits the engine's protection status. Status 0
     * means the file itself is checked for write access. Any other status counts as protected, and
     * its bits choose the dialog and whether the action bar's password state is refreshed.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun checkProtectDocument() {
        val status = EvInterface.getInterface().IGetBWPProtectStatusInfo()
        val docInfo = mDocInfo!!
        var dialogType: ActionType? = null
        var needUpdateActionBar = false

        if (status == 0/* UNPROTECTED*/) {
            val protectedfile: File = PLFile(docInfo.getPath())
            // A file that does not exist, or running on an emulator, skips the write check
            // entirely.
            if (protectedfile.exists() && !B2BConfig.IsEmulator()) {
                if (Utils.isAboveQWithNonStorageLegacy() && docInfo.getOriginalUri() != null) {
                    // 경로만으로는 쓰기 여부를 알 수 없으므로 원 Uri의 권한과 문서 플래그로 확인한다.
                    val context: Context = applicationContext
                    val uri: Uri = docInfo.getOriginalUri()
                    // Without write permission on the original Uri, no flags are queried and the
                    // read-only popup follows.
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

                        // flags stays 0 when the query throws or returns no usable row. Every flag
                        // test below then fails and the read-only popup is shown.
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
                        // The document counts as editable, and the method returns without a popup,
                        // when the MIME type is known and the flags allow delete or write, or when
                        // it is a directory that allows creating children.
                        if (!TextUtils.isEmpty(mime) && ((docFlag and DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 ||
                                DocumentsContract.Document.MIME_TYPE_DIR == mime && (docFlag and DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0 ||
                                !TextUtils.isEmpty(mime) && (docFlag and DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0)
                        ) {
                            return
                        }
                    }
                    showReadOnlyPopup()
                } else {
                    if (!protectedfile.canWrite()) {
                        showReadOnlyPopup()
                    }
                }
            }
        } else {
            // The text after the last dot of the path is passed to the B2BConfig checks below. A
            // path without a dot gives lastIndexOf -1, so the whole path is passed.
            val scPassword = docInfo.getPath().substring(docInfo.getPath().lastIndexOf(".") + 1)
            // When the editor is allowed for this kind of encrypted document, a dialog is chosen
            // only while a saved password is in use.
            if (B2BConfig.USE_EDITOR_FOR_ENCRYPTED_DOC(scPassword)) {
                if (!PasswordDialogFragment.useSavedPassword) {
                    dialogType = null
                } else {
                    dialogType = ActionType.PROTECT_READ_ONLY
                    needUpdateActionBar = true
                }
            } else {
                // Bits are tested in priority order. 0x04 or 0x20 gives the read-only dialog,
                // otherwise 0x08 the write-password dialog, otherwise 0x02 the read-password
                // dialog. Example: status 0x0C has 0x04 set and shows read-only; since 0x08 is
                // also set, the saved-password flag is kept. Status 0x04 alone clears it.
                if ((status and 0x04) == 0x04 || (status and 0x20) == 0x20) {
                    dialogType = ActionType.PROTECT_READ_ONLY
                    needUpdateActionBar = true
                    if ((status and 0x08) != 0x08) PasswordDialogFragment.useSavedPassword = false
                } else if ((status and 0x08) == 0x08) dialogType =
                    ActionType.WRITE_PASSWORD_ONLY
                else if ((status and 0x02) == 0x02) dialogType = ActionType.READ_PASSWORD_ONLY
                // This assignment sits outside the if chain, so in this branch the action bar is
                // refreshed even when no bit matched.
                needUpdateActionBar = true
            }

            if (needUpdateActionBar) {
                docInfo.setHasLayout(true)
                mainActionBar.executeCommand(ViewAction.UPDATE_ACTIONBAR_PASSWORD)
            }

            // The dialog appears only when one was chosen, read-only popups are enabled, and no
            // broken-file or RTL-table read-only dialog is already up. When the first app flag is
            // on, a document that USE_BinaryDoc matches is also skipped unless a saved password is
            // in use.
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
     * Builds the pen setting bundle (type, width, color) used by updatePenSetting. Stored
     * preferences keyed "<type>-width" and "<type>-color" take priority. Without them, highlighter
     * and ink default to width 31 and ruler to width 5. Any other type, including "none", defaults
     * to width -1 and color 0.
     */
    private fun getPenSettingPreference(penType: String): Bundle {
        var color: Long = 0
        var width = -1

        when (penType) {
            "highlighter" -> {
                // parseColor returns a signed ARGB int, and widening it to Long keeps the sign.
                // Yellow becomes -256, and that value is stored when no preference exists.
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
     * Maps a document type code to a status bar colour resource. Every code without its own case,
     * including 1, gets the word colour.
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
     * True for a caret state of 1 or 2; any other value counts as no caret.
     */
    private fun isEnableCaret(): Boolean {
        val objInfo = EvInterface.getInterface().IGetCaretInfo_Editor()
        return objInfo.bCaret == 1 || objInfo.bCaret == 2
    }

    /**
     * The keypad button is enabled only for the listed object types. mGestureCtrl must already be
     * set.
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
     * True when any active device admin is a profile owner, or when the current user is a managed
     * profile. Any exception during these checks gives false. The picture intents use the result
     * to skip the chooser.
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
                // Stops at the first admin that is a profile owner; later admins are not checked.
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
     * Only doc, docx, ppt, pptx, xls and xlsx sources qualify, compared after lowercasing. A path
     * without an extension returns false.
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
     * Called by the one-shot listener that changeReadMode installs. It unregisters that listener
     * and ends the read-mode switch. The reported mode and size are not used.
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
     * Posted by changeReadModeByCommand. It switches the mode and then removes the transparent
     * background set before the post.
     */
    fun applyReadModeByCommand(readMode: Boolean) {
        changeReadMode(readMode)
        mSurfaceView!!.setBackgroundResource(0)
    }

    /**
     * The copy/paste step's result: whether the document goes on in edit mode.
     */
    private fun onInitResult(isEditMode: Boolean?) {
        // A null result counts as not edit mode.
        doChangeActionMode(isEditMode == true)
    }

    /**
     * Passes the permission outcome on to cameraStart, with the request code used as the insert
     * type.
     */
    private fun onCameraPermissionResult(requestCode: Int, granted: Boolean?) {
        cameraStart(requestCode, granted)
    }

    private fun runPrint() {
        mPrintHelper!!.doPrint()
    }

    /**
     * A denied request does nothing, and the stored action is left unused.
     */
    private fun onPermissionGranted(granted: Boolean) {
        if (granted) {
            mGrantedRunnable!!.run()
        }
    }

    /**
     * Starts the capture service in the foreground, with the consent result in the "INTENT" extra.
     * onActivityResult stops it with "action_stop" only for a 5096 result that is neither OK nor
     * canceled.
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

    /**
     * Static entry points that forward to private members, so other classes holding a fragment
     * reference (dialog listeners, runnables, callbacks) can reach them.
     */
    companion object {

        private fun noOpPrint() {}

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


        @JvmStatic
        fun handleSaveDialogButton(fragment: DocumentFragment, isClose: Boolean, dialog: DialogInterface, which: Int) {
            fragment.saveDialogClick(isClose, dialog, which)
        }

        @JvmStatic
        fun handleScreenCaptureResult(fragment: DocumentFragment, mediaProjection: MediaProjection, virtualDisplay: VirtualDisplay, width: Int, height: Int, imageReader: ImageReader) {
            fragment.saveScreenCapture(mediaProjection, virtualDisplay, width, height, imageReader)
        }

        @JvmStatic
        fun runPrintTask(fragment: DocumentFragment) {
            fragment.runPrint()
        }

        @JvmStatic
        fun runStaticPrintTask() {
            // Calls an empty function; nothing is printed through this entry.
            noOpPrint()
        }

        @JvmStatic
        fun runPenDrawPanelClick(fragment: DocumentFragment) {
            fragment.penDrawPanelClick()
        }

        @JvmStatic
        fun runPenDrawBarClick(fragment: DocumentFragment) {
            fragment.penDrawBarClick()
        }

        @JvmStatic
        fun handleActivityResultIntent(fragment: DocumentFragment, data: Intent?) {
            // The intent must not be null.
            fragment.startCaptureService(data!!)
        }

        @JvmStatic
        fun runInlinePasteMenu(fragment: DocumentFragment) {
            fragment.runInlinePaste()
        }

        @JvmStatic
        fun handleInitResult(fragment: DocumentFragment, isEditMode: Boolean?) {
            fragment.onInitResult(isEditMode)
        }

        @JvmStatic
        fun handleShowSaveDialogChoice(fragment: DocumentFragment, isFinish: Boolean, dialog: DialogInterface, which: Int) {
            fragment.showSaveDialogChoice(isFinish, dialog, which)
        }

        @JvmStatic
        fun handleCameraPermissionResult(fragment: DocumentFragment, permissionResult: Int, params: Boolean?) {
            fragment.onCameraPermissionResult(permissionResult, params)
        }

        @JvmStatic
        fun handleReadModeCommand(fragment: DocumentFragment, isReadMode: Boolean) {
            fragment.applyReadModeByCommand(isReadMode)
        }

    }

    /**
     * Logs the clipboard text, pastes into the document using its type code, then reports the same
     * text to the SDK copy-paste callback.
     */
    private fun runInlinePaste() {
        val tag = B2BConfig.COMPANY.toString()
        val builder = StringBuilder("performPaste call, ")
        val helper = mDocFunction!!.clipboardHelper
        TraceLog.appendAndLog(builder, helper?.text, tag)
        val docFunction = mDocFunction
        val docType = mDocInfo!!.docTypeCode
        // With no clipboard helper, nothing is pasted, but afterPaste is still called with null.
        docFunction!!.clipboardHelper?.paste(docType)
        InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterPaste(
            mDocFunction!!.clipboardHelper?.text
        )
    }

    /**
     * Neutral only records the choice. Positive records it and finishes when a finish was asked
     * for. Other buttons are ignored.
     */
    private fun showSaveDialogChoice(
        isFinish: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            setBackPressSave(isFinish)
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            setBackPressSave(isFinish)
            if (mIsBackPressSave) finish()
        }
    }

    /**
     * Here neutral records the choice and finishes when asked. Positive starts the save through
     * onClickSaveDialog, which decides how to save and finish.
     */
    private fun saveDialogClick(
        isFinish: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            setBackPressSave(isFinish)
            if (mIsBackPressSave) finish()
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            onClickSaveDialog(isFinish)
        }
    }

    /**
     * Simulates a tap on the "SwFingerDrawing" control of the tablet ribbon bar.
     */
    private fun penDrawBarClick() {
        mRibbonBar!!.performControlClick("SwFingerDrawing")
    }

    /**
     * Phone counterpart: the same tap on the ribbon panel.
     */
    private fun penDrawPanelClick() {
        mRibbonPanel!!.performControlClick("SwFingerDrawing")
    }

    /**
     * Chooses the home button action from the menu manager's mode, or 0 when there is no manager.
     * Mode 1 exits on tablets for document types outside the listed codes. Modes 2 to 4 close the
     * child action bar, and mode 5 stops text-to-speech. true means handled; onOptionsItemSelected
     * then hands the item straight to the superclass.
     */
    private fun onHomeBtnByActionItemType(): Boolean {
        val ai = getMainActionBar().menuManager
        val aItype = ai?.mode ?: 0
        when (aItype) {
            1 -> {
                if (getDocInfo() != null) {
                    val docType = getDocInfo()!!.docTypeCode
                    if (Utils.isTablet(applicationContext)
                        && docType != 17 && docType != 18 && docType != 19 && docType != 20 && docType != 21
                        && docType != 22 && docType != 7 && docType != 16 && docType != 9
                    ) {
                        doExit()
                        return true
                    }
                }
            }
            2, 3, 4 -> {
                hideChildActionBar()
                return true
            }
            5 -> {
                stopTTS()
                return true
            }
        }
        return false
    }

    /**
     * Steps down to the next lower fixed zoom level, never below the engine minimum. Example:
     * 11000 becomes 10000. 2500 or less jumps to nMinZoom. ISetZoom is only called when the level
     * actually changes.
     */
    private fun onMouseWheelZoomDown() {
        val evConfig = EvInterface.getInterface().IGetConfig()
        val zoomRatio = evConfig.nZoomRatio
        var nextZoom = when {
            zoomRatio > 30000 -> 30000
            zoomRatio > 20000 -> 20000
            zoomRatio > 12500 -> 12500
            zoomRatio > 10000 -> 10000
            zoomRatio > 7500 -> 7500
            zoomRatio > 5000 -> 5000
            zoomRatio > 2500 -> 2500
            else -> evConfig.nMinZoom
        }
        // Guards against a minimum above the chosen step. Example: with nMinZoom 6000, a step to
        // 5000 becomes 6000.
        if (nextZoom < evConfig.nMinZoom) nextZoom = evConfig.nMinZoom
        if (nextZoom != zoomRatio) EvInterface.getInterface().ISetZoom(
            0,
            nextZoom,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )
    }

    /**
     * Steps up to the next higher fixed level. Example: 11000 becomes 12500, and 40000 or more
     * goes to nMaxZoom.
     */
    private fun onMouseWheelZoomUp() {
        val evConfig = EvInterface.getInterface().IGetConfig()
        val zoomRatio = evConfig.nZoomRatio
        var nextZoom = when {
            zoomRatio < 2500 -> 2500
            zoomRatio < 5000 -> 5000
            zoomRatio < 7500 -> 7500
            zoomRatio < 10000 -> 10000
            zoomRatio < 12500 -> 12500
            zoomRatio < 20000 -> 20000
            zoomRatio < 30000 -> 30000
            zoomRatio < 40000 -> 40000
            else -> evConfig.nMaxZoom
        }
        // Clamps a step above the maximum. Example: with nMaxZoom 20000, a step to 30000 becomes
        // 20000.
        if (nextZoom > evConfig.nMaxZoom) nextZoom = evConfig.nMaxZoom
        if (nextZoom != zoomRatio) EvInterface.getInterface().ISetZoom(
            0,
            nextZoom,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )
    }

    /**
     * 화면 캡쳐 이미지를 저장한다.
     * @param mediaProjection 현재 화면
     * @param virtualDisplay 가상디스플레이
     * @param width 화면 너비
     * @param height 화면 높이
     * @param imageReader 이미지 리더
     */
    private fun saveScreenCapture(mediaProjection: MediaProjection, virtualDisplay: VirtualDisplay, width: Int, height: Int, imageReader: ImageReader) {
        // With no frame ready it returns and keeps listening; the listener is only removed once a
        // frame has arrived.
        val image: Image? = imageReader.acquireLatestImage()
        if (image == null) return
        var bitmap: Bitmap? = null
        var fos: FileOutputStream? = null

        try {
            // The listener is removed and the projection stopped first, so only one frame is ever
            // saved.
            imageReader.setOnImageAvailableListener(null, null)
            mediaProjection.stop()
            virtualDisplay.release()
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // Buffer rows may be padded. Example: width 1080, pixelStride 4 and rowStride 4352
            // give rowPadding 32, so the bitmap is 1088 pixels wide to match the buffer layout.
            // The extra columns stay in the saved image.
            val rowPadding = rowStride - pixelStride * width

            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
            bitmap!!.copyPixelsFromBuffer(buffer)
            image.close()

            // Uses the configured capture folder, or the public Pictures folder when none is set,
            // and creates it if missing.
            var fileName = B2BConfig.GET_UserScreenCapturePath()
            if (TextUtils.isEmpty(fileName)) fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

            val file = PLFile(fileName)
            if (!file.exists()) {
                if (file.mkdirs()) CMLog.e("DocumentFragment", "[onResultScreenCapture] mkdirs : " + file.path)
            }

            // The name carries the time down to the second; a second capture in the same second
            // overwrites the first, because FileOutputStream truncates the file.
            val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val now = formatter.format(Date())

            fileName += File.separator + "capture-" + now + ".png"
            fos = FileOutputStream(fileName)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos!!)
            fos!!.flush()

            ToastManager.shared.show(applicationContext, fileName, 0)
        } catch (e: Exception) {
            CMLog.trace(e.stackTrace)
        } finally {
            if (fos != null) {
                try {
                    fos!!.close()
                } catch (e: Exception) {
                    CMLog.trace(e.stackTrace)
                }
            }
        }
    }

    /**
     * Turns the consent result into a projection and mirrors the full real display size into a
     * single-image RGBA reader. The first available frame goes to saveScreenCapture.
     */
    private fun onResultScreenCapture(data: Intent) {
        val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data)

        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        val width = size.x
        val height = size.y
        val dpi = resources.displayMetrics.densityDpi

        val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
        val virtualDisplay = mediaProjection.createVirtualDisplay(getString(android.R.string.untitled), width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY or DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null)

        imageReader.setOnImageAvailableListener({ reader -> saveScreenCapture(mediaProjection, virtualDisplay, width, height, reader) }, null)
    }

    /**
     * Applies a pending rename. The title becomes the path and the displayed name, and is also
     * stored as encryptionKey. Clearing it makes a repeated event do nothing.
     */
    private fun onTitleRename() {
        if (mDocInfo!!.title != null) {
            getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_NAME, FileUtils.getFileName(mDocInfo!!.title))
            mDocInfo!!.path = mDocInfo!!.title
            mDocInfo!!.encryptionKey = mDocInfo!!.title
            mDocInfo!!.title = null
        }
    }

    /**
     * Called for activity event ordinal 44.
     */
    private fun onUndoOrRedoRibbonUpdate() {
        mRibbonUpdateHelper!!.update("")
    }

    /**
     * Covers the surface with the document background colour, then clears it 500 ms later through
     * message 2. Without default background support, nothing changes.
     */
    private fun setSurfaceViewBackgroundChanged() {
        if (mSurfaceView!!.hasDefaultBackgroundSupport()) {
            mSurfaceView?.setBackgroundResource(R.color.doc_bg_color)
            mDocHandler?.sendEmptyMessageDelayed(2, 500)
        }
    }

    /**
     * Removes the surface background at once, with no delay.
     */
    private fun setSurfaceViewNull() {
        mSurfaceView!!.background = null
    }

    private fun showCameraPermissionDialog() {
        onDialog(ActionType.CAMERA_PERMISSION, mDocInfo!!.docTypeCode)
    }

    /**
     * Sets hasLayout, which also makes shouldSave and exportPdfForOfficeAPI return false, and
     * refreshes the action bar's password state. The dialog itself appears only when read-only
     * popups are enabled.
     */
    private fun showReadOnlyPopup() {
        mDocInfo!!.hasLayout = true
        getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_PASSWORD)
        if (B2BConfig.USE_ReadOnlyPopup()) onDialog(ActionType.PROTECT_READ_ONLY, mDocInfo!!.docTypeCode)
    }

    /**
     * Picks an image for a slide background, using the photo picker when available and ACTION_PICK
     * otherwise. The result returns as request code 3, where the image path is stored for
     * getProperties.
     */
    @SuppressLint("InlinedApi")
    private fun startSlideBackgroundPictureIntent() {
        var imageIntent = Intent(Intent.ACTION_PICK)
        imageIntent.setType("image/*")

        if (Utils.isPhotoPickerAvailable()) {
            imageIntent = Intent(MediaStore.ACTION_PICK_IMAGES)
            imageIntent.setType("image/*")
        }

        if (!UriUtils.isAvailableIntent(applicationContext, imageIntent)) {
            ToastManager.shared.show(applicationContext, R.string.toast_disable_picture_import)
            return
        }

        val titleSelectIntent = resources.getString(R.string.dm_insert_image)
        imageIntent.putExtra(Intent.EXTRA_TITLE, titleSelectIntent)

        // Managed profiles get the plain intent instead of the chooser
        var intent = Intent.createChooser(imageIntent, titleSelectIntent)
        if (isManagedProfile()) intent = imageIntent

        try {
            startActivityForResult(intent, 3)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            CMLog.trace(activityNotFoundException.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    /**
     * Reserves the capture target path before launch and keeps it in mSlideBackgroundImagePath.
     * Request code 4 then only refreshes the ribbon. An empty path aborts with just a log line.
     */
    private fun startSlideBackgroundTakePictureIntent()  {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        mSlideBackgroundImagePath = UriUtils.getCaptureIntentFilePath(applicationContext, takePictureIntent, true)

        if (TextUtils.isEmpty(mSlideBackgroundImagePath)) {
            CMLog.e("DocumentFragment", "[startSlideBackgroundTakePictureIntent] mSlideBackgroundImagePath is empty.")
            return
        }

        val titleSelectIntent = resources.getString(R.string.ribbon_take_picture)
        takePictureIntent.putExtra(Intent.EXTRA_TITLE, titleSelectIntent)

        var intent = Intent.createChooser(takePictureIntent, titleSelectIntent)
        if (isManagedProfile()) intent = takePictureIntent

        try {
            startActivityForResult(intent, 4)
        } catch (e: ActivityNotFoundException) {
            CMLog.trace(e.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    /**
     * Same flow as the slide background picker, for the watermark image. It returns as request
     * code 1, which stores the path and marks it ready.
     */
    @SuppressLint("InlinedApi")
    private fun startWordDesignPictureIntent() {
        var imageIntent = Intent(Intent.ACTION_PICK)
        imageIntent.setType("image/*")

        if (Utils.isPhotoPickerAvailable()) {
            imageIntent = Intent(MediaStore.ACTION_PICK_IMAGES)
            imageIntent.setType("image/*")
        }

        if (!UriUtils.isAvailableIntent(applicationContext, imageIntent)) {
            ToastManager.shared.show(applicationContext, R.string.toast_disable_picture_import)
            return
        }

        val titleSelectIntent = resources.getString(R.string.dm_insert_image)
        imageIntent.putExtra(Intent.EXTRA_TITLE, titleSelectIntent)

        // Managed profiles get the plain intent instead of the chooser
        var intent = Intent.createChooser(imageIntent, titleSelectIntent)
        if (isManagedProfile()) intent = imageIntent

        try {
            startActivityForResult(intent, 1)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            CMLog.trace(activityNotFoundException.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    /**
     * Reserves the watermark capture path before launch. Request code 2 then marks the path ready,
     * and a result that is neither OK nor canceled clears it again.
     */
    private fun startWordDesignTakePictureIntent()  {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        mWatermarkImagePath = UriUtils.getCaptureIntentFilePath(applicationContext, takePictureIntent, true)

        if (TextUtils.isEmpty(mWatermarkImagePath)) {
            CMLog.e("DocumentFragment", "[startWordDesignTakePictureIntent] mWatermarkImagePath is empty.")
            return
        }

        val titleSelectIntent = resources.getString(R.string.ribbon_take_picture)
        takePictureIntent.putExtra(Intent.EXTRA_TITLE, titleSelectIntent)

        var intent = Intent.createChooser(takePictureIntent, titleSelectIntent)
        if (isManagedProfile()) intent = takePictureIntent

        try {
            startActivityForResult(intent, 2)
        } catch (e: ActivityNotFoundException) {
            CMLog.trace(e.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    /**
     * Clears the engine listeners.
     */
    open fun OnOLEFormatInfo() {
        setEngineClearListener()
    }

    /**
     * Adds a child fragment in one committed transaction. removeChildFragment undoes it by tag.
     */
    open fun addChildFragment(containerViewId: Int, fragment: Fragment, tag: String?) {
        val fragmentManager: FragmentManager = childFragmentManager
        val transaction = AppUtils.createBackStackRecord(fragmentManager, fragmentManager)
        transaction.add(containerViewId, fragment, tag)
        transaction.commit()
    }

    open fun addRibbonCategoryDisableList(category: String) {
        mRibbonCategoryDisableList.add(category)
    }

    /**
     * Appends a control to its category's list and creates the list on first use. Duplicates are
     * kept.
     */
    open fun addRibbonControlDisableMap(category: String, control: String) {
        val list: ArrayList<String>? = if (mRibbonControlDisableList.containsKey(category)) {
            mRibbonControlDisableList[category]
        } else {
            ArrayList()
        }
        list?.add(control)
        mRibbonControlDisableList[category] = list!!
    }

    /**
     * Logs the file name, then posts ActionRunnable code 2 on the calling thread's looper after a
     * random delay of 500 to 999 ms. The calling thread must have a looper, or the !! throws.
     */
    open fun autoCloseDocument(tag: String) {
        val delay = (Random(System.currentTimeMillis()).nextInt(500) + 500).toLong()
        val builder = StringBuilder("[onTotalLoadComplete] fileName : ")
        val docInfo = mDocInfo
        CMLog.e(tag, builder.append(if (docInfo == null) "empty" else docInfo.fileName).toString())
        Handler(Looper.myLooper()!!).postDelayed(ActionRunnable(this, 2), delay)
    }

    /**
     * Starts the camera flow for an insert type. 0 and 3 go to the presenter as action bar events
     * 2 and 1, and only 0 passes isImageInsert on. 1 and 2 start the watermark or slide background
     * capture. Other values do nothing.
     */
    open fun cameraStart(pictureInsertType: Int, isImageInsert: Boolean?) {
        when (pictureInsertType) {
            0 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, isImageInsert)
            1 -> startWordDesignTakePictureIntent()
            2 -> startSlideBackgroundTakePictureIntent()
            3 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 1, false)
        }
    }

    /**
     * Default allows drawing. onPrepareOptionsMenu enables menu item 258 from this value.
     */
    open fun canEditDraw(): Boolean {
        return true
    }

    open fun cancelRevealShortcut() {
        mRibbonBar?.cancelRevealShortcut()
    }

    /**
     * Turns find mode off through the UI command path before the action bar switches toolbars.
     */
    open fun changeFindReplaceToolbar(action: ViewAction) {
        if (getMainActionBar() != null) {
            val bundle = AppUtils.createBooleanBundle("on", false)
            onUiCommandResult(CommandIds.FIND_MODE, bundle)
            getMainActionBar().executeCommand(action)
        }
    }

    /**
     * Switches view mode if needed and arms a one-shot surface listener; mIsChangingReadMode stays
     * true until the surface reports a change. Leaving read mode returns to edit mode only if
     * entering read mode had left edit mode.
     */
    open fun changeReadMode(isReadMode: Boolean) {
        mIsChangingReadMode = true
        if (isReadMode) {
            if (!isViewMode() && !mDocInfo!!.isReadOnly) {
                mNeedRestoreEditMode = true
                setViewMode(true)
            }
        } else if (mNeedRestoreEditMode) {
            mNeedRestoreEditMode = false
            setViewMode(false)
        }
        val listener = EvBaseView.SurfaceChangedListener { isChanged, width, height ->
            onReadModeSurfaceChanged(isChanged, width, height)
        }
        mSurfaceChangedListener = listener
        (mSurfaceView as EvBaseView).setOnSurfaceChangedListener(listener)
    }

    /**
     * Makes the surface transparent and posts the switch to the surface's handler, so it runs
     * after the current message. Without default background support, nothing happens, not even the
     * mode change.
     */
    open fun changeReadModeByCommand(isReadMode: Boolean) {
        val surfaceView = mSurfaceView
        if (surfaceView != null && surfaceView.hasDefaultBackgroundSupport()) {
            mSurfaceView!!.setBackgroundResource(android.R.color.transparent)
            mSurfaceView!!.handler.post { applyReadModeByCommand(isReadMode) }
        }
    }

    //##############################################################
    // Override
    //##############################################################
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config?, bSurface: Boolean): Bitmap? {
        // The first request that is not for the surface itself runs onSyncEngineBitmap once per
        // open. The bitmap always comes from the surface view.
        if (!bSurface && !mIsBitmapReady) {
            mIsBitmapReady = true
            onSyncEngineBitmap()
        }
        return mSurfaceView!!.obtainBitmap(width, height, config, false)
    }

    override fun getDocInfo(): PhDocViewInfo? {
        return mDocInfo
    }

    /**
     * Decides whether a ribbon command is enabled. In fragment mode it is off until the fragment
     * is resumed and the engine initialised. An empty id, or a rule disabled state of 2, is off.
     * Otherwise the router or registry rates the command against the sheet flag and object mode:
     * code 0 enables, code 2 enables only if the rule's command state is not 2, and anything else
     * disables.
     */
    override fun getEnabled(command: String): Boolean {
        if (B2BConfig.USE_FRAGMENT() && (!isResumed || !EvInterface.getInterface().isInit)) {
            CMLog.e("DocumentFragment", "[getEnabled] command : [$command]")
            return false
        }

        if (TextUtils.isEmpty(command) || mCommandEnableRule != null && mCommandEnableRule!!.getDisabledState(command) == 2) {
            return false
        }
        var result = ActionResult.none()
        // A ".Ui" id without a handler counts as code 2. A missing manager, helper or gesture
        // controller leaves the default result.
        if (command.contains(".Ui")) {
            if (mUiCommandManager != null && mRibbonUpdateHelper != null && mGestureCtrl != null) {
                val sheetFlag: Int = mRibbonUpdateHelper!!.sheetFlag
                val controlType = mGestureCtrl!!.helper.objectMode
                val fetcher = mUiCommandManager!!.getHandler(command)
                result = if (fetcher != null) {
                    fetcher.canUse(sheetFlag, controlType)
                } else {
                    ActionResult.withCode(2)
                }
            }
        } else {
            if (mEvCommandManager != null && mRibbonUpdateHelper != null && mGestureCtrl != null) {
                result = mEvCommandManager!!.checkCommandUsable(
                    command, mRibbonUpdateHelper!!.sheetFlag, mGestureCtrl!!.helper.objectMode
                )
            }
        }
        val code = result.code
        if (code == 0) {
            return true
        }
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

    /**
     * A command counts as selected when the router or registry returns code 3. The ribbon toggle
     * command instead reads the helper's enabled flag.
     */
    override fun getSelected(command: String): Boolean {
        if (TextUtils.isEmpty(command)) {
            return false
        }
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
        return if (result.code == 3) {
            true
        } else {
            false
        }
    }

    /**
     * Never consumes a touch event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Hook for subclasses; the base does nothing. It is called from onInitResult and action bar
     * event 3.
     */
    open fun doChangeActionMode(isEditMode: Boolean) {}

    /**
     * viewLifecycleOwner throws IllegalStateException while no view exists, so the catch logs the
     * fragment lifecycle alone.
     */
    open fun debugLifecycle(tag: String, tabName: String, event: String) {
        try {
            CMLog.e(tag, "[" + tabName + "] " + event + " - getLifecycle : "
                + lifecycle.currentState + ", getViewLifecycleOwner : " +
                viewLifecycleOwner.lifecycle.currentState)
        } catch (e: IllegalStateException) {
            CMLog.e(tag,
                "[" + tabName + "] " + event + " - getLifecycle : " + lifecycle.currentState)
        }
        CMLog.e(tag, "[" + tabName + "] " + event + " - isResumed : " + isResumed
            + ", isFinishing : " + isFinishing + ", isDocClosed : " + isDocClosed()
            + ", isAdded : " + isAdded + ", isDetached : " + isDetached
            + ", isVisible : " + isVisible)
        CMLog.e(tag, "[" + tabName + "] " + event + " - isInit : " + EvInterface.getInterface().isInit)
    }

    /**
     * Receives messages from FragmentHandler; msg must not be null.
     */
    open fun documentHandleMessage(msg: Message?) {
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

    /**
     * Starts the camera flow at once when CAMERA is granted. Otherwise the system request is made
     * only the first time, as recorded in a stored preference, and later calls show the app's own
     * permission dialog. The pending action is stored first so the grant callback can resume it.
     */
    open fun checkCameraPermission(requestCode: Int, isHCR: Boolean?) {
        val granted = requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val cameraRequest = RuntimeConfig.getInstance().getBooleanPreference(requireContext(), "key_first_request_camera_pemission", true)
        if (!granted) {
            if (cameraRequest) {
                RuntimeConfig.getInstance().setBooleanPreference(requireContext(),
                    "key_first_request_camera_pemission", false)
                mGrantedRunnable = DispatchRunnable(requestCode, 0, this, isHCR)
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                showCameraPermissionDialog()
            }
        } else {
            cameraStart(requestCode, isHCR)
        }
    }

    /**
     * Toggles ink display. While the pen frame is shown, pen type, draw mode and pen options are
     * reset and ink is hidden. Otherwise ink is shown.
     */
    open fun displayInk() {
        if (EvInterface.getInterface().IsPenDrawFrameShow()) {
            val args = AppUtils.createStringBundle("type", "none")
            onCommand(CommandIds.PEN_TYPE, args)
            onCommand(CommandIds.PEN_DRAW_MODE, args)
            onCommand(CommandIds.PEN_OPTION, AppUtils.createBooleanBundle("on", false))
            onCommand(CommandIds.INK_DISPLAY, AppUtils.createBooleanBundle("on", false))
        } else {
            onCommand(CommandIds.INK_DISPLAY, AppUtils.createBooleanBundle("on", true))
        }
    }
    //##############################################################
    // MobileView
    //##############################################################
    open fun checkKeypadButtonEnable() {
        // Phones only; the keypad button follows isEnableKeypadButton.
        if (Utils.isPhone(activity)) {
            if (mRibbonPanel != null) {
                mRibbonPanel!!.setEnabledKeypadShowHideView(isEnableKeypadButton())
            }
        }
    }

    /**
     * Toggles reflow mode and hides the ribbon while it is on.
     */
    open fun doMobileView() {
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
        // Pen drawing ends before the show starts. The show is requested with "slide-page" 0.
        endPenDraw()
        val args = Bundle()
        args.putInt("slide-page", 0)
        onCommand(CommandIds.SLIDE_SHOW, args)
    }

    open fun doPenDraw() {
        startPenDraw()
    }

    /**
     * Leaves pen drawing and brings every layer in step. The UI result, the router's pen type and
     * option, and the engine draw mode all receive "none" or off. The phone panel then shows the
     * quick-access set for the document kind, then the home tab.
     */
    open fun endPenDraw() {
        val args = AppUtils.createStringBundle("type", "none")
        onUiCommandResult(CommandIds.PEN_TYPE, args)
        if (mUiCommandManager != null) {
            mUiCommandManager!!.fire(CommandIds.PEN_TYPE, args) // ui command 동기화
            mUiCommandManager!!.fire(CommandIds.PEN_OPTION, AppUtils.createBooleanBundle("on", false)) // ui command 동기화
        }
        if (mEvCommandManager != null) { // ev 명령 동기화
            mEvCommandManager!!.executeCommand(CommandIds.PEN_DRAW_MODE, args)
        }
        if (mRibbonPanel != null && mDocInfo != null) {
            if (mDocInfo!!.isWordDocType || mDocInfo!!.isOdtFormat) {
                mRibbonPanel!!.showContextual("qatCaret")
            } else if (mDocInfo!!.formatCode == 0) {
                mRibbonPanel!!.showContextual("qatNone")
            } else if (mDocInfo!!.isSheetDocType) {
                mRibbonPanel!!.showContextual("qatCell")
            }
            mRibbonPanel!!.showContextual("home")
        }
    }

    /**
     * Exit goes through onBackPressed so the save rules apply. On phones it marks the action bar
     * as the origin, so an expanded ribbon panel does not swallow the press.
     */
    open fun doExit() {
        if (Utils.isPhone(activity)) {
            mIsActionbarExitEvent = true
        }
        onBackPressed()
    }

    /**
     * Returns false when a visible action bar had no search or drawer to close, after asking the
     * UI to show the child action bar. Otherwise it returns true.
     */
    open fun hideChildActionBar(): Boolean {
        if (mainActionBar != null && mainActionBar.isAppBarVisible()) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)
            if (!mainActionBar.closeSearchOrDrawer()) {
                val commandResult = AppUtils.createBooleanBundle("on", true)
                onUiCommandResult(CommandIds.CHILD_ACTION_BAR, commandResult)
                return false
            }
        }
        return true
    }

    /**
     * Leaving the pen tab for another tab ends pen drawing, and entering it shows the pen
     * quick-access set; both cases are consumed. Example: old "pen", new "home" ends drawing and
     * returns true. Old "pen", new "PEN" returns false, and so do changes between other tabs.
     */
    open fun handleRibbonTabChangeCommand(bundle: Bundle): Boolean {
        val oldTabId = bundle.getString("oldTabId")
        val newTabId = bundle.getString("newTabId")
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

    /**
     * Removes the calculator child fragment and shows the title bar. Returns false when no
     * calculator was showing.
     */
    open fun hideCalculator(): Boolean {
        if (isShowingCalculator()) {
            showTitleBar()
            removeChildFragment(CalculatorDialogFragment::class.java.toString())
            return true
        }
        return false
    }

    fun getIsOfficeFocused(): Boolean {
        return mIsOfficeFocus
    }

    /**
     * Returns 0 without an action bar or app bar layout, and also before layout has run.
     */
    fun getActionbarHeight(): Int {
        var height = 0
        if (mainActionBar != null && mainActionBar.appBarLayout != null) {
            height = mainActionBar.appBarLayout.height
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

    /**
     * Null before the surface view exists or after onDestroy.
     */
    fun getActionMode(): ActionMode2? {
        return if (mSurfaceView == null) null else mSurfaceView!!.actionMode
    }

    /**
     * Starts a PDF export for the API and returns true when it started. The document must have no
     * layout flag, be converted, unmodified and not editable. No password prompt may be showing,
     * the target extension must be exactly "pdf", and the source format must be supported.
     */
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
                    // The export is skipped only when all three hold: Word or ODT, web mode on,
                    // and the path ends in ".pdf". Any other combination exports.
                    if ((!mDocInfo!!.isWordDocType && !mDocInfo!!.isOdtFormat) || !isWebMode || !isPathPDF) {
                        // The document is marked editable and embedded, and the target path is
                        // kept as encryption key. A second call then fails the isCanEdit check.
                        mDocInfo!!.isCanEdit = true
                        mDocInfo!!.setEmbedded(true)
                        mDocInfo!!.setEncryptionKey(path)
                        onProgress(ProgressType.PDF_EXPORT, mDocInfo!!.docTypeCode, mDocInfo)
                        val temp = IntArray(1)
                        // The one-element array receives an engine output; its value is not read
                        // here.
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

    /**
     * Empty in the base class. The online search dialog receives it as "cell_text".
     */
    open fun getCellText(): String {
        return ""
    }

    fun getObjectType(): Int {
        return mGestureCtrl!!.helper.getObjectType()
    }

    /**
     * Decides whether an inline menu action is offered, based on the hyperlink properties. For
     * copy, link types 1 and 5 to 9 pass, and type 2 passes for http, https, file or mailto URLs,
     * or any "://" URL when custom schemes are on. For run, types 1 and 5 to 9 pass, and type 2
     * only when it is not automatic.
     */
    open fun getInlineMenuEnable(editAction: EditAction): Boolean {
        when (editAction) {
            EditAction.COPY -> {
                val bundle = getProperties(CommandIds.HYPERLINK)
                when (bundle.getInt("hyperlink-link-type", 0)) {
                    1, 5, 6, 7, 8, 9 -> return true
                    2 -> {
                        val url = bundle.getString("hyperlink-url", "").lowercase()
                        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("mailto:")) {
                            return true
                        } else if (B2BConfig.USE_CustomScheme() && url.contains("://")) {
                            return true
                        }
                    }
                    else -> return false
                }
            }
            EditAction.RUN_HYPERLINK -> {
                val bundle = getProperties(CommandIds.HYPERLINK)
                when (bundle.getInt("hyperlink-link-type", 0)) {
                    1, 5, 6, 7, 8, 9 -> return true
                    2 -> return !bundle.getBoolean("hyperlink-auto", true)
                    else -> return false
                }
            }
            else -> return false
        }
        // Reached only by a type-2 copy link that failed both URL checks.
        return false
    }

    /**
     * Asks the engine for page text and returns 1 once requested, 0 when the feature is off, and
     * -1 for every other refusal. The text itself is not returned here. Example: pages 3 to 2
     * fail, and so do pages 1 to 5 of a 4-page document.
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
        // Only format codes 2 and 6 are accepted.
        if (docType != 2 && docType != 6) {
            CMLog.e("DocumentFragment", "[extractText] Unsupported document format.")
            return -1
        }
        // Pages are 1-based and capped at 1000, whatever the document length.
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
        if (!mDocInfo!!.isConverted) {
            CMLog.e("DocumentFragment", "[extractText] There is a problem with the timing.")
            return -1
        }
        EvInterface.getInterface().IGetPageText(startPage, lastPage, false)
        return 1
    }

    /**
     * Printing is refused for types 1, 5, 7 and 10 in web mode. When configured, a user print
     * dialog from the SDK replaces the built-in print; a null dialog falls back to it.
     */
    open fun doPrint() {
        B2BConfig.USE_NotifyPrintClick()

        val docType = mDocInfo!!.getDocTypeCode()
        // Printing is unavailable for these document types while in web (reflow) mode
        if (docType == 1 || docType == 5 || docType == 7 || docType == 10) {
            if (EvInterface.getInterface().IsWebMode() == 1) {
                ToastManager.shared.show(this, R.string.toast_disable_print_for_reflow_text)
                return
            }
        }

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

    /**
     * Broadcasts the close action with the "INTCMD" extra, then finishes.
     */
    override fun finishByMultipleLauncher(intCmd: Int) {
        val intent = Intent().apply {
            action = "com.privenex.branovex.CLOSE"
            putExtra("INTCMD", intCmd)
        }
        sendBroadcast(intent)
        finish()
    }

    /**
     * Clean-up before finishing: detach surface listeners, stop the open progress in fragment
     * mode, delete the previous-path file, notify the edit status, then call super.
     */
    override fun finish() {
        CMLog.i("DocumentFragment", "[In][finish]")
        mIsContentSearch = false
        if (mSurfaceView != null) {
            mSurfaceView!!.detachListeners()
        }
        if (B2BConfig.USE_FRAGMENT()) {
            onStopProgress(ProgressType.OPEN)
        }

        // The empty branch skips the deletion when doc info is missing, the file is read-only or
        // there is no previous path.
        if (mDocInfo == null || mDocInfo!!.isReadOnlyFile || mDocInfo!!.getPreviousPath() == null) {
        } else {
            val file = PLFile(mDocInfo!!.getPreviousPath())
            if (file.exists()) {
                file.delete()
                if (!B2BConfig.isLibraryMode) {
                    // Outside library mode, the stored preferences for both paths are reset as
                    // well.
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
        super.finish()
        CMLog.i("DocumentFragment", "[Out][finish]")
    }

    /**
     * Colours the status bar; a zero resource does nothing. In day mode, edit uses the given
     * colour with light icons and view uses the viewer dark colour with the light-status
     * appearance. Night mode always uses the given colour. From Android 15 it paints the
     * edge-to-edge status bar view instead of the window colour.
     */
    open fun changeStatusBar(isEditMode: Boolean, colorResId: Int) {
        var tempIsEditMode = isEditMode
        if (colorResId == 0) {
            return
        }
        // Read mode overrides the parameter: edit colouring applies unless the menu manager
        // reports page edit mode.
        if (isReadMode()) {
            tempIsEditMode = !(mainActionBar.menuManager != null &&
                mainActionBar.menuManager.isPageEditMode)
        }
        if (window == null) {
            return
        }
        val decorView = window.decorView
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> if (tempIsEditMode) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.statusBarColor = resources.getColor(colorResId, null)
                    decorView.systemUiVisibility = 0
                } else {
                    // Only this branch disables decor fitting of the system windows.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    val statusBar: View? = findViewById(R.id.status_bar_for_edge)
                    // Colour is only applied while attached, since resources need a context.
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

    /**
     * Ends infra-pen drawing and reapplies the saved settings of the pen that was active (types 1,
     * 5 and 8). Other types skip that step. The pen type is read before the resets clear it.
     */
    open fun drawingCancel() {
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

    fun hideTitleBarIfLandscape() {
        // Phones only, and only in landscape.
        if(Utils.isPhone(getApplicationContext()) && getMainActionBar() != null)
            if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE) getMainActionBar()!!.hideAppBar()
    }

    /**
     * Opens the calculator when no calculator child fragment is present. Tablets show it as a
     * dialog on the parent fragment manager. Phones add it as a child fragment in the calculator
     * layout, with ribbon and title bar hidden in landscape. An expanded phone ribbon panel is
     * closed first.
     */
    open fun initCalculator() {
        if( !isShowingCalculator() ){
            if(Utils.isPhone(getActivity())) {
                mRibbonPanel?.apply {
                    if(isPanelExpanded()){
                        onBackPressedDropDown(true)
                        setRibbonPanelVisibility(false, false)
                    }
                }
            }

            setSurfaceViewBackgroundChanged()

            mCalculatorFragment = CalculatorDialogFragment()
            mCalculatorFragment!!.dismissListener = this
            if(Utils.isTablet(getApplicationContext())) mCalculatorFragment!!.show(parentFragmentManager, "dialog")
            else {
                addChildFragment(R.id.calculator_layout, mCalculatorFragment!!, CalculatorDialogFragment::class.java.toString())
                if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    setRibbonVisibility(View.GONE)
                    hideTitleBarIfLandscape()
                }
            }
        }
    }

    /**
     * Rebuilds both disable lists from the B2BConfig feature flags for a ribbon type. Each
     * switched-off feature hides its categories or controls, and the type only decides which
     * quick-access sets are affected. initRibbonUI calls it before building the ribbon.
     */
    open fun initDisableRibbon(type: String) {
        val isWord = type.equals("word", true)
        val isSheet = type.equals("sheet", true)
        val isSlide = type.equals("slide", true)
        val isOdt = type.equals("odt", true)
        if(!mRibbonCategoryDisableList.isEmpty()) mRibbonCategoryDisableList.clear()
        if(!mRibbonControlDisableList.isEmpty()) mRibbonControlDisableList.clear()

        if(!B2BConfig.USE_DrawingInfraPen()) addRibbonCategoryDisableList("pen")
        if(!B2BConfig.USE_Annotation()) {
            addRibbonCategoryDisableList("annotation")
            addRibbonCategoryDisableList("qatAnnotation")
            addRibbonControlDisableMap("home", "BtnPDFAnnotationList")
        }
        if(!B2BConfig.USE_PDFMergeSplit()) {
            addRibbonControlDisableMap("edit", "BtnPDFMerge")
            addRibbonControlDisableMap("edit", "BtnPDFSplit")
        }
        if(!B2BConfig.USE_PDFDocumentProtection()){
            // Added directly; the result is the same as calling addRibbonCategoryDisableList.
            mRibbonCategoryDisableList.add("secure")
            addRibbonControlDisableMap("secure", "BtnPDFSecure")
        }
        if(B2BConfig.USE_DisableHyperLinkMenu()) {
            addRibbonControlDisableMap("insert", "DdHyperlink")
            addRibbonControlDisableMap("qatTextMark", "DdHyperlink")
            if(isSheet) {
                addRibbonControlDisableMap("qatTextBox", "DdHyperlink")
            }
            else if(isWord || isSlide || isOdt){
                addRibbonControlDisableMap("qatCaret", "DdHyperlink")
                addRibbonControlDisableMap("qatTextBox", "DdHyperlink")
                addRibbonControlDisableMap("qatTableTextCaret", "DdHyperlink")
                addRibbonControlDisableMap("qatMemoTextCaret", "DdHyperlink")
            }
        }
        if(!B2BConfig.USE_Memo()) {
            if(isWord || isOdt) {
                addRibbonControlDisableMap("viewMode", "SwMemoShow")
                addRibbonControlDisableMap("insert", "BtnMemoInsert")
                addRibbonControlDisableMap("review", "BtnMemoInsert")
                addRibbonControlDisableMap("review", "DdMemoDelete")
                addRibbonControlDisableMap("review", "BtnMemoPrev")
                addRibbonControlDisableMap("review", "BtnMemoNext")
                addRibbonControlDisableMap("review", "SwMemoShow")
            }
            else if(isSheet){
                addRibbonControlDisableMap("review", "BtnSheetThreadCommentInsert")
                addRibbonControlDisableMap("review", "BtnSheetThreadCommentDelete")
                addRibbonControlDisableMap("review", "BtnSheetThreadCommentShow")
                addRibbonControlDisableMap("review", "DdSheetNote")
                addRibbonControlDisableMap("review", "BtnSheetNoteInsert")
                addRibbonControlDisableMap("review", "BtnSheetNoteEdit")
                addRibbonControlDisableMap("review", "BtnSheetNotePrev")
                addRibbonControlDisableMap("review", "BtnSheetNoteNext")
                addRibbonControlDisableMap("review", "BtnSheetNoteShowHide")
                addRibbonControlDisableMap("review", "SwSheetNoteShowAll")
                addRibbonControlDisableMap("review", "DdSheetNoteFill")
                addRibbonControlDisableMap("review", "DdSheetNoteBorder")
            }
            else if(isSlide) {
                addRibbonControlDisableMap("review", "BtnSlideMemoInsert")
                addRibbonControlDisableMap("review", "DdMemoDelete")
                addRibbonControlDisableMap("review", "BtnSlideMemoPrev")
                addRibbonControlDisableMap("review", "BtnSlideMemoNext")
                addRibbonControlDisableMap("review", "SwMemoShow")
            }
        }
        if(!B2BConfig.USE_TTSMenu()) {
            if(isWord || isOdt) addRibbonControlDisableMap("viewMode", "DdTTS")
            addRibbonControlDisableMap("home", "DdTTS")
        }
        // With both off, the picture replace and sheet image insert drop-downs are hidden too.
        // Each flag also hides its own buttons below.
        if(!B2BConfig.USE_Camera() || !B2BConfig.USE_Gallery()) {
            if(!B2BConfig.USE_Camera() && !B2BConfig.USE_Gallery()) {
                addRibbonControlDisableMap("contextualImage", "DdPictureReplace")
                addRibbonControlDisableMap("insert", "DdSheetImageInsertOption")
            }
            if(!B2BConfig.USE_Gallery()){
                addRibbonControlDisableMap("insert", "BtnPicture")
                if(isWord || isSlide || isOdt) {
                    if(isWord || isOdt){
                        addRibbonControlDisableMap("modalHeaderFooter", "BtnPicture")
                        addRibbonControlDisableMap("qatCaret", "BtnPicture")
                    }
                    else addRibbonControlDisableMap("qatNone", "BtnPicture")

                    addRibbonControlDisableMap("qatTableTextCaret", "BtnPicture")
                    addRibbonControlDisableMap("qatMemoTextCaret", "BtnPicture")
                }
            }
            if(!B2BConfig.USE_Camera()) {
                addRibbonControlDisableMap("insert", "BtnTakePicture")
                if(isWord || isOdt) addRibbonControlDisableMap("modalHeaderFooter", "BtnTakePicture")
                else if(isSlide) addRibbonControlDisableMap("qatNone", "BtnTakePicture")
            }
        }
        if(!B2BConfig.USE_TrackChange()) {
            addRibbonControlDisableMap("review", "SwTrackChange")
            addRibbonControlDisableMap("review", "DdTrackChangeSetting")
            addRibbonControlDisableMap("review", "DdTrackChangeMarkup")
            addRibbonControlDisableMap("review", "DdAcceptTrackChange")
            addRibbonControlDisableMap("review", "DdRejectTrackChange")
            addRibbonControlDisableMap("review", "BtnPreviousTrackChange")
            addRibbonControlDisableMap("review", "BtnNextTrackChange")
        }
        if(!B2BConfig.USE_WaterMarkTab()) {
            addRibbonControlDisableMap("design", "DdWordWatermark")
        }
        if(!B2BConfig.USE_MediaGallery()) {
            addRibbonControlDisableMap("insert", "BtnVideo")
        }
        if(!B2BConfig.USE_Media()) {
            // BtnOnlineVideo is added twice when both media flags are off; the list keeps both
            // entries.
            addRibbonControlDisableMap("insert", "BtnRecordVideo")
            addRibbonControlDisableMap("insert", "BtnOnlineVideo")
        }
        if(!B2BConfig.USE_OnlineVideo()) {
            addRibbonControlDisableMap("insert", "BtnOnlineVideo")
        }
        if(!B2BConfig.USE_DocumentProtection()) {
            addRibbonControlDisableMap("review", "DdProtectDocument")
        }
        if(!B2BConfig.USE_AnnotationListMenu()) {
            addRibbonControlDisableMap("home", "BtnPDFAnnotationList")
        }
        if(!B2BConfig.USE_PdfBookMark()) {
            addRibbonControlDisableMap("home", "BtnPDFBookmark")
        }
        if(!B2BConfig.USE_ShowAnnotation()) {
            addRibbonControlDisableMap("annotation", "SwPDFAnnotationShowHide")
        }
        if(B2BConfig.USE_ViewerApp() || !B2BConfig.USE_PDFManageData()) {
            addRibbonControlDisableMap("home", "DdPDFManageAnnotationData")
            addRibbonControlDisableMap("home", "DdPDFManageFormData")
        }
        if(B2BConfig.USE_isPassApp()){
            addRibbonControlDisableMap("insert", "DdIcon")
        }
    }

    /**
     * Subclasses must assign mDocFunction here; onActivityCreated uses it right after this call.
     */
    abstract fun initDocFunction()

    /**
     * Builds the ribbon, for editable documents only. The first matching type flag picks the
     * ribbon type, CSV uses "sheet", and any other kind gets no ribbon. Old views are removed, the
     * disable lists rebuilt, and a ribbon bar (tablet) or panel (phone) is built with a new update
     * helper that starts on "home".
     */
    fun initRibbonUI() {
        if(mDocInfo == null || !mDocInfo!!.isEditable()) return
        var type = ""
        // The order matters: a document matching several flags takes the first one, so a word type
        // wins over odt.
        if(this.mDocInfo!!.isWordDocType){
            type = "word"
        }else if(mDocInfo!!.isSlideDocument) {
            type = "slide"
        }else if(mDocInfo!!.isSheetDocType){
            type = "sheet"
        }else if (mDocInfo!!.isPdfDocType) {
            type = "pdf"
        }else if (mDocInfo!!.isTextDocType) {
            type = "text"
        }else if (mDocInfo!!.isOdtFormat) {
            type = "odt"
        }else if (mDocInfo!!.isHwpOrHwpxFormat) {
            type = "hwp"
        }else if (mDocInfo!!.isCsvFormat) {
            type = "sheet"
        }
        else {
            return
        }

        if(mRibbonBar != null) (findViewById(R.id.main_ribbon_bar_layout) as LinearLayout).removeView(mRibbonBar!!.view)
        if(mRibbonPanel != null) (findViewById(R.id.main_ribbon_panel_layout) as LinearLayout).removeView(mRibbonPanel!!.view)

        initDisableRibbon(type)

        val builder = RibbonBuilder()
        builder.setDisableRibbonList(this.mRibbonCategoryDisableList, this.mRibbonControlDisableList)

        if (Utils.isTablet(getActivity())) {
            mRibbonBar = builder.buildRibbonBar(getActivity(), type, this, this, this)

            (findViewById(R.id.main_ribbon_bar_layout) as LinearLayout).addView(mRibbonBar!!.view)
            // Text documents hide the category tabs on tablets.
            if (type.equals("text", true)) {
                setRibbonStyle(RibbonStyle.RIBBON_CATEOGRY_HIDDEN_STYLE)
            }
            mRibbonUpdateHelper = RibbonUpdateHelper(mRibbonBar!!,type)

        } else {
            mRibbonPanel = builder.buildRibbonPanel(getActivity(), type, this, this)

            (findViewById(R.id.main_ribbon_panel_layout) as LinearLayout).addView(mRibbonPanel!!.view)
            mRibbonUpdateHelper = RibbonUpdateHelper(mRibbonPanel!!,type)
        }
        mRibbonUpdateHelper!!.update("home")
        // A document that opens in view mode shows the view-mode set from the start, as the
        // Edit/View toggle gives it.
        if (isViewMode()) {
            setRibbonStyle(RibbonStyle.RIBBON_SIMPLE_STYLE)
            mRibbonUpdateHelper!!.level = 1
        }
        // Passes the dark-mode flag to the ribbon widget utilities.
        com.privenex.polariswidget.utils.Utils.setDark(B2BConfig.USE_DarkMode())
    }

    /**
     * Sets up the document in order: subclass base and extension setup, presenter and listeners,
     * open progress, command managers, then the ribbon. A NullPointerException during setup shows
     * a truncated-document toast and throws DocumentRuntimeException. A missing gesture controller
     * finishes the fragment instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            onCreateBase()

            // In library mode, a restored state puts the saved file name back as the path.
            if((savedInstanceState != null) && B2BConfig.isLibraryMode) {
                mDocInfo!!.path = savedInstanceState.getString("key_filename")
            }
            onCreateExtension()
            onCreateFeature(Bundle())
        } catch (e: NullPointerException) {
            CMLog.trace(e.stackTrace)
            mIsNotDocInfoInit = true
            ToastManager.shared.show(activity, R.string.dm_open_document_truncated)
            throw DocumentRuntimeException()
        }
        try {
            mSurfaceView!!.setOnCreateContextMenuListener(null)
            mSurfaceView!!.setSurfaceListener(mDocFunction)
            initDocFunction()
            // A missing gesture controller throws here, so it is caught by the handler below.
            mDocFunction!!.pointArrayListener = mGestureCtrl ?: throw IllegalArgumentException()
        } catch (e: IllegalArgumentException) {
            CMLog.e("DocumentFragment", "Lazy instance has the problem")
            this.finish()
            return
        }

        val point = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
        TraceLog.appendAndLog(StringBuilder("[onActivityCreated] displaySize width : ").append(point.x).append(", height = "), point.y, "DocumentFragment")

        // The document starts in normal action mode.
        mSurfaceView!!.setActionMode(ActionMode2.NORMAL)

        (mSurfaceView as? EvBaseView)?.setAltKeyListener(this)

        this.setEngineListener()
        // A search key keeps the open progress visible after the first bitmap.
        if(intent.getStringExtra("search-key") != null) {
            mIsContentSearch = true
        }

        onProgress(ProgressType.OPEN, mDocInfo!!.docTypeCode, mDocInfo!!.fileName)

        setOnMouseRightButtonClickListener(mSurfaceView, this)
        // 0 when the intent has no start time.
        mStartTime = intent.getLongExtra("key_open_start_time", 0)
        CMLog.endTimeTrace("onCreate", mStartTime)

        if(InterfaceManager.getInstance().useUserWaterMark()) findViewById(R.id.userWaterMarkImageView).visibility = View.VISIBLE
        mEvCommandManager = EvCommandRegistry.getInstance()

        // The router gets an empty handler cache and a back reference to this fragment.
        mUiCommandManager = FragmentActionRouter().apply { handlerCache = HashMap<Any?, Any?>(); fragment = this@DocumentFragment }
        mIsUINightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // The ribbon and its update observers come last, after both command managers are set.
        initRibbonUI()
        startRibbonUpdate()
    }

    /**
     * Handles action bar events by code: mode change, surface background cleared or set, viewer
     * focus, a popover list adapter, and search progress start and stop.
     */
    open fun onActionBarEvent(event: Int, vararg params: Any?) {
        when (event) {
            3 -> doChangeActionMode(params[0] as Boolean)
            17 -> setSurfaceViewNull()
            18 -> setSurfaceViewBackgroundChanged()
            19 -> {
                // Event 19 assumes the fragment is an EvBaseViewerFragment; any other subclass
                // throws ClassCastException.
                val documentFragment = this as EvBaseViewerFragment
                if (documentFragment.getScreenView() != null) {
                    if (!documentFragment.getScreenView().isFocused()) {
                        documentFragment.getScreenView().requestFocus()
                    }
                }
            }
            33 -> {
                val lv = params[0] as ListView
                val activity = requireActivity()
                val items : ArrayList<*> = params[1] as ArrayList<*>
                val adapter = PopoverListAdapter()
                adapter.context = activity
                adapter.inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                adapter.items = items
                lv.setAdapter(adapter)
            }
            34 -> {
                // While the search progress shows, focus changes do not resize the engine screen;
                // event 35 re-enables it.
                setEnableChangeFocus(false)
                onProgress(ProgressType.SEARCH, mDocInfo!!.docTypeCode, params[0])
            }
            35 -> {
                onStopProgress(ProgressType.SEARCH)
                setEnableChangeFocus(true)
            }

        }
    }

    fun isBackPressSave(): Boolean {
        return mIsBackPressSave
    }


    fun isChangingReadMode(): Boolean {
        return mIsChangingReadMode
    }

    fun isDocClosed(): Boolean {
        // Reads the doc info's isModified flag; false when there is no doc info.
        return getDocInfo()?.isModified ?: false
    }

    /**
     * Editability by format code. 3 and 4 are editable except in a sheet editor with a pivot
     * table, or with custom XML while editing it is off. 7 to 12 and 30 to 32 are never editable.
     * 16, 17 and 29 follow configuration, and any other code is editable.
     */
    open fun isEditSupportFormat(): Boolean {
        return when(mDocInfo!!.formatCode) {
            3, 4 -> !(this is SheetEditorFragment && ((this as SheetEditorFragment).IsPivotTableInDoc() || (this as SheetEditorFragment).IsIncludeCustomXML() && !B2BConfig.USE_EditModeInCustomXml()))
            7, 8, 9, 10, 11, 12 -> false
            16 -> B2BConfig.USE_HWP_Support() == B2BConfig.HWP_SUPPORT.EDITOR
            17 -> B2BConfig.USE_CSVEditor()
            29 -> B2BConfig.USE_ODT_Support() == B2BConfig.OdtSupportMode.EDITOR
            30, 31, 32 -> false
            else -> true
        }
    }

    open fun isEnableKeypadButton(): Boolean {
        // Enabled for supported objects, otherwise when a caret exists.
        if(isEnableObject()) return true
        return isEnableCaret()
    }

    open fun isMobileView(): Boolean {
        // The doc info must be a DocumentViewInfo.
        return getDocInfo() != null && (getDocInfo() as DocumentViewInfo).isReflowMode
    }

    /**
     * True when the surface action mode differs from the one matching the previous pen mode. An
     * unknown pen mode returns false early. Example: previous "ink" with PEN_HIGHLIGHT active
     * returns true.
     */
    open fun isNeedUpdatePenSetting(): Boolean {
        return getActionMode() != when (mFingerDrawingPrevPenMode) {
            "highlighter" -> ActionMode2.PEN_HIGHLIGHT;
            "ink" -> ActionMode2.PEN_DRAW;
            "ruler" -> ActionMode2.PEN_RULER;
            else -> return false;
        }
    }

    /**
     * Lasso, erase and edit panning also count as pen drawing.
     */
    open fun isPenDrawMode(): Boolean {
        return when (this.mSurfaceView!!.getActionMode()) {
            ActionMode2.PEN_DRAW, ActionMode2.PEN_HIGHLIGHT, ActionMode2.PEN_RULER, ActionMode2.PEN_LASSO, ActionMode2.PEN_ERASE, ActionMode2.EDIT_PANNING -> true
            else -> false
        }
    }

    open fun isReadMode(): Boolean {
        // Read mode is kept in the doc info's password-protected flag, as setReadMode writes it.
        return getDocInfo()?.isPasswordProtected ?: false
    }

    fun isSaveAndFinish(): Boolean {
        return this.mIsSaveAndFinish
    }

    fun isSaveBeforeAppClose(): Boolean {
        return mIsSaveBeforeAppClose
    }

    /**
     * On unmount, closes the engine and shows the exit error only when the document file exists on
     * removable storage; other actions are ignored. A path outside every storage volume throws
     * IllegalArgumentException, which is logged. Synchronized, so concurrent calls run one at a
     * time.
     */
    @Synchronized
    override fun isSdCardAction(action: String) {
        if (action == Intent.ACTION_MEDIA_UNMOUNTED) {
            try {
                val docInfo = this.mDocInfo ?:return
                val file = File(docInfo.path)
                if (file.exists() && Environment.isExternalStorageRemovable(file)) {
                    EvInterface.getInterface().IClose()
                    onDialog(ActionType.ERROR_EXIT, docInfo.docTypeCode, R.string.cm_msg_sdcard_removed)
                }
            } catch (e: IllegalArgumentException) {
                CMLog.trace(e.stackTrace)
            }
        }
    }

    fun isShortcutRevealed(): Boolean {
        if(mRibbonBar == null) return false
        return mRibbonBar!!.isShortcutRevealed() || mRibbonBar!!.isTabShortcutRevealed()
    }

    fun isShouldSave(): Boolean {
        return shouldSave()
    }

    fun isShowingCalculator(): Boolean {
        return this.checkChildFragment(CalculatorDialogFragment::class.java.toString())
    }

    fun isShowingRibbonPanel(): Boolean {
        if(mRibbonPanel == null) return false
        // False when the panel or its host view is missing.
        return if(mRibbonPanel!!.getHostView() == null) false else mRibbonPanel!!.getHostView()!!.visibility == View.VISIBLE
    }

    open fun isViewMode(): Boolean {
        // False before the presenter exists.
        return this.mDocFunction?.isViewMode() ?: false
    }

    // Dispatched by the ordinal of the activity message.
    override fun onActivityEvent(msg: PhBaseDefine.ActivityMsg, value1: Int, value2: Int, value3: Int, value4: Int, vararg args: Any?) {
        // Events match on the ordinal, so reordering the ActivityMsg constants changes the
        // dispatch. Ordinal 5 resets bitmap readiness, marks the document closed and empties both
        // command caches. The other ordinals forward to lifecycle hooks or to the presenter.
        val rtlTableReadOnly = ActionType.RTL_TABLE_READ_ONLY
        when (msg.ordinal) {
            5 -> {
                mIsBitmapReady = false
                setDocClosed(true)
                mEvCommandManager!!.clearCommands()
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
            // 11 and 14 forward all arguments. 16 and 17 forward one or two of them, which must be
            // present.
            11, 14 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args)
            }
            10 -> {
                onBeforeSave(args[0] as SaveType)
            }
            15 -> {
                onAfterSaved(args[0] as Int)
            }
            16 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args[0])
            }
            17 -> {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, args[0], args[1])
            }
            29, 30 -> {
                // Redraws only while isDocClosed is false.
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
                val brokenFileReadOnly = ActionType.BROKEN_FILE_READ_ONLY
                // Avoids stacking read-only dialogs: the broken-file dialog waits on both kinds,
                // and the RTL-table dialog (43) waits on itself.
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

    /**
     * Handles engine messages by type and always returns 0. Type 73 reapplies pen settings for cmd
     * 1, 5 or 8; otherwise, when item equals the current pen type and is 1, 5 or 8, the settings
     * become "none". Type 74 cancels drawing while any pen is active.
     */
    override fun onActivityMsgProc(msgType: Int, cmd: Int, item: Int, param1: Int, param2: Int, data: Any?): Int {
        when (msgType) {
            9 -> mRibbonPanel?.setRibbonPanelVisibility(false, true)
            10 -> mRibbonPanel?.setKeypadShowHideViewSelected(false)
            62 -> {
                getMainActionBar().executeCommand(ViewAction.SET_ACTIONBAR_FOCUS, true)
            }
            71 -> onGenericMotionEvent(data as MotionEvent)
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
                if (EvInterface.getInterface().IGetPenType() != 0) {
                    drawingCancel()
                }
            }
            else -> {
            }
        }
        return 0
    }

    /**
     * Every result first refreshes the engine handle and listeners. For RESULT_OK: request 15
     * unlocks the orientation, 5096 handles the capture, 1 to 4 finish the picture flows, and
     * every other code except 12, 29 and 30 returns silently. Those three reach the presenter; 12
     * may first reapply the saved password.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        mDocFunction!!.onDocumentCommand(DocCommand.UPDATE_ENGINE_HANDLE)
        setEngineListener()
        if (intent != null && intent.getBooleanExtra("SdCardUnMounted", false)) {
            isSdCardAction("android.intent.action.MEDIA_UNMOUNTED")
        }
        // The final else covers any other
        // result code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 12) {
                if (requestCode == 15) {
                    Utils.setOrientationLock(mPrintHelper!!.fragment.activity, false)
                    return
                }
                if (requestCode == 5096) {
                    if (Utils.isAboveO()) {
                        // On Android O and later the projection is used 250 ms later.
                        mDocHandler!!.postDelayed({ onResultScreenCapture(intent!!) }, 250L)
                        return
                    }
                    onResultScreenCapture(intent!!)
                    return
                }
                if (requestCode != 29 && requestCode != 30) {
                    when (requestCode) {
                        1 -> {
                            val mimeTypeFromUri = UriUtils.getMimeTypeFromUri(activity, intent)
                            if (TextUtils.isEmpty(mimeTypeFromUri)) {
                                CMLog.e("DocumentFragment", "[onActivityResult] mimeType is empty.")
                                return
                            }
                            // Stores the picked image's path and marks it ready for getProperties,
                            // then refreshes the ribbon.
                            mSuccessGetWatermarkImage = true
                            mWatermarkImagePath = UriUtils.getImagePathFromUri(activity, intent, mimeTypeFromUri)
                            mRibbonUpdateHelper!!.update("")
                        }
                        2 -> {
                            // The path was reserved before launch; the result only marks it ready.
                            mSuccessGetWatermarkImage = true
                            mRibbonUpdateHelper!!.update("")
                        }
                        3 -> {
                            val mimeTypeFromUri = UriUtils.getMimeTypeFromUri(activity, intent)
                            if (TextUtils.isEmpty(mimeTypeFromUri)) {
                                CMLog.e("DocumentFragment", "[onActivityResult] mimeType is empty.")
                                return
                            }
                            mSlideBackgroundImagePath = UriUtils.getImagePathFromUri(activity, intent, mimeTypeFromUri)
                            mRibbonUpdateHelper!!.update("")
                        }
                        4 -> {
                            mRibbonUpdateHelper!!.update("")
                        }
                    }
                    return
                }
            } else if (mDocInfo!!.isPasswordProtected() && PasswordDialogFragment.useSavedPassword) {
                EvInterface.getInterface().ISetDocumentPassword(PasswordDialogFragment.savedPassword, null, false)
            }
            mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, intent)
            if (B2BConfig.USE_BlackBerryApp()) {
                B2BConfig.SET_ICCEvent()
                if (requestCode == 12) {
                    B2BConfig.SET_SaveBack(false)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling request 12 with USE_isPassApp on clears a pending send or link share
            // mode.
            if (requestCode == 12 && B2BConfig.USE_isPassApp()
                    && (mDocInfo!!.getViewMode() == ShareType.SEND_TO_DEVICE || mDocInfo!!.getViewMode() == ShareType.LINK_SHARE)) {
                mDocInfo!!.setViewMode(ShareType.NONE)
            }
        } else {
            // Result codes that are neither OK nor canceled: request 2 drops the reserved
            // watermark path, 15 unlocks the orientation, and 5096 stops the capture service.
            if (requestCode == 2) {
                mSuccessGetWatermarkImage = false
                mWatermarkImagePath = null
                mRibbonUpdateHelper!!.update("")
                return
            }
            if (requestCode == 15) {
                Utils.setOrientationLock(mPrintHelper!!.fragment.activity, false)
                return
            }
            if (requestCode == 5096 && Utils.isAboveO()) {
                val stopIntent = Intent(getApplicationContext(), MediaCaptureService::class.java)
                stopIntent.action = "action_stop"
                getApplicationContext().stopService(stopIntent)
            }
        }
    }

    open fun onAfterSaved(result: Int) {
        // After a Save As the title follows the document to the name it was saved under.
        val docInfo = mDocInfo ?: return
        // Other results, and ordinary saves, keep the current name.
        if (docInfo.saveAsMode && result == 1) {
            docInfo.fileName = FileUtils.getFileName(docInfo.path)
            getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_NAME, docInfo.fileName)
        }
    }

    /**
     * On tablets, Alt cancels tab shortcut hints when they are shown, otherwise toggles shortcut
     * hints. On phones it opens or hides the panel.
     */
    override fun onAltKeyPressed() {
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
     * Back press takes the first matching step and stops. The steps are: close the child action
     * bar, hide the phone calculator, show a hidden app bar, leave read mode, pop a dialog
     * fragment, collapse the phone ribbon panel. Only after these do the save rules apply, and
     * finish runs when none of them shows a dialog or starts a save.
     */
    open fun onBackPressed() {
        CMLog.i("DocumentFragment", "[In][onBackPressed]")
        val notifyBackKey = B2BConfig.USE_NotifyBackKeyStatus()
        if (getMainActionBar() != null && getMainActionBar().shouldHandleBack()) {
            hideChildActionBar()
            setRibbonVisibility(View.VISIBLE)
            return
        }
        if (Utils.isPhone(activity) && hideCalculator()) {
            onCalculatorDismiss()
            return
        }
        if (getMainActionBar() != null && !getMainActionBar().isAppBarVisible()) {
            getMainActionBar().showAppBar()
            return
        }
        if (isReadMode()) {
            toggleReadMode()
            return
        }
        if (B2BConfig.USE_FRAGMENT() && getParentFragmentManager() != null) {
            for (fragment in getParentFragmentManager().fragments) {
                if (fragment is BaseDialogFragment) {
                    getParentFragmentManager().popBackStack()
                    return
                }
            }
        }
        if (Utils.isPhone(activity)) {
            if (!mIsActionbarExitEvent) {
                val ribbonPanel = mRibbonPanel
                if (ribbonPanel != null && ribbonPanel.isPanelExpanded) {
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
            // An incomplete load asks for confirmation; only the positive button finishes.
            if (docInfo != null && !docInfo.isLoadComplete()) {
                onDialog(ActionType.INCOMPLETE_FINISH, mInCompleteFinishClickListener, docInfo.getDocTypeCode())
                return
            }
            // Auto-save paths save and finish without asking.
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
                    // A custom back activity takes over; its result returns as request 12.
                    startActivityForResult(customActivity, 12)
                    return
                }
            }
            // showSaveDialog returns false when no save dialog applies, and finish follows.
            if (showSaveDialog(true)) {
                return
            }
        }
        finish()
        CMLog.i("DocumentFragment", "[Out][onBackPressed]")
    }

    /**
     * Refreshes the drawer menu's enabled states, opens the drawer from the start edge and hides
     * the keyboard.
     */
    override fun onBackStageMenuTouched() {
        val mainActionBar = getMainActionBar()
        val manager: ActionBarMenuManager? = mainActionBar.menuManager
        if (manager != null) {
            val view: NavigationView? = mainActionBar.navigationView
            var menu: Menu? = null
            if (view != null) {
                menu = view.menu
            }
            manager.updateMenuEnabled(mainActionBar.context, menu)
        }
        val drawerLayout = mainActionBar.drawerLayout
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START)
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
        // The calculator is closed before the ribbon expands.
        hideCalculator()
        setSurfaceViewBackgroundChanged()
    }

    open fun onBeforeSave(saveType: SaveType) {
        isTempSave = saveType == SaveType.SAVE_TEMP
    }

    /**
     * On phones, ribbon and title bar come back unless the ribbon panel is showing.
     */
    override fun onCalculatorDismiss() {
        mCalculatorFragment = null
        if (Utils.isPhone(activity)) {
            if (!isShowingRibbonPanel()) {
                setRibbonVisibility(View.VISIBLE)
                showTitleBar()
            }
        }
    }

    /**
     * Default accepts every change.
     */
    open fun onChangeEditMode(oldIsEditMode: Boolean): Boolean {
        return true
    }

    open fun onClickActionBarMenu() {
        hideChildActionBar()
        KeyboardUtils.hideKeyboard(requireActivity(), mSurfaceView!!.windowToken)
    }

    /**
     * type goes straight to IRedoUndo; onOptionsItemSelected sends 1 for item 1 and 0 for item 2.
     */
    open fun onClickActionBarUndoRedo(type: Int) {
        val windowToken: IBinder? = mSurfaceView!!.windowToken
        KeyboardUtils.hideKeyboard(activity, windowToken)
        EvInterface.getInterface().IRedoUndo(type)
    }

    /**
     * Saves from the save dialog and records whether to finish afterwards. With the save-back flag
     * on, the save goes through Save As instead of Save.
     */
    open fun onClickSaveDialog(isSaveAndFinish: Boolean) {
        val docInfo = mDocInfo
        // 16: CSV document
        if (docInfo != null && docInfo.getDocTypeCode() == 16) {
            showCSVSaveDialog()
            return
        }
        setBackPressSave(isSaveAndFinish)
        setSaveAndFinish(isSaveAndFinish)
        if (B2BConfig.USE_SaveBack()) {
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
            return
        }
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE, 0, 0, 0, 0)
    }

    /**
     * Forwards the change to the ribbon in use and reports night mode changes. An undefined night
     * mode value is ignored.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (Utils.isTablet(activity)) {
            mRibbonBar?.onConfigurationChanged(configuration)
        } else {
            mRibbonPanel?.onConfigurationChanged(configuration)
        }
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
            onUiModeChanged(false, configuration)
        } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            onUiModeChanged(true, configuration)
        }
    }

    /**
     * Subclass setup. It must leave the surface view set, since onActivityCreated uses it right
     * after.
     */
    abstract fun onCreateBase()

    /**
     * Takes doc info from the surface view and registers for gesture callbacks; needs the surface
     * view.
     */
    open fun onCreateBaseExt() {
        mDocInfo = getSurfaceView()!!.docInfo
        getSurfaceView()!!.setGestureCallback(this)
    }

    abstract fun onCreateExtension()

    open fun onCreateFeature(bundle: Bundle?) {}

    /**
     * Teardown order: reset the saved password, return early if doc info never initialised, clear
     * handler messages, release the presenter with clipboard clean-up, unlink the action bar, then
     * surface, gestures, engine listeners, drawables, ribbon observers and router, and finally the
     * custom destroy callback.
     */
    override fun onDestroy() {
        CMLog.i("DocumentFragment", "[In][onDestroy]")
        super.onDestroy()
        /** Password, Check Value Reset */
        if (mDocInfo != null) {
            PasswordDialogFragment.savedPassword = null
            PasswordDialogFragment.useSavedPassword = false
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
                // Without external copy-paste, office clipboard text is cleared, and when no
                // shared clipboard data exists the on-disk cache is emptied as well.
                if (it.isClipboardEqualToOffice()) {
                    val helper = it.clipboardHelper
                    if (helper != null) {
                        helper.setText(null)
                    }
                }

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
            val bar: ReplaceBarController? = actionBar.findReplaceBar
            if (bar != null) {
                bar.touchListener = null
                val p = bar.docViewFunction
                if (p != null) {
                    p.subModeListener = null
                }
                bar.hideToolbar()
                val m = bar.modeInfo
                if (m != null) {
                    val search = m.secondaryToolbar
                    if (search != null) {
                        val menu = search.menu
                        if (menu != null) {
                            // Removes menu group 101 from the secondary toolbar.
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
        // Only the observers are removed; the helper reference stays.
        stopRibbonUpdate()
        mUiCommandManager?.let {
            it.handlerCache.clear()
            it.handlerCache = null; mUiCommandManager = null;
        }

        /** Customer Event CallBack */
        if (B2BConfig.USE_CustomCallBack()) InterfaceManager.getInstance().sdkInterface.mICustomCallBack.customCallBack(IUserCustomCallBack.CALLBACK_TYPE.DESTORY)

        CMLog.i("DocumentFragment", "[Out][onDestroy]")
    }

    /**
     * Engine draw callback. For par outside 1 to 4 the whole surface redraws, plus extra work by
     * command. For par 1 to 4 only the region in rect redraws when direction is 1; otherwise the
     * full surface redraws without a clip.
     */
    override fun onDrawBitmap(command: Int, resetMode: Int, par: Int, direction: Int, rect: IntArray, isPaint: Boolean) {
        B2BConfig.USE_NotifyUserInteraction()
        if (par != 1 && par != 2 && par != 3 && par != 4) {
            mSurfaceView!!.clearClipRect()
            // Command 262 asks for the document bitmap unless the source-type-four check, a temp
            // save or a watermark share blocks it. Commands 27 and 61 update quick scroll instead.
            if (command != 27 && command != 61) {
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
            // Types 2, 5, 16, 19 and 20 keep their alpha; the others follow isPaint.
            when (docType) {
                2, 5, 16, 19, 20 -> {}
                else -> mSurfaceView!!.setAlpha(isPaint)
            }
            mSurfaceView!!.setGuiCallback(command)
            mSurfaceView!!.drawSurface()

            when (command) {
                44 -> EvInterface.getInterface().IEditPageRedrawBitmap()
                262 -> {
                    // Locked so the bitmap is not replaced while its size is compared; a mismatch
                    // asks for another redraw.
                    synchronized(mSurfaceView!!.mBitmapLock) {
                        // Bitmap 사이즈와 surface 사이즈가 틀릴 경우 redraw 한번 더 해 줌.
                        val b: Bitmap? = mSurfaceView!!.getPrivateBitmap()
                        if (null != b) {
                            if (mSurfaceView!!.getWidth() != b.getWidth() || mSurfaceView!!.getHeight() != b.getHeight()) {
                                mSurfaceView!!.notifyViewHandler()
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
            // rect holds four values in the order updateClipRect takes them.
            mSurfaceView!!.updateClipRect(rect[0], rect[1], rect[2], rect[3])
        } else {
            mSurfaceView!!.clearClipRect()
        }
        mSurfaceView!!.drawSurfaceRegion()
        mSurfaceView!!.clearClipRect()
    }

    open fun onFunctionEvent(command: DocCommand) {
        val docFunction = this.mDocFunction ?: return
        docFunction.onDocumentCommand(command)
    }

    /**
     * Handles mouse wheel scroll events.
     *
     * Without Ctrl the wheel scrolls the document or moves the slide; with Ctrl it zooms.
     */
    fun onGenericMotionEvent(event: MotionEvent) : Boolean{
        // Every path returns false, so the event is never reported as consumed.
        if(event.action != MotionEvent.ACTION_SCROLL){
            return false
        }
        val metaState = event.metaState
        // Exact equality, not a bit test: any extra modifier, such as Shift, makes both false, and
        // the wheel scrolls instead of zooming.
        val isLeftCtrlPressed = metaState == 12288
        val isRightCtrlPressed = metaState == 20480
        val yScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
        if (!isLeftCtrlPressed && !isRightCtrlPressed) {
            val displayDpi = Utils.getDensityDpi(requireActivity())
            // The step scales with density: 40 pixels at 240 dpi. Example: 480 dpi gives 80.
            val nScrollSize =
                Math.round(40.0f * displayDpi.toFloat() / 240.0f)
            val curPage = EvInterface.getInterface().IGetConfig().nCurPage
            val nTotalPage = EvInterface.getInterface().IGetConfig().nTotalPages
            // Type 2 scrolls with mode 1 for wheel down and mode 0 with a negative step for wheel
            // up.
            if (mDocInfo!!.docTypeCode == 2) {
                if (yScroll < 0.0f) {
                    EvInterface.getInterface().IScroll(1, 40, 0, nScrollSize, 0)
                } else {
                    EvInterface.getInterface().IScroll(0, 40, 0, -nScrollSize, 0)
                }
                return false
            } else {
                if (mDocInfo!!.docTypeCode == 3) {
                    val info = EvInterface.getInterface().EV().getPPTScrollInfoEditor()
                    EvInterface.getInterface().IGetPPTScrollInfo_Editor(info)
                    // Type 3 pages at the edges. At the top with wheel up it calls IMovePage(1)
                    // when an earlier page exists. At the bottom with wheel down it calls
                    // IMovePage(3) when a later page exists.
                    if (info.nCurPosY <= 0 && yScroll > 0.0f && curPage > 1) {
                        EvInterface.getInterface().IMovePage(1, 0)
                        return false
                    }
                    if (info.nHeight <= mSurfaceView!!.getHeight() + info.nCurPosY && yScroll < 0.0f && curPage < nTotalPage) {
                        EvInterface.getInterface().IMovePage(3, 0)
                        return false
                    }
                }
                if (yScroll < 0.0f) {
                    EvInterface.getInterface()
                        .IScroll(
                            6, 40, 0,
                            nScrollSize, 0
                        )
                } else {
                    EvInterface.getInterface()
                        .IScroll(
                            6, 40, 0,
                            -nScrollSize, 0
                        )
                }
                return false
            }
        }else{
            // With Ctrl, a positive axis zooms in and a negative one zooms out; zero does nothing.
            if (yScroll > 0.0f) {
                this.onMouseWheelZoomUp()
            } else if (yScroll < 0.0f) {
                this.onMouseWheelZoomDown()
            }
            return false
        }
    }


    /**
     * This is event to get resource strings by given ID.
     *
     * @param uid The unique ID to indicate a resource string
     * @return The string, or an empty string for an unknown ID
     */
    override fun onGetResStringID(uid: Int): String {
        // Maps engine string ids to resources. Quick table ids run 400 to 475, chart ids 350 to
        // 353, breaks 522 to 528, sheet header and footer 957 to 964, and slide months 965 to 976.
        when (uid) {
            379 -> return resources.getString(ResourceIds.string.string_chart_data_ver_item)
            380 -> return resources.getString(ResourceIds.string.string_chart_data_ver_column)
            1 -> return resources.getString(ResourceIds.string.po_new_ppt_add_title)
            2 -> return resources.getString(ResourceIds.string.po_new_ppt_add_subtitle)
            3 -> return resources.getString(ResourceIds.string.po_new_ppt_add_text)
            4 -> return resources.getString(ResourceIds.string.ribbon_enter_text)
            16 -> return resources.getString(ResourceIds.string.string_slide_type_chart)
            17 -> return resources.getString(ResourceIds.string.string_slide_type_table)
            18 -> return resources.getString(ResourceIds.string.string_slide_type_media)
            19 -> return resources.getString(ResourceIds.string.string_slide_type_picture)
            20 -> return resources.getString(ResourceIds.string.string_slide_type_camera)
            22 -> return resources.getString(ResourceIds.string.string_slide_master_type_master_title)
            23 -> return resources.getString(ResourceIds.string.string_slide_master_type_master_subtitle)
            24 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_chart)
            25 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_table)
            26 -> return resources.getString(ResourceIds.string.string_slide_master_type_media)
            27 -> return resources.getString(ResourceIds.string.ribbon_category_tab_contextual_image)
            28 -> return resources.getString(ResourceIds.string.ribbon_take_picture)
            30 -> return resources.getString(ResourceIds.string.ribbon_word_footer)
            31 -> return resources.getString(ResourceIds.string.string_slide_master_name_office_theme)
            32 -> return resources.getString(ResourceIds.string.string_slide_master_name_title)
            33 -> return resources.getString(ResourceIds.string.string_slide_master_name_obj)
            34 -> return resources.getString(ResourceIds.string.string_slide_master_name_sechead)
            35 -> return resources.getString(ResourceIds.string.string_slide_master_name_twoobj)
            36 -> return resources.getString(ResourceIds.string.string_slide_master_name_twotext_twoobj)
            37 -> return resources.getString(ResourceIds.string.string_slide_master_name_titleonly)
            38 -> return resources.getString(ResourceIds.string.fm_msg_blank)
            39 -> return resources.getString(ResourceIds.string.string_slide_master_name_objtx)
            40 -> return resources.getString(ResourceIds.string.string_slide_master_name_pictx)
            41 -> return resources.getString(ResourceIds.string.string_slide_master_name_vertx)
            42 -> return resources.getString(ResourceIds.string.string_slide_master_name_vertitle_and_tx)
            44 -> return resources.getString(ResourceIds.string.string_slide_master_object_1_depth)
            45 -> return resources.getString(ResourceIds.string.string_slide_master_object_2_depth)
            46 -> return resources.getString(ResourceIds.string.string_slide_master_object_3_depth)
            47 -> return resources.getString(ResourceIds.string.string_slide_master_object_4_depth)
            48 -> return resources.getString(ResourceIds.string.string_slide_master_object_5_depth)
            49 -> return resources.getString(ResourceIds.string.string_slide_master_name_user_design)
            82 -> return resources.getString(ResourceIds.string.string_word_no_table_contents_found)
            // Quick Table
            400 -> return resources.getString(ResourceIds.string.word_quick_table_1_DECEMBER)
            401 -> return resources.getString(ResourceIds.string.word_quick_table_2_MAY)
            402 -> return resources.getString(ResourceIds.string.word_quick_table_3_MON)
            403 -> return resources.getString(ResourceIds.string.word_quick_table_3_TUE)
            404 -> return resources.getString(ResourceIds.string.word_quick_table_3_WED)
            405 -> return resources.getString(ResourceIds.string.word_quick_table_3_THU)
            406 -> return resources.getString(ResourceIds.string.word_quick_table_3_FRI)
            407 -> return resources.getString(ResourceIds.string.word_quick_table_3_SAT)
            408 -> return resources.getString(ResourceIds.string.word_quick_table_3_SUN)
            409 -> return resources.getString(ResourceIds.string.word_quick_table_4_MONDAY)
            410 -> return resources.getString(ResourceIds.string.word_quick_table_4_TUESDAY)
            411 -> return resources.getString(ResourceIds.string.word_quick_table_4_WEDNESDAY)
            412 -> return resources.getString(ResourceIds.string.word_quick_table_4_THURSDAY)
            413 -> return resources.getString(ResourceIds.string.word_quick_table_4_FRIDAY)
            414 -> return resources.getString(ResourceIds.string.word_quick_table_4_SATURDAY)
            415 -> return resources.getString(ResourceIds.string.word_quick_table_4_SUNDAY)
            416 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_COLLEGE)
            417 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_NEW_STUDENTS)
            418 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_GRADUATING_STUDENTS)
            419 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_UNDERGRADUATE)
            420 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_CHANGE)
            421 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_CEDAR_UNIVERSITY)
            422 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_ELM_COLLEGE)
            423 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_MAPLE_ACADEMY)
            424 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_PINE_COLLEGE)
            425 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_OAK_INSTITUTE)
            426 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_GRADUATE)
            427 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_TOTAL)
            428 -> return resources.getString(ResourceIds.string.word_quick_table_7_LETTER_NAME)
            429 -> return resources.getString(ResourceIds.string.word_quick_table_7_UPPERCASE)
            430 -> return resources.getString(ResourceIds.string.word_quick_table_7_LOWERCASE)
            431 -> return resources.getString(ResourceIds.string.word_quick_table_7_ALPHA)
            432 -> return resources.getString(ResourceIds.string.word_quick_table_7_NU)
            433 -> return resources.getString(ResourceIds.string.word_quick_table_7_BETA)
            434 -> return resources.getString(ResourceIds.string.word_quick_table_7_XI)
            435 -> return resources.getString(ResourceIds.string.word_quick_table_7_GAMMA)
            436 -> return resources.getString(ResourceIds.string.word_quick_table_7_OMICRON)
            437 -> return resources.getString(ResourceIds.string.word_quick_table_7_DELTA)
            438 -> return resources.getString(ResourceIds.string.word_quick_table_7_PI)
            439 -> return resources.getString(ResourceIds.string.word_quick_table_7_EPSILON)
            440 -> return resources.getString(ResourceIds.string.word_quick_table_7_RHO)
            441 -> return resources.getString(ResourceIds.string.word_quick_table_7_ZETA)
            442 -> return resources.getString(ResourceIds.string.word_quick_table_7_SIGMA)
            443 -> return resources.getString(ResourceIds.string.word_quick_table_7_ETA)
            444 -> return resources.getString(ResourceIds.string.word_quick_table_7_TAU)
            445 -> return resources.getString(ResourceIds.string.word_quick_table_7_THETA)
            446 -> return resources.getString(ResourceIds.string.word_quick_table_7_UPSILON)
            447 -> return resources.getString(ResourceIds.string.word_quick_table_7_IOTA)
            448 -> return resources.getString(ResourceIds.string.word_quick_table_7_PHI)
            449 -> return resources.getString(ResourceIds.string.word_quick_table_7_KAPPA)
            450 -> return resources.getString(ResourceIds.string.word_quick_table_7_CHI)
            451 -> return resources.getString(ResourceIds.string.word_quick_table_7_LAMBDA)
            452 -> return resources.getString(ResourceIds.string.word_quick_table_7_PSI)
            453 -> return resources.getString(ResourceIds.string.word_quick_table_7_MU)
            454 -> return resources.getString(ResourceIds.string.word_quick_table_7_OMEGA)
            455 -> return resources.getString(ResourceIds.string.word_quick_table_8_ITEM)
            456 -> return resources.getString(ResourceIds.string.word_quick_table_8_NEEDED)
            457 -> return resources.getString(ResourceIds.string.word_quick_table_8_BOOKS)
            458 -> return resources.getString(ResourceIds.string.word_quick_table_8_MAGAZINES)
            459 -> return resources.getString(ResourceIds.string.word_quick_table_8_NOTEBOOKS)
            460 -> return resources.getString(ResourceIds.string.word_quick_table_8_PAPER_PADS)
            461 -> return resources.getString(ResourceIds.string.word_quick_table_8_PENS)
            462 -> return resources.getString(ResourceIds.string.word_quick_table_8_PENCLIS)
            463 -> return resources.getString(ResourceIds.string.word_quick_table_8_HIGHLIGHTER)
            464 -> return resources.getString(ResourceIds.string.word_quick_table_8_2_COLORS)
            465 -> return resources.getString(ResourceIds.string.word_quick_table_8_SCISSORS)
            466 -> return resources.getString(ResourceIds.string.word_quick_table_8_1_PAIRS)
            467 -> return resources.getString(ResourceIds.string.word_quick_table_9_CITY)
            468 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_A)
            469 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_B)
            470 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_C)
            471 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_D)
            472 -> return resources.getString(ResourceIds.string.word_quick_table_9_POINT_E)
            473 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_TITLE)
            474 -> return resources.getString(ResourceIds.string.word_quick_table_5_6_NSOURCE)
            475 -> return resources.getString(ResourceIds.string.word_quick_table_8_TITLE)
            // Chart
            350 -> return resources.getString(ResourceIds.string.cm_chart_title)
            351 -> return resources.getString(ResourceIds.string.cm_chart_axis_title)
            352 -> return resources.getString(ResourceIds.string.string_chart_data_ver_column)
            353 -> return resources.getString(ResourceIds.string.ribbon_etc)
            // Breaks
            522 -> return resources.getString(ResourceIds.string.ribbon_word_split_page_break)
            523 -> return resources.getString(ResourceIds.string.str_word_columbreak)
            524 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_nextpage)
            525 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_continuous)
            526 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_evenpage)
            527 -> return resources.getString(ResourceIds.string.str_word_sectionbreak_oddpage)
            528 -> return resources.getString(ResourceIds.string.str_word_end_of_section)
            // Sheet header and footer
            957 -> return getString(ResourceIds.string.sheet_header_footer_page)
            958 -> return getString(ResourceIds.string.sheet_header_footer_pages)
            959 -> return getString(ResourceIds.string.sheet_header_footer_date)
            960 -> return getString(ResourceIds.string.sheet_header_footer_time)
            961 -> return getString(ResourceIds.string.sheet_header_footer_book_path)
            962 -> return getString(ResourceIds.string.sheet_header_footer_book_name)
            963 -> return getString(ResourceIds.string.sheet_header_footer_sheet_name)
            964 -> return getString(ResourceIds.string.sheet_header_footer_picture)
            965 -> return resources.getString(ResourceIds.string.slide_quick_table_january)
            966 -> return resources.getString(ResourceIds.string.slide_quick_table_february)
            967 -> return resources.getString(ResourceIds.string.slide_quick_table_march)
            968 -> return resources.getString(ResourceIds.string.slide_quick_table_april)
            969 -> return resources.getString(ResourceIds.string.slide_quick_table_may)
            970 -> return resources.getString(ResourceIds.string.slide_quick_table_june)
            971 -> return resources.getString(ResourceIds.string.slide_quick_table_july)
            972 -> return resources.getString(ResourceIds.string.slide_quick_table_august)
            973 -> return resources.getString(ResourceIds.string.slide_quick_table_september)
            974 -> return resources.getString(ResourceIds.string.slide_quick_table_october)
            975 -> return resources.getString(ResourceIds.string.slide_quick_table_november)
            976 -> return resources.getString(ResourceIds.string.slide_quick_table_december)
        }
        return ""
    }

    /**
     * This is event to hide the keyboard.
     */
    override fun onHideKeyboard(v: View) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), v.getWindowToken())
    }

    /**
     * Value 1 refreshes the ribbon on home; other values do nothing.
     */
    open fun onInitComplete(nInitInstance: Int) {
        if (nInitInstance == 1) {
            if(mRibbonUpdateHelper != null){
                mRibbonUpdateHelper!!.update("home")
            }
        }
    }

    /**
     * Runs an inline menu action. Paste goes through the SDK callback when configured, otherwise
     * straight to the clipboard helper.
     */
    open fun onInlineMenuEvent(command: EditAction) {
        when (command) {
            EditAction.CUT -> EvInterface.getInterface().IEditDocument(1, 0, null, 0)
            EditAction.COPY -> EvInterface.getInterface().IEditDocument(0, 0, null, 0)
            EditAction.PASTE -> {
                if(B2BConfig.USE_ClipboardCallBack()) {
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.beforePaste(CopyPasteCallback(this))
                } else {
                    val info: Int = mDocInfo!!.getDocType()
                    mDocFunction!!.clipboardHelper?.paste(info)
                }
            }
            EditAction.DELETE -> EditAPI.getInstance().deleteCurrent()
            EditAction.UNSELECT_ALL -> EditAPI.getInstance().selectAll(false)
            EditAction.SELECT_ALL -> EditAPI.getInstance().selectAll(true)
            EditAction.ONLINE_SEARCH -> {
                val dialog = OnlineSearchDialog()
                val args = Bundle()
                args.putInt("doc-type", mDocInfo!!.getDocType())
                args.putString("cell_text", getCellText())
                args.putBoolean("view_mode", mDocFunction!!.isViewMode())
                dialog.setArguments(args)
                dialog.show(parentFragmentManager, null)
            }
            EditAction.TEXT_SHARE -> SharedHost.getInstance().setup(requireContext(), true)
            else -> {}
        }
    }

    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        EvInterface.getInterface().ISetLocale(locale)
    }

    /**
     * Handles drawer items by id: save, save as, presenter events, print and exit. Any other id
     * goes to the custom menu callback by title, when item 4097 exists. The drawer then closes
     * unless it is pinned. Always returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        B2BConfig.USE_NotifyUserInteraction()
        when (item.itemId) {
            1281 -> if (mDocInfo!!.isCsv()) {
                showCSVSaveDialog()
            } else {
                onActivityEvent(ActivityMsg.ON_SAVE, 0, 0, 0, 0)
            }
            1282 -> if (mDocInfo!!.isCsv() && B2BConfig.USE_CSVEditor()) {
                showCSVSaveAsDialog()
            } else {
                onActivityEvent(ActivityMsg.ON_SAVE_AS, 0, 0, 0, 0)
            }
            1284 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 4)
            1285 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 5)
            1286 -> doPrint()
            1287 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 7)
            1288 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 6)
            1289 -> {
                // skipBackPress is set before doExit() runs: the back press closes the document, not the drawer.
                getMainActionBar().skipBackPress = true
                doExit()
            }
        }

        val m = getMainActionBar()

        when (item.itemId) {
            1281, 1282, 1284, 1285, 1286, 1287, 1288, 1289 -> {
            }
            // Items not handled above are reported to the custom menu callback by title
            else -> if (m.hasMenuItem(4097)) {
                val userCustomMenu: IUserCustomMenu = InterfaceManager.getInstance().getSdkInterface().mIUserCustomMenu
                var title: CharSequence? = null
                if (m.menuManager != null) {
                    val menu: Menu? = m.navigationView?.menu
                    val menuItem: MenuItem? = ActionBarMenuManager.findMenuItem(item.itemId, menu)
                    if (menuItem != null) {
                        title = menuItem.title
                    }
                }
                // The found menu item must have a String title; otherwise the cast throws.
                val idName = title as String
                userCustomMenu.onClickMenu(m.context, idName)
            }
        }

        val docInfo: PhDocViewInfo? = m.docViewInfo
        if (docInfo != null && !docInfo.isDrawerPinned()) {
            m.drawerLayout?.closeDrawers()
        }
        return true
    }

    /**
     * Resets the rule's document and selection state, and applies the current night mode to the
     * document.
     */
    open fun onOpenComplete() {
        if (mCommandEnableRule != null) {
            mCommandEnableRule!!.onDocumentChanged()
            mCommandEnableRule!!.onSelectionChanged()
        }
        setNightModeInDoc((getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * Handles action bar items unless finishing. After each item the keyboard is hidden and the
     * item is passed to the action bar. The home button returns early when handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isFinishing()) return true

        B2BConfig.USE_NotifyUserInteraction()

        if (getMainActionBar() != null) {
            val args = Bundle()
            when (item.itemId) {
                1 -> {
                    // Item 1 sends type 1 and item 2 sends type 0.
                    onClickActionBarUndoRedo(1)
                }
                2 -> {
                    onClickActionBarUndoRedo(0)
                }
                1285 -> {
                    mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 5)
                }
                1288 -> {
                    mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 6)
                }
                android.R.id.home -> {
                    if (onHomeBtnByActionItemType()) {
                        return super.onOptionsItemSelected(item)
                    }
                }
                258 -> {
                    doPenDraw()
                }
                259 -> {
                    item.setChecked(!item.isChecked)
                    displayInk()
                }
                263 -> {
                    initCalculator()
                }
                264 -> {
                    captureImage()
                }
                // Items 5 and 6 toggle read mode on tablets and mobile view on phones.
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
                    // Highlight goes off first. handleMenuItemClick then runs here and again after
                    // the when.
                    args.putBoolean("on", false)
                    onUiCommandResult(CommandIds.HIGHLIGHT, args)
                    getMainActionBar().handleMenuItemClick(item)
                    mSurfaceView!!.drawSurface()
                }
                148 -> {
                    onCommand(CommandIds.WORD_SPACING, Bundle())
                }
                149 -> {
                    val toggleArgs = Bundle()
                    item.setChecked(!item.isChecked)
                    toggleArgs.putBoolean("on", item.isChecked)
                    onCommand(CommandIds.SYNONYMS, toggleArgs)
                }
                150, 152 -> {
                    onCommand(CommandIds.BOOKMARK, Bundle())
                }
                151 -> {
                    val toggleArgs = Bundle()
                    item.setChecked(!item.isChecked)
                    toggleArgs.putBoolean("on", item.isChecked)
                    onCommand(CommandIds.AUTO_CORRECT, toggleArgs)
                }
                else -> {
                }
            }
            if (mSurfaceView != null) {
                KeyboardUtils.hideKeyboard(activity, mSurfaceView!!.getWindowToken())
            }
            getMainActionBar().handleMenuItemClick(item)
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A showing phone calculator hides ribbon and title bar in landscape and restores them
     * otherwise.
     */
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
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

    /**
     * Pauses the recovery timer. The office clipboard text is cleared when it equals the system
     * clip and no shared data exists. The system clipboard is cleared when copied data exists and
     * system string copy is off.
     */
    override fun onPause() {
        mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, ActivityMsg.ON_RECOVERY_PAUSE_TIMER)

        if (!B2BConfig.USE_ExternalCopyPaste()) {
            CMLog.e(B2BConfig.COMPANY.toString(), "onPause Not USE_ExternalCopyPaste")
            CMLog.e(
                B2BConfig.COMPANY.toString(),
                "onPause mDocFunction!!.isClipboardEqualToOffice() : " + mDocFunction!!.isClipboardEqualToOffice()
            )
            CMLog.e(
                B2BConfig.COMPANY.toString(),
                "onPause m_ClipBoardData : " + OfficeView.m_ClipBoardData
            )
            if (mDocFunction!!.isClipboardEqualToOffice() && OfficeView.m_ClipBoardData == null) {
                mDocFunction!!.clipboardHelper?.setText(null)
                CMLog.e(B2BConfig.COMPANY.toString(), "onPause mDocFunction.setText(null)")
            }
        }

        val clipboard: AppClipboardManager = AppClipboardManager.getInstance(getApplicationContext())
        if (!B2BConfig.USE_SystemStrExternalCopy() && mDocFunction!!.clipboardHelper?.mCopiedData != null) {
            clipboard.systemClipboard?.setText(null)
        }

        super.onPause()
    }

    /**
     * Syncs checkable items with the engine. When the fragment is not resumed, it finishes unless
     * the doc is already flagged closed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (getMainActionBar() != null) {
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

    /**
     * Tablet shortcut keys. While hints are revealed, letters run a ribbon shortcut; with tab
     * hints, letters and digits run a tab shortcut. Example: KEYCODE_H prints as "KEYCODE_H", so
     * the key sent is "H".
     */
    override fun onProcessRibbonShortcut(keyCode: Int): Boolean {
        if (Utils.isTablet(activity)) {
            if (mRibbonBar != null) {
                var shortcutKey: String?
                if (mRibbonBar!!.isShortcutRevealed && (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)) {
                    mRibbonBar!!.showRibbonTabHostView()
                    val keyString: String = KeyEvent.keyCodeToString(keyCode)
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

    /**
     * Syncs the clipboards, refreshes the engine handle and listeners and redraws. When
     * isDirectoryDocument is false, it shows the exit error.
     */
    override fun onResume() {
        // Sync the office clipboard with the shared clipboard cache
        run copyPaste@{
            // With external copy-paste, the sync is skipped for system copy or when nothing is
            // copied. With internal copy-paste, helper text empties the cache; otherwise cached
            // text is loaded into the helper.
            if (mDocFunction != null) {
                if (B2BConfig.USE_ExternalCopyPaste()) {
                    if (B2BConfig.USE_SystemStrExternalCopy()) {
                        return@copyPaste
                    }
                    if (mDocFunction!!.clipboardHelper?.mCopiedData == null) {
                        return@copyPaste
                    }
                }
                if (B2BConfig.USE_InternalCopyPaste()) {
                    if (mDocFunction!!.clipboardHelper?.mAccess?.hasText() == true) {
                        if (mDocFunction!!.clipboardHelper != null) {
                            val cache: ClipboardCache = ClipboardCache(ClipboardHelper.cacheDir)
                            cache.open("set", "")
                            cache.clearItems()
                            cache.dirty = true
                            cache.flush()
                        }
                        return@copyPaste
                    }
                    val helper = mDocFunction!!.clipboardHelper
                    if (helper != null) {
                        val cache: ClipboardCache = ClipboardCache(ClipboardHelper.cacheDir)
                        cache.open("get", "")
                        val key: ByteArray? = cache.getItem("text")
                        cache.flush()
                        if (key != null) {
                            helper.setText(String(key))
                        }
                    }
                }
            }
        }

        // Without internal copy-paste, the app clipboard text is pushed to the system clipboard.
        if (!B2BConfig.USE_InternalCopyPaste()) {
            val clipboard: AppClipboardManager? = AppClipboardManager.getInstance(getApplicationContext())
            if (clipboard != null) {
                val stringUrl: String? = clipboard.text?.toString()
                clipboard.systemClipboard?.setText(stringUrl)
            }
        }

        if (mDocFunction != null) {
            mDocFunction!!.onDocumentCommand(DocCommand.UPDATE_ENGINE_HANDLE)
        }

        // The engine is switched away from an external bitmap before the redraw.
        EvInterface.getInterface().setUseExtBitmap(false)
        setEngineListener()
        if (mSurfaceView != null) {
            mSurfaceView!!.drawSurface()
        }

        if (mDocFunction != null && !mDocFunction!!.isDirectoryDocument()) {
            if (mDocInfo != null) {
                onDialog(ActionType.ERROR_EXIT, mDocInfo!!.getDocType(), R.string.fm_err_src_not_defined)
            }
        }

        if (mDocFunction != null) {
            mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, ActivityMsg.ON_RECOVERY_RESUME_TIMER)
        }
        super.onResume()
        // Android 12 and later redraw once more after super.onResume.
        if (Utils.isAboveS()) {
            if (mSurfaceView != null) {
                mSurfaceView!!.drawSurface()
            }
        }
    }

    override fun onRibbonDropDownDismiss() {
        mSurfaceView!!.requestFocus()
    }

    override fun onShowKeyboard(edit: View) {
        CMLog.e("DocumentFragment", "[onShowKeyboard] EvBaseViewerFragment`s onShowKeyboard")
    }

    /**
     * Runs on the first bitmap: protection check, device resolution, then the open progress stops
     * unless a content search is running.
     */
    open fun onSyncEngineBitmap() {
        checkProtectDocument()

        setDeviceResolution()

        if (!mIsContentSearch) {
            onStopProgress(ProgressType.OPEN)
        }
    }

    /**
     * Shows an SDK open snackbar unless one with its tag is already showing, notifies the
     * secure-file callback, marks the load complete, refreshes the ribbon, and may enable edit
     * mode.
     */
    open fun onTotalLoadComplete() {
        if (B2BConfig.USE_UserSnackBar()) {
            val snackBarItem: SnackBarItem? = InterfaceManager.getInstance().getSdkInterface().mIAddSnackBar.addSnackBar(IAddSnackBar.SNACKBAR_ADD_TYPE.OPEN_COMPLETE)
            if (snackBarItem != null) {
                val snackBarQueue = InstanceManager.getInstance()
                CMLog.d("SnackbarManager", "[addToFirstQueue][IN]")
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
                    // The showing state is read under the controller lock.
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
            InterfaceManager.getInstance().getSdkInterface().mISecureFile.onError("normal")
        }

        mDocInfo!!.setTotalLoadComplete()
        if (mRibbonUpdateHelper != null) {
            mRibbonUpdateHelper!!.update("")
        }
        if (B2BConfig.USE_EditModeInTotalLoadComplete()) {
            getMainActionBar().executeCommand(ViewAction.UPDATE_ACTIONBAR_EDIT_MODE_ENABLE, true)
        }
        CMLog.endTimeTrace("onTotalLoadComplete", mStartTime)
    }
    fun setBackPressSave(isFlag: Boolean) {
        mIsBackPressSave = isFlag
    }

    fun setClipBoardData(strData: String) {
        val helper = mDocFunction!!.clipboardHelper
        helper?.setText(strData)
    }

    /**
     * Handles UI commands that start external flows: pictures, camera, video, find mode and
     * backstage. Camera flows check the permission only when CAMERA is declared, and start
     * directly otherwise. Unmatched commands do nothing.
     */
    open fun onUiCommandResult(strCmd: String?, param: Bundle?) {
        if (TextUtils.isEmpty(strCmd)) return
        val bundle = param ?: Bundle()
        // "picture" picks from the gallery and "take-picture" captures; any other sub-type does
        // nothing.
        if (strCmd == CommandIds.WORD_PAGE_BACKGROUND_IMAGE) {
            val type = bundle.getString("sub-type")
            if (type.equals("picture", ignoreCase = true)) {
                startWordDesignPictureIntent()
                return
            } else if (type.equals("take-picture", ignoreCase = true)) {
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(1, false)
                    return
                }
                startWordDesignTakePictureIntent()
                return
            }
        } else {
            if (strCmd.equals(CommandIds.PICTURE, ignoreCase = true)) {
                mDocFunction!!.dispatchEvent(
                        EventCategory.ACTIONBAR_EVENT, 3, false, true
                )
                return
            } else if (strCmd.equals(CommandIds.TAKE_PICTURE, ignoreCase = true)) {
                // The direct dispatch here and the one for CommandIds.IMAGE_REPLACE differ only in the
                // third argument, which matches the boolean passed to checkCameraPermission.
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(0, false)
                    return
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, false)
                return
            } else if (strCmd.equals(CommandIds.IMAGE_REPLACE, ignoreCase = true)) {
                val type = bundle.getString("type")
                if (!TextUtils.isEmpty(type)) {
                    // Cropping mode ends before an image is replaced.
                    if (EvInterface.getInterface().IGetCroppingMode()) {
                        EvInterface.getInterface().ISetCroppingMode(0, 1)
                    }
                    if (type.equals("picture", ignoreCase = true)) {
                        mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 3, true, true)
                        return
                    } else if (type.equals("take-picture", ignoreCase = true)) {
                        if (isCameraPermissionDeclared(requireContext())) {
                            checkCameraPermission(0, true)
                            return
                        }
                        mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, true)
                        return
                    }
                }
            } else if (strCmd == CommandIds.COMMAND_GALLERY) {
                startSlideBackgroundPictureIntent()
                return
            } else if (strCmd == CommandIds.COMMAND_CAMERA) {
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(2, false)
                    return
                }
                startSlideBackgroundTakePictureIntent()
                return
            } else if (strCmd == CommandIds.G) {
                // Ends pen drawing if active. "on" true restores normal mode and the ribbon; false
                // enters find mode and hides it.
                if (isPenDrawMode()) {
                    endPenDraw()
                }
                val bShow = bundle.getBoolean("on", false)
                setActionMode(if (bShow) ActionMode2.NORMAL else ActionMode2.FIND)
                setRibbonVisibility(if (bShow) View.VISIBLE else View.GONE)
                return
            } else if (strCmd.equals(CommandIds.VIDEO, ignoreCase = true)) {
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 8, false, false)
                return
            } else if (strCmd == CommandIds.RECORD_VIDEO) {
                if (isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(3, false)
                    return
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 1)
                return
            } else if (strCmd.equals(CommandIds.DOCUMENT, ignoreCase = true)) {
                onBackStageMenuTouched()
                return
            }
        }
    }

    /**
     * Applies a night mode change when it differs from the last one and dark mode is on. It
     * recolours the status bar, drawer, action bar titles and icons and the find bar, drops a
     * cached registry, and updates the document colours.
     */
    open fun onUiModeChanged(bDark: Boolean, newConfig: Configuration?) {
        if ((mIsUINightMode != bDark) && B2BConfig.USE_DarkMode()) {
            val nDocType = mDocInfo!!.docTypeCode
            // Types 9 and 5 always use edit colouring; the others follow view mode.
            if (nDocType != 9 && nDocType != 5) {
                changeStatusBar(!isViewMode(), getStatusBarColor(nDocType))
            } else {
                changeStatusBar(true, getStatusBarColor(nDocType))
            }
            val mainActionBar = mainActionBar
            val popoverView = mainActionBar.navigationView
            val context = mainActionBar.context
            if (popoverView != null) {
                popoverView.setBackgroundColor(context.resources.getColor(R.color.common_popover_bg, null))
            }
            val colorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
            val textColors = intArrayOf(
                    context.getColor(R.color.bookmark_edit_text),
                    context.getColor(R.color.bookmark_edit_text_disabled)
            )
            val colorStateList = ColorStateList(colorStates, textColors)
            val navigationView = mainActionBar.navigationView
            navigationView?.setItemTextColor(colorStateList)

            mainActionBar.applyStyle(context, mainActionBar.styleType)

            // # 1st. Main Action Bar
            // # 1.1 Title 색상 변경
            val titleManager = mainActionBar.menuManager
            if (titleManager != null) {
                titleManager.normalTextColor = context.resources.getColor(R.color.actionbar_title_view_color, null)
                titleManager.activeTextColor = context.resources.getColor(R.color.actionbar_title_edit_color, null)
                val editTextColor = titleManager.activeTextColor
                val isEditMode = titleManager.isPageEditMode
                val titleView = titleManager.titleView
                val mainToolbar = titleManager.toolbar
                // Page edit mode uses the normal colour, otherwise the active one.
                if (isEditMode) {
                    mainToolbar?.setTitleTextColor(titleManager.normalTextColor)
                    titleView.setTextColor(titleManager.normalTextColor)
                } else {
                    mainToolbar?.setTitleTextColor(editTextColor)
                    titleView.setTextColor(titleManager.activeTextColor)
                }
                titleManager.updateToolbarLayout(context)
                ActionBarMenuManager.refreshNavigationIcon(titleManager)
            }

            // # 1.2 Colorstate Icon 색상 변경
            val actionbarItemColorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
            val viewColors = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_view_disable))
            val viewColorList = ColorStateList(actionbarItemColorStates, viewColors)
            mainActionBar.setMenuItemTintedIcon(
                    9,
                    R.drawable.p7_ico_search_gray,
                    viewColorList
            )
            mainActionBar.setMenuItemTintedIcon(
                    17,
                    R.drawable.p7_ico_edit,
                    viewColorList
            )
            mainActionBar.setMenuItemTintedIcon(
                    7,
                    R.drawable.p7_ico_slideshow_gray,
                    viewColorList
            )
            if (Utils.isPhone(context)) {
                mainActionBar.setMenuItemTintedIcon(
                        5,
                        R.drawable.p7_ico_mobileview_gray,
                        viewColorList
                )
                mainActionBar.refreshMenu()
            } else {
                mainActionBar.setMenuItemTintedIcon(
                        5,
                        R.drawable.p7_ico_read_gray,
                        viewColorList
                )
            }
            //  # 1.3 Colorstate Icon 색상 변경 onlyEdit
            val colorStatesOnlyEdit = arrayOf(intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled))
            val viewColorsOnlyEdit = intArrayOf(
                    context.getColor(R.color.actionbar_item_edit),
                    context.getColor(R.color.actionbar_item_edit_disable)
            )
            val viewColorListOnlyEdit = ColorStateList(colorStatesOnlyEdit, viewColorsOnlyEdit)
            mainActionBar.setMenuItemTintedIcon(
                    16,
                    R.drawable.p7_ico_search,
                    viewColorListOnlyEdit
            )
            mainActionBar.setMenuItemTintedIcon(
                    18,
                    R.drawable.p7_ico_view,
                    viewColorListOnlyEdit
            )
            mainActionBar.setMenuItemTintedIcon(
                    8,
                    R.drawable.p7_ico_slideshow,
                    viewColorListOnlyEdit
            )

            // # 1.4 CheckableIcon
            val checkStates = arrayOf(intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_enabled))
            // Selected state uses the view colour, enabled state the edit colour.
            val checkColor = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_edit))
            val checkColorList = ColorStateList(checkStates, checkColor)

            // # 1.5 color 침범된 코드 색상변경
            val toolbar = mainActionBar.toolbar
            if (toolbar != null && toolbar.overflowIcon != null) {
                val actionBarToolbar = mainActionBar.toolbar
                if (actionBarToolbar != null) {
                    val overFlowIcon = actionBarToolbar.overflowIcon
                    overFlowIcon?.setTintList(checkColorList)
                }
            }

            // # 1.4 DivderView 색상 변경
            val dividerView = mainActionBar.dividerView
            dividerView?.setBackgroundColor(context.resources.getColor(R.color.actionbar_divider, null))
            if (Utils.isTablet(context)) {
                mainActionBar.refreshMenu()
            }

            // # Pen Icon
            mainActionBar.setMenuItemIcon(258, R.drawable.ribbon_big_ico_draw)
            mainActionBar.setMenuItemIcon(259, R.drawable.ribbon_big_ico_showink)
            mainActionBar.setMenuItemIcon(260, R.drawable.ribbon_big_ico_draw)
            mainActionBar.setMenuItemIcon(261, R.drawable.ribbon_big_ico_pdf_annotationview)
            mainActionBar.setMenuItemIcon(263, R.drawable.ribbon_big_ico_calculate_now)

            // # Screenshot Icon
            mainActionBar.setMenuItemIcon(264, R.drawable.ribbon_big_ico_screenshot)

            // # sheet
            mainActionBar.setMenuItemIcon(149, R.drawable.ribbon_big_ico_slidenote)
            mainActionBar.setMenuItemIcon(150, R.drawable.ribbon_big_ico_movepage)
            mainActionBar.setMenuItemIcon(151, R.drawable.ribbon_big_ico_freeze)
            mainActionBar.setMenuItemIcon(152, R.drawable.ribbon_big_ico_gotocell)

            // # 2nd. Find & Replace ToolBar
            val findReplaceToolbar = mainActionBar.findReplaceBar
            if (findReplaceToolbar != null) {
                findReplaceToolbar.applyTextColor(findReplaceToolbar.findEditText)
                findReplaceToolbar.applyTextColor(findReplaceToolbar.replaceEditText)

                val optionPopup = mainActionBar.findReplaceBar
                if (optionPopup != null) {
                    val ctx = optionPopup.mContext
                    val layout = optionPopup.optionLayout
                    layout?.setBackgroundColor(ctx.getColor(R.color.common_popover_bg))
                    val title = optionPopup.titleView
                    title?.setTextColor(ctx.getColor(R.color.common_popover_title_text))

                    val line = optionPopup.dividerView
                    line?.setBackgroundColor(ctx.getColor(R.color.divider_background_color))

                    val closeTxt = optionPopup.optionButton
                    closeTxt?.setTextColor(ctx.getColorStateList(R.color.actionbar_menu_text_color))
                    (optionPopup.optionListView.adapter as PopoverListAdapter).notifyDataSetChanged()
                }

                // # ActionBar MoveIcon
                val itemColorStates = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
                val viewColorsFindMove = intArrayOf(context.getColor(R.color.actionbar_item_view), context.getColor(R.color.actionbar_item_view_disable))
                val viewColorListFindMove = ColorStateList(itemColorStates, viewColorsFindMove)
                mainActionBar.setMenuItemTintedIcon(33, R.drawable.p7_ico_line_arrow_left_gray, viewColorListFindMove)
                mainActionBar.setMenuItemTintedIcon(35, R.drawable.p7_ico_line_arrow_right_gray, viewColorListFindMove)
                mainActionBar.setMenuItemTintedIcon(39, R.drawable.p7_ico_setting_gray, viewColorListFindMove)

                // #  ActionBar MoveIcon Alternate
                val itemColorStatesAlternate = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
                val viewColorsAlternate = intArrayOf(context.getColor(R.color.actionbar_item_edit), context.getColor(R.color.actionbar_item_edit_disable))
                val viewColorListAlternate = ColorStateList(itemColorStatesAlternate, viewColorsAlternate)
                mainActionBar.setMenuItemTintedIcon(34, R.drawable.p7_ico_line_arrow_left, viewColorListAlternate)
                mainActionBar.setMenuItemTintedIcon(36, R.drawable.p7_ico_line_arrow_right, viewColorListAlternate)
            }

            // 리소스 캐시 해제
            val resourceWrapper = AppHelper.getInstance()
            // Clears the registry's wrappers, then drops the helper's target and instance.
            val registry = resourceWrapper.target as PrimitiveRegistry?
            if (registry != null) {
                registry.wrappers?.clear()
            }
            resourceWrapper.target = null
            AppHelper.instance = null
            mIsUINightMode = bDark
            setNightModeInDoc(bDark)
        }
    }

    open fun onUpdateGesture() {}

    /**
     * Runs only while doc info exists and isModified is false. Regaining focus refreshes the
     * engine handle and listeners. For formats other than 3, 4 and 15, the engine screen is
     * resized to the surface unless focus changes are blocked or the surface has no size.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val docInfo = mDocInfo
        if (docInfo != null && !docInfo.isModified) {
            if (hasFocus) {
                val docFunction = mDocFunction
                if (docFunction != null) {
                    docFunction.onDocumentCommand(DocCommand.UPDATE_ENGINE_HANDLE)
                    setEngineListener()
                }
            }

            // Orientation Change시 Focus 처리
            if (!(mDocInfo!!.formatCode == 3
                            || mDocInfo!!.formatCode == 4
                            || mDocInfo!!.formatCode == 15)) {
                if (mCanChangeFocus) {
                    val width = mSurfaceView!!.width
                    val height = mSurfaceView!!.height
                    if (width <= 0 || height <= 0) {
                        return
                    }
                    val conf = resources.configuration
                    // 1 for landscape, 0 otherwise.
                    val orientation = if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0
                    EvInterface.getInterface().IChangeScreen(orientation, width, height, 0)
                }
            }
            // Skipped when the surface has no size, since that path returns early.
            mIsOfficeFocus = hasFocus
        }
    }

    /**
     * Fills the command parameters with the current document and selection state.
     */
    open fun prepareCommandParams(command: String?, param: Bundle) {
        // Needs doc info and presenter. Every command gets doc type, format and view mode.
        param.putInt("doc-type", mDocInfo!!.docTypeCode)
        param.putInt("doc-ext-type", mDocInfo!!.formatCode)
        param.putBoolean("view_mode", mDocFunction!!.isViewMode)


        if (mRibbonUpdateHelper != null) {
            param.putInt("object-type", mRibbonUpdateHelper!!.mode)
            param.putInt("contextual-object-type", mRibbonUpdateHelper!!.sheetFlag)
        }
        if (mGestureCtrl != null) {
            param.putInt("ui-object-type", mGestureCtrl!!.helper.getObjectType())
        }
        // The angle depends on pageIndex: 2 reads the frame, 4 the selection, and 5 multiple
        // objects, where -1 marks differing angles. Example: angles 90, 90 and 45 give -1.
        if (command == CommandIds.OBJECT_SIZE_ROTATE) {
            var angle = 0
            val selectedObject = mGestureCtrl!!.helper.selectedObject
            if (selectedObject != null) {
                if (selectedObject.pageIndex == 2) {
                    val info = mGestureCtrl!!.helper.frameState
                    angle = info.rotateAngle
                } else if (selectedObject.pageIndex == 4) {
                    val info = mGestureCtrl!!.helper.selectionState
                    angle = info.rotation
                } else if (selectedObject.pageIndex == 5) {
                    val pointInfo = mGestureCtrl!!.helper.objectInfoArray
                    // 모든 객체의 회전 각도가 같지 않으면 -1
                    angle = pointInfo.points.get(0).nRotateAngle
                    for (i in 1 until pointInfo.pointCount) {
                        if (pointInfo.points.get(0).nRotateAngle != pointInfo.points.get(i).nRotateAngle) {
                            angle = -1
                            break
                        }
                    }
                }
            }
            param.putInt("angle", angle)
            val pointInfo = mGestureCtrl!!.helper.objectInfoArray
            if (pointInfo != null) {
                param.putBoolean("multi-objects", !(pointInfo.pointCount <= 1))
            }
            // The size found under key 16384 fills aspect lock, width and height.
            val shapeCollector = EvShapeInfoCollector.collectShapeInfo(16384)
            if (shapeCollector != null) {
                val size = shapeCollector[16384] as EV.SHAPE_SIZE?
                if (size != null) {
                    param.putBoolean("lock-aspect-ratio", size.bNoChangeAspect)
                    param.putInt("width", size.nWidth.toInt())
                    param.putInt("height", size.nHeight.toInt())
                    return
                }
            }
        } else if (command == CommandIds.VIDEO_SIZE) {
            val shapeCollector = EvShapeInfoCollector.collectShapeInfo(16384)
            if (shapeCollector != null) {
                val size = shapeCollector[16384] as EV.SHAPE_SIZE?
                if (size != null) {
                    param.putBoolean("lock-aspect-ratio", size.bNoChangeAspect)
                    param.putInt("width", size.nWidth.toInt())
                    param.putInt("height", size.nHeight.toInt())
                    return
                }
            }
        } else if (command == CommandIds.S) {
            // Copies the properties of CommandIds.U4 for sheets and of CommandIds.T4 otherwise.
            param.putAll(
                    getProperties(if (mDocInfo!!.isSheetDocType) CommandIds.U4 else CommandIds.T4)
            )
            return
        } else if (command.equals(CommandIds.y5, ignoreCase = true)) {
            param.putInt("object_count", EvInterface.getInterface().IGetCurrentSelectedObjectCount())
            return
        } else if (command == CommandIds.FINGER_DRAWING_LOCK) {
            param.putString("type", mFingerDrawingPrevPenMode)
            return
        } else if (command == CommandIds.L5 || command == CommandIds.M5) {
            // send file path. Filename can be same if it is on different path.
            param.putString("key_current_file", mDocInfo!!.path)
        }
    }

    /**
     * 자식 프래그먼트 제거
     *
     * !주의 : 현재 Activity에 붙은 것은 getSupportFragmentManager
     *
     * @param tag
     */
    fun removeChildFragment(tag: String) {
        // Nothing happens when no fragment has the tag.
        val childFragment = childFragmentManager.findFragmentByTag(tag)
        if (childFragment != null) {
            childFragmentManager.beginTransaction()
                    .remove(childFragment)
                    .commit()
        }
    }

    /**
     * Saves to a new path of the same file type for the API. It is refused when doc info or path
     * is missing, or when the document is not converted, is modified or is editable.
     */
    fun saveDocumentForOfficeAPI(strNewPath: String?) {
        if (mDocInfo == null || TextUtils.isEmpty(strNewPath)) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] mDocInfo == null || TextUtils." +
                    "isEmpty(strNewPath)")
            return
        }
        if (!mDocInfo!!.isConverted || mDocInfo!!.isModified || mDocInfo!!.isCanEdit) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] isTotalLoadComplete : " + mDocInfo!!.isConverted + ", isDocClosed() : " +
                    mDocInfo!!.isModified + ", isSaving() : " +
                    mDocInfo!!.isCanEdit)
            return
        }
        val strOriPath = mDocInfo!!.path
        val oriExtType = SingletonHolder.getInstance().getFileType(strOriPath)
        val newExtType = SingletonHolder.getInstance().getFileType(strNewPath)
        if (oriExtType != newExtType) {
            CMLog.i("DocumentFragment", "[saveDocumentForOfficeAPI] oriExtType != newExtType")
            return
        }
        //EV set.
        if (mDocInfo!!.pageIndex == 1 || mDocInfo!!.pageIndex == 2 || mDocInfo!!.pageIndex == 3) {
            // ISetSummaryData : set the author summary data.
            EvInterface.getInterface().ISetSummaryData(2, null, B2BConfig.Get_DocumentAuthor(applicationContext), null)
        }
        // Summary field 4 always receives the author.
        EvInterface.getInterface().ISetSummaryData(4, null, null, B2BConfig.Get_DocumentAuthor(applicationContext))
        mDocInfo!!.canEdit = true
        mDocInfo!!.canSave = true
        mDocInfo!!.title = strNewPath // set new file name.
        // 0 when isFormatSet, otherwise 2.
        val nKeepFormat: Int = if (mDocInfo!!.isFormatSet) 0 else 2
        EvInterface.getInterface().ISaveDocument(strNewPath, nKeepFormat)

        // Close Temp file. Update with new file.
        EvInterface.getInterface().DeleteOpenedFileList(strOriPath)
        // The opened file list swaps the old path for the new one, keeping the same temp path.
        EvInterface.getInterface().AddOpenedFileList(strNewPath, mDocInfo!!.tempPath)
    }

    open fun setActionMode(mode: ActionMode2) {
        mSurfaceView!!.setActionMode(mode)
    }

    fun setActionSubMode(state: FindState) {
        mSurfaceView!!.setActionSubMode(state)
    }



    /**
     * Registers the engine callbacks; called on create, resume, focus gain and activity results.
     */
    abstract fun setEngineListener()

    /**
     * Undoes setEngineListener; called from OnOLEFormatInfo and onDestroy.
     */
    abstract fun setEngineClearListener()

    /**
     * Scales the engine's frame detection area and related margins to the device density.
     */
    fun setDeviceResolution() {
        // Reads the current area, scales its margins by density and writes it back.
        val frameDetectionArea: EV.FRAME_DETECTION_AREA = EvInterface.getInterface().IGetFrameDetectionArea()

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        frameDetectionArea.m_dDeviceDIP = metrics.density.toDouble()
        // Type 5 resets the margin to 30 before scaling. Example: at density 2.0 it becomes 60.
        if (mDocInfo!!.getDocTypeCode() == 5)
            frameDetectionArea.m_nCtrlBoxMargin = 30
        frameDetectionArea.m_nCtrlBoxMargin =
            (frameDetectionArea.m_nCtrlBoxMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        // getDimension already returns pixels, so this height is not scaled again.
        frameDetectionArea.m_nRotCtrlBoxHeight =
            applicationContext.resources.getDimension(ResourceIds.dimen.common_figure_rotation_control_box_height)
                .toInt()
        frameDetectionArea.m_nFrameDetectionMargin =
            (frameDetectionArea.m_nFrameDetectionMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        frameDetectionArea.m_nSheetDetectionMargin = Utils.dipToPx(requireContext(), 30f).toInt()
        frameDetectionArea.m_nVMLShapeHandlePosMargin =
            (frameDetectionArea.m_nVMLShapeHandlePosMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        frameDetectionArea.m_nAdjustHandleDetectionMargin =
            (frameDetectionArea.m_nAdjustHandleDetectionMargin * frameDetectionArea.m_dDeviceDIP).toInt()
        EvInterface.getInterface().ISetFrameDetectionArea(frameDetectionArea)

        // Sheet header resize range: 20 dp for columns, 10 dp for rows.
        val col = Utils.dipToPx(requireContext(), 20f).toInt()
        val row = Utils.dipToPx(requireContext(), 10f).toInt()
        EvInterface.getInterface().ISetSheetHeaderResizeSelectRange(col, col, row, row)

        EvInterface.getInterface().ISetMarginForMarkingIndicator(
            Utils.dipToPx(requireContext(), 30f).toInt(),
            Utils.dipToPx(requireContext(), 50f).toInt()
        )
    }

    /**
     * Sets the closed flag on both doc info and the ribbon helper.
     */
    fun setDocClosed(isClosed: Boolean) {
        if (getDocInfo() != null)
            getDocInfo()!!.setDocClosed(isClosed)

        if (mRibbonUpdateHelper != null)
            mRibbonUpdateHelper!!.documentClosed = isClosed
    }

    fun setEnableChangeFocus(canChangeFocus: Boolean) {
        mCanChangeFocus = canChangeFocus
    }

    /**
     * Binds a new action bar to the fragment's views. It colours the drawer, sets the support
     * toolbar, adds a drawer toggle and binds the views. A null bar only clears it in the
     * superclass.
     */
    override fun setMainActionBar(newMainActionBar: AbstractDocActionBarController?) {
        super.setMainActionBar(newMainActionBar)

        if (newMainActionBar != null) {
            setHasOptionsMenu(true)

            val topDockLayout = view!!.findViewById<AppBarLayout>(ResourceIds.id.main_toolbar_layout)
            val navigationView = view!!.findViewById<NavigationView>(ResourceIds.id.main_navigation_view)

            navigationView!!.setBackgroundColor(
                context!!.resources.getColor(
                    ResourceIds.color.common_popover_bg,
                    null
                )
            )
            navigationView!!.setItemTextColor(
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

            // The replace toolbar is installed first only to hide its title; the main toolbar then
            // becomes the support action bar.
            var targetToolbar = topDockLayout!!.findViewById<Toolbar>(ResourceIds.id.replace_toolbar)
            (requireActivity() as AppCompatActivity).setSupportActionBar(targetToolbar)

            val replaceSupportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
            Objects.requireNonNull(replaceSupportActionBar)
            replaceSupportActionBar!!.setDisplayShowTitleEnabled(false)

            targetToolbar = topDockLayout!!.findViewById<Toolbar>(ResourceIds.id.main_toolbar)
            (requireActivity() as AppCompatActivity).setSupportActionBar(targetToolbar)

            val targetSupportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
            Objects.requireNonNull(targetSupportActionBar)
            targetSupportActionBar!!.setDisplayShowTitleEnabled(false)

            val drawerLayout = view!!.findViewById<DrawerLayout>(ResourceIds.id.main_drawer)
            val drawerToggle = object : ActionBarDrawerToggle(
                activity,
                drawerLayout,
                ResourceIds.string.cm_btn_open,
                ResourceIds.string.cm_exit
            ) {
                // While the drawer slides, menu enablement refreshes unless the document is
                // flagged modified.
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    if (mDocInfo != null && mDocInfo!!.isModified)
                        return  // Modified 된 이후에는 List를 출력하지 않는다.

                    val menuUpdater = newMainActionBar.menuManager
                    if (menuUpdater != null) {
                        val drawerNavigationView = newMainActionBar.navigationView
                        val menu: Menu? = drawerNavigationView?.menu
                        menuUpdater.updateMenuEnabled(newMainActionBar.context, menu)
                    }

                    super.onDrawerSlide(drawerView, slideOffset)
                }
            }
            drawerLayout!!.addDrawerListener(drawerToggle)
            drawerToggle.syncState()

            navigationView!!.setNavigationItemSelectedListener { onNavigationItemSelected(it) }

            // Needs doc info and presenter, so it must run after both are set.
            newMainActionBar.bindViews(
                topDockLayout!!, navigationView, drawerLayout, targetSupportActionBar,
                getDocInfo()!!, getDocFunction()!!, CopyPasteCallback(this)
            )
        }
    }

    fun setMobileView(isMobileView: Boolean) {
        if (getDocInfo() != null)
            (getDocInfo() as DocumentViewInfo).isReflowMode = isMobileView
    }

    /**
     * Pushes a colour mode to the engine. The SDK document colour mode, when set, overrides
     * isNightMode. Nothing happens when the mode is unchanged or dark mode is off. Types 0, 1, 3,
     * 4, 6, 7, 9 and 10 get properties, 5 a PDF night flag. Other types are left alone, and the
     * cached mode stays.
     */
    fun setNightModeInDoc(isNightMode: Boolean) {
        var enabledDocumentColorMode = isNightMode
        if (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strDocumentColorMode != null)
            enabledDocumentColorMode = B2BConfig.USE_DocumentColorMode()

        if (mIsEngineNightMode == enabledDocumentColorMode || !B2BConfig.USE_DarkMode())
            return

        when (mDocInfo!!.getDocTypeCode()) {
            0, 1, 3, 4, 6, 7, 9, 10 -> {
                val props: EV.PROPERTIES = EvInterface.getInterface().IGetProperties()

                if (enabledDocumentColorMode) {
                    props.bUserConvenienceMode = true
                    props.szBackgroundImagePath = null
                    props.dwEdgeColor = resources.getColor(ResourceIds.color.gray03, null)
                    props.dwBgColor = resources.getColor(ResourceIds.color.dark_bg05, null)

                    // Type 3 keeps its page and font colours.
                    if (mDocInfo!!.getDocTypeCode() != 3) {
                        props.bAutomaticFontAdjustment = true
                        props.nFontColorHue = 50
                        props.nFontColorSaturation = 0
                        props.nFontColorValue = 69
                        props.dwPageBgColor = resources.getColor(ResourceIds.color.dark_bg04, null)
                    }
                } else {
                    var viewColor = -1
                    // Types 1 and 10 restore a stored comfort colour when one exists; -1 means
                    // none and gives white with convenience mode off.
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

    /**
     * Applies a style to the ribbon in use. Phones also need a quick-access panel name.
     */
    fun setRibbonStyle(ribbonStyle: RibbonStyle) {
        if (Utils.isTablet(activity)) {
            if (mRibbonBar != null)
                mRibbonBar!!.setRibbonStyle(ribbonStyle)
        } else {
            if (mRibbonPanel != null && mDocInfo != null) {
                // On phones the panel name depends on the format flags. The checks for other, 5
                // and 7 run first, so they win over isSheetDocType.
                val ribbon =
                    if (!mDocInfo!!.isFormatSet || mDocInfo!!.isPdfDocType || mDocInfo!!.isRtfFormat) "qatNone"
                    else if (mDocInfo!!.isSheetDocType) "qatCell" else "qatCaret"

                mRibbonPanel!!.setRibbonStyle(ribbonStyle, ribbon)
            }
        }
    }

    /**
     * Shows or hides whichever ribbon is in use.
     */
    open fun setRibbonVisibility(visibility: Int) {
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

    /**
     * Switches mode once the engine is initialised. View mode hides the keyboard and sets the
     * simple ribbon at level 1; edit mode sets the category ribbon at level 0. Each tells the
     * presenter.
     */
    open fun setViewMode(isViewMode: Boolean) {
        if (!EvInterface.getInterface().isInit()) return

        // Pen drawing ends on every switch, in either direction, so pen mode never carries over;
        // first, so the quick-access bar it restores gives way to the new mode's ribbon set.
        endPenDraw()

        if (isViewMode) {
            if (currentFocus != null) {
                val windowToken = currentFocus!!.windowToken
                KeyboardUtils.hideKeyboard(activity, windowToken)
            }
            setRibbonStyle(RibbonStyle.RIBBON_SIMPLE_STYLE)

            if (mRibbonUpdateHelper != null)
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
    }

    open fun shouldQuickScrollShow(): Boolean = true

    /**
     * Saving is needed when doc info exists without the layout flag, the document is modified or
     * always-ask is on, the editor is on, and the format is not 31.
     */
    open fun shouldSave(): Boolean {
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

    /**
     * Shows the custom save dialog when enabled and menu item 1281 is missing, otherwise the
     * standard one when item 1281 exists. Returns false when neither applies.
     */
    fun showSaveDialog(isSaveAs: Boolean): Boolean {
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
        onDialog(
            ActionType.SAVE_BEFORE_APP_CLOSE,
            mSaveBeforeAppCloseClickListener,
            mDocInfo!!.getDocTypeCode()
        )
    }

    fun showTitleBar() {
        if (Utils.isPhone(applicationContext) && getMainActionBar() != null)
            getMainActionBar()!!.showAppBar()
    }

    /**
     * 펜 그리기 상태로 변경
     */
    open fun startPenDraw() {

        // Already drawing, so nothing to do.
        if (isPenDrawMode())
            return

        if (Utils.isTablet(activity)) {
            if (mRibbonBar == null)
                return

            // The ribbon switches to pen first; ActionRunnable code 0 is posted to the calling
            // thread's looper to run after this call returns.
            mRibbonBar!!.update("pen")
            Handler().post(ActionRunnable(this, 0))

        } else {

            if (mRibbonPanel == null)
                return

            mRibbonPanel!!.update("pen")
            mRibbonPanel!!.showContextual("qatPen")
            mRibbonPanel!!.setRibbonPanelVisibility(false, false)
            Handler().post(ActionRunnable(this, 1))
        }
    }

    /**
     * Registers the helper's handlers with two engine observables. stopRibbonUpdate removes the
     * same pair, so the two calls belong together.
     */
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
        // Pen settings are only applied outside web mode.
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
         * Weak reference, so queued messages do not keep a destroyed fragment alive; they are
         * dropped once it is gone.
         */
        val fragment: WeakReference<DocumentFragment>

        init {
            fragment = WeakReference(context)
        }

        override fun handleMessage(msg: Message) {
            fragment.get()?.documentHandleMessage(msg)
        }
    }

    interface SearchListener {
        fun onSearchResult(currentpos: Int, totalpos: Int, startpos: Int, pageNumber: Int)
    }

    class DocumentRuntimeException  // Custom Exception class
    : RuntimeException()
}

