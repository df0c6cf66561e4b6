/*
 * RecyclerView adapter that shows pairs of strings, a title and its content, from two parallel
 * lists. onCreateViewHolder inflates each row, finds its two TextViews and stores them in a
 * FileInfoViewHolder; onBindViewHolder fills them by position and colors them using the Context
 * captured during creation.
 */
package fileinfo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;

public final class FileInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder; while it is null, onBindViewHolder sets the
     * text but leaves the colors as they are.
     */
    public Context context;
    /**
     * Both lists must hold CharSequence values and be equally long: the count comes from titles
     * alone, so a shorter content list makes binding throw IndexOutOfBoundsException.
     */
    public final ArrayList mTitleItems;
    public final ArrayList mContentItems;

    public FileInfoAdapter(ArrayList arrayList, ArrayList contentItems) {
        Intrinsics.checkNotNullParameter(arrayList, "mTitleItems");
        Intrinsics.checkNotNullParameter(contentItems, "mContentItems");
        this.mTitleItems = arrayList;
        this.mContentItems = contentItems;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.mTitleItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a FileInfoViewHolder.
        FileInfoViewHolder holder = (FileInfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView titleView = holder.titleView;
        titleView.setText((CharSequence) this.mTitleItems.get(i));
        TextView contentView = holder.contentView;
        contentView.setText((CharSequence) this.mContentItems.get(i));
        Context context = this.context;
        if (context != null) {
            titleView.setTextColor(context.getColor(R.color.file_information_title_text));
        }
        Context context2 = this.context;
        if (context2 != null) {
            contentView.setTextColor(context2.getColor(R.color.file_information_content_text));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_info_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        FileInfoViewHolder fileInfoViewHolder = new FileInfoViewHolder(inflate);
        View viewFindViewById = inflate.findViewById(R.id.file_info_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.file_info_title)");
        // The holder's fields are filled here, after construction, since its constructor sets
        // neither.
        TextView titleView = fileInfoViewHolder.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = inflate.findViewById(R.id.file_info_content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.file_info_content)");
        TextView contentView = fileInfoViewHolder.contentView = (TextView) viewFindViewById2;
        // Both TextViews are marked selected once per row when it is created, not on each bind.
        titleView.setSelected(true);
        contentView.setSelected(true);
        return fileInfoViewHolder;
    }
}
