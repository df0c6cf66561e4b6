/*
 * Keeps the insert-table wheels and the dialog's selectedRows and selectedColumns in step with
 * picks made on the InsertTableDrawView. Each callback moves the matching wheel, if present, then
 * stores the value in the dialog.
 */
package app.table;

import com.privenex.common.widget.WheelButton;
import com.privenex.branovex.common.InsertTableDrawView;
import com.privenex.branovex.common.WheelButtonVertical;

/**
 * @brief 테이블 선택 변경 리스너
 */
public final class TableSelectionListener implements InsertTableDrawView.OnTableChangeListener {
    public final InsertTableDialog dialog;

    public TableSelectionListener(InsertTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRowChanged(int rows) {
        // 기존 WheelButtonVertical 동기화
        WheelButtonVertical rowsButton = dialog.rowsButton;
        if (rowsButton != null) {
            // A missing wheel is skipped, but the dialog's stored value is still updated.
            rowsButton.setSelection(rows);
        }
        // 선택값 업데이트
        dialog.selectedRows = rows;
    }

    @Override
    public final void onColumnChanged(int columns) {
        // 기존 WheelButton 동기화
        WheelButton columnsButton = dialog.columnsButton;
        if (columnsButton != null) {
            columnsButton.setSelection(columns);
        }
        // 선택값 업데이트
        dialog.selectedColumns = columns;
    }
}
