package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;
import java.util.List;

import app.selection.SelectionClickListener;

import unnamed.ViewAllImagesItem;

/**
 * Grid of the built-in images of ViewAllImagesFragment: each cell shows the image and its check
 * box; a click toggles the check while the fragment is not busy saving (selectionMode).
 */
public final class ImagesAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public final FragmentPermissionCallback fragmentHolder;
    public List items = new ArrayList();
    /** True while the fragment saves or shares: clicks then change nothing. */
    public boolean selectionMode;

    public ImagesAdapter(FragmentPermissionCallback fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    public final ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (Object item : items) {
            if (((ViewAllImagesItem) item).isCheck) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_images_item, parent, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ViewAllImagesItem item = (ViewAllImagesItem) items.get(position);
        if (holder.imageView != null) {
            holder.imageView.setImageBitmap(item.bitmap);
        }
        if (holder.checkBox != null) {
            holder.checkBox.setChecked(item.isCheck);
        }
        holder.rootView.setOnClickListener(new SelectionClickListener(this, holder, item, 3));
    }
}
