/*
 * A RecyclerView adapter that shows each element of a list in the common_select_list layout and
 * hands each row its item through BookmarkViewHolder.bind. onCreateViewHolder stores the parent's
 * context in the public context field and lays out the row's buttons before it builds the holder,
 * so context stays null until the first row is created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkDialogFragment;
import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

public final class CommonSelectListAdapter extends ButtonLayoutViewHolder {
    public Context context;
    /**
     * The caller's list is kept, not copied, and getItemCount reads its size on each call.
     */
    public final ArrayList mArrayList;
    public final BookmarkDialogFragment mBookmarkDialogFragment;

    public CommonSelectListAdapter(ArrayList arrayList, BookmarkDialogFragment bookmarkDialogFragment) {
        super();
        this.mArrayList = arrayList;
        this.mBookmarkDialogFragment = bookmarkDialogFragment;
    }

    @Override
    public final int getItemCount() {
        return this.mArrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates BookmarkViewHolder
        // instances.
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        Object item = this.mArrayList.get(position);
        bookmarkViewHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View viewInflate = LayoutInflater.from(context).inflate(ResourceIds.layout.common_select_list, parent, false);
        measureButtons(1, viewInflate);
        return new BookmarkViewHolder(this, viewInflate);
    }
}
