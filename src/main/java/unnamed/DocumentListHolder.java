/*
 * Holds a raw document list and a static slot for one shared holder.
 */
package unnamed;

import java.util.List;

public final class DocumentListHolder {
    public List documentList;
    public static DocumentListHolder instance;
}
