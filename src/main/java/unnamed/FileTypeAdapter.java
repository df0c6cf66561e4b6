/*
 * Backs a RecyclerView list of file-type names. Each row gets its label, a click listener built
 * from its position, and its text colour and background, which are taken from the host's fragment
 * on every bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

import ui.DrawableUtils;

public final class FileTypeAdapter extends RecyclerView.Adapter {
    public final ArrayList typeNames;
    public final AnchoredPopupPresenter host;

    public FileTypeAdapter(AnchoredPopupPresenter host, ArrayList typeNames) {
        this.host = host;
        this.typeNames = typeNames;
    }

    @Override
    public int getItemCount() {
        return typeNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileTypeViewHolder fileTypeViewHolder = (FileTypeViewHolder) holder;
        // The list is raw-typed, so every entry must be a String or this cast fails.
        String type = (String) typeNames.get(position);

        fileTypeViewHolder.typeLabel.setText(type);

        // The listener receives the position at bind time together with this adapter. If the list
        // changes without the rows being rebound, a click reports a stale position.
        fileTypeViewHolder.itemView.setOnClickListener(new ActionClickListener(position, 0, this));
        // Colour and background are set again on every bind, so recycled rows never keep another
        // row's styling.
        int textColor = this.host.fragment.getColor(ResourceIds.color.common_popover_text);

        fileTypeViewHolder.typeLabel.setTextColor(textColor);

        Drawable textBackground = DrawableUtils.getDrawable(ResourceIds.drawable.file_type_selector_color, host.fragment);
        fileTypeViewHolder.typeLabel.setBackground(textBackground);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context itemContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(itemContext);
        // Passing false for attachToRoot returns the item view without attaching it, because
        // RecyclerView attaches rows itself.
        View itemView = inflater.inflate(ResourceIds.layout.save_as_type_item, parent, false);

        FileTypeViewHolder fileTypeViewHolder =
                new FileTypeViewHolder(itemView);

        return fileTypeViewHolder;
    }
}
