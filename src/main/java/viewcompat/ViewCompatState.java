package viewcompat;

import java.util.WeakHashMap;

/** ViewCompat's per-view state (its view-to-animator map), which the inset setup touches first. */
public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatState() {
    }
}
