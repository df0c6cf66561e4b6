/*
 * Callback that receives a selected position as an int.
 */
package unnamed;

public interface PositionCallback {
    void onPositionSelected(int position);
}
