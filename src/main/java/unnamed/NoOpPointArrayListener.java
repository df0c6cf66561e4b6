/*
 * Implements PointArrayListener with an empty callback that ignores every point array it receives.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class NoOpPointArrayListener implements PointArrayListener {

    @Override
    public final void onObjectPointArray(final EV.EDITOR_OBJECT_POINTARRAY pointArray) {
    }
}
