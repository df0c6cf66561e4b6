/*
 * Control contract for adding or changing a layout at an index and for reporting thumbnail size.
 */
package unnamed;

public interface LayoutControl extends BaseControl {
    void addLayout(int index, int layout);

    void changeLayout(int index, int layout);

    int getThumbnailHeight();

    int getThumbnailWidth();
}
