/*
 * Shows a list of strings as selectable rows, one SelectItemViewHolder each, with a check mark on
 * the row at selectedPosition. The holder changes selectedPosition on a tap and calls back into
 * fragment. The constructor does not set fragment, so it must be assigned from outside; until then
 * clicks only move the check mark. selectedPosition starts at 0, so the first row is marked before
 * any tap.
 */
package app.hyperlink;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;

import ui.DrawableUtils;

public final class SelectListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public HyperlinkDialog fragment;
    public final ArrayList items;
    /**
     * Row that carries the check mark; SelectItemViewHolder sets it on each click.
     */
    public int selectedPosition;

    /**
     * Keeps the given list itself, so rows follow later changes to it once the adapter is
     * notified.
     */
    public SelectListAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.activity = fragmentActivity;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        // A null list shows no rows.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int doneIcon;
        SelectItemViewHolder selectItemViewHolder = (SelectItemViewHolder) holder;
        ArrayList arrayList = this.items;
        String title = arrayList != null ? (String) arrayList.get(position) : null;
        TextView textView = selectItemViewHolder.titleText;
        textView.setText(title);
        SelectListAdapter selectListAdapter = selectItemViewHolder.adapter;
        // Colors and icons are applied only when an activity is present; without one the button
        // icons are set to null.
        if (selectListAdapter.activity != null) {
            textView.setTextColor(selectListAdapter.activity.getColor(R.color.cm_list_text));
        }
        if (selectListAdapter.activity != null) {
            selectItemViewHolder.itemLayout.setBackgroundColor(selectListAdapter.activity.getColor(R.color.sdk_activity_bg));
        }
        ImageButton imageButton = selectItemViewHolder.leftButton;
        if (selectListAdapter.activity != null) {
            imageButton.setBackgroundColor(selectListAdapter.activity.getColor(R.color.swipe_left_button_bg));
        }
        imageButton.setImageDrawable(selectListAdapter.activity != null ? DrawableUtils.getDrawable(R.drawable.p7_ico_edit_text, selectListAdapter.activity) : null);
        ImageButton imageButton2 = selectItemViewHolder.rightButton;
        if (selectListAdapter.activity != null) {
            imageButton2.setBackgroundColor(selectListAdapter.activity.getColor(R.color.swipe_right_button_bg));
        }
        imageButton2.setImageDrawable(selectListAdapter.activity != null ? DrawableUtils.getDrawable(R.drawable.p7_ico_delete_white, selectListAdapter.activity) : null);
        // Only the selected row shows the check mark.
        if (position == this.selectedPosition) {
            doneIcon = R.drawable.p7_ico_done_gray;
        } else {
            doneIcon = 0;
        }
        // The done icon sits on the right of the title text; 0 removes any icon left on this
        // recycled view from an earlier bind.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, doneIcon, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(this.activity);
        View viewInflate = layoutInflaterFrom.inflate(R.layout.common_select_list, viewGroup, false);
        // The button layout stays hidden, though onBindViewHolder still styles the
        // left and right buttons.
        viewInflate.findViewById(R.id.button_layout).setVisibility(View.GONE);
        return new SelectItemViewHolder(this, viewInflate);
    }
}
