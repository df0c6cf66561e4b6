/*
 * Maps an ActionType to a handler and to the title and message resources. Each call starts from an
 * OK button and docType 2, which some branches replace from the payload. The same payload is then
 * forwarded to the chosen handler's log, which may set the remaining fields. An unlisted type
 * leaves handler unchanged, so a handler from an earlier configure call would still receive this
 * payload.
 */
package app.dialog2

import com.privenex.branovex.R

class SheetDialogFragment : BaseAlertDialogFragment() {
    override fun configure(kind: DialogKey, vararg payload: Any?) {
        positiveTextRes = R.string.cm_btn_ok
        docType = 2
        // Throws ClassCastException if the key is not an ActionType.
        val type = kind as ActionType
        when (type) {
            ActionType.MODIFY_SHEET_TAP -> handler = TabNameHandler(this)
            ActionType.SHEET_INSERT_CELL_ERR -> {
                handler = InsertCellsErrorHandler(this)
                titleRes = R.string.dm_insert_cells
                messageRes = R.string.sheet_insert_cell_error
            }

            ActionType.INSERT_CHART_ERROR -> {
                var errorType = 0
                // Both values are read only when at least two are given. For example, (-3, 1)
                // selects the vhle stock-chart message and docType 1; a shorter payload leaves
                // errorType at 0 and sets no message.
                if (payload.size > 1) {
                    errorType = payload[0] as Int
                    docType = payload[1] as Int
                }
                handler = ChartErrorHandler(this)
                // Error codes outside -5..-1 leave messageRes unset.
                when (errorType) {
                    -5 -> messageRes = R.string.toastpopup_chart_surface
                    -4 -> messageRes = R.string.string_toast_error_vmhle_stock_chart
                    -3 -> messageRes = R.string.string_toast_error_vhle_stock_chart
                    -2 -> messageRes = R.string.string_toast_error_mhle_stock_chart
                    -1 -> messageRes = R.string.string_toast_error_hle_stock_chart
                }
            }

            ActionType.SHEET_RESIZE_TABLE_ERR -> {
                handler = ResizeTableErrorHandler(this)
                titleRes = R.string.sheet_more_popup_resize_table
                messageRes = R.string.sheet_resize_table_error
            }

            ActionType.SHEET_DELETE_ROW_ERR -> {
                handler = DeleteCellsEmptyTableHandler(this)
                titleRes = R.string.cm_delete_cells
                messageRes = R.string.sheet_cant_delete_cell_empty_table
            }

            ActionType.SHEET_MOVE_TABLE_ERR -> {
                handler = DeleteCellsMoveTableHandler(this)
                titleRes = R.string.fm_err_unknown
                messageRes = R.string.sheet_cant_delete_cell_move_table
            }

            ActionType.WORD_ASSERT_TOC -> {
                docType = 1
                handler = TocInvalidHandler(this)
                messageRes = R.string.string_word_assert_table_of_contents
            }

            ActionType.SHEET_INSERT_IMAGE_ERROR -> {
                handler = ImageSelectionErrorHandler(this)
                messageRes = R.string.ribbon_sheet_image_insert_option_selection_error
            }

            ActionType.WORD_REF_NOTE_ERROR -> {
                handler = NoteDeleteHandler(this)
            }

            ActionType.CAMERA_PERMISSION -> {
                // The camera case requires a doc type Int in the first payload slot, or it throws.
                docType = payload[0] as Int
                handler = CameraPermissionAction(this)
            }

            else -> {}
        }
        // Handlers receive the full payload, including values already used above, such as the
        // chart error code.
        handler?.log(*payload)
    }
}
