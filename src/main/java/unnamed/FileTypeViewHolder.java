/*
 * Holds one list row and caches its type TextView, found once at creation so binding can skip the
 * id lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public final class FileTypeViewHolder extends RecyclerView.ViewHolder {
    public final TextView typeLabel;

    public FileTypeViewHolder(View itemView) {
        super(itemView);
        typeLabel = (TextView) itemView.findViewById(ResourceIds.id.type);
    }
}
