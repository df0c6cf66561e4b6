package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.branovex.R;
import androidx.fragment.app.Fragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * The toolbar that pops up over a table: insert a row above or below, a column left or right,
 * delete the row or the column. Button ids are 1 to 6 in that order.
 */
public class TouchTableMenu extends PopupWindow {

    private static final int[] LABELS = {
            R.string.table_insert_row_above, R.string.table_insert_row_below,
            R.string.table_insert_column_left, R.string.table_insert_column_right,
            R.string.table_delete_row, R.string.table_delete_column };

    public final Fragment editorFragment;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Run by the handler after a delay; made once so that removeCallbacks finds it. */
    public Runnable delayedTask;
    /** Whether onShow recomputes which buttons show. */
    public boolean updateOnShow = true;
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;
    public View quaternaryView;

    public TouchTableMenu(Fragment editorFragment) {
        super(editorFragment.requireContext());
        this.editorFragment = editorFragment;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        refreshLayout();
    }

    /** Builds the buttons again, so they take the current theme's colours. */
    public void refreshLayout() {
        Context context = editorFragment.requireContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundResource(R.drawable.table_menu_background);
        View[] buttons = new View[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            TextView button = new TextView(context);
            button.setId(i + 1);
            button.setText(LABELS[i]);
            button.setTextColor(context.getColor(R.color.table_menu_text));
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> onActionSelected(v.getId()));
            bar.addView(button);
            buttons[i] = button;
        }
        primaryView = buttons[0];
        secondaryView = buttons[1];
        tertiaryView = buttons[2];
        quaternaryView = buttons[3];
        setContentView(bar);
    }

    /** Runs the table edit of the button with this id, then closes the menu. */
    public void onActionSelected(int viewId) {
        EvInterface evInterface = EvInterface.getInterface();
        EV.TABLE_INFO info = evInterface.EV().getTableInfo();
        evInterface.IGetTableInfo(info);
        int index = AppUtils.toZeroBased(viewId);
        switch (index) {
            case 0:
                evInterface.IInsertTableRowCol(info.nID, 2);
                break;
            case 1:
                evInterface.IInsertTableRowCol(info.nID, 3);
                break;
            case 2:
                evInterface.IInsertTableRowCol(info.nID, 0);
                break;
            case 3:
                evInterface.IInsertTableRowCol(info.nID, 1);
                break;
            case 4:
                evInterface.IDeleteTableRowCol(info.nID, 0);
                break;
            case 5:
                evInterface.IDeleteTableRowCol(info.nID, 1);
                break;
        }
        dismiss();
    }

    /** Called just before the menu shows. */
    public void onShow() {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        onShow();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (delayedTask != null)
            handler.removeCallbacks(delayedTask);
        super.dismiss();
    }
}
