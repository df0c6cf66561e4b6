/*
 * Callback interface with one method that receives an engine point array when it changes.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public interface PointArrayListener2 {
    void onPointArrayChanged(final EV.EDITOR_OBJECT_POINTARRAY p0);
}
