/*
 * Base view for a single Node: each subclass supplies a layout id, and the init block inflates it
 * into this LinearLayout before it looks up the shared child views. bindLayoutType is the entry
 * point after node is assigned. It sets the icon, tag, title and share marker, then sends the
 * enabled state through the overridden setEnabled and the progress through updateProgress.
 * Subclasses restyle by overriding the style hooks, updateProgress and showCompleted.
 */
package app.filelist

import com.elrano.mobilecho.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.room.L
import app.icon.ColumnNameAppender

abstract class NodeItemView(context: Context) : LinearLayout(context, null) {

    val containerView: View
    val icon: ImageView
    val title: TextView
    val checkoutIcon: ImageView
    val progressContainer: View
    val progressBar: ProgressBar
    val checkBox: CheckBox
    val singleEdit: ImageButton?

    init {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // getViewIdToInflate is called during superclass construction, so an override must return
        // its id without reading subclass fields, which are not yet initialized.
        inflater.inflate(getViewIdToInflate(), this);
        // Every layout must contain these ids, since a missing one throws here; only singleEdit
        // may be absent, and it then stays null.
        containerView = findViewById<View>(R.id.container)!!
        icon = findViewById<ImageView>(R.id.data_layout_interactive_icon)!!
        title = findViewById<TextView>(R.id.data_layout_interactive_icon_text)!!
        checkoutIcon = findViewById<ImageView>(R.id.data_layout_interactive_checkout)!!
        progressContainer = findViewById<View>(R.id.progressContainer)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        checkBox = findViewById<CheckBox>(R.id.checkBox)!!
        singleEdit = findViewById(R.id.singleEdit)
    }

    /**
     * Must be assigned before bindLayoutType, which reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var node: Node

    abstract fun getViewIdToInflate(): Int

    // if backgroundResId parameter is set to 0, it will clear the background
    private fun setBackground(@ColorRes backgroundResId: Int) {
        // Any id that is not above 0, negative ones included, also clears the background.
        if (backgroundResId > 0) {
            background = ColorDrawable(context.getColor(backgroundResId))
        } else {
            background = null
        }
    }

    open fun setCheckedView(visible: Boolean) {
        if (visible) {
            setBackground(R.color.grid_background_selected)
            val fiveDP = L.fiveDpInPixels(context).toInt()
            setPadding(fiveDP, fiveDP, fiveDP, fiveDP)
        } else {
            setBackground(0)
            setPadding(0, 0, 0, 0)
        }
    }

    open fun showCompleted(progressData: ProgressData) {
        progressContainer.visibility = View.GONE
        singleEdit?.visibility = View.VISIBLE
        isEnabled = true
    }

    open fun updateProgress(progressData: ProgressData) {
        // A value of 0 leaves the views untouched, 100 hands off to showCompleted, and a value
        // such as 42 shows a determinate bar at 42.
        when (progressData.progress) {
            0 -> {
            }
            100 -> {
                showCompleted(progressData)
            }
            else -> {
                progressContainer.visibility = View.VISIBLE
                progressBar.isIndeterminate = false
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progressData.progress
            }
        }
    }

    open fun applyDisabledStyle() {
        // mutate keeps the alpha change from reaching other drawables that share this one's state;
        // 90 out of 255 dims the icon to about a third.
        val mutatedDrawable = icon.drawable.mutate()
        mutatedDrawable.alpha = 90
        icon.setImageDrawable(mutatedDrawable)
        val backgroundColor = context.getColor(R.color.data_layout_interactive_text_disabled)
        title.setTextColor(backgroundColor)
    }

    open fun applyEnabledStyle() {
        val mutatedDrawable = icon.drawable.mutate()
        mutatedDrawable.alpha = 255
        icon.setImageDrawable(mutatedDrawable)
        val backgroundColor = context.getColor(R.color.data_layout_interactive_text)
        title.setTextColor(backgroundColor)
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Every isEnabled assignment in this class lands here, so the icon and title style follows
        // the flag.
        if (!isEnabled) {
            applyDisabledStyle()
        } else {
            applyEnabledStyle()
        }
    }

    open fun bindLayoutType(layoutType: ViewMode) {
        val iconAsset = node.iconData
        icon.setImageResource(
            ColumnNameAppender.getIconResource(
                iconAsset,
                layoutType,
                context
            )
        )
        setTag(R.id.icon_resource_tag, ColumnNameAppender.getIconResource(node.iconData, layoutType, context))
        checkoutIcon.visibility =
            if (node.sharePointData.isShared) View.VISIBLE else View.GONE
        title.text = node.name
        progressContainer.visibility = if (node.showProgressBar) View.VISIBLE else View.GONE
        // The enabled style is set before updateProgress, so progress of 100 then goes through
        // showCompleted, which re-enables the view and shows singleEdit whatever needsDownload
        // chose.
        isEnabled = !node.needsDownload
        updateProgress(node.progressData)
    }
}
