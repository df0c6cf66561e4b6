/*
 * Enum of two indicator drawables; each constant carries a drawable resource id, and
 * getSelectedIndex returns that id.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;

public enum DrawableIndicator implements DrawableProvider {
    MAGNETIC_GUIDE_NORMAL(ResourceIds.drawable.object_indicator_magnetic_guide),
    MAGNETIC_NORMAL(ResourceIds.drawable.object_indicator_magnetic);

    public final int drawableRes;

    private DrawableIndicator(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public final int getSelectedIndex() {
        return this.drawableRes;
    }
}
