/*
 * Enum of two table indicator styles, each holding a drawable resource id that getSelectedIndex
 * returns to satisfy DrawableProvider.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;

public enum TableIndicatorStyle
implements DrawableProvider {
    DEFAULT_NORMAL(ResourceIds.drawable.object_indicator_table),
    TRANSFORM_NORMAL(ResourceIds.drawable.object_indicator_table_transform);

    public final int resourceId;

    private TableIndicatorStyle(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
	public final int getSelectedIndex() {
        return this.resourceId;
    }
}
