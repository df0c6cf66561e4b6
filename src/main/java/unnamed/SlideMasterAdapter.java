/*
 * Adapts a list of TableCellRange items into image tiles: onCreateViewHolder inflates the slide
 * master item layout and records the parent's Context, and onBindViewHolder shows each item's icon
 * with a selector background and a click listener. Other code reads the items list directly as
 * well, such as the thumbnail branch of EditorMessageHandler, which indexes it by layout number.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.branovex.ResourceIds;

import app.office.events.OfficeEventAdapter;
import app.graphics.DrawableUtils;
import app.selection.SelectionClickListener;

import java.util.ArrayList;

/**
 * A RecyclerView adapter for a list of slide master items.
 *
 * @see SlideMasterViewHolder
 */
public final class SlideMasterAdapter extends RecyclerView.Adapter {
    /**
     * Set only in onCreateViewHolder, so it is null until the first holder is created, and a bind
     * before then gets no background.
     */
    public Context context;
    public boolean flag;
    public final int layoutResId;
    public PPTMainFragment fragment;
    /**
     * The three-argument constructor keeps the caller's list as given, so the caller's later
     * changes show up in getItemCount and binding.
     */
    public ArrayList<TableCellRange> items;
    public final OfficeEventAdapter clickListener;

    public SlideMasterAdapter(PPTMainFragment fragment) {
        this.fragment = fragment;
        this.layoutResId = ResourceIds.layout.slide_master_item;
        this.items = new ArrayList<>();
        this.clickListener = new OfficeEventAdapter(this);
    }

    /**
     * Runs the one-argument constructor first for the layout id and click listener, then replaces
     * the empty list with the caller's.
     */
    public SlideMasterAdapter(PPTMainFragment fragment, ArrayList<TableCellRange> items, boolean flag) {
        this(fragment);
        this.fragment = fragment;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SlideMasterViewHolder slideMasterViewHolder = (SlideMasterViewHolder) holder;
        TableCellRange slideMasterItem = (TableCellRange) this.items.get(i);
        Context context = this.context;
        OfficeEventAdapter listener = this.clickListener;
        Bitmap bitmap = slideMasterItem.icon;
        ImageView imageView = slideMasterViewHolder.imageView;
        // A null bitmap clears the image, so a recycled holder does not keep the bitmap it
        // showed before.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
        }
        // The background selector is looked up again on every bind; with no Context yet it is set
        // to null.
        imageView.setBackground(context != null ? DrawableUtils.getDrawable(ResourceIds.drawable.ribbon_panel_recycler_item_large_icon_slide_background_selector, context) : null);
        // A new SelectionClickListener is set on every bind, replacing the one left from the
        // holder's previous position.
        imageView.setOnClickListener(new SelectionClickListener(listener, slideMasterViewHolder, slideMasterViewHolder, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        // Overwritten on each new holder with the parent's Context.
        this.context = viewGroup.getContext();
        SlideMasterViewHolder slideMasterViewHolder = new SlideMasterViewHolder(view);
        View image = view.findViewById(ResourceIds.id.slide_master_image);
        slideMasterViewHolder.imageView = (ImageView) image;
        return slideMasterViewHolder;
    }
}
