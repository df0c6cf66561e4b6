/*
 * Plain holder for a thumbnail bitmap with visible and selected flags; the int constructor ignores
 * its argument.
 */
package unnamed;

import android.graphics.Bitmap;

public class ThumbnailItem {
    public Bitmap icon;
    public boolean visible;
    public boolean selected;

    public ThumbnailItem() {
        this.selected = false;
    }

    public ThumbnailItem(int i) {
    }

}
