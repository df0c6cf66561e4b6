/*
 * Pairs an engine PDF bookmark item with its title as a ListState entry.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class PdfBookmarkEntry extends ListState {

    public EV.PDF_BOOKMARK_LIST_ITEM bookmarkItem;
    public String title;
}
