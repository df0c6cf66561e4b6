package unnamed;

/**
 * Callback receiving the new sort order as a string.
 */
public interface OnSortDirectionChangeListener {
    void onSortDirectionChanged(String sortOrder);
}
