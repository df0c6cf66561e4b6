/*
 * Extends the thumbnail panel for slide editing: add-slide buttons, a popup placed beside the
 * list, engine-driven thumbnail rendering, and list updates after undo or redo. onSlideChanged
 * takes renderPageIndex, or else the next selectable visible page, and asks EvInterface to render
 * it, reposting message 0 after 200 ms on result -262. A page also counts as selectable when the
 * engine reports it modified. onUndoOrRedo turns 1-based page numbers into 0-based adapter indices
 * and always ends with a full adapter refresh.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import com.privenex.document.slide.PPTMainFragment
import com.privenex.office.ActionMode2
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.util.CMLog
import app.graphics.DrawableUtils
import app.sharing.DispatchingClickListener

class ThumbnailPanelController : AbstractThumbnailPanel(), View.OnClickListener {
    lateinit var addSlideBtnLand: ImageButton
    lateinit var addSlideBtnPort: ImageButton
    var currentSlideIndex = 0
    @JvmField var popupWindow: PopupWindow? = null

    /**
     * computePopupPosition uses anchorX and anchorY as the anchor's screen coordinates.
     */
    var anchorX = 0
    var anchorY = 0
    var pendingUpdate = false
    /**
     * This is a 1-based page number. A value of 0 makes onSlideChanged pick a page from the
     * visible list.
     */
    var renderPageIndex = 0
    var objectId = 0

    /** Size of one thumbnail, set by the slide editor from the paper direction. */
    var thumbnailWidth = 0
    var thumbnailHeight = 0
    var isLandscapePaper = false
    internal val actionHandler = DispatchingClickListener(4, this)
    val popupController = SlideThumbnailSelectListener(this)

    override fun isItemSelectable(page: Int, item: ThumbnailItem): Boolean {
        return !item.visible || EvInterface.getInterface().IPageModified_Editor(page)
    }

    /**
     * Both add buttons ask the host to create the thumbnail popup, so the host must implement
     * SlideViewCallback. Other view ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.slide_thumbnail_add_btn_port, R.id.slide_thumbnail_add_btn_land -> {
                (documentHost as SlideViewCallback).createThumbnailPopup(true)
            }
        }
    }

    /**
     * Nothing renders in CROP mode. For example, with renderPageIndex 0 and visible items 3 to 6
     * where item 4 is the first selectable one, page 5 is rendered. A result of 0 from
     * findNextPageIndex skips rendering.
     */
    override fun onSlideChanged() {
        if (documentHost.actionMode != ActionMode2.CROP) {
            var pageIndex = this.renderPageIndex
            if (pageIndex == 0) {
                pageIndex = findNextPageIndex()
            }
            if (pageIndex != 0) {
                val result = EvInterface.getInterface()
                        .ISlideObjStartEx(currentSlideIndex, objectId, PPTMainFragment.THUMBNAIL_QUALITY, pageIndex)
                if (result == -262) {
                    AppUtils.logDebugInt(result, "kPoErrEventETC : ", "SlideThumbnailManager")
                    scheduleAutoHide(200L)
                }
            }
        }
    }

    /**
     * outPosition is written only when anchor is non-null and one of the lists is shown. In
     * portrait the popup sits above the anchor by popupHeight plus margin, pulled left to fit:
     * with screenWidth 1080, anchorX 900 and popupWidth 300, x becomes 780. In landscape it sits
     * right of the anchor, with y kept inside the list: with listTop 100, a list height of 800,
     * anchorY 700 and popupHeight 300, y becomes 600.
     */
    fun computePopupPosition(anchor: View?, popupWidth: Int, popupHeight: Int, outPosition: IntArray) {
        if (anchor == null) return
        val mContext = documentHost.applicationContext
        val viewPosition = intArrayOf(this.anchorX, this.anchorY)
        val screenSize = Point()
        (documentHost.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(screenSize)
        val screenWidth = screenSize.x
        val margin = mContext.resources.getDimensionPixelSize(R.dimen.slide_thumbnail_layout_popup_margin)

        if (portRecyclerView.isShown) {
            outPosition[0] = viewPosition[0]
            outPosition[1] = viewPosition[1] - popupHeight - margin
            if (outPosition[0] + popupWidth > screenWidth) {
                outPosition[0] = screenWidth - popupWidth
                return
            }
        } else if (landRecyclerView.isShown) {
            val recyclerLocation = IntArray(2)
            landRecyclerView.getLocationOnScreen(recyclerLocation)
            val listTop = recyclerLocation[1]
            val listBottom = listTop + landRecyclerView.height
            outPosition[0] = anchor.width + viewPosition[0] + margin
            outPosition[1] = viewPosition[1]
            if (outPosition[1] + popupHeight > listBottom) {
                outPosition[1] = listBottom - popupHeight
                return
            }
            if (outPosition[1] < listTop) {
                outPosition[1] = listTop
            }
        }
    }

    /**
     * Out-of-range indices are ignored. Removing the last item moves selectedPosition to the new last
     * index, or -1 if the list becomes empty. The adapter is not notified here.
     */
    fun removeSlideAt(index: Int) {
        if (index < 0) return
        val items = thumbnailAdapter.items
        if (index >= items.size) return
        items.removeAt(index)
        if (index >= items.size) {
            thumbnailAdapter.selectedPosition = index - 1
        }
    }

    /**
     * Returns true only when a popup existed, was showing, and has now been dismissed.
     */
    fun dismissPopup(): Boolean {
        if (popupWindow == null || !popupWindow!!.isShowing) {
            return false
        }
        popupWindow!!.dismiss()
        return true
    }

    /**
     * Only the button for the current orientation is touched, and only while it is visible. It is
     * disabled during FIND mode.
     */
    fun updateAddButtonEnabled() {
        val isEnabled = documentHost.actionMode != ActionMode2.FIND
        if (documentHost.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (addSlideBtnPort.visibility == View.VISIBLE) {
                addSlideBtnPort.isEnabled = isEnabled
            }
        } else if (addSlideBtnLand.visibility == View.VISIBLE) {
            addSlideBtnLand.isEnabled = isEnabled
        }
    }

    /**
     * The root is made visible right after its animation starts. The button turns 180 degrees in
     * portrait and 270 in landscape. For any other orientation value, only message 0 is posted.
     */
    fun showPanelForOrientation() {
        val orientation = documentHost.applicationContext.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portRootLayout.startAnimation(showPortAnim)
            portRootLayout.visibility = View.VISIBLE
            updateAddButtonEnabled()
            isPanelVisible = true
            thumbnailPanelBtn.rotation = 180.0f
            setButtonVisibility(View.VISIBLE)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landRootLayout.startAnimation(showLandAnim)
            landRootLayout.visibility = View.VISIBLE
            updateAddButtonEnabled()
            isPanelVisible = true
            thumbnailPanelBtn.rotation = 270.0f
            setButtonVisibility(View.VISIBLE)
        }
        scheduleAutoHide(0L)
    }

    /**
     * startPage and endPage are 1-based. Action 6 toggles hidden, 12 reloads the effect flag, 1
     * inserts and selects, 2 removes and 3 moves. A startPage of 0 gives index -1, and the list
     * access throws.
     */
    fun onUndoOrRedo(undoRedoAction: Int, startPage: Int, endPage: Int, isUndo: Boolean) {
        CMLog.d("PreOnUndoOrRedo", " PreOnUndoOrRedo :  bUndo - $isUndo nAction - $undoRedoAction nPage1 : $startPage nPage2 : $endPage")
        when (undoRedoAction) {
            6 -> {
                val item = (thumbnailAdapter as SlideThumbnailAdapter).items[startPage - 1] as SlideThumbnailItem
                item.isHidden = !item.isHidden
            }
            12 -> {
                val index = startPage - 1
                val slide = EvInterface.getInterface().IGetSlideShowEffect(startPage)
                val hasEffect = slide.nEffectType != 0
                val item = (thumbnailAdapter as SlideThumbnailAdapter).items[index] as SlideThumbnailItem
                item.hasSlideEffect = hasEffect
            }
            1 -> {
                val index = startPage - 1
                thumbnailAdapter.insertItem(index, SlideThumbnailItem())
                thumbnailAdapter.selectedPosition = index
                scrollToCurrentItem()
                scheduleAutoHide(0L)
                // The engine moves only when its current page differs from the inserted page.
                val engineOption = InstanceHolderBase.getInstance() as EngineFlagOption
                if (engineOption.evInterface.IGetConfig().nCurPage != startPage) {
                    engineOption.evInterface.IMovePage(6, startPage)
                }
            }
            2 -> removeSlideAt(startPage - 1)
            3 -> {
                val fromIndex = startPage - 1
                val toIndex = endPage - 1
                val adapter = thumbnailAdapter as SlideThumbnailAdapter
                // The item is removed before it is re-added, so toIndex counts in the shortened
                // list. For example, moving from 1 to 4 in six items puts the item at index 4 of
                // five, then back in a list of six.
                val tempItem = adapter.items[fromIndex]
                adapter.items.removeAt(fromIndex)
                adapter.items.add(toIndex, tempItem)
                adapter.notifyItemMoved(fromIndex, toIndex)
            }
        }
        // Runs after every action, including values the when does not match.
        notifyAdapterChanged()
    }

    /**
     * Sets the text colour and the selector background on the view with textViewId in the popup
     * content. Each step is skipped when there is no popup, no content view or no matching view.
     */
    fun applyPopupTextStyle(textViewId: Int, context: Context) {
        var textView: TextView? = null
        if (popupWindow != null) {
            val contentView = popupWindow!!.contentView
            if (contentView != null) {
                textView = contentView.findViewById(textViewId)
            }
        }
        textView?.setTextColor(context.getColor(R.color.common_inline_text))
        textView = popupWindow?.contentView?.findViewById(textViewId)
        textView?.background = DrawableUtils.getDrawable(R.drawable.inline_menu_selector, context)
    }
}
