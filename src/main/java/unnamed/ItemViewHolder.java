/*
 * View holder that adds nothing; construction passes straight through.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder extends ThumbnailViewHolder
{
    public ItemViewHolder(final View parent) {
        super(parent);
    }
}
