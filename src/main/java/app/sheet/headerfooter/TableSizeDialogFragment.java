/*
 * A dialog with a column wheel, a row wheel and a preview drawing. onCreateView finds the three
 * views, and setupViews starts them at cols and rows and ties the wheels to handler. A menu click
 * sends the wheel values to the parent and closes the dialog. Any of the three views can be null,
 * so each use checks for that.
 */
package app.sheet.headerfooter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.ui.dialog.BaseDialogFragment;

import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.SlideFrameDistributeDrawView;
import com.privenex.branovex.common.WheelButtonVertical;
import com.privenex.common.widget.WheelButton;
import com.privenex.util.Utils;

import unnamed.EditorMessageHandler;

/**
 * Asks how many rows and columns the selected slide frames are laid out in. The choice goes back
 * to the parent as "row" and "column" under "slide_frame_distribute".
 */
public final class TableSizeDialogFragment extends BaseDialogFragment {

    @Override
    public final int getLayoutRes() { return ResourceIds.layout.table_size_dialog_fragment; }

    @Override
    public final int getDefaultTitleRes() { return ResourceIds.string.dm_slide_frame_distribute; }

    public SlideFrameDistributeDrawView drawView;
    public WheelButton columnWheel;
    public WheelButtonVertical rowWheel;

    /**
     * These are the starting values: the preview and both wheels begin at 2 by 2, and a click
     * falls back to them when a wheel is missing.
     */
    public int cols = 2;
    public int rows = 2;

    /**
     * Message codes of the wheels, read by EditorMessageHandler (kind 3): defaultRows comes from
     * the column wheel, defaultCols from the row wheel.
     */
    public final int defaultRows = 1;
    public final int defaultCols = 2;

    public final EditorMessageHandler handler = new EditorMessageHandler(this, Looper.getMainLooper(), 3);

    /**
     * This is the upper bound of both wheels; the range calls also pass this value plus one (11).
     */
    private static final int MAX_COLUMNS = 10;
    private static final int MAX_ROWS = 10;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A null rootView leaves all three views null, and every later use checks for that.
        drawView = rootView != null ? rootView.findViewById(ResourceIds.id.table_size_draw_view) : null;
        columnWheel = rootView != null ? rootView.findViewById(ResourceIds.id.table_size_cols) : null;
        rowWheel = rootView != null ? rootView.findViewById(ResourceIds.id.table_size_rows) : null;
        return rootView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Bundle result = new Bundle();
        // The wheels hold the chosen values; without a wheel, the fields rows and cols are sent
        // instead (2 and 2 at first).
        result.putInt("row", rowWheel != null ? rowWheel.getIntData() : rows);
        result.putInt("column", columnWheel != null ? columnWheel.getIntData() : cols);
        // A listener the parent registered for this key receives the bundle; dismiss comes after,
        // so the dialog closes only once the result is set.
        parentFragmentManager.setFragmentResult("slide_frame_distribute", result);
        dismiss();
        return true;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null && drawView != null)
            drawView.setBackgroundColor(context.getColor(ResourceIds.color.table_size_background));
        if (columnWheel != null) columnWheel.refreshButtonImages();
        if (rowWheel != null) rowWheel.updateImages();
    }

    @Override
    public final void setupViews() {
        // The preview takes columns before rows.
        if (drawView != null) drawView.updateSelection(cols, rows, false);

        if (columnWheel != null) {
            columnWheel.setupWheel(getActivity(), cols, 0);
            // The button width is 48 dp, converted to pixels for this device's density.
            columnWheel.setButtonWidth(Utils.dipToPixel(getActivity(), 48.0F));
            columnWheel.setStyleType(styleType);
            columnWheel.setRange(1, MAX_COLUMNS, MAX_COLUMNS + 1, 1, cols);
            columnWheel.setHandler2(handler, defaultRows);
            columnWheel.clearGallery();
        }
        if (rowWheel != null) {
            rowWheel.initViews(getActivity(), rows);
            rowWheel.setStyleType(styleType);
            rowWheel.setIntRange(1, MAX_ROWS, MAX_ROWS + 1, 1, rows);
            rowWheel.setMessageHandler(handler, defaultCols);
        }
    }
}
