/*
 * Abstract holder of a list's items, count, selection flag and index.
 */
package unnamed;

import java.util.List;

public abstract class ListState {

    public List items;
    public int count;
    public boolean selected;
    public int index;
}
