/*
 * Maps each cell indicator state to its drawable resource; each constant holds one resource id
 * fixed at declaration.
 */
package unnamed;

import com.privenex.branovex.R;

/**
 * Cell indicator type.
 **/
public enum CellIndicatorType implements DrawableProvider {

    DEFAULT_NORMAL(R.drawable.object_indicator_cell),
    AUTO_FILL_NORMAL(R.drawable.object_indicator_cell_auto_fill),
    RANGE_EDGE_NORMAL(R.drawable.object_indicator_cell_range_edge),
    RESIZE_COLUMN_NORMAL(R.drawable.object_indicator_cell_resize_column),
    RESIZE_ROW_NORMAL(R.drawable.object_indicator_cell_resize_row);

    /**
     * Normal indicator drawable.
     */
    public final int drawableRes;

    /**
     * {@link CellIndicatorType} constructor.<br>
     *
     * @param resId indicator
     */
    private CellIndicatorType(final int resId) {
        drawableRes = resId;
    }

    /**
     * Returns the drawable resource id itself rather than an index, the same value every call.
     */
    @Override
    public final int getSelectedIndex() {
        return drawableRes;
    }
}
