package n;

import m.l_2;
import m.v_2;

/** An action menu presenter's state: c0 its menu, e0 its callback, y0 the id of the opened sub-menu's item. */
public class k_2 {
    public l_2 c0;
    public v_2 e0;
    public int y0;
}
