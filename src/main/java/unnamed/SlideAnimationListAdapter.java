/*
 * A RecyclerView adapter that lists AnimationIconResolver entries from its items list in the
 * slide_animation_list_item layout. onCreateViewHolder inflates a row and stores its five child
 * views in a FileItemViewHolder. onBindViewHolder fills them from the item: its level as the
 * number, its icon and label resources, a visible move arrow, and a selected state when the item's
 * index equals AnimationManager's currentEffectId. Nothing here fills items; the list is public so
 * callers can fill it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

public final class SlideAnimationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list that getItem casts to AnimationIconResolver, so any other element type
     * throws ClassCastException on read.
     */
    public final ArrayList items = new ArrayList<>();
    public final Context context;

    public SlideAnimationListAdapter(Context context) {
        this.context = context;
    }

    public final AnimationIconResolver getItem(int position) {
        // The bounds check makes onBindViewHolder get null for an out-of-range position instead of
        // an exception, and the row is then left unchanged.
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return (AnimationIconResolver) this.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or moved before it.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItemViewHolder fileItemViewHolder = (FileItemViewHolder) holder;
        AnimationIconResolver item = getItem(position);
        if (item != null) {
            fileItemViewHolder.titleView.setText(String.valueOf(item.level));
            // Marks as selected the row whose index matches AnimationManager's current effect id.
            fileItemViewHolder.container.setSelected(AnimationManager.getInstance().currentEffectId == item.index);
            fileItemViewHolder.iconView.setImageResource(item.iconResId);
            // labelResId must be a string resource id, because it goes to getString.
            fileItemViewHolder.subtitleView.setText(this.context.getString(item.labelResId));
            fileItemViewHolder.arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        View childAt = ((LayoutInflater) this.context.getSystemService("layout_inflater"))
                .inflate(ResourceIds.layout.slide_animation_list_item, parent, false);
        FileItemViewHolder fileItemViewHolder = new FileItemViewHolder(childAt);
        fileItemViewHolder.container = (LinearLayout) childAt.findViewById(ResourceIds.id.slide_animation_list_item);
        fileItemViewHolder.titleView = (TextView) childAt.findViewById(ResourceIds.id.slide_animation_list_number);
        fileItemViewHolder.iconView = (ImageView) childAt.findViewById(ResourceIds.id.slide_animation_list_ico);
        fileItemViewHolder.subtitleView = (TextView) childAt.findViewById(ResourceIds.id.slide_animation_list_name);
        fileItemViewHolder.arrowView = (ImageView) childAt.findViewById(ResourceIds.id.slide_animation_list_move);
        return fileItemViewHolder;
    }
}
