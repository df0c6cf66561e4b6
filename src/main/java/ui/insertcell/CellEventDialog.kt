package ui.insertcell

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privenex.branovex.R

/**
 * The list of choices of a cell or table insert/delete (cell_event_type 14 insert cells, 19
 * delete cells, 50/59 insert into a table, 58 select in a table). The chosen position goes back to
 * the editor's handler as a message: what = the event type, arg1 = the position.
 */
class CellEventDialog : DialogFragment() {
    /** The editor's handler that receives the choice. */
    @JvmField
    var handler: Handler? = null

    class CellViewHolder {
        @JvmField
        var textView: TextView? = null
    }

    fun setItemEnabled(view: View, holder: CellViewHolder, enabled: Boolean) {
        view.isEnabled = enabled
        holder.textView?.isEnabled = enabled
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val type = requireArguments().getInt("cell_event_type")
        val (title, items) = when (type) {
            14 -> R.string.dm_insert_cells to R.array.cell_event_insert_cells
            19 -> R.string.cm_delete_cells to R.array.cell_event_delete_cells
            58 -> R.string.dm_select_table to R.array.cell_event_select_table
            else -> R.string.dm_insert_table_cells to R.array.cell_event_insert_table_cells
        }
        val list = ListView(requireContext())
        val adapter = InsertCellAdapter(this, requireContext(), type, ArrayList(resources.getStringArray(items).toList()))
        list.adapter = adapter
        list.setOnItemClickListener { _, view, position, _ ->
            if (!view.isEnabled) return@setOnItemClickListener
            handler?.let { it.sendMessage(it.obtainMessage(type, position, 0)) }
            dismiss()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(list)
            .setNegativeButton(R.string.cm_btn_cancel, null)
            .create()
    }
}
