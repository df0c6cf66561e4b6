/*
 * Dialog fragment that lets the user pick a table size in rows and columns. onCreateView takes the
 * views from the inherited rootView, and setupViews configures them. The draw view reports picks
 * through TableSelectionListener, which moves the two wheels and the selected fields. The wheels
 * post messages to handler, tagged MSG_COLUMNS_CHANGED or MSG_ROWS_CHANGED. The menu-item click
 * publishes the wheel values and the replace flag as the "insert_table" fragment result, then
 * closes the dialog.
 */
package app.table;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.sheet.headerfooter.FocusOnTouchListener;
import app.ui.dialog.BaseDialogFragment;

import com.privenex.common.widget.WheelButton;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.InsertTableDrawView;
import com.privenex.branovex.common.WheelButtonVertical;
import com.privenex.util.Utils;

import unnamed.EditorMessageHandler;

/**
 * @brief 표 삽입 다이얼로그 프래그먼트
 */
public final class InsertTableDialog extends BaseDialogFragment {

    @Override
    public final int getLayoutRes() { return ResourceIds.layout.insert_table_dialog_fragment; }

    @Override
    public final int getDefaultTitleRes() { return ResourceIds.string.dm_table_insert; }

    /**
     * Read from the "replace" argument in onCreate and returned unchanged in the result bundle. It
     * is false when there are no arguments.
     */
    public boolean replace;

    // 하위 뷰
    public InsertTableDrawView drawView;
    public WheelButtonVertical rowsButton;
    public WheelButton columnsButton;

    // 현재 선택된 행/열 값
    public int selectedRows = 2;
    public int selectedColumns = 2;

    /**
     * Messages posted to this handler are delivered on the main thread, so they can touch the
     * views.
     */
    public final EditorMessageHandler handler = new EditorMessageHandler(this, Looper.getMainLooper(), 11);

    // 행/열 선택 메시지 값
    public final int MSG_COLUMNS_CHANGED = 1;
    public final int MSG_ROWS_CHANGED = 2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        replace = args != null && args.getBoolean("replace", false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        drawView = rootView != null ? rootView.findViewById(ResourceIds.id.insert_table_draw_view) : null;
        columnsButton = rootView != null ? rootView.findViewById(ResourceIds.id.insert_table_cols) : null;
        rowsButton = rootView != null ? rootView.findViewById(ResourceIds.id.insert_table_rows) : null;

        return rootView;
    }

    // 선택한 행/열을 "insert_table" 결과로 전달
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Row and column are read from the wheel buttons, not from selectedRows or
        // selectedColumns; a missing wheel sends 0. The bundle goes to whatever is listening for
        // "insert_table" on the parent fragment manager.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Bundle result = new Bundle();
        result.putInt("row", rowsButton != null ? rowsButton.getIntData() : 0);
        result.putInt("column", columnsButton != null ? columnsButton.getIntData() : 0);
        result.putBoolean("replace", replace);
        parentFragmentManager.setFragmentResult("insert_table", result);
        dismiss();
        return true;
    }

    @Override
    public final void onUiModeChanged() {
        // Rereads the theme-dependent background color and refreshes the wheel images so a UI mode
        // switch shows in the open dialog.
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int bgColor = context.getColor(ResourceIds.color.table_internal_bg);
            if(drawView != null) drawView.setBackgroundColor(bgColor);
        }

        if (columnsButton != null) columnsButton.refreshButtonImages();
        if (rowsButton != null) rowsButton.updateImages();
    }

    @Override
    public final void setupViews() {
        if(drawView != null) drawView.setStyleType(styleType);

        // Starts the drawing at 2 by 2, matching the initial selectedRows and selectedColumns.
        if(drawView != null) drawView.updateSelection(2, 2, false);

        if(drawView != null) drawView.setOnTableChangeListener(new TableSelectionListener(this));

        if(drawView != null) drawView.setOnTouchListener(new FocusOnTouchListener(1));

        // ─── WheelButton (열 선택) 설정 ───
        if (columnsButton != null) columnsButton.setupWheel(getActivity(), 2, 0);
        if (columnsButton != null) columnsButton.setButtonWidth(Utils.dipToPixel(getActivity(), 48.0F));
        if (columnsButton != null) columnsButton.setStyleType(styleType);
        // The columns wheel is given 1 and maxColumns (20), and the rows wheel below gets 1 and
        // maxRows (30). Each wheel uses its own message tag so handler can tell which one changed.
        if (columnsButton != null) columnsButton.setRange(1, maxColumns, 21, 1, 2);
        if (columnsButton != null) columnsButton.setHandler2(handler, MSG_COLUMNS_CHANGED);
        if (columnsButton != null) columnsButton.clearGallery();

        // ─── WheelButtonVertical (행 선택) 설정 ───
        if (rowsButton != null) rowsButton.initViews(getActivity(), 2);
        if (rowsButton != null) rowsButton.setStyleType(styleType);
        if (rowsButton != null) rowsButton.setIntRange(1, maxRows, 31, 1, 2);
        if (rowsButton != null) rowsButton.setMessageHandler(handler, MSG_ROWS_CHANGED);
    }

    /**
     * Although declared after setupViews, these are final instance fields set when the dialog is
     * constructed, so they hold 20 and 30 before setupViews reads them.
     */
    public final int maxColumns = 20;
    public final int maxRows = 30;
}
