/*
 * Supplies the rows of a dialog list from the items array, one text row per entry, with the item's
 * position as its id. items and context are lateinit and must be set before the list asks for
 * counts or views.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.privenex.branovex.R
import ui.DrawableUtils

class ListDialogAdapter : BaseAdapter() {

    lateinit var items: Array<String>

    lateinit var context: Context

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val views: ListViewHolder
        var view: View? = view

        // New rows are inflated once and keep their ListViewHolder in the tag, and recycled rows
        // reuse it.
        if (view == null) {
            val inflater: LayoutInflater = LayoutInflater.from(parent?.context)
            view = inflater.inflate(R.layout.common_dialog_list_item, null)
            views = ListViewHolder()
            views.textView = view.findViewById(R.id.common_dialog_list_text_view)

            view.tag = views
        } else {

            views = view.tag as ListViewHolder
        }

        views.textView?.text = items[position]

        // Color and background are set on every bind, so recycled rows never keep another row's
        // styling.
        views.textView?.setTextColor(context.getColor(R.color.alert_dialog_theme_text_color))
        views.textView?.background =
            DrawableUtils.getDrawable(R.drawable.dialog_list_selector, context)


        return view!!
    }
}
