/*
 * Runs slide-document editing inside the base editor fragment and keeps a thumbnail panel, a slide
 * master layout popup, a slide note editor and an inline video player in step with the engine's
 * current page. Engine callbacks reach this class through onDrawBitmap and the OnPpt* methods,
 * which update ThumbnailPanelController's shared adapter. User commands arrive through onCommand,
 * onUiCommandResult, key shortcuts and inline menu events, and are sent on to the engine or to
 * slide show and preview activities that report back through onActivityResult. Two handlers that
 * hold this class through weak references defer work: DelayHandler starts slide shows or refreshes
 * thumbnails, and MainHandler shows the panel or the note. onActivityCreated builds the panel
 * controller that onOpenComplete later fills with one item per page, and onDestroy clears it
 * again.
 */
package com.privenex.document.slide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privenex.common.config.RuntimeConfig
import com.privenex.common.control.GUIStyleInfo
import com.privenex.common.event.OfficeRootFrameLayout
import com.privenex.common.toast.ToastManager
import com.privenex.document.baseframe.DocumentFragment
import com.privenex.engine.api.edit.EditAPI
import com.privenex.office.DocCommand
import com.privenex.office.EventCategory
import com.privenex.office.PhBaseDefine
import com.privenex.office.baseframe.EvBaseEditorFragment
import com.privenex.office.docview.EvBaseView
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.common.ExEditText
import com.privenex.branovex.common.VideoFrameLayout
import com.privenex.porting.B2BConfig
import com.privenex.util.CMLog
import com.privenex.util.NetworkUtil
import com.privenex.util.UriUtils
import com.privenex.util.Utils
import app.dialog2.ActionType
import app.dialog2.PhDialogFragment
import app.graphics.DrawableUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import app.dialog.OnlineVideoDialog
import saveimage.SaveAsImageDialog
import unnamed.ActionResult
import unnamed.AnimationManager
import unnamed.AppUtils
import logging.TraceLog
import unnamed.BookmarkPopup
import unnamed.CommandIds
import unnamed.DocCommandFilter
import unnamed.DocEditFunction
import unnamed.DocumentPrinter
import unnamed.DocumentViewInfo
import unnamed.DocumentViewPresenter
import unnamed.EditAction
import unnamed.EditTextLengthFilter
import unnamed.ExEvInterface
import unnamed.GridSpacingDecoration
import unnamed.ImeHelper
import unnamed.InputEventQueue
import unnamed.InsertBlankTouchHandler
import unnamed.KeyboardUtils
import unnamed.LayoutControl
import unnamed.LayoutInflaterFactory
import unnamed.MainInlineMenu
import unnamed.PanelLayoutRunnable
import unnamed.PptPageCallback
import unnamed.PresentationMarkerSettings
import unnamed.ScrollStateListener
import unnamed.ScrollSwipeHelper
import unnamed.SharedHost
import unnamed.SlideDragCallback
import unnamed.SlideEditSearchController
import unnamed.SlideInlineMenu
import unnamed.SlideLayoutDismissListener
import unnamed.SlideMasterAdapter
import unnamed.SlideMasterThumbnailManager
import unnamed.SlideNoteController
import unnamed.LengthLimitWatcher
import unnamed.EditorController
import unnamed.ViewAction
import unnamed.SlideThumbnailItem
import unnamed.SlideViewCallback
import unnamed.EngineSpellCheckListener
import unnamed.TableCellEqualListener
import unnamed.TableCellRange
import unnamed.SlideThumbnailAdapter
import unnamed.ThumbnailItem
import unnamed.ThumbnailPanelController
import unnamed.VideoController

/**
 * This class itself implements the engine-facing callback interfaces, so setEngineListener
 * registers this one object for slide, spell check and table cell events, and
 * setEngineClearListener detaches all three by passing null.
 */
class PPTMainFragment : EvBaseEditorFragment(), PptPageCallback, EngineSpellCheckListener, TableCellEqualListener, VideoController, SlideViewCallback, LayoutControl {
    /**
     * Tag passed to CMLog by playOnlineVideo.
     */
    private val LOG_CAT = "PPTMainFragment"

    companion object {
        /**
         * Message code for mDelayHandler. pptDelayHandleMessage treats any code other than
         * SLIDE_SHOW_EVENT as a request to refresh the thumbnail adapter, so this value only has
         * to differ from 1.
         */
        private const val THUMBNAIL_INVALIDATE = 0

        /**
         * Sent by onSlideShowStart; pptDelayHandleMessage reacts by launching the slide show
         * activity from mStartFromCurrentPage.
         */
        private const val SLIDE_SHOW_EVENT = 1

        @JvmField
        var THUMBNAIL_QUALITY = 0.4f
    }

    /**
     * Created in onActivityCreated with this fragment and a master layout adapter.
     * createThumbnailPopup fills its per-master adapter list, onUiModeChanged refreshes that list,
     * and finalizePPTMainActivity drops the reference.
     */
    private var mSlideMasterThumbnailManager: SlideMasterThumbnailManager? = null
    /**
     * Owns both orientation panels, their shared adapter, the add-slide buttons and the layout
     * popup. It only exists between onActivityCreated and finalizePPTMainActivity, so most
     * callbacks check it for null before use.
     */
    private var mSlideThumbnailManager: ThumbnailPanelController? = null

    /**
     * Created in onTotalLoadComplete when the engine reports a bookmarked page, and dismissed in
     * onDestroy.
     */
    private var mRecentBookmarkPopup: BookmarkPopup? = null

    /**
     * Hidden on phones. On tablets a click fires the SLIDE_NOTE command with on=true.
     */
    private var mSlideNoteButton: ImageButton? = null
    /**
     * Created lazily by initSlideNote the first time showSlideNote runs. While it is null,
     * isShowingSlideNote reports false, so every note save and load below is skipped.
     */
    private var mSlideNoteManager: SlideNoteController? = null
    private var mSlideNoteCloseButton: ImageButton? = null

    /**
     * Re-read by id in initSlideNote and onUiModeChanged instead of being cached once.
     */
    private var mSlideNoteLayout: ConstraintLayout? = null
    private var mSlideNoteEditText: ExEditText? = null

    /**
     * 1-based start page for a slide show or preview. onSlideShowStart and onSlidePreviewStart
     * write it, and it is read when the deferred launch message is handled.
     */
    private var mStartFromCurrentPage = 1

    /**
     * Updated from configuration in setSmartGuides and from the SMART_GUIDES result; returned to
     * the engine through isDrawSmartGuides.
     */
    private var mbSmartGuides = true

    /**
     * Continuous-view state captured just before a show or preview starts. onActivityResult
     * compares it with the engine's state after the activity returns, restores the screen mode,
     * then resets it to 0.
     */
    protected var mBeforeSlideShowForScreenMode = 0
    /**
     * Range sent to the slide show as START_PAGE_NUM and LAST_PAGE_NUM; it stays -1 until
     * setSlideShowRange runs.
     */
    private var m_nStartPage = -1
    private var m_nEndPage = -1
    /**
     * Range read back from the engine's slide show setting after setSlideShowRange applies a
     * custom range.
     */
    private var m_nPreSettedStartPage = -1
    private var m_nPreSettedEndPage = -1

    private val exEvInterface = ExEvInterface()

    /**
     * One-shot flag. SLIDE_SHOW_TRANSITION sets it, onSlideShowActivity copies it into the intent
     * and then clears it, so the next plain show does not preview again.
     */
    private var mSlideShowTransitionPreview = false

    /**
     * Copied into the slide show intent and cleared straight after, in the same way as the
     * transition flag.
     */
    private var mSlideShowAnimationPreview = false
    /**
     * Taken from AnimationManager.getInstance in onActivityCreated. onDrawBitmap stores each draw
     * mode on it as currentEventType.
     */
    private var mSlideAnimationManager: AnimationManager? = null

    /**
     * Deferred-work queue for slide show launches and thumbnail refreshes; see
     * pptDelayHandleMessage.
     */
    private val mDelayHandler = DelayHandler(this)

    /**
     * Pen settings for the slide show. They are written into the launch intent and read back from
     * the result extras, so pen choices carry from one show to the next.
     */
    private var mSlideShowPenDrawOption: PresentationMarkerSettings? = null

    /**
     * onDestroy sets this to null. Methods that use it with !! therefore rely on being called
     * before destruction.
     */
    private var mHandler: MainHandler? = MainHandler(this)

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep a destroyed
     * fragment in memory; if the fragment is gone, the message is dropped.
     */
    class DelayHandler(fragment: PPTMainFragment) : Handler() {
        val fragmentRef = WeakReference<PPTMainFragment>(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            fragment?.pptDelayHandleMessage(msg)
        }
    }

    /**
     * Same weak-reference pattern as DelayHandler, but forwards to pptMainHandleMessage, which
     * also ignores messages once the fragment is finishing.
     */
    class MainHandler(fragment: PPTMainFragment) : Handler() {
        val fragmentRef = WeakReference<PPTMainFragment>(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            fragment?.pptMainHandleMessage(msg)
        }
    }

    /**
     * Message codes for mHandler. showSlideThumbnailPanel removes a pending panel message before
     * sending a new one, so several quick calls lead to a single panel update.
     */
    private val MSG_SHOW_SLIDE_THUMBNAIL_PANEL = 5
    private val MSG_SHOW_SLIDE_NOTE_SHOW = 7

    /**
     * Night-mode bits last seen by onConfigurationChanged. It starts at 0, so the first change to
     * any non-zero night value triggers onUiModeChanged when dark mode is enabled.
     */
    private var mUiMode = 0

    /**
     * Confirm handler for the memo-prev case of MEMO_NEXT_PREV. It runs MEMO_MOVE with
     * slide_memo_command 102 between setMovingMemo(true) and setMovingMemo(false) on the surface
     * view; any other button does nothing.
     */
    @JvmField val mMoveLastMemoListener = DialogInterface.OnClickListener { dialog, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            surfaceView!!.setMovingMemo(true)
            val param = Bundle()
            param.putInt("slide_memo_command", 102)
            mEvCommandManager!!.execute(CommandIds.MEMO_MOVE, param)
            surfaceView!!.setMovingMemo(false)
        }
    }

    /**
     * Confirm handler for the memo-next case; the same sequence as mMoveLastMemoListener but with
     * slide_memo_command 101.
     */
    @JvmField val mMoveFirstMemoListener = DialogInterface.OnClickListener { dialog, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            surfaceView!!.setMovingMemo(true)
            val param = Bundle()
            param.putInt("slide_memo_command", 101)
            mEvCommandManager!!.execute(CommandIds.MEMO_MOVE, param)
            surfaceView!!.setMovingMemo(false)
        }
    }

    /**
     * Two commands are prepared before the base class dispatches them: an info graphic insert and
     * a new slide both turn off multi-selection first. A null base result becomes
     * ActionResult.none(), and a dispatched MEMO_INSERT then opens the memo through showMemo.
     */
    override fun onCommand(id: String, params: Bundle?): ActionResult {
        if (CommandIds.INSERT_INFO_GRAPHIC.equals(id, ignoreCase = true)) {
            turnOffMultiSelection()
            // params must not be null here. For a type of "arrow" the asset info_graphic/arrow.xml
            // is copied, and the folder path, or null if the copy failed, is stored under
            // shape-icon_path.
            params!!.putString("shape-icon_path", setInfoGraphicIcon(params.getString("type", "") + ".xml"))
        } else if (CommandIds.NEW_SLIDE.equals(id, ignoreCase = true)) {
            turnOffMultiSelection()
        }
        val result = super.onCommand(id, params) ?: return ActionResult.none()
        if (result.dispatched && CommandIds.MEMO_INSERT == id) {
            showMemo()
        }
        return result
    }

    // Restores the thumbnail panel once the dummy snapshot has been shown
    private fun callDummyViewThumbnail(dummy: ImageView?, bitmap: Bitmap?) {
        // Works only for a defined orientation. With any other orientation value the dummy stays
        // on screen and its bitmap is not recycled.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE || getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            this.showSlideThumbnailPanel()
            dummy?.visibility = View.GONE
            // The bitmap was made by setDummyViewForThumbnailPanel only for this dummy view, so it
            // is recycled here once the view is hidden; the isRecycled check keeps a second call
            // harmless.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    /**
     * Fragment result listener for SaveAsImageDialog. Only the save_as_image key is handled, and
     * its boolean option is passed to SharedHost.setup.
     */
    fun callSaveAsImageEvent(command: String, event: Bundle) {
        if (command == "save_as_image") {
            val option = event.getBoolean("save_as_image_option", false)
            SharedHost.getInstance().setup(requireContext(), option)
        }
    }

    /**
     * Sends the online video dialog result through onActivityResult with request code 65, the same
     * code whose branch calls insertOnlineVideo, so insertion happens in one place.
     */
    fun callOnlineVideoEvent(command: String, event: Bundle) {
        if (command == "online_video") {
            val intent = Intent()
            intent.putExtra("online_video_url", event.getString("online_video_url"))
            onActivityResult(65, Activity.RESULT_OK, intent)
        }
    }

    /**
     * Action bar event 4 opens the online video dialog here and never reaches the base class;
     * every other id goes to super.
     */
    override fun onActionBarEvent(nEventId: Int, vararg arg: Any?) {
        if (nEventId != 4)
            super.onActionBarEvent(nEventId, *arg)
        else
            startInsertOnlineVideoActivity()
    }

    /**
     * Video stops but keeps its controls, and the background-changed event is sent before the
     * panel restore. The restore is posted so it runs after the current collapse call returns, and
     * the title bar is shown before the base class collapses the ribbon.
     */
    override fun onBeforeRibbonCollapse() {
        this.onStopVideoWithOutRemoveCtrl()

        this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, 0)

        mHandler!!.post {
            this.restoreThumbnailPanels(true)
        }

        this.showTitleBar()

        super.onBeforeRibbonCollapse()
    }

    /**
     * On phones the note is closed and video stopped before the ribbon grows. The panel hide is
     * posted to run later, and the title bar call is made before the base class expands.
     */
    override fun onBeforeRibbonExpand() {
        if (Utils.isPhone(this.applicationContext)) {
            this.hideSlideNote()
            this.onStopVideoWithOutRemoveCtrl()
        }

        mHandler!!.post {
            this.hideThumbnailPanelAndButton()
        }

        this.hideTitleBarIfLandscape()

        super.onBeforeRibbonExpand()
    }

    /**
     * Always reports true. When the base class did not hide a child bar, the add-slide buttons'
     * enabled state is recomputed instead.
     */
    override fun hideChildActionBar(): Boolean {
        if (!super.hideChildActionBar()) {
            this.resetSlideManageButtonEnable()
        }
        return true
    }

    /**
     * After the calculator closes, the panel restore is posted so it runs once the base dismissal
     * has finished.
     */
    override fun onCalculatorDismiss() {
        super.onCalculatorDismiss()

        mHandler!!.post {
            this.restoreThumbnailPanels(true)
        }
    }

    /**
     * Called from onDestroy. It removes pending panel messages with code 0 and clears the
     * thumbnail items before dropping the controller, finalizes the note controller, and clears
     * the AnimationManager singleton so the next document gets a fresh instance.
     */
    fun finalizePPTMainActivity() {
        if (mSlideThumbnailManager != null) {
            mSlideThumbnailManager!!.panelHandler.removeMessages(0)
            mSlideThumbnailManager!!.thumbnailAdapter.items.clear()
            mSlideThumbnailManager = null
        }
        if (mSlideMasterThumbnailManager != null) {
            mSlideMasterThumbnailManager = null
        }
        if (mSlideNoteManager != null) {
            mSlideNoteManager!!.finalize()
            mSlideNoteManager = null
        }
        AnimationManager.instance = null
    }

    /**
     * Ink changes the slide image, so the thumbnails are redrawn after the base class displays it.
     */
    override fun displayInk() {
        super.displayInk()

        mSlideThumbnailManager?.notifyAdapterChanged()
    }

    /**
     * Does nothing unless the action bar's menu manager allows mode changes. If onChangeEditMode
     * refuses, for example for a template or macro file, bEdit becomes false: a request with
     * isEdit=true then ends in setViewMode(true) and the view-mode status bar.
     */
    override fun doChangeActionMode(isEdit: Boolean) {
        var bEdit = isEdit
        if (mainActionBar != null) {
            val modeSwitch = mainActionBar.menuManager
            if (modeSwitch != null && modeSwitch.isModeChangeEnabled()) {
                if (!onChangeEditMode(bEdit)) {
                    bEdit = false
                }
                setViewMode(!bEdit)
                changeStatusBar(bEdit, R.color.slide_statusbar_color)
            }
        }
    }

    /**
     * Tells onActivityEvent that pen drawing started (arg1 1), which leaves the add-slide buttons
     * as they are.
     */
    override fun doPenDraw() {
        super.doPenDraw()
        onActivityEvent(PhBaseDefine.ActivityMsg.ON_INFRA_PEN_DRAWING, 1, 0, 0, 0, 0)
    }

    override fun functionOfShortcuts(event: KeyEvent?): Boolean {
        event!!.metaState
        // Shift is read from the meta state. Every key except Escape returns true, including keys
        // not listed here.
        val bShiftPressed = event.metaState and KeyEvent.META_SHIFT_ON != 0
        when (event.keyCode) {
            KeyEvent.KEYCODE_F5 -> {
                // Resets the range so the show covers every page. F5 starts at page 1; Shift+F5
                // starts at the selected thumbnail, so selectedPosition 3 starts at page 4.
                // Shift+F5 needs the panel controller to exist.
                setSlideShowRange(-1, -1)
                if (!bShiftPressed) {
                    onSlideShowStart(1)
                } else {
                    onSlideShowStart(mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1)
                }
            }
            KeyEvent.KEYCODE_M -> {
                // Inserts a new slide using layout index 2 of master 0 through the same onCommand
                // path as the ribbon.
                val bundle = Bundle()
                bundle.putInt("slide-layout-index-list", 2)
                bundle.putInt("slide-master-layout-index-list", 0)
                onCommand(CommandIds.NEW_SLIDE, bundle)
            }
            KeyEvent.KEYCODE_ESCAPE -> {
                // Escape is only consumed when a panel popup was actually open and got dismissed;
                // otherwise false lets other handlers see it.
                if (mSlideThumbnailManager == null || !mSlideThumbnailManager!!.dismissPopup())
                    return false
            }
            KeyEvent.KEYCODE_D -> {
                // Calls ISlideManage with 7 as the third argument on the selected page (0-based
                // selectedPosition plus 1), moves the editor to the page at the selection, then
                // asks the panel to redraw at once.
                if (mSlideThumbnailManager != null) {
                    val nCurPage = mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition
                    val pageList = EvInterface.getInterface().EV().pptslidePageList
                    EvInterface.getInterface().ISlideManage(0, nCurPage + 1, 7, 0, 0, pageList)
                    EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1)
                    mSlideThumbnailManager!!.scheduleAutoHide(0L)
                }
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Exposes mHandler so collaborators can post to the same queue; it returns null after
     * onDestroy.
     */
    fun getHandler(): Handler? {
        return mHandler
    }

    /**
     * Builds the SlideInlineMenu once, and only when canMakeInlineMenu allows it; after that the
     * cached menu is returned, and null is possible before creation is allowed.
     */
    override fun getInlineMenu(): MainInlineMenu? {
        if (mEditorInlineMenu == null && canMakeInlineMenu()) {
            val menu = SlideInlineMenu(this, mView, 0)
            menu.slideFragment = this
            mEditorInlineMenu = menu
        }
        return mEditorInlineMenu
    }

    override fun isDrawSmartGuides(): Boolean {
        return this.mbSmartGuides
    }

    fun onSurfaceChanged(arg1: Int, arg2: Int, arg3: Int, arg4: Int) {
    }

    /**
     * Each page change also refreshes the ribbon so its controls match the new slide.
     */
    override fun onPageMove(docType: Int, pageNum: Int, totalPages: Int) {
        super.onPageMove(docType, pageNum, totalPages)

        if (null != mRibbonUpdateHelper) {
            mRibbonUpdateHelper!!.update("")
        }
    }

    /**
     * pagenum is not read; the preview opens at the engine's current page. Ribbon updates, focus
     * changes and flicking are stopped while the preview runs, and request code 45 in
     * onActivityResult turns them back on.
     */
    fun onSlidePreviewActivity(pagenum: Int) {
        stopRibbonUpdate()
        setEnableChangeFocus(false)
        mEvInterface.IStopFlicking()

        val nPageNum = mEvInterface.IGetConfig().nCurPage

        val intent = getSlidePreviewIntent()
        intent.putExtra("START_PAGE_NUM", nPageNum)
        intent.putExtra("ORIENTATION", getOrientation())

        // Saved so onActivityResult can restore continuous or page view after the preview closes.
        mBeforeSlideShowForScreenMode = mEvInterface.IIsContinuePageView_Editor()
        intent.putExtra("INTCMD", mDocInfo!!.pageIndex)
        startActivityForResult(intent, 45)
    }

    fun onSlidePreviewStart(pagenum: Int) {
        this.mStartFromCurrentPage = pagenum

        onSlidePreviewActivity(mStartFromCurrentPage)
    }

    /**
     * Cropping mode is left before the show starts. Ribbon updates and focus changes are paused,
     * flicking stops, and the show is given the file path, the engine handle, the page range, the
     * start page, the thumbnail size and the preview flags. Request code 11 brings the result back
     * to onActivityResult.
     */
    fun onSlideShowActivity(startPage: Int) {
        if (EvInterface.getInterface().IGetCroppingMode()) {
            EvInterface.getInterface().ISetCroppingMode(0, 1)
        }
        stopRibbonUpdate()
        setEnableChangeFocus(false)
        mEvInterface.IStopFlicking()

        val nStartingPage = m_nStartPage
        val nEndPage = m_nEndPage

        val intent = this.getSlideShowIntent()

        makeSlideShowPenOption(intent)
        intent.putExtra("PPT_FILEPATH", mDocInfo!!.path)
        intent.putExtra("InterfaceHandleAddress", this.interfaceHandle)
        intent.putExtra("START_PAGE_NUM", nStartingPage)
        intent.putExtra("LAST_PAGE_NUM", nEndPage)
        intent.putExtra("START_CURRENT_PAGE", startPage)
        // Requires the panel controller, which exists after onActivityCreated; the thumbnail size
        // was set from the paper direction in onOpenComplete.
        intent.putExtra("SLIDE_THUMBNAIL_IMAGE_WIDTH", mSlideThumbnailManager!!.thumbnailWidth)
        intent.putExtra("SLIDE_THUMBNAIL_IMAGE_HEIGHT", mSlideThumbnailManager!!.thumbnailHeight)
        intent.putExtra("INTERFACE_HANDLE", this.interfaceHandle)
        intent.putExtra("PASSWORD_DOCUMENT", mDocInfo!!.isHasLayout)
        intent.putExtra("PEN_SHOW", mEvInterface.IsPenDrawFrameShow())
        intent.putExtra("TRANSITION_PREVIEW", mSlideShowTransitionPreview)
        mSlideShowTransitionPreview = false
        intent.putExtra("ANIMATION_PREVIEW", mSlideShowAnimationPreview)
        mSlideShowAnimationPreview = false

        mBeforeSlideShowForScreenMode = mEvInterface.IIsContinuePageView_Editor()
        intent.putExtra("INTCMD", mDocInfo!!.pageIndex)
        startActivityForResult(intent, 11)
    }

    /**
     * The launch goes through mDelayHandler so the calling key or command handler returns before
     * the activity starts; the page is read from mStartFromCurrentPage when the message runs.
     */
    fun onSlideShowStart(pagenum: Int) {
        mStartFromCurrentPage = pagenum

        mDelayHandler.sendEmptyMessage(SLIDE_SHOW_EVENT)
    }

    /**
     * Builds the slide layout popup: one section per slide master, each a 3-column grid of that
     * master's layouts, placed beside the panel for the current orientation. It returns early
     * without a panel controller, for document types other than 20 and 11, for a document where
     * isPassWord is true (with a toast), and when slide masters are disabled by configuration.
     */
    override fun createThumbnailPopup(pinchZoomLayout: Boolean) {
        if (mSlideThumbnailManager == null) {
            return
        }

        // Despite its name this is the master thumbnail manager; the !! relies on
        // onActivityCreated having created it.
        val adapter = mSlideMasterThumbnailManager!!
        val context = mSlideThumbnailManager!!.thumbnailFunction.applicationContext
        val activity = mSlideThumbnailManager!!.thumbnailFunction.activity

        // The keyboard is hidden and any open panel popup closed first, so only one popup shows at
        // a time.
        ImeHelper.hideKeyboard(activity)

        mSlideThumbnailManager!!.dismissPopup()

        val docType = EvInterface.getInterface().IGetDocType()
        if (docType == 20 || docType == 11) {
            val activateIsPassWord = (mSlideThumbnailManager!!.thumbnailFunction as SlideViewCallback).isPassWord()
            if (activateIsPassWord) {
                Toast.makeText(context, context.getString(R.string.pn_protect_document_information), Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            return
        }

        if (!B2BConfig.USE_SLIDE_MASTER())
            return
        // Master
        val adapters = adapter.adapters
        // On first use the layout list is built and an immediate message 0 goes to the master
        // manager's handler.
        if (adapters.size <= 0) {
            adapter.rebuildThumbnailList()
            adapter.handler.sendEmptyMessageDelayed(0, 0L)
        }
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val rootView = inflater.inflate(R.layout.slide_master_popup_view, null)
        val layRoot = rootView.findViewById<View>(R.id.slide_master_popup_attach) as LinearLayout

        // The master manager is registered with the engine as the listener for layout thumbnails
        // before the grids are built.
        EvInterface.getInterface().ISetSlideLayoutThumbnailListener(adapter)
        // get master count
        val nCount = EvInterface.getInterface().IGetPPTMasterCount()

        val context2 = adapter.pptFragment.applicationContext

        var insertLayout: ArrayList<TableCellRange> = ArrayList<TableCellRange>()

        // One section per master. Master 0 takes the theme title and others take the user design
        // title with their index, so the third master ends with " 2".
        for (nIndex in 0 until nCount) {
            val mSlideMasterView = inflater.inflate(R.layout.slide_master_view, null)
            val recyclerView = mSlideMasterView.findViewById<View>(R.id.slide_master_recycler_view) as RecyclerView
            val title = mSlideMasterView.findViewById<View>(R.id.slide_master_title) as TextView
            title.text = if (nIndex == 0)
                context2.getString(R.string.string_slide_master_name_office_theme)
            else
                context2.getString(R.string.string_slide_master_name_user_design) + " " + nIndex

            insertLayout = ArrayList<TableCellRange>()
            val curTable = adapter.masterThumbnailAdapter
            val curDocType = EvInterface.getInterface().IGetDocType()
            val curItems = curTable.items
            // Layouts are picked when endColumn equals the master index. For document type 11 only
            // entries with isMerged false are kept; for other types only entries with isMerged
            // true.
            if (curDocType == 11) {
                for (layout in curItems) {
                    if (layout.endColumn == nIndex && !layout.isMerged) {
                        insertLayout.add(layout)
                    }
                }
            } else {
                for (layout in curItems) {
                    if (layout.endColumn == nIndex && layout.isMerged) {
                        insertLayout.add(layout)
                    }
                }
            }

            // Existing adapter slots are replaced and missing ones appended, so reopening the
            // popup does not grow the list past the master count.
            if (adapters.size > nIndex)
                adapters[nIndex] = SlideMasterAdapter(adapter.pptFragment, insertLayout, pinchZoomLayout)
            else
                adapters.add(nIndex, SlideMasterAdapter(adapter.pptFragment, insertLayout, pinchZoomLayout))

            recyclerView.adapter = adapters[nIndex]
            recyclerView.layoutManager = GridLayoutManager(context2, 3)
            val spacing = context2.resources.getDimensionPixelSize(R.dimen.slide_master_spacing)
            recyclerView.addItemDecoration(GridSpacingDecoration(spacing))
            layRoot.addView(mSlideMasterView)
        }

        // For pinch-zoom layouts the add-slide button of the current orientation serves as the
        // anchor, and its window position is stored on the controller as anchorX and anchorY.
        if (pinchZoomLayout) {
            val addSlideButton: View
            if (mSlideThumbnailManager!!.thumbnailFunction.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                addSlideButton = mSlideThumbnailManager!!.addSlideBtnLand
            else
                addSlideButton = mSlideThumbnailManager!!.addSlideBtnPort

            val outLocationInWindow = IntArray(2)
            addSlideButton.getLocationInWindow(outLocationInWindow)

            val xPos = outLocationInWindow[0]
            val yPos = outLocationInWindow[1]

            mSlideThumbnailManager!!.anchorX = xPos
            mSlideThumbnailManager!!.anchorY = yPos
        }

        val heightLayout: Int
        val context1 = mSlideThumbnailManager!!.thumbnailFunction.applicationContext
        // insertLayout holds the layouts of the last master the loop built. More than 9 of them
        // (over three full rows) use the fixed popup height; 9 or fewer wrap the content.
        if (insertLayout.size > 9) {
            heightLayout = context1.resources.getDimensionPixelSize(R.dimen.slide_thumbnail_layout_popup_height)
        } else {
            heightLayout = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        mSlideThumbnailManager!!.popupWindow =
            PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, heightLayout)
        // An empty drawable background, together with the outside-touchable and focusable settings
        // below, makes the popup close on outside touches and take key focus.
        mSlideThumbnailManager!!.popupWindow!!.setBackgroundDrawable(BitmapDrawable(
            context1.resources, null as Bitmap?))
        mSlideThumbnailManager!!.popupWindow?.isOutsideTouchable = true
        mSlideThumbnailManager!!.popupWindow?.isFocusable = true
        // On dismiss, SlideLayoutDismissListener receives both the master manager and the panel
        // controller.
        mSlideThumbnailManager!!.popupWindow?.setOnDismissListener(SlideLayoutDismissListener(adapter, mSlideThumbnailManager!!))

        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth and measuredHeight give the
        // content's natural size before the popup is placed.
        rootView.measure(0, 0)

        val decorViewWidth = rootView.measuredWidth
        val metrics = context1.resources.displayMetrics
        val displayWidth = metrics.widthPixels

        // Width is capped at the display width: content measuring 1400 px on a 1080 px display
        // gives a 1080 px popup.
        val popupWidth = if (decorViewWidth < displayWidth) decorViewWidth else displayWidth
        val offsetXY = IntArray(2) // 0= x, 1=y

        // computePopupPosition writes x into offsetXY[0] and y into offsetXY[1] relative to the
        // orientation's panel view. In portrait, the fixed height replaces the measured height
        // when the list is long.
        if (mSlideThumbnailManager!!.thumbnailFunction.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSlideThumbnailManager!!.computePopupPosition(mSlideThumbnailManager!!.landPanelView, popupWidth, rootView.measuredHeight, offsetXY)
            mSlideThumbnailManager!!.popupWindow?.showAtLocation(mSlideThumbnailManager!!.landPanelView, Gravity.TOP or Gravity.START, offsetXY[0], offsetXY[1])
        } else {
            if (insertLayout.size > 9) {
                mSlideThumbnailManager!!.computePopupPosition(mSlideThumbnailManager!!.portPanelView, popupWidth, heightLayout, offsetXY)
            } else {
                mSlideThumbnailManager!!.computePopupPosition(mSlideThumbnailManager!!.portPanelView, popupWidth, rootView.measuredHeight, offsetXY)
            }
            mSlideThumbnailManager!!.popupWindow?.showAtLocation(mSlideThumbnailManager!!.portPanelView, Gravity.TOP or Gravity.START, offsetXY[0], offsetXY[1])
        }
    }

    /**
     * Only return code 4 shows the error dialog; other codes are ignored.
     */
    override fun OnFrameDistribute(retCode: Int) {
        if (retCode == 4) {
            val dlgAlert = PhDialogFragment(R.style.PolarisAlertDialogTheme_Slide)
            dlgAlert.setResIds(intArrayOf(R.string.cm_error_title, R.string.ribbon_slide_frame_distribute_out_of_matrix, R.string.cm_btn_ok, 0, 0))
            dlgAlert.show(parentFragmentManager, null)
        }
    }

    /**
     * The engine position is the adapter position plus 1 for document type 11 and plus 2 for other
     * types, so item 0 becomes 1 or 2. ISlideManage is called with first argument 6 for the
     * selected slide's 1-based number, and then the popup closes.
     */
    override fun changeLayout(layoutId: Int, itemPosition: Int) {
        if (mSlideThumbnailManager == null)
            return

        val nPosition: Int
        if (EvInterface.getInterface().IGetDocType() == 11) {
            nPosition = itemPosition + 1
        } else {
            nPosition = itemPosition + 2
        }
        val pageList = EvInterface.getInterface().EV().pptslidePageList
        EvInterface.getInterface().ISlideManage(6, mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1, 0, layoutId, nPosition, pageList)

        // Update
        mSlideThumbnailManager!!.dismissPopup()
    }

    /**
     * Uses the same position shift as changeLayout but first argument 1. The panel redraws at once
     * before the popup closes.
     */
    override fun addLayout(id: Int, position: Int) {
        if (mSlideThumbnailManager == null)
            return

        val nPosition: Int
        if (EvInterface.getInterface().IGetDocType() == 11) {
            nPosition = position + 1
        } else {
            nPosition = position + 2
        }
        val pageList = EvInterface.getInterface().EV().pptslidePageList
        EvInterface.getInterface().ISlideManage(1, mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1, 0, id, nPosition, pageList)

        // Update
        mSlideThumbnailManager!!.scheduleAutoHide(0L)
        mSlideThumbnailManager!!.dismissPopup()
    }

    /**
     * Handles slide-specific results and passes all other ids to super with a bundle that is never
     * null; an empty or null id is ignored.
     */
    override fun onUiCommandResult(id: String?, params: Bundle?) {
        if (TextUtils.isEmpty(id))
            return

        var param = params
        if (param == null)
            param = Bundle()

        // Both plain show commands clear the transition flag and reset the range to every page;
        // the start page comes from slide-page, or 0 when it is missing.
        if (id == CommandIds.SLIDE_SHOW_FROM_START) {
            mSlideShowTransitionPreview = false
            setSlideShowRange(-1, -1) //All Page

            onSlideShowStart(param.getInt("slide-page", 0))
        } else if (id == CommandIds.SLIDE_SHOW) {
            mSlideShowTransitionPreview = false
            setSlideShowRange(-1, -1) //All Page

            onSlideShowStart(param.getInt("slide-page", 0))
        } else if (id == CommandIds.SLIDE_SHOW_TRANSITION) {
            mSlideShowTransitionPreview = true
            onSlideShowStart(param.getInt("slide-page", 0))
        } else if (id == CommandIds.SLIDE_PREVIEW) {
            onSlidePreviewStart(param.getInt("slide-page", 0))
            mSlideThumbnailManager?.resetItemFlags()
        } else if (id == CommandIds.SLIDE_AUTO_LAYOUT) {
            mSlideThumbnailManager?.resetItemFlags()
        } else if (id == CommandIds.SLIDE_NOTE) {
            // Turning the note on sends the background-changed event first and shows the note 250
            // ms later through MSG_SHOW_SLIDE_NOTE_SHOW. Turning it off hides the note and reposts
            // the panel if it was visible.
            if (param.getBoolean("on")) {
                this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)
                mHandler!!.sendEmptyMessageDelayed(MSG_SHOW_SLIDE_NOTE_SHOW, 250L)
            } else {
                this.hideSlideNote()

                if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                    mHandler!!.post { showSlideThumbnailPanel() }
                }
            }
        } else if (id == CommandIds.MEMO_NEXT_PREV) {
            // A true result means the engine moved to another memo, which is opened. Otherwise a
            // dialog asks whether to continue from the other end, using the confirm listeners
            // declared above.
            val result = param.getBoolean("result", false)
            if (result) {
                this.showMemo()
            } else {
                val type = param.getString("type", "")
                if ("memo-prev" == type) {
                    onDialog(ActionType.MEMO_PREV, mMoveLastMemoListener, 3)
                } else if ("memo-next" == type) {
                    onDialog(ActionType.MEMO_NEXT, mMoveFirstMemoListener, 3)
                }
            }
        } else if (id == CommandIds.SPELL_CHECK) {
            this.mbSpellCheck = param.getBoolean("on")
        } else if (id == CommandIds.SMART_GUIDES) {
            this.mbSmartGuides = param.getBoolean("on")
        } else if (id == CommandIds.SLIDE_VIDEO_PLAY) {
            // on=true starts inline playback; false only pauses an existing video frame.
            if (param.getBoolean("on", false)) {
                this.onPlayVideo()
            } else {
                mVideoFrameLayout?.pause()
            }
        } else {
            super.onUiCommandResult(id, param)
        }
    }

    private fun getSlidePreviewIntent(): Intent {
        return Intent(activity, SlidePreviewActivity::class.java)
    }

    private fun getSlideShowIntent(): Intent {
        return Intent(activity, SlideShowActivity::class.java)
    }

    /**
     * Hides the soft keyboard; initCalculator calls it before the calculator opens.
     */
    private fun hideIme() {
        val inputManager = ImeHelper(activity)
        inputManager.hide()
    }

    /**
     * Lists the commands whose params prepareCommandParams fills with the engine's current page
     * under slide-page.
     */
    private fun isPrepareCommand(id: String?): Boolean {
        if (id == CommandIds.SLIDE_SHOW)
            return true
        if (id == CommandIds.SLIDE_TRANSITION)
            return true
        if (id == CommandIds.SLIDE_CHECK)
            return true
        if (id == CommandIds.SLIDE_SHOW_TRANSITION)
            return true
        if (id == CommandIds.SLIDE_TRANSITION_APPLY)
            return true
        if (id == CommandIds.SLIDE_TRANSITION_GRAY_AREA)
            return true
        if (id == CommandIds.SLIDE_TRANSITION_AUTO)
            return true
        if (id == CommandIds.SLIDE_TRANSITION_MOUSE_CLICK)
            return true
        if (id == CommandIds.OBJECT_UNGROUP)
            return true
        if (id == CommandIds.OBJECT_GROUP)
            return true
        return false
    }

    /**
     * SLIDE_SHOW_FROM_START always gets page 0, the listed commands get nCurPage, MEMO_SHOW gets
     * the current view mode, and INSERT_HYPERLINK gets the total page count. The base class runs
     * last and can overwrite any of these keys.
     */
    override fun prepareCommandParams(id: String?, params: Bundle) {
        if (id == CommandIds.SLIDE_SHOW_FROM_START) {
            params.putInt("slide-page", 0)
        } else if (this.isPrepareCommand(id)) {
            val nCurPage = mEvInterface.IGetConfig().nCurPage
            params.putInt("slide-page", nCurPage)
        } else if (id == CommandIds.MEMO_SHOW) {
            params.putBoolean("view_mode", mDocFunction!!.isViewMode())
        } else if (id == CommandIds.INSERT_HYPERLINK) {
            val nTotalPage = mEvInterface.IGetConfig().nTotalPages
            params.putInt("slide-total-page", nTotalPage)
        }

        super.prepareCommandParams(id, params)
    }

    private fun initPenOption() {
        mSlideShowPenDrawOption = PresentationMarkerSettings(context)
    }

    /**
     * Pen options are created on first use, so the show always receives a settings block even when
     * onActivityCreated's call was skipped.
     */
    private fun makeSlideShowPenOption(intent: Intent) {
        if (mSlideShowPenDrawOption == null) {
            initPenOption()
        }
        mSlideShowPenDrawOption!!.writeToIntent(intent)
    }

    /**
     * False while no note controller exists, which keeps callers from touching a note that was
     * never created.
     */
    private fun isShowingSlideNote(): Boolean {
        return mSlideNoteManager != null && mSlideNoteManager!!.isNoteVisible()
    }

    /**
     * Returns mDocInfo.isHasLayout; onSlideShowActivity sends the same value to the show as
     * PASSWORD_DOCUMENT.
     */
    override fun isPassWord(): Boolean {
        return mDocInfo!!.isHasLayout
    }

    /**
     * Does nothing unless the note is visible. The note is hidden before it is saved and before
     * SLIDE_NOTE off is fired, so if that result reaches onUiCommandResult and calls this method
     * again, it returns at once. Phones get the ribbon and title bar back; tablets get the note
     * button back.
     */
    private fun hideSlideNote() {
        if (this.isShowingSlideNote()) {
            mSlideNoteManager!!.setNoteVisible(false)
            mSlideNoteManager!!.saveNote()
            mRibbonUpdateHelper?.update("")

            if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                this.restoreThumbnailPanels(true)
            }

            if (Utils.isPhone(this.applicationContext)) {
                this.setRibbonVisibility(View.VISIBLE)
                this.showTitleBar()
            } else {
                mSlideNoteButton?.visibility = View.VISIBLE
            }

            mUiCommandManager!!.fire(CommandIds.SLIDE_NOTE, AppUtils.createBooleanBundle("on", false))

            // With the panel up, mDelayHandler is asked to refresh the thumbnails so edits made
            // while the note was open appear there.
            if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                mDelayHandler.sendEmptyMessage(THUMBNAIL_INVALIDATE)
            }
        }
    }

    /**
     * The inline menu is closed and the controller created on first use. The note can be edited
     * only outside view mode, its text is loaded before it becomes visible, and on phones the
     * ribbon is hidden to make room.
     */
    private fun showSlideNote() {
        hideInlineMenu()

        if (mSlideNoteManager == null)
            this.initSlideNote()

        mSlideNoteManager!!.noteEditText.isEnabled = !isViewMode()
        mSlideNoteManager!!.loadNote()
        mSlideNoteManager!!.setNoteVisible(true)
        mRibbonUpdateHelper?.update("")

        if (Utils.isPhone(this.applicationContext)) {
            this.setRibbonVisibility(View.GONE)
        }
    }

    /**
     * Any inline menu and note are closed first. The engine fills memoCmdData for memo command 7;
     * when nMemoId is left at -1 nothing opens, otherwise MEMO_SHOW shows the memo.
     */
    private fun showMemo() {
        hideInlineMenu()
        hideSlideNote()
        val engine = EditorController.getInstance()
        val memoCmdData = engine.evInterface.getMemoCmdData()
        engine.evInterface.IMemoCommand(7, memoCmdData)
        if (memoCmdData.nMemoId == -1) {
            return
        }
        val bundle = Bundle()
        onCommand(CommandIds.MEMO_SHOW, bundle)
    }

    /**
     * Ignored while finishing or after finish was called. Removing the pending message before
     * sending merges repeated requests into one panel update in pptMainHandleMessage.
     */
    fun showSlideThumbnailPanel() {
        if (!isFinishing && !mbFinishCalled) {
            if (mHandler != null) {
                this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)
                mHandler!!.removeMessages(MSG_SHOW_SLIDE_THUMBNAIL_PANEL)
                mHandler!!.sendEmptyMessage(MSG_SHOW_SLIDE_THUMBNAIL_PANEL)
            }
        }
    }

    /**
     * Phones only. Hides the root layout of the current orientation and the add-slide buttons, but
     * leaves isPanelVisible unchanged so restoreThumbnailPanels can bring the panel back later.
     */
    private fun hideThumbnailPanelAndButton() {
        if (!Utils.isPhone(this.applicationContext) || mSlideThumbnailManager == null)
            return

        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            mSlideThumbnailManager!!.portRootLayout.visibility = View.GONE
        } else if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            mSlideThumbnailManager!!.landRootLayout.visibility = View.GONE
        }
        mSlideThumbnailManager!!.setButtonVisibility(View.GONE)
    }

    /**
     * The result listener is registered on the parent fragment manager before the dialog shows, so
     * the URL reaches callOnlineVideoEvent.
     */
    private fun startInsertOnlineVideoActivity() {
        this.turnOffMultiSelection()

        val dialog = OnlineVideoDialog()
        val param = Bundle()
        param.putInt("doc-type", mDocInfo!!.docTypeCode)
        dialog.arguments = param

        parentFragmentManager.setFragmentResultListener("online_video", this) { requestKey, result ->
            callOnlineVideoEvent(requestKey, result)
        }
        dialog.show(parentFragmentManager, "dialog")
    }

    /**
     * The built-in video thumbnail drawable goes to the engine as the inserted media's image along
     * with the URL; if the drawable is not a BitmapDrawable, nothing is inserted.
     */
    private fun insertOnlineVideo(url: String?) {
        val resource = context!!.resources
        val bitmap = resource.getDrawable(R.drawable.p7_ed_video_thumbnail, null) as BitmapDrawable?
        if (null != bitmap)
            mEvInterface.IMediaInsert(null, bitmap.bitmap, 0, 0, false, url, true, false)
    }

    /**
     * Shows the panel for the current orientation unless it is already visible. While the
     * calculator is showing, only a call with false goes ahead; hideCalculator uses this because
     * the calculator may still report itself as shown.
     */
    private fun restoreThumbnailPanels(isShowSlideThumbnail: Boolean) {
        if (!this.isShowingCalculator() || !isShowSlideThumbnail) {
            if (mSlideThumbnailManager != null) {
                if (!mSlideThumbnailManager!!.isPanelVisible)
                    mSlideThumbnailManager!!.showPanelForOrientation()
            }
        }
    }

    /**
     * Applies the gridline preference saved by showGridlines, defaulting to off.
     */
    private fun setGridlines() {
        val booleanPreference = RuntimeConfig.getInstance().getBooleanPreference(this.applicationContext, "key_slide_gridlines", false)
        mEvInterface.ISetGridGuides(booleanPreference, false, 800)
    }

    /**
     * The configured smart-guides setting is stored for isDrawSmartGuides and sent to the engine.
     */
    private fun setSmartGuides() {
        mbSmartGuides = B2BConfig.USE_SmartGuide(this.applicationContext)
        mEvInterface.ISetGuides(mbSmartGuides)
    }

    // Copies the info graphic icon from the assets into the document's temp folder and returns that folder
    private fun setInfoGraphicIcon(fileName: String): String? {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var iconPath: String? = null
        try {
            // AssetManager.open throws for a missing asset, which lands in the catch and returns
            // null.
            input = context!!.resources.assets.open("info_graphic/" + fileName)
            if (input == null) {
                return null
            }
            val dir = File(mDocInfo!!.tempPath + "info_graphic")
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            iconPath = dir.absolutePath + "/"
            val file = File(dir.absolutePath + "/" + fileName)
            // A file already copied for this document is reused: the folder path comes back
            // without writing again, so repeated inserts of one type copy only once.
            if (file.exists()) {
                return iconPath
            }
            // Copies in 1 KB chunks until read reports no more bytes; a 2500-byte asset takes
            // reads of 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) {
                    break
                }
                output.write(buffer, 0, read)
            }
        } catch (e: Exception) {
            e.stackTrace
            // If the output stream was opened, the partly written file is deleted so the next call
            // does not find and reuse a truncated icon.
            if (output != null) {
                File(mDocInfo!!.tempPath + "info_graphic", fileName).delete()
            }
            iconPath = null
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: Exception) {
                e.stackTrace
            }
        }
        return iconPath
    }

    /**
     * Checks the network first, then whether any activity can view the video URL, showing a toast
     * and returning if either check fails. A chooser wraps the intent except in a managed profile,
     * where the plain intent is used; ActivityNotFoundException still falls back to a toast.
     */
    private fun playOnlineVideo(url: String) {
        if (!NetworkUtil.isConnected(activity)) {
            ToastManager.shared.show(activity, R.string.string_filemanager_network_not_available)
            return
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "video/*")

        if (!UriUtils.isAvailableIntent(activity, intent)) {
            CMLog.e(LOG_CAT, "[playOnlineVideo] intent is not available.")
            ToastManager.shared.show(activity, R.string.toast_not_installed)
            return
        }

        val chooser = Intent.createChooser(intent, null)

        val launchIntent = if (!Utils.isManagedProfile(activity)) {
            chooser
        } else {
            intent
        }
        try {
            startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            CMLog.trace(e.stackTrace)
            ToastManager.shared.show(activity, R.string.fm_err_unknown)
        }
    }

    /**
     * Pauses any current video. Returns true when the request was handled without inline playback:
     * a blocked configuration shows a toast, and a network URL goes to an external player and
     * reports play off. Otherwise it plays inline only when videoStatus is 0 and returns whether
     * playback started.
     */
    private fun onPlayVideo(): Boolean {
        mVideoFrameLayout?.pause()
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.FASOO && B2BConfig.USE_MemoryOpen()) {
            ToastManager.shared.show(activity, getString(R.string.string_not_support_playing_video))
            return true
        }
        val inMemory = B2BConfig.USE_VideoPlayInMemoryOpen()
        if (URLUtil.isNetworkUrl(EvInterface.getInterface().IGetVideoPath(inMemory))) {
            val inMemoryPlay = B2BConfig.USE_VideoPlayInMemoryOpen()
            playOnlineVideo(mEvInterface.IGetVideoPath(inMemoryPlay))
            val bundle = Bundle()
            bundle.putBoolean("slide-video-button", true)
            bundle.putBoolean("on", false)
            onCommand(CommandIds.SLIDE_VIDEO_PLAY, bundle)
            return true
        }
        // The video frame is looked up on first use, and the fragment is attached to it before
        // every play.
        if (mVideoFrameLayout == null) {
            mVideoFrameLayout = findViewById(R.id.video_framelayout) as VideoFrameLayout
        }
        mVideoFrameLayout.setFragment(this)
        if (mVideoFrameLayout.videoStatus == 0) {
            mVideoFrameLayout.setRepetition(EvInterface.getInterface().IGetMediaInfo().bLoop)
            val isPlaying = mVideoFrameLayout.playVideo()
            val bundle = Bundle()
            bundle.putBoolean("slide-video-button", true)
            bundle.putBoolean("on", isPlaying)
            onCommand(CommandIds.SLIDE_VIDEO_PLAY, bundle)
            return isPlaying
        }
        return false
    }

    /**
     * When back stops a playing video, the engine's modified flag is set from the video frame's
     * editing state and the key is consumed.
     */
    private fun onVideoBackPressed(): Boolean {
        if (onStopVideo()) {
            mEvInterface.ISetForceDocumentModified(mVideoFrameLayout.editing)
            return true
        }
        return false
    }

    /**
     * Stops only when videoStatus is neither 0 nor 1, and returns whether it stopped, which lets
     * onVideoBackPressed decide whether back was used.
     */
    override fun onStopVideo(): Boolean {
        val videoLayout = mVideoFrameLayout ?: return false
        val videoStatus = videoLayout.videoStatus
        AppUtils.logDebugInt(videoStatus, "[onStopVideo] videoStatus : ", "PPTMainFragment")
        if (videoStatus != 0 && videoStatus != 1) {
            mVideoFrameLayout.stopVideo()
            return true
        }
        return false
    }

    /**
     * Same status test as onStopVideo, but calls stopVideoKeepControls so the on-screen controls
     * stay; the ribbon and menu paths use this variant.
     */
    fun onStopVideoWithOutRemoveCtrl(): Boolean {
        val videoLayout = mVideoFrameLayout ?: return false
        val videoStatus = videoLayout.videoStatus
        AppUtils.logDebugInt(videoStatus, "[onStopVideoWithOutRemoveCtrl] videoStatus : ", "PPTMainFragment")
        if (videoStatus != 0 && videoStatus != 1) {
            mVideoFrameLayout.stopVideoKeepControls()
            return true
        }
        return false
    }

    /**
     * Template or macro files refuse the change. Otherwise video stops and the gridlines follow
     * the new mode.
     */
    override fun onChangeEditMode(isEdit: Boolean): Boolean {
        val documentInfo = mDocInfo as DocumentViewInfo
        if (documentInfo.isTemplateOrMacroFile)
            return false

        onStopVideo()

        showGridlines(isEdit)
        return true
    }

    /**
     * Runs only when mDocInfo is null or converted. If the 1-based selection differs from the
     * engine page or that page was modified, the selection moves and the flags reset; a redraw is
     * scheduled after 250 ms when the list scrolled or the page changed. Example: selectedPosition
     * 2 (page 3) with the engine on page 5 becomes selectedPosition 4.
     */
    private fun onUpdateSlideListForMovePage() {
        if (mDocInfo == null || mDocInfo!!.isConverted()) {
            if (mSlideThumbnailManager != null) {
                val nOldCurPage = mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1
                val nCurPage = EvInterface.getInterface().IGetConfig().nCurPage
                if (nOldCurPage != nCurPage || EvInterface.getInterface().IPageModified_Editor(nCurPage)) {
                    mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition = nCurPage - 1
                    mSlideThumbnailManager!!.resetItemFlags()
                    if (mSlideThumbnailManager!!.scrollToCurrentItem() || EvInterface.getInterface().IPageModified_Editor(nCurPage)) {
                        mSlideThumbnailManager!!.scheduleAutoHide(250L)
                    }
                }
            }
        }
    }

    /**
     * The note is saved and hidden and the panel and title bar are removed before the base class
     * reacts to the keyboard.
     */
    override fun onShowKeyboard(view: View) {
        hideSlideNote()
        hideThumbnailPanelAndButton()
        this.hideTitleBarIfLandscape()
        super.onShowKeyboard(view)
    }

    override fun onHideKeyboard(view: View) {
        // The panel comes back only when the ribbon is collapsed, since an expanded ribbon hid it
        // on purpose.
        if (!mRibbonPanel!!.isPanelExpanded()) {
            this.restoreThumbnailPanels(true)
        }

        this.showTitleBar()

        super.onHideKeyboard(view)
    }

    override fun setDummyViewForThumbnailPanel() {
        // While mBitmapLock is held, a bitmap is made from the view's private bitmap with
        // Bitmap.createBitmap. It is shown in a MATRIX-scaled dummy image, and
        // callDummyViewThumbnail is posted to bring the panel back and recycle that bitmap once
        // this pass ends.
        val dummy = findViewById(R.id.EvBaseView_dummy_imgview) as ImageView?
        var bitmapClone: Bitmap? = null
        val mainView = mView
        if (mainView != null) {
            synchronized(mainView.mBitmapLock) {
                val bitmap: Bitmap? = mView.getPrivateBitmap()
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    bitmapClone = Bitmap.createBitmap(bitmap)
                }
            }
        }

        val clone = bitmapClone
        if (dummy != null && clone != null) {
            dummy.setImageBitmap(clone)
            dummy.scaleType = ImageView.ScaleType.MATRIX
            dummy.visibility = View.VISIBLE
        }

        mHandler!!.post { callDummyViewThumbnail(dummy, clone) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An open note gets its height again from the dimension resource, so it can take the new
        // configuration's value.
        if (isShowingSlideNote()) {
            val noteContentLayout = mSlideNoteManager!!.noteLayout

            val layoutParams = noteContentLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = mSlideNoteManager!!.context.resources.getDimensionPixelSize(R.dimen.slide_note_layout_height)

            noteContentLayout.layoutParams = layoutParams
        }
        // Only the night bits are compared: going from UI_MODE_NIGHT_NO (0x10) to
        // UI_MODE_NIGHT_YES (0x20) triggers onUiModeChanged, and only when dark mode is enabled.
        val newUiMode = resources.configuration.uiMode and (Configuration.UI_MODE_NIGHT_MASK)
        if (mUiMode != newUiMode && B2BConfig.USE_DarkMode()) {
            mUiMode = newUiMode
            onUiModeChanged()
        }
    }

    /**
     * Views that already exist keep the drawables and colors resolved when they were made, so this
     * sets them again: panel borders and add buttons, the open popup's background, title and menu
     * texts, every master adapter, and the note views, which are looked up again by id.
     */
    private fun onUiModeChanged() {
        if (mSlideThumbnailManager != null) {
            val context = mSlideThumbnailManager!!.thumbnailFunction.applicationContext

            mSlideThumbnailManager!!.landPanelView.background = DrawableUtils.getDrawable(R.drawable.thumbnail_panel_border, context)
            mSlideThumbnailManager!!.addSlideBtnLand.background = DrawableUtils.getDrawable(R.drawable.slide_manage_btn_border, context)
            mSlideThumbnailManager!!.addSlideBtnLand.setImageDrawable(DrawableUtils.getDrawable(R.drawable.slide_add_btn, context))
            mSlideThumbnailManager!!.portPanelView.background = DrawableUtils.getDrawable(R.drawable.thumbnail_panel_border, context)
            mSlideThumbnailManager!!.addSlideBtnPort.background = DrawableUtils.getDrawable(R.drawable.slide_manage_btn_border, context)
            mSlideThumbnailManager!!.addSlideBtnPort.setImageDrawable(DrawableUtils.getDrawable(R.drawable.slide_add_btn, context))
            mSlideThumbnailManager!!.resetItemFlags()

            val popup = mSlideThumbnailManager!!.popupWindow
            if (popup != null) {
                val scrollView = popup.contentView?.findViewById<ScrollView?>(R.id.slide_master_popup_scroll)
                scrollView?.setBackgroundColor(context.getColor(R.color.common_popover_bg))

                if (mSlideThumbnailManager!!.popupWindow != null) {
                    val masterTextView = mSlideThumbnailManager!!.popupWindow?.contentView?.findViewById<TextView?>(R.id.slide_master_title)
                    masterTextView?.setTextColor(context.getColor(R.color.common_popover_title_text))
                }
                var inlineLayout: ConstraintLayout? = null
                if (mSlideThumbnailManager!!.popupWindow != null) {
                    inlineLayout = mSlideThumbnailManager!!.popupWindow?.contentView?.findViewById<ConstraintLayout?>(R.id.slide_manage_popup_inline_layout)
                }
                inlineLayout?.background = DrawableUtils.getDrawable(R.drawable.inline_round_shape, context)

                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_cut, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_copy, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_delete, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_duplication, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_hide, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_paste, context)
                mSlideThumbnailManager!!.applyPopupTextStyle(R.id.slide_manage_popup_layout, context)
            }
        }

        if (mSlideMasterThumbnailManager != null) {
            for (adapter in mSlideMasterThumbnailManager!!.adapters) {
                adapter.notifyDataSetChanged()
            }
        }

        if (mSlideNoteButton != null) {
            mSlideNoteButton!!.background = DrawableUtils.getDrawable(R.drawable.slide_note_button_background, applicationContext)
            mSlideNoteButton!!.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_slidenote, applicationContext))
        }

        mSlideNoteLayout = findViewById(R.id.slide_note) as ConstraintLayout?
        if (mSlideNoteLayout != null) {
            mSlideNoteLayout!!.setBackgroundColor(applicationContext.getColor(R.color.slide_note_bg))
            mSlideNoteLayout!!.findViewById<View>(R.id.slide_note_divider)!!.setBackgroundColor(applicationContext.getColor(R.color.slide_note_divider))
        }

        mSlideNoteEditText = findViewById(R.id.slide_note_edit_text) as ExEditText?
        if (mSlideNoteEditText != null) {
            mSlideNoteEditText!!.setTextColor(applicationContext.getColor(R.color.slide_note_text))
            mSlideNoteEditText!!.setHintTextColor(applicationContext.getColor(R.color.slide_note_hint_text))
        }

        mSlideNoteCloseButton = findViewById(R.id.slide_note_close_button) as ImageButton?
        mSlideNoteCloseButton?.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_close_gray_selector, applicationContext))
    }

    /**
     * Entering edit mode turns gridlines on and saves true, but only when the SLIDE_GRIDLINES
     * property value is true. Leaving edit mode sends on=false with the engine's current grid show
     * state as value, and saves false.
     */
    private fun showGridlines(isEdit: Boolean) {
        if (isEdit) {
            val bundle = getProperties(CommandIds.SLIDE_GRIDLINES)
            if (bundle.getBoolean("value")) {
                onCommand(CommandIds.SLIDE_GRIDLINES, AppUtils.createBooleanBundle("on", true))
                RuntimeConfig.getInstance().setBooleanPreference(this.getApplicationContext(), "key_slide_gridlines", true)
            }
        } else {
            val response = AppUtils.createBooleanBundle("on", false)
            val grid = EvInterface.getInterface().EV().getBwpGrid()
            EvInterface.getInterface().IGetGridGuides(grid)
            response.putBoolean("value", grid.bShow)
            onCommand(CommandIds.SLIDE_GRIDLINES, response)
            RuntimeConfig.getInstance().setBooleanPreference(this.getApplicationContext(), "key_slide_gridlines", false)
        }
    }

    /**
     * The note, keyboard and inline menu close before the base calculator opens, and the panel is
     * hidden after it.
     */
    override fun initCalculator() {
        this.hideInlineMenu()
        this.hideSlideNote()
        this.hideIme()

        this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)

        super.initCalculator()

        this.hideThumbnailPanelAndButton()
    }

    override fun hideCalculator(): Boolean {
        // After a real close: a visible panel is restored with false, which skips the calculator
        // check; otherwise only the add-slide buttons come back.
        val result = super.hideCalculator()
        if (result && mSlideThumbnailManager != null) {
            if (mSlideThumbnailManager!!.isPanelVisible) {
                this.restoreThumbnailPanels(false)
            } else {
                mSlideThumbnailManager!!.setButtonVisibility(View.VISIBLE)
            }
        }

        return result
    }

    override fun getProperties(type: String, bundle: Bundle): Bundle {
        // Every property request carries the current page; frame distribution adds the selected
        // object count and group or ungroup adds whether a grouped child is selected. The base
        // class fills the rest.
        bundle.putInt("slide-page", EvInterface.getInterface().IGetConfig().nCurPage)
        if (CommandIds.FRAME_DISTRIBUTE.equals(type, true)) {
            bundle.putInt("object_count", EvInterface.getInterface().IGetCurrentSelectedObjectCount())
        } else if (CommandIds.OBJECT_GROUP.equals(type, true) || CommandIds.OBJECT_UNGROUP.equals(type, true)) {
            val gestureCtrl = mGestureCtrl
            if (gestureCtrl != null) {
                bundle.putBoolean("group_child", gestureCtrl.isGroupedObjectSelected())
            }
        }
        return super.getProperties(type, bundle)
    }

    override fun hasClipboardData(): Boolean {
        return (mDocFunction as DocEditFunction).hasClipboardContent()
    }

    override fun onDrawBitmap(drawMode: Int, docType: Int, nMajorZoom: Int, nMinorZoom: Int, nOffset: IntArray, IsRendered: Boolean) {
        // Draw mode 1034 is logged and returns before the base class draws.
        if (drawMode == 1034) {
            CMLog.d(LOG_CAT, "Invalid call : onDrawBitmap")
            return
        }

        // Mode 323 stops video but keeps its controls; the mode is then stored on the animation
        // manager before the switch.
        if (drawMode == 323) {
            this.onStopVideoWithOutRemoveCtrl()
        }

        if (mSlideAnimationManager != null) {
            mSlideAnimationManager!!.currentEventType = drawMode
        }
        when (drawMode) {
            2 -> {
                // Clears the frame-rate flag on mode 2 before resyncing the selection.
                if (mSurfaceView!!.fps.flag) {
                    val fps = mSurfaceView!!.fps
                    System.currentTimeMillis()
                    fps.flag = false
                }
                onUpdateSlideListForMovePage()
            }

            // These modes also reload an open note before resyncing the thumbnail selection.
            27, 61, 284, 1024, 5, 6, 7, 8, 9, 10, 11 -> {
                if (isShowingSlideNote()) {
                    mSlideNoteManager!!.loadNote()
                }
                onUpdateSlideListForMovePage()
            }

            // These modes skip the selection resync; every mode not listed resyncs.
            262, 292, 293, 44, 522 -> {}

            else -> onUpdateSlideListForMovePage()
        }

        super.onDrawBitmap(drawMode, docType, nMajorZoom, nMinorZoom, nOffset, IsRendered)

        // Undo and redo buttons refresh when edit status has bit 0x1, 0x2 or 0x10 set; a status of
        // 0x12 matches both 0x2 and 0x10 and refreshes once.
        val status = EditAPI.getInstance().editStatus
        if (status and 2L == 2L ||
            status and 1L == 1L ||
            status and 0x10L != 0L) {
            mainActionBar.executeCommand(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO)
        }

        // Mode 11 also asks the panel to redraw at once.
        if (drawMode == 11)
            mSlideThumbnailManager?.scheduleAutoHide(0L)
    }

    override fun onCreateExtension() {
        setMainActionBar(SlideEditSearchController(requireContext()))
    }

    /**
     * Video stops, and the panel and popup hide before the backgrounds are set for the new
     * orientation's views. A snapshot dummy is used where the panel was visible, except on phones
     * with the ribbon expanded or the calculator shown, and on tablets with the calculator shown.
     * The other orientation's root is then hidden before the base class runs.
     */
    override fun onOrientationChanged(orientation: Int) {
        this.onStopVideo()

        if (mSlideThumbnailManager != null) {
            mSlideThumbnailManager!!.hidePanel(true, false)

            mSlideThumbnailManager!!.dismissPopup()
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mSlideThumbnailManager!!.landPanelView.setBackgroundResource(R.drawable.thumbnail_panel_border)
                mSlideThumbnailManager!!.addSlideBtnLand.setBackgroundResource(R.drawable.slide_manage_btn_border)
            } else {
                mSlideThumbnailManager!!.portPanelView.setBackgroundResource(R.drawable.thumbnail_panel_border)
                mSlideThumbnailManager!!.addSlideBtnPort.setBackgroundResource(R.drawable.slide_manage_btn_border)
            }
        }

        if (Utils.isPhone(applicationContext)) {
            if (mRibbonPanel != null) {
                if (mRibbonPanel!!.isPanelExpanded() || this.isShowingCalculator()) {
                    this.hideTitleBarIfLandscape()
                } else if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                    this.setDummyViewForThumbnailPanel()
                }
            } else {
                if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                    this.setDummyViewForThumbnailPanel()
                }
            }
        } else {
            if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible && !this.isShowingCalculator()) {
                this.setDummyViewForThumbnailPanel()
            }
        }

        if (mSlideThumbnailManager != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mSlideThumbnailManager!!.landRootLayout.visibility = View.GONE
                this.showTitleBar()
            } else {
                mSlideThumbnailManager!!.portRootLayout.visibility = View.GONE
            }
        }

        super.onOrientationChanged(orientation)
    }

    /**
     * Called when the note field gains focus. It hides both roots and the buttons and also clears
     * isPanelVisible, unlike hideThumbnailPanelAndButton.
     */
    private fun onHideSlideManageOnShowIme() {
        if (mSlideThumbnailManager == null)
            return

        mSlideThumbnailManager!!.portRootLayout.visibility = View.GONE
        mSlideThumbnailManager!!.landRootLayout.visibility = View.GONE
        mSlideThumbnailManager!!.isPanelVisible = false
        mSlideThumbnailManager!!.setButtonVisibility(View.GONE)
    }

    override fun onResume() {
        // Under one B2B configuration on Android R or later, the background-changed event is sent
        // before the base resume.
        if (B2BConfig.USE_BlackBerryApp()) {
            if (Utils.isAboveR()) {
                this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, 0)
            }
        }
        super.onResume()
    }

    override fun onPause() {
        // An open note is saved so its text survives the pause.
        if (isShowingSlideNote()) {
            mSlideNoteManager!!.saveNote()
        }
        super.onPause()
    }

    override fun onSpellCheck(strText: String?, x: Int, y: Int, dpi: Int, zoomRate: Int, left: Int, top: Int, right: Int, bottom: Int) {
        // Spell-check requests are queued only while spell check is on, using the activity as
        // context.
        if (mbSpellCheck) {
            mSpellCheckMgr = InputEventQueue.getInstance()
            mSpellCheckMgr.context = activity
            mSpellCheckMgr.postEvent(strText, x, y, dpi, zoomRate, left, top, right, 0)
        }
    }

    /**
     * Returns 1 for handled messages unless a branch returns its own value. Message 5 runs
     * onSurfaceChanged and the base class, then posts a panel layout pass for each visible root, 0
     * for portrait and 1 for landscape. Messages 9, 10 and 73 call the base class; 72, 67, 68 and
     * 69 do not.
     */
    override fun onActivityMsgProc(arg0: Int, arg1: Int, arg2: Int, arg3: Int, arg4: Int, arg5: Any?): Int {
        when (arg0) {
            5 -> {
                onSurfaceChanged(arg1, arg2, arg3, arg4)
                super.onActivityMsgProc(arg0, arg1, arg2, arg3, arg4, arg5)
                val manager = mSlideThumbnailManager
                if (manager != null) {
                    if (manager.portRootLayout.visibility == View.VISIBLE) {
                        // Posted to the root view so the layout pass runs on a later UI-thread
                        // turn, after this callback and the base handling finish.
                        manager.portRootLayout.post(PanelLayoutRunnable(manager, 0))
                    }
                    if (manager.landRootLayout.visibility == View.VISIBLE) {
                        manager.landRootLayout.post(PanelLayoutRunnable(manager, 1))
                    }
                }
            }

            9 -> {
                // Closes the note and calculator. Without fragment mode the panel is also marked
                // hidden and removed.
                hideSlideNote()
                hideCalculator()
                if (!B2BConfig.USE_FRAGMENT()) {
                    if (mSlideThumbnailManager != null) {
                        mSlideThumbnailManager!!.isPanelVisible = false
                        hideThumbnailPanelAndButton()
                    }
                }
                return super.onActivityMsgProc(arg0, arg1, arg2, arg3, arg4, arg5)
            }

            10 -> {
                showTitleBar()
                // Pen mode 6 takes focus off the main view before the title bar and panel return.
                if (screenView.gestureProc.penMode == 6) {
                    mView.clearFocus()
                }
                if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                    restoreThumbnailPanels(true)
                }
                return super.onActivityMsgProc(arg0, arg1, arg2, arg3, arg4, arg5)
            }

            72 -> {
                // Only in pen mode 0, with the caret frame type not 2, 4 or 5, bCaret not 1 and
                // the ribbon collapsed, does this show the title bar and return 1 after restoring
                // a hidden panel.
                if (screenView.gestureProc.penMode == 0) {
                    val info = mEvInterface.IGetCaretInfo_Editor()
                    val nFrameType = info.nFrameType
                    if (nFrameType != 2 && nFrameType != 4 && nFrameType != 5 && info.bCaret != 1) {
                        val ribbonPanel = mRibbonPanel
                        if (ribbonPanel != null && !ribbonPanel.isPanelExpanded()) {
                            showTitleBar()
                            if (mSlideThumbnailManager != null && !mSlideThumbnailManager!!.isPanelVisible) {
                                this.restoreThumbnailPanels(true)
                                return 1
                            }
                        }
                    }
                }
            }

            73 -> {
                // With cropping active and a non-zero arg1, cropping mode is turned off before the
                // base class runs.
                if (EvInterface.getInterface().IGetCroppingMode() && arg1 != 0) {
                    EvInterface.getInterface().ISetCroppingMode(0, 1)
                }
                return super.onActivityMsgProc(arg0, arg1, arg2, arg3, arg4, arg5)
            }

            67 -> {
                // Returns the video manager's status, or 0 without one.
                if (videoManager != null) {
                    return videoManager.videoStatus
                } else
                    return 0
            }

            68 -> {
                return if (onPlayVideo()) 1 else 0
            }

            69 -> {
                // arg5 must be an Int; without a video manager the method still falls through to
                // return 1.
                if (videoManager != null) {
                    videoManager.setVideoStatus(arg5 as Int)
                    return 1
                }
            }

            else -> return super.onActivityMsgProc(arg0, arg1, arg2, arg3, arg4, arg5)
        }

        return 1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // If base setup throws DocumentRuntimeException, finish is called and none of the panel
        // setup below runs.
        try {
            super.onActivityCreated(savedInstanceState)
        } catch (e: DocumentFragment.DocumentRuntimeException) {
            finish()
            return
        }

        val inflater =
            LayoutInflaterFactory.wrap(LayoutInflater.from(activity), this)

        // The controller is bound to this fragment and one SlideThumbnailAdapter serves both
        // orientations, so a selection made in one list appears in the other. The controller's
        // popupController listens for item events.
        mSlideThumbnailManager = ThumbnailPanelController()
        mSlideThumbnailManager!!.bindFunction(this)

        val callback = mSlideThumbnailManager!!.thumbnailFunction as SlideViewCallback
        mSlideThumbnailManager!!.thumbnailAdapter = SlideThumbnailAdapter(callback)

        mSlideThumbnailManager!!.thumbnailAdapter.itemListener = mSlideThumbnailManager!!.popupController

        // The landscape panel is a vertical list added into the host's left layout, with scroll
        // tracking (index 0) and drag-to-reorder through SlideDragCallback.
        mSlideThumbnailManager!!.landPanelView = inflater.inflate(R.layout.slide_thumbnail_panel_land, null)
        mSlideThumbnailManager!!.landRecyclerView = mSlideThumbnailManager!!.landPanelView.findViewById<View>(R.id.slide_thumbnail_recycler_land) as RecyclerView

        mSlideThumbnailManager!!.landRootLayout = mSlideThumbnailManager!!.thumbnailFunction.findViewById(R.id.docViewLayoutLeft) as RelativeLayout
        mSlideThumbnailManager!!.thumbnailFunction.applicationContext

        val llayoutmanager = LinearLayoutManager(mSlideThumbnailManager!!.thumbnailFunction.applicationContext)
        llayoutmanager.setOrientation(RecyclerView.VERTICAL)
        mSlideThumbnailManager!!.landRecyclerView.layoutManager = llayoutmanager
        mSlideThumbnailManager!!.landRecyclerView.adapter = mSlideThumbnailManager!!.thumbnailAdapter
        mSlideThumbnailManager!!.landRecyclerView.addOnScrollListener(ScrollStateListener(mSlideThumbnailManager!!, 0))
        mSlideThumbnailManager!!.landRootLayout.addView(mSlideThumbnailManager!!.landPanelView)

        val dragCallback = SlideDragCallback(mSlideThumbnailManager!!, mSlideThumbnailManager!!.thumbnailAdapter)
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(mSlideThumbnailManager!!.landRecyclerView)

        mSlideThumbnailManager!!.addSlideBtnLand = mSlideThumbnailManager!!.thumbnailFunction.findViewById(R.id.slide_thumbnail_add_btn_land) as ImageButton
        mSlideThumbnailManager!!.addSlideBtnLand.setOnClickListener(mSlideThumbnailManager!!)

        // The portrait panel is a horizontal list in its own root, with scroll tracking (index 1)
        // and ScrollSwipeHelper attached.
        mSlideThumbnailManager!!.portPanelView = inflater.inflate(R.layout.slide_thumbnail_panel_port, null)
        mSlideThumbnailManager!!.portRecyclerView = mSlideThumbnailManager!!.portPanelView.findViewById<View>(R.id.slide_thumbnail_recycler_port) as RecyclerView
        mSlideThumbnailManager!!.portRootLayout = mSlideThumbnailManager!!.thumbnailFunction.findViewById(R.id.slide_thumbnail_panel_root) as LinearLayout

        mSlideThumbnailManager!!.thumbnailFunction.applicationContext

        val portLayoutManager = LinearLayoutManager(mSlideThumbnailManager!!.thumbnailFunction.applicationContext)
        portLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        mSlideThumbnailManager!!.portRecyclerView.layoutManager = portLayoutManager
        mSlideThumbnailManager!!.portRecyclerView.adapter = mSlideThumbnailManager!!.thumbnailAdapter
        mSlideThumbnailManager!!.portRecyclerView.addOnScrollListener(ScrollStateListener(mSlideThumbnailManager!!, 1))
        mSlideThumbnailManager!!.portRootLayout.addView(mSlideThumbnailManager!!.portPanelView)

        val swipeCallback = ScrollSwipeHelper(mSlideThumbnailManager!!, mSlideThumbnailManager!!.thumbnailAdapter)
        val swipeTouchHelper = ItemTouchHelper(swipeCallback)
        swipeTouchHelper.attachToRecyclerView(mSlideThumbnailManager!!.portRecyclerView)

        // Both add-slide buttons send clicks to the controller.
        mSlideThumbnailManager!!.addSlideBtnPort = mSlideThumbnailManager!!.thumbnailFunction.findViewById(R.id.slide_thumbnail_add_btn_port) as ImageButton
        mSlideThumbnailManager!!.addSlideBtnPort.setOnClickListener(mSlideThumbnailManager!!)

        // The master manager starts with a SlideMasterAdapter built from this fragment;
        // createThumbnailPopup adds per-master adapters later.
        mSlideMasterThumbnailManager = SlideMasterThumbnailManager()
        mSlideMasterThumbnailManager!!.pptFragment = this
        mSlideMasterThumbnailManager!!.masterThumbnailAdapter = SlideMasterAdapter(this)

        mSlideNoteButton = findViewById(R.id.slide_note_btn) as ImageButton
        if (Utils.isPhone(this.getActivity())) {
            mSlideNoteButton!!.visibility = View.GONE
        } else {
            // On tablets the note button fires SLIDE_NOTE on=true, which reaches
            // onUiCommandResult.
            mSlideNoteButton!!.setOnClickListener { mUiCommandManager!!.fire(CommandIds.SLIDE_NOTE, AppUtils.createBooleanBundle("on", true)) }
        }

        // Add-slide buttons are hidden in view mode and on tablets; setViewMode shows them again
        // on phones.
        if (isViewMode() || Utils.isTablet(this.applicationContext)) {
            mSlideThumbnailManager!!.addSlideBtnPort.visibility = View.GONE
            mSlideThumbnailManager!!.addSlideBtnLand.visibility = View.GONE
        }
        // Applied right away so only the current orientation's root is laid out.
        this.onOrientationChanged(resources.configuration.orientation)

        mView.requestFocus()

        // Documents with pageIndex 1 are marked converted here, which lets
        // onUpdateSlideListForMovePage run for them.
        if (mDocInfo!!.pageIndex == 1)
            mDocInfo!!.markConverted()

        this.initPenOption()

        mSlideAnimationManager = AnimationManager.getInstance()

        // Built last because it needs mGestureCtrl from onCreateBase and mDocInfo.
        mCommandEnableRule = DocCommandFilter(mGestureCtrl, mDocInfo, 1)
    }

    /**
     * Handles the insert and video events itself and passes the rest to super; undo and redo are
     * handled here and then also sent to super.
     */
    override fun onActivityEvent(msg: PhBaseDefine.ActivityMsg, arg1: Int, arg2: Int, arg3: Int, arg4: Int, vararg args: Any?) {
        var isMultiSelected = false
        when (msg) {
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CHART -> performRibbonControl("insert", "DdChart")
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_TABLE -> {
                val bundle = Bundle()
                bundle.putInt("doc-type", mDocInfo!!.docTypeCode)
                bundle.putBoolean("replace", true)
                onCommand(CommandIds.INSERT_TABLE, bundle)
                mEditorInlineMenu?.dismiss()
            }
            PhBaseDefine.ActivityMsg.ON_RESULT_SLIDE_VIDEO_PLAY -> {
                val bundle = AppUtils.createBooleanBundle("on", false)
                onCommand(CommandIds.SLIDE_VIDEO_PLAY, bundle)
            }
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_IMAGE -> {
                try {
                    // args[0] is expected to be a Boolean. If it is missing or of another type,
                    // the exception is swallowed and isMultiSelected stays false.
                    isMultiSelected = args[0] as Boolean
                } catch (e: Exception) {
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, isMultiSelected)
            }
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_MOVIE -> {
                try {
                    isMultiSelected = args[0] as Boolean
                } catch (e: Exception) {
                }
                // Movie insertion goes ahead only for document type 20; other types get a toast.
                if (mEvInterface.IGetDocType() == 20) {
                    mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, isMultiSelected, false)
                } else {
                    ToastManager.shared.show(activity, R.string.po_msg_not_support_app)
                }
            }
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_GALLERY -> {
                try {
                    isMultiSelected = args[0] as Boolean
                } catch (e: Exception) {
                }
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, isMultiSelected, false, true)
            }
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CAMERA -> {
                try {
                    isMultiSelected = args[0] as Boolean
                } catch (e: Exception) {
                }
                // When the camera permission is declared, checkCameraPermission receives code 4;
                // cameraStart handles codes 4 and 5 by dispatching the same events as the
                // undeclared path.
                if (DocumentFragment.isCameraPermissionDeclared(requireContext())) {
                    checkCameraPermission(4, isMultiSelected)
                } else {
                    mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, isMultiSelected)
                }
            }
            PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_VIDEO -> {
                try {
                    isMultiSelected = args[0] as Boolean
                } catch (e: Exception) {
                }
                // Video capture is limited to document type 20 and uses code 5 with the permission
                // check, or dispatches directly with true as the extra flag.
                if (mEvInterface.IGetDocType() == 20) {
                    if (DocumentFragment.isCameraPermissionDeclared(requireContext())) {
                        checkCameraPermission(5, isMultiSelected)
                    } else {
                        mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, msg, isMultiSelected, true)
                    }
                } else {
                    ToastManager.shared.show(activity, R.string.po_msg_not_support_app)
                }
            }
            PhBaseDefine.ActivityMsg.ON_INFRA_PEN_DRAWING -> {
                // doPenDraw sends arg1 1, which leaves the buttons alone; any other value
                // re-enables both add-slide buttons.
                if (arg1 != 1) {
                    val manager = mSlideThumbnailManager
                    if (manager != null) {
                        manager.addSlideBtnPort.isEnabled = true
                        manager.addSlideBtnLand.isEnabled = true
                    }
                }
            }
            PhBaseDefine.ActivityMsg.ON_UNDO_OR_REDO -> {
                // args[0] must be a Boolean for the panel's undo and redo update; the base class
                // then receives the same event.
                mSlideThumbnailManager?.onUndoOrRedo(arg1, arg2, arg3, args[0] as Boolean)
                super.onActivityEvent(msg, arg1, arg2, arg3, arg4, *args)
            }
            else -> super.onActivityEvent(msg, arg1, arg2, arg3, arg4, *args)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        TraceLog.appendAndLog(StringBuilder("[onActivityResult] requestCode : ").append(requestCode).append(", resultCode : "), resultCode, "PPTMainFragment")
        super.onActivityResult(requestCode, resultCode, data)
        // A failed result only matters for the slide show (11): a need_terminate extra finishes
        // the fragment. Every other failed result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 11 && data != null && data.getBooleanExtra("need_terminate", false)) {
                finish()
            }
            return
        }
        when (requestCode) {
            // Frame distribution results carry row and column into FRAME_DISTRIBUTE.
            6 -> OnResultSlideFrameDistribute(data!!)
            11 -> {
                // After a show, ribbon and focus resume, this fragment's engine listeners are
                // registered again, and pen settings are read back. Screen mode is restored: if
                // continuous view was on before but the engine is now not continuous in portrait,
                // mode 0 is set; if it was off before but the engine is now continuous, mode 1 is
                // set.
                startRibbonUpdate()
                setEnableChangeFocus(true)
                setEngineListener()
                if (data != null) {
                    val extras = data.extras
                    if (mSlideShowPenDrawOption == null) {
                        initPenOption()
                    }
                    mSlideShowPenDrawOption!!.readFromBundle(extras, context)
                }
                if (mBeforeSlideShowForScreenMode != 0) {
                    if (mEvInterface.IIsContinuePageView_Editor() == 0 && getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        mEvInterface.ISetScreenMode(0)
                    }
                } else if (mEvInterface.IIsContinuePageView_Editor() == 1) {
                    mEvInterface.ISetScreenMode(1)
                }
                // View mode 4 is set and the saved screen state reset, then the thumbnail
                // selection resyncs and the ribbon refreshes.
                mEvInterface.ISetViewMode(4)
                mBeforeSlideShowForScreenMode = 0
                onUpdateSlideListForMovePage()
                hideChildActionBar()
                mSlideThumbnailManager?.resetItemFlags()
                mRibbonUpdateHelper?.update("")
            }
            45 -> {
                // Same restoration as the slide show branch, without listener registration, pen
                // settings or the ribbon refresh.
                startRibbonUpdate()
                setEnableChangeFocus(true)
                if (mBeforeSlideShowForScreenMode != 0) {
                    if (mEvInterface.IIsContinuePageView_Editor() == 0 && getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        mEvInterface.ISetScreenMode(0)
                    }
                } else if (mEvInterface.IIsContinuePageView_Editor() == 1) {
                    mEvInterface.ISetScreenMode(1)
                }
                mEvInterface.ISetViewMode(4)
                mBeforeSlideShowForScreenMode = 0
                onUpdateSlideListForMovePage()
                hideChildActionBar()
                mSlideThumbnailManager?.resetItemFlags()
            }
            // The URL comes from callOnlineVideoEvent's synthetic intent; data must not be null.
            65 -> insertOnlineVideo(data!!.getStringExtra("online_video_url"))
            37 -> {
                // Any playing video stops before the result is sent to the document function.
                onStopVideo()
                mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data)
            }
            17, 18, 38 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data)
        }
    }

    override fun cameraStart(cameraType: Int, isMultiSelected: Boolean?) {
        // Matches the codes used in onActivityEvent: 4 for camera stills and 5 for video, which
        // adds true as the extra flag.
        when (cameraType) {
            4 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_CAMERA, isMultiSelected)
            5 -> mDocFunction!!.dispatchEvent(EventCategory.ACTIVITY_EVENT, PhBaseDefine.ActivityMsg.ON_INSERT_BLANK_VIDEO, isMultiSelected, true)
            else -> super.cameraStart(cameraType, isMultiSelected)
        }
    }

    /**
     * Tablets use the ribbon bar and phones the ribbon panel. The drop-down opens from a posted
     * runnable, so it runs after the tab update call returns.
     */
    private fun performRibbonControl(tabId: String, dropId: String) {
        mEditorInlineMenu.dismiss()

        if (Utils.isTablet(this.getActivity())) {
            mRibbonBar!!.update(tabId)
            Handler().post(object : Runnable {
                override fun run() {
                    mRibbonBar!!.performDropDown(dropId)
                }
            })
        } else {
            mRibbonPanel!!.update(tabId)
            Handler().post(object : Runnable {
                override fun run() {
                    mRibbonPanel!!.performDropDown(dropId)
                }
            })
        }
    }

    override fun onDestroy() {
        // If document info was never set up, only the base teardown runs.
        if (mIsNotDocInfoInit) {
            super.onDestroy()
            return
        }

        // Pending panel messages are removed and the handler dropped, so weak-handler messages
        // still queued find nothing to act on.
        if (mHandler != null) {
            mHandler!!.removeMessages(MSG_SHOW_SLIDE_THUMBNAIL_PANEL)
        }
        mHandler = null

        if (mVideoFrameLayout != null) {
            // Video stops and releases before finalizePPTMainActivity drops the panels, and the
            // bookmark popup is dismissed before the base teardown.
            this.onStopVideo()

            mVideoFrameLayout.releaseVideo()
            mVideoFrameLayout = null
        }

        this.finalizePPTMainActivity()

        if (mRecentBookmarkPopup != null) {
            mRecentBookmarkPopup!!.dismiss()
            mRecentBookmarkPopup = null
        }

        super.onDestroy()
    }

    override fun onTableCellEqual(isEqual: Boolean, msgKey: Int) {
        // Only message key 7 shows the table error toast; isEqual is not used.
        if (msgKey != 7) {
            return
        }
        ToastManager.shared.show(this, R.string.toastpopup_sheet_table_error)
    }

    override fun onTotalLoadComplete() {
        super.onTotalLoadComplete()

        // The panel is shown first, then hidden again for content searches in portrait.
        this.showSlideThumbnailPanel()

        if (mIsContentSearch && this.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            if (mSlideThumbnailManager != null) {
                mSlideThumbnailManager!!.hidePanel(false, false)
            }
        }
        // The bookmark popup sits below the app bar: the offset is the top margin plus app bar
        // height plus status bar height, so 16 + 168 + 72 px gives 256 px from the top, aligned to
        // the end.
        if (EvInterface.getInterface().IBookmarkInfo().nPage > 0) {
            val statusBarHeight = Utils.getStatusBarHeight(getWindow())
            val extension = mainActionBar.appBarLayout
            val barHeight = (if (extension != null) extension.height else 0) + statusBarHeight
            val anchorOffset = getResources().getDimensionPixelSize(R.dimen.common_notification_top_margin) + barHeight
            mRecentBookmarkPopup = BookmarkPopup(activity, findViewById(android.R.id.content), anchorOffset)
            mRecentBookmarkPopup!!.showAtLocation(mRecentBookmarkPopup!!.anchorView, Gravity.TOP or Gravity.END, 0, mRecentBookmarkPopup!!.anchorOffset)
        }

        // Sets slide page-move animation from configuration and updates the keypad button state
        // once loading is complete.
        mEvInterface.ISetSlidePageMoveNoAnimation(B2BConfig.USE_SlidePageMoveNoAnimation())
        checkKeypadButtonEnable()
    }

    override fun onCreateBase() {
        // EvBaseView serves as both the surface and the main view, and must exist before
        // onCreateBaseExt runs.
        val baseView = findViewById(R.id.EvBaseView) as EvBaseView
        mSurfaceView = baseView
        mView = baseView
        this.onCreateBaseExt()

        mDocFunction = DocEditFunction(this)

        // The presenter's touch handler starts with insert-drag off and gestures on, and gets the
        // inline menu before setupPresenter; the presenter then becomes mGestureCtrl for
        // DocCommandFilter.
        val presenter = DocumentViewPresenter(this as DocumentFragment)
        val handler = InsertBlankTouchHandler(this, surfaceView, 0)
        handler.insertDragActive = false
        handler.gestureHandler.setEnabled(true)

        presenter.gestureHandler = handler
        handler.setInlineMenu(inlineMenu)
        presenter.setupPresenter()

        mGestureCtrl = presenter

        mPrintHelper = DocumentPrinter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mStyleType = GUIStyleInfo.StyleType.eSlide

        val localInflater = LayoutInflaterFactory.wrap(inflater, this)
        val viewLayout = localInflater.inflate(R.layout.main_slide_view, container, false)
        // The root must be an OfficeRootFrameLayout because it forwards touch dispatch to this
        // fragment; any other layout throws.
        if (viewLayout !is OfficeRootFrameLayout) {
            throw IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.")
        }
        viewLayout.setOnDispatchTouchEvent(this)

        // Tablets lock the drawer closed.
        if (Utils.isTablet(this.applicationContext)) {
            (viewLayout.findViewById<View>(R.id.main_drawer) as DrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        return viewLayout
    }

    override fun onCreateFeature(arg0: Bundle?) {
        // arg0 must not be null; the AI feature flag is added before the base class reads the
        // features.
        arg0!!.putBoolean("key_feature_ai", B2BConfig.USE_AI())
        super.onCreateFeature(arg0)
    }

    override fun onLocaleChanged(langType: Int) {
        // An open note gets its hint text again in the new language.
        if (isShowingSlideNote()) {
            mSlideNoteManager!!.noteEditText.setHint(R.string.ribbon_view_slide_note)
        }

        // The engine gets the orientation as 1 for landscape and 0 otherwise, with the view's
        // current size.
        val isLandscape = if (mView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0

        mEvInterface.IChangeScreen(isLandscape, mView.width, mView.height, 0)

        super.onLocaleChanged(langType)
    }

    override fun onOpenComplete() {
        super.onOpenComplete()

        // The author, memo icon size, memo view mode, smart guides and gridlines are applied to
        // the engine before the panel is filled.
        EvInterface.getInterface().ISetDocAuthor(B2BConfig.Get_DocumentAuthor(context))

        if (B2BConfig.USE_SlideMemoIconSize()) {
            mEvInterface.ISetMemoIconSize(35)
        }
        mEvInterface.ISetMemoViewMode(1)
        this.setSmartGuides()

        this.setGridlines()

        if (mSlideThumbnailManager != null) {
            val context = mSlideThumbnailManager!!.thumbnailFunction.applicationContext
            val nPageDirection = EvInterface.getInterface().IGetPPTPaperInfo().nPageDirection
            // A paper direction of 1 selects landscape paper. This sets the thumbnail size, the
            // panel sizes and the item layout, and onSlideShowActivity later sends the same size
            // to the show.
            mSlideThumbnailManager!!.isLandscapePaper = nPageDirection == 1
            val adapter = mSlideThumbnailManager!!.thumbnailAdapter as SlideThumbnailAdapter
            adapter.isLandscape = mSlideThumbnailManager!!.isLandscapePaper

            if (adapter.isLandscape) {
                mSlideThumbnailManager!!.thumbnailWidth = context.resources.getDimensionPixelSize(R.dimen.thumbnail_paper_land_width)
                mSlideThumbnailManager!!.thumbnailHeight = context.resources.getDimensionPixelSize(R.dimen.thumbnail_paper_land_height)
            } else {
                mSlideThumbnailManager!!.thumbnailWidth = context.resources.getDimensionPixelSize(R.dimen.thumbnail_paper_port_width)
                mSlideThumbnailManager!!.thumbnailHeight = context.resources.getDimensionPixelSize(R.dimen.thumbnail_paper_port_height)
            }
            mSlideThumbnailManager!!.applyPanelSizes(context)
            if (mSlideThumbnailManager!!.isLandscapePaper) {
                mSlideThumbnailManager!!.thumbnailAdapter.itemLayoutRes = R.layout.thumbnail_item_paper_land
            } else {
                mSlideThumbnailManager!!.thumbnailAdapter.itemLayoutRes = R.layout.thumbnail_item_paper_port
            }

            val nTotalPages = EvInterface.getInterface().IGetConfig().nTotalPages
            // One empty item per page, so 12 pages give items 0 to 11; OnPptGetSlidesBitmap later
            // provides their bitmaps.
            for (i in 0 until nTotalPages) {
                mSlideThumbnailManager!!.thumbnailAdapter.insertItem(i, SlideThumbnailItem())
            }

            // The engine's 1-based current page becomes the 0-based selection, with a redraw after
            // 250 ms.
            mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition = EvInterface.getInterface().IGetConfig().nCurPage - 1
            mSlideThumbnailManager!!.scheduleAutoHide(250L)
            mSlideThumbnailManager!!.scrollToCurrentItem()
        }

        if (B2BConfig.USE_SLIDE_MASTER()) {
            mSlideMasterThumbnailManager!!.rebuildThumbnailList()
        }
        // Animation mode is turned on in a posted runnable, and skipped if the document closed
        // before it runs.
        mHandler!!.post(object : Runnable {
            override fun run() {
                if (!isDocClosed()) {
                    val evInterface = mEvInterface
                    evInterface?.ISelectAnimationMode(true)
                }
            }
        })
        CMLog.endTimeTrace("onOpenComplete", mStartTime)
    }

    /**
     * Row and column default to 0 when the extras are missing.
     */
    private fun OnResultSlideFrameDistribute(data: Intent) {
        val bundle = Bundle()
        bundle.putInt("row", data.getIntExtra("row", 0))
        bundle.putInt("column", data.getIntExtra("column", 0))

        mEvCommandManager!!.execute(CommandIds.FRAME_DISTRIBUTE, bundle)
    }

    override fun onBackPressed() {
        // Back goes first to a playing video, then to an open panel popup, then to the note
        // (unless the action bar exit event is set), and only then to the base class.
        if (!onVideoBackPressed()) {
            if (mSlideThumbnailManager != null) {
                if (mSlideThumbnailManager!!.dismissPopup()) {
                    return
                }
            }
            if (isShowingSlideNote() && !mIsActionbarExitEvent) {
                this.hideSlideNote()

                // In fragment mode the panel is shown again after the note closes.
                if (B2BConfig.USE_FRAGMENT()) {
                    if (mSlideThumbnailManager != null && mSlideThumbnailManager!!.isPanelVisible) {
                        this.showSlideThumbnailPanel()
                    }
                }
                mRibbonUpdateHelper?.update("")
                return
            }

            super.onBackPressed()
        }
    }

    override fun onSyncEngineBitmap() {
        super.onSyncEngineBitmap()
        // Documents with pageIndex 1 are put back into view mode 4 before page thumbnails are
        // requested.
        if (mDocInfo!!.pageIndex == 1) {
            EvInterface.getInterface().ISetViewMode(4)
        }

        mDocFunction!!.onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL)

        // The first-screen action bar command is posted to the document handler so it runs after
        // this sync completes.
        mDocHandler!!.post(object : Runnable {
            public override fun run() {
                mainActionBar.executeCommand(ViewAction.CHANGE_SCREEN_FIRST)
            }
        })
    }

    private fun initSlideNote() {
        // Runs once; later calls keep the existing controller.
        if (mSlideNoteManager != null)
            return

        mSlideNoteLayout = findViewById(R.id.slide_note) as ConstraintLayout

        val context = this.applicationContext
        val noteButton = mSlideNoteButton
        val noteLayout = mSlideNoteLayout!!

        // The controller starts clean, with a length watcher and an EditTextLengthFilter that
        // limits the note to 3000 characters.
        val manager = SlideNoteController()
        manager.dirty = false
        manager.textWatcher = LengthLimitWatcher(manager)
        manager.context = context
        manager.noteButton = noteButton
        manager.noteLayout = noteLayout
        val noteEditText = noteLayout.findViewById<View>(R.id.slide_note_edit_text) as ExEditText
        manager.noteEditText = noteEditText
        noteEditText.addTextChangedListener(manager.textWatcher)

        val limitFilter = EditTextLengthFilter(context)
        manager.lengthFilter = limitFilter
        limitFilter.maxLength = 3000
        noteEditText.filters = limitFilter.filters
        mSlideNoteManager = manager

        mSlideNoteEditText = findViewById(R.id.slide_note_edit_text) as ExEditText
        // Gaining focus hides the panel and its buttons, opens the keyboard and, on phones, hides
        // the app bar. Losing focus saves the note only if it is still visible.
        mSlideNoteEditText!!.onFocusChangeListener = View.OnFocusChangeListener { view, isInFocus ->
            if (isInFocus) {
                onHideSlideManageOnShowIme()
                val editText = mSlideNoteEditText
                if (editText != null) {
                    KeyboardUtils.showKeyboard(editText, editText)
                }

                if (Utils.isPhone(applicationContext)) {
                    getMainActionBar().hideAppBar()
                }
            } else {
                if (mSlideNoteLayout!!.getVisibility() == View.VISIBLE) {
                    mSlideNoteManager!!.saveNote()
                }
            }
        }

        // Back is seen before the keyboard handles it: the note is saved, focus cleared, and the
        // title bar and panel restored. Returning false lets the key continue to the keyboard as
        // usual.
        mSlideNoteEditText!!.setOnKeyPreImeListener(object : ExEditText.KeyPreImeListener {
            override fun onPreImeKey(keyCode: Int, event: KeyEvent): Boolean {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (mSlideNoteLayout!!.getVisibility() == View.VISIBLE) {
                        mSlideNoteManager!!.saveNote()
                    }
                    mSlideNoteEditText?.clearFocus()
                    showTitleBar()
                    restoreThumbnailPanels(true)
                }
                return false
            }
        })

        mSlideNoteCloseButton = findViewById(R.id.slide_note_close_button) as ImageButton
        // The close button saves the note and fires SLIDE_NOTE off, whose result path hides the
        // note.
        mSlideNoteCloseButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mSlideNoteManager!!.saveNote()
                mUiCommandManager!!.fire(CommandIds.SLIDE_NOTE, AppUtils.createBooleanBundle("on", false))
                mRibbonUpdateHelper?.update("")
            }
        })
    }

    override fun onClickSlideThumbnailOpenButton(view: View) {
        // Opening the panel stops video and sends the background-changed event.
        this.onStopVideo()
        this.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0)
    }

    override fun onClickActionBarMenu() {
        // The menu closes the note and stops video while keeping its controls.
        super.onClickActionBarMenu()
        this.hideSlideNote()
        this.onStopVideoWithOutRemoveCtrl()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Only item ids 9 and 16 recompute the add-slide buttons after the base class handles
        // them.
        if (itemId != 9 && itemId != 16) {
            return super.onOptionsItemSelected(item)
        }
        val result = super.onOptionsItemSelected(item)
        this.resetSlideManageButtonEnable()
        return result
    }

    /**
     * Does nothing before the panel controller exists.
     */
    fun resetSlideManageButtonEnable() {
        if (mSlideThumbnailManager == null)
            return

        mSlideThumbnailManager!!.updateAddButtonEnabled()
    }

    override fun onInlineMenuEvent(action: EditAction) {
        when (action) {
            EditAction.EDIT_HYPERLINK -> {
                val param = getProperties(CommandIds.HYPERLINK)

                val linkType = param.getInt("hyperlink-link-type", 0)
                val bundle: Bundle
                // Link types 1, 5, 6, 7, 8 and 9 open the editor in bookmark mode; any other type
                // uses url mode. The hyperlink properties are copied into the command.
                if (linkType != 1 && linkType != 9 && linkType != 5 && linkType != 6 && linkType != 8 && linkType != 7) {
                    bundle = KeyboardUtils.createCommand("url")
                } else {
                    bundle = KeyboardUtils.createCommand("bookmark")
                }

                bundle.putAll(param)
                this.onCommand(CommandIds.INSERT_HYPERLINK, bundle)
            }
            EditAction.RUN_HYPERLINK -> {
                val bundle = KeyboardUtils.createCommand("run")
                val linkProp = getProperties(CommandIds.HYPERLINK)
                bundle.putAll(linkProp)

                val linkType = linkProp.getInt("hyperlink-link-type", 0)
                // Running a link uses HYPERLINK for the same listed types and INSERT_HYPERLINK
                // with run mode for the others.
                if (linkType != 1 && linkType != 9 && linkType != 5 && linkType != 6 && linkType != 8 && linkType != 7) {
                    this.onCommand(CommandIds.INSERT_HYPERLINK, bundle)
                } else {
                    this.onCommand(CommandIds.HYPERLINK, bundle)
                }
            }
            EditAction.EDIT_MEMO -> {
                val bundle = Bundle()
                // New memos carry the configured author name.
                bundle.putString("memo-author", B2BConfig.Get_MemoAuthor(this.context))
                onCommand(CommandIds.MEMO_INSERT, bundle)
            }
            EditAction.VIEW_MEMO, EditAction.INSERT_MEMO -> showMemo()
            EditAction.ADD_ANIMATION -> performRibbonControl("animation", "DdAnimationAdd")
            EditAction.EDIT_ANIMATION -> performRibbonControl("animation", "DdAnimationList")
            EditAction.START_VIDEO_PLAY -> {
                val param = Bundle()
                param.putBoolean("on", true)
                param.putBoolean("inline_command", true)
                onCommand(CommandIds.INLINE_VIDEO, param)
            }
            EditAction.STOP_VIDEO_PLAY -> {
                val param = Bundle()
                param.putBoolean("on", false)
                param.putBoolean("inline_command", true)
                onCommand(CommandIds.INLINE_VIDEO, param)
            }
            EditAction.SAVE_AS_IMAGE -> {
                // Only a selection of more than one object opens the save-as-image dialog here; a
                // single object goes to the base class.
                if (EvInterface.getInterface().IGetCurrentSelectedObjectCount() > 1) {
                    val dialog = SaveAsImageDialog()
                    val param = Bundle()
                    param.putInt("doc-type", mDocInfo!!.docTypeCode)
                    param.putInt("doc-ext-type", mDocInfo!!.formatCode)
                    param.putBoolean("view_mode", isViewMode())
                    dialog.arguments = param

                    parentFragmentManager.setFragmentResultListener("save_as_image", this) { requestKey, result ->
                        callSaveAsImageEvent(requestKey, result)
                    }
                    dialog.show(parentFragmentManager, null)
                } else {
                    super.onInlineMenuEvent(action)
                }
            }
            else -> super.onInlineMenuEvent(action)
        }
    }

    /**
     * After a paste the open note reloads, since the note content may have changed.
     */
    override fun checkSlideNoteOnPaste() {
        if (this.isShowingSlideNote()) {
            mSlideNoteManager!!.loadNote()
        }
    }

    /**
     * Before another thumbnail is selected, the open note is saved.
     */
    override fun checkSlideNoteOnThumbnailSelect() {
        if (this.isShowingSlideNote()) {
            mSlideNoteManager!!.saveNote()
        }
    }

    /**
     * Returns 0 before the controller exists; the size is set in onOpenComplete.
     */
    override fun getThumbnailWidth(): Int {
        return if (mSlideThumbnailManager != null) {
            mSlideThumbnailManager!!.thumbnailWidth
        } else 0
    }

    override fun getThumbnailHeight(): Int {
        return if (mSlideThumbnailManager != null) {
            mSlideThumbnailManager!!.thumbnailHeight
        } else 0
    }

    override fun setViewMode(arg0: Boolean) {
        // PPS, PPSX and SVF documents always stay in view mode
        var bIsViewMode = true
        val docType = mDocInfo!!.formatCode
        // For the other formats, leaving view mode switches to screen mode 1 first, and the
        // requested mode is then passed on.
        if (docType != 11 && docType != 12 && docType != 31) {
            if (!arg0) {
                mEvInterface.ISetScreenMode(1)
            }
            bIsViewMode = arg0
        }

        super.setViewMode(bIsViewMode)

        // The note's editable state follows arg0, and an open note is saved and reloaded so it
        // reflects the new mode.
        if (mSlideNoteManager != null) {
            mSlideNoteManager!!.noteEditText.setEnabled(!arg0)

            if (mSlideNoteManager!!.isNoteVisible()) {
                mSlideNoteManager!!.saveNote()
                mSlideNoteManager!!.loadNote()
            }
        }

        // On phones the add-slide buttons show only in edit mode.
        if (Utils.isPhone(this.applicationContext)) {
            if (mSlideThumbnailManager != null) {
                val visibility = if (arg0) View.GONE else View.VISIBLE
                mSlideThumbnailManager!!.addSlideBtnPort.visibility = visibility
                mSlideThumbnailManager!!.addSlideBtnLand.visibility = visibility
            }
        }
    }

    override fun setEngineClearListener() {
        EvInterface.getInterface().ISetSlideListener(null, null, null)
        EvInterface.getInterface().ISetSpellCheckListener(null)
        EvInterface.getInterface().ISetTableCellListener(null)
    }

    override fun setEngineListener() {
        EvInterface.getInterface().ISetSlideListener(this, this, mDocFunction)
        EvInterface.getInterface().ISetSpellCheckListener(this)
        EvInterface.getInterface().ISetTableCellListener(this)
    }

    /**
     * Asking for every page, either as (-1, -1) or (1, total), only writes the engine setting when
     * it still holds a different range, and always sets the show range to 1..total. Other ranges
     * are written only when they differ: asking for (2, 5) over a stored (1, 10) writes it, and
     * the show then runs pages 2 to 5.
     */
    fun setSlideShowRange(nStartPage: Int, nEndpage: Int) {
        val showSetting = mEvInterface.IGetSlideShowSetting()
        val nOldStartPage = showSetting.nStartPage
        val nOldEndpage = showSetting.nEndpage

        if (nStartPage == -1 && nEndpage == -1 || nStartPage == 1 && nEndpage == mEvInterface.IGetConfig().nTotalPages) {
            if (nOldStartPage != -1 || nOldEndpage != -1) {
                if (nOldStartPage != 1 || nOldEndpage != mEvInterface.IGetConfig().nTotalPages) {
                    showSetting.nStartPage = nStartPage
                    showSetting.nEndpage = nEndpage
                    mEvInterface.ISetSlideShowSetting(showSetting)
                }
            }
            m_nStartPage = 1
            m_nEndPage = mEvInterface.IGetConfig().nTotalPages
            return
        }

        if (showSetting.nStartPage != nStartPage || showSetting.nEndpage != nEndpage) {
            showSetting.nStartPage = nStartPage
            showSetting.nEndpage = nEndpage
            mEvInterface.ISetSlideShowSetting(showSetting)
            m_nStartPage = nStartPage
            m_nEndPage = nEndpage
        }
        // Reached only for a custom range; it records what the engine setting holds after the
        // write.
        m_nPreSettedStartPage = showSetting.nStartPage
        m_nPreSettedEndPage = showSetting.nEndpage
    }

    /**
     * Gives the engine a one-entry list holding the selected slide's 1-based number, or [1]
     * without a controller, which matches GetPageListCount always returning 1.
     */
    override fun GetPageList(): IntArray? {
        if (mSlideThumbnailManager == null) return intArrayOf(1)
        val intArray: IntArray
        intArray = intArrayOf(mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1)
        return intArray
    }

    override fun GetPageListCount(): Int {
        return 1
    }

    override fun OnPptDrawSlidesBitmap(arg0: Int, arg1: Int) {
        if (mSlideThumbnailManager == null)
            return

        // arg1 of 1 ends a render: the render index resets, item arg0 - 1 refreshes, and arg0 0 is
        // logged as a failed thumbnail. Other values store arg0 as the page being rendered. A
        // redraw is scheduled either way.
        if (arg1 == 1) {
            mSlideThumbnailManager!!.renderPageIndex = 0
            mSlideThumbnailManager!!.thumbnailAdapter.notifyItemChanged(arg0 - 1)
            if (arg0 == 0) {
                CMLog.d("SlideThumbnailManager", "onPptDrawSlidesBitmap: ISlideObjStartEx() Event canceled (make thumbnail fail)")
            }
        } else {
            mSlideThumbnailManager!!.renderPageIndex = arg0
        }
        mSlideThumbnailManager!!.scheduleAutoHide(0L)
    }

    /**
     * Returns the bitmap the engine draws thumbnail arg1 (1-based) into, or null for a zero size
     * or a missing controller. A stored bitmap of the same size is reused; one of another size is
     * recycled and replaced. Example: a stored 200x150 icon with a 240x180 request is recycled and
     * a new ARGB_8888 bitmap is made.
     */
    override fun OnPptGetSlidesBitmap(arg0: Boolean, arg1: Int, arg2: Int, arg3: Int, arg4: Boolean, arg5: String?): Bitmap? {
        if (mSlideThumbnailManager == null)
            return null

        if (arg2 == 0 || arg3 == 0)
            return null

        val adapter = mSlideThumbnailManager!!.thumbnailAdapter
        val index = arg1 - 1
        val current = (adapter.items[index] as ThumbnailItem).icon

        var bmThumbnail: Bitmap? = null
        if (current != null && (current.width != arg2 || current.height != arg3)) {
            current.recycle()
        } else {
            bmThumbnail = current
        }

        if (bmThumbnail == null) {
            bmThumbnail = Bitmap.createBitmap(arg2, arg3, Bitmap.Config.ARGB_8888)
        }

        val slideThumbnailAdapter = mSlideThumbnailManager!!.thumbnailAdapter as SlideThumbnailAdapter
        val item = slideThumbnailAdapter.items[index] as ThumbnailItem
        // The item keeps the bitmap along with the visible and hidden flags, so the adapter draws
        // exactly what the engine renders into it.
        item.icon = bmThumbnail
        item.visible = arg0

        (slideThumbnailAdapter.items[index] as SlideThumbnailItem).isHidden = arg4
        return bmThumbnail
    }

    /**
     * nBtnState must hold at least two entries, which are passed on as the undo and redo states.
     */
    override fun OnPPTUndoRedoMode(nOriType: Int, nBtnState: IntArray?) {
        if (mSlideThumbnailManager == null) return

        mSlideThumbnailManager!!.onUndoOrRedo(nOriType, nBtnState!![0], nBtnState[1], false)
    }

    override fun OnPptSlideDelete(arg0: IntArray?) {
    }

    /**
     * Inserts an empty item just after the selection and resets flags; arg0 is not used.
     */
    override fun OnPptSlideInsert(arg0: IntArray?) {
        if (mSlideThumbnailManager == null) return
        mSlideThumbnailManager!!.thumbnailAdapter.insertItem(mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition + 1, SlideThumbnailItem())
        mSlideThumbnailManager!!.resetItemFlags()
    }

    override fun getSlideAnimationManager(): AnimationManager? {
        return mSlideAnimationManager
    }

    override fun OnResultResizeObjActivity(data: Intent) {
        super.OnResultResizeObjActivity(data)

        // A resize result of type 4 makes the engine redraw the edit page.
        if (data.getIntExtra("type", 0) == 4) {
            mEvInterface.IEditPageRedrawBitmap()
        }
    }

    /**
     * Only SLIDE_SHOW_EVENT launches the show; any other code refreshes the thumbnail adapter.
     */
    fun pptDelayHandleMessage(message: Message) {
        if (message.what != SLIDE_SHOW_EVENT) {
            mSlideThumbnailManager?.notifyAdapterChanged()
            return
        }
        onSlideShowActivity(mStartFromCurrentPage)
    }

    fun pptMainHandleMessage(message: Message) {
        // Ignored once finishing. The panel message shows the panel, selects the engine's current
        // page, schedules a redraw after 250 ms and scrolls to that page.
        if (!isFinishing && !mbFinishCalled) {
            when (message.what) {
                MSG_SHOW_SLIDE_THUMBNAIL_PANEL -> {
                    if (mSlideThumbnailManager != null) {
                        mSlideThumbnailManager!!.showPanelForOrientation()
                        mSlideThumbnailManager!!.thumbnailAdapter.selectedPosition = EvInterface.getInterface().IGetConfig().nCurPage - 1
                        mSlideThumbnailManager!!.scheduleAutoHide(250L)
                        mSlideThumbnailManager!!.scrollToCurrentItem()
                    }
                }
                MSG_SHOW_SLIDE_NOTE_SHOW -> showSlideNote()
            }
        }
    }
}
