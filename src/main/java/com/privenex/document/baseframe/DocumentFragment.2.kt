package com.privenex.document.baseframe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privenex.common.toast.ToastManager
import com.privenex.office.EventCategory
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface
import com.privenex.office.docview.EvBaseView
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.porting.B2BConfig
import com.privenex.porting.PLFile
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.FileUtils
import com.privenex.util.UriUtils
import com.privenex.util.Utils
import app.ui.theme.CalculatorListener
import app.dialog2.ActionType
import navigation.NavigationItemListener
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.DocViewPresenter
import unnamed.Outlines
import unnamed.PhSurfaceView
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import unnamed.SingletonHolder
import unnamed.UiCommand
import unnamed.ViewAction
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

abstract class DocumentFragment : CommonFragment(),
    ResStringProvider, BitmapRenderer, OpenInfoInterface, ActivityMessageListener,
    CommandListener, RibbonListener, AltKeyListener, RibbonDropDownListener, CalculatorListener,
    NavigationItemListener {

    private fun runInlinePaste() {
        val tag = B2BConfig.COMPANY.toString()
        val builder = StringBuilder("performPaste call, ")
        val helper = mDocFunction.clipboardHelper
        // The clipboard text is logged before pasting. The afterPaste hook re-reads the helper
        // text after the paste has run.
        Outlines.appendAndLog(builder, helper?.text, tag)
        val docFunction = mDocFunction
        // mDocInfo must be set; a paste without a document throws.
        val docType = mDocInfo!!.docTypeCode
        docFunction.clipboardHelper?.paste(docType)
        InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterPaste(
            mDocFunction.clipboardHelper?.text
        )
    }

    private fun showSaveDialogChoice(
        isFinish: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        // Neutral saves without finishing, while positive saves and finishes only if the save flag
        // ended up set. Any other button is ignored.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            setBackPressSave(isFinish)
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            setBackPressSave(isFinish)
            if (mIsBackPressSave) finish()
        }
    }

    private fun saveDialogClick(
        isFinish: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        // Here neutral is the save-and-finish path and positive goes through onClickSaveDialog.
        // Other buttons do nothing.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            setBackPressSave(isFinish)
            if (mIsBackPressSave) finish()
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            onClickSaveDialog(isFinish)
        }
    }

    private fun penDrawBarClick() {
        mRibbonBar!!.performControlClick("SwFingerDrawing")
    }

    private fun penDrawPanelClick() {
        mRibbonPanel.performControlClick("SwFingerDrawing")
    }

    /**
     * Returns true when the home button was consumed. A missing action item counts as mode 0 and
     * is not consumed. Mode 1 exits only on tablets and only for document types outside the listed
     * codes.
     */
    private fun onHomeBtnByActionItemType(): Boolean {
        val ai = getMainActionBar().actionItem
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

    private fun onMouseWheelZoomDown() {
        val evConfig = EvInterface.getInterface().IGetConfig()
        val zoomRatio = evConfig.nZoomRatio
        // Steps down to the next lower preset. A ratio of 12000 becomes 10000, and an exact preset
        // such as 10000 becomes 7500 because the comparisons are strict. At or below 2500 the
        // engine minimum is used.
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
        // The engine minimum always wins, even over a preset, and ISetZoom is skipped when the
        // level would not change.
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

    private fun onMouseWheelZoomUp() {
        val evConfig = EvInterface.getInterface().IGetConfig()
        val zoomRatio = evConfig.nZoomRatio
        // Steps up to the next higher preset, so 10000 becomes 12500. At 40000 or above the engine
        // maximum is used.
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
        // The engine maximum caps any preset, and no call is made when the level would not change.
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
        val image: Image? = imageReader.acquireLatestImage()
        // With no frame ready yet, nothing is torn down and the listener stays attached, so a
        // later frame can still trigger the save.
        if (image == null) return
        var bitmap: Bitmap? = null
        var fos: FileOutputStream? = null

        try {
            // The listener is detached and the projection and virtual display are torn down before
            // the save, so only one frame is ever written per capture request.
            imageReader.setOnImageAvailableListener(null, null)
            mediaProjection.stop()
            virtualDisplay.release()
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // Each row in the buffer can hold padding beyond the visible pixels. With width 1080,
            // pixelStride 4 and rowStride 4352, rowPadding is 4352 - 4320 = 32 bytes, so the
            // bitmap is made 1080 + 8 = 1088 pixels wide so that copyPixelsFromBuffer sees rows of
            // the same byte length as the buffer.
            val rowPadding = rowStride - pixelStride * width

            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
            bitmap!!.copyPixelsFromBuffer(buffer)
            image.close()

            var fileName = B2BConfig.GET_UserScreenCapturePath()
            // An empty configured capture path falls back to the public Pictures directory.
            if (TextUtils.isEmpty(fileName)) fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

            val file = PLFile(fileName)
            if (!file.exists()) {
                if (file.mkdirs()) CMLog.e("DocumentFragment", "[onResultScreenCapture] mkdirs : " + file.path)
            }

            val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val now = formatter.format(Date())

            // Names take the shape capture-yyyyMMdd_HHmmss.png in the default locale, so two
            // captures within the same second map to the same file.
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

    private fun onResultScreenCapture(data: Intent) {
        val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The data must be the result intent from the screen capture consent screen; it is always
        // paired with RESULT_OK here.
        val mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data)

        val size = Point()
        // The real size includes the system bars, so the capture covers the whole physical screen
        // rather than just the app window.
        windowManager.defaultDisplay.getRealSize(size)
        val width = size.x
        val height = size.y
        val dpi = resources.displayMetrics.densityDpi

        // Only one image is buffered, which is enough because acquireLatestImage is used and the
        // reader is shut down after the first frame.
        val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
        val virtualDisplay = mediaProjection.createVirtualDisplay(getString(android.R.string.untitled), width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY or DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null)

        // A null handler makes the callback run on the calling thread's looper.
        imageReader.setOnImageAvailableListener({ reader -> saveScreenCapture(mediaProjection, virtualDisplay, width, height, reader) }, null)
    }

    private fun onTitleRename() {
        // A non-null title is treated as a pending new path. It becomes the path, the encryption
        // key is looked up for that path, and the title is cleared so the rename is applied only
        // once.
        if (mDocInfo!!.title != null) {
            getMainActionBar().applyActionWithText(ViewAction.UPDATE_ACTIONBAR_NAME, FileUtils.getFileName(mDocInfo!!.title))
            mDocInfo!!.path = mDocInfo!!.title
            mDocInfo!!.encryptionKey = SingletonHolder.getInstance().getEncryptionKey(mDocInfo!!.title)
            mDocInfo!!.title = null
        }
    }

    private fun onUndoOrRedoRibbonUpdate() {
        mRibbonUpdateHelper.update("")
    }

    private fun setSurfaceViewBackgroundChanged() {
        if (mSurfaceView!!.hasDefaultBackgroundSupport()) {
            mSurfaceView?.setBackgroundResource(R.color.doc_bg_color)
            // Message 2 is delivered to mDocHandler 500 ms after the background is set, and only
            // when default background support exists.
            mDocHandler?.sendEmptyMessageDelayed(2, 500)
        }
    }

    private fun setSurfaceViewNull() {
        mSurfaceView!!.background = null
    }

    private fun showCameraPermissionDialog() {
        onDialog(ActionType.CAMERA_PERMISSION, mDocInfo!!.docTypeCode)
    }

    private fun showReadOnlyPopup() {
        mDocInfo!!.hasLayout = true
        getMainActionBar().applyAction(ViewAction.UPDATE_ACTIONBAR_PASSWORD)
        if (B2BConfig.USE_ReadOnlyPopup()) onDialog(ActionType.PROTECT_READ_ONLY, mDocInfo!!.docTypeCode)
    }

    @SuppressLint("InlinedApi")
    private fun startSlideBackgroundPictureIntent() {
        var imageIntent = Intent(Intent.ACTION_PICK)
        imageIntent.setType("image/*")

        // The photo picker replaces ACTION_PICK when available. Availability is checked on the
        // bare intent before any chooser is built.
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
            // Request code 3 is the slide background pick. Codes 1 to 4 must stay distinct for the
            // result handling to tell the four picture flows apart.
            startActivityForResult(intent, 3)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            CMLog.trace(activityNotFoundException.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    private fun startSlideBackgroundTakePictureIntent()  {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The returned path is kept in mSlideBackgroundImagePath, and an empty path stops here
        // before any activity is started.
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
            // Request code 1 is the word design pick; 2 is its camera counterpart.
            startActivityForResult(intent, 1)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            CMLog.trace(activityNotFoundException.stackTrace)
            ToastManager.shared.show(applicationContext, R.string.fm_err_unknown)
        }
    }

    private fun startWordDesignTakePictureIntent()  {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The returned path is kept in mWatermarkImagePath, and an empty path stops here before
        // any activity is started.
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

    open fun OnOLEFormatInfo() {
        setEngineClearListener()
    }

    open fun addChildFragment(containerViewId: Int, fragment: Fragment, tag: String?) {
        // The child manager ties the added fragment's lifecycle to this fragment.
        val fragmentManager: FragmentManager = childFragmentManager
        val transaction = Outlines.newTransaction(fragmentManager, fragmentManager)
        transaction.doAddOp(containerViewId, fragment, tag, 1)
        transaction.i()
    }

    open fun addRibbonCategoryDisableList(category: String) {
        mRibbonCategoryDisableList.add(category)
    }

    open fun addRibbonControlDisableMap(category: String, control: String) {
        // The list for a category is created on first use. Controls are appended without a
        // duplicate check.
        val list: ArrayList<String>? = if (mRibbonControlDisableList.containsKey(category)) {
            mRibbonControlDisableList[category]
        } else {
            ArrayList()
        }
        list?.add(control)
        mRibbonControlDisableList[category] = list
    }

    open fun autoCloseDocument(tag: String) {
        // Random(seed).nextInt(500) gives 0 to 499, so the close runs 500 to 999 ms later.
        val delay = (Random(System.currentTimeMillis()).nextInt(500) + 500).toLong()
        val builder = StringBuilder("[onTotalLoadComplete] fileName : ")
        val docInfo = mDocInfo
        CMLog.e(tag, builder.append(if (docInfo == null) "empty" else docInfo.fileName).toString())
        // Must be called on a thread with a looper, otherwise myLooper() is null and this throws.
        Handler(Looper.myLooper()!!).postDelayed(ActionRunnable(this, 2), delay)
    }

    override fun cameraStart(pictureInsertType: Int, isImageInsert: Boolean?) {
        // Types 1 and 2 use the camera intents of this class, while 0 and 3 go through the
        // presenter. Any other value does nothing.
        when (pictureInsertType) {
            0 -> mDocFunction.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 2, isImageInsert)
            1 -> startWordDesignTakePictureIntent()
            2 -> startSlideBackgroundTakePictureIntent()
            3 -> mDocFunction.dispatchEvent(EventCategory.ACTIONBAR_EVENT, 1, false)
        }
    }

    override fun canEditDraw(): Boolean {
        return true
    }

    override fun cancelRevealShortcut() {
        mRibbonBar?.cancelRevealShortcut()
    }

    open fun changeFindReplaceToolbar(action: ViewAction) {
        if (getMainActionBar() != null) {
            val bundle = Outlines.booleanBundle("on", false)
            onUiCommandResult(UiCommand.FIND_MODE, bundle)
            getMainActionBar().applyAction(action)
        }
    }

    open fun changeReadMode(isReadMode: Boolean) {
        mIsChangingReadMode = true
        if (isReadMode) {
            // The restore flag is set only when read mode itself switched off editing. Read-only
            // documents and documents already in view mode are left in view mode when read mode
            // ends.
            if (!isViewMode() && !mDocInfo!!.isReadOnlyMode) {
                mNeedRestoreEditMode = true
                setViewMode(true)
            }
        } else if (mNeedRestoreEditMode) {
            mNeedRestoreEditMode = false
            setViewMode(false)
        }
        // Each call replaces the previous surface listener, and mSurfaceView must be an EvBaseView
        // for the cast to succeed.
        val listener = EvBaseView.OnSurfaceChangedListener { isChanged, width, height ->
            onReadModeSurfaceChanged(isChanged, width, height)
        }
        mSurfaceChangedListener = listener
        (mSurfaceView as EvBaseView).setOnSurfaceChangedListener(listener)
    }

    open fun changeReadModeByCommand(isReadMode: Boolean) {
        val surfaceView = mSurfaceView
        // Nothing happens without a surface view that supports the default background. Otherwise
        // the background goes transparent first and the mode change is posted so it runs after
        // that on the view's thread.
        if (surfaceView != null && surfaceView.hasDefaultBackgroundSupport()) {
            mSurfaceView!!.setBackgroundResource(android.R.color.transparent)
            mSurfaceView!!.handler.post { applyReadModeByCommand(isReadMode) }
        }
    }

    /**
     * Static entry points that let Java callers and other classes reach these private members.
     */
    companion object {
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
            fragment.doPrintTask()
        }

        @JvmStatic
        fun runStaticPrintTask() {
            doStaticPrintTask()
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
            fragment.handleActivityResult(data)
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
            fragment.checkCameraPermissionResult(permissionResult, params)
        }

        @JvmStatic
        fun handleReadModeCommand(fragment: DocumentFragment, isReadMode: Boolean) {
            fragment.applyReadModeByCommand(isReadMode)
        }
    }

protected lateinit var mDocFunction : DocViewPresenter
protected var mRibbonBar : RibbonBar? = null
protected lateinit var mRibbonPanel : RibbonPanel
protected var mDocInfo : PhDocViewInfo? = null
protected lateinit var mRibbonUpdateHelper : RibbonUpdateHelper
protected var mSurfaceView : PhSurfaceView? = null
protected var mIsBackPressSave : Boolean = false
protected var mDocHandler : FragmentHandler? = null

/**
 * Set only when read mode turned view mode on, so leaving read mode restores editing exactly once.
 */
private var mNeedRestoreEditMode : Boolean = false
private var mWatermarkImagePath : String? = null
private var mSlideBackgroundImagePath : String? = null
private val mRibbonCategoryDisableList = ArrayList<String>()
/**
 * Maps a ribbon category to the controls disabled within it.
 */
private val mRibbonControlDisableList  = HashMap<String, ArrayList<String>?>()
private var mSurfaceChangedListener : EvBaseView.OnSurfaceChangedListener? = null
private var mIsChangingReadMode : Boolean = false
}
