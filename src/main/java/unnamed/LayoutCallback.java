/*
 * Callback contract reporting a new width and height, and a general update.
 */
package unnamed;

public interface LayoutCallback {

    void onSizeChanged(int width, int height);

    void onUpdate();
}
