/*
 * Enumerates two indicator looks, each carrying a drawable resource id; getSelectedIndex returns
 * that id, not an ordinal or position.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;

public enum IndicatorStyle implements DrawableProvider
{
    DEFAULT_NORMAL(ResourceIds.drawable.object_indicator),
    TRANSFORM_NORMAL(ResourceIds.drawable.object_indicator_transform);
    
    public final int drawableRes;
    
    IndicatorStyle(final int drawableRes) {
        this.drawableRes = drawableRes;
    }
    
    @Override
    public final int getSelectedIndex() {
        return this.drawableRes;
    }
}
