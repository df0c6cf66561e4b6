/*
 * Square grid cell for a node, built on NodeItemView with file_item_layout. It extends the base
 * hooks: progress updates also toggle the upload and download markers and the progress text. The
 * disabled and enabled styles recolor the CardView container, and binding hides progress for
 * bookmarks and sets singleEdit from the node's edit data.
 */
package app.filelist

import com.elrano.mobilecho.R
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.icon.ColumnNameAppender

open class ProgressNodeView(context: Context) : NodeItemView(context) {

    override fun getViewIdToInflate() = R.layout.file_item_layout

    // Both dimensions use the width spec, so the item is laid out as a square
    override fun onMeasure(widthMeasureSpecPx: Int, heightMeasureSpecPx: Int) {
        super.onMeasure(widthMeasureSpecPx, widthMeasureSpecPx)
    }

    override fun updateProgress(progressData: ProgressData) {
        super.updateProgress(progressData)

        // This runs after super, so these markers and the progress text update even when progress
        // is 0 or 100.
        findViewById<ImageView>(R.id.shared_via)!!.apply {
            visibility = if (progressData.isUpload) View.VISIBLE else View.GONE
        }

        findViewById<ImageView>(R.id.cloud_icon)!!.apply {
            visibility = if (progressData.isDownload) {
                // Alpha is reset to full because applyDisabledStyle dims this same drawable to 90.
                drawable.mutate().alpha = 255
                View.VISIBLE
            } else View.GONE
        }

        findViewById<TextView>(R.id.progressText)!!.apply {
            text = progressData.progressText
            // Only GONE is undone, so a text left INVISIBLE stays hidden.
            if (this.visibility == GONE) visibility = View.VISIBLE
        }
    }

    override fun applyDisabledStyle() {
        super.applyDisabledStyle()
        // containerView must be a CardView in file_item_layout, or the casts in both style methods
        // throw.
        findViewById<ImageView>(R.id.cloud_icon)!!.drawable.mutate().alpha = 90
        (containerView as CardView).setCardBackgroundColor(context.getColor(R.color.background_node_grid_disabled))
    }

    override fun applyEnabledStyle() {
        super.applyEnabledStyle()
        (containerView as CardView).setCardBackgroundColor(context.getColor(R.color.background_node_grid))
    }

    override fun bindLayoutType(layoutType: ViewMode) {
        super.bindLayoutType(layoutType)
        val iconAsset = node.iconData
        icon.setImageResource(
            ColumnNameAppender.getIconResource(
                iconAsset,
                layoutType,
                context
            )
        )
        setTag(R.id.icon_resource_tag, ColumnNameAppender.getIconResource(node.iconData, layoutType, context))
        // These run after super.bindLayoutType, so they override the progress visibility and any
        // singleEdit visibility that showCompleted set.
        if (node.isBookMark) progressContainer.visibility = View.GONE
        singleEdit?.visibility = if (node.editData.displaySingleEditMenu) View.VISIBLE else View.GONE
    }
}
