package unnamed;

import android.view.View;

/**
 * A view's right mouse button listener (AccessoryFragment.setOnMouseRightButtonClickListener).
 */
public interface EvMarkerInterface {
    boolean onMouseRightButtonClick(View v, float eventX, float eventY);
}
