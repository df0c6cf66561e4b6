/*
 * Shows a fixed string array as popup list rows using the `inline_popup_list_item` layout, and
 * marks the row at `selectedIndex` as selected. Each `TextViewHolder` also gets the owning
 * `InlinePopupListWindow`. The items and the selection are fixed at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

public final class PopupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final InlinePopupListWindow popupWindow;
    public final String items[];
    /**
     * An index outside the array, such as -1, leaves every row unselected.
     */
    public final int selectedIndex;

    public PopupListAdapter(InlinePopupListWindow window, String as[], int i)
    {
        popupWindow = window;
        items = as;
        selectedIndex = i;
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        TextViewHolder textviewholder = (TextViewHolder)viewholder;
        String s = items[i];
        boolean flag;
        // Every row's selected state is set on bind, so a recycled view never keeps an old
        // highlight.
        if(selectedIndex == i)
            flag = true;
        else
            flag = false;
        textviewholder.itemView.setSelected(flag);
        textviewholder.textView.setText(s);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.inline_popup_list_item, viewgroup, false);
        return new TextViewHolder(popupWindow, view);
    }
}
