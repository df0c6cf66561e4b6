/*
 * Callback that reports a changed region as left, top, width and height.
 */
package unnamed;

public interface RegionListener {
    void onRegionChanged(int left, int top, int width, int height);
}
