/*
 * Three number-box drawables (normal, selected and last) are held as enum constants, and
 * getSelectedIndex returns the drawable resource id itself.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;

public enum NumberBoxStyle implements IndexProvider {
    NORMAL(ResourceIds.drawable.p7_ed_box_number),
    SELECT(ResourceIds.drawable.p7_ed_box_number_s),
    LAST(ResourceIds.drawable.p7_ed_box_number_last);

    public final int drawableId;

    NumberBoxStyle(int id) {
        drawableId = id;
    }

    @Override
    public final int getSelectedIndex() {
        return drawableId;
    }
}
