/*
 * Handles the confirm click of a bookmark rename dialog. It hides the soft keyboard, then copies
 * the edited text into the bookmark item's szTitle and passes the item to the engine through
 * IPDFBmkCmd. Last, it writes the same title into the adapter entry at the stored position and
 * redraws that one row. The fragment, edit field, item and position are fixed at construction. The
 * position must still index the adapter's list when the click arrives, or list.get throws
 * IndexOutOfBoundsException.
 */
package app.bookmark;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.EV;
import com.privenex.branovex.common.ClearEditText;

import java.util.List;

import unnamed.BookmarkAdapter;
import unnamed.KeyboardUtils;
import unnamed.PdfBookmarkEntry;

public final class BookmarkRenameListener implements DialogInterface.OnClickListener {
    public final BookmarkFragment bookmarkDialog;
    public final EV.PDF_BOOKMARK_LIST_ITEM bookmarkItem;
    public final int position;
    public final ClearEditText titleEditText;

    public BookmarkRenameListener(BookmarkFragment bookmarkFragment, ClearEditText clearEditText, EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item, int position) {
        this.bookmarkDialog = bookmarkFragment;
        this.titleEditText = clearEditText;
        this.bookmarkItem = pdf_bookmark_list_item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BookmarkFragment bookmarkFragment = this.bookmarkDialog;
        // checkNotNullParameter throws if the captured fragment is null, before any work is done.
        Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
        ClearEditText clearEditText = this.titleEditText;
        Intrinsics.checkNotNullParameter(clearEditText, "$editText");
        // The keyboard is hidden first, so it closes even when a later step throws.
        KeyboardUtils.hideKeyboard(bookmarkFragment.getContext(), clearEditText.getWindowToken());
        EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item = this.bookmarkItem;
        if (pdf_bookmark_list_item != null) {
            // String.valueOf on a null Editable gives the four-letter text "null", not a null
            // title.
            pdf_bookmark_list_item.szTitle = String.valueOf(clearEditText.getText());
        }
        // With no item, the handle passed is 0L.
        long itemHandle = pdf_bookmark_list_item != null ? pdf_bookmark_list_item.item : 0L;
        // The engine call happens before the list update, so it still runs when the recycler view
        // or adapter is absent.
        bookmarkFragment.getEvInterface().IPDFBmkCmd(3, itemHandle, pdf_bookmark_list_item, 0L);
        RecyclerView recyclerView = bookmarkFragment.getBookmarkRecyclerView();
        String newTitle = null;
        // A missing view or adapter skips the list update. An adapter of any other class throws
        // ClassCastException here.
        BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) (recyclerView != null ? recyclerView.getAdapter() : null);
        if (bookmarkAdapter != null) {
            if (pdf_bookmark_list_item != null) {
                newTitle = pdf_bookmark_list_item.szTitle;
            }
            List list = bookmarkAdapter.getItems2();
            int index = this.position;
            // The entry at this index is changed in place. It is not replaced by a new object.
            PdfBookmarkEntry pdfBookmarkEntry = (PdfBookmarkEntry) list.get(index);
            // With a null item, newTitle stays null. The entry keeps its title, but its own
            // bookmarkItem's szTitle is set to null.
            if (newTitle != null) {
                pdfBookmarkEntry.getClass();
                pdfBookmarkEntry.title = newTitle;
            }
            EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item2 = pdfBookmarkEntry.bookmarkItem;
            if (pdf_bookmark_list_item2 != null) {
                pdf_bookmark_list_item2.szTitle = newTitle;
            }
            // Removing and re-adding the same entry at the same index keeps the list's size and
            // order unchanged.
            list.remove(index);
            list.add(index, pdfBookmarkEntry);
            // Only the row at this index is redrawn; other rows keep their bound views.
            bookmarkAdapter.notifyItemChanged(index);
        }
    }
}
