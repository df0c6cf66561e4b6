package unnamed;

import android.view.View;

/**
 * Callback receiving the selected view and its position.
 */
public interface OnSelectListener {
    void onSelect(View view, int position);
}
