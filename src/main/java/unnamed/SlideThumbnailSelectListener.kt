/*
 * Handles taps on slide thumbnails. Tapping a different slide moves the selection and the engine's
 * current page, clears the animation playback state and announces the page change. Tapping the
 * already selected slide opens a slide-management popup beside it instead. All state lives on the
 * panel controller, including the selected position, the paste flag and the single popup reference
 * that is cleared again on dismiss.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.privenex.engine.api.edit.EditAPI
import com.privenex.branovex.R

class SlideThumbnailSelectListener(
    @JvmField val panelController: ThumbnailPanelController
) : OnSelectListener {

    override fun onSelect(view: View, position: Int) {
        val panelController = this.panelController
        (panelController.documentHost as SlideViewCallback).checkSlideNoteOnThumbnailSelect()
        if (panelController.thumbnailAdapter.selectedPosition != position) {
            panelController.thumbnailAdapter.selectedPosition = position
            panelController.notifyAdapterChanged()
            // Sent as position + 1, so adapter position 0 becomes page 1.
            EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, position + 1)
            val slideAnimationManager = (panelController.documentHost as SlideViewCallback).getSlideAnimationManager()
            if (slideAnimationManager != null) {
                // Reset the animation state for the newly selected slide
                slideAnimationManager.frameIds.clear()
                slideAnimationManager.objectStates.clear()
                slideAnimationManager.orders.clear()
                slideAnimationManager.currentIndex = -1
                slideAnimationManager.currentEffectId = 0
                slideAnimationManager.currentEffectType = 0
                slideAnimationManager.currentEventType = 0
            }
            PageChangeNotifier(panelController.documentHost.activity).notifyChanged()
            return
        }
        // Selecting the already selected slide opens the slide management popup
        if ((panelController.documentHost as SlideViewCallback).isPassWord() ||
            panelController.documentHost.isViewMode() ||
            panelController.popupWindow != null
        ) {
            // A popup still showing blocks a new one; the dismiss listener set below clears the
            // reference and allows the next.
            return
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        panelController.anchorX = location[0]
        panelController.anchorY = location[1]
        val systemService = panelController.documentHost.activity.getSystemService("layout_inflater")
        val inflate = (systemService as LayoutInflater).inflate(R.layout.slide_manage_inline, null)
        val item = panelController.thumbnailAdapter.items.get(position) as SlideThumbnailItem
        // A hidden slide shows the cancel-hide label on the same hide button.
        if (item.isHidden) {
            inflate.requireViewById<TextView>(R.id.slide_manage_popup_hide).setText(R.string.popup_str_slide_hide_cancel)
        }
        // With a single slide, cut and delete are hidden so the last slide cannot be removed from
        // here.
        if (panelController.thumbnailAdapter.items.size == 1) {
            inflate.requireViewById<View>(R.id.slide_manage_popup_cut).visibility = View.GONE
            inflate.requireViewById<View>(R.id.slide_manage_popup_delete).visibility = View.GONE
        }
        // Paste is offered only while pendingUpdate is set.
        if (!panelController.pendingUpdate) {
            inflate.requireViewById<View>(R.id.slide_manage_popup_paste).visibility = View.GONE
        }
        // UNSPECIFIED measurement gives the natural size; the width is then capped at the screen
        // width, so 1200 on a 1080 pixel display becomes 1080.
        inflate.measure(0, 0)
        var measuredWidth = inflate.measuredWidth
        val displayMetrics = panelController.documentHost.applicationContext.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        if (measuredWidth >= widthPixels) {
            measuredWidth = widthPixels
        }
        val measuredHeight = inflate.measuredHeight
        val popupWindow = PopupWindow(inflate, measuredWidth, measuredHeight)
        // Not focusable, so the popup does not take input focus from the document.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { panelController.popupWindow = null }
        panelController.popupWindow = popupWindow
        val popupLocation = IntArray(2)
        panelController.computePopupPosition(view, measuredWidth, inflate.measuredHeight, popupLocation)
        // 8388659 is Gravity.TOP or START, so the coordinates from computePopupPosition are
        // offsets from the window's top-left corner.
        panelController.popupWindow?.showAtLocation(view, 8388659, popupLocation[0], popupLocation[1])
        // All seven buttons, including any hidden above, share the controller's single handler.
        val actionHandler = panelController.actionHandler
        inflate.requireViewById<View>(R.id.slide_manage_popup_cut).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_copy).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_delete).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_duplication).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_hide).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_layout).setOnClickListener(actionHandler)
        inflate.requireViewById<View>(R.id.slide_manage_popup_paste).setOnClickListener(actionHandler)
    }
}
