/*
 * Single-method callback through which a caller passes a changed index as an int.
 */
package unnamed;

public interface IntCallback {

    void onIndexChanged(int index);
}
