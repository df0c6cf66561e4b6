/*
 * View holder for one grid cell in the image list. It keeps the owning adapter and the item's
 * root, image and checkbox views. The child views are looked up once here, so binding does not
 * search the layout again; each is null if its id is absent.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
   public final ImagesAdapter adapter;
   public final View rootView;
   public final ImageView imageView;
   public final AppCompatCheckBox checkBox;

   public ImageViewHolder(ImagesAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      rootView = itemView;
      imageView = (ImageView)itemView.findViewById(R.id.all_images_item_image_view);
      checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.all_images_item_checkbox);
   }
}
