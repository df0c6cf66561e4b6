package unnamed;

import com.privenex.office.evengine.EV;

/**
 * Plain mutable holder: an EV.POINT_INFO array plus two int fields.
 */
public final class PointInfoHolder {
    public int pointCount;
    public EV.POINT_INFO[] points;
    public int selectedIndex;
}
