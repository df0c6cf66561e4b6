/*
 * Shows a popup with five quick function buttons above a list of function names read from a string
 * array, and passes the user's pick to a FunctionPopupListener. The constructor inflates the
 * layout, wires each button to onClick, and hands the list to a MainListAdapter with this popup as
 * its MainListListener. Both paths dismiss the popup first. They then forward a number with a
 * flag: false for a button, true for a list entry.
 */
package garrozo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;
import com.privenex.util.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionPopup extends PopupWindow implements View.OnClickListener, MainListListener {
    public final ImageButton sumButton;
    public final MainListAdapter adapter;
    public final Context context;
    /**
     * Set by the owner after construction. While it is null, a pick only dismisses the popup.
     */
    public FunctionPopupListener functionListener;
    public final ImageButton maxButton;
    public final ImageButton minButton;
    public final ImageButton countButton;
    public final ImageButton avgButton;
    public final View divider;
    public final View contentView;

    public FunctionPopup(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "mContext");
        this.context = context2;
        // The width follows the layout, while the height is fixed at 400 dp
        // converted to pixels.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(Utils.dipToPixel(context2, 400.0f));
        setOutsideTouchable(true);
        // Inflated with no parent. Each lookup below checks for a null view and leaves its field
        // null rather than throwing.
        View contentView2 = LayoutInflater.from(context2).inflate(R.layout.sheet_function_main_popup, null);
        this.contentView = contentView2;
        this.sumButton = contentView2 != null ? (ImageButton) contentView2.findViewById(R.id.sheet_function_button_sum) : null;
        View view = this.contentView;
        this.avgButton = view != null ? (ImageButton) view.findViewById(R.id.sheet_function_button_avg) : null;
        View view2 = this.contentView;
        this.countButton = view2 != null ? (ImageButton) view2.findViewById(R.id.sheet_function_button_count) : null;
        View view3 = this.contentView;
        this.maxButton = view3 != null ? (ImageButton) view3.findViewById(R.id.sheet_function_button_max) : null;
        View view4 = this.contentView;
        this.minButton = view4 != null ? (ImageButton) view4.findViewById(R.id.sheet_function_button_min) : null;
        this.divider = view4 != null ? view4.findViewById(R.id.sheet_function_divider) : null;
        View view5 = this.sumButton;
        if (view5 != null) {
            view5.setOnClickListener(this);
        }
        View view6 = this.avgButton;
        if (view6 != null) {
            view6.setOnClickListener(this);
        }
        View view7 = this.countButton;
        if (view7 != null) {
            view7.setOnClickListener(this);
        }
        View view8 = this.maxButton;
        if (view8 != null) {
            view8.setOnClickListener(this);
        }
        View view9 = this.minButton;
        if (view9 != null) {
            view9.setOnClickListener(this);
        }
        View view10 = this.contentView;
        RecyclerView recyclerView = view10 != null ? (RecyclerView) view10.findViewById(R.id.sheet_function_recycler_view) : null;
        String[] stringArray = context2.getResources().getStringArray(R.array.sheet_function_list);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getSt\u2026rray.sheet_function_list)");
        // Passes the names and this popup, as MainListListener, to the adapter. If the layout has
        // no recycler view, the adapter is built but never shown.
        MainListAdapter mainListAdapter = new MainListAdapter(context2, stringArray, this);
        this.adapter = mainListAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(mainListAdapter);
        }
        setContentView(this.contentView);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The button's tag holds the function number.
        int parseInt = Integer.parseInt(view.getTag().toString());
        dismiss();
        FunctionPopupListener functionPopupListener = this.functionListener;
        // Only positive numbers are forwarded, and a tag of 0 or below just closes the popup. For
        // example, tag "2" calls onFunctionSelected(2, false).
        if (functionPopupListener != null && parseInt > 0) {
            functionPopupListener.onFunctionSelected(parseInt, false);
        }
    }

    @Override
    public final void onFunctionSelected(int i) {
        dismiss();
        FunctionPopupListener functionPopupListener = this.functionListener;
        if (functionPopupListener != null) {
            functionPopupListener.onFunctionSelected(i, true);
        }
    }
}
