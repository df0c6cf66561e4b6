/*
 * A RelativeLayout that shows a logo and a breadcrumb container, and lets callers toggle their
 * visibility and recolour the crumbs for an edit mode. The lateinit logo and breadcrumbsContainer
 * must be assigned before any visibility or edit-mode method runs, or access throws. Edit mode
 * walks each row of the container's first child. It gives name text a colour by row position and
 * swaps divider arrows between the plain resource and a tinted copy.
 */
package ui.breadcrumb

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.camera.SelectionHandler
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.AcronisAccessApplication
import listener.MainListener

class BreadcrumbLayout(context: Context) : RelativeLayout(context) {
    var editMode: Boolean = false
    /**
     * Renaming the generated setter stops it from clashing on the JVM with the explicit
     * setListener below, since both take a MainListener.
     */
    @set:JvmName("assignListener")
    var listener: MainListener? = null
    lateinit var logo: LinearLayout
    lateinit var breadcrumbsContainer: LinearLayout
    var breadcrumbHelper: SelectionHandler? = null

    fun setListener(listener: MainListener) {
        this.listener = listener
    }

    // Horizontal offsets are ignored on purpose.
    override fun offsetLeftAndRight(offset: Int) {}

    fun setHamburgerVisible(visible: Boolean) {
        if (visible) {
            logo.visibility = VISIBLE
        } else {
            // GONE removes the logo from layout measurement entirely.
            logo.visibility = GONE
        }
    }

    fun setBreadcrumbVisible(visible: Boolean) {
        if (visible) {
            breadcrumbsContainer.visibility = VISIBLE
        } else {
            // INVISIBLE, unlike the logo's GONE, keeps the container's space in the layout.
            breadcrumbsContainer.visibility = INVISIBLE
        }
    }

    private fun setBreadcrumbColor(crumb: ImageView) {
        val context = getContext()
        val color = context.getColor(R.color.breadcrumb_text)
        // mutate gives this drawable its own state, so the colour filter does not tint other users
        // of the same arrow resource.
        val drawable = AcronisAccessApplication.getInstance().getResources().getDrawable(R.drawable.breadcrumb_arrow).mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        crumb.setImageDrawable(drawable)
    }

    /**
     * Records the mode; the crumbs change only when the boolean resource is true. The context must
     * be an Activity, and the container's first child and each of its rows must be LinearLayouts,
     * or a cast throws.
     */
    fun setBreadcrumbEditMode(edit: Boolean) {
        editMode = edit
        val activity = context as Activity
        if (activity.getResources().getBoolean(R.bool.is_tablet)) {
            val outer = breadcrumbsContainer.getChildAt(0) as LinearLayout
            val size = outer.childCount
            var idx = 0
            while (idx < size) {
                val row = outer.getChildAt(idx) as LinearLayout
                val childNum = idx + 1
                // The last row holds the current crumb.
                val isLast = childNum >= outer.childCount
                for (j in 0 until row.childCount) {
                    val crumbChild = row.getChildAt(j)
                    if (crumbChild.id == R.id.txvName) {
                        updateTextColor(edit, crumbChild as TextView, isLast)
                    } else if (crumbChild.id == R.id.view_divider) {
                        val crumbIcon = crumbChild as ImageView
                        // Leaving edit mode restores the untinted arrow resource, which drops the
                        // filter set by setBreadcrumbColor.
                        if (!edit) {
                            crumbIcon.setImageResource(R.drawable.breadcrumb_arrow)
                        } else {
                            setBreadcrumbColor(crumbIcon)
                        }
                    }
                }
                idx = childNum
            }
        }
    }

    fun updateTextColor(edit: Boolean, textView: TextView, isLast: Boolean) {
        // With three rows outside edit mode, rows one and two get breadcrumb_text_current and row
        // three gets breadcrumb_text. In edit mode only row three gets the current colour.
        if (edit && isLast || !edit && !isLast) {
            textView.setTextColor(getContext().getColor(R.color.breadcrumb_text_current))
            return
        }
        textView.setTextColor(getContext().getColor(R.color.breadcrumb_text))
    }

}
