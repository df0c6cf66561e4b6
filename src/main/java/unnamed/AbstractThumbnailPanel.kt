/*
 * Manages a strip of page thumbnails that appears in one of two layouts, a portrait panel that
 * slides up from below and a landscape panel that slides in from the left, chosen from the current
 * configuration orientation. bindFunction must run first because it stores the host and finds the
 * toggle button, and every lateinit layout, list and adapter field must be set before the other
 * methods read it. Which panel is showing is read from the root layouts' view visibility, while
 * isPanelVisible is a separate flag. Subclasses supply onSlideChanged and may widen
 * isItemSelectable, which findNextPageIndex uses to pick a page.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privenex.office.baseframe.EvBaseViewerFragment
import com.privenex.branovex.R
import com.privenex.ribbon.control.dropdown.DropdownClickListener

abstract class AbstractThumbnailPanel {
    lateinit var thumbnailFunction: EvBaseViewerFragment
    lateinit var thumbnailAdapter: ThumbnailAdapter
    lateinit var thumbnailPanelBtn: ImageButton
    lateinit var portRootLayout: LinearLayout
    lateinit var landRootLayout: RelativeLayout

    lateinit var portRecyclerView: RecyclerView
    lateinit var landRecyclerView: RecyclerView

    var isPanelVisible = false

    lateinit var portPanelView: View
    lateinit var landPanelView: View

    /**
     * Portrait animations move vertically by the panel's own height: show goes from 1.0 (one
     * height below) to 0, and hide goes from 0 to 1.0.
     */
    val showPortAnim = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
    val hidePortAnim = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
    /**
     * Landscape animations move horizontally by the parent's width: show goes from -1.0 (one
     * parent width to the left) to 0, and hide goes from 0 to -1.0.
     */
    val showLandAnim = TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
    val hideLandAnim = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)

    /**
     * Milliseconds. bindFunction copies this value into all four animations, so they have no set
     * duration before that call.
     */
    val animDuration = 300

    /**
     * It is built on the main looper, so messages posted through scheduleAutoHide are handled on
     * the UI thread.
     */
    val panelHandler = EditorMessageHandler(this, Looper.getMainLooper(), 6)

    val animationListener = AnimationCallback(1, this)

    var autoHideEnabled = true

    /**
     * The cast runs on every read. Reading this before bindFunction throws, because
     * thumbnailFunction is still unset.
     */
    val documentHost: DocumentHost
        get() = thumbnailFunction as DocumentHost

    abstract fun onSlideChanged()

    /**
     * By default an item is selectable only when its visible flag is false. page is the 1-based
     * page number that findNextPageIndex passes in.
     */
    open fun isItemSelectable(page: Int, item: ThumbnailItem): Boolean {
        return !item.visible
    }

    /**
     * The fragment must be an EvBaseViewerFragment or the cast throws. It is stored before the
     * button lookup, because that lookup goes through documentHost.
     */
    fun bindFunction(fragment: DocumentHost) {
        thumbnailFunction = fragment as EvBaseViewerFragment

        thumbnailPanelBtn = documentHost.findViewById(R.id.thumbnail_panel_btn) as ImageButton
        thumbnailPanelBtn.setOnClickListener(DropdownClickListener(1, this))

        showPortAnim.duration = animDuration.toLong()
        hidePortAnim.duration = animDuration.toLong()
        showLandAnim.duration = animDuration.toLong()
        hideLandAnim.duration = animDuration.toLong()
    }

    /**
     * The portrait panel spans the full width with the height dimension, and the landscape panel
     * takes the width dimension at full height. The parents must give LinearLayout and
     * RelativeLayout params, or the casts throw.
     */
    fun applyPanelSizes(context: Context) {
        val dp144 = context.resources.getDimensionPixelSize(R.dimen.thumbnail_panel_paper_port_width)
        val dp169 = context.resources.getDimensionPixelSize(R.dimen.thumbnail_panel_paper_port_height)

        val lp = portPanelView.layoutParams as LinearLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = dp169
        portPanelView.layoutParams = lp

        val llp = landPanelView.layoutParams as RelativeLayout.LayoutParams
        llp.width = dp144
        llp.height = ViewGroup.LayoutParams.MATCH_PARENT
        landPanelView.layoutParams = llp
    }

    /**
     * Any pending message 0 is removed before posting, so repeated calls leave one message, due
     * delayMs after the latest call. A delay of 0 still goes through the queue.
     */
    fun scheduleAutoHide(delayMs: Long) {
        panelHandler.removeMessages(0)
        panelHandler.sendEmptyMessageDelayed(0, delayMs)
    }

    /**
     * Portrait places the button unrotated, centred at the bottom and 8 dp up. Landscape turns it
     * 90 degrees, places it at the start edge, centres it vertically and gives it an 8 dp left
     * margin. For example, at density 2.0, dp8 is 16 px.
     */
    fun updateButtonLayout() {
        val lp = thumbnailPanelBtn.layoutParams as RelativeLayout.LayoutParams
        val dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f,
                documentHost.applicationContext.resources.displayMetrics).toInt()

        // The other orientation's rules are removed first so the two sets never combine.
        if (documentHost.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            thumbnailPanelBtn.rotation = 0.0f
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
            lp.removeRule(RelativeLayout.CENTER_VERTICAL)
            // A left-alignment rule is also cleared in portrait, but only when it is set to TRUE.
            if (lp.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] == RelativeLayout.TRUE) {
                lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.leftMargin = 0
            lp.bottomMargin = dp8
        } else {
            thumbnailPanelBtn.rotation = 90.0f
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            lp.leftMargin = dp8
            lp.bottomMargin = 0
        }
        thumbnailPanelBtn.layoutParams = lp
    }

    fun setButtonVisibility(visibility: Int) {
        thumbnailPanelBtn.visibility = visibility
    }

    /**
     * Nothing happens unless a root layout is visible. The layout to hide is picked from the
     * current orientation, not from which root is visible. With animate, only the hide animation
     * starts and visibility is left unchanged here. Without it, the root is set to GONE at once.
     */
    fun hidePanel(isOrientationChange: Boolean, animate: Boolean) {
        val isPortrait = documentHost.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (portRootLayout.visibility == View.VISIBLE || landRootLayout.visibility == View.VISIBLE) {
            if (animate) {
                if (isPortrait) {
                    hidePortAnim.setAnimationListener(animationListener)
                    portRootLayout.startAnimation(hidePortAnim)
                } else {
                    hideLandAnim.setAnimationListener(animationListener)
                    landRootLayout.startAnimation(hideLandAnim)
                }
            } else {
                if (isPortrait) {
                    portRootLayout.visibility = View.GONE
                } else {
                    landRootLayout.visibility = View.GONE
                }
            }
            // isPanelVisible is cleared only for an orientation change. Otherwise it keeps its
            // value.
            if (isOrientationChange) {
                isPanelVisible = false
            }
        }
    }

    /**
     * Scans the visible range of whichever list is showing, checking portrait first. It returns
     * the 1-based page of the first selectable item, or 0 when no list is showing or no item
     * qualifies. For example, if items 2 to 5 are visible and item 3 is the first selectable one,
     * it returns 4. An empty list reports -1 for both ends, so the loop breaks and the result is
     * 0.
     */
    fun findNextPageIndex(): Int {
        val recycler: RecyclerView? = when {
            portRootLayout.visibility == View.VISIBLE -> portRecyclerView
            landRootLayout.visibility == View.VISIBLE -> landRecyclerView
            else -> null
        }
        recycler?.let {
            val lm = it.layoutManager as LinearLayoutManager
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            if (first <= last) {
                for (i in first..last) {
                    if (i == -1) break
                    val thumbItem = thumbnailAdapter.items[i]
                    if (isItemSelectable(i + 1, thumbItem)) return i + 1
                    if (i == last) return 0
                }
            }
        }
        return 0
    }

    /**
     * After this, the base isItemSelectable accepts every item. Message 0 is then posted with no
     * delay.
     */
    fun resetItemFlags() {
        for (item in thumbnailAdapter.items) {
            item.visible = false
        }
        scheduleAutoHide(0L)
    }

    fun notifyAdapterChanged() {
        thumbnailAdapter.notifyDataSetChanged()
    }

    /**
     * Landscape is checked first. The result tells whether a list was showing and was scrolled to
     * selectedPosition.
     */
    fun scrollToCurrentItem(): Boolean {
        when {
            landRootLayout.visibility == View.VISIBLE -> {
                landRecyclerView.scrollToPosition(thumbnailAdapter.selectedPosition)
                return true
            }
            portRootLayout.visibility == View.VISIBLE -> {
                portRecyclerView.scrollToPosition(thumbnailAdapter.selectedPosition)
                return true
            }
            else -> return false
        }
    }
}
