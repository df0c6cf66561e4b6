/*
 * A list adapter for a cell dialog's options. Each row shows the item's string, a per-position
 * icon chosen by cellType, and shared list styling. Row views are recycled through a
 * CellViewHolder kept in the view's tag. For cellType 59, each row's enabled state comes from
 * comparing the slide-state selection with the item state, and CellEventDialog.setItemEnabled
 * applies it.
 */
package ui.insertcell

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.privenex.branovex.R
import java.util.ArrayList
import unnamed.DocumentStateProvider
import unnamed.ItemStateController
import app.graphics.DrawableUtils

/**
 * items is read by index and cast to String in getView, so every entry must be a String.
 */
class InsertCellAdapter(
    private val cellEventDialog: CellEventDialog,
    private val context: Context,
    private val cellType: Int,
    private var items: ArrayList<*>
) : BaseAdapter() {

    override fun getItem(i: Int): Any? {
        return items[i]
    }

    /**
     * The position doubles as the id, so an id follows the slot rather than the item when items
     * changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: CellEventDialog.CellViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            view = inflater.inflate(R.layout.insert_cell_item, null)
            holder = CellEventDialog.CellViewHolder()
            holder.textView = view.findViewById<TextView>(R.id.insert_cell_text_view)
            // Caching the holder in the tag lets recycled views skip findViewById on later calls.
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as CellEventDialog.CellViewHolder
        }
        var drawable: Drawable? = null
        val cellType = this.cellType
        // Type 59 takes the else branch below and gets the same four icons as type 50. Any type
        // other than 14, 19, 50 and 59, and any position above 3, gets no icon.
        if (cellType != 59) {
            when (cellType) {
                // For example, type 14 at position 2 gets the table-top-insert icon.
                14 -> if (position == 0) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_shift_right, context)
                } else if (position == 1) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_shift_down, context)
                } else if (position == 2) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_top_insert, context)
                } else if (position == 3) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_left_insert, context)
                }
                19 -> if (position == 0) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_shift_left, context)
                } else if (position == 1) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_shift_up, context)
                } else if (position == 2) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_row_delete, context)
                } else if (position == 3) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_column_delete, context)
                }
                50 -> if (position == 0) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_left_insert, context)
                } else if (position == 1) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_right_insert, context)
                } else if (position == 2) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_top_insert, context)
                } else if (position == 3) {
                    drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_bottom_insert, context)
                }
                else -> {}
            }
        } else if (position == 0) {
            drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_left_insert, context)
        } else if (position == 1) {
            drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_right_insert, context)
        } else if (position == 2) {
            drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_top_insert, context)
        } else if (position == 3) {
            drawable = DrawableUtils.getDrawable(R.drawable.ribbon_big_ico_table_bottom_insert, context)
        }

        var textView: TextView?
        if (drawable != null) {
            textView = holder.textView
            if (textView != null) {
                // The icon goes on the left side at its intrinsic size.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null as Drawable?, null as Drawable?, null as Drawable?)
            }
        }

        textView = holder.textView
        if (textView != null) {
            textView.setText(items[position] as String)
        }
        if (cellType == 59) {
            val selectionPair = DocumentStateProvider.getInstance().getSlideState()
            val itemState = ItemStateController.getInstance().getItemState()
            // Only bit value 2 of the column field is tested.
            val isComplexSelection = itemState.column and 2 != 0
            val startRow = selectionPair.start.startRow
            val companyCount = itemState.style.startRow
            val isExpectedRow = startRow == companyCount
            val isStartRowAbove = startRow <= companyCount
            // This is true only when the selection starts exactly one row above the style's start
            // row and the column flag bit is set.
            val debug = startRow == companyCount - 1 && isComplexSelection
            // Positions 0 and 2 are enabled when the start row is at or above the style's row.
            // Position 1 needs matching start columns, and position 3 needs equal rows or the
            // debug case. With startRow 4, style row 5 and the flag bit set, positions 0, 2 and 3
            // are enabled. Without the flag, position 3 is disabled.
            if (position != 0 && position != 2) {
                if (position == 1) {
                    cellEventDialog.setItemEnabled(view, holder, selectionPair.start.startCol == itemState.style.startCol)
                } else if (position == 3) {
                    cellEventDialog.setItemEnabled(view, holder, if (debug) true else isExpectedRow)
                }
            } else {
                cellEventDialog.setItemEnabled(view, holder, isStartRowAbove)
            }
        }
        textView = holder.textView
        if (textView != null) {
            // A colour state list lets the text colour follow the view's state. It is set on every
            // call, after any enabling above.
            textView.setTextColor(context.getColorStateList(R.color.common_text_field_text))
        }
        textView = holder.textView
        if (textView == null) {
            return view
        }
        // The selector background is reapplied on every call, on new and recycled views alike.
        textView.setBackground(DrawableUtils.getDrawable(R.drawable.dialog_list_selector, context))
        return view
    }

    override fun getCount(): Int {
        // The count follows items, so it must match what getView indexes.
        return items.size
    }
}
