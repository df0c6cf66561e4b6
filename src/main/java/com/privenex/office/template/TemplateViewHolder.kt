/*
 * Holds the thumbnail and name views of one template row and binds them from a drawable resource
 * and a path-like string. The string is stored as the item view's tag, and the click handler reads
 * it back and passes it with the row's adapter position to the listener. The blank-row subclass
 * overrides bind but reuses the thumbnail field.
 */
package com.privenex.office.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privenex.branovex.R

open class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var thumbnail: ImageView? = itemView.findViewById(R.id.template_thumbnail)

    private var nameText: TextView? = itemView.findViewById(R.id.template_name)

    open fun bind(
        holder: TemplateViewHolder,
        drawableResId: Int,
        text: String,
        listener: TemplateAdapter.ItemListener?
    ) {
        holder.itemView.tag = text
        holder.thumbnail?.setImageResource(drawableResId)
        // Display name: last path segment up to the first dot
        val temp = text.split("/").last()
        // For example "templates/letter.v2.docx" gives "letter.v2.docx" and then "letter"; a
        // string with no slash or dot is shown unchanged.
        val name = temp.split(".").first()
        holder.nameText?.setText(name)
        holder.itemView.setOnClickListener { onItemClick(listener, this, it) }
    }

    companion object {

        fun onItemClick(handler: TemplateAdapter.ItemListener?, holder: TemplateViewHolder, view: View?) {
            // The tag read here is the String set in bind; a null handler means the click reports
            // nothing.
            handler?.onTemplateSelected(view?.tag as String, holder.absoluteAdapterPosition)
        }
    }
}
