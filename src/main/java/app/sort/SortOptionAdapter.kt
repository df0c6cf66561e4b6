/*
 * Backs the sort-order dialog's list, with one row per sort field. The flags come from the current
 * sort setting: isChecked compares each row's field value with the flags' 0x7000 bits, and getView
 * bolds the matching row and shows a direction arrow chosen by bit 0x8000. onSelect turns a tapped
 * row into a new sort value, closes the dialog and passes the value to the PreferenceModel.
 */
package app.sort

import connection.AblConnection
import app.common.AppUtils
import app.filelist.PreferenceModel
import app.ui.dialog.SortOrderDialogFragment
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrano.mobilecho.abl.app.BaseApplication
import com.privenex.branovex.R
import java.util.ArrayList

class SortOptionAdapter(
        val fragment: AblConnection,
        items: ArrayList<String>,
        val flags: Int
) : ArrayAdapter<String>(
        BaseApplication.app,
        R.layout.sort_mode_list,
        items
)
{
    // Compares the sort field bits (0x7000) of the flags with the field of the given row
    fun isChecked(position: Int): Boolean
    {
        // Row 1 maps to 8192, row 2 to 4096, row 3 to 12288, row 4 to 16384, and any other row to
        // 0, so row 0 is checked when no field bits are set.
        val sortType = if (position == 1) {
            8192
        } else if (position == 2) {
            4096
        } else if (position == 3) {
            12288
        } else if (position == 4) {
            16384
        } else
            0

        val orderType = flags and 0x7000

        return orderType == sortType
    }

    /**
     * Example: with flags 0x2000, tapping row 1 gives 0xA000; with flags 0xA000, tapping it gives
     * 0x2000, so repeated taps flip the order. A different row always starts without 0x8000. The
     * new value holds only the field and order bits, not the other bits of flags.
     */
    fun onSelect(position: Int)
    {
        var newSort = if (position == 1) {
            8192
        } else if (position == 2) {
            4096
        } else if (position == 3) {
            12288
        } else if (position == 4) {
            16384
        } else
            0

        // Selecting the current field again sets the 0x8000 order bit
        if (isChecked(position) &&
                !AppUtils.hasFlag(flags, 32768)
        ) {
            newSort = (newSort or 0x8000)
        }

        (fragment.dialog as Dialog).dismiss()

        ((fragment.dialogFragment as SortOrderDialogFragment).viewModelDelegate.value as PreferenceModel)
                .setSortOrder(newSort)
    }

    override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View
    {
        // Inflates a new row on every call instead of reusing convertView.
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val rowView = inflater.inflate(
                R.layout.sort_mode_list,
                parent,
                false
        ) as RelativeLayout

        val data = getItem(position)
        val radioIcon = rowView.requireViewById<ImageView>(R.id.sort_mode_icon)
        val text = rowView.requireViewById<TextView>(R.id.sort_mode_text)
        rowView.setOnClickListener(
                ItemClickListener(this, position, 0)
        )

        if (isChecked(position)) {
            text.setTypeface(null, Typeface.BOLD)
            radioIcon.visibility = View.VISIBLE
        } else {
            text.setTypeface(null, Typeface.NORMAL)
            radioIcon.visibility = View.INVISIBLE
        }

        // The arrow shows the current direction: up when bit 0x8000 is clear, down when it is set;
        // it is visible only on the checked row.
        radioIcon.setImageResource(
                if (!AppUtils.hasFlag(flags, 32768)) {
                    R.drawable.abc_ic_arrow_drop_up_tablet_black
                } else {
                    R.drawable.abc_ic_arrow_drop_down_tablet_black
                }
        )

        text.text = data

        // A view holds only one click listener, so this one, with last argument 1, replaces the
        // one set above and handles the taps.
        rowView.setOnClickListener(
                ItemClickListener(this, position, 1)
        )

        return rowView
    }
}
