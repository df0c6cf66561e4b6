/*
 * Shows the entries of `items` (`ItemInfo` objects) as RecyclerView rows, each with an icon and a
 * name text from the `internal_file_browser_item` layout held in a `FolderViewHolder`.
 * `onCreateViewHolder` captures the parent's context, and `onBindViewHolder` later uses it to
 * apply the dialog text color and activity background color. Callers fill the raw `items` list and
 * must notify the adapter themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;

public final class FileBrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Handed to no one here; the holder gets the whole adapter and can read it from there.
     */
    public ViewActionListener listener = null;
    public Context context;
    public final ArrayList items = new ArrayList();

    /**
     * The id is just the position, so an id follows the slot and not the item when the list
     * changes.
     */
    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        FolderViewHolder holder = (FolderViewHolder)viewholder;
        ItemInfo iteminfo = (ItemInfo)items.get(i);
        // The item's `count` field is passed as the drawable resource id, and its `path` field as
        // the shown text.
        holder.iconView.setImageResource(iteminfo.count);
        String s = iteminfo.path;
        TextView textview = holder.nameView;
        textview.setText(s);
        // Colors are set only after `onCreateViewHolder` has stored a context.
        if(context != null)
        {
            textview.setTextColor(context.getColor(R.color.fm_dialog_edit_text));
            holder.itemView.setBackgroundColor(context.getColor(R.color.sdk_activity_bg));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        context = viewgroup.getContext();
        return new FolderViewHolder(this, LayoutInflater.from(context).inflate(R.layout.internal_file_browser_item, viewgroup, false));
    }
}
