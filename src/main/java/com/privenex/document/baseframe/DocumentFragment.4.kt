package com.privenex.document.baseframe

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListView
import app.ui.theme.CalculatorDialogFragment
import app.ui.theme.CalculatorListener
import com.privenex.common.progress.ProgressType
import com.privenex.common.toast.ToastManager
import com.privenex.document.sheet.SheetEditorFragment
import com.privenex.office.ActionMode2
import com.privenex.office.PhDocViewInfo
import com.privenex.office.BranoVexOpenInfoInterface
import com.privenex.office.baseframe.EvBaseViewerFragment
import com.privenex.office.docview.EvBaseView
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.polariswidget.ribbon.CommandListener
import com.privenex.polariswidget.ribbon.RibbonBar
import com.privenex.polariswidget.ribbon.RibbonBuilder
import com.privenex.polariswidget.ribbon.RibbonDropDownListener
import com.privenex.polariswidget.ribbon.RibbonListener
import com.privenex.polariswidget.ribbon.RibbonPanel
import com.privenex.polariswidget.ribbon.RibbonStyle
import com.privenex.porting.B2BConfig
import com.privenex.sdk.InterfaceManager
import com.privenex.util.CMLog
import com.privenex.util.Utils
import dialog.DialogTypes
import logging.TraceLog
import app.ui.anim.OnNavigationItemSelectedListener
import unnamed.ActivityMessageListener
import unnamed.AltKeyListener
import unnamed.BitmapRenderer
import unnamed.DocViewPresenter
import unnamed.DocumentViewInfo
import unnamed.FragmentActionRouter
import unnamed.GestureController
import unnamed.PhSurfaceView
import unnamed.PopoverListAdapter
import unnamed.ResStringProvider
import unnamed.RibbonUpdateHelper
import java.io.File

abstract class DocumentFragment : CommonFragment(), ResStringProvider, BitmapRenderer, BranoVexOpenInfoInterface.OpenInfoInterface, ActivityMessageListener,
    CommandListener, RibbonListener, AltKeyListener,
    RibbonDropDownListener, CalculatorListener,
    OnNavigationItemSelectedListener {
    protected var mDocFunction: DocViewPresenter? = null
    protected var mDocInfo : PhDocViewInfo? = null
    protected lateinit var mEvCommandManager : EvCommandRegistry
    protected var mGestureCtrl: GestureController? = null

    protected var mRibbonBar : RibbonBar? = null
    protected var mRibbonPanel : RibbonPanel? = null
    protected lateinit var mRibbonUpdateHelper : RibbonUpdateHelper

    protected lateinit var mSurfaceView: PhSurfaceView
    protected lateinit var mUiCommandManager: FragmentActionRouter

    protected var mIsSaveAndFinish = false
    protected var mIsContentSearch = false

    protected var mIsBackPressSave = false

    protected var mIsNotDocInfoInit = false

    // 문서 비정상 종료 시 저장 해야 하는지 여부를 담고 있는 flag
    protected var mIsSaveBeforeAppClose = false
    protected var mIsUINightMode = false
    protected var mStartTime: Long = 0
    private val mRibbonCategoryDisableList = ArrayList<String>()
    /**
     * Maps a ribbon category name to the control ids disabled in it; rebuilt by initDisableRibbon.
     */
    private val mRibbonControlDisableList  = HashMap<String, ArrayList<String>>()
    /**
     * Holds "highlighter", "ink" or "ruler", as read by isNeedUpdatePenSetting.
     */
    protected var mFingerDrawingPrevPenMode: String? = null
    /**
     * Assigned only in initCalculator.
     */
    private lateinit var mCalculatorFragment: CalculatorDialogFragment
    private var mIsChangingReadMode = false

    fun hideTitleBarIfLandscape() {
        if(Utils.isPhone(getApplicationContext()) && getMainActionBar() != null)
            if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE) getMainActionBar()!!.hide()
    }

    fun initCalculator() {
        // Does nothing while the calculator is already shown, so repeated calls do not add a
        // second instance.
        if( !isShowingCalculator() ){
            if(Utils.isPhone(getActivity())) {
                // On phones an expanded ribbon panel is collapsed first so it does not overlap the
                // embedded calculator.
                mRibbonPanel?.apply {
                    if(isPanelExpanded()){
                        onBackPressedDropDown(true)
                        setRibbonPanelVisibility(false, false)
                    }
                }
            }

            setSurfaceViewBackgroundChanged()

            mCalculatorFragment = CalculatorDialogFragment()
            mCalculatorFragment.dismissListener = this
            if(Utils.isTablet(getApplicationContext())) mCalculatorFragment.show(parentFragmentManager, "dialog")
            else {
                // The child fragment tag is the class name, the same tag isShowingCalculator
                // checks; the tablet dialog is shown through parentFragmentManager instead.
                addChildFragment(R.id.calculator_layout, mCalculatorFragment, CalculatorDialogFragment::class.java.toString())
                // In phone landscape the ribbon and title bar are hidden to make room for the
                // calculator.
                if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    setRibbonVisibility(View.GONE)
                    hideTitleBarIfLandscape()
                }
            }
        }
    }

    open fun initDisableRibbon(type: String) {
        val isWord = type.equals("word", true)
        val isSheet = type.equals("sheet", true)
        val isSlide = type.equals("slide", true)
        val isOdt = type.equals("odt", true)
        // Both lists are emptied first so that entries from an earlier document type do not carry
        // over.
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
            mRibbonCategoryDisableList.add("secure")
            addRibbonControlDisableMap("secure", "BtnPDFSecure")
        }
        // Unlike the other checks, this one disables the hyperlink controls when its flag is true.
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
            // The home TTS control is disabled for every type; the viewMode one only for word and
            // odt.
            addRibbonControlDisableMap("home", "DdTTS")
        }
        // Picture replace and sheet image insert options are disabled only when neither camera nor
        // gallery is available; the single-source buttons below are disabled separately.
        if(!B2BConfig.USE_Camera() || !B2BConfig.USE_Gallery()) {
            if(!B2BConfig.USE_Camera() && !B2BConfig.USE_Gallery()) {
                addRibbonControlDisableMap("contextualImage", "DdPictureReplace")
                addRibbonControlDisableMap("insert", "DdSheetImageInsertOption")
            }
            if(!B2BConfig.USE_Gallery()){
                addRibbonControlDisableMap("insert", "BtnPicture")
                // Word and odt get the caret and header/footer picture buttons disabled, slide
                // gets the qatNone one, and all three get the table and memo caret ones; other
                // types only lose the insert tab button.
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
        // The data management menus are also disabled in the viewer app, whatever the manage-data
        // flag says.
        if(B2BConfig.USE_ViewerApp() || !B2BConfig.USE_PDFManageData()) {
            addRibbonControlDisableMap("home", "DdPDFManageAnnotationData")
            addRibbonControlDisableMap("home", "DdPDFManageFormData")
        }
        if(B2BConfig.USE_isPassApp()){
            addRibbonControlDisableMap("insert", "DdIcon")
        }
    }

    abstract fun initDocFunction()

    fun initRibbonUI() {
        if(mDocInfo == null || !mDocInfo!!.isEditable()) return
        var type = ""
        // The first matching format wins, and two different formats both map to "sheet". Any
        // format not listed leaves the ribbon unbuilt.
        if(this.mDocInfo!!.isFormat1){
            type = "word"
        }else if(mDocInfo!!.isSlide) {
            type = "slide"
        }else if(mDocInfo!!.isFormat2){
            type = "sheet"
        }else if (mDocInfo!!.isFormat5) {
            type = "pdf"
        }else if (mDocInfo!!.isFormat8) {
            type = "text"
        }else if (mDocInfo!!.isFormat29) {
            type = "odt"
        }else if (mDocInfo!!.isFormat16or33) {
            type = "hwp"
        }else if (mDocInfo!!.isFormat17) {
            type = "sheet"
        }
        else {
            return
        }

        // Previously added ribbon views are removed first, so calling this again replaces the
        // ribbon instead of stacking a second one.
        if(mRibbonBar != null) (findViewById(R.id.main_ribbon_bar_layout) as LinearLayout).removeView(mRibbonBar!!.view)
        if(mRibbonPanel != null) (findViewById(R.id.main_ribbon_panel_layout) as LinearLayout).removeView(mRibbonPanel!!.view)

        initDisableRibbon(type)

        val builder = RibbonBuilder()
        builder.setDisableRibbonList(this.mRibbonCategoryDisableList, this.mRibbonControlDisableList)

        // Tablets get a RibbonBar and phones a RibbonPanel; mRibbonUpdateHelper wraps whichever
        // was built, so only one of mRibbonBar and mRibbonPanel is created in a given call.
        if (Utils.isTablet(getActivity())) {
            mRibbonBar = builder.buildRibbonBar(getActivity(), type, this, this, this)

            (findViewById(R.id.main_ribbon_bar_layout) as LinearLayout).addView(mRibbonBar!!.view)
            if (type.equals("text", true)) {
                setRibbonStyle(RibbonStyle.RIBBON_CATEOGRY_HIDDEN_STYLE)
            }
            mRibbonUpdateHelper = RibbonUpdateHelper(mRibbonBar!!,type)

        } else {
            mRibbonPanel = builder.buildRibbonPanel(getActivity(), type, this, this)

            (findViewById(R.id.main_ribbon_panel_layout) as LinearLayout).addView(mRibbonPanel!!.view)
            mRibbonUpdateHelper = RibbonUpdateHelper(mRibbonPanel!!,type)
        }
        mRibbonUpdateHelper.update("home")
        com.privenex.polariswidget.utils.Utils.setDark(B2BConfig.USE_DarkMode())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A NullPointerException during base, extension or feature creation marks the document
        // info as not initialised, shows a truncated-document toast and rethrows as
        // DocumentRuntimeException, so opening stops here.
        try {
            onCreateBase()

            // Only in library mode is the path restored from saved state, overwriting the path set
            // by onCreateBase.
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
            mSurfaceView.setOnCreateContextMenuListener(null)
            mSurfaceView.setSurfaceListener(mDocFunction)
            initDocFunction()
            // initDocFunction must leave mGestureCtrl set; if it is null, this throws
            // IllegalArgumentException, the fragment finishes and none of the later setup (engine
            // listener, ribbon) runs.
            mDocFunction!!.editorEventHandler = mGestureCtrl ?: throw IllegalArgumentException()
        } catch (e: IllegalArgumentException) {
            CMLog.e("DocumentFragment", "Lazy instance has the problem")
            this.finish()
            return
        }

        val point = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
        TraceLog.trace(StringBuilder("[onActivityCreated] displaySize width : ").append(point.x).append(", height = "), point.y, "DocumentFragment")

        mSurfaceView.setActionMode(ActionMode2.NORMAL)

        (mSurfaceView as? EvBaseView)?.setAltKeyListener(this)

        this.setEngineListener()
        // Only the presence of the search key matters, not its value.
        if(intent.getStringExtra("search-key") != null) {
            mIsContentSearch = true
        }

        onProgress(ProgressType.OPEN, mDocInfo!!.docTypeCode, mDocInfo!!.fileName)

        setOnMouseRightButtonClickListener(mSurfaceView, this)
        // Falls back to 0 when the open start time extra is missing.
        mStartTime = intent.getLongExtra("key_open_start_time", 0)
        CMLog.endTimeTrace("onCreate", mStartTime)

        if(InterfaceManager.getInstance().useUserWaterMark()) findViewById(R.id.userWaterMarkImageView).visibility = View.VISIBLE
        mEvCommandManager = EvCommandRegistry.getInstance()

        // Each activity creation gets a fresh router with an empty handler cache bound to this
        // fragment.
        mUiCommandManager = FragmentActionRouter().apply { handlerCache = HashMap(); fragment = this@DocumentFragment }
        // The night-mode bits of uiMode are masked out and compared with UI_MODE_NIGHT_YES.
        mIsUINightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // The ribbon is built last, once the document info and command managers are ready; for
        // documents that are not editable nothing is built.
        initRibbonUI()
        startRibbonUpdate()
    }

    /**
     * Event codes not listed here are ignored.
     */
    open fun onActionBarEvent(event: Int, vararg params: Any?) {
        when (event) {
            3 -> doChangeActionMode(params[0] as Boolean)
            17 -> setSurfaceViewNull()
            18 -> setSurfaceViewBackgroundChanged()
            19 -> {
                // Assumes this fragment is an EvBaseViewerFragment; the cast throws otherwise.
                val documentFragment = this as EvBaseViewerFragment
                if (documentFragment.getScreenView() != null) {
                    if (!documentFragment.getScreenView().isFocused()) {
                        documentFragment.getScreenView().requestFocus()
                    }
                }
            }
            33 -> {
                // Expects params[0] to be the ListView and params[1] the list of items for the
                // popover adapter.
                val lv = params[0] as ListView
                val activity = requireActivity()
                val items : ArrayList<*> = params[1] as ArrayList<*>
                val adapter = PopoverListAdapter()
                adapter.activity = activity
                adapter.inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                adapter.items = items
                lv.setAdapter(adapter)
            }
            34 -> {
                // Focus changes stay disabled while a search runs and are re-enabled when code 35
                // stops the search progress.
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
        return getDocInfo()?.isModified ?: false
    }

    open fun isEditSupportFormat(): Boolean {
        return when(mDocInfo!!.formatCode) {
            // Because && binds tighter than ||, a sheet is not editable when it has a pivot table,
            // or when it has custom XML and editing with custom XML is off.
            3, 4 -> !(this is SheetEditorFragment && ((this as SheetEditorFragment).IsPivotTableInDoc() || (this as SheetEditorFragment).IsIncludeCustomXML() && !B2BConfig.USE_EditModeInCustomXml()))
            7, 8, 9, 10, 11, 12 -> false
            16 -> B2BConfig.USE_HWP_Support() == B2BConfig.HWP_SUPPORT.EDITOR
            17 -> B2BConfig.USE_CSVEditor()
            29 -> B2BConfig.USE_ODT_Support() == B2BConfig.OdtSupportMode.EDITOR
            // Formats not listed here default to editable.
            30, 31, 32 -> false
            else -> true
        }
    }

    fun isEnableKeypadButton(): Boolean {
        if(isEnableObject()) return true
        return isEnableCaret()
    }

    open fun isMobileView(): Boolean {
        return getDocInfo() != null && (getDocInfo() as DocumentViewInfo).isMobileView
    }

    open fun isNeedUpdatePenSetting(): Boolean {
        // A null or unrecognised previous pen mode returns false at once; otherwise an update is
        // needed when the current action mode differs from the saved pen, e.g. saved "ink" while
        // in PEN_HIGHLIGHT gives true.
        return getActionMode() != when (mFingerDrawingPrevPenMode) {
            "highlighter" -> ActionMode2.PEN_HIGHLIGHT;
            "ink" -> ActionMode2.PEN_DRAW;
            "ruler" -> ActionMode2.PEN_RULER;
            else -> return false;
        }
    }

    open fun isPenDrawMode(): Boolean {
        return when (this.mSurfaceView.getActionMode()) {
            // Edit panning also counts as pen draw mode here.
            ActionMode2.PEN_DRAW, ActionMode2.PEN_HIGHLIGHT, ActionMode2.PEN_RULER, ActionMode2.PEN_LASSO, ActionMode2.PEN_ERASE, ActionMode2.EDIT_PANNING -> true
            else -> false
        }
    }

    open fun isReadMode(): Boolean {
        return getDocInfo()?.isPasswordProtected ?: false
    }

    fun isSaveAndFinish(): Boolean {
        return this.mIsSaveAndFinish
    }

    fun isSaveBeforeAppClose(): Boolean {
        return mIsSaveBeforeAppClose
    }

    @Synchronized
    override fun isSdCardAction(action: String) {
        if (action == Intent.ACTION_MEDIA_UNMOUNTED) {
            try {
                val docInfo = this.mDocInfo ?:return
                val file = File(docInfo.path)
                // The engine is closed and the error-exit dialog shown only for an existing file
                // on removable storage. Environment.isExternalStorageRemovable throws
                // IllegalArgumentException for a path not on a storage device, which is logged and
                // ignored.
                if (file.exists() && Environment.isExternalStorageRemovable(file)) {
                    EvInterface.getInterface().IClose()
                    onDialog(DialogTypes.ERROR_EXIT, docInfo.docTypeCode, R.string.cm_msg_sdcard_removed)
                }
            } catch (e: IllegalArgumentException) {
                CMLog.trace(e.stackTrace)
            }
        }
    }

    fun isShortcutRevealed(): Boolean {
        // Shortcuts exist only on the tablet ribbon bar, so phones always report false.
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
        // False when there is no panel or no host view.
        return if(mRibbonPanel!!.getHostView() == null) false else mRibbonPanel!!.getHostView()!!.visibility == View.VISIBLE
    }

    fun isViewMode(): Boolean {
        return this.mDocFunction?.isViewMode() ?: false
    }

    /**
     * Thrown from onActivityCreated when base document creation fails with a NullPointerException.
     */
    class DocumentRuntimeException: RuntimeException()
}
