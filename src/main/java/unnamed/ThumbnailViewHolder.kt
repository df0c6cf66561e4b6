/*
 * Holds the frame, image and page-number views of a page thumbnail row. Subclasses override bind,
 * which does nothing here, and can use bindThumbnail for the shared drawing. bindThumbnail
 * refreshes an LruCache keyed by adapter position and shows the item's bitmap or a placeholder. It
 * numbers pages from 1, marks the selected page and, under an enlarged font scale, adjusts the
 * page number's bottom margin.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectionClickListener
import com.privenex.branovex.ResourceIds

abstract class ThumbnailViewHolder(view: View): RecyclerView.ViewHolder(view) {
    @JvmField
    val frameLayout: FrameLayout = view.requireViewById(ResourceIds.id.thumbnail_frame_layout)
    @JvmField
    val thumbnailImage: ImageView = view.requireViewById(ResourceIds.id.thumbnail_image)
    @JvmField
    val pageNumberText: TextView = view.requireViewById(ResourceIds.id.thumbnail_number)
    open fun bind(holder: ThumbnailViewHolder, item: ThumbnailItem, lruCache: LruCache<Int, Bitmap?>, position: Int, onSelectListener: OnSelectListener?, touchListener: SlideThumbnailAdapter, context: Context?) {

    }
    fun bindThumbnail(holder: ThumbnailViewHolder, item: ThumbnailItem, lruCache: LruCache<Int, Bitmap?>, position: Int, onSelectListener: OnSelectListener?, context: Context?){
        val bitmapCache = lruCache.get(this.bindingAdapterPosition)
        var bitmap = item.icon
        // The cache is rewritten whenever it is empty or holds a bitmap other than item.icon.
        // Either way the bitmap shown is item.icon, and a null icon is never cached.
        if(bitmapCache == null || bitmapCache != bitmap) {
            bitmap?.let {
                lruCache.put(this.bindingAdapterPosition, it)
            }
        } else {
            bitmap = bitmapCache
        }

        val thumbnail = holder.thumbnailImage
        bitmap?.let {
            thumbnail.setImageBitmap(it)
        }
        if(bitmap == null){
            thumbnail.scaleType = ImageView.ScaleType.CENTER
            thumbnail.setImageResource(ResourceIds.drawable.p7_ed_img_bi)
        } else {
            thumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val pageNumber = (this.bindingAdapterPosition + 1).toString()
        holder.pageNumberText.setText(pageNumber)

        // position is the selected page, not this row's own position, so only the matching row's
        // frame is marked selected.
        val isSelected = this.bindingAdapterPosition == position
        holder.frameLayout.isSelected = isSelected
        holder.frameLayout.setOnClickListener(SelectionClickListener(onSelectListener, holder, this,1));
        holder.frameLayout.contentDescription = holder.pageNumberText.text
        context?.let {
            holder.pageNumberText.setTextColor(it.getColor(ResourceIds.color.thumbnail_page_num_text))
            val density = it.resources.displayMetrics.density
            val scaledDensity = it.resources.displayMetrics.scaledDensity
            // Runs only when the font scale exceeds 1 and the margin is already non-zero. Example:
            // scaledDensity 2.6 over density 2.0 gives 1.3, truncated to a 1 px bottom margin.
            if (scaledDensity > density) {
                val pageNumberLayoutParams = holder.pageNumberText.layoutParams as ConstraintLayout.LayoutParams
                if (pageNumberLayoutParams.bottomMargin != 0) {
                    pageNumberLayoutParams.bottomMargin = (scaledDensity/ density).toInt()
                    holder.pageNumberText.layoutParams = pageNumberLayoutParams
                }
            }
        }
    }

}
