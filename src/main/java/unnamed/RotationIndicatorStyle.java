package unnamed;

import com.privenex.branovex.ResourceIds;

/**
 * The rotation handle over a selected object: normal, or locked when the object may not rotate.
 * getSelectedIndex returns the drawable resource id.
 */
public enum RotationIndicatorStyle implements DrawableProvider {
    ROTATION_NORMAL(ResourceIds.drawable.object_indicator_rotation),
    ROTATION_LOCK(ResourceIds.drawable.object_indicator_rotation_lock);

    public final int drawableRes;

    RotationIndicatorStyle(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public final int getSelectedIndex() {
        return this.drawableRes;
    }
}
