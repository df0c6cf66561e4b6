/*
 * Plain mutable holder of item lists, grid size and selected index, with no logic.
 */
package unnamed;

import java.util.ArrayList;

public final class SlideSelectionState {
    public ArrayList items;
    public ArrayList selectedItems;
    public ArrayList pageItems;
    public int columns;
    public int rows;
    public int selectedIndex;
}
