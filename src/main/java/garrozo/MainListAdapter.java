/*
 * Binds an array of function names to list rows, one row per element, for the function popup's
 * recycler view. onCreateViewHolder inflates a row and wraps it in a MainItemHolder, and
 * onBindViewHolder fills it by position.
 */
package garrozo;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import unnamed.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class MainListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds the MainListListener given to the constructor, typed as Object.
     */
    public final Object listener;
    public String[] functionNames;

    public MainListAdapter(Context context, String[] functionNames, MainListListener listener) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.functionNames = functionNames;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainItemHolder mainItemHolder = (MainItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(mainItemHolder, "holder");
        // The position comes from the RecyclerView and stays below getItemCount, which is the
        // array length.
        String functionName = this.functionNames[position];
        Intrinsics.checkNotNullParameter(functionName, "text");
        mainItemHolder.titleView.setText(functionName);
        // A new click listener carrying this row's position and the adapter is set on each bind,
        // so a recycled row never keeps an old position.
        mainItemHolder.itemView.setOnClickListener(new ActionClickListener(position, 3, this));
        TextView textView = mainItemHolder.titleView;
        // Background and text colour are reapplied on every bind because holders are reused across
        // positions.
        textView.setBackground(DrawableUtils.getDrawable(R.drawable.sheet_list_selector_bg, this.context));
        textView.setTextColor(this.context.getColor(R.color.cm_list_text));
    }

    @Override
    public final int getItemCount() {
        return this.functionNames.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sheet_function_main_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026list_item, parent, false)");
        return new MainItemHolder(inflate);
    }
}
