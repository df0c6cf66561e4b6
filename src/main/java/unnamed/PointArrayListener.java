/*
 * Single-method listener that is handed an EV.EDITOR_OBJECT_POINTARRAY.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public interface PointArrayListener {

    void onObjectPointArray(EV.EDITOR_OBJECT_POINTARRAY object);
}
