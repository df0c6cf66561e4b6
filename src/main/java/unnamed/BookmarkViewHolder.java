/*
 * A swipeable bookmark row: bind shows a StateHolder's text with list colors, the left swipe
 * button is hidden, and the right side gets the delete icon and a colored background. Both swipe
 * handlers work on the adapter's BookmarkDialogFragment. Each first closes any open swipe on the
 * fragment's recycler view. setLeftIconRes asks the engine to delete the bookmark by its text and
 * then reloads the list. setRightIconRes hides the keyboard, posts the chosen bookmark name as a
 * "bookmark" fragment result and dismisses the dialog.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkDialogFragment;
import app.common.Bundles;
import com.privenex.branovex.R;

public final class BookmarkViewHolder extends ButtonListViewHolder {
    public final CommonSelectListAdapter adapter;
    public final TextView nameView;

    public BookmarkViewHolder(CommonSelectListAdapter adapter, View view) {
        // R.id.bookmark_main goes to ButtonListViewHolder, which provides the clickableView that
        // bind colors.
        super(R.id.bookmark_main, view);
        this.adapter = adapter;
        View nameChild = view.findViewById(R.id.common_select_list_name);
        // checkNotNullExpressionValue throws a NullPointerException right here if the row layout
        // has no common_select_list_name child, rather than failing later in bind.
        Intrinsics.checkNotNullExpressionValue(nameChild, "itemView.findViewById(R.\u2026.common_select_list_name)");
        this.nameView = (TextView) nameChild;
    }

    @Override
    public final int getLeftBackgroundColor() {
        // No left background is needed because isLeftHidden always reports the left side as
        // hidden.
        return 0;
    }

    @Override
    public final void onItemClick(int position) {
    }

    @Override
    public final void bind(Object value) {
        super.bind(value);
        // The value must be a StateHolder, or the cast throws ClassCastException.
        StateHolder item = (StateHolder) value;
        TextView nameView = this.nameView;
        nameView.setText(item.text);
        Context context = this.adapter.context;
        // With no adapter context, neither color is set, so a recycled row keeps whatever colors
        // it had before.
        if (context != null) {
            nameView.setTextColor(context.getColor(R.color.cm_list_text));
        }
        Context ctx = this.adapter.context;
        if (ctx != null) {
            int backgroundColor = ctx.getColor(R.color.sdk_activity_bg);
            this.clickableView.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public final int getLeftIconRes() {
        return 0;
    }

    @Override
    public final void setLeftIconRes(int position) {
        // mBookmarkDialogFragment is dereferenced with no null check, so the adapter must hold it
        // before any swipe action runs.
        BookmarkDialogFragment listener = this.adapter.mBookmarkDialogFragment;
        SwipeActionCallback selectionHelper = listener.selectionHelper;
        if (selectionHelper != null) {
            RecyclerView bookmarkRecyclerView = listener.bookmarkRecyclerView;
            if (bookmarkRecyclerView != null) {
                selectionHelper.resetVisibleItem(bookmarkRecyclerView);
            }
        }
        // Deletes the bookmark at this position and reloads the list.
        if (!listener.bookmarks.isEmpty()) {
            // The bookmark is looked up by position and sent to the engine by its text with code
            // 2. The list is then cleared and rebuilt by loadBookmarks, and updateVisibility runs
            // against the new contents.
            listener.getEvInterface().IBookmarkEditor(2, listener.bookmarks.get(position).text);
            listener.bookmarks.clear();
            listener.loadBookmarks();
            listener.updateVisibility();
        }
        // The adapter is notified even when the list was already empty and nothing was deleted.
        RecyclerView.Adapter bookmarkAdapter = listener.bookmarkAdapter;
        if (bookmarkAdapter != null) {
            bookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getRightBackgroundColor() {
        Context context = this.adapter.context;
        if (context != null) {
            return context.getColor(R.color.swipe_left_button_bg);
        }
        // Falls back to 0 when the adapter has no context.
        return 0;
    }

    @Override
    public final void setRightIconRes(int position) {
        BookmarkDialogFragment listener = this.adapter.mBookmarkDialogFragment;
        SwipeActionCallback helper = listener.selectionHelper;
        if (helper != null) {
            RecyclerView recycler = listener.bookmarkRecyclerView;
            if (recycler != null) {
                helper.resetVisibleItem(recycler);
            }
        }
        FragmentActivity activity = listener.getActivity();
        View editText = listener.bookmarkEditText;
        // A null window token is passed when the fragment has no edit text view.
        KeyboardUtils.hideKeyboard(activity, editText != null ? editText.getWindowToken() : null);
        // position must index into bookmarks, or get throws IndexOutOfBoundsException before any
        // result is posted.
        Object bookmark = listener.bookmarks.get(position);
        Intrinsics.checkNotNullExpressionValue(bookmark, "mSrcListItem[position]");
        StateHolder item = (StateHolder) bookmark;
        // The result bundle is built by Bundles.ofInt from 1 and the key "bookmark_mode", then
        // gets the name under "bookmark_name". It goes to the parent fragment manager under the
        // key "bookmark" before the dialog dismisses itself.
        Bundle bundle = Bundles.ofInt(1, "bookmark_mode");
        bundle.putString("bookmark_name", item.text);
        listener.getParentFragmentManager().setFragmentResult("bookmark", bundle);
        listener.dismiss();
    }

    @Override
    public final int getRightIconRes() {
        return R.drawable.p7_ico_delete;
    }

    @Override
    public final boolean isLeftHidden() {
        return true;
    }
}
