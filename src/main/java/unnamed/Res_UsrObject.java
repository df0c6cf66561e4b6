package unnamed;

import com.privenex.branovex.R;

/**
 * The sheet object's extra image (the button drawn beside a selected sheet object), loaded by
 * SheetSelectionOverlay through the indicator bitmap cache.
 */
public enum Res_UsrObject implements DrawableProvider {
    R_SHEET_OBJ_EXTRA(R.drawable.object_indicator_sheet_extra);

    public final int drawableRes;

    Res_UsrObject(int resId) {
        drawableRes = resId;
    }

    @Override
    public int getSelectedIndex() {
        return drawableRes;
    }
}
