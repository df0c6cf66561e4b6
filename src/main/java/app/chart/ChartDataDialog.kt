/*
 * Shows a spreadsheet-style grid for editing chart data and sends the edits back through the
 * parent fragment manager. onCreate reads the data size and existing values from the arguments,
 * and setupViews builds the header row, the row-number column and the cells, then fills them. The
 * edit field holds the text of the one selected cell. Each cell is found by a numeric view id that
 * encodes its row and column, so selection, header highlighting, recoloring and commit all decode
 * the same scheme. Committed cells collect in edits, and sendResult sends them at most once, with
 * applied true only from the menu item.
 */
package app.chart

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.bookmark.DispatchingTextWatcher
import app.dispatch.SwitchRunnable
import app.sharing.DispatchingClickListener
import app.ui.dialog.BaseDialogFragment
import ui.DrawableUtils
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.branovex.common.ScrollView2
import com.privenex.util.Utils
import unnamed.KeyboardUtils
import unnamed.ParcelableTriple

class ChartDataDialog : BaseDialogFragment() {

    /**
     * Indexed from 0, so the 1-based column n (0 is the row-number column) takes letters[n - 1].
     */
    val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()

    var scrollView: ScrollView2? = null
    @JvmField var editText: ClearEditText? = null
    var table: TableLayout? = null
    /**
     * The cell whose text the edit field shows; its row and column headers are highlighted through
     * setCellSelected.
     */
    @JvmField var selectedCell: TextView? = null
    /**
     * Cell ids are idBase + row * 100 + col, where row 0 is the header row and col 0 the
     * row-number column; 10302 is the data row numbered 3, column B. The split decodes only while
     * col stays below 100.
     */
    val idBase = 10000
    val minRowCount = 18
    val extraCount = 2
    /**
     * Stay -1 until onCreate reads the arguments, which give 0 when there are none.
     */
    var dataRows = -1
    var dataColumns = -1
    var mChartDataList = ArrayList<ParcelableTriple>()
    var columnCount = 0
    var rowCount = 0
    /**
     * Each commit appends a 0-based (row, column, text) triple, so the same cell can appear more
     * than once, later entries after earlier ones.
     */
    val edits = ArrayList<ParcelableTriple>()
    /**
     * Set by the first sendResult call, so later calls from dismiss or onDestroy send nothing.
     */
    private var resultSent = false

    val editorActionListener = EditorActionListener(0, this)
    internal val cellClickListener = DispatchingClickListener(14, this)

    override fun getLayoutRes(): Int = R.layout.chart_data_dialog_fragment

    override fun getDefaultTitleRes(): Int = R.string.dialog_fragment_title_data_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataRows = arguments?.getInt("chart-data-row-size") ?: 0
        dataColumns = arguments?.getInt("chart-data-column-size") ?: 0

        @Suppress("DEPRECATION")
        mChartDataList = arguments?.getParcelableArrayList<ParcelableTriple>("chart-data-list") ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Call super.onCreateView first to set up rootView from layoutRes
        super.onCreateView(inflater, container, savedInstanceState)
        val root = rootView
        scrollView = root?.findViewById<ScrollView2>(R.id.chart_data_scroll_view)
        editText = root?.findViewById<ClearEditText>(R.id.chart_data_edit_text)
        table = root?.findViewById<TableLayout>(R.id.chart_data_table)
        return root
    }

    override fun setupViews() {
        editText?.setOnEditorActionListener(editorActionListener)

        // Add the column header row
        val headerRow = layoutInflater.inflate(R.layout.chart_data_dialog_table_row, null) as TableRow
        // The header row gets the same count as the data rows' columns: with dataColumns 5 this is
        // max(18, 5) + 2 = 20 cells, col 0 being the corner.
        val max = maxOf(minRowCount, dataColumns) + extraCount
        for (col in 0 until max) {
            val tv: TextView = if (col == 0) {
                layoutInflater.inflate(R.layout.chart_data_dialog_col_header_textview, null) as TextView
            } else {
                layoutInflater.inflate(R.layout.chart_data_dialog_row_header_textview, null) as TextView
            }
            if (col == 0) {
                tv.id = idBase
            } else {
                tv.id = idBase + col
                tv.text = getColumnLabel(col)
            }
            headerRow.addView(tv)
        }
        table?.addView(headerRow, TableLayout.LayoutParams(-1, -2))

        // Add data rows (rowCount + extra rows)
        rowCount = maxOf(minRowCount, dataRows)
        columnCount = maxOf(minRowCount, dataColumns)
        rowCount += extraCount
        columnCount += extraCount

        for (row in 0 until rowCount) {
            val dataRow = layoutInflater.inflate(R.layout.chart_data_dialog_table_row, null) as TableRow
            for (col in 0 until columnCount) {
                // Data row ids start at 100 because the header row owns 0 to 99; the first data
                // row, column 1, is 10101.
                val cellId = idBase + (row + 1) * 100 + col
                val tv: TextView = if (col == 0) {
                    layoutInflater.inflate(R.layout.chart_data_dialog_col_header_textview, null) as TextView
                } else {
                    layoutInflater.inflate(R.layout.chart_data_dialog_cell_textview, null) as TextView
                }
                tv.id = cellId
                if (col == 0) {
                    tv.text = (row + 1).toString()
                } else {
                    // Only data cells take clicks; the row-number cells stay passive.
                    tv.setOnClickListener(cellClickListener)
                }
                dataRow.addView(tv)
            }
            table?.addView(dataRow, TableLayout.LayoutParams(-1, -2))
        }

        // Disable the first data cell (10101)
        rootView?.findViewById<View>(10101)?.isEnabled = false

        // Select initial cell 10202
        selectedCell = rootView?.findViewById<TextView>(10202)
        selectedCell?.isSelected = true
        if (selectedCell != null) {
            // Passes the relative id 202, so the header for row 2 (10200) and column B (10002)
            // light up.
            setCellSelected(selectedCell!!.id - idBase, true)
        }

        // Fill in existing chart data
        for (data in mChartDataList) {
            // Maps the 0-based (index, count) pair to an id, the inverse of commitCellEdit: (1, 1)
            // gives 10000 + 200 + 2 = 10202.
            val cellId = idBase + (data.index + 1) * 100 + data.count + 1
            val cell = rootView?.findViewById<TextView>(cellId)
            cell?.text = data.label
        }

        // Set initial edit text content from selected cell
        editText?.setText(selectedCell?.text)
        val textLen = editText?.text?.length
        if (textLen != null) {
            // Selecting all of the cell text lets typing replace it outright.
            editText?.setSelection(0, textLen)
        }

        // Add the text input class to the current input type
        val inputType = editText?.inputType
        if (inputType != null) {
            editText?.inputType = inputType or InputType.TYPE_CLASS_TEXT
        }

        editText?.addTextChangedListener(
            DispatchingTextWatcher(2, this)
        )
        editText?.setOnClickListener(cellClickListener)

        editText?.post(SwitchRunnable(21, this))
    }

    /**
     * Builds letters for a 1-based column: 1 is A, 26 is Z, 27 gives quotient 1 and remainder 0,
     * so AA, and 53 gives BA. Once the quotient reaches 26 it recurses: 703 gives quotient 27,
     * prefix AA, label AAA. Col 0 has no label and would index letters at -1.
     */
    fun getColumnLabel(col: Int): String {
        return if (col < 27) {
            letters[col - 1].toString()
        } else {
            val quotient = (col - 1) / 26
            val remainder = (col - 1) % 26
            val prefix = if (quotient / 26 > 0) {
                getColumnLabel(quotient)
            } else {
                letters[quotient - 1].toString()
            }
            prefix + letters[remainder]
        }
    }

    /**
     * Takes an id relative to idBase and sets the state of that cell's row header and column
     * header, not of the cell: 303 touches 10300 and 10003.
     */
    fun setCellSelected(id: Int, selected: Boolean) {
        val baseId = (id / 100) * 100 + idBase
        val colId = (id % 100) + idBase
        val rowView = rootView?.findViewById<TextView>(baseId)
        val colView = rootView?.findViewById<TextView>(colId)
        rowView?.isSelected = selected
        colView?.isSelected = selected
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The applied result goes out before dismiss, so the not-applied result dismiss sends is skipped.
        sendResult(true)
        dismiss()
        return true
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()

        editText?.setTextColor(resources.getColor(R.color.cm_edit_text_normal, null))
        editText?.setHintTextColor(resources.getColor(R.color.fm_dialog_edit_hint_text, null))
        editText?.refreshColors()

        val headerTextColor = resources.getColor(R.color.chart_data_head_text, null)
        val divider = DrawableUtils.getDrawable(R.color.common_rectangle_bg, requireContext())

        table?.let { t ->
            t.background = DrawableUtils.getDrawable(R.color.chart_data_bg, requireContext())
            t.setDividerDrawable(divider)
        }

        for (col in 0 until columnCount) {
            val cell = rootView?.findViewById<TextView>(idBase + col)!!
            cell.let {
                it.setTextColor(headerTextColor)
                it.background = DrawableUtils.getDrawable(R.drawable.chart_data_dialog_header_textview_selector, requireContext())
            }
        }

        // Inclusive range: 0 is the corner cell and 1 to rowCount are the row numbers, whose
        // parent rows also get the divider.
        for (row in 0..rowCount) {
            val cell = rootView?.findViewById<TextView>(idBase + row * 100)!!
            cell.let {
                it.setTextColor(headerTextColor)
                it.background = DrawableUtils.getDrawable(R.drawable.chart_data_dialog_header_textview_selector, requireContext())
                val tableRow = it.parent as TableRow
                tableRow.setDividerDrawable(divider)
            }
        }

        val cellTextColor = resources.getColor(R.color.chart_data_text, null)
        for (row in 0 until rowCount) {
            for (col in 0 until columnCount) {
                if (col != 0) {
                    val cell = rootView?.findViewById<TextView>(idBase + (row + 1) * 100 + col)!!
                    cell.let {
                        it.setTextColor(cellTextColor)
                        it.background = DrawableUtils.getDrawable(R.drawable.chart_data_dialog_cell_textview_selector, requireContext())
                    }
                }
            }
        }

        // Reapplies the header highlight for the current cell after the header backgrounds were
        // replaced.
        selectedCell?.let {
            setCellSelected(it.id - idBase, true)
        }
    }

    override fun dismiss() {
        super.dismiss()
        val ctx = context
        val windowToken = editText?.windowToken
        KeyboardUtils.hideKeyboard(ctx, windowToken)
        // Sends applied false, which goes out only if the menu item has not already sent applied
        // true.
        sendResult(false)
    }

    override fun onDestroy() {
        scrollView?.let { Utils.unbindDrawables(it.rootView) }
        // Reaches the parent even when the dialog is destroyed without dismiss; otherwise
        // resultSent makes it a no-op.
        sendResult(false)
        super.onDestroy()
    }

    /**
     * Writes the field text into the selected cell and records it; id 10302 gives 0-based row 302
     * / 100 - 1 = 2 and column 302 % 100 - 1 = 1.
     */
    fun commitCellEdit() {
        selectedCell?.let { cell ->
            cell.text = editText?.text.toString()
            cell.gravity = Gravity.START
            cell.gravity = Gravity.CENTER
            (cell.id - idBase).let { cellId ->
                val row = cellId / 100 - 1
                val col = cellId % 100 - 1
                edits.add(ParcelableTriple(row, col, editText?.text.toString()))
            }
        }
    }

    fun sendResult(applied: Boolean) {
        if (resultSent) return
        resultSent = true
        val bundle = unnamed.AppUtils.createBooleanBundle("chart_data_edit", applied)
        // The list is attached only when something was committed, so a close with no edits carries
        // just the boolean.
        if (edits.size > 0) {
            bundle.putParcelableArrayList("chart-data-list", edits)
        }
        // Delivered under the request key chart_data to the listener the parent fragment manager
        // holds for that key.
        parentFragmentManager.setFragmentResult("chart_data", bundle)
    }
}
