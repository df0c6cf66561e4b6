/*
 * Binds the blank-document row of the template list: it shows a fixed message and thumbnail, and a
 * click reports the row's tag string and adapter position to the listener.
 */
package com.privenex.office.template

import android.view.View
import android.widget.TextView
import com.privenex.branovex.R

class TemplateBlankViewHolder(itemView: View) : TemplateViewHolder(itemView) {

    private var blankText: TextView? = itemView.findViewById(R.id.template_blank)

    override fun bind(
        holder: TemplateViewHolder,
        drawableResId: Int,
        text: String,
        listener: TemplateAdapter.ItemListener?
    ) {
        holder.itemView.tag = text
        (holder as TemplateBlankViewHolder).blankText?.setText(R.string.fm_msg_blank)
        holder.thumbnail?.setImageResource(drawableResId)
        holder.itemView.setOnClickListener { onBlankItemClick(listener, this, it) }
    }


    companion object {

        fun onBlankItemClick(handler: TemplateAdapter.ItemListener?, viewHolder: TemplateBlankViewHolder, view: View?) {
            handler?.onTemplateSelected(view?.tag as String, viewHolder.absoluteAdapterPosition)
        }
    }
}
