/*
 * Lists the crop handles with the drawable each one draws, and exposes that drawable id through
 * IndexProvider.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;

public enum CropHandleType implements IndexProvider {
   LEFT_TOP_NORMAL(ResourceIds.drawable.p7_ed_crop_left_top),
   RIGHT_TOP_NORMAL(ResourceIds.drawable.p7_ed_crop_right_top),
   RIGHT_BOTTOM_NORMAL(ResourceIds.drawable.p7_ed_crop_right_bottom),
   LEFT_BOTTOM_NORMAL(ResourceIds.drawable.p7_ed_crop_left_bottom),
   CENTER_HORIZONTAL_NORMAL(ResourceIds.drawable.p7_ed_crop_center_top),
   CENTER_VERTICAL_NORMAL(ResourceIds.drawable.p7_ed_crop_left_center);

   public final int drawableId;

   private CropHandleType(int drawableId) {
      this.drawableId = drawableId;
   }

   /**
    * Returns the drawable resource id rather than the enum's position, so callers get the image to
    * draw.
    */
   @Override
   public int getSelectedIndex() {
      return this.drawableId;
   }
}
